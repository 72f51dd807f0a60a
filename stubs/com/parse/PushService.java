/*
 * Stand-in for Parse push: the served parse-android has no setDefaultPushCallback, and there is
 * no push network here. It keeps the activity that pushes would open and receives nothing.
 */
package com.parse;

import android.app.Activity;
import android.content.Context;

public class PushService {

    static Class<? extends Activity> defaultPushCallback;

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
        // Context ignored; later calls replace the class.
        defaultPushCallback = cls;
    }
}
