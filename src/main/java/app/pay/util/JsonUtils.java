package app.pay.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    public static Gson GSON = new GsonBuilder().create();

    public static String toJson (Object obj) {
        // Returns "{}" if serialization throws. Errors are caught too, since the catch is on
        // Throwable.
        String result = "{}";
        try {
            result = GSON.toJson(obj);
        } catch (Throwable e) {
            Log.e("JsonUtils error", e.toString());
        }
        return result;
    }

    /**
     * Unlike toJson, exceptions propagate to the caller. Null or empty input returns null.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) throws Exception {
        // Throws if the text is not a JSON array. Each element is converted separately so the
        // element class is known despite erasure.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        List<T> list = new ArrayList<>();
        for (JsonElement elem : array) {
            list.add(GSON.fromJson(elem, clazz));
        }
        return list;
    }

    /**
     * Lines are joined with no separator, so line breaks are lost. Uses the platform default
     * charset. Returns null for a null context or a read failure.
     */
    public static String readAssetText(Context context, String fileName) {
        if (context == null) return null;

        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
