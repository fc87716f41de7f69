package com.ralnetec.maps.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

public class Utils
{
	public static final int mapStyleNormal=GoogleMap.MAP_TYPE_NORMAL;
	public static final int mapStyleSatellite=GoogleMap.MAP_TYPE_SATELLITE;
	public static final int mapStyleTerrain=GoogleMap.MAP_TYPE_TERRAIN;
	public static final int mapStyleHybrid=GoogleMap.MAP_TYPE_HYBRID;

	private static final String preferencesName="settings";
	private static final String keyMapStyle="mapStyle";
	private static final float minZoom=2,maxZoom=21;

	public static int getMapStyle(Context context)
	{
		return context.getSharedPreferences(preferencesName,Context.MODE_PRIVATE).getInt(keyMapStyle,mapStyleNormal);
	}

	public static void vSaveMapStyle(Context context,int mapStyle)
	{
		context.getSharedPreferences(preferencesName,Context.MODE_PRIVATE).edit().putInt(keyMapStyle,mapStyle).apply();
	}

	public static void vSetMapStype(Activity activity,GoogleMap map)
	{
		map.setMapType(getMapStyle(activity));
	}

	/**
	 * The zoom that shows a radius of that many meters: zoom 16 shows about 500 meters, and each
	 * step out doubles it. Zero or less gets the closest zoom.
	 */
	public static float getMapZoomLevel(double meters)
	{
		double zoom=meters>0?16-Math.log(meters/500)/Math.log(2):maxZoom;
		return (float)Math.max(minZoom,Math.min(maxZoom,zoom));
	}

	/**
	 * The address lines of the first match joined by ", ", or "" when there is none. Blocks on
	 * the geocoder, so it runs off the UI thread.
	 */
	public static String getAddress(Context context,double lat,double lon)
	{
		StringBuilder text=new StringBuilder();
		try
		{
			List<Address> addresses=new Geocoder(context).getFromLocation(lat,lon,1);
			if(addresses!=null && addresses.size()>0)
			{
				Address address=addresses.get(0);
				for(int i=0;i<=address.getMaxAddressLineIndex();i++)
					{text.append(i>0?", ":"").append(address.getAddressLine(i));}
			}
		}
		catch(Exception e){e.printStackTrace();}
		return text.toString();
	}

	public static double getDistance(LatLng from,LatLng to)
	{
		float[] results=new float[1];
		Location.distanceBetween(from.latitude,from.longitude,to.latitude,to.longitude,results);
		return results[0];
	}

	/**
	 * The distance as a row shows it, in m below 1 km, else in km. "" while there is no own
	 * position yet. Never "0", which marks the own position.
	 */
	public static String getFinalDistance(LatLng from,LatLng to)
	{
		if(from==null)
			{return "";}
		double meters=getDistance(from,to);
		return meters<1000?Math.round(meters)+" m":String.format(Locale.US,"%.1f km",meters/1000);
	}

	public static String getDirectionsUrl(LatLng origin,LatLng dest)
	{
		return Constants.directionsUrl+"?origin="+origin.latitude+","+origin.longitude+"&destination="+dest.latitude+","+dest.longitude+"&sensor=false";
	}
}
