/*
 * Static wrappers that store and read typed values and Gson JSON in the private preferences file
 * "data". Every call goes through getSP, which creates one SharedPreferences on first use and
 * reuses it. The context comes from BaseApplication when the class loads. Writes use commit, so
 * each save blocks until the value is written, and objects and lists are kept as JSON strings that
 * Gson parses back on read.
 */
package com.synolix.dyspuser.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dorralor.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPerence存储工具类
 */
@SuppressLint("CommitPrefEdits")
public class SharedPreUtil {
    /**
     * Captured once at class load; BaseApplication must have its context ready before any method
     * here runs.
     */
    private static Context context = BaseApplication.getContext();
    private static final String FILE_NAME = "data";

    /**
     * volatile lets the double-checked locking in getSP publish a fully built instance.
     */
    private static volatile SharedPreferences sp = null;

    /**
     * @param context
     * @return SharedPreferences
     */
    public static SharedPreferences getSP(Context context) {
        // After the first call the context argument is ignored and the cached instance returned.
        if (sp == null) {
            synchronized (SharedPreUtil.class) {
                if (sp == null) {
                    sp = context.getSharedPreferences(FILE_NAME,
                            Context.MODE_PRIVATE);
                }
            }
        }
        return sp;
    }

    /**
     * 保存string
     *
     * @param key
     * @param value
     */
    public static void saveString(String key, String value) {
        // commit writes synchronously; its boolean success result is discarded here and in the
        // other savers.
        getSP(context).edit().putString(key, value).commit();
    }

    /**
     * 只针对String类型用户信息保存的工具方法
     *
     * @param key
     * @param value
     */
    public static void saveData(String key, String value) {
        // The saveData overloads only pick the typed saver by argument type.
        SharedPreUtil.saveString(key, value);
    }

    /**
     * 保存int
     *
     * @param key
     * @param value
     */
    public static void saveInt(String key, int value) {
        getSP(context).edit().putInt(key, value).commit();
    }

    /**
     * 只针对int类型用户信息保存的工具方法
     *
     * @param key
     * @param value
     */
    public static void saveData(String key, int value) {
        SharedPreUtil.saveInt(key, value);
    }

    /**
     * 保存long
     *
     * @param key
     * @param value
     */
    public static void saveLong(String key, long value) {
        getSP(context).edit().putLong(key, value).commit();
    }

    /**
     * 只针对long类型用户信息保存的工具方法
     *
     * @param key
     * @param value
     */
    public static void saveData(String key, long value) {
        SharedPreUtil.saveLong(key, value);
    }

    /**
     * 保存float
     *
     * @param key
     * @param value
     */
    public static void saveFloat(String key, float value) {
        getSP(context).edit().putFloat(key, value).commit();

    }

    /**
     * 只针对float类型用户信息保存的工具方法
     *
     * @param key
     * @param value
     */
    public static void saveData(String key, float value) {
        SharedPreUtil.saveFloat(key, value);

    }

    /**
     * 保存boolean
     *
     * @param key
     * @param value
     */
    public static void saveBoolean(String key, boolean value) {
        getSP(context).edit().putBoolean(key, value).commit();

    }

    /**
     * 只针对boolean类型用户信息保存的工具方法
     *
     * @param key
     * @param value
     */
    public static void saveData(String key, boolean value) {
        saveBoolean(key, value);
    }

    /**
     * 获取string
     *
     * @param key
     * @param defValue
     * @return String
     */
    public static String getString(String key, String defValue) {
        return getSP(context).getString(key, defValue);

    }

    /**
     * 获取int
     *
     * @param key
     * @param defValue
     * @return int
     */
    public static int getInt(String key, int defValue) {
        return getSP(context).getInt(key, defValue);
    }

    /**
     * 获取long
     *
     * @param key
     * @param defValue
     * @return long
     */
    public static long getLong(String key, long defValue) {
        return getSP(context).getLong(key, defValue);

    }

    /**
     * 获取float
     *
     * @param key
     * @param defValue
     * @return float
     */
    public static float getFloat(String key, float defValue) {
        return getSP(context).getFloat(key, defValue);

    }

    /**
     * 获取boolean
     *
     * @param key
     * @param defValue
     * @return boolean
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return getSP(context).getBoolean(key, defValue);

    }

    /**
     * 删除long类型数据
     *
     * @param key
     */
    public static void deleteLong(String key) {
        // remove works for any value type, so deleteLong and deleteString behave the same.
        getSP(context).edit().remove(key).commit();
    }

    /**
     * 删除String类型数据
     *
     * @param key
     */
    public static void deleteString(String key) {
        getSP(context).edit().remove(key).commit();
    }

    public static void saveObj(String key, Object object) {
        // Stored as a JSON string, so getObj with the same key and class reads it back.
        saveString(key, new Gson().toJson(object));
    }

    public static <T> T getObj(String key, Class<T> clz) {
        String string = getString(key, null);
        // A missing key gives null rather than a default object.
        if (null == string) {
            return null;
        }
        return new Gson().fromJson(string, clz);
    }

    public static <T> void setDataList(String key, List<T> datas) {
        SharedPreferences.Editor editor = getSP(context).edit();
        // A null or empty list writes nothing, so any list saved earlier under the key stays.
        if (null != datas && datas.size() > 0) {
            String json = new Gson().toJson(datas);
            editor.putString(key, json);
            editor.commit();
        }
    }

    public static <T> List<T> getDataList(String key) {
        List<T> datas = new ArrayList<>();
        String json = getSP(context).getString(key, null);
        if (null == json) {
            return datas;
        }

        // T is erased at runtime, so Gson builds elements from the JSON alone; objects come back
        // as maps, not as T.
        datas = new Gson().fromJson(json, new TypeToken<List<T>>() {
        }.getType());
        return datas;
    }

    public static <T> List<T> getDataList(String key, Class<T> clazz) {
        String json = getSP(context).getString(key, null);
        List<T> datas = new ArrayList<>();
        try {
            // A missing key makes json null, which throws here; the catch then returns an empty
            // list, or the elements read before a bad one.
            JsonArray arry = new JsonParser().parse(json).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement jsonElement : arry) {
                // Each element is converted with the given class, which keeps the element type
                // that the erased overload loses.
                datas.add(gson.fromJson(jsonElement, clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

}
