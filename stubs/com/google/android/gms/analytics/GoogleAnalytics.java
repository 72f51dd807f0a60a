/*
 * Stand-in for Google Analytics, which the registries reached here do not serve: only the
 * members this app calls. It makes trackers that keep their hits and uses no network.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            // The context is ignored in this stub.
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The id is only a name here: nothing is sent. */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
