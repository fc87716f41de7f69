/*
 * Directions stand-in: the directions server can't be reached here, so this small HTTP server on
 * 127.0.0.1 answers a directions request (origin=lat,lng&destination=lat,lng) with one route of
 * one leg whose steps' encoded polylines run from the origin through the midpoint to the
 * destination. A request it can't read gets status INVALID_REQUEST and no routes.
 */
package com.ralnetec.maps.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DirectionsServer implements HttpHandler
{
	private final HttpServer server;

	public DirectionsServer() throws IOException
	{
		server=HttpServer.create(new InetSocketAddress("127.0.0.1",0),0);
		server.createContext("/",this);
		server.start();
	}

	/** The base address to give the app's directions setting. */
	public String url()
	{
		return "http://127.0.0.1:"+server.getAddress().getPort()+"/maps/api/directions/json";
	}

	public void stop()
	{
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException
	{
		byte[] body=answer(String.valueOf(exchange.getRequestURI().getQuery())).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200,body.length);
		try(OutputStream out=exchange.getResponseBody())
			{out.write(body);}
	}

	private static String answer(String query)
	{
		Matcher m=Pattern.compile("origin=([\\d.E-]+),([\\d.E-]+)&destination=([\\d.E-]+),([\\d.E-]+)").matcher(query);
		if(!m.find())
			{return "{\"status\":\"INVALID_REQUEST\",\"routes\":[]}";}
		double[] from={Double.parseDouble(m.group(1)),Double.parseDouble(m.group(2))};
		double[] to={Double.parseDouble(m.group(3)),Double.parseDouble(m.group(4))};
		double[] middle={(from[0]+to[0])/2,(from[1]+to[1])/2};
		return "{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"steps\":["
			+step(from,middle)+","+step(middle,to)+"]}]}]}";
	}

	private static String step(double[] start,double[] end)
	{
		StringBuilder points=new StringBuilder();
		long lat=Math.round(start[0]*1e5),lng=Math.round(start[1]*1e5);
		encode(lat,points);
		encode(lng,points);
		encode(Math.round(end[0]*1e5)-lat,points);
		encode(Math.round(end[1]*1e5)-lng,points);
		return "{\"polyline\":{\"points\":\""+points.toString().replace("\\","\\\\")+"\"}}";
	}

	/** The encoded polyline format: zig-zag signed, 5-bit groups offset by 63. */
	private static void encode(long value,StringBuilder out)
	{
		long v=value<0?~(value<<1):value<<1;
		while(v>=0x20)
		{
			out.append((char)((0x20|(v&0x1f))+63));
			v>>=5;
		}
		out.append((char)(v+63));
	}
}
