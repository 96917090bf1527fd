/*
 * Holds two static strings: a patch note and a base version label.
 */
package com.alrara.mydream11.tinker;

public class BaseBuildInfo {
    public static String patchNote = "I won't change with tinker patch!";
    public static String baseVersion = "1.0.0";

}
