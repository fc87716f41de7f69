/* Stand-in for Google Mobile Ads (see README). loadAd marks the ad loaded; show() shows nothing. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId=adUnitId;
	}

	public String getAdUnitId()
	{
		return adUnitId;
	}

	public void loadAd(AdRequest request)
	{
		loaded=true;
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show() {}
}
