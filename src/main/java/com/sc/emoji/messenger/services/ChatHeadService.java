/*
 * Runs as a started service that checks every half second whether one of a fixed list of messaging
 * packages is in the foreground, and floats a small tappable icon over the screen through
 * WindowManager while one is. Tapping the icon launches ShareDirectlyActivity with the detected
 * package name. onStartCommand starts the polling loop, a screen on/off receiver pauses and
 * resumes it, and onDestroy stops it and removes the icon. Before Lollipop, detection reads the
 * top task's activity class; from Lollipop on, it reads foreground process package lists. The
 * callbacks share mIm, mIsIconAttached, params and mHandler, and all of them run on the main
 * thread.
 */
package com.sc.emoji.messenger.services;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melvilix.chat.R;
import com.melvilix.chat.ShareDirectlyActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatHeadService extends Service {
    public final String TAG = "CRAR";
    private WindowManager windowManager;
    /**
     * The one ImageView that is added and removed each time the icon toggles; it is built once in
     * init.
     */
    private ImageView chatHead;
    private Handler mHandler;
    /**
     * Layout of the icon's overlay window, replaced on each draw or redraw.
     */
    private WindowManager.LayoutParams params;
    /**
     * Set to the service itself in onCreate and null before that, so every method that reads it
     * must run after onCreate.
     */
    private Context context;
    /**
     * True only between a successful addView and the matching removal. It keeps WindowManager from
     * being asked to add an attached view or to update or remove a detached one.
     */
    private boolean mIsIconAttached;
    /**
     * Package name from the last positive check. It stays null until the first match and is not
     * cleared when the icon is removed.
     */
    private String mIm;

    /**
     * Returns the union of package lists from all processes at IMPORTANCE_FOREGROUND. For example,
     * processes listing {A} and {A, B} yield {A, B}, because the HashSet drops duplicates, and the
     * array's order is unspecified.
     */
    private String[] getActivePackages() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Set<String> activePackages = new HashSet<String>();
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                activePackages.addAll(Arrays.asList(processInfo.pkgList));
            }
        }
        return activePackages.toArray(new String[activePackages.size()]);
    }

    /**
     * Returns true at the first active package that equals a listed name and stores it in mIm. If
     * two listed packages are foreground at once, the set's order decides which one is stored.
     * With no match, mIm keeps its old value and the method returns false.
     */
    private boolean isImResumedForLollipop() {
        String[] activePackages = getActivePackages();
        if (activePackages != null) {
            for (String activePackage : activePackages) {
                if (activePackage.equals("com.whatsapp")) {
                    mIm = activePackage;
                    return true;
                }
                if (activePackage.equals("com.viber.voip")) {
                    mIm = activePackage;
                    return true;
                }
                if (activePackage.equals("com.tencent.mm")) {
                    mIm = activePackage;
                    return true;
                }
                if (activePackage.equals("com.facebook.orca")) {
                    mIm = activePackage;
                    return true;
                }

                if (activePackage.equals("com.sgiggle.production")) {
                    mIm = activePackage;
                    return true;
                }

                // This is the only check in this list that ignores case.
                if (activePackage.equalsIgnoreCase("com.android.mms")) {
                    mIm = activePackage;
                    return true;
                }

                if (activePackage.equals("com.textra")) {
                    mIm = activePackage;
                    return true;
                }

                if (activePackage.equals("com.google.android.talk")) {
                    mIm = activePackage;
                    return true;
                }

                if (activePackage.equals("jp.naver.line.android")) {
                    mIm = activePackage;
                    return true;
                }

                if (activePackage.equals("com.imo.android.imoim")) {
                    mIm = activePackage;
                    return true;
                }

                if (activePackage.equals("com.skype.raider")) {
                    mIm = activePackage;
                    return true;
                }

                if (activePackage.equals("kik.android")) {
                    mIm = activePackage;
                    return true;
                }

                if (activePackage.equals("com.google.android.apps.messaging")) {
                    mIm = activePackage;
                    return true;
                }

                if (activePackage.equals("com.instagram.android")) {
                    mIm = activePackage;
                    return true;
                }

                if (activePackage.equals("com.yahoo.mobile.client.android.im")) {
                    mIm = activePackage;
                    return true;
                }

                if (activePackage.equals("com.bsb.hike")) {
                    mIm = activePackage;
                    return true;
                }

                if (activePackage.equals("com.bbm")) {
                    mIm = activePackage;
                    return true;
                }
                if (activePackage.equals("com.icq.mobile.client")) {
                    mIm = activePackage;
                    return true;
                }

                if (activePackage.equals("com.nimbuzz")) {
                    mIm = activePackage;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * From Lollipop on, getRunningTasks no longer reports other apps' tasks, so detection falls
     * back to foreground processes.
     */
    private boolean getResumedStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return isImResumedForLollipop();
        } else {
            // This path is finer grained: it shows the icon only on specific conversation screens
            // rather than whenever the app is in the foreground.
            return isImResumed();
        }
    }

    /**
     * Compares the top task's top activity class with known conversation screens and returns at
     * the first match. Any Throwable, including a null topActivity, is logged and counted as no
     * match, so the caller removes the icon.
     */
    private boolean isImResumed() {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asking for one task limits the loop to the most recent task, so it runs at most
            // once.
            List<ActivityManager.RunningTaskInfo> alltasks = am.getRunningTasks(1);
            for (ActivityManager.RunningTaskInfo aTask : alltasks) {
                Log.d("TAG", aTask.topActivity.getClassName());
                Log.d("TAG", aTask.topActivity.getPackageName());
                String className = aTask.topActivity.getClassName();
                // Whatsapp
                if (className.equals("com.whatsapp.Conversation")) {
                    // mIm takes the package, not the class name, so the touch handler receives the
                    // same kind of value as on the Lollipop path.
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }
                // Viber
                if (className.equals("com.viber.voip.messages.ui.ConversationActivity")) {
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }

                // WeChat
                if (className.equals("com.tencent.mm.ui.LauncherUI")) {
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }
                // Messenger
                if (className.equals("com.facebook.orca.auth.StartScreenActivity") ||
                        className.equals("com.facebook.orca.creation.CreateThreadActivity") ||
                        className.equals("com.facebook.messenger.neue.MainActivity") ||
                        className.equals("com.facebook.orca.threadview.ThreadViewActivity")) {
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }
                // Tango
                if (className.equals("com.sgiggle.app.screens.tc.ConversationDetailActivitySWIG")) {
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }
                // Sms
                if (aTask.topActivity.getPackageName().equalsIgnoreCase("com.android.mms")) {
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }
                // Textra
                if (className.equals("com.mplus.lib.ui.main.Main") ||
                        className.equals("com.mplus.lib.ui.convo.ConvoActivity")) {
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }
                // Google Hangout
                if (className.equals("com.google.android.apps.hangouts.phone.ConversationActivity")) {
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }
                // Line
                if (className.equals("jp.naver.line.android.activity.chathistory.ChatHistoryActivity")) {
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }
                // Imo
                if (className.equals("com.imo.android.imoim.activities.IMActivity")) {
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }
                // Skype
                if (className.equals("com.skype.android.app.chat.ChatActivity")) {
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }
                // Kik
                if (className.equals("kik.android.chat.activity.ChatActivity")) {
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }
                // Android messages by google
                if (className.equals("com.google.android.apps.messaging.ui.ConversationListActivity")) {
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }
                // Instagram
                if (className.equals("com.instagram.android.activity.MainTabActivity")) {
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }
                // Yahoo Global
                if (className.equals("com.yahoo.mobile.client.android.im.ConversationActivity")) {
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }
                // Hike
                if (className.equals("com.bsb.hike.chatthread.ChatThreadActivity")) {
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }
                // BBM
                if (className.equals("com.bbm.ui.activities.MainActivity")) {
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }
                // ICQ
                if (className.equals("ru.mail.instantmessanger.flat.chat.IcqFlatChatActivity")) {
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }
                // Nimbuzz
                if (className.equals("com.nimbuzz.ChatView")) {
                    mIm = aTask.topActivity.getPackageName();
                    return true;
                }
            }
        } catch (Throwable t) {
            Log.i(TAG, "Throwable caught: "
                    + t.getMessage(), t);
        }
        return false;
    }

    /**
     * Called on every positive tick. The flag makes the addView happen once, because adding a view
     * that is already attached throws.
     */
    private void addTopIcon() {
        if (!mIsIconAttached) {
            drawIconView();
            mIsIconAttached = true;
        }
    }

    @SuppressLint("RtlHardcoded")
    private void drawIconView() {
        // Sizes the window to the image. TYPE_PHONE lays it over other apps, and
        // FLAG_NOT_FOCUSABLE leaves key input and focus with the app underneath.
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

        // One package gets an x offset of -160 pixels; with CENTER gravity a negative x moves the
        // icon left of centre. Every other package is centred, and y = 10 puts the icon 10 pixels
        // below the top.
        if (mIm.equalsIgnoreCase("com.twitter.android")) {
            params.gravity = Gravity.TOP | Gravity.CENTER;
            params.y = 10;
            params.x = -160;

        } else {
            params.gravity = Gravity.TOP | Gravity.CENTER;
            params.y = 10;
        }

        windowManager.addView(chatHead, params);
    }

    @SuppressLint("RtlHardcoded")
    private void reDrawIconView() {
        // The orientation is only logged; the new layout does not depend on it.
        int orientation = getResources().getConfiguration().orientation;
        Log.d("TAG", orientation + "");
        // After a configuration change the icon gets a fixed 80 x 80 pixel size and no x offset,
        // so even the offset package ends up centred. updateViewLayout needs an attached view,
        // which is why the caller checks mIsIconAttached.
        params = new WindowManager.LayoutParams(80, 80, WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.CENTER;
        params.y = 10;
        windowManager.updateViewLayout(chatHead, params);
    }

    /**
     * Mirror of addTopIcon. Negative ticks call it repeatedly, and the flag makes the removal
     * happen only once per attachment.
     */
    private void removeTopIcon() {
        if (mIsIconAttached) {
            removeIconView();
            mIsIconAttached = false;
        }
    }

    private void removeIconView() {
        if (windowManager != null && chatHead != null) {
            // Synchronous removal, so the view can be added again on the next tick without waiting
            // for a layout pass.
            windowManager.removeViewImmediate(chatHead);
        }
    }


    /**
     * The runnable reposts itself only when it runs, so removing the pending callback ends the
     * loop. The icon stays attached in whatever state it was.
     */
    private void stopTick() {
        if (mHandler != null) {
            mHandler.removeCallbacks(handleIconVisibility);
        } else {
            Log.d("TAG", "mHandler is null");
        }
    }

    private void startTick() {
        if (mHandler != null) {
            // Removing before posting keeps a single loop running even though both onStartCommand
            // and screen-on call this. The first check comes one second later.
            mHandler.removeCallbacks(handleIconVisibility);
            mHandler.postDelayed(handleIconVisibility, 1000L);
        } else {
            Log.d("TAG", "mHandler is null");
        }
    }

    /**
     * Each run checks, adds or removes the icon, then reschedules itself. For example, startTick
     * at t = 0 gives checks at 1000, 1500 and 2000 ms, and so on, until stopTick.
     */
    private Runnable handleIconVisibility = new Runnable() {
        @Override
        public void run() {

            if (getResumedStatus()) {
                addTopIcon();
            } else {
                removeTopIcon();
            }
            mHandler.postDelayed(this, 500L);
        }
    };

    /**
     * Polling pauses while the screen is off and restarts one second after it turns on. Only these
     * two actions are registered, so getAction is never null here.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                stopTick();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                startTick();
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only an attached icon is re-laid out, because updateViewLayout on a detached view
        // throws.
        if (mIsIconAttached) {
            reDrawIconView();
        }
        super.onConfigurationChanged(newConfig);
    }

    private OnTouchListener mOnTouchlistener = new OnTouchListener() {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Called for every touch event on the icon; only the finger lifting opens the grid,
            // once per tap. NEW_TASK is required to start an activity from a service context. mIm
            // holds whichever package the last positive check found.
            if (event.getAction() != MotionEvent.ACTION_UP) {
                // Returning true for ACTION_DOWN and moves consumes them, which is what makes the
                // view deliver the later ACTION_UP of the same gesture.
                return true;
            }
            Intent chatHeadIntent = new Intent(context, ShareDirectlyActivity.class);
            chatHeadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            chatHeadIntent.putExtra("im_name", mIm);
            context.startActivity(chatHeadIntent);
            return true;
        }
    };

    /**
     * Binding is not supported; the service works only when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * context must be set before init, because init builds the ImageView from it. windowManager
     * must exist before any tick can draw.
     */
    @Override
    public void onCreate() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        context = this;
        registerIntentReceiver();
        init();
        super.onCreate();
    }

    /**
     * The handler is created on the thread running onCreate, the main thread, so ticks run
     * alongside the UI and WindowManager calls.
     */
    private void init() {
        chatHead = new ImageView(context);
        chatHead.setImageResource(R.drawable.icon);
        chatHead.setOnTouchListener(mOnTouchlistener);
        mHandler = new Handler();
    }

    /**
     * Stopping the ticks first means no pending run can add the icon back after it is removed. The
     * receiver is then unregistered so a screen-on event cannot restart polling.
     */
    @Override
    public void onDestroy() {
        stopTick();
        removeTopIcon();
        unregisterIntentReceiver();
        // After this, startTick and stopTick only log.
        mHandler = null;
        super.onDestroy();
    }

    private void registerIntentReceiver() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(Intent.ACTION_SCREEN_ON);
        intentfilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mReceiver, intentfilter);
    }

    private void unregisterIntentReceiver() {
        unregisterReceiver(mReceiver);
    }

    /**
     * Every start command restarts the loop, which removeCallbacks keeps to one chain.
     * START_STICKY asks the system to recreate the service if it is killed; it calls this again
     * with a null intent, which restarts polling.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startTick();
        return START_STICKY;
    }
}
