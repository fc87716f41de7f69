/*
 * Stand-in for Google Play services (see README). Nothing renders: the map keeps its type,
 * camera, markers and polylines; longPress and tapMarker stand in for a user's touch.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap
{
	public static final int MAP_TYPE_NORMAL=1;
	public static final int MAP_TYPE_SATELLITE=2;
	public static final int MAP_TYPE_TERRAIN=3;
	public static final int MAP_TYPE_HYBRID=4;

	public interface OnMapLongClickListener
	{
		void onMapLongClick(LatLng point);
	}

	public interface OnMarkerClickListener
	{
		boolean onMarkerClick(Marker marker);
	}

	private int mapType=MAP_TYPE_NORMAL;
	private CameraPosition cameraPosition=new CameraPosition(new LatLng(0,0),2);
	private final List<Marker> markers=new ArrayList<Marker>();
	private final List<Polyline> polylines=new ArrayList<Polyline>();
	private OnMapLongClickListener onMapLongClickListener;
	private OnMarkerClickListener onMarkerClickListener;

	public void setMyLocationEnabled(boolean enabled) {}

	public void setMapType(int type)
	{
		mapType=type;
	}

	public int getMapType()
	{
		return mapType;
	}

	public void animateCamera(CameraUpdate update)
	{
		cameraPosition=new CameraPosition(update.target,update.zoom!=null?update.zoom:cameraPosition.zoom);
	}

	public CameraPosition getCameraPosition()
	{
		return cameraPosition;
	}

	public Marker addMarker(MarkerOptions options)
	{
		Marker marker=new Marker(options);
		markers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options)
	{
		Polyline polyline=new Polyline(polylines,options.getPoints(),options.getColor());
		polylines.add(polyline);
		return polyline;
	}

	public void clear()
	{
		markers.clear();
		polylines.clear();
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener)
	{
		onMapLongClickListener=listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener)
	{
		onMarkerClickListener=listener;
	}

	/** Stand-in only: a long press on the map at that point. */
	public void longPress(LatLng point)
	{
		onMapLongClickListener.onMapLongClick(point);
	}

	/** Stand-in only: a tap on a marker. */
	public boolean tapMarker(Marker marker)
	{
		return onMarkerClickListener.onMarkerClick(marker);
	}

	/** Stand-in only: the markers on the map. */
	public List<Marker> getMarkers()
	{
		return new ArrayList<Marker>(markers);
	}

	/** Stand-in only: the polylines on the map. */
	public List<Polyline> getPolylines()
	{
		return new ArrayList<Polyline>(polylines);
	}
}
