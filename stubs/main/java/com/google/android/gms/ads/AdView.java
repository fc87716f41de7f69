/*
 * Stand-in for Google Mobile Ads (see README). loadAd reports a loaded blank banner to its
 * listener on the main thread; isPaused and isDestroyed tell what was handed on.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	private AdListener adListener;
	private boolean paused,destroyed;

	public AdView(Context context,AttributeSet attrs)
	{
		super(context,attrs);
	}

	public void setAdListener(AdListener adListener)
	{
		this.adListener=adListener;
	}

	public void loadAd(AdRequest request)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if(adListener!=null)
					{adListener.onAdLoaded();}
			}
		});
	}

	public void resume()
	{
		paused=false;
	}

	public void pause()
	{
		paused=true;
	}

	public void destroy()
	{
		destroyed=true;
	}

	/** Stand-in only. */
	public boolean isPaused()
	{
		return paused;
	}

	/** Stand-in only. */
	public boolean isDestroyed()
	{
		return destroyed;
	}
}
