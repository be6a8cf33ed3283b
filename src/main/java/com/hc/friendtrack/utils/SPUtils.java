/*
 * Stores and reads values in one private SharedPreferences file. setParam chooses the put method
 * from the runtime type of the value, and getParam chooses the get method from the type of the
 * default. A key must therefore be read with a default of the same type it was written with: a
 * Float written by setParam and read with an Integer default fails inside SharedPreferences.
 */
package com.hc.friendtrack.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hc.friendtrack.App;

/**
 * SharedPreferences 读写，类型由默认值/写入值的类型决定
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    /**
     * Called on every read and write, so each one opens the same named file in private mode and
     * all callers share one store.
     */
    private static SharedPreferences sp() {
        // App.getInstance() 每次 onCreate 都会更新（App.getContext() 只记第一次的）
        Context context = App.getInstance() != null ? App.getInstance() : App.getContext();
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, Double included, is stored as its toString text. A null value writes
            // a null string, which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // getParam right after sees the new value.
        editor.apply();
    }

    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Strings and null defaults fall through to here; any other default type is cast to
        // String, so it must be a String or null.
        return sp.getString(key, (String) defaultObject);
    }
}
