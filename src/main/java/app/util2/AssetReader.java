/*
 * Loads a text asset bundled with the app into a String, decoding it as UTF-8. readAssetFile opens
 * the asset, hands the stream to readStream, and closes the stream itself in its finally block;
 * both methods return null instead of throwing when reading fails.
 */
package app.util2;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Assets Reader
 */
public class AssetReader {
    /**
     * Asset file content
     *
     * @return the file content, or null if it could not be read
     */
    public static String readAssetFile(Context context, String assetFile) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetFile);
            // Passing false joins the asset's lines with no separator, so line breaks are dropped
            // from the returned text.
            return readStream(in, false);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String readStream(InputStream inputStream, boolean addNewLine) {
        try {
            InputStreamReader is = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader reader = new BufferedReader(is);
            String line;
            StringBuffer sb = new StringBuffer("");
            // readLine strips each line terminator, so with addNewLine false "a\nb" becomes "ab",
            // and with true it becomes "a\nb\n", which always ends with a newline.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                if (addNewLine) {
                    sb.append("\n");
                }
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
