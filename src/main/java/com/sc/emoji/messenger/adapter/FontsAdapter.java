/*
 * Fills a list with one row per label, each label drawn in its own font loaded from the app's
 * assets. getView reuses recycled rows through a ViewHolder, then sets the label, typeface, a
 * color marking the selected row and a per-position size. The selected index is shared state that
 * setSelected only stores and rows pick up on their next getView.
 */
package com.sc.emoji.messenger.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvilix.chat.R;

public class FontsAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater inflater = null;
    private String[] myFonts;
	private String[] myids;
	/**
	 * Index of the highlighted row; it starts at 0, so the first row is highlighted until
	 * setSelected is called.
	 */
	private int selected=0;
	
	/**
	 * ids gives the row text and the row count, and fonts gives the asset path for each row.
	 * fonts must be at least as long as ids, or getView goes out of bounds.
	 */
	public FontsAdapter(Context c,String[] ids,String[] fonts) 
	{
		context = c;
		myids=ids;
		 this.myFonts=fonts;
		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	public int getSelected()
	{
		return selected;
	}
	
	/**
	 * Only stores the index; no row changes color until the list redraws it through getView.
	 */
	public void setSelected(int position)
	{
		selected=position;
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

		// Only a new row is inflated and tagged with its holder; a recycled row brings back the
		// holder stored in its tag.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.custom_fonts_list, parent, false);			
			holder = new ViewHolder();
			
			holder.txt_fonts	= (TextView)convertView.findViewById(R.id.txt_fonts);			
			
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder)convertView.getTag();

		Typeface typeface = Typeface.createFromAsset(context.getAssets(), myFonts[position]);
		
		holder.txt_fonts.setText(myids[position]);
		holder.txt_fonts.setTypeface(typeface);
		
		// Both branches set a color because a recycled row may still carry the color of the row it
		// showed before.
		if(selected==position)
		{
			holder.txt_fonts.setTextColor(context.getResources().getColor(R.color.white));
		}
		else
		{
			holder.txt_fonts.setTextColor(context.getResources().getColor(R.color.black));
		}
		
		 setTextSize(position, holder.txt_fonts);
		
		return convertView;
	}
	
	 /**
	  * Sizes are in sp: positions 0 and 4 to 7 get 35, positions 1 to 3, 8 and 9 get 50, and any
	  * other position keeps the size the view already has.
	  */
	 private void setTextSize(int position, TextView txt_fonts) 
	 {
		 switch (position) {
		case 0:
			txt_fonts.setTextSize(35);
			break;
		case 1:
			txt_fonts.setTextSize(50);
			break;
		case 2:
			txt_fonts.setTextSize(50);
			break;
		case 3:
			txt_fonts.setTextSize(50);
			break;
		case 4:
			txt_fonts.setTextSize(35);
			break;
		case 5:
			txt_fonts.setTextSize(35);
			break;
		case 6:
			txt_fonts.setTextSize(35);
			break;
		case 7:
			txt_fonts.setTextSize(35);
			break;
		case 8:
			txt_fonts.setTextSize(50);
			break;
		case 9:
			txt_fonts.setTextSize(50);
			break;

		default:
			break;
		}
	}


	static class ViewHolder {
		TextView txt_fonts;

	}
}
