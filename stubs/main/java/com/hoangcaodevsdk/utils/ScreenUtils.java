/* Stand-in for the maker's SDK (see README). */
package com.hoangcaodevsdk.utils;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenUtils
{
	public static boolean isFullScreen(Activity activity)
	{
		return (activity.getWindow().getAttributes().flags&WindowManager.LayoutParams.FLAG_FULLSCREEN)!=0;
	}
}
