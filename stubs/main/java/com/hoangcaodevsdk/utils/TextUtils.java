/* Stand-in for the maker's SDK (see README). */
package com.hoangcaodevsdk.utils;

public class TextUtils
{
	public static boolean isInt(String text)
	{
		try
		{
			Integer.parseInt(text);
			return true;
		}
		catch(NumberFormatException e)
			{return false;}
	}

	/** True for null or blank text. */
	public static boolean isStringNull(String text)
	{
		return text==null || text.trim().length()==0;
	}
}
