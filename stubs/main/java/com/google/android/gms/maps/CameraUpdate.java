/* Stand-in for Google Play services (see README). A camera move: a target and a zoom, or null to keep the zoom. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate
{
	final LatLng target;
	final Float zoom;

	CameraUpdate(LatLng target,Float zoom)
	{
		this.target=target;
		this.zoom=zoom;
	}
}
