/*
 * Stand-in for Google Analytics' tracker (see GoogleAnalytics in this folder): it keeps the hits
 * it is sent, in order, and sends nothing.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    public void send(Map<String, String> hit) {
        // Kept only in memory, not dispatched as the real tracker does.
        hits.add(hit);
    }

    /** The hits sent so far. */
    public List<Map<String, String>> getHits() {
        return hits;
    }
}
