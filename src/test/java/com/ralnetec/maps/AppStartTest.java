/*
 * Checks the state MainActivity opens in under Robolectric. A first launch only serves as a
 * Context for saving the terrain style through Utils. A second launch must then show all six
 * header controls, a terrain map with only the terrain button highlighted, seven option rows, and
 * an empty or missing results list with its empty-text view visible. assertHighlighted is shared
 * with MainActivityTest.
 */
package com.ralnetec.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.ralnetec.maps.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app opens on its map screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	@Test
	public void opensMapScreenInSavedStyle()
	{
		MainActivity activity=Robolectric.buildActivity(MainActivity.class).setup().get();
		Utils.vSaveMapStyle(activity,Utils.mapStyleTerrain);
		// Only this second activity is checked, so the style has to be read back from the saved
		// setting when the activity starts.
		activity=Robolectric.buildActivity(MainActivity.class).setup().get();

		for(int id:new int[]{R.id.ibHeaderLeft,R.id.ibHeaderLeft2,R.id.etHeaderSearch,R.id.ibHeaderVoice,R.id.ibHeaderRight,R.id.ibHeaderRight2})
			{assertEquals(View.VISIBLE,activity.findViewById(id).getVisibility());}
		GoogleMap map=((SupportMapFragment)activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		assertEquals(GoogleMap.MAP_TYPE_TERRAIN,map.getMapType());
		assertHighlighted(activity,R.id.btMapTerrain);
		// Seven rows, the same count whose rows 0 to 6 the options drawer test in MainActivityTest
		// clicks.
		assertEquals(7,((ListView)activity.findViewById(R.id.lvLeft)).getAdapter().getCount());
		ListView lvRight=(ListView)activity.findViewById(R.id.lvRight);
		// Either no adapter or an empty one passes, because no search has run yet.
		assertTrue(lvRight.getAdapter()==null || lvRight.getAdapter().isEmpty());
		assertEquals(View.VISIBLE,activity.findViewById(R.id.tvEmptyListRight).getVisibility());
	}

	/** Only that map-style button has the highlighted background. */
	static void assertHighlighted(MainActivity activity,int buttonId)
	{
		for(int id:new int[]{R.id.btMapNormal,R.id.btMapSatellite,R.id.btMapTerrain,R.id.btMapHybrid})
		{
			// getCreatedFromResId gives the drawable resource the background was inflated from:
			// list_selector1 for the chosen button and list_selector2 for every other.
			int background=shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
			assertEquals(id==buttonId?R.drawable.list_selector1:R.drawable.list_selector2,background);
		}
	}
}
