/* Stand-in for Google Play services (see README). */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory
{
	public static final float HUE_RED=0;

	public static BitmapDescriptor defaultMarker(float hue)
	{
		return new BitmapDescriptor();
	}

	public static BitmapDescriptor fromResource(int resourceId)
	{
		return new BitmapDescriptor();
	}
}
