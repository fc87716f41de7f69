/*
 * Shows the strings in arrayListVoiceResults as a tappable list inside a translucent dialog. The
 * tapped text is passed to MainActivity.vSetEditText, but only when a network connection is
 * reported. A tap on the root layout closes the dialog. onAttach supplies the activity used for
 * the theme choice, the network check and toasts.
 */
package com.ralnetec.maps.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnetec.maps.MainActivity;
import com.ralnetec.maps.R;
import com.hoangcaodevsdk.controllers.ToastController;
import com.hoangcaodevsdk.utils.NetworkUtils;
import com.hoangcaodevsdk.utils.ScreenUtils;

import java.util.ArrayList;

public class DialogListOptions extends DialogFragment implements
		OnClickListener {
	private Activity mActivity;
	private Dialog dialog;
	private RelativeLayout layoutListOptions;
	private ListView lvOptions;
	/**
	 * Static and shared by every instance, and read when the adapter is built, so it must be
	 * filled before the dialog is created.
	 */
	public static ArrayList<String> arrayListVoiceResults;

	@Override
	public void onAttach(Activity mActivity) {
		// Stored because onCreateDialog, which runs after attach, needs it.
		this.mActivity = mActivity;
		super.onAttach(mActivity);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Uses the fullscreen translucent theme only when the host is reported as full-screen.
		if (ScreenUtils.isFullScreen(mActivity)) {
			dialog = new Dialog(mActivity,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		} else {
			dialog = new Dialog(mActivity,
					android.R.style.Theme_Translucent_NoTitleBar);
		}
		dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
		dialog.getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		dialog.setContentView(R.layout.dialog_list_options);
		dialog.show();// show dialog
		layoutListOptions = (RelativeLayout) dialog
				.findViewById(R.id.layoutListOptions);
		lvOptions = (ListView) dialog.findViewById(R.id.lvOptions);

		// Tapping the root layout is routed to onClick, which dismisses.
		layoutListOptions.setOnClickListener(this);
		vInitVoiceResults();
		return dialog;
	}

	private void vInitVoiceResults() {
		// The single-resource ArrayAdapter requires each ui_list_item_1line row to be a TextView,
		// which the cast in onItemClick relies on.
		lvOptions.setAdapter(new ArrayAdapter<String>(this.getActivity(),
				R.layout.ui_list_item_1line, arrayListVoiceResults));

		lvOptions.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Offline, the choice is rejected with a toast and the dialog stays open.
				if (NetworkUtils.isInternetConnected(mActivity)) {
					TextView tvOption = (TextView) v;
					String strInput = tvOption.getText().toString();
					MainActivity.vSetEditText(strInput);
					dismiss();
				} else {
					ToastController.vToastNoInternet(mActivity);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the root layout's id is handled.
		switch (v.getId()) {
		case R.id.layoutListOptions:
			dismiss();
			break;
		default:
			break;
		}
	}

}
