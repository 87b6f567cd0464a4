/*
 * Shows the dictionary's list of headings in the user's native language, and opens a sub-heading
 * screen when a heading is tapped, after saving it as a bookmark. Around the list it adds banner
 * and interstitial ads, analytics, a drop-down menu and a rate-and-exit flow. onCreate builds
 * everything in a set order: settings and database first, then views, listeners, the list adapter,
 * analytics, a random promoted app whose image loads in the background, the drop-down and the
 * title bar. The settings object is shared by the list, the rate dialog and the exit dialog, and
 * each of them stores it back after changing it. The promoted app's package name, more-apps link
 * and bitmap are set by Getting_Promoted_App_Data and LoadImage, and the exit dialog reads them
 * later.
 */
package com.Garbemex.Dictionary;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.adapters.HeadingAdapters;
import com.Garbemex.database.PromotedApps;
import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ralvivio.objects.DropDown;
import com.ralvivio.objects.DropDown.OndropDownButtonListener;
import com.ralvivio.objects.Headings;
import com.ralvivio.objects.Language;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends Activity implements OnClickListener,
		OnItemClickListener {

	private ListView heading_list;
	private HeadingAdapters heading_Adapter;
	/**
	 * Both lists are read with the same tap position in onItemClick, so their entries must line up
	 * one for one across the two languages.
	 */
	private ArrayList<Headings> heading_Array, learnHeading_Array;
	private View favlayout;
	private SqliteHelper db;
	private AppSetting appsetting;
	private SettingDataManger datamanager;

	/**
	 * Compared without regard to case against the stored show-dialog setting. When they match,
	 * back presses skip the rate dialog.
	 */
	private String notShowDialogString = "DontShow";
	/**
	 * Starts as anything other than "show", so the first back press in a session opens the rate
	 * dialog. Any button in that dialog sets this to "show", so the next back press opens the exit
	 * dialog.
	 */
	private String showexitdialogstring = "abc";

	private InterstitialAd interstitialAd;

	// PROMOTING APPS
	private ArrayList<PromotedApps> promoted_apps_list;
	private ImageView img;
	private ProgressDialog pDialog;
	private String image_url;
	private Bitmap bitmap;
	private File cachedir;
	private String package_name_for_Rate;
	private TextView topbartext;
	private String link_more_apps;

	private DropDown menuContainer;
	private View DropDowncontain;
	private View Dropbutton;

	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.mainscreen);

		AdView adview = (AdView) this.findViewById(R.id.adView);
		AdRequest adrequest = new AdRequest.Builder().build();

		adview.loadAd(adrequest);

		// interstatial ad

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AD_UNIT_ID);

		// create request for ad
		AdRequest adRequest = new AdRequest.Builder().build();
		// The interstitial is only requested here. onResume shows it once it has loaded.
		interstitialAd.loadAd(adRequest);

		// Must run first, because the adapter and title-bar steps below read the db and appsetting
		// fields it sets.
		OBjectsCreations();
		AccessViews();
		CLickListners();

		ListAdapters();

		analyzer();

		// Guards the random draw: Random.nextInt(0) throws, so with no promoted apps no image is
		// loaded and bitmap stays null.
		if (promoted_apps_list.size() > 0) {

			Getting_Promoted_App_Data();
		}

		managemydropdown();

		topbartext();

		Dropbutton = findViewById(R.id.morebuttonlayout);

		Dropbutton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// menuContainer is created in managemydropdown above, so this click handler and
				// onPause depend on that call having run.
				menuContainer.showHideMenu();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}

	}

	private void topbartext() {
		Language nativelangOBJ = db.getSpecificLanguageTable(appsetting
				.getNativeLanID());

		topbartext = (TextView) findViewById(R.id.topbartext);
		Language learninglanOBJ = db.getSpecificLanguageTable(appsetting
				.getLearningLanID());

		// Joins the two language names with a hyphen, for example "English" and "Spanish" give
		// "English-Spanish".
		topbartext.setText(nativelangOBJ.getLanguage_name() + "-"
				+ learninglanOBJ.getLanguage_name());

	}

	private void OBjectsCreations() {
		datamanager = new SettingDataManger(MainActivity.this);
		appsetting = datamanager.getAppSetting();
		db = new SqliteHelper(MainActivity.this);

		// promoting apps create
		promoted_apps_list = db.getPromotedAppsData();

		// Base link only. Getting_Promoted_App_Data appends the chosen app's image path to it.
		image_url = getString(R.string.promoted_image_link);

	}

	private void AccessViews() {
		heading_list = (ListView) findViewById(R.id.headinglist);
		favlayout = findViewById(R.id.favlayout);

	}

	private void CLickListners() {
		heading_list.setOnItemClickListener(this);
		favlayout.setOnClickListener(this);
	}

	private void ListAdapters() {
		learnHeading_Array = db.getSpecificLanguage(appsetting
				.getLearningLanID());
		// The adapter shows the native-language headings. The learning-language list is kept only
		// for its bookmark ids.
		heading_Array = db.getSpecificLanguage(appsetting.getNativeLanID());

		heading_Adapter = new HeadingAdapters(MainActivity.this, heading_Array);
		heading_list.setAdapter(heading_Adapter);
	}

	@Override
	public void onBackPressed() {

		// to manage the showing of exit and rate us

		if (!notShowDialogString.equalsIgnoreCase(appsetting.getShowdialog())) {
			// the rate dialog has not been turned off yet

			if (showexitdialogstring.equalsIgnoreCase("show")) {

				// Deletes the cached promoted image before the exit dialog opens. The dialog still
				// shows the in-memory bitmap, but the next LoadImage run finds no file and
				// downloads again.
				File f = new File(cachedir, package_name_for_Rate + "image.jpg");
				if (f.exists())

					f.delete();

				showExitDialog();

			} else {
				customrateDialog();
			}

		} else {
			// the rate dialog is turned off, go straight to the exit dialog

			File f = new File(cachedir, package_name_for_Rate + "image.jpg");
			if (f.exists())

				f.delete();

			showExitDialog();
		}

	}

	private void customrateDialog() {

		final Dialog localDialog = new Dialog(MainActivity.this);
		localDialog.setCancelable(false);
		localDialog.setContentView(R.layout.custom_rate);
		localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		Button later, never, rateapp;

		later = (Button) localDialog.findViewById(R.id.later);
		never = (Button) localDialog.findViewById(R.id.never);
		rateapp = (Button) localDialog.findViewById(R.id.rateapp);

		later.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Any value other than "DontShow" keeps the rate flow active, so "Later" only
				// moves this session on to the exit dialog.
				appsetting.setShowdialog("ShowDialog");
				datamanager.storeAppSetting(appsetting);

				showexitdialogstring = "show";

				localDialog.cancel();
				localDialog.dismiss();

			}
		});

		never.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				appsetting.setShowdialog("DontShow");
				// This answer makes the exit button store "DontShow", so the rate dialog stays off
				// after exit.
				appsetting.setRateAnswer("faltu");
				datamanager.storeAppSetting(appsetting);

				showexitdialogstring = "show";

				localDialog.cancel();
				localDialog.dismiss();

			}
		});
		rateapp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				appsetting.setShowdialog("DontShow");
				appsetting.setRateAnswer("faltu");
				datamanager.storeAppSetting(appsetting);

				showexitdialogstring = "show";

				Intent rateintent = new Intent(Intent.ACTION_VIEW);
				rateintent.setData(Uri
						.parse("market://details?id=" + getPackageName()));
				startActivity(rateintent);

				localDialog.cancel();
				localDialog.dismiss();

			}
		});

		localDialog.show();
	}

	private void showExitDialog() {

		final Dialog localDialog = new Dialog(MainActivity.this);
		localDialog.setCancelable(false);
		localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		localDialog.setContentView(R.layout.decorated_exit_dialog);

		img = (ImageView) localDialog.findViewById(R.id.img_downloaded);
		Button but_exit = (Button) localDialog
				.findViewById(R.id.ExitDialog_Exit_btn);
		Button but_return = (Button) localDialog
				.findViewById(R.id.ExitDialog_return_btn);
		Button but_more_app = (Button) localDialog.findViewById(R.id.More_apps);

		// Uses whatever LoadImage has decoded so far. If loading failed or has not finished,
		// bitmap is null and the view shows no image.
		img.setImageBitmap(bitmap);
		img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent rateintent = new Intent(Intent.ACTION_VIEW);
				rateintent.setData(Uri.parse("market://details?id="
						+ package_name_for_Rate));

				startActivity(rateintent);

			}
		});

		but_return.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				localDialog.cancel();
				localDialog.dismiss();

			}
		});

		but_exit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				localDialog.cancel();
				localDialog.dismiss();

				// A rate answer of "faltu", set by "Never" or "Rate", turns the rate dialog off
				// for good. Any other answer re-enables it.
				if (appsetting.getRateAnswer().equalsIgnoreCase("faltu")) {

					appsetting.setShowdialog("DontShow");
				} else {
					appsetting.setShowdialog("showDialog");
				}

				datamanager.storeAppSetting(appsetting);

				// Sends the user to the home screen first, then clears the task above
				// SplashActivity and finishes this activity.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

				Intent clearTopIntent = new Intent(MainActivity.this,
						SplashActivity.class);
				clearTopIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(clearTopIntent);

				finish();

			}
		});
		but_more_app.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// In Java source each "\\" is one backslash, so the store search text is the link
				// wrapped in single backslashes.
				String MARKET = "market://search?q=\\" + link_more_apps + "\\";

				System.out.println("string market=" + MARKET);

				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(MARKET));
				startActivity(i);

			}
		});

		localDialog.show();

	}

	// Code for Loading promoted Images

	// rest of the code is in the LoadImage class

	public void Getting_Promoted_App_Data() {

		Random ran = new Random();
		// Picks a random index in [0, size). Entries with id 39 are skipped by calling this method
		// again to draw another index.
		int x = ran.nextInt(promoted_apps_list.size());

		if (promoted_apps_list.get(x).getId() == 39) {

			Getting_Promoted_App_Data();

		} else {

			// Appends to the field, so the URL is the base link plus one image path as long as
			// this branch runs once per activity.
			image_url = image_url + promoted_apps_list.get(x).getImage_path();
			package_name_for_Rate = promoted_apps_list.get(x)
					.getPacakge_name();

			link_more_apps = promoted_apps_list.get(x).getMore_apps_link();

			System.out.println("image url=" + image_url);
			new LoadImage().execute(image_url);
		}

	}

	/**
	 * Fetches the promoted app's image, from the cache directory if a file exists there and from
	 * the network otherwise. The result is placed in the shared bitmap field.
	 */
	private class LoadImage extends AsyncTask<String, String, Bitmap> {

		/**
		 * Before starting background thread prepare the (hidden) progress
		 * dialog and the cache directory
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MainActivity.this);
			pDialog.setMessage("Loading ...");
			pDialog.hide();
			// cachedir must be set here, on the UI thread, before doInBackground builds the cache
			// file path from it.
			CreateDir();
		}

		/**
		 * getting Bitmap from cache or URL
		 * */
		@Override
		protected Bitmap doInBackground(String... args) {

			// check for a previously cached image first

			File f = new File(cachedir, package_name_for_Rate + "image.jpg");
			System.out.println("cachedir path=" + f.getPath());
			// A cached file takes precedence over the URL. It is named after the promoted app, so
			// the image shown is always the one whose store page a tap opens.
			bitmap = BitmapFactory.decodeFile(f.getPath());

			if (bitmap != null) {

				return bitmap;

			}

			else {

				try {
					// Any failure to open, decode or write is caught and printed, and bitmap keeps
					// whatever value it had, possibly null.
					InputStream in = (InputStream) new URL(args[0]).getContent();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// storing file in cache dir
					writeFile(bitmap, f);

				} catch (Exception e) {
					e.printStackTrace();
				}
				return bitmap;
			}

		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(Bitmap image) {

			if (image != null) {
				// Both branches only dismiss the progress dialog, which was hidden in onPreExecute
				// and never shown.
				pDialog.dismiss();

			} else {

				pDialog.dismiss();

			}
		}

	}

	private void writeFile(Bitmap bmp, File f) {
		FileOutputStream out = null;

		try {
			out = new FileOutputStream(f);
			// Writes the bitmap in PNG format, even though the file name ends in .jpg.
			// BitmapFactory.decodeFile detects the real format, so the cache read still works.
			bmp.compress(Bitmap.CompressFormat.PNG, 80, out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					// A failure on close is ignored, because the bitmap has already been written
					// or the error already printed.
					out.close();
				} catch (Exception ex1) {
				}
			}
		}

	}

	/**
	 * Uses a PromotedApps folder on external storage when it is mounted, and the app's private
	 * cache otherwise. The folder is created if it is missing, and the mkdirs result is not
	 * checked.
	 */
	public void CreateDir() {
		System.out.println("In Create directory");

		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			// We have external storage
			File sdDir = android.os.Environment.getExternalStorageDirectory();
			cachedir = new File(sdDir, "PromotedApps");

		} else {
			cachedir = getCacheDir();
			System.out.println("In check of getting cache dir");
		}

		if (!cachedir.exists()) {
			cachedir.mkdirs();
			System.out.println("making directory");

		}

	}

	// End Code For Loading Promoting Images.

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.favlayout:
			// SearchIndex is shared with the menu's search action. The "function" extra tells it
			// whether to show favourites ("fav") or search ("search").
			Intent gotofav = new Intent(MainActivity.this, SearchIndex.class);
			gotofav.putExtra("function", "fav");
			startActivity(gotofav);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onPause() {

		super.onPause();

		// Redraws the list so that bookmark changes made in this screen appear when the user
		// returns.
		heading_Adapter.notifyDataSetChanged();
		menuContainer.hideMenu();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Stores bookmark ids for both languages at the same position. The native id is also
		// parsed to an int, which throws if it is not numeric.
		appsetting.setBookMark_heading(heading_Array.get(position)
				.getHeading_id());

		appsetting.setLearning_bookmark_heading(learnHeading_Array
				.get(position).getHeading_id());
		datamanager.setHeadingBookmark(Integer.parseInt(heading_Array.get(position)
				.getHeading_id()));
		datamanager.storeAppSetting(appsetting);
		heading_Adapter.notifyDataSetChanged();
		Intent gotoSubHeading = new Intent(MainActivity.this,
				SubHeadingScreen.class);

		// The sub-heading screen gets the tapped heading's category under the "headingforword"
		// key.
		gotoSubHeading.putExtra("headingforword", heading_Array.get(position)
				.getCategory_heading());
		startActivity(gotoSubHeading);

	}

	private void shareMsg(String smsBody) {

		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
		// The shared text is the given body, followed by the app name from resources and the
		// publisher signature.
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, smsBody
				+ "\nSend from:\n" + getResources().getString(R.string.app_name)
				+ " by SamplePublisher");
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

	private void managemydropdown() {

		DropDowncontain = findViewById(R.id.dropdown);

		// DropDown wraps the dropdown view. Each callback below handles one menu action and starts
		// the matching screen or store, web or share intent.
		menuContainer = new DropDown(MainActivity.this, DropDowncontain);
		menuContainer
				.setOnbuttonListener(new OndropDownButtonListener() {

					@Override
					public void onSettingApp() {
                         
						Intent gotoSetting=new Intent(MainActivity.this,
								SettingScreen.class);
						startActivity(gotoSetting);
						
					}

					@Override
					public void onSearchClick() {

						Intent gotosearch = new Intent(MainActivity.this,
								SearchIndex.class);
						gotosearch.putExtra("function", "search");
						startActivity(gotosearch);
					}

					@Override
					public void onRatusClick() {

						Intent rateintent = new Intent(Intent.ACTION_VIEW);
						rateintent.setData(Uri.parse("market://details?id="
								+ getPackageName()));
						startActivity(rateintent);
					}

					@Override
					public void onMoreAppClick() {

						String MARKET = "market://search?q=\\SamplePublisher\\";

						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(MARKET));
						startActivity(i);

					}

					@Override
					public void onInviteFriendsClick() {
						shareMsg("https://play.google.com/store/apps/details?id="
								+ getPackageName());

					}

					@Override
					public void onFblikeClick() {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://www.facebook.com/samplepublisher"));
						startActivity(browserIntent);
					}
				});

	}

	private void analyzer() {

		// The tracker is built from the XML config. Each onCreate sends one screen view and two
		// fixed UX click events.
		Tracker t = GoogleAnalytics.getInstance(getApplicationContext())
				.newTracker(R.xml.tracker_config);

		t.setScreenName("MainActivity");
		t.enableAdvertisingIdCollection(true);

		t.send(new HitBuilders.AppViewBuilder().build());
		// Build and send an Event.
		t.send(new HitBuilders.EventBuilder().setCategory("UX")
				.setAction("click").setLabel("someButtonName").build());
		t.send(new HitBuilders.EventBuilder().setCategory("UX")
				.setAction("click").setLabel("somePopupAction").build());
	}

}
