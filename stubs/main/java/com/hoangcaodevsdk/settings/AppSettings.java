/* Stand-in for the maker's SDK (see README). The SDK's settings, kept in SharedPreferences. */
package com.hoangcaodevsdk.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings
{
	private static SharedPreferences preferences(Context context)
	{
		return context.getSharedPreferences("appSettings",Context.MODE_PRIVATE);
	}

	public static boolean isEnableTouchButton(Context context)
	{
		return preferences(context).getBoolean("enableTouchButton",true);
	}

	public static void vSaveEnableTouchButton(Context context,boolean enable)
	{
		preferences(context).edit().putBoolean("enableTouchButton",enable).apply();
	}

	public static boolean isEnableFullScreen(Context context)
	{
		return preferences(context).getBoolean("enableFullScreen",false);
	}

	public static void vSaveEnableFullScreen(Context context,boolean enable)
	{
		preferences(context).edit().putBoolean("enableFullScreen",enable).apply();
	}
}
