/* Stand-in for the maker's SDK (see README). */
package com.hoangcaodevsdk.controllers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class IntentController
{
	static String storePage(Activity activity)
	{
		return "https://play.google.com/store/apps/details?id="+activity.getPackageName();
	}

	public static void vShareText(Activity activity,String subject,String text)
	{
		Intent send=new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT,subject);
		send.putExtra(Intent.EXTRA_TEXT,text);
		activity.startActivity(Intent.createChooser(send,subject));
	}

	public static void vShareApp(Activity activity)
	{
		vShareText(activity,activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString(),storePage(activity));
	}

	/** The store's list of the maker's apps. */
	public static void vAdsSoftware(Activity activity)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=RalneTec")));
	}

	public static void vLocationSettings(Activity activity)
	{
		activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
