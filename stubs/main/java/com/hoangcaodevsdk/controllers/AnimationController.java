/* Stand-in for the maker's SDK (see README). */
package com.hoangcaodevsdk.controllers;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimationController
{
	/** A short press-in of the view. */
	public static void vAnimationClick(View view)
	{
		ScaleAnimation animation=new ScaleAnimation(1f,0.9f,1f,0.9f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		animation.setDuration(80);
		animation.setRepeatCount(1);
		animation.setRepeatMode(Animation.REVERSE);
		view.startAnimation(animation);
	}
}
