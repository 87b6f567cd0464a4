/*
 * Offers to download the audio pack for the current learning language. The constructor sets up a
 * title-less, transparent, animated window, finds and wires the three buttons, then creates the
 * settings, database and downloader objects and applies the saved font size to both word views.
 * The download button looks up the learning language's record and starts a zip download only when
 * its link contains ".zip". On success the dialog cancels itself, on error it stays open and shows
 * a toast. The cross and later buttons just cancel.
 */
package com.Garbemex.Dictionary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.Garbemex.zipDownloadingUtils.ZipDownloader;
import com.Garbemex.zipDownloadingUtils.ZipDownloader.OnCompleteZipDownloading;
import com.ralvivio.objects.Language;

public class AudioDialog extends Dialog implements OnClickListener{

	
	private Context mContext;
	private Button audio_dialog_later,audio_dialog_download;
	private ImageView dialog_cross_btn;
	private AppSetting appsetting;
	private SqliteHelper db;
	private SettingDataManger datamanager;
	private ZipDownloader zipDownloader;
	
	public AudioDialog(Context context) {
    
		super(context);

		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features requested once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.audiodialog);
		
		mContext=context;
		
		AccessViews();
		setclicks();
		OBjectsCreations();

	}

	private void OBjectsCreations() {

		datamanager=new SettingDataManger(mContext);
		// The settings are read once here, so a font size or learning language changed while the
		// dialog is open is not picked up until a new AudioDialog is built.
		appsetting =datamanager.getAppSetting();
		
		db=new SqliteHelper(mContext);
		
		zipDownloader=new ZipDownloader(mContext);
		
		TextView native_sub_heading_word = (TextView) findViewById(R.id.native_sub_heading_word);
		TextView detail_dialog_learning_word = (TextView) findViewById(R.id.detail_dialog_learning_word);
		
		native_sub_heading_word.setTextSize(appsetting.getFontSize());
		detail_dialog_learning_word.setTextSize(appsetting.getFontSize());
	}

	private void AccessViews() {

		audio_dialog_later=(Button) findViewById(R.id.audio_dialog_later);
		audio_dialog_download=(Button) findViewById(R.id.audio_dialog_download);
		
		dialog_cross_btn=(ImageView) findViewById(R.id.detail_dialog_cross_btn);
	}

	private void setclicks() {
		
		dialog_cross_btn.setOnClickListener(this);
		audio_dialog_download.setOnClickListener(this);
		audio_dialog_later.setOnClickListener(this);
		
	}


	@Override
	public void onClick(View v) {

		switch(v.getId())
		{
		case R.id.detail_dialog_cross_btn:
			this.cancel();
			break;
		
		case R.id.audio_dialog_download:
			Language langOBJ=db.getSpecificLanguageTable(appsetting.getLearningLanID());
			// A link such as "x.zip" is downloaded, and any link without ".zip" only shows the
			// toast.
			if(langOBJ.getLanguage_link().contains(".zip"))
			{
				downloadLanguageAudio(langOBJ);
			}
			else
			{
				Toast.makeText(mContext, "unable to find audio files", Toast.LENGTH_LONG).show();
			}
			break;
		
		case R.id.audio_dialog_later:
			this.cancel();
			break;
		}
	}



	private void downloadLanguageAudio(Language LangOBJ) 
	{	
		zipDownloader.setProgressDialogMsg("please wait audio files are downloading");
		// The full URL is the audio_link string resource with the language's link appended as is,
		// with no separator added between them.
		zipDownloader.StartDownloading(mContext.getResources().getString(R.string.audio_link)+LangOBJ.getLanguage_link(),false);
		
		
		// Success closes the dialog, while an error keeps it open so the user can try again or
		// choose later.
		zipDownloader.setOnCompleteDownloading(new OnCompleteZipDownloading() {
			
			@Override
			public void onError(String error) {
				Toast.makeText(mContext, " Error Occurs During Audio Downling "+error, Toast.LENGTH_LONG).show();
			}
			
			@Override
			public void onCompleteSuccessfuly() {
				AudioDialog.this.cancel();
			}
		});
  	}
}
