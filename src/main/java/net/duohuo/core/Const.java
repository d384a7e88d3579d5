package net.duohuo.core;

/**
 * 保存框架的全局对象
 * 
 * 
 */
public class Const {

    /**
     * 网络出错时是否重试。
     * 
     */
    public static boolean net_error_try = false;

    /**
     * 客户端API的加密KEY
     */
    public static String appEncryptKey = "";
    
    
}
