/*
 * Saves an AppSetting into one private preference file and rebuilds it from that file, and keeps
 * three int bookmarks in three further files of one key each. storeAppSetting and getAppSetting
 * work as a pair through matching keys, and getAppSetting supplies a default for every key that is
 * absent. The pref and prefEditor fields are set only during one of those calls and are set back
 * to null before it returns; the bookmark methods use local variables instead.
 */
package com.Garbemex.ratesessions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SettingDataManger {

	/**
	 * Every preference file this class opens is reached through this context.
	 */
	private Context mContext;
	
	public SettingDataManger(Context context)
	{
		this.mContext = context;
	}
	
	private SharedPreferences pref;
	private Editor prefEditor;
	
	/**
	 * Saves the given settings, replacing the ones stored before.
	 * @param favItem the settings to store
	 */
	public void storeAppSetting(AppSetting favItem) {
		
		prefEditor = getSharedPrefEditor("Appsetting_pref");
		// Clearing first removes every key, so the file ends up holding only what the puts below
		// write. Android treats putString with a null value as a removal, so a null field, such as
		// firstTime in a new AppSetting, reads back as its default "-1".
		prefEditor.clear();
		
		prefEditor.putInt("arabicfont", favItem.getFontSize());
		prefEditor.putString("SHOW-Dialog", favItem.getShowdialog());
		// The rate answer uses the key "Faltus"; getAppSetting must read the same key, or the
		// saved value falls back to "ullo".
		prefEditor.putString("Faltus",favItem.getRateAnswer());
		prefEditor.putString("arabic", favItem.getLanguageSetting());
		// checkedvalue goes under "Default-Font"; getAppSetting reads it and "close" back.
		prefEditor.putString("Default-Font", favItem.getCheckedvalue());
		prefEditor.putString("close", favItem.getOpenClosed());
		prefEditor.putString("native", favItem.getNative_Lang_Store());
		prefEditor.putString("learning", favItem.getLearning_Lang_Selected());
		prefEditor.putString("nativeid", favItem.getNativeLanID());
		prefEditor.putString("learnid", favItem.getLearningLanID());
		prefEditor.putString("firsttime", favItem.getFirstTime());
		prefEditor.putString("headingbookmark",favItem.getBookMark_heading());
		prefEditor.putString("subheadingbookmark",favItem.getBookMark_subheading());
		prefEditor.putString("learnbookmarkheading",favItem.getLearning_bookmark_heading());
		prefEditor.putString("learnbookmarksubheading",favItem.getLearning_bookmark_subheading());
		prefEditor.putString("autoplay",favItem.getAutoPlay());
		prefEditor.putString("favbook", favItem.getFavbookmark());
		
		
		// commit writes the whole batch synchronously on the calling thread before returning.
		prefEditor.commit();
		prefEditor = null;
	}
	
	
	public AppSetting getAppSetting() {
		AppSetting appsetting = new AppSetting();
		pref = getSharedPref("Appsetting_pref");
		
		// Each read passes a default that applies when the key is absent, as on a first run or
		// after a null value was saved. Here a missing font size gives 24.
		appsetting.setFontSize(pref.getInt("arabicfont", 24));
		appsetting.setShowdialog(pref.getString("SHOW-Dialog", "DontShow"));
		appsetting.setRateAnswer(pref.getString("Faltus", "ullo"));
		appsetting.setLanguageSetting(pref.getString("arabic", "arabic"));
		
		appsetting.setNative_Lang_Store(pref.getString("native", "English"));
		appsetting.setLearning_Lang_Selected(pref.getString("learning", "Spanish"));
		
		appsetting.setAutoPlay(pref.getString("autoplay", "autoplay"));
		appsetting.setNativeLanID(pref.getString("nativeid", "1"));
		appsetting.setLearningLanID(pref.getString("learnid", "2"));
		appsetting.setFirstTime(pref.getString("firsttime", "-1"));
		appsetting.setBookMark_heading(pref.getString("headingbookmark","-1" ));
		appsetting.setBookMark_subheading(pref.getString("subheadingbookmark","-1" ));
		appsetting.setLearning_bookmark_heading(pref.getString("learnbookmarkheading","-1" ));
		appsetting.setLearning_bookmark_subheading(pref.getString("learnbookmarksubheading","-1" ));
		appsetting.setFavbookmark(pref.getString("favbook","-1"));
		appsetting.setCheckedvalue(pref.getString("Default-Font", null));
		appsetting.setOpenClosed(pref.getString("close", null));
		
		
		pref = null;
		return appsetting;
	}
	
	
	public void setHeadingBookmark(int pos) {
		SharedPreferences mpref = mContext.getSharedPreferences("set_favbook", Context.MODE_PRIVATE);
		Editor e = mpref.edit();
		// The file holds only this one key, so clearing it just drops the old position before the
		// new one is put.
		e.clear();
		e.putInt("favbook", pos);
		e.commit();
	}
	
	public int getHeadingBookMark() {
		SharedPreferences mpref = mContext.getSharedPreferences("set_favbook", Context.MODE_PRIVATE);
		// Gives -1 until a position has been saved in this file.
		return mpref.getInt("favbook", -1);
		
	}
	
public void setSubheadingBookmark(int pos) {
		
		// This bookmark uses its own file and key, separate from the heading and topic bookmarks,
		// so setting one never clears another.
		SharedPreferences mpref = mContext.getSharedPreferences("set_girlsbook", Context.MODE_PRIVATE);
		Editor e = mpref.edit();
		e.clear();
		e.putInt("girlsbook", pos);
		e.commit();
		
}
	
	public int getSubheadingBookMark() {
		SharedPreferences mpref = mContext.getSharedPreferences("set_girlsbook", Context.MODE_PRIVATE);
		return mpref.getInt("girlsbook", -1);
	}


public void setTopicBookmark(int pos) {
	SharedPreferences mpref = mContext.getSharedPreferences("set_topicbook", Context.MODE_PRIVATE);
	Editor e = mpref.edit();
	e.clear();
	e.putInt("topicbook", pos);
	e.commit();
}

/**
 * Same pattern as the other two getters: -1 when nothing has been saved.
 */
public int getTopicBookMark() {
	SharedPreferences mpref = mContext.getSharedPreferences("set_topicbook", Context.MODE_PRIVATE);
	return mpref.getInt("topicbook", -1);
}
	
	
	
	
	
	// *************************************************************** // PRIVATE METHODS FOR SHARED PREF
	
	private SharedPreferences getSharedPref(String prefname) {
		// MODE_PRIVATE makes the file readable only by this app.
		return mContext.getSharedPreferences(prefname,
				Context.MODE_PRIVATE);
	}

	private Editor getSharedPrefEditor(String prefname) {
		return mContext.getSharedPreferences(prefname,
				Context.MODE_PRIVATE).edit();
	}
	
}
