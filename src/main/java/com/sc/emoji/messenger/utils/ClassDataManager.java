/*
 * Static helpers that the screens use for intents, toasts and a single shared progress dialog. The
 * dialog is kept in a static field, so showProgressDialog and cancelDialog work on whichever
 * dialog was shown last, from any screen. Like all dialogs, they must be called on the main
 * thread.
 */
package com.sc.emoji.messenger.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class ClassDataManager {

    private static ProgressDialog progressDialog;

    public static void openWebsite(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void shareTextUrl(Context context, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser makes the user pick the receiving app each time instead of using a default.
        context.startActivity(Intent.createChooser(share, "Tell a friend"));
    }

    public static void ShowToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only one dialog is held: a dialog still showing is dismissed before the new one shows.
     */
    public static void showProgressDialog(Context context) {
        cancelDialog();
        // With a null title, only the message shows.
        progressDialog = ProgressDialog.show(context, null, "Loading...");
    }

    public static void cancelDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Setting the field to null makes a second cancelDialog do nothing.
            progressDialog = null;
        }
    }
}
