/*
 * Declares preference keys, a preference file name and integer arrays as static members that other
 * code reads by name.
 */
package com.sc.emoji.messenger.utils;

public class Constants {

    public static final String SELECTED_FONT = "SELECTED_FONT";

    public static final String SELECTED_FONT_SIZE = "SELECTED_FONT_SIZE";


    public static final String FIRSTTIME = "FIRSTTIME";

    public static final String TAB_1 = "tab_1";

    public static final String TAB_2 = "tab_2";


    public static final String TAB_3 = "tab_3";

    public static final String TAB_4 = "tab_4";

    public static final String TAB_5 = "tab_5";


    /**
     * Not final, unlike the keys above, so code can reassign this file name at runtime.
     */
    public static String APPSPREF = "APPSPREF";


    public static final String BADASS = "BADASS";

    public static final String SEDUCTIVE = "SEDUCTIVE";

    public static final String POTHEAD = "POTHEAD";

    public static final String LOVE = "LOVE";


    /**
     * Each array starts empty with length zero; the fields are not final, so a different array can
     * be assigned to any of them.
     */
    public static int[] myStarter = new int[]{};
    public static int[] mySeductive = new int[]{};

    public static int[] myPothead = new int[]{};
    public static int[] myBadAss = new int[]{};
    public static int[] myLove = new int[]{};


}
