package net.duohuo.magapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.duohuo.magapp.xcsq";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavor";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.2.7";
  public static final String appUrlBase = "https://app.sample-host.example/";
  public static final String applicationId = "net.duohuo.magapp.xcsq";
  public static final Boolean circleIndexFind = false;
  public static final Boolean foreignMarket = false;
}
