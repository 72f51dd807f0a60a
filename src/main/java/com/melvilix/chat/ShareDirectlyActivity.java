/*
 * Lets the user pick an emoji image and send it straight to one messaging app, which is named by
 * the "im_name" extra and resolved to an IMData through IMDataWrapper. The grid lists drawable
 * names from the love and starter arrays, plus the seductive, badass and pothead arrays only when
 * the matching inherited flags are set. A tap loads the drawable through the inherited image
 * loader, writes it as a JPEG into the Bmoji folder on external storage, sends it with ACTION_SEND
 * limited to that app's package, then finishes. Creation wipes the Bmoji folder, so files from
 * earlier shares do not pile up.
 */
package com.melvilix.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sc.emoji.messenger.adapter.ShareDirectlyAdapter;
import com.sc.emoji.messenger.dto.IMData;
import com.sc.emoji.messenger.dto.IMDataWrapper;
import com.sc.emoji.messenger.utils.ClassDataManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class ShareDirectlyActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private IMData imData;
	private GridView gv_gridItem;
	private ShareDirectlyAdapter adapter;
	private ArrayList<String> emojis;
	private String[] mlistStarter,	mlistLove,mlistSeductive,mlistBadAss,mlistPothead;
	/**
	 * Read from the "im_name" extra and used only to look up imData.
	 */
	private String packageName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_directly);

		initLayout();
	}
	private void initLayout() {
		gv_gridItem=(GridView)findViewById(R.id.gv_gridItem);
		emojis = new ArrayList<String>();

		// The order of emojis (love, then starter, then any unlocked sets) is the grid order, and
		// onItemClick maps a tapped position back through this same list.
		mlistLove = getResources().getStringArray(R.array.myLove);
		for(int i=0;i<mlistLove.length;i++){
			emojis.add(mlistLove[i]);
		}

		mlistStarter = getResources().getStringArray(R.array.myStarter);
		for(int i=0;i<mlistStarter.length;i++){
			emojis.add(mlistStarter[i]);
		}

		if(isSeductive){
			mlistSeductive = getResources().getStringArray(R.array.mySeductive);
			for(int i=0;i<mlistSeductive.length;i++){
				emojis.add(mlistSeductive[i]);
			}
		}
		if(isBadAss){
			mlistBadAss = getResources().getStringArray(R.array.myBadAss);
			for(int i=0;i<mlistBadAss.length;i++){
				emojis.add(mlistBadAss[i]);
			}
		}
		if(isPotHead){
			mlistPothead = getResources().getStringArray(R.array.myPothead);
			for(int i=0;i<mlistPothead.length;i++){
				emojis.add(mlistPothead[i]);
			}
		}

		adapter=new ShareDirectlyAdapter(mContext, emojis, imageLoader, options, listener);
		gv_gridItem.setAdapter(adapter);
		gv_gridItem.setOnItemClickListener(this);
		// If the extra is absent, packageName is null, and whatever the lookup returns is passed
		// as it is to preparShareIntent.
		packageName=getIntent().getStringExtra("im_name");
		imData=IMDataWrapper.getShareIM(IMDataWrapper.getImList(), packageName);

		// Clear images left over from earlier shares
		deleteFile();
	}
	@Override
	public void onClick(View view) {
		view.getId();
	}

	/**
	 * setPackage limits the chooser to the one target app. Any exception while building or
	 * starting the intent becomes a toast instead of reaching onLoadingComplete, which then still
	 * finishes.
	 */
	private void preparShareIntent(IMData imData, File file){
		try {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");		
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

			share.setPackage(imData.packageName);
			startActivity(Intent.createChooser(share, "Adult Emoji"));
		}catch (Exception e) {
			e.printStackTrace();
			ClassDataManager.ShowToast(mContext, "Does not Accept Data to Share");
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
	{
		// The dialog opened here is closed on load failure, after a successful save and on a save
		// error.
		ClassDataManager.showProgressDialog(mContext);
		String path = emojis.get(position);
		int resID = mContext.getResources().getIdentifier(path,"drawable", mContext.getPackageName());
		String URI="drawable://" + resID;
		imageLoader.loadImage(URI,new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
				ClassDataManager.ShowToast(mContext, "Error in Download");
				ClassDataManager.cancelDialog();
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				try
				{
					// The dialog is closed before the chooser opens, and finish closes this screen
					// behind the chooser.
					File file=saveToSDcard(loadedImage);
					ClassDataManager.cancelDialog();
					preparShareIntent(imData, file);
					finish();
				}
				catch (Exception e) 
				{
					String msg=e.getLocalizedMessage();
					Log.d("TAG", msg);
					ClassDataManager.cancelDialog();
					ClassDataManager.ShowToast(mContext, "Error in Saving Image");
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		});
	}
	/**
	 * Writes into the Bmoji folder on external storage, creating it if needed, as image_N.jpg with
	 * N from 0 to 999 at JPEG quality 100; N = 42 gives Bmoji/image_42.jpg. A file with the same
	 * name is overwritten, and any failure is rethrown as a RuntimeException.
	 */
	private File saveToSDcard(Bitmap bitmapImage) {
		String myPath=Environment.getExternalStorageDirectory().toString()+"/Bmoji";
		File f=new File(myPath);
		if(!f.isDirectory()){
			f.mkdir();
		}
		Random rd=new Random();
		int number=rd.nextInt(1000);
		File mypath=new File(myPath,"image_"+number+".jpg");
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(mypath);
			// compress reports a failed write, such as a full storage, only through its result.
			boolean written=bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			if(!written){
				throw new IOException("Image not written");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The caller shows the error; no missing or partial image is shared.
			throw new RuntimeException(e);
		}
		return mypath;
	}
	/**
	 * Removes the whole Bmoji folder, which saveToSDcard creates again on the next share; the
	 * outcome is only logged.
	 */
	private void deleteFile()
	{
		String myPath=Environment.getExternalStorageDirectory().toString()+"/Bmoji";
		File f=new File(myPath);
		if(deleteDirectory(f))
		{
			Log.d("TAG", "Deleted");
		}
		else
		{
			Log.d("TAG", "Not Deleted");
		}
	}
	/**
	 * Works depth-first, removing files and subfolders before the folder itself, because a folder
	 * that still holds entries cannot be deleted. A null listing returns true without deleting
	 * anything, and a missing path falls through to delete and returns false.
	 */
	private boolean deleteDirectory(File path)
	{
		if( path.exists() ) 
		{
			File[] files = path.listFiles();
			if (files == null) 
			{
				return true;
			}
			for(int i=0; i<files.length; i++) 
			{
				if(files[i].isDirectory()) 
				{
					deleteDirectory(files[i]);
				}
				else 
				{
					files[i].delete();
				}
			}
		}
		// Only this final delete decides the result, so a failure inside the loop shows up here as
		// a folder that is still not empty.
		return( path.delete() );
	}
}
