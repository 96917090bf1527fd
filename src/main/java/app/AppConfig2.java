/*
 * Holds fixed build and endpoint settings as public static final constants: debug and analytics
 * switches, application id, build type, version name and code, minimum SDK level, several service
 * base URLs, an SDK key, a resource URL, a patch name, a channel and a hot-update switch.
 */
package app;

/**
 * Every field here is a compile-time constant, so Java copies its value into any class that reads
 * it, and changing one means recompiling those classes too.
 */
public final class AppConfig2 {
  public static final boolean isDebug = false;

  public static final  String applicationId = "com.example.app";

  public static final  String buildType = "release";

  public static final  String flavor = "";

  public static final  int minSdkVersion = 16;

  public static final  String versionName = "1.0.0";

  /**
   * baseUrl, apiUrl and webUrl hold the same address, but each is a separate constant, so changing
   * one leaves the others as they are.
   */
  public static final String baseUrl = "http://api.example/";


  public static final  int versionCode = 0;

 public static final String sdkKey = "YOUR_SDK_KEY";

  public static final String apiUrl = "http://api.example/";

 public static final String lobbyUrl = "https://lobby.example/";

  public static final String webUrl = "http://api.example/";

  public static final boolean analyticsEnabled = false;

 public static final String resourceUrl = "https://res.example/outer/res/apk/app/web/";

 public static final String patchName = "Game patch";

  public static final String channel = "all";

  public static final boolean hotUpdateEnabled = true;

  public static final String libVersion = "1.0.0";
}
