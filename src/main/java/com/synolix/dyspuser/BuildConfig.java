package com.synolix.dyspuser;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.synolix.dyspuser";
  public static final String FLAVOR = "nor";
  public static final int VERSION_CODE = 20221013;
  public static final String VERSION_NAME = "1.6.5";
  public static final String BASE_URL = "http://www.app-server.example/";
  public static final String MQTT_IP = "203.0.113.10";
}
