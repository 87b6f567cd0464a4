/*
 * Lets the user pick a native and a learning language, an Arabic font size and an autoplay mode,
 * all kept in one AppSetting object that SettingDataManger loads once and stores back. Language
 * picks and autoplay changes are stored at once, while the font size stays in memory until onPause
 * stores it. Apply runs Heading_Laoding_Task, which reads headings for both language IDs from
 * SqliteHelper and, when either set is empty, fetches both from the headinglink service, parses
 * them with JsonParsingClass and saves headings and subheadings. On success it marks setup as done
 * and opens MainActivity; on failure it shows a dialog that offers Wi-Fi settings or exit. A
 * DropDown menu adds rating, sharing, search and store links.
 */
package com.Garbemex.Dictionary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralvivio.internet.JsonParsingClass;
import com.ralvivio.internet.ServiceHandler;
import com.ralvivio.objects.DropDown;
import com.ralvivio.objects.FontSize;
import com.ralvivio.objects.FontSizeDialog;
import com.ralvivio.objects.Headings;
import com.ralvivio.objects.Language;
import com.ralvivio.objects.QariSelectionDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The views registered in CLickListners all route through onClick, which switches on the view ID;
 * the dropdown button has its own listener set in onCreate.
 */
public class SettingScreen extends Activity implements View.OnClickListener {

	private TextView nativeLanguage,learninglan;
	private Button applybtn,cancel;
	private View favlayout;
	private TextView topbartext,arabic_fontSizeText;
	private View autoplay,arabic_fontSize_btn,Dropbutton,DropDowncontain;
	private CheckBox autoplaya;
	private QariSelectionDialog language_Dialog;
	private SettingDataManger datamanager;
	private AppSetting appsetting;
	private JsonParsingClass jsonParserOBJ;
	private ArrayList<Headings> heading_Array_native;
	private ArrayList<Headings> heading_Array_learn;
	private SqliteHelper db;
	private View tempbutton;
	/**
	 * Set to "Native" or "Learning" just before a language dialog opens; the dialog callback reads
	 * it to choose which pair of appsetting fields to write.
	 */
	private String Langtype;
	private ProgressDialog pDialog;
	private ServiceHandler serviceHandler;
	/**
	 * Raw service responses, the first for the native language ID and the second for the learning
	 * one; each request carries a single "LId" pair from params or params1.
	 */
	private String headinglink_response,headinglink_response1;
	private List<NameValuePair> params,params1;
	private DropDown menuContainer;
	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.settingscreen);

		AdView adview=(AdView)findViewById(R.id.adView);
		AdRequest adrequest=new AdRequest.Builder().build();
		adview.loadAd(adrequest);
		
		// The order matters: OBJCreations loads appsetting and findViews binds the views, and
		// both are read by CLickListners and setNativeLearnText.
		OBJCreations();
		findViews();
		CLickListners();
		setNativeLearnText();
		topbartext();
		// The box is checked for any stored value other than "autoplay", the same mapping
		// AutoPlaySetting applies when it toggles.
		if (appsetting.getAutoPlay().equalsIgnoreCase("autoplay")) {
			autoplaya.setChecked(false);

		} else {
			autoplaya.setChecked(true);
		}
managemydropdown();
// Bound after managemydropdown, so menuContainer already exists when a click reaches showHideMenu.
Dropbutton=findViewById(R.id.morebuttonlayout);
Dropbutton.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		menuContainer.showHideMenu();
	}
});
	}

	private void topbartext() {		
		topbartext=(TextView)findViewById(R.id.topbartext);
		 topbartext.setText("Setting Screen");
	}

	private void setNativeLearnText() {
		// Shows the stored language names; the IDs are kept separately and only used when loading
		// headings.
		nativeLanguage.setText(appsetting.getNative_Lang_Store());
		learninglan.setText(appsetting.getLearning_Lang_Selected());
		arabic_fontSizeText.setText(Integer.toString(appsetting
				.getFontSize()));
	}

	private void OBJCreations() {
		// The AppSetting loaded here is the single copy the screen edits; storeAppSetting writes
		// it back whole.
		datamanager = new SettingDataManger(this);
		appsetting = datamanager.getAppSetting();
		jsonParserOBJ = new JsonParsingClass();
		serviceHandler=new ServiceHandler(this);
		mHandler=new Handler();
		pDialog=new ProgressDialog(this);
		db = new SqliteHelper(this);

	}

	private void findViews() {
		nativeLanguage = (TextView) findViewById(R.id.nativelan);
		learninglan = (TextView) findViewById(R.id.learninglan);
		applybtn = (Button) findViewById(R.id.applybtn);
		arabic_fontSize_btn = findViewById(R.id.arabic_font_size_btn);
		arabic_fontSizeText = (TextView) findViewById(R.id.arabic_fontsizeText);
		autoplaya = (CheckBox) findViewById(R.id.autoplaya);
		autoplay = findViewById(R.id.autoplay);
		favlayout = findViewById(R.id.favlayout);
		 cancel=(Button)findViewById(R.id.cancel);
		tempbutton = findViewById(R.id.tempbutton);

	}

	private void CLickListners() {
		nativeLanguage.setOnClickListener(this);
		learninglan.setOnClickListener(this);
		applybtn.setOnClickListener(this);
		arabic_fontSize_btn.setOnClickListener(this);
		autoplay.setOnClickListener(this);
		favlayout.setOnClickListener(this);
		cancel.setOnClickListener(this);
		// The button is hidden while setup has never completed ("-1"); a successful apply stores
		// "secondtime", so it shows on later visits.
		if (appsetting.getFirstTime().equalsIgnoreCase("-1")) {
			tempbutton.setVisibility(View.INVISIBLE);
		} else {
			tempbutton.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nativelan:
			Langtype = "Native";
			language_Dialog = new QariSelectionDialog(this,"Native Language Selection");
			language_Dialog.show();
			language_Dialog
					.setOnqarilistclicklistener(new QariSelectionDialog.OnqariListclickListener() {
						@Override
						public void onqarilistclick(Language langInfo) {
							
							// Langtype is a shared field, so this branch follows whichever
							// language dialog was opened most recently.
							if (Langtype.equalsIgnoreCase("Native")) {
								appsetting.setNative_Lang_Store(langInfo
										.getLanguage_name());
								appsetting.setNativeLanID(langInfo
										.getLanguage_id());
							} else {
								appsetting.setLearning_Lang_Selected(langInfo
										.getLanguage_name());
								appsetting.setLearningLanID(langInfo
										.getLanguage_id());
							}
							// The choice is persisted before the labels are refreshed, so
							// setNativeLearnText shows the new name.
							datamanager.storeAppSetting(appsetting);
							setNativeLearnText();
							language_Dialog.dismiss();
							language_Dialog.cancel();
						}

					});
			break;
		case R.id.learninglan:
			Langtype = "Learning";
			language_Dialog = new QariSelectionDialog(this,"Learning Language Selection");
			language_Dialog.show();
			language_Dialog
					.setOnqarilistclicklistener(new QariSelectionDialog.OnqariListclickListener() {
						@Override
						public void onqarilistclick(Language langInfo) {
							if (Langtype.equalsIgnoreCase("Native")) {
								appsetting.setNative_Lang_Store(langInfo
										.getLanguage_name());
								appsetting.setNativeLanID(langInfo
										.getLanguage_id());
							} else {
								appsetting.setLearning_Lang_Selected(langInfo
										.getLanguage_name());
								appsetting.setLearningLanID(langInfo
										.getLanguage_id());
							}
							datamanager.storeAppSetting(appsetting);
							setNativeLearnText();
							language_Dialog.dismiss();
							language_Dialog.cancel();
						}
					});
			break;


		case R.id.arabic_font_size_btn:
			FontSizeDialog fontSizeDialog = new FontSizeDialog(this);
			fontSizeDialog
					.setOnFontSizelistClickListener(new FontSizeDialog.OnFontSizeListClickListener() {

						@Override
						public void onFontSizeListclick(FontSize fontsize) {
							// The new font size is only placed in the in-memory appsetting
							// here. It is written to storage in onPause or by a later
							// storeAppSetting call.
							arabic_fontSizeText.setText(Integer
									.toString(fontsize.getFontsize()));
							appsetting.setFontSize(fontsize.getFontsize());
						}
					});
			fontSizeDialog.show();
			break;

		case R.id.autoplay:
			AutoPlaySetting();
			break;
		case R.id.applybtn:
			// mHandler was made on the main thread in OBJCreations, so the task is started from
			// the main thread about 100 ms after the tap.
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// The native ID becomes id[0] and the learning ID id[1] in doInBackground.
					new Heading_Laoding_Task().execute(appsetting.getNativeLanID(),appsetting.getLearningLanID());
				}
			}, 100);
			break;
			case R.id.cancel:
           // CLEAR_TOP drops any activities above an existing MainActivity in the back stack, and
           // finish removes this screen as well.
           Intent gotomainback=new Intent(this,MainActivity.class);
           gotomainback.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
           startActivity(gotomainback);
           finish();
		
			break;
			
			case R.id.favlayout:
				
				// SearchIndex is opened with function "fav" here and with "search" from the
				// dropdown menu.
				Intent gotofav=new Intent(this,SearchIndex.class);
				gotofav.putExtra("function","fav");
				startActivity(gotofav);
				
				break;
		}

	}

	private void AutoPlaySetting() {

		// Toggles between "autoplay" and "dontplay"; any other stored value is treated as not
		// autoplay and becomes "autoplay".
		if (appsetting.getAutoPlay().equalsIgnoreCase("autoplay")) {
			appsetting.setAutoPlay("dontplay");
			autoplaya.setChecked(true);
			datamanager.storeAppSetting(appsetting);
		} else {
			appsetting.setAutoPlay("autoplay");
			autoplaya.setChecked(false);

			datamanager.storeAppSetting(appsetting);
		}
		datamanager.storeAppSetting(appsetting);

	}

	/**
	 * Runs on a background thread between a blocking progress dialog and the navigation in
	 * onPostExecute; it shares its results with the activity through the heading_Array fields.
	 */
	private class Heading_Laoding_Task extends AsyncTask<String,Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// This replaces the dialog made in OBJCreations, so pDialog always refers to the one
			// currently showing. Making it non-cancelable keeps the user on this screen until
			// onPostExecute dismisses it.
			pDialog=new ProgressDialog(SettingScreen.this);
			pDialog.setMessage("Please Wait Loading Data");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@SuppressWarnings("deprecation")
		@Override
		protected Void doInBackground(String... id) {

			try {

				// When both languages already have headings in the database, no request is made
				// and onPostExecute goes straight on to MainActivity, since neither list is null.
				heading_Array_native = db.getSpecificLanguage(appsetting
						.getNativeLanID());
				heading_Array_learn = db.getSpecificLanguage(appsetting
						.getLearningLanID());
				if (heading_Array_learn.isEmpty()
						|| heading_Array_native.isEmpty()) {
					// Both languages are fetched again even if only one was missing, since the
					// condition does not tell which list was empty.
					params=new ArrayList<NameValuePair>();
					 params.add(new BasicNameValuePair("LId",id[0] ));
					 params1=new ArrayList<NameValuePair>();
					 params1.add(new BasicNameValuePair("LId",id[1]));
					headinglink_response = serviceHandler.makeServiceCall(
							getResources().getString(R.string.headinglink),
							ServiceHandler.POST,params);
					headinglink_response1 = serviceHandler.makeServiceCall(
							getResources().getString(R.string.headinglink),
							ServiceHandler.POST,params1);
					
					
					serviceHandler=new ServiceHandler(SettingScreen.this);
					// Offline, or a response containing ServiceHandler's "!Error!" marker, skips parsing
					// and storage.
					if(serviceHandler.isOnline()&&!headinglink_response.contains("!Error!")&&!headinglink_response1.contains("!Error!")){
						


					heading_Array_native = jsonParserOBJ
	.getCompleterHeadingparsing(headinglink_response);
					heading_Array_learn = jsonParserOBJ
	.getCompleterHeadingparsing(headinglink_response1);

	// Headings are saved whether or not the parse produced any; subheadings are saved only when
	// both lists are non-empty.
	db.addHeadingDB(heading_Array_native);
	db.addHeadingDB(heading_Array_learn);
					if (!heading_Array_learn.isEmpty()&& !heading_Array_native.isEmpty()) {

						addSubheadingFunction(heading_Array_native);
						addSubheadingFunction(heading_Array_learn);
}
						}else{
							
							// Setting both lists to null is the failure signal that onPostExecute
							// checks for.
							heading_Array_native=null;
							heading_Array_learn=null;
						}
						
					
				}

			} catch (Exception e) {
				// A failure counts as nothing loaded: onPostExecute shows the network dialog.
				heading_Array_native=null;
				heading_Array_learn=null;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
pDialog.dismiss();
try{
		// Every failure path in doInBackground nulls both lists together, so this test matches
		// each one; lists that are empty but not null still count as success.
		if (heading_Array_native == null && heading_Array_learn == null) {
							runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								networkconnectioncheck();
							}
						});
}
else{
					// Marks first-time setup as done before leaving, which also changes
					// tempbutton's visibility next time CLickListners runs.
					appsetting.setFirstTime("secondtime");
					datamanager.storeAppSetting(appsetting);
					Intent gotoMainScreen = new Intent(SettingScreen.this,
							MainActivity.class);
					startActivity(gotoMainScreen);
					finish();
			
}
			
			}catch(Exception e){
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						networkconnectioncheck();
					}
				});
				
			}
		}
	}

	/**
	 * Each Headings carries its own subheading list, so this makes one addsubHeadingDB call per
	 * heading, in list order; an empty list writes nothing.
	 */
	private void addSubheadingFunction(ArrayList<Headings> temp) {
		if (!temp.isEmpty()) {
			for (int i = 0; i < temp.size(); i++) {
				db.addsubHeadingDB(temp.get(i).getSubheading_array());
			}
		}
	}
	 @SuppressLint("InlinedApi")
		private void networkconnectioncheck(){
		// The dialog cannot be cancelled with Back, so the user has to choose between retrying via
		// Wi-Fi settings and exiting.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
			      new ContextThemeWrapper(this,
			               android.R.style.Theme_Holo_Light_Dialog));

			    // set dialog message
			    alertDialogBuilder.setTitle(R.string.network_connection_check);
			    alertDialogBuilder
			            .setMessage(R.string.please_check_yournetwork_connection)
			            .setCancelable(false)		            
			            .setPositiveButton(R.string.try_again,new DialogInterface.OnClickListener() {
			                    public void onClick(final DialogInterface dialog,	int id) {				                  
			                    	// Opens the system Wi-Fi settings; the task is not started
			                    	// again here, so the user has to tap Apply once more after
			                    	// returning.
			                    	Intent connectionintent=new Intent(Settings.ACTION_WIFI_SETTINGS);
			                    	startActivity(connectionintent);
			                    	mHandler.postDelayed(new Runnable() {
										
										@Override
										public void run() {
						    				
										}
									}, 4000);
			                          
			                    }
			                  })
			                  .setNegativeButton(R.string.exit,new DialogInterface.OnClickListener() {
			                      public void onClick(final DialogInterface dialog,int id) {
			                              dialog.dismiss();
			                              dialog.cancel();
			                             // Closes only this activity; any screens below it in the
			                             // back stack stay.
			                             finish();
			                      }
			                  });
			    final AlertDialog alertDialog = alertDialogBuilder.create();
			   
			 // show it
			 alertDialog.show();
		}

		private void managemydropdown() {
			  DropDowncontain=findViewById(R.id.dropdown);
			  // DropDown is handed the container view and its callbacks; showHideMenu toggles its
			  // visibility from the button bound in onCreate.
			  menuContainer = new DropDown(SettingScreen.this,DropDowncontain);
			  menuContainer.setOnbuttonListener(new DropDown.OndropDownButtonListener() {
				  
			      @Override
			      public void onRatusClick() {
			    	  Intent rateintent = new Intent(Intent.ACTION_VIEW);
		  				// A market URI with this app's package opens its store listing.
		  				rateintent.setData(Uri.parse("market://details?id="+getPackageName()));
		  				SettingScreen.this.startActivity(rateintent);
			      }
			  
			      @Override
			      public void onMoreAppClick() {
			    	  String MARKET = "market://search?q=\\SampleStudio\\";
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(MARKET));
						startActivity(i);
			          
			      }
			      
			      @Override
			      public void onFblikeClick() {
			    	  Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/samplestudiopage"));
  				   	  startActivity(browserIntent);
			           
			      }
			      
			      @Override
			      public void onInviteFriendsClick() {
						// Shares this app's store listing link built from the package name.
						shareMsg("https://play.google.com/store/apps/details?id="+ getPackageName());
						
			}
			      @Override
			      public void onSettingApp() {
			    	  // The menu's settings entry does nothing here but show a toast, since this
			    	  // is the settings screen.
			    	  Toast.makeText(SettingScreen.this, "Already in Settting", Toast.LENGTH_LONG).show();  
			      }
			    
			      @Override
			      public void onSearchClick(){
			    	  Intent gotoSearch=new Intent(SettingScreen.this,SearchIndex.class);
		    		  gotoSearch.putExtra("function","search");
		    		  startActivity(gotoSearch);
		    		  }
			  });
			}

		private void shareMsg(String smsBody) {
			// Sends plain text through the system chooser: the given body followed by a credit
			// line that uses the app name string resource.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");	
			sharingIntent.putExtra(Intent.EXTRA_TEXT, smsBody+"\n"+"Send from:\n"+getResources().getString(R.string.app_name)	+" by SampleStudio");
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
		}
		@Override
		protected void onPause() {
			super.onPause();
			// Saving on pause makes sure changes kept only in memory, such as the font size,
			// are persisted when the screen is left.
			datamanager.storeAppSetting(appsetting);
		}
	
	
	
}
