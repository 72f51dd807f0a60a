/*
 * Pages through a fixed set of drawable images, one per page, shown through a shared ImageLoader.
 * Each page has a start button hidden on most pages; pressing it records in preferences that the
 * guide was seen, opens the home screen and finishes the hosting activity. Pages are inflated
 * fresh in instantiateItem, added to the container, then matched and removed by identity.
 */
package com.sc.emoji.messenger.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvilix.chat.GuideActivity;
import com.melvilix.chat.HomeActivity;
import com.melvilix.chat.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sc.emoji.messenger.utils.Constants;
import com.sc.emoji.messenger.utils.PrefrencesClass;

public class GuideAdapter extends PagerAdapter 
{
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private int[] mIds;
    
    private ImageLoader imageLoader;
	private DisplayImageOptions options;
    
	public GuideAdapter(Context context,int[] ids,ImageLoader loader, DisplayImageOptions opts) 
	{
		mContext = context;
		 mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 mIds=ids;
		 
		 imageLoader = loader;
		 options     = opts;
	}

	@Override
	public int getCount() 
	{
		return mIds.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) 
	{
		// object is the view instantiateItem returned, so identity is the match; the cast requires
		// that view to be a RelativeLayout.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position)
	{
		View itemView = mLayoutInflater.inflate(R.layout.custom_pager_guide, container, false);
		ImageView img_guide=(ImageView)itemView.findViewById(R.id.img_guide);
		String URI = "drawable://" + mIds[position];
		imageLoader.displayImage(URI, img_guide, options);
		
		LinearLayout img_start=(LinearLayout)itemView.findViewById(R.id.img_start);
		
		setImageCounter(img_start,position);
		
		img_start.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The FIRSTTIME flag is stored as true before leaving; the cast below requires the
				// adapter's context to be a GuideActivity.
				PrefrencesClass.setBoolPreference(mContext,Constants.APPSPREF, Constants.FIRSTTIME, true);
				
				Intent intent = new Intent(mContext,HomeActivity.class);
				mContext.startActivity(intent);
				((GuideActivity)mContext).finish();
			}
		});
		container.addView(itemView);

		return itemView;
	}
	
	/**
	 * Positions 0, 1, 3 and 4 hide the button and position 5 shows it; position 2 and positions
	 * past 5 keep the visibility from the layout, which is freshly inflated for every page.
	 */
	private void setImageCounter(LinearLayout img_start, int position) 
	{
		switch (position) {
		case 0:
			img_start.setVisibility(View.GONE);
			break;
		case 1:
			img_start.setVisibility(View.GONE);
			break;
		case 2:
			
			break;
		case 3:
			img_start.setVisibility(View.GONE);
			break;
		case 4:
			img_start.setVisibility(View.GONE);
			break;
		case 5:
			img_start.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((RelativeLayout) object);
	}
}
