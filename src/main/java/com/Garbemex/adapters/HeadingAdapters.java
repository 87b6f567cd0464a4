/*
 * Binds a list of Headings to ListView rows built from the heading_row layout. The constructor
 * creates a settings manager and reads its AppSetting once. Each getView call then asks that
 * manager for the heading bookmark again, colors the row whose numeric id equals it, and applies
 * the stored font size.
 */
package com.Garbemex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Garbemex.Dictionary.R;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.ralvivio.objects.Headings;

import java.util.ArrayList;

/**
 * Lists headings for a ListView and highlights the one matching the saved heading bookmark.
 */
public class HeadingAdapters extends BaseAdapter
{
    /**
     * Kept as the caller's own list, not a copy, so changes made to it show only after
     * notifyDataSetChanged.
     */
    private ArrayList<Headings> heading_Array;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private SettingDataManger datamanager;
    private AppSetting appsetting;

    public HeadingAdapters(Context context, ArrayList<Headings>heading_Array) 
    {
		mContext = context;
		this.heading_Array = heading_Array;
		mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		datamanager = new SettingDataManger(mContext);
 		appsetting=datamanager.getAppSetting();
	}

	@Override
	public int getCount() {

		return heading_Array.size();
	}

	@Override
	public Headings getItem(int position) {
   
		return heading_Array.get(position);
	}

	@Override
	public long getItemId(int position) {
	 
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) 
	{
		MyViewContain containMyview;
		Headings heading_OBJ=heading_Array.get(position);
		// A recycled row carries its holder in its tag, so findViewById runs only when a new row
		// is inflated.
		if(convertview==null)
		{
		 containMyview=new MyViewContain();
		 convertview = mLayoutInflater.inflate(R.layout.heading_row, null);
		 containMyview.heading_title= (TextView)convertview.findViewById(R.id.heading_title);
		 convertview.setTag(containMyview);
		}
		else
		{
		  containMyview=(MyViewContain)convertview.getTag();
		}
		
		// Integer.parseInt throws NumberFormatException if a heading id is not numeric. Both
		// branches set a color because a recycled row keeps the color of the heading it showed
		// before.
		if(datamanager.getHeadingBookMark()==Integer.parseInt(heading_OBJ.getHeading_id()))
		{
		 containMyview.heading_title.setTextColor(Color.parseColor("#0C25FE"));
		}
		else
		{
		 containMyview.heading_title.setTextColor(Color.parseColor("#000000"));
		}
		
		containMyview.heading_title.setTextSize(appsetting.getFontSize());
		containMyview.heading_title.setText(heading_OBJ.getCategory_heading());
		return convertview;
	}
	
	private static class MyViewContain
 {
		TextView heading_title;
 }

}
