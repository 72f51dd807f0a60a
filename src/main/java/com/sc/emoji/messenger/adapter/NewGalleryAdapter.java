/*
 * Lists images named by drawable resource names and reports taps to a KeyClickListener. Each
 * getView resolves the row's name to a resource id in the app package, hands that id to the shared
 * ImageLoader, and attaches a click handler that passes back the name rather than the id.
 */
package com.sc.emoji.messenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvilix.chat.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class NewGalleryAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater inflater = null;

	private String[] myids;
	
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ImageLoadingListener listener;
	
	private KeyClickListener   mListener;
	
	//On key press callback method of the adapter
	public static interface KeyClickListener 
	{
		/**
		 * Receives the drawable name of the tapped image exactly as it appears in the ids array.
		 */
		public abstract void  keyClickedIndex(String emoji);
	}
	
	public NewGalleryAdapter(Context c, String[] ids,ImageLoader loader, DisplayImageOptions opts,ImageLoadingListener myListener, KeyClickListener mLis) 
	{
		context = c;
		myids   = ids;
		inflater   = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		imageLoader = loader;
		options     = opts;
		listener    = myListener;
		mListener 	= mLis;
	}

	@Override
	public int getCount() 
	{
		return myids.length;
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}   

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder = null;

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.custom_emoji_list_new, parent, false);			
			holder = new ViewHolder();
			
			holder.img_emoji	= (ImageView)convertView.findViewById(R.id.img_emoji);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		final String path = myids[position];
		// getIdentifier returns 0 when no drawable of that name exists in this package.
		int resID = context.getResources().getIdentifier(path, "drawable", context.getPackageName());
		imageLoader.displayImage("drawable://" + resID, holder.img_emoji, options, listener);
		
		// The handler is set again on each call so a recycled view reports the name of the row it
		// now shows; path is final so the handler can capture it.
		holder.img_emoji.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				mListener.keyClickedIndex(path);
			}
		});
		
		return convertView;
	}
	static class ViewHolder {
		ImageView img_emoji;

	}
}
