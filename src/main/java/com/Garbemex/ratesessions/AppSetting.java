/*
 * Carries settings between the app and SettingDataManger through getters and setters that store
 * and return values unchanged, with no checks or defaults. A new object has null strings and
 * fontSize 0; the defaults seen after a reload, such as 24 or "-1", come from getAppSetting, not
 * from here.
 */
package com.Garbemex.ratesessions;

/**
 * Plain holder for the settings that SettingDataManger writes to and reads from one preference
 * file. Each field except fontSize is kept as a String, so flags and ids are compared as text. A
 * new field needs both a put and a get in SettingDataManger, or it won't survive a reload.
 */
public class AppSetting {

	/**
	 * Each of these text values is saved under its own key in the settings file. After a reload,
	 * the bookmark and firstTime fields read back as "-1" when never saved, and the two language
	 * ids as "1" and "2". checkedvalue and OpenClosed read back as null, so code that compares
	 * them must allow null.
	 */
	private String nativeLanID,AutoPlay,favbookmark,bookMark_heading,bookMark_subheading,learningLanID,firstTime,showdialog,checkedvalue,rateAnswer,languageSetting,Native_Lang_Store,Learning_Lang_Selected,OpenClosed,learning_bookmark_heading,learning_bookmark_subheading;
	private String arabicFontColor,arabicFontStyleName,arabicFontStyle,arabicFontColorName;
	/**
	 * Saved with putInt under "arabicfont", the only number among the stored settings; a reload
	 * with no saved value gives 24.
	 */
	private int fontSize;
	
	/**
	 * Saved as text under "favbook" in the settings file. The int bookmark that setHeadingBookmark
	 * writes uses the same key but a different file, so neither overwrites the other.
	 */
	public String getFavbookmark() {
		return favbookmark;
	}

	public void setFavbookmark(String favbookmark) {
		this.favbookmark = favbookmark;
	}

	public String getBookMark_subheading() {
		return bookMark_subheading;
	}
	

	public String getLearning_bookmark_heading() {
		return learning_bookmark_heading;
	}

	public void setLearning_bookmark_heading(String learning_bookmark_heading) {
		this.learning_bookmark_heading = learning_bookmark_heading;
	}

	public String getLearning_bookmark_subheading() {
		return learning_bookmark_subheading;
	}

	public void setLearning_bookmark_subheading(String learning_bookmark_subheading) {
		this.learning_bookmark_subheading = learning_bookmark_subheading;
	}

	public void setBookMark_subheading(String bookMark_subheading) {
		this.bookMark_subheading = bookMark_subheading;
	}

	public String getBookMark_heading() {
		return bookMark_heading;
	}

	public void setBookMark_heading(String bookMark_heading) {
		this.bookMark_heading = bookMark_heading;
	}

	public String getAutoPlay() {
		return AutoPlay;
	}

	public void setAutoPlay(String autoPlay) {
		// The field starts with a capital letter, so it differs from the parameter and needs no
		// this prefix.
		AutoPlay = autoPlay;
	}

	public String getNativeLanID() {
		return nativeLanID;
	}

	public void setNativeLanID(String nativeLanID) {
		this.nativeLanID = nativeLanID;
	}

	public String getLearningLanID() {
		return learningLanID;
	}

	public void setLearningLanID(String learningLanID) {
		this.learningLanID = learningLanID;
	}

	public String getFirstTime() {
		return firstTime;
	}

	/**
	 * Passing null here means the next reload returns "-1", because saving a null string value
	 * removes the key.
	 */
	public void setFirstTime(String firstTime) {
		this.firstTime = firstTime;
	}

	public String getNative_Lang_Store() {
		return Native_Lang_Store;
	}

	public void setNative_Lang_Store(String native_Lang_Store) {
		Native_Lang_Store = native_Lang_Store;
	}

	public String getLearning_Lang_Selected() {
		return Learning_Lang_Selected;
	}

	public void setLearning_Lang_Selected(String learning_Lang_Selected) {
		Learning_Lang_Selected = learning_Lang_Selected;
	}

	public String getOpenClosed() {
		return OpenClosed;
	}

	public void setOpenClosed(String openClosed) {
		OpenClosed = openClosed;
	}

	public String getLanguageSetting() {
		return languageSetting;
	}

	public void setLanguageSetting(String languageSetting) {
		this.languageSetting = languageSetting;
	}

	public String getShowdialog() {
		return showdialog;
	}

	public void setShowdialog(String showdialog) {
		this.showdialog = showdialog;
	}

	public String getRateAnswer() {
		return rateAnswer;
	}

	public void setRateAnswer(String rateAnswer) {
		this.rateAnswer = rateAnswer;
	}

	public String getCheckedvalue() {
		return checkedvalue;
	}

	public void setCheckedvalue(String checkedvalue) {
		this.checkedvalue = checkedvalue;
	}

	public String getArabicFontStyle() {
		return arabicFontStyle;
	}

	public void setArabicFontStyle(String arabicFontStyle) {
		this.arabicFontStyle = arabicFontStyle;
	}

	public String getArabicFontStyleName() {
		return arabicFontStyleName;
	}

	public void setArabicFontStyleName(String arabicFontStyleName) {
		this.arabicFontStyleName = arabicFontStyleName;
	}

	public String getArabicFontColorName() {
		return arabicFontColorName;
	}

	public void setArabicFontColorName(String arabicFontColorName) {
		this.arabicFontColorName = arabicFontColorName;
	}

	public String getArabicFontColor() {
		return arabicFontColor;
	}

	public void setArabicFontColor(String arabicFontColor) {
		this.arabicFontColor = arabicFontColor;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}
	
	
}
