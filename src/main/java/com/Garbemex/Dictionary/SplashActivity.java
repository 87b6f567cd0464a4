/*
 * Shows the splash layout, refreshes the stored promoted-apps list in the background, and after a
 * two-second delay either downloads the language list when online or falls back to languages
 * already in the database. Once languages are available, changActivity picks the next screen from
 * the stored first-time setting. With no languages and no usable network, a dialog offers a retry
 * or an exit. OBJCreations must run before either task or the delayed runnable, since all of them
 * use the helper objects it creates. lang_Array is shared by the download task, the offline path
 * and the dialog, and null in it marks a failed download.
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

import com.Garbemex.database.PromotedApps;
import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.ralvivio.internet.JsonParsingClass;
import com.ralvivio.internet.ServiceHandler;
import com.ralvivio.objects.Language;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends Activity implements View.OnClickListener {

	private View touchtoplay;
	private Handler mHandler;
	private AppSetting appsetting;
	private SettingDataManger datamanager;
	private SqliteHelper db;
	private ArrayList<Language> lang_Array;
	private JsonParsingClass jsonOBJClass;
	private ProgressDialog pDialog;
	private ServiceHandler service_handler;
	private String language_response;
	// Promoted Ads Values
	private ArrayList<PromotedApps> promoted_apps_list;
	/**
	 * Static field set from a string resource in OBJCreations and read by the promoted-apps
	 * background task.
	 */
	private static String urlsetting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		OBJCreations();
		// The promoted-apps task starts at once and runs independently of the language loading;
		// neither waits for the other.
		new Loading_promoted_Apps().execute();
		// The network check happens only when the 2000 ms delay ends, so the splash stays visible
		// at least that long before routing.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				jsonOBJClass = new JsonParsingClass();
				if (service_handler.isOnline()) {
					new Loading_Languages().execute();
				} else {
					// Offline, a non-empty cached language list is enough to continue, and the
					// current settings are saved before leaving; an empty cache leads to the
					// network dialog instead.
					lang_Array = db.getlanguageDB();
					if (!lang_Array.isEmpty()) {
						datamanager.storeAppSetting(appsetting);
						changActivity(appsetting.getFirstTime());
					} else {
						networkconnectioncheck();
					}
				}
			}
		}, 2000);
	}

	@SuppressWarnings("deprecation")
	private void OBJCreations() {
		// appsetting is the settings snapshot loaded by SettingDataManger; it is later passed back
		// to storeAppSetting and read by changActivity.
		lang_Array = new ArrayList<Language>();
		datamanager = new SettingDataManger(this);
		appsetting = datamanager.getAppSetting();
		mHandler = new Handler();
		db = new SqliteHelper(this);
		promoted_apps_list = new ArrayList<PromotedApps>();
		service_handler = new ServiceHandler(this);
		urlsetting = getString(R.string.promoted_apps_link);
		touchtoplay = findViewById(R.id.touchtoplay);
		touchtoplay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Removes any pending changeAct posting from mHandler before the browser is opened.
		mHandler.removeCallbacks(changeAct);
		if (v == touchtoplay) {
			// Disabling the view stops repeated taps from starting several browser intents.
			touchtoplay.setClickable(false);
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://www.facebook.com/sample.developer.page"));
			startActivity(browserIntent);
		}

	}

	/**
	 * Opens MainActivity and finishes the splash, so Back does not return to it.
	 */
	private Runnable changeAct = new Runnable() {
		@Override
		public void run() {
			Intent intent = new Intent(SplashActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		}
	};

	/**
	 * Downloads the language list, stores it in the database and then leaves the splash; an
	 * "!Error!" response from ServiceHandler, or a failure while loading, sets lang_Array to null
	 * so onPostExecute shows the network dialog.
	 */
	private class Loading_Languages extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(SplashActivity.this);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				// A response containing ServiceHandler's "!Error!" marker anywhere counts as failure.
				language_response = service_handler.makeServiceCall(getResources().getString(R.string.language_link),ServiceHandler.GET);
				if (!language_response.contains("!Error!")) {
					jsonOBJClass = new JsonParsingClass();
					lang_Array = jsonOBJClass.getLanguageDataparser(language_response);
					ArrayList<Language> checking_Array = db.getlanguageDB();
					// Inserts on the first download and updates when the table already has rows,
					// so the language table is not filled a second time.
					if (checking_Array.isEmpty()) {
						db.addLanguageDB(lang_Array);
					} else {
						db.updateLanguageTable(lang_Array);
					}
				} else {
					lang_Array = null;
				}
			} catch (Exception e) {
				// A failure counts as no languages: onPostExecute shows the network dialog and stays.
				lang_Array = null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pDialog.cancel();
			pDialog.dismiss();
			try {
				// Only null counts as failure here; a non-null list, even an empty one from the
				// parser, moves on to the next screen.
				if (lang_Array == null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							networkconnectioncheck();
						}
					});
				} else {
					changActivity(appsetting.getFirstTime());
				}
			} catch (Exception e) {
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
	 * Routes by the stored first-time value: "-1", compared ignoring case, opens SettingScreen and
	 * any other value opens MainActivity; both branches finish the splash.
	 */
	private void changActivity(String decidewheretogo) {
		if (decidewheretogo.equalsIgnoreCase("-1")) {
			Intent movetonext = new Intent(this, SettingScreen.class);
			startActivity(movetonext);
			finish();
		} else {
			Intent movetonext = new Intent(this, MainActivity.class);
			startActivity(movetonext);
			finish();
		}
	}

	@SuppressLint("InlinedApi")
	private void networkconnectioncheck() {
		// The dialog is built as non-cancelable, so the user has to choose retry or exit.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				new ContextThemeWrapper(SplashActivity.this,
						android.R.style.Theme_Holo_Light_Dialog));
		alertDialogBuilder.setTitle(R.string.network_connection_check);
		alertDialogBuilder.setMessage(R.string.please_check_yournetwork_connection).setCancelable(false)
				.setPositiveButton(R.string.try_again,new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// Retry opens Wi-Fi settings and then checks the cache again; if
								// it is still empty and the device is online, the download is
								// retried after 4000 ms, otherwise this dialog is shown again.
								Intent connectionintent = new Intent(Settings.ACTION_WIFI_SETTINGS);
								startActivity(connectionintent);
								lang_Array = db.getlanguageDB();
								if (!lang_Array.isEmpty()) {
									changActivity(appsetting.getFirstTime());
								} else {
									if (service_handler.isOnline()) {
										mHandler.postDelayed( new Runnable() {
													@Override
													public void run() {
														new Loading_Languages().execute();
													}
												}, 4000);

									} else {
										networkconnectioncheck();
									}
								}

							}
						})

				.setNegativeButton(R.string.exit,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						dialog.cancel();
						// Exit finishes the splash without opening any other screen.
						finish();
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Async task class to get json by making HTTP call
	 * */
	private class Loading_promoted_Apps extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			System.out.println("in background");
			try {
				System.out.println("url is in background=" + urlsetting);
				// The response is parsed as a JSON array of objects with the keys read below; any
				// exception ends the loop and keeps the items added up to that point.
				String json_string = service_handler.makeServiceCall(urlsetting,ServiceHandler.GET);
				System.out.println("json string in thread="+ json_string);
				JSONArray jsonArray = new JSONArray(json_string);
				System.out.println("json array size=" + jsonArray.length());
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonobject = jsonArray.getJSONObject(i);
					PromotedApps apps = new PromotedApps();
					apps.setId(jsonobject.getInt("Id"));
					apps.setApp_name(jsonobject.getString("App_Name"));
					apps.setPacakge_name(jsonobject.getString("App_Package_Name"));
					apps.setImage_path(jsonobject.getString("App_Image"));
					apps.setApp_priority(jsonobject.getInt("App_Priority"));
					apps.setApp_type(jsonobject.getString("App_Type"));
					apps.setMore_apps_link(jsonobject.getString("More_Apps_Link"));
					promoted_apps_list.add(apps);
				}
			} catch (Exception e) {
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Replaces the stored promoted apps with this run's list: existing rows are deleted
			// first, then the collected items are added.
			db.delete_all_promoted_apps();
			db.addPromotedAppsData(promoted_apps_list);
		}
	}

}
