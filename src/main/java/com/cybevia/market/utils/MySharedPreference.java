/*
 * Reads and writes int and string values in the app-private preferences file named market. Each
 * setter calls commit, which writes synchronously, so callers wait for the disk write.
 */
package com.cybevia.market.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreference {
    private SharedPreferences mPreferences;

    public MySharedPreference(Context context) {
        mPreferences = context.getSharedPreferences("market", Context.MODE_PRIVATE);
    }

    public void setKeyInt(String key, int value) {
        mPreferences.edit().putInt(key, value).commit();
    }

    public int getKeyInt(String key) {
        // A missing key reads 0, the same as a stored 0.
        return mPreferences.getInt(key, 0);
    }

    public void setKeyStr(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    public String getKeyStr(String key) {
        return mPreferences.getString(key, "");
    }
}
