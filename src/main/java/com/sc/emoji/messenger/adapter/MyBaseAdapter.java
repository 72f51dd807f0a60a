/*
 * Shows a list of drawable images, each loaded through a shared ImageLoader that reports progress
 * to the caller's listener. Each cell gets a border background chosen by position: the first two
 * and the last two cells get corner borders and the rest a plain border. Recycled cells reuse a
 * ViewHolder, and every branch sets a background so no earlier corner border is left on a reused
 * cell.
 */
package com.sc.emoji.messenger.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvilix.chat.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class MyBaseAdapter extends BaseAdapter
{
    Context context;
    private LayoutInflater inflater = null;
    
	private int[] myids;
	
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ImageLoadingListener listener;
	
	private int secondLast;
	private int last; 
	
	public MyBaseAdapter(Context c, int[] ids,ImageLoader loader, DisplayImageOptions opts,ImageLoadingListener myListener) 
	{
		context = c;
		myids   = ids;
		inflater   = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		imageLoader = loader;
		options     = opts;
		listener    = myListener;
		
		// last and secondLast are fixed from the array length here; for 10 ids they are 9 and 8,
		// and for an empty array -1 and -2, which match no position.
		last = myids.length - 1;
		secondLast = last - 1;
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
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder = null;

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.custom_emoji_list, parent, false);			
			holder = new ViewHolder();
			
			holder.img_emoji	= (ImageView)convertView.findViewById(R.id.img_emoji);
			holder.ll_layout	= (LinearLayout)convertView.findViewById(R.id.ll_layout);
			
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder)convertView.getTag();
		
		Log.d("TAG", "position = "+position);
		
		// Positions 0 and 1 are tested first, so they win over the bottom corners: with 3 ids
		// secondLast is 1, yet position 1 still gets the top-right border.
		if(position == 0)
		{
			holder.ll_layout.setBackgroundResource(R.drawable.border_topleft);
		}
		else if(position == 1)
		{
			holder.ll_layout.setBackgroundResource(R.drawable.border_topright);
		}
		else if(position == secondLast)
		{
			holder.ll_layout.setBackgroundResource(R.drawable.border_bottomleft);
		}
		else if (position == last) 
		{
			holder.ll_layout.setBackgroundResource(R.drawable.border_bottomright);
		}
		else
		{
			holder.ll_layout.setBackgroundResource(R.drawable.border_white);
		}
		
		String URI = "drawable://" + myids[position];
		imageLoader.displayImage(URI, holder.img_emoji, options, listener);
		
		return convertView;
	}


	static class ViewHolder {
		ImageView img_emoji;
		LinearLayout ll_layout;

	}
}
