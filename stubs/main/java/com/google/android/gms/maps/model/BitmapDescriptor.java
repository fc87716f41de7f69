/* Stand-in for Google Play services (see README). A marker's image; nothing draws it. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor
{
}
