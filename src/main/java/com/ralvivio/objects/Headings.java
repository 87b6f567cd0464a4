/*
 * Holds one heading parsed from the server: its id, language id, category text, and the
 * SubHeadings listed under it. JsonParsingClass fills every field and copies heading_id into each
 * child.
 */
package com.ralvivio.objects;

import java.util.ArrayList;

public class Headings 
{
	
	private String heading_id,language_id_heading,category_heading;
	/**
	 * Stays null until setSubheading_array is called. The parser always sets it, to an empty list
	 * if "Data" has no entries.
	 */
	private ArrayList<SubHeadings> subheading_array;
	
	public String getHeading_id() {
		return heading_id;
	}
	public void setHeading_id(String heading_id) {
		this.heading_id = heading_id;
	}
	public String getLanguage_id_heading() {
		return language_id_heading;
	}
	public void setLanguage_id_heading(String language_id_heading) {
		this.language_id_heading = language_id_heading;
	}
	public String getCategory_heading() {
		return category_heading;
	}
	public void setCategory_heading(String category_heading) {
		this.category_heading = category_heading;
	}
	public ArrayList<SubHeadings> getSubheading_array() {
		return subheading_array;
	}
	public void setSubheading_array(ArrayList<SubHeadings> subheading_array) {
		this.subheading_array = subheading_array;
	}
	
	
}
