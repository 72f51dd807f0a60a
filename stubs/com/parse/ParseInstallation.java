/*
 * Stand-in for the Parse installation: there is no Parse server here. Saving only marks the one
 * installation of this process as saved.
 */
package com.parse;

public class ParseInstallation {

    private static final ParseInstallation current = new ParseInstallation();

    boolean saved;

    public static ParseInstallation getCurrentInstallation() {
        return current;
    }

    public void saveInBackground() {
        // Void here, where Parse returns a Task.
        saved = true;
    }
}
