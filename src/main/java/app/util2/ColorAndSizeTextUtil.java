/*
 * Highlights every case-insensitive occurrence of a set of keywords inside a TextView's text. Both
 * highlight methods lowercase the text and each keyword and collect [start, end) index pairs
 * through findMatches. They then wrap each pair in an anonymous CharacterStyle span on a
 * SpannableString of the original text and set that on the view. highlightColor paints matches
 * bold in a color resource, while highlightStyle applies a given size, boldness and optional
 * color.
 */
package app.util2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import java.util.ArrayList;
import java.util.List;

public class ColorAndSizeTextUtil {

    public static final String TAG = "ColorAndSizeTextUtil";

    /**
     * Returns without touching the TextView when there are no keywords or the text is empty, so
     * the view keeps whatever text it already had.
     */
    public static void highlightColor(TextView target, String txt, String[] keywords, @ColorRes final int colorId) {

        if (keywords == null || keywords.length == 0) {
            return;
        }

        if (TextUtils.isEmpty(txt)) {
            return;
        }

        List<int[]> spansToBeHighlighted = new ArrayList<>();

        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword))
                continue;
            // Matching runs on lowercased copies but the spans are set on the original txt, so the
            // indices found here are used directly as positions in txt.
            findMatches(txt.toLowerCase(), keyword.toLowerCase(), 0, spansToBeHighlighted);
        }

        SpannableString ss = new SpannableString(txt);

        final Context context = target.getContext();

        // Matches from different keywords are collected independently, so overlapping keywords
        // give overlapping spans on the same characters.
        for (int[] indices : spansToBeHighlighted) {
            ss.setSpan(new CharacterStyle() {
                @Override
                public void updateDrawState(TextPaint tp) {
                    // The color resource is resolved each time the span is drawn, through the
                    // TextView's context captured above.
                    tp.setColor(context.getResources().getColor(colorId));
                    tp.setFakeBoldText(true);
                    tp.setUnderlineText(false);
                }
            }, indices[0], indices[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        target.setText(ss);
    }

    /**
     * Appends to locs every non-overlapping occurrence of keyword in txt from index start on,
     * recursing once per match. Each search restarts just past the previous match, so "aaaa" with
     * "aa" yields [0,2] and [2,4] but not [1,3]. A null locs, or an empty text or keyword, adds
     * nothing. The comparison is case-sensitive, which is why both callers lowercase first.
     */
    public static void findMatches(String txt, String keyword, int start, List<int[]> locs) {
        if (locs == null)
            return;

        if (TextUtils.isEmpty(txt) || TextUtils.isEmpty(keyword))
            return;

        int index = txt.indexOf(keyword, start);

        if (index == -1) {
            return;
        } else {
            locs.add(new int[]{index, index + keyword.length()});
            findMatches(txt, keyword, index + keyword.length(), locs);
        }
    }

    /**
     * Same matching as highlightColor; textSize is handed to TextPaint.setTextSize, so it is a
     * size in pixels.
     */
    public static void highlightStyle(TextView target, String txt, String[] keywords, final float textSize, final boolean isBold, final int textColor) {

        if (keywords == null || keywords.length == 0) {
            return;
        }

        if (TextUtils.isEmpty(txt)) {
            return;
        }

        List<int[]> spansToBeHighlighted = new ArrayList<>();

        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword))
                continue;
            findMatches(txt.toLowerCase(), keyword.toLowerCase(), 0, spansToBeHighlighted);
        }

        SpannableString ss = new SpannableString(txt);

        for (int[] indices : spansToBeHighlighted) {
            ss.setSpan(new CharacterStyle() {
                @Override
                public void updateDrawState(TextPaint tp) {
                    tp.setTextSize(textSize);
                    tp.setFakeBoldText(isBold);
                    tp.setUnderlineText(false);
                    // A textColor of -1, which is also the int value of opaque white, leaves the
                    // paint's current color in place.
                    if (textColor != -1) {
                        tp.setColor(textColor);
                    }
                }
            }, indices[0], indices[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        target.setText(ss);
    }
}
