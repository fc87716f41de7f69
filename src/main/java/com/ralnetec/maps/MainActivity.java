/*
 * Shows a Google map of the device's position and turns typed or spoken search text, or a
 * long-pressed point, into markers with matching rows in a right-hand drawer list; a bottom panel
 * shows details for the chosen place and can draw a route to it. Location fixes arrive in
 * onLocationChanged, which stores them in static fields and recenters the map. Address lookups run
 * on plain threads or AsyncTasks and post their results back to the UI thread. Views, the map and
 * the result adapter are static so the static GeocodersTask and vSetEditText can reach them, which
 * means onCreate must have run first. Each result marker's snippet holds the index of its adapter
 * row, and the marker click handler parses that index back to find the item. Route drawing chains
 * DownloadRouteTask into ParserRouteTask.
 */
package com.ralnetec.maps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ralnetec.maps.adapters.LocationSearchAdapter;
import com.ralnetec.maps.adapters.LocationSearchItem;
import com.ralnetec.maps.dialogs.DialogListOptions;
import com.ralnetec.maps.utils.Constants;
import com.ralnetec.maps.utils.DirectionsJSONParser;
import com.ralnetec.maps.utils.Utils;
import com.hoangcaodevsdk.RalneTecSDK;
import com.hoangcaodevsdk.adapters.OptionAdapter;
import com.hoangcaodevsdk.adapters.OptionItem;
import com.hoangcaodevsdk.ads.RalneTecAds;
import com.hoangcaodevsdk.controllers.AnimationController;
import com.hoangcaodevsdk.controllers.DialogController;
import com.hoangcaodevsdk.controllers.IntentController;
import com.hoangcaodevsdk.controllers.KeyboardController;
import com.hoangcaodevsdk.controllers.ToastController;
import com.hoangcaodevsdk.settings.AppSettings;
import com.hoangcaodevsdk.utils.DialogUtils;
import com.hoangcaodevsdk.utils.LocationUtils;
import com.hoangcaodevsdk.utils.NetworkUtils;
import com.hoangcaodevsdk.utils.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MainActivity  extends FragmentActivity implements LocationListener,View.OnClickListener
{
	/**
	 * The running activity, set first in onCreate; static code uses it as the Context and to reach
	 * runOnUiThread.
	 */
	private static Activity mActivity;
	private RalneTecSDK mRalneTecSDK;	
	private static ImageButton ibHeaderRight;
	private ImageButton ibHeaderVoice,ibInfo,ibShare,ibDirection,ibClose;
	private static DrawerLayout drawerLayout;	
	private static EditText etHeaderSearch;	
	private static GoogleMap map; 
	private static RelativeLayout rlLocation;
	/**
	 * Last received position, static so that static vAddMakerMyLocation can read it; it stays at
	 * 0,0 until the first fix.
	 */
	private static double mLat=0,mLon=0; 
    /**
     * Reverse-geocoded address of the own position, written by the background thread in
     * vInitLocationInfo and used as the own marker's snippet; empty until that lookup returns.
     */
    private static String mAddress="";  
    /**
     * Accuracy of the latest fix in meters, used to pick the zoom level and shown in the
     * own-position info dialog.
     */
    private double mAccuracy=0; 
    /**
     * Request code that lets onActivityResult recognise the speech recognizer's result.
     */
    private int requestCodeVoice=1; 
    /**
     * The route currently drawn, kept so the next route can remove it first.
     */
    private Polyline polyline; 
    private TextView tvName,tvAddress,tvDistance;
    
	private static ListView lvRight;
	/**
	 * Adapter for the current results, replaced by each search or long press; marker clicks index
	 * into it by snippet.
	 */
	private static LocationSearchAdapter mLocationSearchAdapter;  
	/**
	 * Own position as a LatLng, null until the first fix; it is the origin for distances and
	 * routes.
	 */
	public static LatLng latLngMy;
	/**
	 * Destination of the route being fetched, read again when the parsed route is drawn and the
	 * camera recentered.
	 */
	private LatLng latLngTo;
	private Button btMapNormal,btMapSatellite,btMapTerrain,btMapHybrid;
	private AdView adView;
	/**
	 * Interstitial passed to the back-key exit handler; replaced by a loaded one once the banner
	 * loads.
	 */
	private InterstitialAd inAds;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState); 
		// Must be set before any helper below, since they all reach the activity through this
		// static field.
		mActivity=this;
		
		setContentView(R.layout.activity_main);
		// Map and view setup runs only when Play services report SUCCESS; otherwise just the SDK
		// helper and ad object are created. The order matters: vInitUI finds the map and buttons
		// that the later init methods use.
		if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity)==ConnectionResult.SUCCESS)
		{ 
			vInitUI();
			vInitMapStyle();
			vInitLocation();	  
			vInitListener();	
			vInitLeft();		 
		}
		mRalneTecSDK=new RalneTecSDK(mActivity,getSupportFragmentManager()); 
		inAds=new InterstitialAd(mActivity);			  
	}
	
	
	private void vInitUI()
	{
		ibHeaderRight=(ImageButton)findViewById(R.id.ibHeaderRight);
		ibHeaderVoice=(ImageButton)findViewById(R.id.ibHeaderVoice);	
		etHeaderSearch=(EditText)findViewById(R.id.etHeaderSearch);		
        
		map=((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap(); 
		// The built-in my-location layer stays off; the own position is drawn as a custom marker
		// in vAddMakerMyLocation.
		map.setMyLocationEnabled(false);
		  
		rlLocation=(RelativeLayout)findViewById(R.id.rlLocation);  
		tvName=(TextView)findViewById(R.id.tvName);
		tvAddress=(TextView)findViewById(R.id.tvAddress);
		tvDistance=(TextView)findViewById(R.id.tvDistance);
		ibInfo=(ImageButton)findViewById(R.id.ibInfo);
		ibShare=(ImageButton)findViewById(R.id.ibShare);
		ibDirection=(ImageButton)findViewById(R.id.ibDirection);
		ibClose=(ImageButton)findViewById(R.id.ibClose);		
		
		drawerLayout=(DrawerLayout)findViewById(R.id.drawerLayout); 
		lvRight=(ListView)findViewById(R.id.lvRight); 
		// The empty view appears whenever lvRight has no rows, for example after
		// vAddMakerMyLocation sets its adapter to null.
		lvRight.setEmptyView(findViewById(R.id.tvEmptyListRight));
	
		btMapNormal=(Button)findViewById(R.id.btMapNormal); 
		btMapSatellite=(Button)findViewById(R.id.btMapSatellite);
		btMapTerrain=(Button)findViewById(R.id.btMapTerrain); 
		btMapHybrid=(Button)findViewById(R.id.btMapHybrid);
		
		findViewById(R.id.ibHeaderLeft).setOnClickListener(this);
		findViewById(R.id.ibHeaderLeft2).setOnClickListener(this);
		ibHeaderRight.setOnClickListener(this);
		findViewById(R.id.ibHeaderRight2).setOnClickListener(this);
		ibHeaderVoice.setOnClickListener(this);		 		
		btMapNormal.setOnClickListener(this);
		btMapSatellite.setOnClickListener(this);
		btMapTerrain.setOnClickListener(this);
		btMapHybrid.setOnClickListener(this);
		ibClose.setOnClickListener(this);	 
	}
	 
	
	private void vInitMapStyle()
	{
		// Applies the saved style to the map, then marks the matching button with list_selector1
		// and the other three with list_selector2; a saved value matching none of the four leaves
		// every background unchanged.
		Utils.vSetMapStype(mActivity, map); 
		if(Utils.getMapStyle(mActivity)==Utils.mapStyleNormal)
		{
			btMapNormal.setBackgroundResource(R.drawable.list_selector1);
			btMapSatellite.setBackgroundResource(R.drawable.list_selector2);
			btMapTerrain.setBackgroundResource(R.drawable.list_selector2);
			btMapHybrid.setBackgroundResource(R.drawable.list_selector2);
		}
		else if(Utils.getMapStyle(mActivity)==Utils.mapStyleSatellite)
		{
			btMapNormal.setBackgroundResource(R.drawable.list_selector2);
			btMapSatellite.setBackgroundResource(R.drawable.list_selector1);
			btMapTerrain.setBackgroundResource(R.drawable.list_selector2);
			btMapHybrid.setBackgroundResource(R.drawable.list_selector2);
		}
		else if(Utils.getMapStyle(mActivity)==Utils.mapStyleTerrain)
		{
			btMapNormal.setBackgroundResource(R.drawable.list_selector2);
			btMapSatellite.setBackgroundResource(R.drawable.list_selector2);
			btMapTerrain.setBackgroundResource(R.drawable.list_selector1);
			btMapHybrid.setBackgroundResource(R.drawable.list_selector2);
		}
		else if(Utils.getMapStyle(mActivity)==Utils.mapStyleHybrid)
		{
			btMapNormal.setBackgroundResource(R.drawable.list_selector2);
			btMapSatellite.setBackgroundResource(R.drawable.list_selector2);
			btMapTerrain.setBackgroundResource(R.drawable.list_selector2);
			btMapHybrid.setBackgroundResource(R.drawable.list_selector1);
		}
	}
	
	
	private void vInitLocation()
	{
		// Nothing is requested when the location service is off, so mLat and mLon keep their
		// previous values (0,0 at start).
		if(LocationUtils.isEnableLocationService(mActivity))
		{			 
			LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);  
			Criteria criteria = new Criteria();
			// An empty Criteria with enabledOnly true picks the best provider among those
			// currently enabled.
			String provider = locationManager.getBestProvider(criteria, true);
			
			// Updates arrive at most every 10*60*1000 = 600000 ms (ten minutes) and only after
			// about 100 m of movement.
			locationManager.requestLocationUpdates(provider, 10*60*1000, 100, this);
			// The cached fix is fed in at once so the map centers without waiting up to ten
			// minutes for the first update.
			Location location = locationManager.getLastKnownLocation(provider);  
			if(location!=null)
				{onLocationChanged(location);}  
		}
	}	

	
	private void vInitLocationInfo()
	{
		// Zoom comes from the fix accuracy via Utils.getMapZoomLevel.
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLat,mLon),Utils.getMapZoomLevel(mAccuracy)));				 
		// Reverse geocoding runs off the UI thread; only the marker step is posted back. Because
		// vAddMakerMyLocation clears the map, every fix also removes the search markers and any
		// route, and hides the info panel.
		new Thread(new Runnable()
		{
			public void run()
			{
				mAddress=Utils.getAddress(mActivity, mLat, mLon);
				mActivity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						vAddMakerMyLocation();
					}
				});
			}	 
		}).start();
	}
	

	/**
	 * Red marker for one search result; callers pass the result's adapter index as the snippet so
	 * the click handler can find its row.
	 */
	private static void vAddMaker(double lat,double lon,String title,String snippet)
	{		 
		map.addMarker(new MarkerOptions()
            .position(new LatLng(lat, lon))		
            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
        	.title(title)
    		.snippet(snippet)); 		 
	}
	
		
	/**
	 * Resets the screen to just the own position: hides the info panel, empties the result list,
	 * removes every marker and polyline, then adds the own marker whose snippet is the address
	 * text rather than an index.
	 */
	private static void vAddMakerMyLocation()
	{	  
		rlLocation.setVisibility(View.GONE);
		lvRight.setAdapter(null);
		map.clear();
		map.addMarker(new MarkerOptions()
			.position(new LatLng(mLat, mLon))		
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location))
			.title(mActivity.getString(R.string.textviewMyPosition))
			.snippet(mAddress)); 				
	}
	
	
	private void vInitListener()
	{
		// -------for menu right  
		lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent,View view,int position,long id)
			{	
				drawerLayout.closeDrawers();
				// The clicked position indexes straight into the current adapter; coordinates are
				// stored as strings and parsed back for the camera.
				LocationSearchItem item=mLocationSearchAdapter.getItem(position);
				map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(item.locationLat),Double.parseDouble(item.locationLon)))); 
				vInitLocationItemInfo(item);			    
			}
		});
		
		//-------for map event ------
		map.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() 
		{
			public void onMapLongClick(final LatLng point) 
			{
				// A long press reverse-geocodes the pressed point and shows it as a single result.
				vInitSomePositon(point.latitude,point.longitude);
			}
	    });
		
		
		//-- khi click vao maker
		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener()
		{	
			public boolean onMarkerClick(Marker mk)
			{
				//-- tu dong di chuyen den maker
				map.animateCamera(CameraUpdateFactory.newLatLng(mk.getPosition()));	
				
				// A numeric snippet comes from vAddMaker and is an adapter index (0 for a
				// long-pressed point, 0..2 for search results); any other snippet is the own
				// marker, so an item is built with distance "0", which hides the distance and
				// blocks directions in vInitLocationItemInfo.
				if(TextUtils.isInt(mk.getSnippet()))
				{
					LocationSearchItem item=mLocationSearchAdapter.getItem(Integer.parseInt(mk.getSnippet()));		
					vInitLocationItemInfo(item);					
				}
				else 
				{
					LocationSearchItem item=new LocationSearchItem(MainActivity.this.getString(R.string.textviewMyPosition),mAddress,Double.toString(mLat), Double.toString(mLon),"0");						 
					vInitLocationItemInfo(item);
				}	
				// Returning true consumes the click, so the map's default marker handling does not
				// run; the camera move above and the panel replace it.
				return true;
			}
		});	
				 	
	}
	
	
	private void vInitSomePositon(final double lat,final double lon)
	{		
		// The search button turns into a disabled spinner during the lookup, so no geocoder search
		// can be started over it; the UI-thread block below restores it.
		ibHeaderRight.setImageResource(R.drawable.ic_spinner_black);
		ibHeaderRight.startAnimation(AnimationUtils.loadAnimation(mActivity,R.anim.rotate_spinner));
		ibHeaderRight.setEnabled(false);
		map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lon)));			 
		new Thread(new Runnable()
		{
			public void run()
			{
				// Reverse geocoding may block, so it runs on this worker thread and only the view
				// updates are posted back.
				final String address=Utils.getAddress(mActivity,lat,lon);
				mActivity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						ibHeaderRight.startAnimation(AnimationUtils.loadAnimation(mActivity,R.anim.none));
						ibHeaderRight.setImageResource(R.drawable.ic_search_black);
						ibHeaderRight.setEnabled(true);
						
						// Clears old results first, then builds a one-row adapter; the marker's
						// snippet "0" points at that single row.
						vAddMakerMyLocation();
						mLocationSearchAdapter=new LocationSearchAdapter(mActivity);
						lvRight.setAdapter(mLocationSearchAdapter); 
						mLocationSearchAdapter.add(new LocationSearchItem(address,address,Double.toString(lat), Double.toString(lon),Utils.getFinalDistance(latLngMy,new LatLng(lat,lon))));
						
						vAddMaker(lat,lon,address,"0");
						vInitLocationItemInfo(mLocationSearchAdapter.getItem(0));
					}		
				});
			}	 
		}).start();
	}
	
	
	//---------------------------------- location info
	private void vInitLocationItemInfo(final LocationSearchItem item)
	{
		// Distance "0" marks the own position: the distance text is hidden, the info dialog adds
		// the accuracy line, and the direction button refuses.
		tvName.setText(item.locationName);
		tvAddress.setText(item.locationAddress);
		tvDistance.setText(item.locationDistance);
		tvDistance.setVisibility(item.locationDistance.equals("0")?View.GONE:View.VISIBLE);
		
		//-- hien thi thong tin
		ibInfo.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				AnimationController.vAnimationClick(v);
				// Own-position items get an extra line with the fix accuracy cut to whole meters,
				// e.g. 23.7 becomes "23".
				String stAccuracy=item.locationDistance.equals("0")?"\n"+MainActivity.this.getString(R.string.textviewAccuracy)+": "+(int)mAccuracy+" "+MainActivity.this.getString(R.string.textviewMeters):"";
				DialogController.vDialogConfirm(mActivity,item.locationName, mActivity.getString(R.string.textviewAddress)+": "+item.locationAddress+"\n"+mActivity.getString(R.string.textviewLatitude)+": "+item.locationLat+"\n"+mActivity.getString(R.string.textviewLongitude)+": "+item.locationLon+stAccuracy, true);
			}	 
		});
		
		//-- chia se
		ibShare.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				AnimationController.vAnimationClick(v);
				// For lat "10.5" and lon "20.1" the link ends in "q=10.5,+20.1".
				String mapURL="http://maps.google.com/maps?q="+item.locationLat+",+"+item.locationLon;
				IntentController.vShareText(mActivity,mActivity.getString(R.string.appName),item.locationName+" - "+mapURL);
			}	 
		});
		
		//-- chi duong
		ibDirection.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Own-position items carry distance "0", so no route is requested to where the
				// device already is.
				if(item.locationDistance.equals("0"))
					{ToastController.vToastShort(mActivity, mActivity.getString(R.string.toastCannotGetTheDirection));}
				else
				{
					AnimationController.vAnimationClick(v);
					vDrawPath(new LatLng(Double.parseDouble(item.locationLat), Double.parseDouble(item.locationLon)));	
				}					
			}	 
		});
		
				
		// Fades in only when hidden, so picking another item while the panel is open does not
		// replay the animation.
		if(rlLocation.getVisibility()==View.GONE)
		{
			rlLocation.setVisibility(View.VISIBLE);
			rlLocation.startAnimation(AnimationUtils.loadAnimation(mActivity,android.R.anim.fade_in));
		}
	}
	
	
	//----------------------------- Voice recognition -------------------------------------//
	private void vVoiceRecognition()
	{		
		// Free-form speech recognition with the app name as the prompt; the result comes back
		// through onActivityResult with requestCodeVoice.
		Intent mIntent=new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		mIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		mIntent.putExtra(RecognizerIntent.EXTRA_PROMPT,getString(R.string.appName));
		startActivityForResult(mIntent, requestCodeVoice);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Any other request or a cancelled recognition goes straight to the superclass.
		if (requestCode==requestCodeVoice && resultCode==RESULT_OK) 
		{
		    //-- gan ket qua
			DialogListOptions.arrayListVoiceResults=data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS); 		
			//-- hien thi hop thoai cho nguoi dung lua chon
			Handler handler=new Handler();
			// Posting defers showing the dialog until after onActivityResult has returned.
			handler.post(new Runnable() 
			{
				public void run() 
				{
					if(DialogUtils.isEnableShowDialogFragment(MainActivity.this.getSupportFragmentManager(), DialogListOptions.class.getSimpleName()))
						{new DialogListOptions().show(getSupportFragmentManager(), DialogListOptions.class.getSimpleName());}
				}
			});		
	    }
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	//-------------------------------------- geocoder
	private static class GeocodersTask extends AsyncTask<String, Void, List<Address>> 
	{
		/**
		 * Static nested class, so it reaches the activity only through the static fields; it
		 * therefore needs onCreate to have run.
		 */
		public GeocodersTask()
		{}
		
		protected void onPreExecute()
		{
			// Same spinner state as vInitSomePositon; onPostExecute restores the search icon and
			// re-enables the button.
			ibHeaderRight.setImageResource(R.drawable.ic_spinner_black);
			ibHeaderRight.startAnimation(AnimationUtils.loadAnimation(mActivity,R.anim.rotate_spinner));
			ibHeaderRight.setEnabled(false);
		}	
		
	    protected List<Address> doInBackground(String... locationName) 
	    {
	        Geocoder geocoder=new Geocoder(mActivity);
	        List<Address> addresses=null;
	        try 
	        {
	        	// Asks for at most three matches; an IOException leaves the list null, which
	        	// onPostExecute reports as no result.
	        	addresses=geocoder.getFromLocationName(locationName[0],3);
	        } 
	        catch(IOException e){}	        
	        return addresses;
	    }
	
	    protected void onPostExecute(List<Address> addresses) 
	    {   
	    	ibHeaderRight.startAnimation(AnimationUtils.loadAnimation(mActivity,R.anim.none));
	    	ibHeaderRight.setImageResource(R.drawable.ic_search_black);
	    	ibHeaderRight.setEnabled(true);
	    	
	    	KeyboardController.hide(mActivity); 
	        // Both a null list and an empty list give the no-result toast and leave existing
	        // markers in place.
	        if(addresses==null || addresses.size()==0)  
	            {ToastController.vToastShort(mActivity, mActivity.getString(R.string.toastNoResultFound));}  
	        else 
	        { 
	        	try 
	        	{
		        	// Old results and markers are cleared only once new matches exist.
		        	vAddMakerMyLocation();
		        	mLocationSearchAdapter=new LocationSearchAdapter(mActivity);
					lvRight.setAdapter(mLocationSearchAdapter); 
			        for(int i=0; i<addresses.size();i++)
			        { 
			            // With no address lines (max index -1) all four slots are empty and the
			            // name becomes just ", " followed by the country.
			            Address address=addresses.get(i);
	                    // Address lines 0 to getMaxAddressLineIndex() (at most 3) are used, and the
	                    // country name always ends the text: "Line0, Line1, Country".
	                    String locationName = String.format("%s%s%s%s, "+address.getCountryName(),
	                        		address.getMaxAddressLineIndex()>=0?address.getAddressLine(0):"",
	                        		address.getMaxAddressLineIndex()>=1? ", "+address.getAddressLine(1):"",
	                        		address.getMaxAddressLineIndex()>=2? ", "+address.getAddressLine(2):"",		
	                        		address.getMaxAddressLineIndex()>=3? ", "+address.getAddressLine(3):"");			             
			         					         
			            // Name and address are the same text; the distance is measured from
			            // latLngMy.
			            mLocationSearchAdapter.add(new LocationSearchItem(locationName,locationName, Double.toString(address.getLatitude()), Double.toString(address.getLongitude()),Utils.getFinalDistance(latLngMy,new LatLng(address.getLatitude(),address.getLongitude()))));
						// Snippet i ties this marker to row i of the adapter just filled.
						vAddMaker(address.getLatitude(),address.getLongitude(),locationName,i+""); 
			        }
			        // Opens the right drawer so the new result list is visible.
			        drawerLayout.openDrawer(Gravity.RIGHT);	
				} 
	        	catch(Exception e){e.printStackTrace();ToastController.vToastErrorGeneral(mActivity);}
	        }	       		          	           
	   }
	}
	
	
	/**
	 * Public static entry point that fills the search box and geocodes its text; unlike the header
	 * search button it does no internet or empty-text check.
	 */
	public static void vSetEditText(String text)
	{
		etHeaderSearch.setText(text);
		new GeocodersTask().execute(etHeaderSearch.getText().toString());
	}
	
    
    //-- chi duong -------------------------//
    private void vDrawPath(LatLng mLatLngTo)
    {    
    	//-- hieu ung
    	ibDirection.startAnimation(AnimationUtils.loadAnimation(mActivity,R.anim.blink));
    	//-- lay link
    	latLngTo=mLatLngTo;
    	// Origin is latLngMy, the last fix; latLngTo is saved for recentering after the route is
    	// parsed.
    	String url=Utils.getDirectionsUrl(latLngMy,latLngTo); 
		//-- thuc hien
    	DownloadRouteTask downloadTask=new DownloadRouteTask(); 
        // Starts the download-then-parse chain; ParserRouteTask.onPostExecute stops the blink
        // animation.
        downloadTask.execute(url);
    }
    
    
    // tai xuong link chi duong
  	private class DownloadRouteTask extends AsyncTask<String, Void, String>
  	{	
  	    // code se chay ngay trong background ngay sau khi phuong thuc nay duoc goi
  		protected String doInBackground(String... url)
  	    {
  	        // download json tu Google Map URL
  	        String data="";
  	        // Any failure leaves the empty string, which then fails JSON parsing so the parser
  	        // returns null routes.
  	        try{data=Constants.downloadUrl(url[0]);} catch(Exception e){} 
  	        return data;
  	    }

  	    //--- nap xong
  	    protected void onPostExecute(String result)
  	    {
  	        // Parsing is started from the UI thread as a second AsyncTask so the JSON work also
  	        // stays off the UI thread.
  	        super.onPostExecute(result); 
  	        //-- Bat dau nap
  	        ParserRouteTask parserRouteTask=new ParserRouteTask();
  	        parserRouteTask.execute(result);
  	    }
  	}
  	
 	
  	//-- AsyncTask de phan tich du lieu json
  	private class ParserRouteTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>>
  	{
  		// code se chay ngay trong background ngay sau khi phuong thuc nay duoc goi
  		protected List<List<HashMap<String,String>>> doInBackground(String... jsonData) 
  		{
  	          JSONObject jObject; 
  	          List<List<HashMap<String, String>>> routes = null;           
  	        try
  	        {
  	        	// An empty or invalid body throws here, and the catch leaves routes null.
  	        	jObject=new JSONObject(jsonData[0]);
  	        	DirectionsJSONParser parser=new DirectionsJSONParser();
  	        	// Bat dau phan tich
  	        	routes = parser.parse(jObject);
  	        } 
  	        catch (Exception e){}
  	        return routes;
  		}

  	    //--- nap xong
  	    protected void onPostExecute(List<List<HashMap<String, String>>> result)
  	    {
  	        // Stays null when result is null or empty; then addPolyline fails and the catch shows
  	        // the cannot-get-direction toast. After drawing, the camera centers on the midpoint of
  	        // the own position and the destination, e.g. (10,20) and (12,24) give (11,22), with
  	        // zoom from the distance minus 1000, and the info panel is closed through ibClose.
  	        ArrayList<LatLng> points=null; 
  	        PolylineOptions lineOptions=null;
  	        // The previous route is removed before drawing, even if the new one then fails.
  	        if(polyline !=null)
  	        	{polyline.remove();}
  	        
  	        //-- ve duong thang
  	        for(int i=0; result!=null && i<result.size();i++)
  	        {
  	            // Both are recreated for every path, so only the last path in result ends up
  	            // drawn.
  	            points=new ArrayList<LatLng>();
  	            lineOptions = new PolylineOptions();
  	  
  	            // lay duong thang tu ket qua
  	            List<HashMap<String, String>> path=result.get(i);
  	  
  	            // lay tat ca cac diem trong tuyen duong
  	            for (int j=0; j<path.size();j++)
  	            {
  	                HashMap<String,String> point=path.get(j);
  	  
  	                // Each point map holds its coordinates as strings under "lat" and "lng".
  	                double lat=Double.parseDouble(point.get("lat"));
  	                double lng = Double.parseDouble(point.get("lng"));
  	                LatLng position = new LatLng(lat, lng);
  	  
  	                points.add(position);
  	            }
  	  
  	            //-- them tat ta diem voi do rong va mau cua no
  	            lineOptions.addAll(points);
  	            // Routes are drawn 10 px wide in red.
  	            lineOptions.width(10);
  	            lineOptions.color(Color.RED);    	              
  	        }
  	  
  	        //-- neu thanh cong
  	        try{polyline=map.addPolyline(lineOptions);} 
  	        catch(Exception e)
  	        {
  	        	e.printStackTrace();
  	        	ToastController.vToastShort(mActivity, mActivity.getString(R.string.toastCannotGetTheDirection));   	        	
  	        }
  	        
  	        //-- dung hieu ung
  	        ibDirection.startAnimation(AnimationUtils.loadAnimation(mActivity,R.anim.none));
    		//-- di chuyen den mapview
  	        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((mLat+latLngTo.latitude)/2, (mLon+latLngTo.longitude)/2),Utils.getMapZoomLevel(Utils.getDistance(new LatLng(mLat,mLon), latLngTo)-1000)));
 	        //-- dong thong tin
  	        ibClose.performClick();
  	    }
  	}
			
  	 	
	@Override
	public void onLocationChanged(Location location) 
	{
		// Stores the fix in the static fields that searches, distances and recentering read.
		mLat=location.getLatitude();
    	mLon=location.getLongitude();  
    	latLngMy=new LatLng(mLat,mLon);
    	mAccuracy=location.getAccuracy();
    	// Recenters and redraws the own marker, which also clears search results and any route.
    	vInitLocationInfo();
	}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onProviderDisabled(String provider) {}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}
	

	//------------------------------- LEFT -----------------------------------//
	//-- them mot maker, title la tieu de, description la du lieu them vao
	public void addMaker(LatLng latlon,String title,String description)
	{
		// Marker with the default icon; description becomes its snippet.
		map.addMarker(new MarkerOptions()
		       .position(latlon)
		       .title(title)
		       .snippet(description));
	}
	
	
	private void vInitLeft()
	{  	    
		// Local lookup of the same drawer view as the field, captured by the listener below.
		final DrawerLayout drawerLayout=(DrawerLayout)findViewById(R.id.drawerLayout); 
		//-- option adapter
		OptionAdapter mOptionAdapter=new OptionAdapter(mActivity);
		// Rows 0 and 3 are section headers; the click handler has no case for them and keeps the
		// drawer open.
		mOptionAdapter.add(new OptionItem(getString(R.string.textviewSettings),true,false,false,false,false,false));  
		mOptionAdapter.add(new OptionItem(getString(R.string.textviewAppsAndGames),false,false,true,AppSettings.isEnableTouchButton(mActivity),true,false));
		mOptionAdapter.add(new OptionItem(getString(R.string.textviewEnableFullScreen),false,false,true,AppSettings.isEnableFullScreen(mActivity),false,true));
		mOptionAdapter.add(new OptionItem(getString(R.string.textviewMoreOptions),true,false,false,false,false,false));  
		mOptionAdapter.add(new OptionItem(getString(R.string.textviewGreatApp),false,false,false,false,true,false));
		mOptionAdapter.add(new OptionItem(getString(R.string.textviewShareApp),false,false,false,false,false,false));
		mOptionAdapter.add(new OptionItem(getString(R.string.textviewFeedback),false,false,false,false,false,true));
		
		//-- list view nut ben trai
		ListView lvLeft=(ListView)findViewById(R.id.lvLeft); 
		lvLeft.setAdapter(mOptionAdapter);
		lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent,final View view,int position,long id)
			{
				if(position!=0 && position!=3)
					{drawerLayout.closeDrawers();}
				switch(position)
				{
					case 1://-touch button
						// Position 1 flips the saved touch-button setting, refreshes the SDK
						// helper and rebuilds this list so the row shows the new value.
						AppSettings.vSaveEnableTouchButton(mActivity,!AppSettings.isEnableTouchButton(mActivity));
						mRalneTecSDK.vRefresh();
						vInitLeft();
						break;
					case 2://-- enable full screen	
						// Position 2 delegates the full-screen change to the SDK helper.
						mRalneTecSDK.vConfirmFullScreen();
						break;
					case 4://-- more apps
						IntentController.vAdsSoftware(mActivity); 
						break;
					case 5://-- share app	
						IntentController.vShareApp(mActivity);
						break;
					case 6://-- feedback
						DialogController.vDialogConfirmFeedback(mActivity);
						break;
				}					
			}
		});	
	}
	
	
	//-------------------------------- CLICK --------------------------------------//	
	public void onClick(View v)
	{
		// Every click plays the click animation before its action.
		AnimationController.vAnimationClick(v);
		switch(v.getId())
		{
			case R.id.ibHeaderLeft:
				drawerLayout.openDrawer(Gravity.LEFT);
				break; 
			case R.id.ibHeaderLeft2:
				// Recenters on the stored position, which is still 0,0 if no fix has arrived.
				if(LocationUtils.isEnableLocationService(mActivity))
					{map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLat,mLon),Utils.getMapZoomLevel(mAccuracy)));}
				else
				{
					// With location off, the dialog's button dismisses it and opens the system
					// location settings.
					DialogController.vDialogNormal(mActivity,MainActivity.this.getString(R.string.textviewCannotDetectPosition), MainActivity.this.getString(R.string.textviewCannotDetectPositionInfo), true,new View.OnClickListener()
					{
						public void onClick(View v)
						{
							DialogController.vDialogNormalDismiss();
							//-- mo may vao setting gps
							IntentController.vLocationSettings(mActivity);							
						}							
					});
				}				
				break; 	
			case R.id.ibHeaderRight:
				// Search needs an internet connection and non-empty text; empty text only shakes
				// the box.
				if(NetworkUtils.isInternetConnected(mActivity))
				{
					if(!TextUtils.isStringNull(etHeaderSearch.getText().toString()))
						{new GeocodersTask().execute(etHeaderSearch.getText().toString());}	
					else
						{etHeaderSearch.startAnimation(AnimationUtils.loadAnimation(mActivity,R.anim.shake));}						
				}
				else
					{ToastController.vToastNoInternet(mActivity);}
				break;
			case R.id.ibHeaderRight2:
				drawerLayout.openDrawer(Gravity.RIGHT); 
				break;	 	
			case R.id.ibHeaderVoice:
				vVoiceRecognition();
				break;				
			case R.id.btMapNormal:
				// Each style button saves its style, then vInitMapStyle applies it and
				// re-highlights the buttons.
				Utils.vSaveMapStyle(mActivity,Utils.mapStyleNormal); 
				vInitMapStyle();
				break;
			case R.id.btMapSatellite:
				Utils.vSaveMapStyle(mActivity,Utils.mapStyleSatellite); 
				vInitMapStyle();
				break;		
			case R.id.btMapTerrain:
				Utils.vSaveMapStyle(mActivity,Utils.mapStyleTerrain);
				vInitMapStyle();
				break;
			case R.id.btMapHybrid:
				Utils.vSaveMapStyle(mActivity,Utils.mapStyleHybrid);
				vInitMapStyle();
				break;	
			case R.id.ibClose:
				// Hides the info panel only if it is showing; ParserRouteTask also triggers this
				// to close the panel after drawing a route.
				if(rlLocation.getVisibility()==View.VISIBLE)
				{
					rlLocation.startAnimation(AnimationUtils.loadAnimation(mActivity,android.R.anim.fade_out));
					rlLocation.setVisibility(View.GONE);
				}
				break;				
		}
	}
	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		boolean result=false;
		switch (keyCode) 
		{
			// Back is consumed here and handed to the exit handler with the current interstitial.
			case KeyEvent.KEYCODE_BACK:
				RalneTecAds.vAdsMoreSoftwareWhenExit(mActivity, inAds);
				result=true;
				break;
		} 
		// Keys other than back return false.
		return result;
	}

		
	/**
	 * Runs on every onResume, so the listener is set and a banner request made each time the
	 * activity resumes.
	 */
	private void vInitAdmob()
	{
		adView=(AdView)findViewById(R.id.adView);		 
		adView.setAdListener(new AdListener()
		{
			public void onAdLoaded()
			{  
				// The banner becomes visible only after it loads; a fresh interstitial is then
				// loaded for the back-key exit handler.
				adView.setVisibility(View.VISIBLE); 				
				mRalneTecSDK.vRefreshScreenFull();	
				
				inAds=new InterstitialAd(mActivity); 
				inAds.setAdUnitId(mActivity.getString(R.string.adsIdInterstitial)); 
				inAds.loadAd(new AdRequest.Builder().build());				 
			}
		}); 
		
		adView.loadAd(new AdRequest.Builder().build()); 
	}
	
		
	@Override
	public void onResume() 
	{
		// vInitAdmob sets adView first, so the resume call below acts on the banner just
		// requested.
		vInitAdmob();
		if(adView!=null)
			{adView.resume();}
		
		mRalneTecSDK.onResume();
		super.onResume();		 
	}

	@Override
	public void onPause() 
	{
		if(adView!=null)
			{adView.pause();}
		
		mRalneTecSDK.onPause();
		super.onPause();		 
	}
	 
	@Override
	public void onDestroy() 
	{
		if(adView!=null)
			{adView.destroy();}
		((LocationManager)getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
		super.onDestroy();
	}
}
