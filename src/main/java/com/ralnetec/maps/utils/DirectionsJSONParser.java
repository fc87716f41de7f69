package com.ralnetec.maps.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DirectionsJSONParser
{
	/**
	 * Returns, for each route of a directions answer, the points of all its steps in order, each
	 * a map with "lat" and "lng" as decimal strings. An answer without routes throws.
	 */
	public List<List<HashMap<String,String>>> parse(JSONObject jObject) throws JSONException
	{
		List<List<HashMap<String,String>>> routes=new ArrayList<List<HashMap<String,String>>>();
		JSONArray jRoutes=jObject.getJSONArray("routes");
		for(int i=0;i<jRoutes.length();i++)
		{
			List<HashMap<String,String>> path=new ArrayList<HashMap<String,String>>();
			JSONArray jLegs=jRoutes.getJSONObject(i).getJSONArray("legs");
			for(int j=0;j<jLegs.length();j++)
			{
				JSONArray jSteps=jLegs.getJSONObject(j).getJSONArray("steps");
				for(int k=0;k<jSteps.length();k++)
					{decodePoly(jSteps.getJSONObject(k).getJSONObject("polyline").getString("points"),path);}
			}
			routes.add(path);
		}
		return routes;
	}

	/**
	 * Decodes the encoded polyline format: per point, the latitude and longitude differences
	 * from the point before, in 1e-5 degrees, zig-zag signed, in 5-bit groups offset by 63. Each
	 * point is added to the path.
	 */
	private void decodePoly(String encoded,List<HashMap<String,String>> path)
	{
		int index=0,lat=0,lng=0;
		while(index<encoded.length())
		{
			int[] delta=new int[2];
			for(int c=0;c<2;c++)
			{
				int b,shift=0,result=0;
				do
				{
					b=encoded.charAt(index++)-63;
					result|=(b&0x1f)<<shift;
					shift+=5;
				}
				while(b>=0x20);
				delta[c]=(result&1)!=0?~(result>>1):(result>>1);
			}
			lat+=delta[0];
			lng+=delta[1];
			HashMap<String,String> point=new HashMap<String,String>();
			point.put("lat",Double.toString(lat/1E5));
			point.put("lng",Double.toString(lng/1E5));
			path.add(point);
		}
	}
}
