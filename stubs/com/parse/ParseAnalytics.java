/*
 * Stand-in for Parse analytics: there is no Parse server here. It keeps the intent of the last
 * app-open and sends nothing.
 */
package com.parse;

import android.content.Intent;

public class ParseAnalytics {

    static Intent lastAppOpened;

    public static void trackAppOpenedInBackground(Intent intent) {
        // Returns void, unlike Parse's Task.
        lastAppOpened = intent;
    }
}
