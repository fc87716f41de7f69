/*
 * Drives MainActivity through Robolectric against the stub map and ads and a geocoder shadow
 * filled with places, one behaviour per test. setUp loads four Paris places and clears the static
 * own position. launch plants a last known GPS fix and waits for the own-position marker, and
 * showEiffel builds on launch with a search and a marker tap. waitFor finishes background work by
 * pumping the paused main looper until a condition holds. The other helpers click views, read
 * them, or feed dialogs and drawers the input a user would.
 */
package com.ralnetec.maps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.*;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.support.v4.widget.DrawerLayout;
import android.view.*;
import android.widget.*;

import com.google.android.gms.ads.*;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.*;
import com.hoangcaodevsdk.RalneTecSDK;
import com.hoangcaodevsdk.settings.AppSettings;
import com.ralnetec.maps.stubs.*;
import com.ralnetec.maps.utils.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

/** What the map screen does, each driven from MainActivity as a user would. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * HOME and EIFFEL are the address lines of the first two places joined by ", ", as
	 * Utils.getAddress builds them. FOUND adds the country, the form the tests expect for search
	 * results.
	 */
	static final String HOME="Place de l'Hotel de Ville, 75004 Paris",EIFFEL="Eiffel Tower, 75007 Paris",FOUND=EIFFEL+", France";
	/**
	 * EIFFEL_AT lies about 4.2 km west of HOME_AT, the distance that the results row shows.
	 */
	static final LatLng HOME_AT=new LatLng(48.8566,2.3522),EIFFEL_AT=new LatLng(48.8584,2.2945);

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private GoogleMap map;

	@Before
	public void setUp()
	{
		// The tests expect search results in this order, so the second "paris" result, with
		// snippet "1", is the Eiffel Tower.
		ShadowPlacesGeocoder.setPlaces(Arrays.asList(place(HOME_AT,"Place de l'Hotel de Ville","75004 Paris"),
			place(EIFFEL_AT,"Eiffel Tower","75007 Paris"),place(new LatLng(48.8606,2.3376),"Louvre Museum","75001 Paris"),
			place(new LatLng(48.8530,2.3499),"Notre-Dame","75004 Paris")));
		// latLngMy is static, so without this reset one test's own position would carry into the
		// next test.
		MainActivity.latLngMy=null;
	}

	/**
	 * Two address lines, street then town, so Utils.getAddress gives for example "Eiffel Tower,
	 * 75007 Paris". The country is kept apart from the lines.
	 */
	static Address place(LatLng at,String street,String town)
	{
		Address address=new Address(java.util.Locale.FRANCE);
		address.setLatitude(at.latitude);
		address.setLongitude(at.longitude);
		address.setAddressLine(0,street);
		address.setAddressLine(1,town);
		address.setCountryName("France");
		return address;
	}

	private static LocationManager locationManager()
	{
		return (LocationManager)RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Accuracy is in meters. ownPositionFromLastFixAndUpdates expects the start zoom to be
	 * getMapZoomLevel of this value.
	 */
	private static Location fix(LatLng at,float accuracy)
	{
		Location location=new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(at.latitude);
		location.setLongitude(at.longitude);
		location.setAccuracy(accuracy);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	/** Starts the app with a last known fix at home and waits for the own-position marker. */
	private void launch()
	{
		// Set before the activity is built, so the fix is already known when the activity starts.
		shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER,fix(HOME_AT,25.7f));
		launchWithoutFix();
		// The marker may appear only after background work, so the main looper is pumped until it
		// does.
		waitFor(() -> map.getMarkers().size()==1);
	}

	private void launchWithoutFix()
	{
		controller=Robolectric.buildActivity(MainActivity.class).setup();
		activity=controller.get();
		map=((SupportMapFragment)activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	/** Searches "paris", waits for its three results and taps the second one's marker. */
	private void showEiffel()
	{
		launch();
		search("paris");
		// Four markers: the own position plus the three search results.
		waitFor(() -> map.getMarkers().size()==4);
		// Result markers carry their index as snippet, so "1" is the second result.
		map.tapMarker(marker("1"));
	}

	/** Runs what background work posts to the main thread until done, ten seconds at most. */
	static void waitFor(BooleanSupplier done)
	{
		// The deadline is wall time, not looper time, because background threads run for real and
		// only what they post to the main thread waits on the looper.
		long deadline=System.currentTimeMillis()+10000;
		idle();
		while(!done.getAsBoolean())
		{
			assertTrue("timed out",System.currentTimeMillis()<deadline);
			((ShadowPausedLooper)Shadow.extract(Looper.getMainLooper())).poll(100);
			idle();
		}
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id)
	{
		activity.findViewById(id).performClick();
		idle();
	}

	private void search(String text)
	{
		((EditText)activity.findViewById(R.id.etHeaderSearch)).setText(text);
		// There is no idle here, so callers can look at the button while the search still runs, as
		// textSearchListsUpToThreeMatches does when it finds the button disabled.
		activity.findViewById(R.id.ibHeaderRight).performClick();
	}

	private ListView list(int id)
	{
		return (ListView)activity.findViewById(id);
	}

	private static void clickRow(ListView list,int position)
	{
		// A fresh row view is made from the adapter for the click, and the position also serves as
		// the row id.
		list.performItemClick(list.getAdapter().getView(position,null,list),position,position);
		idle();
	}

	private static void clickPositive(AlertDialog dialog)
	{
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private String text(int id)
	{
		return ((TextView)activity.findViewById(id)).getText().toString();
	}

	private boolean shown(int id)
	{
		return activity.findViewById(id).getVisibility()==View.VISIBLE;
	}

	/** Whether that drawer is open once settled: Robolectric draws no frames, so the test slides it. */
	private boolean drawerOpen(int gravity)
	{
		DrawerLayout drawerLayout=(DrawerLayout)activity.findViewById(R.id.drawerLayout);
		for(int frame=0;frame<2;frame++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			drawerLayout.computeScroll();
		}
		idle();
		return drawerLayout.isDrawerOpen(gravity);
	}

	private Marker marker(String snippet)
	{
		// The own marker's snippet is its address, and result markers carry their index. Returns
		// null when no snippet matches.
		for(Marker marker:map.getMarkers())
			{if(snippet.equals(marker.getSnippet())) return marker;}
		return null;
	}

	private static void assertAt(LatLng expected,LatLng actual)
	{
		// 1e-6 degrees is about a tenth of a meter of latitude, which allows for double rounding
		// in the app.
		assertEquals(expected.latitude,actual.latitude,1e-6);
		assertEquals(expected.longitude,actual.longitude,1e-6);
	}

	private boolean touchButtonShown()
	{
		ArrayList<View> found=new ArrayList<View>();
		// The touch button is found by the SDK's button text anywhere in the decor view, so no
		// view id is needed.
		activity.getWindow().getDecorView().findViewsWithText(found,RalneTecSDK.touchButtonText,View.FIND_VIEWS_WITH_TEXT);
		return !found.isEmpty();
	}

	private boolean fullScreen()
	{
		return (activity.getWindow().getAttributes().flags&WindowManager.LayoutParams.FLAG_FULLSCREEN)!=0;
	}

	private void setNetworkConnected(boolean connected)
	{
		NetworkInfo network=((ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Changes the active network's info in place, so the app's next connectivity check sees
		// the new state. This relies on Robolectric providing an active network by default.
		shadowOf(network).setConnectionStatus(connected?NetworkInfo.State.CONNECTED:NetworkInfo.State.DISCONNECTED);
	}

	private Dialog hearVoice(String... phrases)
	{
		click(R.id.ibHeaderVoice);
		Intent asked=shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH,asked.getAction());
		// Answers the recognizer request with the given phrases as its result list.
		shadowOf(activity).receiveResult(asked,MainActivity.RESULT_OK,new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,new ArrayList<String>(Arrays.asList(phrases))));
		idle();
		// The phrase chooser is expected to be the most recent dialog.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void ownPositionFromLastFixAndUpdates()
	{
		launch();
		assertAt(HOME_AT,map.getCameraPosition().target);
		// For a 25.7 m accuracy the zoom is 16 - log2(25.7/500), about 20.28.
		assertEquals(Utils.getMapZoomLevel(25.7),map.getCameraPosition().zoom,1e-6);
		assertEquals("My position",map.getMarkers().get(0).getTitle());
		assertEquals(HOME,map.getMarkers().get(0).getSnippet());

		// The new fix must replace the own marker, not add a second one: its snippet becomes the
		// Eiffel address and the count stays at one.
		shadowOf(locationManager()).simulateLocation(fix(EIFFEL_AT,5));
		waitFor(() -> EIFFEL.equals(map.getMarkers().get(0).getSnippet()));
		assertEquals(1,map.getMarkers().size());
		assertAt(EIFFEL_AT,map.getCameraPosition().target);
	}

	@Test
	public void locateMeMovesBackOrAsksForLocationSettings()
	{
		launch();
		map.longPress(EIFFEL_AT);
		click(R.id.ibHeaderLeft2);
		assertAt(HOME_AT,map.getCameraPosition().target);

		// With GPS turned off, the same button must ask to open the location settings instead.
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER,false);
		click(R.id.ibHeaderLeft2);
		AlertDialog dialog=ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cannot detect position",shadowOf(dialog).getTitle().toString());
		clickPositive(dialog);
		assertFalse(dialog.isShowing());
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void textSearchListsUpToThreeMatches()
	{
		launch();
		search("paris");
		// Disabled while the search runs, and enabled again once it ends.
		assertFalse(activity.findViewById(R.id.ibHeaderRight).isEnabled());
		waitFor(() -> map.getMarkers().size()==4);
		assertTrue(activity.findViewById(R.id.ibHeaderRight).isEnabled());
		// All four places contain "paris", but only three are listed.
		assertEquals(3,list(R.id.lvRight).getAdapter().getCount());
		assertTrue(drawerOpen(Gravity.RIGHT));
		assertEquals(FOUND,marker("1").getTitle());
		View row=list(R.id.lvRight).getAdapter().getView(1,null,list(R.id.lvRight));
		assertEquals(FOUND,((TextView)row.findViewById(R.id.tvItemAddress)).getText().toString());
		// From HOME_AT, 0.0577 degrees of longitude at latitude 48.86 is 0.0577 × 111.32 km ×
		// 0.658, about 4.23 km. Since that is 1 km or more, it prints as "4.2 km".
		assertEquals("4.2 km",((TextView)row.findViewById(R.id.tvItemDistance)).getText().toString());
	}

	@Test
	public void textSearchRefusesNoMatchBlankAndNoNetwork()
	{
		launch();
		search("atlantis");
		waitFor(() -> activity.findViewById(R.id.ibHeaderRight).isEnabled());
		assertEquals("No result found",ShadowToast.getTextOfLatestToast());
		// No result: a toast, the button enabled again, and no marker besides the own one.
		assertEquals(1,map.getMarkers().size());

		ShadowToast.reset();
		// A blank query is refused on the spot: the field is animated, no toast appears and the
		// button stays enabled.
		search("   ");
		assertNotNull(activity.findViewById(R.id.etHeaderSearch).getAnimation());
		assertTrue(activity.findViewById(R.id.ibHeaderRight).isEnabled());
		assertNull(ShadowToast.getTextOfLatestToast());

		setNetworkConnected(false);
		// Offline, the search is refused with a toast and the button stays usable.
		search("paris");
		assertEquals("No internet connection",ShadowToast.getTextOfLatestToast());
		assertTrue(activity.findViewById(R.id.ibHeaderRight).isEnabled());
	}

	@Test
	public void voiceSearchOffersTheRecognizedPhrases()
	{
		launch();
		Dialog dialog=hearVoice("lyon","louvre");
		ListView options=(ListView)dialog.findViewById(R.id.lvOptions);
		assertEquals(2,options.getAdapter().getCount());
		setNetworkConnected(false);
		// Offline, picking a phrase keeps the chooser open, so after reconnecting the same row can
		// be picked again.
		clickRow(options,1);
		assertEquals("No internet connection",ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		setNetworkConnected(true);
		clickRow(options,1);
		assertFalse(dialog.isShowing());
		assertEquals("louvre",text(R.id.etHeaderSearch));
		// Two markers: the own position and the single Louvre match, whose snippet is "0".
		waitFor(() -> map.getMarkers().size()==2);
		assertEquals("Louvre Museum, 75001 Paris, France",marker("0").getTitle());

		dialog=hearVoice("lyon");
		// Clicking layoutListOptions itself closes the chooser.
		dialog.findViewById(R.id.layoutListOptions).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void longPressLooksUpThatPoint()
	{
		launch();
		// The point is about 50 m from EIFFEL_AT, and the reverse lookup is expected to name the
		// Eiffel place. The title is EIFFEL without the country, unlike search results. The
		// distance is measured to the pressed point, not to the place.
		LatLng point=new LatLng(48.8580,2.2950);
		map.longPress(point);
		waitFor(() -> map.getMarkers().size()==2);
		assertEquals(EIFFEL,marker("0").getTitle());
		assertEquals(1,list(R.id.lvRight).getAdapter().getCount());
		assertTrue(shown(R.id.rlLocation));
		assertEquals(EIFFEL,text(R.id.tvName));
		assertEquals(Utils.getFinalDistance(HOME_AT,point),text(R.id.tvDistance));
		assertTrue(shown(R.id.tvDistance));
	}

	@Test
	public void tapOnMarkerShowsItsPanel()
	{
		showEiffel();
		assertTrue(shown(R.id.rlLocation));
		assertEquals(FOUND,text(R.id.tvName));
		assertTrue(shown(R.id.tvDistance));
		assertAt(EIFFEL_AT,map.getCameraPosition().target);

		// The own marker is found by its address snippet. Its panel shows "My position" and hides
		// the distance.
		map.tapMarker(marker(HOME));
		assertEquals("My position",text(R.id.tvName));
		assertEquals(HOME,text(R.id.tvAddress));
		assertFalse(shown(R.id.tvDistance));
	}

	@Test
	public void tapOnResultRowMovesThereAndShowsIt()
	{
		launch();
		search("paris");
		waitFor(() -> map.getMarkers().size()==4);
		clickRow(list(R.id.lvRight),1);
		// A row tap closes the results drawer and centres the map on that result.
		assertFalse(drawerOpen(Gravity.RIGHT));
		assertAt(EIFFEL_AT,map.getCameraPosition().target);
		assertTrue(shown(R.id.rlLocation));
		assertEquals(FOUND,text(R.id.tvName));
	}

	@Test
	public void detailsShowCoordinatesAndOwnAccuracy()
	{
		showEiffel();
		click(R.id.ibInfo);
		AlertDialog dialog=ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(FOUND,shadowOf(dialog).getTitle().toString());
		assertEquals("Address: "+FOUND+"\nLatitude: 48.8584\nLongitude: 2.2945",shadowOf(dialog).getMessage().toString());

		map.tapMarker(marker(HOME));
		click(R.id.ibInfo);
		// Only the own position gets an accuracy line. 25.7 m shows as 25, so the value is cut to
		// whole meters, not rounded.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("\nAccuracy: 25 meters"));
	}

	@Test
	public void shareSendsNameAndMapLink()
	{
		showEiffel();
		click(R.id.ibShare);
		Intent chooser=shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER,chooser.getAction());
		Intent send=chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The '+' before the longitude is the query-string form of a space.
		assertEquals(FOUND+" - http://maps.google.com/maps?q=48.8584,+2.2945",send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void routeIsDrawnOnceFromOwnPosition() throws Exception
	{
		DirectionsServer server=new DirectionsServer();
		// Points the static directionsUrl at the test's DirectionsServer, which the app's route
		// fetch then calls.
		Constants.directionsUrl=server.url();
		try
		{
			showEiffel();
			click(R.id.ibDirection);
			waitFor(() -> map.getPolylines().size()==1 && !shown(R.id.rlLocation));
			Polyline line=map.getPolylines().get(0);
			assertEquals(Color.RED,line.getColor());
			assertAt(HOME_AT,line.getPoints().get(0));
			assertAt(EIFFEL_AT,line.getPoints().get(line.getPoints().size()-1));
			// The midpoint of own position and destination: (48.8566+48.8584)/2 = 48.8575 and
			// (2.3522+2.2945)/2 = 2.32335.
			assertAt(new LatLng((HOME_AT.latitude+EIFFEL_AT.latitude)/2,(HOME_AT.longitude+EIFFEL_AT.longitude)/2),map.getCameraPosition().target);

			map.tapMarker(marker("2"));
			click(R.id.ibDirection);
			// A route to the third result must replace the first one. Comparing identity tells the
			// new line from the old.
			waitFor(() -> !shown(R.id.rlLocation) && map.getPolylines().get(0)!=line);
			assertEquals(1,map.getPolylines().size());
		}
		finally
			{server.stop();}
	}

	@Test
	public void routeRefusedForOwnPositionOrFailedFetch() throws Exception
	{
		DirectionsServer server=new DirectionsServer();
		Constants.directionsUrl=server.url();
		// Stopped before use, so the fetch fails and the app reports it by toast.
		server.stop();
		showEiffel();
		click(R.id.ibDirection);
		waitFor(() -> ShadowToast.getTextOfLatestToast()!=null);
		assertEquals("Cannot get the direction",ShadowToast.getTextOfLatestToast());
		assertEquals(0,map.getPolylines().size());

		ShadowToast.reset();
		map.tapMarker(marker(HOME));
		click(R.id.ibDirection);
		// A route to the own position is refused right away with the same toast, so no waiting is
		// needed.
		assertEquals("Cannot get the direction",ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closeHidesThePanel()
	{
		launch();
		map.tapMarker(marker(HOME));
		click(R.id.ibClose);
		assertFalse(shown(R.id.rlLocation));
	}

	@Test
	public void mapStyleIsAppliedAndKept()
	{
		launchWithoutFix();
		click(R.id.btMapSatellite);
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE,map.getMapType());
		AppStartTest.assertHighlighted(activity,R.id.btMapSatellite);
		launchWithoutFix();
		// The chosen style must still be in effect, and highlighted, on a new activity.
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE,map.getMapType());
		AppStartTest.assertHighlighted(activity,R.id.btMapSatellite);
	}

	@Test
	public void optionsDrawerTogglesAndOpensItsPages()
	{
		launchWithoutFix();
		click(R.id.ibHeaderLeft);
		assertTrue(drawerOpen(Gravity.LEFT));
		ListView options=list(R.id.lvLeft);
		clickRow(options,0);
		// Row 0 leaves the drawer open.
		assertTrue(drawerOpen(Gravity.LEFT));

		assertTrue(touchButtonShown());
		clickRow(options,1);
		// Row 1 toggles the touch button: the setting turns off, the button disappears and the row
		// shows unchecked.
		assertFalse(AppSettings.isEnableTouchButton(activity));
		assertFalse(touchButtonShown());
		assertFalse(((Checkable)options.getAdapter().getView(1,null,options)).isChecked());

		clickRow(options,4);
		assertEquals(Intent.ACTION_VIEW,shadowOf(activity).getNextStartedActivity().getAction());
		clickRow(options,5);
		assertEquals(Intent.ACTION_CHOOSER,shadowOf(activity).getNextStartedActivity().getAction());
		clickRow(options,6);
		clickPositive(ShadowAlertDialog.getLatestAlertDialog());
		// Rows 4, 5 and 6 open a view, a share chooser and, after a confirm dialog, a link ending
		// in the package id.
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("id=com.ralnetec.maps"));

		clickRow(options,2);
		assertFalse(fullScreen());
		clickPositive(ShadowAlertDialog.getLatestAlertDialog());
		// The activity is fetched from the controller again, so the checks below see the current
		// instance.
		activity=controller.get();
		assertTrue(AppSettings.isEnableFullScreen(activity));
		assertTrue(fullScreen());
		assertTrue(((Checkable)list(R.id.lvLeft).getAdapter().getView(2,null,list(R.id.lvLeft))).isChecked());
	}

	@Test
	public void resultsButtonOpensTheResultsDrawer()
	{
		launchWithoutFix();
		click(R.id.ibHeaderRight2);
		assertTrue(drawerOpen(Gravity.RIGHT));
	}

	@Test
	public void backKeyLeavesThroughTheExitHelper()
	{
		launchWithoutFix();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_BACK));
		// A full back press, down then up, must finish the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adsLoadAndLifecycleIsHandedOn()
	{
		// Full screen is saved before launch, so the start must apply it alongside the ads.
		AppSettings.vSaveEnableFullScreen(RuntimeEnvironment.getApplication(),true);
		launchWithoutFix();
		AdView adView=(AdView)activity.findViewById(R.id.adView);
		assertTrue(shown(R.id.adView));
		assertTrue(fullScreen());
		// Read by reflection from the field inAds.
		InterstitialAd interstitial=ReflectionHelpers.getField(activity,"inAds");
		assertTrue(interstitial.isLoaded());
		assertEquals(activity.getString(R.string.adsIdInterstitial),interstitial.getAdUnitId());

		// Pause pauses the banner and hides the touch button, resume reverses both, and the final
		// destroy destroys the banner and removes every location listener.
		controller.pause();
		assertTrue(adView.isPaused());
		assertFalse(touchButtonShown());
		controller.resume();
		assertFalse(adView.isPaused());
		assertTrue(touchButtonShown());
		controller.pause().stop().destroy();
		assertTrue(adView.isDestroyed());
		assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void addMakerPutsAMarkerOnTheMap()
	{
		launchWithoutFix();
		// The description becomes the marker's snippet, so marker() finds it by that text.
		activity.addMaker(new LatLng(1,2),"title","description");
		assertEquals("title",marker("description").getTitle());
		assertAt(new LatLng(1,2),marker("description").getPosition());
	}
}
