/*
 * Turns JSON array text fetched from the server into model lists: one method builds Language
 * objects, and the other builds Headings that each carry their nested SubHeadings. Both methods
 * start from an empty list and return it, so a null input or a parse failure gives back an empty
 * or partial list and never an exception. The "!Error!" check in the language parser matches the
 * marker that ServiceHandler puts in every error string it returns.
 */
package com.ralvivio.internet;

import android.util.Log;

import com.ralvivio.objects.Headings;
import com.ralvivio.objects.Language;
import com.ralvivio.objects.SubHeadings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParsingClass 
{
	public ArrayList<Language> getLanguageDataparser(String jsonstring)
    {
    	
    	 ArrayList<Language> templist =new ArrayList<Language>();
    	
					
    	
					// Any ServiceHandler error string contains "!Error!", so it is logged here
					// instead of being parsed; the result is then an empty list.
					if( jsonstring==null || jsonstring.contains("!Error!"))
					{
						Log.e("ServiceHandler", "Couldn't get any data from the url");
						
					}
					else
					{
					    try
						{
							// A missing "id", "languages" or "audio_link" key makes getString
							// throw, and the catch ends the loop. Languages already added stay in
							// the list. For example, if the third of five elements lacks
							// "audio_link", two Languages are returned.
							JSONArray jarray=new JSONArray(jsonstring);
							
							for (int i = 0; i < jarray.length(); i++) 
							{
								JSONObject jsonObject = jarray.getJSONObject(i);
								 
								Language language_OBJ=new Language();
								 
								 language_OBJ.setLanguage_id(jsonObject.getString("id"));
								 language_OBJ.setLanguage_name(jsonObject.getString("languages"));
								 language_OBJ.setLanguage_link(jsonObject.getString("audio_link"));
								 templist.add(language_OBJ);
							}
						 }
						 catch(Exception ex)
						{ ex.printStackTrace();}
					}
				
					
          return templist;
    }
	
public ArrayList<Headings> getCompleterHeadingparsing(String jsonstring)
{
	
	 ArrayList<Headings> templist = new ArrayList<Headings>();
	 
	 // This method does not check for "!Error!". An error string reaches the JSONArray
	 // constructor, fails to parse, and the catch leaves the list empty.
	 if (jsonstring != null) 
     {
             try
             {
                 JSONArray jarray = new JSONArray(jsonstring);
                 for (int i = 0; i < jarray.length(); i++) 
                 {
                         JSONObject jsonObject = jarray.getJSONObject(i);
                         Headings heading_OBJ = new Headings();
                     
                         heading_OBJ.setHeading_id(jsonObject.getString("id"));
                         heading_OBJ.setLanguage_id_heading(jsonObject.getString("l_id"));
                         heading_OBJ.setCategory_heading(jsonObject.getString("category"));
                         
                         
                     	 // The nested "Data" value is read as text and parsed again into an array
                     	 // of sub-entries, one per word.
                     	 JSONArray subJobj = new JSONArray(jsonObject.getString("Data"));
                         ArrayList<SubHeadings> subheading_Array = new ArrayList<SubHeadings>();
                     
                 		 for (int j = 0; j < subJobj.length(); j++) 
         				{
         					JSONObject SubJsonOBJ = subJobj.getJSONObject(j);
         					SubHeadings subHeading_Obj = new SubHeadings();
         					
         					subHeading_Obj.setSubheading_id(SubJsonOBJ.getString("id"));
         					subHeading_Obj.setLanguage_id_subheading(SubJsonOBJ.getString("l_id"));
         					// Each sub-entry takes its heading id from the parent heading, not
         					// from its own JSON, which links it back to the heading it was listed
         					// under.
         					subHeading_Obj.setHeading_id_subheading(heading_OBJ.getHeading_id());
         					subHeading_Obj.setSubheading_name(SubJsonOBJ.getString("word"));
         					subHeading_Obj.setSubheading_audio(SubJsonOBJ.getString("audio"));
         					subHeading_Obj.setSubheading_date(SubJsonOBJ.getString("date"));
         					
         					subheading_Array.add(subHeading_Obj);
         					
         				}
                 		
                 		heading_OBJ.setSubheading_array(subheading_Array);
                 		
                         // A heading is added only after all its sub-entries parse. A failure
                         // inside "Data" drops that heading and every heading after it.
                         templist.add(heading_OBJ);
                 }
             }
		     catch (Exception ex)
             {
                 ex.printStackTrace();

             }
     }
     else 
     {
         Log.e("ServiceHandler", "Couldn't get any data from the url");
         
     }
	 
	 return templist;
}
}
