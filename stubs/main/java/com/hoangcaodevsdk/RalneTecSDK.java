/*
 * Stand-in for the maker's SDK (see README). It keeps the floating "apps and games" touch
 * button and the window's full-screen flag as the saved settings say.
 */
package com.hoangcaodevsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.hoangcaodevsdk.controllers.IntentController;
import com.hoangcaodevsdk.settings.AppSettings;

public class RalneTecSDK
{
	public static final String touchButtonText="Apps & games";
	private final Activity mActivity;
	private Button touchButton;

	public RalneTecSDK(Activity activity,FragmentManager fragmentManager)
	{
		mActivity=activity;
	}

	/** Shows or removes the touch button as the saved setting says. */
	public void vRefresh()
	{
		ViewGroup decor=(ViewGroup)mActivity.getWindow().getDecorView();
		if(AppSettings.isEnableTouchButton(mActivity) && touchButton==null)
		{
			touchButton=new Button(mActivity);
			touchButton.setText(touchButtonText);
			touchButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					IntentController.vAdsSoftware(mActivity);
				}
			});
			decor.addView(touchButton,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.RIGHT|Gravity.CENTER_VERTICAL));
		}
		else if(!AppSettings.isEnableTouchButton(mActivity))
			{onPause();}
	}

	/** Sets or clears the window's full-screen flag as the saved setting says. */
	public void vRefreshScreenFull()
	{
		if(AppSettings.isEnableFullScreen(mActivity))
			{mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);}
		else
			{mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);}
	}

	/** On yes flips, saves and applies full screen; the recreated activity's options show it. */
	public void vConfirmFullScreen()
	{
		final boolean enable=!AppSettings.isEnableFullScreen(mActivity);
		new AlertDialog.Builder(mActivity).setTitle("Full screen").setMessage(enable?"Turn full screen on?":"Turn full screen off?")
			.setPositiveButton(android.R.string.yes,new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog,int which)
				{
					AppSettings.vSaveEnableFullScreen(mActivity,enable);
					vRefreshScreenFull();
					mActivity.recreate();
				}
			})
			.setNegativeButton(android.R.string.no,null).show();
	}

	public void onResume()
	{
		vRefresh();
		vRefreshScreenFull();
	}

	/** Removes the touch button, which belongs to the shown activity; onResume puts it back. */
	public void onPause()
	{
		if(touchButton!=null)
		{
			((ViewGroup)mActivity.getWindow().getDecorView()).removeView(touchButton);
			touchButton=null;
		}
	}
}
