package com.ralvivio.objects;

/**
 * One language from the server's list: its id, its name and the link of its audio archive (empty
 * when the language has no audio).
 */
public class Language 
{
	private String language_id,language_name,language_link;
	
	public String getLanguage_id() {
		return language_id;
	}
	public void setLanguage_id(String language_id) {
		this.language_id = language_id;
	}
	public String getLanguage_name() {
		return language_name;
	}
	public void setLanguage_name(String language_name) {
		this.language_name = language_name;
	}
	public String getLanguage_link() {
		return language_link;
	}
	public void setLanguage_link(String language_link) {
		this.language_link = language_link;
	}
}
