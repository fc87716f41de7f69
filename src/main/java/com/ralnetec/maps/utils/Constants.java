package com.ralnetec.maps.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Constants
{
	/** Base address of the directions service: a setting that a run points at its own server. */
	public static String directionsUrl="https://maps.googleapis.com/maps/api/directions/json";

	/**
	 * GETs the url and returns the body as text. Errors go to the caller.
	 */
	public static String downloadUrl(String url) throws IOException
	{
		HttpURLConnection connection=(HttpURLConnection)new URL(url).openConnection();
		try
		{
			InputStream in=connection.getInputStream();
			ByteArrayOutputStream out=new ByteArrayOutputStream();
			byte[] buffer=new byte[4096];
			for(int n;(n=in.read(buffer))!=-1;)
				{out.write(buffer,0,n);}
			return out.toString("UTF-8");
		}
		finally
			{connection.disconnect();}
	}
}
