/* Stand-in for the maker's SDK (see README). */
package com.hoangcaodevsdk.controllers;

import android.content.Context;
import android.widget.Toast;

public class ToastController
{
	public static void vToastShort(Context context,String text)
	{
		Toast.makeText(context,text,Toast.LENGTH_SHORT).show();
	}

	public static void vToastNoInternet(Context context)
	{
		vToastShort(context,"No internet connection");
	}

	public static void vToastErrorGeneral(Context context)
	{
		vToastShort(context,"Something went wrong");
	}
}
