/*
 * Shows the home screen: category tiles, an about icon, a share row and a store link, over an
 * animated Glass overlay drawn on the home background. onCreate registers with Parse and Google
 * Analytics, binds the views, starts the Glass and, when the inherited isFirstTime flag is false,
 * starts ChatHeadService. Taps that open another in-app screen set isNextScreen, which onPause
 * reads to stop the Glass and drop it half a second later; onRestart clears the flag and restarts
 * or rebuilds it. Lock icons on three tiles follow inherited unlock flags in onCreate and again in
 * each onResume.
 */
package com.melvilix.chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.parse.ParseAnalytics;
import com.parse.ParseInstallation;
import com.parse.PushService;
import com.sc.emoji.messenger.glass.Glass;
import com.sc.emoji.messenger.services.ChatHeadService;
import com.sc.emoji.messenger.utils.ClassDataManager;
import com.sc.emoji.messenger.utils.ClassGetSet;
import com.sc.emoji.messenger.utils.Constants;
import com.sc.emoji.messenger.utils.PrefrencesClass;

public class HomeActivity extends BaseActivity {

	private RelativeLayout rl_love, rl_starter, rl_seductive, rl_pothead,
	rl_badass, rl_guessemoji;
	private ImageView img_about, img_seductive_lock, img_pothead_lock, img_badass_lock;
	private LinearLayout ll_tell_friend;
	private FrameLayout fl;
	/**
	 * Null between the delayed teardown in onPause and the rebuild in onRestart, and also when
	 * LoadGlassLayout failed; onRestart uses null to choose between constructing a new Glass and
	 * restarting this one.
	 */
	private Glass g;
	/**
	 * Kept from LoadGlassLayout so onRestart can rebuild a Glass with the same drawable; stays
	 * null if that method failed before loading it.
	 */
	private Drawable my_background;	
	/**
	 * True from a tap that leaves for the gallery or about screen until onRestart; the share row
	 * and the store link do not set it, so those pauses leave the Glass alone.
	 */
	private boolean isNextScreen=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// Parse is set up once the layout is in place; push notifications open this activity.
		ParseAnalytics.trackAppOpenedInBackground(getIntent());
		PushService.setDefaultPushCallback(mContext, HomeActivity.class);
		ParseInstallation.getCurrentInstallation().saveInBackground();

		initLayout();
		LoadGlassLayout();
		startChatHeadService();
		// Sends one SCREENS / OPEN / HOME event per activity creation, so a recreated activity
		// counts again.
		AdultEmojiApp.tracker().send(new HitBuilders.EventBuilder()
				.setCategory("SCREENS")
				.setAction("OPEN")
				.setLabel("HOME")
				.build());
	}
	/**
	 * Routes every clickable view to this activity's onClick. onResume dereferences the lock views
	 * found here without null checks, so they must exist in activity_home.
	 */
	private void initLayout() {
		rl_starter = (RelativeLayout) findViewById(R.id.rl_starter);
		rl_seductive = (RelativeLayout) findViewById(R.id.rl_seductive);
		rl_pothead = (RelativeLayout) findViewById(R.id.rl_pothead);
		rl_badass = (RelativeLayout) findViewById(R.id.rl_badass);
		rl_love = (RelativeLayout) findViewById(R.id.rl_love);
		rl_guessemoji = (RelativeLayout) findViewById(R.id.rl_guessemoji);
		img_about = (ImageView) findViewById(R.id.img_about);
		ll_tell_friend = (LinearLayout) findViewById(R.id.ll_tell_friend);
		img_seductive_lock=(ImageView)findViewById(R.id.img_seductive_lock);
		img_pothead_lock=(ImageView)findViewById(R.id.img_pothead_lock);
		img_badass_lock=(ImageView)findViewById(R.id.img_badass_lock);


		rl_starter.setOnClickListener(this);
		rl_seductive.setOnClickListener(this);
		rl_pothead.setOnClickListener(this);
		rl_badass.setOnClickListener(this);
		rl_love.setOnClickListener(this);
		rl_guessemoji.setOnClickListener(this);
		img_about.setOnClickListener(this);
		ll_tell_friend.setOnClickListener(this);
		// A lock icon is visible only while its inherited flag is false; for example, isSeductive
		// false shows img_seductive_lock and true hides it.
		if(isSeductive){
			img_seductive_lock.setVisibility(View.GONE);
		}else{
			img_seductive_lock.setVisibility(View.VISIBLE);
		}
		if(isPotHead){
			img_pothead_lock.setVisibility(View.GONE);
		}else{
			img_pothead_lock.setVisibility(View.VISIBLE);
		}
		if(isBadAss){
			img_badass_lock.setVisibility(View.GONE);
		}else{
			img_badass_lock.setVisibility(View.VISIBLE);
		}

	}
	@Override
	protected void onResume() {
		// Re-applied on every resume, so the icons match the flags' values at each return to this
		// screen, not only at creation.
		if(isSeductive){
			img_seductive_lock.setVisibility(View.GONE);
		}else{
			img_seductive_lock.setVisibility(View.VISIBLE);
		}
		if(isPotHead){
			img_pothead_lock.setVisibility(View.GONE);
		}else{
			img_pothead_lock.setVisibility(View.VISIBLE);
		}
		if(isBadAss){
			img_badass_lock.setVisibility(View.GONE);
		}else{
			img_badass_lock.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}	
	
	/**
	 * Any exception is only logged. g then stays null, which onPause tolerates and onRestart
	 * treats as the rebuild case.
	 */
	private void LoadGlassLayout() 
	{
		try
		{
			fl = (FrameLayout) findViewById(R.id.glass);
			my_background = getResources().getDrawable(R.drawable.home_bg);
			g = new Glass(mContext, fl, my_background, 1.0);
			g.start();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}	

	@Override
	protected void onPause() {
		super.onPause();
		// Only a tap that leaves for another in-app screen tears the Glass down; every other pause
		// leaves g untouched.
		if(isNextScreen){
			if(null!=g){
				g.stop();
				// Remove the glass overlay once the next screen has taken over
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Clearing g makes onRestart build a new Glass instead of only resetting
						// the background. A return within the delay keeps the glass it restarted.
						if(isNextScreen && g!=null){
							g.removeGlassImage(fl);
							g=null;
						}
					}
				}, 500);
				
			}
		}

	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Cleared first so that a later pause with no new tap does not tear the Glass down.
		isNextScreen=false;
		// A g that is still set means its overlay was not removed yet; it runs again.
		if(g!=null)
		{
			fl.setBackgroundResource(R.drawable.home_bg);
			g.start();
		}
		else
		{
			try
			{
				// Rebuilt from the kept my_background; if construction fails, fl still gets the
				// static home_bg background.
				g = new Glass(mContext, fl, my_background, 1.0);
				g.start();
			}
			catch(Exception e)
			{
				e.printStackTrace();
				fl.setBackgroundResource(R.drawable.home_bg);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Tiles that open an in-app screen set isNextScreen before startActivity, because the
		// pause that follows is where onPause reads it.
		switch (v.getId()) {
		case R.id.rl_starter:
			isNextScreen=true;
			// The category name is stored in ClassGetSet before NewGalleryActivity is started.
			ClassGetSet.setmCategory("starter");
			startNewGalleryActivity();
			break;
		case R.id.rl_love:
			isNextScreen=true;
			ClassGetSet.setmCategory("love");
			startNewGalleryActivity();
			break;
		case R.id.rl_seductive:
			isNextScreen=true;
			ClassGetSet.setmCategory("seductive");
			startNewGalleryActivity();
			break;
		case R.id.rl_pothead:
			isNextScreen=true;
			ClassGetSet.setmCategory("pothead");
			startNewGalleryActivity();
			break;
		case R.id.rl_badass:
			isNextScreen=true;
			ClassGetSet.setmCategory("badass");
			startNewGalleryActivity();
			break;
		case R.id.rl_guessemoji:
			// Opens the store page through ClassDataManager without touching isNextScreen, which
			// is normally false here, so the resulting pause keeps the Glass.
			String URL = "https://play.google.com/store/apps/details?id=com.guessemojicode.mastermind";
			ClassDataManager.openWebsite(mContext, URL);
			break;
		case R.id.img_about:
			isNextScreen=true;
			startAboutActivity();
			break;
		case R.id.ll_tell_friend:
			// Forced false so that the pause caused by sharing leaves the Glass in place.
			isNextScreen=false;
			String ShareText="Download Sexy Messenger Emoji App and Text the Fun right from your messaging app!! " +
					"Download now: https://play.google.com/store/apps/details?id=com.melvilix.chat&hl=en";
			ClassDataManager.shareTextUrl(mContext,
					ShareText);
			break;
		default:
			break;
		}

	}
	public void startGalleryActivity() {
		Intent in = new Intent(mContext, GelleryActivity.class);
		startActivity(in);
	}

	private void startNewGalleryActivity() {

		Intent in = new Intent(mContext, NewGalleryActivity.class);
		startActivity(in);

	}
	private void startAboutActivity() {
		Intent in = new Intent(mContext, AboutActivity.class);
		startActivity(in);
	}
	/**
	 * Starts the service only while the inherited isFirstTime flag is false, and first writes true
	 * under Constants.FIRSTTIME in the Constants.APPSPREF preferences.
	 */
	private void startChatHeadService() {
		if(!isFirstTime)
		{
			PrefrencesClass.setBoolPreference(mContext, Constants.APPSPREF, Constants.FIRSTTIME, true);
			startService(new Intent(this,ChatHeadService.class));
		}
	}
}
