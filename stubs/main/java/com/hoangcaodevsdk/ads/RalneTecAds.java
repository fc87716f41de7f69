/*
 * Stand-in for the maker's SDK (see README). An ad helper, so a plain stand-in: it shows the
 * interstitial when one is loaded, then closes the activity.
 */
package com.hoangcaodevsdk.ads;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

public class RalneTecAds
{
	public static void vAdsMoreSoftwareWhenExit(Activity activity,InterstitialAd interstitialAd)
	{
		if(interstitialAd!=null && interstitialAd.isLoaded())
			{interstitialAd.show();}
		activity.finish();
	}
}
