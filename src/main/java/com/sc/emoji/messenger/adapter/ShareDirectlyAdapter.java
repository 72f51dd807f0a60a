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

import java.util.ArrayList;

/**
 * Shows emoji looked up by drawable name. It sets no click listener, so the GridView's item
 * click reaches the activity.
 */
public class ShareDirectlyAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater inflater;
	private ArrayList<String> emojis;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ImageLoadingListener listener;

	public ShareDirectlyAdapter(Context c, ArrayList<String> list, ImageLoader loader, DisplayImageOptions opts, ImageLoadingListener myListener)
	{
		context = c;
		emojis = list;
		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = loader;
		options = opts;
		listener = myListener;
	}

	@Override
	public int getCount()
	{
		// The list must not be null; an empty list gives an empty grid.
		return emojis.size();
	}

	@Override
	public Object getItem(int position)
	{
		return emojis.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids do not follow an emoji if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled view already holds the layout, so only its image is replaced below.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.custom_emoji_list_new, parent, false);
		}
		int resID = context.getResources().getIdentifier(emojis.get(position), "drawable", context.getPackageName());
		ImageView img_emoji = (ImageView) convertView.findViewById(R.id.img_emoji);
		imageLoader.displayImage("drawable://" + resID, img_emoji, options, listener);
		return convertView;
	}
}
