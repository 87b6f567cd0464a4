/*
 * Lists the subheadings under the bookmarked heading in the native language and, on a tap, records
 * the chosen subheading as a bookmark for both the native and the learning language before opening
 * a DetailDialog. Two lists are loaded from SqliteHelper, one per language, each for that
 * language's heading bookmark, and a tap reads both at the same position. The settings object from
 * SettingDataManger is shared across the screen, changed on each tap and saved again on pause. A
 * drop-down menu and a favourites button lead to rating, other apps, sharing, settings and
 * SearchIndex.
 */
package com.Garbemex.Dictionary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.adapters.SubHeadingAdapters;
import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralvivio.objects.DropDown;
import com.ralvivio.objects.SubHeadings;

import java.util.ArrayList;

public class SubHeadingScreen extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ArrayList<SubHeadings> Subheading_array;
	private ArrayList<SubHeadings> learn_Subheading_Array;
	private SubHeadingAdapters heading_Adapter;
	private ListView heading_list;
	private View Dropbutton;
	private SettingDataManger datamanager;
	private AppSetting appsetting;
	private SqliteHelper db;
    private String headingontitle;
    private TextView topbartext;
    private View favlayout;

	// DropDown MenuButton
	private DropDown menuContainer;
	private View DropDowncontain;
	private DetailDialog detail_dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mainscreen);
		// Call Google AdMobs
		AdView adview = (AdView) findViewById(R.id.adView);
		AdRequest adrequest = new AdRequest.Builder().build();
		adview.loadAd(adrequest);
		headingontitle=getIntent().getStringExtra("headingforword");
		// Order matters: OBjectsCreations loads appsetting and db used by ListAdapters,
		// AccessViews finds the list before the adapter and listener are attached, and
		// managemydropdown creates menuContainer before the more button can toggle it.
		OBjectsCreations();
		AccessViews();
		ListAdapters();
		CLickListners();
		managemydropdown();
		topbartext();
		Dropbutton = findViewById(R.id.morebuttonlayout);
		Dropbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				menuContainer.showHideMenu();
			}
		});
	}

	private void topbartext(){
		topbartext=(TextView) findViewById(R.id.topbartext);
		topbartext.setText(headingontitle);
		favlayout=findViewById(R.id.favlayout);
		favlayout.setOnClickListener(this);
	}
	private void OBjectsCreations() {
		datamanager = new SettingDataManger(this);
		appsetting = datamanager.getAppSetting();
		db = new SqliteHelper(this);
	}

	private void AccessViews() {
		heading_list = (ListView) findViewById(R.id.headinglist);
	}

	private void CLickListners() {
		heading_list.setOnItemClickListener(this);
	}

	private void ListAdapters() {
		// Both lists come from the same query, one with the native heading bookmark and language
		// ID and one with the learning ones; only the native list is shown.
		Subheading_array=db.getSpecificSubheading(appsetting.getBookMark_heading(), appsetting.getNativeLanID());
		learn_Subheading_Array=db.getSpecificSubheading(appsetting.getLearning_bookmark_heading(), appsetting.getLearningLanID());
		heading_Adapter = new SubHeadingAdapters(this, Subheading_array);
		heading_list.setAdapter(heading_Adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position indexes both lists, so the learning list must hold at least as many
		// items as the shown native list, in matching order, or get throws.
		appsetting.setBookMark_subheading(Subheading_array.get(position).getSubheading_id());
		appsetting.setLearning_bookmark_subheading(learn_Subheading_Array.get(position).getSubheading_id());
		// The subheading ID is held as a string and parsed to int here, so a non-numeric ID would
		// throw NumberFormatException.
		datamanager.setSubheadingBookmark(Integer.parseInt(Subheading_array.get(position).getSubheading_id()));
		datamanager.storeAppSetting(appsetting);
		heading_Adapter.notifyDataSetChanged();
		
		// The dialog is opened with the "search" string only after the new bookmarks have been
		// stored.
		detail_dialog = new DetailDialog(this,"search");
		detail_dialog.show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving on pause keeps the bookmark settings persisted when the screen is left, and
		// hiding the menu means it is closed on return.
		datamanager.storeAppSetting(appsetting);
		heading_Adapter.notifyDataSetChanged();
		menuContainer.hideMenu();
	}
 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.favlayout:
			Intent gotofav=new Intent(this,SearchIndex.class);
			// The "function" extra selects SearchIndex's mode: "fav" from this button, "search"
			// from the drop-down menu.
			gotofav.putExtra("function", "fav");
			startActivity(gotofav);
			break;

		default:
			break;
		}
	}

	private void managemydropdown() {
		DropDowncontain = findViewById(R.id.dropdown);
		menuContainer = new DropDown(this, DropDowncontain);
		menuContainer
				.setOnbuttonListener(new DropDown.OndropDownButtonListener() {
					@Override
					public void onRatusClick() {
						Intent rateintent = new Intent(Intent.ACTION_VIEW);
						// Opens the store page for this app's own package name.
						rateintent.setData(Uri.parse("market://details?id="
								+ getPackageName()));
						startActivity(rateintent);
					}

					@Override
					public void onMoreAppClick() {
						final String MARKET = "market://search?q=\\SampleStudio\\";
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(MARKET));
						startActivity(i);
					}

					@Override
					public void onFblikeClick() {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://www.facebook.com/sample.developer.page"));
						startActivity(browserIntent);

					}

					@Override
					public void onInviteFriendsClick() {
						// Shares a store link built from the package name through shareMsg.
						shareMsg("https://play.google.com/store/apps/details?id="
								+ getPackageName());
					}

					@Override
					public void onSettingApp() {
						Intent gotoSetting = new Intent(SubHeadingScreen.this,SettingScreen.class);
						startActivity(gotoSetting);
					}

					@Override
					public void onSearchClick() {
						Intent gotosearch=new Intent(SubHeadingScreen.this,SearchIndex.class);
						gotosearch.putExtra("function", "search");
						startActivity(gotosearch);
					}

				});

	}

	/**
	 * Sends plain text through a chooser, appending the app name to the given body; the subject is
	 * left empty.
	 */
	private void shareMsg(String smsBody) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, smsBody + "\nSend from:\n"
				+ getResources().getString(R.string.app_name)
				+ " by SampleStudio");
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
}
