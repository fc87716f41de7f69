/* Stand-in for the maker's SDK (see README). */
package com.hoangcaodevsdk.controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class DialogController
{
	private static AlertDialog dialogNormal;

	public static void vDialogConfirm(Activity activity,String title,String message,boolean cancelable)
	{
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
			.setPositiveButton(android.R.string.ok,null).show();
	}

	/** Its button calls the listener and leaves closing to vDialogNormalDismiss. */
	public static void vDialogNormal(Activity activity,String title,String message,boolean cancelable,View.OnClickListener listener)
	{
		dialogNormal=new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
			.setPositiveButton(android.R.string.ok,null).show();
		dialogNormal.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listener);
	}

	public static void vDialogNormalDismiss()
	{
		if(dialogNormal!=null)
			{dialogNormal.dismiss();}
	}

	/** Asks for feedback; yes opens the app's store page. */
	public static void vDialogConfirmFeedback(final Activity activity)
	{
		new AlertDialog.Builder(activity).setTitle("Feedback").setMessage("Rate this app and tell us what to improve?")
			.setPositiveButton(android.R.string.yes,new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog,int which)
				{
					activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(IntentController.storePage(activity))));
				}
			})
			.setNegativeButton(android.R.string.no,null).show();
	}
}
