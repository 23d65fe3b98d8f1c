/*
 * Holds mutable process-wide static settings: a theme position starting at 0, several link and
 * app-name strings, a video path that stays null until something assigns it, and a numeric app ID.
 */
package com.zennolix.apphidder.app.locker.vac;

public class Glob {

    public static int themepos= 0;

    public static String app_link="https://play.google.com/store/apps/details?id=com.zennolix.apphidder.app.locker.vac";
    public static String privacy_link="https://privacy.example/";
    public static String acc_link="https://play.google.com/store/apps/developer?id=Sample+Publisher";
    public static String app_name="Smart Applock : App Protect";
    public static  String GSM_link="http://backend.example/service/storeGCM/sample_publisher";
    public static String videoPath;
    public static int appID=437;
}
