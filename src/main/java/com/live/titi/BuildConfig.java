package com.live.titi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.live.titi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "3.11";
  // Fields from build type: release
  public static final boolean LOG_DEBUG = false;
  public static final String GAME_SOCKET = "wss://ext-ws.appcore.example";
  public static final String HTML_URI = "https://app-h5.appcore.example";
  public static final String HTTP_URI = "https://core.appcore.example";
  public static final String IMG_URI = "https://image.appcore.example/";
  public static final String LIVE_URI = "rtmp://push.appcore.example/sparrow/";
  public static final String MX_WX_PAYURL = "https://paygate.example:8070/jupiterPay/jupiterPay_wechat.html";
  public static final String MX_ZFB_PAYURL = "https://paygate.example:8070/jupiterPay/jupiterPay_alipay.html";
  public static final String RTMP_URI = "rtmp://play.appcore.example/sparrow/";
  public static final String WS_URI = "wss://core-ws.appcore.example";
}
