/*
 * Shows a dialog without a title bar that lists eleven font sizes. Each row renders a sample
 * welcome string at its size next to the number. The constructor builds the list once and gives
 * that same list to the inner adapter. It also registers the dialog as the item click handler. A
 * tap reports the chosen FontSize to the listener set through setOnFontSizelistClickListener and
 * then closes the dialog. With no listener set, taps leave the dialog open.
 */
package com.ralvivio.objects;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.Dictionary.R;

import java.util.ArrayList;

public class FontSizeDialog extends Dialog implements AdapterView.OnItemClickListener
{
   
	private Context mContext;
	private TextView dialog_title;
	private OnFontSizeListClickListener listclicklistener;
	private ListView fontsizelistview;
	private ArrayList<FontSize> fontsizelist;
	private FontSizeListAdapter listAdapter; 
	
	public FontSizeDialog(Context context) 
    {
		super(context);
		// Android requires window features to be requested before setContentView, otherwise the
		// request throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.fontsizedialog_layout);
		this.mContext=context;
		
		
		dialog_title=(TextView)findViewById(R.id.fontsize_dialog_title);
		dialog_title.setText("Select Font Size");
	    
		fontsizelistview=(ListView)findViewById(R.id.fontsizedialog_listview);
		
		// This list is stored in a field because onItemClick indexes it directly, and the adapter
		// displays the same list, so positions line up.
		fontsizelist=this.getFontList();
		
		listAdapter=new FontSizeListAdapter(mContext, fontsizelist);
		
		fontsizelistview.setAdapter(listAdapter);
		fontsizelistview.setOnItemClickListener(this);
		
	}

    public void setOnFontSizelistClickListener(OnFontSizeListClickListener listener)
    {
    	this.listclicklistener=listener;
    }
    
    public interface OnFontSizeListClickListener
	{
		public void onFontSizeListclick(FontSize clickedFontSize);
	}
    
    /**
     * Sizes start at 16 and grow by 2 for eleven entries: 16, 18, and so on up to 16 + 2×10 = 36.
     * Every entry shares the same welcome sample text.
     */
    private ArrayList<FontSize> getFontList()
    {
    	ArrayList<FontSize> templist=new ArrayList<FontSize>();
    	int font_size=16;
    	for(int i=0;i<11;i++)
    	{
    		FontSize font=new FontSize();
    		font.setFontsample(mContext.getString(R.string.welcome));
    		font.setFontsize(font_size);
    		
    		templist.add(font);
    		
    		font_size=font_size+2;
    	}
    	return templist;
    }
    
    private class FontSizeListAdapter extends BaseAdapter
	{

		private Context mContext;
		private ArrayList<FontSize> fontlist;
		private LayoutInflater mInflator;
		
		
		public FontSizeListAdapter (Context context,ArrayList<FontSize> list)
		{
			this.mContext=context;
			this.fontlist=list;
			mInflator=LayoutInflater.from(mContext);
		}
		
		@Override
		public int getCount() 
		{
			
			return fontlist.size();
		}

		@Override
		public FontSize getItem(int position) 
		{
			
			return fontlist.get(position);
		}

		@Override
		public long getItemId(int position) 
		{
			
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			FontSize fontsize=getItem(position);
			
			Viewholder holder;
			
			// A new row is inflated only when there is no recycled view. Its two TextViews are
			// found once and kept in the tag, so recycled rows skip the lookups.
			if(convertView==null)
			{
				holder=new Viewholder();
				
				
				convertView=mInflator.inflate(R.layout.fontsize_dialoglist_row, null);
				holder.fontsize_sampletext=(TextView)convertView.findViewById(R.id.fontsize_dialog_sampleText);
				holder.fontsize_text=(TextView)convertView.findViewById(R.id.fontsize_dialog_sizeText);
				convertView.setTag(holder);
			}
			else
			{
				holder=(Viewholder)convertView.getTag();
			}
			
			    // All three values are set on every call, because a recycled row may still show
			    // another position's size.
			    holder.fontsize_sampletext.setText(fontsize.getFontsample());
			    holder.fontsize_sampletext.setTextSize(fontsize.getFontsize());
			    holder.fontsize_text.setText(Integer.toString(fontsize.getFontsize()));
			return convertView;
		}
		
		private class Viewholder
		{
			TextView fontsize_sampletext,fontsize_text;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if(this.listclicklistener!=null)
		{
			listclicklistener.onFontSizeListclick(fontsizelist.get(position));
			// The dialog closes only after the listener has received the chosen size.
			this.dismiss();
			this.cancel();
		}
	}
	
	
}
