/*
 * Holds one option for the font size picker: a sample string and the integer text size to render
 * it at.
 */
package com.ralvivio.objects;

public class FontSize 
{

	private int fontsize;
	private String fontsample;
	
	public String getFontsample()
	{
		return this.fontsample;
	}
	
	public void setFontsample(String fontsample)
	{
		this.fontsample=fontsample;
	}
	
	public int getFontsize()
	{
		return this.fontsize;
	}
	
	public void setFontsize(int fontsize)
	{
		this.fontsize=fontsize;
	}
}
