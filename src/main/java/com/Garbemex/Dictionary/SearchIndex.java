/*
 * Shows a word list in one of two modes chosen by the "function" extra: "search" lets the user
 * type a query and list matching subheadings, and any other value lists the favorites of both the
 * native and the learning language. onCreate sets up helpers, views, listeners and the drop-down
 * menu in a fixed order, because CLickListners reads searchlayout and topbartext, which are found
 * earlier. Tapping a row stores bookmark ids in the shared AppSetting, saves it through
 * SettingDataManger and opens a DetailDialog. Each submitted query is also saved as a suggestion
 * for the autocomplete field.
 */
package com.Garbemex.Dictionary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Garbemex.adapters.SubHeadingAdapters;
import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralvivio.objects.DropDown;
import com.ralvivio.objects.SubHeadings;

import java.util.ArrayList;

public class SearchIndex extends Activity implements View.OnClickListener ,
	AdapterView.OnItemClickListener{

	private ListView heading_list;
	private SqliteHelper db;
	private SubHeadingAdapters heading_Adapter;
	private ArrayList<SubHeadings> Subheading_array;
	private DetailDialog detail_dialog;
	/**
	 * Holds the mode; "search" in any letter case selects search mode, and every other value
	 * selects favorites mode.
	 */
	private String function;
	private View searchlayout;
	private AutoCompleteTextView inputsearchedit;
	private View submitt;
	private String inputSearchString;
	private SettingDataManger datamanager;
	private AppSetting appsetting;
	private ImageView favbutton;
	
	private DropDown menuContainer;
	private View dropbutton,dropcontain;
	
	private TextView topbartext;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title bar has to be removed before setContentView, or the window feature request
		// fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.mainscreen);

		function = getIntent().getStringExtra("function");
		
		AdView adview = (AdView) findViewById(R.id.adView);
		AdRequest adrequest = new AdRequest.Builder().build();
		adview.loadAd(adrequest);

		// The setup steps run in this order because SearchWorking sets searchlayout and topbartext
		// sets the title view, and CLickListners uses both.
		OBjectsCreations();
		AccessViews();
		SearchWorking();
		topbartext();
		CLickListners();
		managemydropdown();
		
		dropbutton = findViewById(R.id.morebuttonlayout);
		dropbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				menuContainer.showHideMenu();
				
			}
		});
		
	}

	private void topbartext(){
		
		topbartext=(TextView)findViewById(R.id.topbartext);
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
		favbutton = (ImageView) findViewById(R.id.favbutton);


		// In favorites mode the search bar is hidden, and the list is filled once here rather than
		// on submit.
		if (!function.equalsIgnoreCase("search")) {

			searchlayout.setVisibility(View.GONE);
			topbartext.setText("Favorite");
			favbutton.setVisibility(View.INVISIBLE);

			ArrayList<SubHeadings> tempo_Array = db.getFavoriteArrayComplete(
					appsetting.getNativeLanID(), "fav");
			// The toast reflects the native favorites list only, so it can still stay silent when
			// the filtered list below ends up empty.
			if (tempo_Array.isEmpty()) {
				Toast.makeText(this, "Favorite List is Empty",
						Toast.LENGTH_LONG).show();
			}
			Subheading_array = new ArrayList<SubHeadings>();
			// A native favorite is kept only if the same subheading id is also a favorite for the
			// learning language. For example, with native favorites 3, 7 and 9 and learning
			// favorites 7 and 9, the list shows 7 and 9.
			for (int i = 0; i < tempo_Array.size(); i++) {
				if (db.isLearningFavorite(
						tempo_Array.get(i).getSubheading_id(),
						appsetting.getLearningLanID())) {
					Subheading_array.add(tempo_Array.get(i));
				}
			}
			
			heading_Adapter = new SubHeadingAdapters(SearchIndex.this,
					Subheading_array);
			heading_list.setAdapter(heading_Adapter);
		} else {
			searchlayout.setVisibility(View.VISIBLE);
			
			topbartext.setText("Search ");
			favbutton.setVisibility(View.INVISIBLE);
		}


	}

	private void SearchWorking() {
		searchlayout = findViewById(R.id.searchlayout);
		inputsearchedit = (AutoCompleteTextView) findViewById(R.id.inputsearchedit);
		submitt = findViewById(R.id.submitt);
		submitt.setOnClickListener(this);
		LoadSuggestions();
	}

	/**
	 * Loads the stored past queries into the autocomplete field's drop-down.
	 */
	private void LoadSuggestions(){
		
		inputsearchedit = (AutoCompleteTextView) findViewById(R.id.inputsearchedit);
		submitt = findViewById(R.id.submitt);
		
		suggestions=db.getsuggestionsarray();
		suggestionAdapter=new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,	 suggestions);
		
		inputsearchedit.setAdapter(suggestionAdapter);
		
		
	}

	/**
	 * Subheading_array is the list the adapter shows, so position indexes the row the user tapped.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (function.equalsIgnoreCase("search")) {
			appsetting.setBookMark_subheading(Subheading_array.get(position)
					.getSubheading_id());
			appsetting.setBookMark_heading(Subheading_array.get(position)
					.getHeading_id_subheading());

			ArrayList<SubHeadings> native_Array = db
					.getLanguageSubheadings(appsetting.getNativeLanID());

			ArrayList<SubHeadings> learning_array = db
					.getLanguageSubheadings(appsetting.getLearningLanID());

			// Finds the tapped subheading's index in the native list and takes the
			// learning-language entry at that same index. This relies on the two lists being in
			// matching order. If no id matches, the learning bookmarks keep their old values.
			for (int currentPosition = 0; currentPosition < native_Array.size(); currentPosition++) {
				if (native_Array.get(currentPosition).getSubheading_id()
						.equals(Subheading_array.get(position)
								.getSubheading_id())) {
					appsetting.setLearning_bookmark_subheading(learning_array
							.get(currentPosition).getSubheading_id());
					appsetting.setLearning_bookmark_heading(learning_array.get(
							currentPosition).getHeading_id_subheading());
					break;
				}
			}

			// The setting is saved before the dialog opens, and the dialog is created with the
			// same mode string.
			datamanager.storeAppSetting(appsetting);
			heading_Adapter.notifyDataSetChanged();
			detail_dialog = new DetailDialog(this, "search");
			detail_dialog.show();
		} else {
			appsetting.setFavbookmark(Subheading_array.get(position)
					.getSubheading_id());
			datamanager.storeAppSetting(appsetting);
			heading_Adapter.notifyDataSetChanged();
			detail_dialog = new DetailDialog(this, "fav");
			detail_dialog.show();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves the bookmarks again on pause and closes the drop-down menu, which managemydropdown
		// must already have created.
		datamanager.storeAppSetting(appsetting);
		menuContainer.hideMenu();
	}

	@Override
	public void onClick(View v) {

		if (v == submitt) {
			inputSearchString = inputsearchedit.getText().toString();
			
			// A non-empty query is searched and added to the suggestion table. An empty query is
			// searched with a fixed literal string instead and is not saved.
			if(inputSearchString.length()>0)
			{
				
				Subheading_array = db.getSearchIndex(inputSearchString,appsetting.getNativeLanID());
				if (Subheading_array.size()>0) {
					heading_list.setVisibility(View.VISIBLE);
				}
				db.addsuggestionstotable(inputSearchString);
				
			}else
			{
				Subheading_array = db.getSearchIndex("hhhhhhhh",appsetting.getNativeLanID());
			}
			
			// A new adapter is built for every search, because getSearchIndex returns a new list.
			heading_Adapter = new SubHeadingAdapters(SearchIndex.this,
					Subheading_array);
		
			heading_list.setAdapter(heading_Adapter);
			if (Subheading_array.size() == 0) {
				Toast.makeText(this,
						getResources().getString(R.string.no_result_found),
						Toast.LENGTH_LONG).show();
			}
			InputMethodManager imm = (InputMethodManager) getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				// Toggles the soft keyboard, so it shows or hides depending on its current state.
				imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

		// The suggestions are reloaded after the query has been added, so the new query can be
		// offered in the autocomplete list.
		suggestions=db.getsuggestionsarray();
		suggestionAdapter=new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,	 suggestions);
		inputsearchedit.setAdapter(suggestionAdapter);
		suggestionAdapter.notifyDataSetChanged();
			heading_Adapter.notifyDataSetChanged();
		}
	}

	private void managemydropdown(){

		dropcontain=findViewById(R.id.dropdown);

		// Wraps the drop-down container view; its buttons report back through the listener below.
		menuContainer = new DropDown(this, dropcontain);
		menuContainer.setOnbuttonListener(new DropDown.OndropDownButtonListener() {

			@Override
			public void onRatusClick() {
				Intent rateintent = new Intent(Intent.ACTION_VIEW);
    			rateintent.setData(Uri
    					.parse("market://details?id="+getPackageName()));
    			startActivity(rateintent);

			}

			@Override
			public void onMoreAppClick() {
				String MARKET="market://search?q=\\ExampleStudio\\";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(MARKET));		
				startActivity(i);
			}

			@Override
			public void onFblikeClick() {
				 Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
		    	        		Uri.parse("https://www.facebook.com/examplestudio.page"));
	    			startActivity(browserIntent);	
			}

			@Override
			public void onInviteFriendsClick() {
				shareMsg("https://play.google.com/store/apps/details?id="+getPackageName());
				
				
			}

			@Override
			public void onSettingApp() {
				Intent gotoSetting=new Intent(SearchIndex.this,SettingScreen.class);
				startActivity(gotoSetting);
			}

			@Override
			public void onSearchClick() {
				Intent gotoSearch=new Intent(SearchIndex.this,SearchIndex.class);
					gotoSearch.putExtra("function", "search");
					// Closes this screen and starts a fresh one in search mode, so a search opened
					// from the favorites screen does not stack a second screen.
					finish();
					startActivity(gotoSearch);
			}
		});

		
	}

	private ArrayAdapter<String> suggestionAdapter;
	private ArrayList<String> suggestions;
	
	/**
	 * Sends the given link plus an attribution line, built from the app name resource, through the
	 * system share chooser.
	 */
	private void shareMsg (String smsBody)
	{

		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, smsBody+"\n"+"Send from:"+"\n"+getResources().getString(R.string.app_name)+" by ExampleStudio");
		startActivity(Intent.createChooser(sharingIntent, "Share via"));

	}

}
