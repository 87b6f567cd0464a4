/*
 * Holds one word entry under a heading: its id, language id, parent heading id, word text, audio
 * value, date string and a favourite value, all kept as strings. JsonParsingClass fills every
 * field except subheading_fav. It takes the heading id from the parent Headings instead of from
 * the entry's own JSON. subheading_fav stays null unless some other caller sets it through
 * setSubheading_fav.
 */
package com.ralvivio.objects;

public class SubHeadings 
{
	private String subheading_id,language_id_subheading,heading_id_subheading,subheading_name,subheading_audio,subheading_date,subheading_fav;
	public String getSubheading_fav() {
		return subheading_fav;
	}
	public void setSubheading_fav(String subheading_fav) {
		this.subheading_fav = subheading_fav;
	}
	public String getSubheading_id() {
		return subheading_id;
	}
	public void setSubheading_id(String subheading_id) {
		this.subheading_id = subheading_id;
	}
	public String getLanguage_id_subheading() {
		return language_id_subheading;
	}
	public void setLanguage_id_subheading(String language_id_subheading) {
		this.language_id_subheading = language_id_subheading;
	}
	public String getHeading_id_subheading() {
		return heading_id_subheading;
	}
	public void setHeading_id_subheading(String heading_id_subheading) {
		this.heading_id_subheading = heading_id_subheading;
	}
	public String getSubheading_name() {
		return subheading_name;
	}
	public void setSubheading_name(String subheading_name) {
		this.subheading_name = subheading_name;
	}
	public String getSubheading_audio() {
		return subheading_audio;
	}
	public void setSubheading_audio(String subheading_audio) {
		this.subheading_audio = subheading_audio;
	}
	public String getSubheading_date() {
		return subheading_date;
	}
	public void setSubheading_date(String subheading_date) {
		this.subheading_date = subheading_date;
	}
	
}
