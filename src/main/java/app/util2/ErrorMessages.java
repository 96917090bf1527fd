/*
 * Maps a numeric error code to a localized message string, reading string resources through
 * whichever activity is on top of the app's activity stack. The single static method is a lookup
 * chain: no top activity gives null, two codes give null on purpose, each listed code gives its
 * own resource, and every other code gives a generic fallback resource. Callers must treat null as
 * "show nothing", because both the missing-activity case and the silent codes produce it.
 */
package app.util2;

import android.app.Activity;

import com.cricpanga.cricket.R;

import app.cache.ActivityStack;

public class ErrorMessages {
    /**
     * Returns the text for the given code, or null. The string is read from the top activity's
     * resources at call time, so the text follows that activity's current configuration. Only code
     * decides which message is chosen. For example, code 61005 returns the
     * coupons_error_code_not_exist text, while 12345 matches no branch and returns the
     * error_code_others text.
     */
    public static String getErrorMessage(long code, String message){
        String msg = null;
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        // Without an activity there is no Context to read resources from. The method therefore
        // returns null before any code is checked, and callers see the same null as for the silent
        // codes.
        if (topActivity == null) {
            return null;
        }
        // Each branch tests exact equality on the long code, so the order of branches doesn't
        // change the result. Codes are not grouped by range, so a new code needs its own branch or
        // it falls through to the generic text.
        if (code == 22) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_22);
        } else if (code == 27){
            // codes 26 and 27 have no message
            msg = null;
        } else if (code == 13){
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_13);
        } else if (code == 26){
            msg = null;
        } else if (code == 18){
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_18);
        }  else if (code == 999) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_999);
        }  else if (code == 1000) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_1000);
        }  else if (code == 10030) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10030);
        }  else if (code == 10031) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10031);
        } else if (code == 10001) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10001);
        } else if (code == 10002) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10002);
        } else if (code == 10003) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10003);
        } else if (code == 10005) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10005);
        } else if (code == 10007) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10007);
        } else if (code == 10010) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10010);
        } else if (code == 10011) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10011);
        } else if (code == 10020) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10020);
        } else if (code == 10021) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10021);
        } else if (code == 10040) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10040);
        } else if (code == 10041) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10041);
        } else if (code == 10042) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10042);
        } else if (code == 10043) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10043);
        } else if (code == 10044) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10044);
        } else if (code == 10045) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10045);
        } else if (code == 10046) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10046);
        } else if (code == 10047) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10047);
        } else if (code == 10050) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10050);
        } else if (code == 10052) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10052);
        } else if (code == 10032) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10032);
        } else if (code == 10033) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10033);
        } else if (code == 10051) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10051);
        } else if (code == 10006) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10006);
        } else if (code == 10004) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10004);
        } else if (code == 10012) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_10012);
        } else if (code == 70009) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_70009);
        } else if (code == 70008) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_70008);
        } else if (code == 70010) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_70010);
        } else if (code == 70004) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_70004);
        } else if (code == 70014) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_70014);
        } else if (code == 70003) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_70003);
        } else if (code == 61005) {
            // The 61005 to 61007 group reads resources named by meaning rather than by code
            // number, so this chain is the only place in the code that ties those codes to their
            // texts.
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.coupons_error_code_not_exist);
        } else if (code == 61006) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.coupons_error_code_used);
        } else if (code == 61007) {
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.coupons_error_code_expired);
        } else {
            // Any code not listed above, including zero and negative values, ends here and gets
            // the generic error_code_others text. So once an activity exists, only codes 26 and 27
            // return null.
            msg = ActivityStack.getInstance().getTopActivity().getString(R.string.error_code_others);
        }
        return msg;
    }
}
