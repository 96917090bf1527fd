/*
 * Computes a color partway between a start and an end color, one RGB channel at a time. Each
 * setter stores the new color and then reruns splitChannels, so the cached channel fields always
 * match startColor and endColor before interpolate reads them. Alpha is not kept; every result is
 * fully opaque.
 */
package app.color.blend;

import android.graphics.Color;

/**
 * Blends linearly between a start color and an end color.
 */

public class ColorBlender {

    public int startColor;

    public int endColor;

    public int startRed;
    public int startBlue;
    public int startGreen;

    public int endRed;
    public int endBlue;
    public int endGreen;

    public ColorBlender(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        splitChannels();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        splitChannels();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        splitChannels();
    }

    /**
     * Breaks both colors into their 0..255 channels once, so interpolate does no channel
     * extraction per call.
     */
    public final void splitChannels() {
        this.startRed = Color.red(startColor);
        this.startBlue = Color.blue(startColor);
        this.startGreen = Color.green(startColor);
        this.endRed = Color.red(endColor);
        this.endBlue = Color.blue(endColor);
        this.endGreen = Color.green(endColor);
    }

    /**
     * Each channel is start + (end - start) * fariant + 0.5, truncated to int; for example, start
     * red 0, end red 200 and fariant 0.25 give 50.5, so red is 50. A fariant of 0 returns the
     * start channels and 1 returns the end channels.
     */
    public int interpolate(float fariant) {
        int nextRed = (int) (startRed+(((endRed-startRed) * fariant) + 0.5));
        int nextGreen = (int) (startGreen+(((endGreen-startGreen) * fariant) + 0.5));
        int nextBlue = (int) (startBlue+(((endBlue-startBlue) * fariant) + 0.5));
        return Color.rgb(nextRed, nextGreen, nextBlue);
    }

}
