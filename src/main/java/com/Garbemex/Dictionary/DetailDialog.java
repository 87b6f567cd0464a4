/*
 * Shows one word pair at a time, the native word above its learning-language counterpart, and lets
 * the user step through a list, play the learning word's audio, share the pair and toggle its
 * favourite mark. The constructor inflates the layout, wires the views and creates the shared
 * MediaPlayer. It then loads two index-aligned lists, the bookmarked heading's words in "search"
 * mode or filtered favourites otherwise, and jumps to the bookmarked entry. currentPosition
 * indexes both lists at once, and the playingstate and restart strings carry the play state shared
 * by SetTextToView, AudioWorking and the completion listeners.
 */
package com.Garbemex.Dictionary;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;
import com.Garbemex.zipDownloadingUtils.ZipDownloader;
import com.ralvivio.objects.Language;
import com.ralvivio.objects.SubHeadings;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class DetailDialog extends Dialog implements OnClickListener{

	private AudioDialog audio_dialog;
	private Context mContext;
	private ImageView dialog_share_btn;
	private ImageView dialog_prev_btn;
	private ImageView detail_dialog_play_icon;
	private ImageView dialog_next_btn;
	private ImageView dialog_fav_btn;
	private ImageView dialog_cross_btn;
	private TextView native_sub_heading_word;
	private TextView detail_dialog_learning_word;
	private SqliteHelper db;
	private ArrayList<SubHeadings>learning_subHeading_Array;
	private ArrayList<SubHeadings>sub_heading_array;
	private SettingDataManger datamanager;
	private AppSetting appsetting;
	private int currentPosition=0;
	private MediaPlayer player;
	private ArrayList<SubHeadings> array_language_for_size;
	private FileInputStream inputstream;
	private FileDescriptor fid;
	/**
	 * playingstate is "notplaying", "pausestate" (playing, next press pauses) or "gotoelse"
	 * (paused, next press resumes), and restart is "restart" only when the next press must load
	 * the file afresh, otherwise "thuss".
	 */
	private String playingstate="notplaying";
	private String restart="restart";
	private ZipDownloader zipDownloader;
	private String SDCARD_PATH;
	private Language langOBJforLanAudio;
	private File audfile;
	/**
	 * Mode string: "search" uses the bookmarked heading's words and bookmark, and any other value
	 * uses the favourites list.
	 */
	private String function;

	public DetailDialog(Context context,String currentfunction) {

		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.detaildialog);
		function=currentfunction;
		
		mContext=context;
		
		// The order matters: setclicks creates the player that SetTextToView stops, and
		// OBjectsCreations reads function, set just above, to pick which lists to load.
		AccessViews();
		setclicks();
		OBjectsCreations();
		
		if(function.equalsIgnoreCase("search"))
		{
			// If no bookmark matches, currentPosition ends equal to the list size and nothing is
			// shown; share, play and fav then do nothing.
			for(currentPosition=0;currentPosition<sub_heading_array.size();currentPosition++)
			{
				if(sub_heading_array.get(currentPosition).getSubheading_id().equals(appsetting.getBookMark_subheading()))
				{
					SetTextToView();
					break;
				}
			}
		}
		else
		{
			for(currentPosition=0;currentPosition<sub_heading_array.size();currentPosition++)
			{
				if(sub_heading_array.get(currentPosition).getSubheading_id().equals(appsetting.getFavbookmark()))
				{
				 SetTextToView();
				 break;
				}
			}
		}
		
	}

	
	/**
	 * Reloads the learning language's record and entry count, resets playback, may start audio,
	 * updates bookmarks in search mode, then fills both words and the favourite image.
	 */
	private void SetTextToView() {
		
		array_language_for_size = db.getLearningSpecificSubheading(appsetting.getLearningLanID());
     	langOBJforLanAudio=db.getSpecificLanguageTable(appsetting.getLearningLanID());
		
     	detail_dialog_play_icon.setBackgroundResource(R.drawable.dialog_play_btn);
   	    // Stop then reset returns the player to idle so a new data source can be set, and with the
   	    // strings back to "notplaying"/"restart" the next play press loads this word's file
   	    // instead of resuming the previous one.
   	    player.stop();
		player.reset();
		playingstate="notplaying";
		restart="restart";
		
	    // Playback starts here only under the AutoPlay check and when isLanguageAudioPresent,
	    // given the learning language's entry count and name, reports the files as present.
	    if(!appsetting.getAutoPlay().equalsIgnoreCase("autoplay")&&zipDownloader.isLanguageAudioPresent(array_language_for_size.size(),langOBJforLanAudio.getLanguage_name()))
		{
	    	playingstate="notplaying";
			restart="restart";
			// The path is the SDcardPath folder plus the entry's audio file name, with every space
			// removed from the whole string, so language "New Lang" and file "a b.mp3" give
			// ".../.MultiLanguageDic/NewLang/ab.mp3".
			String finalPath=SDcardPath(langOBJforLanAudio.getLanguage_name());
			finalPath+=learning_subHeading_Array.get(currentPosition).getSubheading_audio();
			finalPath=finalPath.replaceAll(" ", "");
			AudioWorking(finalPath);
			detail_dialog_play_icon.setBackgroundResource(R.drawable.pause_press);
		}
		
	    if(function.equalsIgnoreCase("search"))
	    {
	    	// In search mode each word shown, including via previous and next, is written back as
	    	// both the native and the learning subheading bookmark in appsetting.
	    	appsetting.setBookMark_subheading(sub_heading_array.get(currentPosition).getSubheading_id());
		    appsetting.setLearning_bookmark_subheading(learning_subHeading_Array.get(currentPosition).getSubheading_id());
	    }
	    
		native_sub_heading_word.setText(sub_heading_array.get(currentPosition).getSubheading_name());
		detail_dialog_learning_word.setText(learning_subHeading_Array.get(currentPosition).getSubheading_name());
		
		// The fav image is shown only when both the native check and the learning check return
		// "0", and any other result from either shows the unfav image.
		if(db.checkFav(sub_heading_array.get(currentPosition).getSubheading_id(),sub_heading_array.get(currentPosition).getLanguage_id_subheading()).equalsIgnoreCase("0")  && db.checklearnfav(learning_subHeading_Array.get(currentPosition).getSubheading_id(), appsetting.getLearningLanID()).equalsIgnoreCase("0"))
		{
			dialog_fav_btn.setBackgroundResource(R.drawable.dialog_fav_btn);
		}
		else
		{
			dialog_fav_btn.setBackgroundResource(R.drawable.dialog_unfav_btn);
		}
		setTextSize();
		
	}
	
	
	private void setTextSize() {
		native_sub_heading_word.setTextSize(appsetting.getFontSize());
		detail_dialog_learning_word.setTextSize(appsetting.getFontSize());
	}


	/**
	 * true steps forward, false back, and currentPosition stays within 0 to size-1 with a toast at
	 * each end. When nothing matched, currentPosition equals size, so with 5 entries next toasts
	 * (5 < 4 fails) while previous moves to 4 and shows the last pair.
	 */
	private void PrevNextButtonClick(Boolean checkValue) {
		
		if(checkValue)
		{
			if(currentPosition<sub_heading_array.size()-1)
			{
				currentPosition++;
				SetTextToView();
			}
			else
			{
				Toast.makeText(mContext, mContext.getResources().getString(R.string.move_forward),Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			if(currentPosition>0)
			{
				currentPosition--;
				SetTextToView();
			}
			else
			{
				Toast.makeText(mContext,mContext.getResources().getString(R.string.move_backword),Toast.LENGTH_SHORT).show();
			}
		}
	 }

	
	private void toggleFavorite()
	 {
		 // Both sides are toggled, but the button image follows only the native result: "0" shows
		 // unfav, "fav" shows fav, and any other value leaves the image unchanged.
		 String val = db.markFavUnfav(sub_heading_array.get(currentPosition).getSubheading_id(),appsetting.getNativeLanID(),appsetting.getLearningLanID());
		
		 db.markunmarklearn(learning_subHeading_Array.get(currentPosition).getSubheading_id(), learning_subHeading_Array.get(currentPosition).getLanguage_id_subheading());
		 if(val.equalsIgnoreCase("0"))
		 {
			 dialog_fav_btn.setBackgroundResource(R.drawable.dialog_unfav_btn);
		 }
		 else if(val.equalsIgnoreCase("fav"))
		 {
			 dialog_fav_btn.setBackgroundResource(R.drawable.dialog_fav_btn);
		 }
		 
	 }


	/**
	 * Loads the settings, database and downloader, then fills the two word lists, and the
	 * favourites branch returns early so the search-mode lists below never replace its lists.
	 */
	@SuppressWarnings("deprecation")
	private void OBjectsCreations() {

		datamanager=new SettingDataManger(mContext);
		appsetting =datamanager.getAppSetting();
		
		db=new SqliteHelper(mContext);
		
		zipDownloader=new ZipDownloader(mContext);

		if(!function.equalsIgnoreCase("search"))
		{
			// Favourites are filtered so only native entries passing isLearningFavorite for
			// the learning language are kept. Each kept entry is paired, index for index, with its
			// learning twin: the word at the same position in the learning language's list.
			ArrayList<SubHeadings>tempo_Array=db.getFavoriteArrayComplete(appsetting.getNativeLanID(),"fav");
			ArrayList<SubHeadings>native_all=db.getLanguageSubheadings(appsetting.getNativeLanID());
			ArrayList<SubHeadings>learning_all=db.getLanguageSubheadings(appsetting.getLearningLanID());
			// An empty favourites list only shows a toast: both lists stay empty, the constructor
			// finds no match and currentPosition ends at 0, equal to the size.
			if(tempo_Array.isEmpty())
			{
				Toast.makeText(mContext, "Favorite List is Empty", Toast.LENGTH_LONG).show();
			}
			
			sub_heading_array =new ArrayList<SubHeadings>();
			learning_subHeading_Array=new ArrayList<SubHeadings>();
			for(int i=0;i<tempo_Array.size();i++)
			{
				if(db.isLearningFavorite(tempo_Array.get(i).getSubheading_id(),appsetting.getLearningLanID()))
				{
					sub_heading_array.add(tempo_Array.get(i));
					for(int j=0;j<native_all.size();j++)
					{
						if(native_all.get(j).getSubheading_id().equals(tempo_Array.get(i).getSubheading_id()))
						{
							learning_subHeading_Array.add(learning_all.get(j));
							break;
						}
					}
				}
			}

			return;	
		}
		
	    // Search mode pairs the native words under the native bookmarked heading with the learning
	    // words under the learning bookmarked heading, by position.
	    sub_heading_array=db.getSpecificSubheading(appsetting.getBookMark_heading(),appsetting.getNativeLanID());
		learning_subHeading_Array=db.getSpecificSubheading(appsetting.getLearning_bookmark_heading(),appsetting.getLearningLanID());
	}


	private void AccessViews() {
		dialog_share_btn=(ImageView) findViewById(R.id.detail_dialog_share_btn);
		dialog_prev_btn=(ImageView) findViewById(R.id.detail_dialog_prv_btn);
		detail_dialog_play_icon=(ImageView) findViewById(R.id.detail_dialog_play_btn);
		dialog_next_btn=(ImageView) findViewById(R.id.detail_dialog_next_btn);
		dialog_fav_btn=(ImageView) findViewById(R.id.detail_dialog_fav_btn);
		dialog_cross_btn=(ImageView) findViewById(R.id.detail_dialog_cross_btn);
		native_sub_heading_word =(TextView) findViewById(R.id.native_sub_heading_word);
		detail_dialog_learning_word=(TextView) findViewById(R.id.detail_dialog_learning_word);
		
	}

	private void setclicks() {
		
		// The dialog's one long-lived player is created here so it exists before the constructor's
		// first SetTextToView stops and resets it.
		player=new MediaPlayer();
		dialog_share_btn.setOnClickListener(this);
		dialog_prev_btn.setOnClickListener(this);
		detail_dialog_play_icon.setOnClickListener(this);
		dialog_next_btn.setOnClickListener(this);
		dialog_fav_btn.setOnClickListener(this);
		dialog_cross_btn.setOnClickListener(this);

	}

	
	private void shareWords(String words) 
	{

		// Builds a plain-text ACTION_SEND with an empty subject and the words plus an app-name
		// footer, and lets the user pick the target app through a chooser.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,"");
		sharingIntent.putExtra(Intent.EXTRA_TEXT,words
				+ "\nSend from:\n" + mContext.getResources().getString(R.string.app_name) + " by Sample Apps");
		mContext.startActivity(Intent.createChooser(sharingIntent, "Share via"));
	 }
	
	@Override
	public void onClick(View v) 
	{
	
		switch(v.getId())
		{
		case R.id.detail_dialog_cross_btn:
			this.cancel();
		    break;
		    
		case R.id.detail_dialog_share_btn:
			if(currentPosition==sub_heading_array.size()) break;
			Language tempOBJ=db.getSpecificLanguageTable(appsetting.getLearningLanID()); 
			Language tempOBJ2=db.getSpecificLanguageTable(appsetting.getNativeLanID());
			
			// The native language comes first, then the learning one, for example "English :
			// house" then "Spanish : casa" on the next line.
			String wordtoword=tempOBJ2.getLanguage_name()+ " : "+sub_heading_array.get(currentPosition).getSubheading_name()+"\n"
			                +tempOBJ.getLanguage_name()+ " : "+learning_subHeading_Array.get(currentPosition).getSubheading_name();
			shareWords(wordtoword);
			break;

		case R.id.detail_dialog_prv_btn:
			PrevNextButtonClick(false);
			break;

		case R.id.detail_dialog_play_btn:
			if(currentPosition==sub_heading_array.size()) break;
            array_language_for_size = db.getLearningSpecificSubheading(appsetting.getLearningLanID());
			langOBJforLanAudio=db.getSpecificLanguageTable(appsetting.getLearningLanID());
			
			if(zipDownloader.isLanguageAudioPresent(array_language_for_size.size(),langOBJforLanAudio.getLanguage_name()))
			{
				String finalPath=SDcardPath(langOBJforLanAudio.getLanguage_name());
				finalPath+=learning_subHeading_Array.get(currentPosition).getSubheading_audio();
				finalPath=finalPath.replaceAll(" ", "");
				AudioWorking(finalPath);
			}
			else
			{
				// With no audio present, an empty link means nothing can be fetched, and any other
				// link opens AudioDialog, which itself downloads only links containing ".zip".
				if(langOBJforLanAudio.getLanguage_link().equalsIgnoreCase(""))
				{
					Toast.makeText(mContext, "Audio not available", Toast.LENGTH_LONG).show();
				}
				else
				{
					audio_dialog=new AudioDialog(mContext);
					audio_dialog.show();
				}
			}
			break;
			
		case R.id.detail_dialog_next_btn:
			PrevNextButtonClick(true);
			break;
			
		case R.id.detail_dialog_fav_btn:
			if(currentPosition==sub_heading_array.size()) break;
			toggleFavorite();
			break;
		}
	}
	
	/**
	 * Plays the file through a new local MediaPlayer instead of the player field, so playingstate,
	 * restart and the play icon are left unchanged.
	 */
	private void finalplayAudio(String audiofinalpath)
	{
		MediaPlayer mp = new MediaPlayer();
		 try {
			 audfile = new File(audiofinalpath);
			 inputstream =new FileInputStream(audfile);
			 fid = inputstream.getFD();
			 
			    mp.setDataSource(fid); // this may throw an IllegalStateException
			    mp.prepare(); // this may throw an IOException
			    mp.start();
			 inputstream.close();
			    
			} catch (IOException e) {
				Log.d("TAG", "play error "+e.toString());
			}
							    
	}

	
	// Toggles between start, pause and resume depending on playingstate/restart
	private void AudioWorking(String audiofinalpath) 
	{
		try {
			
			// First press: idle with "notplaying"/"restart" loads and starts, giving
			// "pausestate"/"thuss". Second press, while playing, skips this branch and pauses,
			// giving "gotoelse". Third press: restart is "thuss", so the final else resumes from
			// the paused point.
			if(!player.isPlaying()&&restart.equalsIgnoreCase("restart"))
			 {
				 if(playingstate.equalsIgnoreCase("notplaying") && restart.equalsIgnoreCase("restart")) 
						{
						 audfile = new File(audiofinalpath);
							// Closed once prepare has returned, as in finalplayAudio.
							inputstream = new FileInputStream(audfile);
							fid = inputstream.getFD();
									
							player.setDataSource(fid);
							player.prepare();
							inputstream.close();

							player.start();
									
							detail_dialog_play_icon.setBackgroundResource(R.drawable.pause_press);
							playingstate="pausestate";
							restart="thuss";
					 
							// On completion the player is stopped and reset to idle and both
							// strings return to their first-press values, so the next press
							// reloads the file from the start.
							player.setOnCompletionListener(new OnCompletionListener() {
								
								@Override
								public void onCompletion(MediaPlayer mp) {
								player.stop();
								player.reset();
								restart="restart";
								playingstate="notplaying";
								detail_dialog_play_icon.setBackgroundResource(R.drawable.dialog_play_btn);
									
								}
							});	
						}
			 }
			
			 else if(playingstate.equalsIgnoreCase("pausestate"))
					{
				   if(player.isPlaying()&&player!=null)
							{
							player.pause();
							restart="thuss";
							playingstate="gotoelse";
							detail_dialog_play_icon.setBackgroundResource(R.drawable.dialog_play_btn);
							}
					}
					else
					{
					player.start();
					playingstate="pausestate";
					detail_dialog_play_icon.setBackgroundResource(R.drawable.pause_press);
					   
					player.setOnCompletionListener(new OnCompletionListener() {
												
						@Override
						public void onCompletion(MediaPlayer mp) {
						player.stop();
						player.reset();
						restart="restart";
						playingstate="notplaying";
						detail_dialog_play_icon.setBackgroundResource(R.drawable.dialog_play_btn);
	
						}
					});					
				}
			
			} catch (IOException e) {
						
				// If the file cannot be opened, the exception comes before any state string
				// changes, so the next press takes the loading branch again.
				Toast.makeText(mContext,"file not found try Again",Toast.LENGTH_LONG).show();
				e.printStackTrace();
		   }
		
		
	}
	
	/**
	 * Closing the dialog, by its cross or the back key, stops the word's audio and frees the player.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		player.release();
	}

	private boolean isSdAvailable()
	{
		// Only MEDIA_MOUNTED counts, so read-only or absent external storage makes SDcardPath fall
		// back to the cache directory.
		String SD=android.os.Environment.getExternalStorageState();
		if (SD.equals(android.os.Environment.MEDIA_MOUNTED))
	 	{
		   return true;
	 	}
		return false;
	}

	/**
	 * Returns root + "/.MultiLanguageDic/" + language + "/", where root is external storage when
	 * mounted and the app cache directory otherwise; for example, "French" gives cache +
	 * "/.MultiLanguageDic/French/". The result is also kept in SDCARD_PATH.
	 */
	private String SDcardPath(String language)
	{
		if(isSdAvailable())
		{
			SDCARD_PATH = android.os.Environment.getExternalStorageDirectory().getPath();
			SDCARD_PATH+="/.MultiLanguageDic/"+language+"/";
		}
		else
		{
			SDCARD_PATH=mContext.getCacheDir().getAbsolutePath();
			SDCARD_PATH+="/.MultiLanguageDic/"+language+"/";
		}
		return SDCARD_PATH;
	}

}
