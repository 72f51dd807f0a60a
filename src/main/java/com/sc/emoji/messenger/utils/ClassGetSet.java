/*
 * Keeps one category string in a static field shared by all callers; it starts null.
 */
package com.sc.emoji.messenger.utils;

public class ClassGetSet {

    private static String mCategory;

    public static String getmCategory() {
        return mCategory;
    }

    public static void setmCategory(String mCategory) {
        ClassGetSet.mCategory = mCategory;
    }

}
