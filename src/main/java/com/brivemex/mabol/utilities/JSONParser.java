package com.brivemex.mabol.utilities;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches urls[0] and parses the body as one JSON object. Every caller reads null as a lost
 * connection, so a failed request or parse returns null.
 */
public class JSONParser 
{
	
	public JSONObject getJSONFromUrl(String[] urls, Context context)
	{
		try 
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder body = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null)
			{
				body.append(line).append('\n');
			}
			reader.close();
			return new JSONObject(body.toString());
		}
		catch (Exception e) 
		{
			Log.e("JSONParser", "No JSON from " + urls[0] + ": " + e);
			return null;
		}
	}

}
