/* Stand-in for Google Play services (see README). A drawn line; remove() takes it off its map. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline
{
	private final List<Polyline> onMap;
	private final List<LatLng> points;
	private final int color;

	public Polyline(List<Polyline> onMap,List<LatLng> points,int color)
	{
		this.onMap=onMap;
		this.points=points;
		this.color=color;
	}

	public void remove()
	{
		onMap.remove(this);
	}

	public List<LatLng> getPoints()
	{
		return points;
	}

	public int getColor()
	{
		return color;
	}
}
