/*
 * Fills ListView rows from a list of SubHeadings, reusing the heading_row layout and its
 * heading_title view. The settings manager and AppSetting are fetched once in the constructor.
 * Each getView call compares the subheading bookmark, read afresh from the manager, with the row's
 * parsed subheading id to choose the text color, then sets the name and font size.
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
import com.ralvivio.objects.SubHeadings;

import java.util.ArrayList;

/**
 * Shows subheadings in the shared heading_row layout, marking the entry saved by the subheading
 * bookmark.
 */
public class SubHeadingAdapters extends BaseAdapter
{
    /**
     * Holds the caller's list by reference; getCount and getItem index it directly, so a position
     * past its end throws.
     */
    private ArrayList<SubHeadings> heading_Array;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private SettingDataManger datamanager;
    private AppSetting appsetting;

    public SubHeadingAdapters(Context context, ArrayList<SubHeadings>heading_Array) 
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
	public SubHeadings getItem(int position) {
   
		return heading_Array.get(position);
	}

	@Override
	public long getItemId(int position) {
	 
		// Returns 0 for each position, so ids carry no meaning here.
		return 0;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) 
	{
		MyViewContain containMyview;
		SubHeadings heading_OBJ=heading_Array.get(position);
		// Inflation and the findViewById lookup happen only for new rows; reused rows get the
		// TextView back from the holder stored as the tag.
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
		
		// A subheading id that is not numeric makes Integer.parseInt throw. Both branches set a
		// color so a reused row never keeps the highlight of an earlier entry.
		if(datamanager.getSubheadingBookMark()==Integer.parseInt(heading_OBJ.getSubheading_id()))
		{
		 containMyview.heading_title.setTextColor(Color.parseColor("#0C25FE"));
		}
		else
		{
		 containMyview.heading_title.setTextColor(Color.parseColor("#000000"));
		}
		containMyview.heading_title.setText(heading_OBJ.getSubheading_name());
		containMyview.heading_title.setTextSize(appsetting.getFontSize());
		return convertview;
	}
	/**
	 * Tag holder caching the single TextView of a row.
	 */
	private static class MyViewContain
 {
		TextView heading_title;
 }

}
