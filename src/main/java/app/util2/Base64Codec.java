/*
 * Converts strings to and from Base64 text with Android's Base64 DEFAULT flags, using the platform
 * default charset for the bytes.
 */
package app.util2;

import android.util.Base64;

public class Base64Codec {

    public static String encode(String s){
        return Base64.encodeToString(s.getBytes(), Base64.DEFAULT);
    }

    public static String decode(String s){
        return new String(Base64.decode(s.getBytes(), Base64.DEFAULT));
    }
}
