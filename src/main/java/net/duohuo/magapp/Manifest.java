/*
 * Permission name strings for cloud messaging and push services, referenced elsewhere through
 * these constants.
 */
package net.duohuo.magapp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "net.duohuo.magapp.xcsq.permission.C2D_MESSAGE";
    public static final String MESSAGE = "net.duohuo.magapp.xcsq.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "net.duohuo.magapp.xcsq.permission.MIPUSH_RECEIVE";
  }
}
