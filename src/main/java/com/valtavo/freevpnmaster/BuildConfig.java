package com.valtavo.freevpnmaster;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.vpn.freevpnmaster";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ui";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "1.1";
  public static final String API = "http://203.0.113.1/";
  public static final String IMAGES = "http://203.0.113.1/vpn-backend";
  public static final boolean openvpn3 = true;
}
