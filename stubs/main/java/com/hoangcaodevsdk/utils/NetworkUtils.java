/* Stand-in for the maker's SDK (see README). */
package com.hoangcaodevsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils
{
	public static boolean isInternetConnected(Context context)
	{
		NetworkInfo info=((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info!=null && info.isConnected();
	}
}
