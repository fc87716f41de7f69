/* Stand-in for the maker's SDK (see README). */
package com.hoangcaodevsdk.utils;

import android.support.v4.app.FragmentManager;

public class DialogUtils
{
	/** True when no fragment with that tag is shown yet. */
	public static boolean isEnableShowDialogFragment(FragmentManager fragmentManager,String tag)
	{
		return fragmentManager.findFragmentByTag(tag)==null;
	}
}
