/*
 * Geocoding stand-in: the geocoding server can't be reached here, so this Robolectric shadow of
 * android.location.Geocoder answers from a list of places that a test or run hands it.
 * Registered in src/test/resources/robolectric.properties.
 */
package com.ralnetec.maps.stubs;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class ShadowPlacesGeocoder
{
	private static final List<Address> places=new ArrayList<Address>();

	public static void setPlaces(List<Address> newPlaces)
	{
		places.clear();
		places.addAll(newPlaces);
	}

	/** The places whose address text contains the name, ignoring case. */
	@Implementation
	protected List<Address> getFromLocationName(String locationName,int maxResults)
	{
		List<Address> found=new ArrayList<Address>();
		String query=locationName.toLowerCase(Locale.ROOT);
		for(Address place:places)
		{
			StringBuilder text=new StringBuilder();
			for(int i=0;i<=place.getMaxAddressLineIndex();i++)
				{text.append(place.getAddressLine(i)).append('\n');}
			if(text.toString().toLowerCase(Locale.ROOT).contains(query) && found.size()<maxResults)
				{found.add(place);}
		}
		return found;
	}

	/** The places nearest to the point first. */
	@Implementation
	protected List<Address> getFromLocation(double latitude,double longitude,int maxResults)
	{
		List<Address> nearest=new ArrayList<Address>(places);
		nearest.sort(Comparator.comparingDouble(place -> distance(latitude,longitude,place)));
		return nearest.subList(0,Math.min(maxResults,nearest.size()));
	}

	private static float distance(double latitude,double longitude,Address place)
	{
		float[] results=new float[1];
		Location.distanceBetween(latitude,longitude,place.getLatitude(),place.getLongitude(),results);
		return results[0];
	}
}
