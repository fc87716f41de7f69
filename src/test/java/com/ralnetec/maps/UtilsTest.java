/*
 * Checks Utils and DirectionsJSONParser directly with fixed input: polyline decoding per step and
 * per route, the ordering and limits of the zoom formula, and the units and empty case of the
 * distance text.
 */
package com.ralnetec.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.ralnetec.maps.utils.DirectionsJSONParser;
import com.ralnetec.maps.utils.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

/** The rules the map screen rests on: route parsing, zoom and distance text. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest
{
	@Test
	public void parserDecodesEachStepAndKeepsRoutesApart() throws Exception
	{
		// step2 holds only step1's first point. decodePoly starts from zero for each step, so
		// route two decodes that same point twice, and its second lng is -120.2.
		String step1="{\"polyline\":{\"points\":\"_p~iF~ps|U_ulLnnqC_mqNvxq`@\"}}",step2="{\"polyline\":{\"points\":\"_p~iF~ps|U\"}}";
		List<List<HashMap<String,String>>> routes=new DirectionsJSONParser().parse(new JSONObject(
			"{\"routes\":[{\"legs\":[{\"steps\":["+step1+"]}]},{\"legs\":[{\"steps\":["+step2+","+step2+"]}]}]}"));
		assertEquals(2,routes.size());
		assertEquals(3,routes.get(0).size());
		assertEquals("38.5",routes.get(0).get(0).get("lat"));
		assertEquals("-120.95",routes.get(0).get(1).get("lng"));
		assertEquals("43.252",routes.get(0).get(2).get("lat"));
		assertEquals(2,routes.get(1).size());
		assertEquals("-120.2",routes.get(1).get(1).get("lng"));
	}

	@Test
	public void zoomShowsLargerRadiiFartherOutWithinTheMapRange()
	{
		assertTrue(Utils.getMapZoomLevel(100)>Utils.getMapZoomLevel(5000));
		// Zero and negative radii get the closest zoom, 21. For 1e9 m the formula gives 16 -
		// log2(2e6), about -4.9, which is raised to 2.
		assertEquals(21,Utils.getMapZoomLevel(0),0);
		assertEquals(21,Utils.getMapZoomLevel(-1000),0);
		assertEquals(2,Utils.getMapZoomLevel(1e9),0);
	}

	@Test
	public void distanceTextInMetersOrKilometersAndEmptyWithoutFix()
	{
		// On the equator, 0.001 degrees of longitude is about 111.3 m and prints rounded as "111
		// m". One degree is 111.3 km and prints with one decimal.
		assertEquals("111 m",Utils.getFinalDistance(new LatLng(0,0),new LatLng(0,0.001)));
		assertEquals("111.3 km",Utils.getFinalDistance(new LatLng(0,0),new LatLng(0,1)));
		assertEquals("",Utils.getFinalDistance(null,new LatLng(0,1)));
	}
}
