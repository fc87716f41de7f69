/* Stand-in for the maker's SDK (see README). */
package com.hoangcaodevsdk.controllers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardController
{
	public static void hide(Activity activity)
	{
		View focus=activity.getCurrentFocus();
		if(focus!=null)
			{((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(),0);}
	}
}
