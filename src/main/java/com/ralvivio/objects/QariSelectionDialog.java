/*
 * Shows a dialog without a title bar, with a caller-supplied title and a list of languages read
 * from the local SQLite helper when the dialog is built. Each row shows a language name, and its
 * button is always hidden. A tap passes the Language at that position to the listener set through
 * setOnqarilistclicklistener. This dialog does not close itself on a tap, so the caller decides
 * when to dismiss it. The languages are read only once, so database changes made later appear only
 * in a newly built dialog.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.Dictionary.R;
import com.Garbemex.database.SqliteHelper;

import java.util.ArrayList;

public class QariSelectionDialog extends Dialog implements AdapterView.OnItemClickListener
{

	private Context mContext;
	private TextView dialogTitle;
	private SqliteHelper db;
	private OnqariListclickListener listclicklistener;
	private ListView qarilistview;
	private ArrayList<Language> language_Array;
	private QariListAdapter listAdapter; 
	
	public QariSelectionDialog(Context context,String dialogtitletext) 
    {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.qarilist_dialog_layout);
		this.mContext=context;
		
		db=new SqliteHelper(mContext);
		
		dialogTitle=(TextView)findViewById(R.id.qariDialog_title);
		dialogTitle.setText(dialogtitletext);
	    
		qarilistview=(ListView)findViewById(R.id.qariDialog_listview);
		
		// The adapter and onItemClick share this one list, so a tapped position indexes the same
		// Language that the row displays.
		language_Array=db.getlanguageDB();
		listAdapter=new QariListAdapter(context, language_Array);
		qarilistview.setAdapter(listAdapter);
		qarilistview.setOnItemClickListener(this);
    }
	
	public void setOnqarilistclicklistener(OnqariListclickListener listener)
	{
		this.listclicklistener=listener;
	}
	
	public interface OnqariListclickListener
	{
		public void onqarilistclick(Language language_OBJ);
		
	}
	
	private class QariListAdapter extends BaseAdapter
	{
		
		private Context mContext;
		private ArrayList<Language> language_list;
		private LayoutInflater mInflater;
		
		public QariListAdapter(Context context,ArrayList<Language> list)
		{
			this.mContext=context;
			this.language_list=list;
			this.mInflater=LayoutInflater.from(mContext);
		}
		
		

		@Override
		public int getCount()
		{
			return language_list.size();
		}

		@Override
		public Language getItem(int position) 
		{
			
			return language_list.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView,ViewGroup parent)
		{
			Language language_OBJ=getItem(position);
			ViewHolder holder;
			
			if(convertView==null)
			{
				holder=new ViewHolder();
				
				// A row view is inflated only when none is recycled. Its name TextView and button
				// are looked up once and kept in the tag.
				convertView=mInflater.inflate(R.layout.qaridialog_list_row, null);
				
				holder.QariNametext=(TextView)convertView.findViewById(R.id.qaridialog_qariName);
				holder.purchase_btn=(Button)convertView.findViewById(R.id.qaridialog_purchasebtn);
				
				convertView.setTag(holder);
			}
			else
			{
				holder=(ViewHolder)convertView.getTag();
			}
			
			 holder.QariNametext.setText(language_OBJ.getLanguage_name());
			 // The button is hidden on every bind, including recycled rows, so no row ever shows
			 // it.
			 holder.purchase_btn.setVisibility(View.GONE);
			
			return convertView;
		}
		
		private class ViewHolder
		{
			TextView QariNametext;
			Button purchase_btn;
		}
		
		
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
	{
		if(listclicklistener!=null)
		{
			// Without a listener, a tap does nothing and the dialog stays open.
			listclicklistener.onqarilistclick(language_Array.get(position));
		}
		
	}

}
