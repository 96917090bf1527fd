/*
 * Picks display colors from a fixed six-entry hex palette, either at random, by index or from a
 * string's character sum. It also scales RGB ints lighter or darker, and getBitmap2 pulls the
 * bitmap out of an ImageView.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.util.Random;

public class ColorPalette {

    /**
     * One generator shared by every randomColor call.
     */
    public static Random random = new Random();
    public static String[] colors = {"#FFA01E", "#00B137", "#C61D23", "#3877A8", "#B5B5B5", "#ffff00"};


    public static String randomColor() {
        return colors[random.nextInt(colors.length)];
    }

    /**
     * amountAsPercent is a fraction: 0.2 scales each channel by 1.2, capped at 255, so red 100 becomes 120. Alpha
     * is dropped and the result is opaque.
     */
    public static int lighten(int theColor, float amountAsPercent) {
        int r = (theColor >> 16) & 0xFF;
        int g = (theColor >> 8) & 0xFF;
        int b = (theColor) & 0xFF;

        return Color.rgb(Math.min(255, (int) Math.floor(r * (amountAsPercent + 1))),
                Math.min(255, (int) Math.floor(g * (amountAsPercent + 1))),
                Math.min(255, (int) Math.floor(b * (amountAsPercent + 1))));
    }

    /**
     * Wraps around the palette and expects a non-negative index; for example, 7 % 6 = 1 gives
     * colors[1].
     */
    public static String colorAt(int index) {
        return colors[index % colors.length];
    }

    /**
     * Sums the char codes, so the same string always gets the same color: "ab" is 97 + 98 = 195,
     * and 195 % 6 = 3 gives colors[3]. Strings with the same characters in any order share a
     * color.
     */
    public static String colorForString(String str) {
        char[] chars = str.toCharArray();
        int count = 0;
        for (char c : chars) {
            count += c;
        }
        return colors[count % colors.length];
    }

    /**
     * Scales each channel by (1 - amountAsPercent) and drops alpha, so 0.2 turns red 200 into 160.
     */
    public static int darken(int theColor, float amountAsPercent) {
        return Color.rgb((int) Math.floor(((theColor >> 16) & 0xFF) * (1 - amountAsPercent)),
                (int) Math.floor(((theColor >> 8) & 0xFF) * (1 - amountAsPercent)),
                (int) Math.floor(((theColor) & 0xFF) * (1 - amountAsPercent)));
    }

    public static Bitmap getBitmap2(ImageView v) {
        // Requires the ImageView's drawable to be a BitmapDrawable; any other drawable type fails
        // this cast with ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) v.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        return bitmap;
    }

}
