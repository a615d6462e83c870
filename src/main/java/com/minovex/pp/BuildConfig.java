package com.minovex.pp;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.minovex.bfpp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bfpp";
  public static final int VERSION_CODE = 56;
  public static final String VERSION_NAME = "0.5.6";
  public static final String APP_TYPE = "BOYFRIEND";
  public static final String DATABASE_NAME = "evo_bfpp.db";
  public static final String SOCKET_URL = "wss://chat-server.example/websocket";
  public static final int DATABASE_VERSION = 2;
}
