/*
 * Groups JSON helpers built on a shared Gson instance and on org.json: object and list conversion,
 * reading text from assets, and conversion between JSON objects and maps. The methods differ in
 * how they fail. toJson, jsonToMap and JsonBuilder log the error and fall back, fromJson,
 * fromJsonList and parseToMap throw, and readAssetText returns null.
 */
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
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonUtils {

    /**
     * One shared Gson with default settings. The field is public and non-final, so reassigning it
     * changes every method here.
     */
    public static Gson GSON = new GsonBuilder().create();

    /**
     * On any Throwable from Gson, the result is the text {} instead of an exception.
     */
    public static String toJson (Object obj) {
        String result = "{}";
        try {
            result = GSON.toJson(obj);
        } catch (Throwable e) {
            Log.e("JsonUtils error", e.toString());
        }
        return result;
    }

    /**
     * There is no catch here, so malformed JSON reaches the caller as a Gson exception.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * The text must be a top-level JSON array. Each element is converted on its own, so
     * [{...},{...}] gives a two-item list in array order.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) throws Exception {
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        List<T> list = new ArrayList<>();
        for (JsonElement elem : array) {
            list.add(GSON.fromJson(elem, clazz));
        }
        return list;
    }

    /**
     * Lines are appended without separators because readLine drops line endings, so a file with
     * lines a and b comes back as ab. A null context or a read error gives null.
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
                    // Closing in finally releases the asset stream on both the success path and
                    // the error path.
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * The members of a JSON object, each value as text. Null or empty input gives an empty map;
     * text that is not a JSON object throws.
     */
    public static Map<String, String> parseToMap(String json) throws JSONException {
        Map<String, String> map = new HashMap<>();
        if (json == null || json.length() == 0) {
            return map;
        }
        JSONObject object = new JSONObject(json);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values are turned into text with String.valueOf, so a nested object becomes its JSON
            // text and the number 5 becomes "5".
            map.put(key, String.valueOf(object.get(key)));
        }
        return map;
    }

    /**
     * The members of a JSON object with their JSON types (String, Integer, Boolean, nested
     * JSONObject ...). Text that is not a JSON object gives an empty map.
     */
    public static Map<String, Object> jsonToMap(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (Exception e) {
            Log.e("JsonUtils error", e.toString());
        }
        return map;
    }

    /**
     * Both map-to-JSON helpers return {} for a null map.
     */
    public static String mapToJson(Map<String, Object> map) {
        return map == null ? "{}" : new JSONObject(map).toString();
    }

    public static String toJsonString(Map<String, String> map) {
        return map == null ? "{}" : new JSONObject(map).toString();
    }

    /**
     * Returns a new HashMap each time, empty for null, so the caller may change it without
     * touching the argument.
     */
    public static HashMap<String, String> toHashMap(Map<String, String> map) {
        return map == null ? new HashMap<String, String>() : new HashMap<>(map);
    }

    /**
     * Builds one JSON object member by member; a null value leaves the member out.
     */
    public static class JsonBuilder {
        private final JSONObject object = new JSONObject();

        public JsonBuilder put(String key, String value) {
            try {
                object.put(key, value);
            } catch (JSONException e) {
                Log.e("JsonUtils error", e.toString());
            }
            return this;
        }

        public JsonBuilder put(String key, int value) {
            try {
                object.put(key, value);
            } catch (JSONException e) {
                Log.e("JsonUtils error", e.toString());
            }
            return this;
        }

        public String build() {
            return object.toString();
        }
    }
}
