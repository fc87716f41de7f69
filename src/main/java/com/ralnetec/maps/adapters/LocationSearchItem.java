/*
 * Holds one search result as five public strings (name, address, latitude, longitude and
 * distance), all set together by the constructor and left as text rather than numbers.
 */
package com.ralnetec.maps.adapters;

public class LocationSearchItem {
	public String locationName;
	public String locationAddress;
	public String locationLat;
	public String locationLon;
	public String locationDistance;

	public LocationSearchItem(String locationName, String locationAddress,
			String locationLat, String locationLon, String locationDistance) {
		super();
		this.locationName = locationName;
		this.locationAddress = locationAddress;
		this.locationLat = locationLat;
		this.locationLon = locationLon;
		this.locationDistance = locationDistance;
	}

}
