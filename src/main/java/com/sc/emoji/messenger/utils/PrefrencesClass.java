/*
 * Wraps Android SharedPreferences in static getters and setters for string, boolean, int and float
 * values. Each call reopens the named preference file in private mode from the given Context, so
 * callers pass the file name every time. The setters commit before returning, so a later get sees
 * the new value.
 */
package com.sc.emoji.messenger.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefrencesClass {
    public final static String getStringPreference(Context baseActivity, String prefName, String key) {
        SharedPreferences userPref = baseActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // An absent key returns an empty string; a key stored with another type makes getString
        // throw ClassCastException.
        return userPref.getString(key, "");
    }

    public final static void setStringPreference(Context base, String prefName, String key, String value) {
        SharedPreferences userPref = base.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, unlike apply.
        editor.commit();
    }

    public final static void setBoolPreference(Context base, String prefName, String key, boolean value) {
        SharedPreferences userPref = base.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public final static boolean getBoolPreference(Context base, String prefName, String key) {
        SharedPreferences usePref = base.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // An absent key reads as false, the same as a stored false.
        return usePref.getBoolean(key, false);
    }

    public final static void setIntPreference(Context base, String prefName, String key, int value) {
        SharedPreferences userPref = base.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public final static int getIntPreference(Context base, String prefName, String key) {
        SharedPreferences usePref = base.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // An absent key reads as 0, so it cannot be told apart from a stored zero.
        return usePref.getInt(key, 0);
    }

    public final static void setFloatPreference(Context base, String prefName, String key, float value) {
        SharedPreferences userPref = base.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public final static float getFloatPreference(Context base, String prefName, String key) {
        SharedPreferences userPref = base.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // An absent key reads as 0.0f.
        return userPref.getFloat(key, 0.0f);
    }

}
