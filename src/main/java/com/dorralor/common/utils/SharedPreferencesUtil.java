/*
 * Wraps one private SharedPreferences file named "lbe" with typed getters and setters, each setter
 * committing synchronously through the single Editor made in the constructor. Lists are stored as
 * Gson JSON strings by setDataList and read back unparsed by getDataList.
 */
package com.dorralor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

public class SharedPreferencesUtil {
    public final static String NAME = "lbe";

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public SharedPreferencesUtil(Context context) {
        super();
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * Title: clear
     * Description: 清空数据
     */
    public void clear() {
        // Removes every key in the file in one commit.
        editor.clear();
        editor.commit();
    }

    public boolean getBoolean(String key, boolean s) {
        return sp.getBoolean(key, s);
    }

    /**
     * Title: getDataList
     * Description: 获取本地数据
     *
     * @param tag 别名
     * @return
     */
    public String getDataList(String tag) {
        // Returns null when the key is absent, unlike getString's empty-string default.
        return sp.getString(tag, null);
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public Long getLong(String s) {
        return sp.getLong(s, 0);
    }

    public String getString(String s) {
        return sp.getString(s, "");
    }

    public void putBoolean(String key, boolean t) {
        editor.putBoolean(key, t);
        editor.commit();
    }

    public void putInt(String key, int t) {
        editor.putInt(key, t);
        editor.commit();
    }

    public void putLong(String s, Long t) {
        editor.putLong(s, t);
        editor.commit();
    }

    public void putString(String s, String t) {
        // Null or empty values are skipped and the old value stays; use remove to clear a key.
        if (TextUtils.isEmpty(t)) {
            return;
        }
        editor.putString(s, t);
        editor.commit();
    }

    public void remove(String s) {
        editor.remove(s);
        editor.commit();
    }

    /**
     * Title: setDataList
     * Description: 往本地放数据
     *
     * @param tag    别名
     * @param datas  List<?>
     */
    public void setDataList(String tag, List datas) {
        // A null or empty list is skipped, leaving any earlier JSON under tag; a list of "a" and
        // "b" is stored as ["a","b"].
        if (null == datas || datas.size() <= 0) {
            return;
        }
        Gson gson = new Gson();
        String strJson = gson.toJson(datas);
        editor.putString(tag, strJson);
        editor.commit();
    }
}
