/*
 * Wraps the context's default SharedPreferences to store ints, longs, strings, booleans, and
 * Gson-serialized objects. Each getter returns a fixed default (0, empty string, false or null)
 * when the context is null or the key is absent. Each setter does nothing for a null context, and
 * the primitive setters also skip a null or empty key. Every write goes through commit, so it is
 * synchronous and finishes before the call returns.
 */
package pribeno.solution.com.superspeed.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CacheStore {
    public static void putLong(Context context, String key, long value) {
        if (context == null)
            return;
        SharedPreferences cache = PreferenceManager.getDefaultSharedPreferences(context);
        if (cache != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = cache.edit();
            editor.putLong(key, value);
            // commit writes to disk on the calling thread before returning.
            editor.commit();
        }
    }

    public static int getInt(Context context, String key) {
        if (context == null)
            return 0;
        SharedPreferences cache = PreferenceManager.getDefaultSharedPreferences(context);
        // SharedPreferences.getInt throws ClassCastException if the key holds a value of another
        // type, such as one written by putLong.
        return cache != null ? cache.getInt(key, 0) : 0;
    }  public static long getLong(Context context, String key) {
        if (context == null)
            return 0;
        SharedPreferences cache = PreferenceManager.getDefaultSharedPreferences(context);
        return cache != null ? cache.getLong(key, 0) : 0;
    }

    public static String getString(Context context, String key) {
        if (context == null)
            return "";
        SharedPreferences cache = PreferenceManager.getDefaultSharedPreferences(context);
        return cache != null ? cache.getString(key, "") : "";
    }

    public static void putInt(Context context, String key, int value) {
        if (context == null)
            return;
        SharedPreferences cache = PreferenceManager.getDefaultSharedPreferences(context);
        if (cache != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = cache.edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    /**
     * The value must be non-null, since it is unboxed when passed to editor.putBoolean.
     */
    public static void putBoolean(Context context, String key, Boolean value) {
        if (context == null)
            return;
        SharedPreferences cache = PreferenceManager.getDefaultSharedPreferences(context);
        if (cache != null && !TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = cache.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    public static boolean getBoolean(Context context, String key) {
        if (context == null)
            return false;
        SharedPreferences storeCache = PreferenceManager.getDefaultSharedPreferences(context);
        return storeCache != null ? storeCache.getBoolean(key, false) : false;
    }

    /**
     * Serializes the value to a JSON string and stores it under key. Unlike the primitive setters,
     * there is no empty-key check here.
     */
    public static <T> void putObject(Context context, String key, T value) {
        if (value == null || context == null) return;
        Type type = new TypeToken<T>() {
        }.getType();
        Gson gSon = new Gson();
        String json = gSon.toJson(value, type);

        SharedPreferences cache = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = cache.edit();
        editor.putString(key, json);
        editor.commit();
    }

    /**
     * Returns null for a null context, a missing key, or an empty stored string; otherwise Gson
     * parses the JSON into type. For example, AppRater reads its AdsResponse with the key
     * AdsResponse.class.getName().
     */
    public static <T> T getObject(Context mContext,String key,Class<T> type ) {
        if (mContext == null) return null;
        SharedPreferences cache = PreferenceManager.getDefaultSharedPreferences(mContext);
        String json = cache.getString(key, "");
        if (!TextUtils.isEmpty(json)) {
            Gson gSon = new Gson();
            return gSon.fromJson(json, type);
        } else
            return null;
    }
}
