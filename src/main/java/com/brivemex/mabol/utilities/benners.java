/*
 * Loads one banner picture from the feed on construction and shows its container only if that
 * works. The constructor stores the views and starts getBenners on the base URL plus the banner
 * script. It also sets a click handler that opens a fixed banner page through ACTION_VIEW.
 * onPostExecute reads the first entry of the benner array, hands its databaner value to
 * ImageBannerLoad and makes the layout VISIBLE; any failure hides it.
 */
package com.brivemex.mabol.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class benners
{
	JSONArray JSONArrays = null;
	URLkoneksi urls = new URLkoneksi();
	ImageView imgsbn;
	Context ct;
	RelativeLayout rls;
	
	private ImageBannerLoad imageLoader; 
	public benners(Context ctx,ImageView imgs, RelativeLayout rl)
	{
		this.ct = ctx;
		String GethomeUrl =  urls.koneksi()+"benner.php";
		this.imgsbn = imgs;
		this.rls = rl;
		imageLoader = new ImageBannerLoad(this.ct.getApplicationContext());
		
		
		
		// Runs asynchronously, so the click listener below is already set before the result
		// arrives.
		new getBenners().execute(GethomeUrl);
		
		
		
		imgsbn.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View arg0) 
            {
				
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.parse("http://sportnews.example/Json_android/benner.php?get=data");
				intent.setData(uri);
				ct.startActivity(intent);
				
			}
		});

	}

	public class getBenners extends AsyncTask<String, String, JSONObject>
	{
		
		
		@Override 
	    protected void onPreExecute() 
	    {
	       
	    }

		@Override
		protected JSONObject doInBackground(String... urls)  
	    {
	        JSONParser jParser = new JSONParser();
	        JSONObject json = jParser.getJSONFromUrl(urls,ct);
	        return json;
	   }
		@Override
	   protected void onPostExecute(JSONObject json) 
	   {
	        try 
	        {
	           // Only the first entry is used; an empty array throws JSONException at
	           // getJSONObject(0), and the layout is hidden.
	           JSONArrays = json.getJSONArray("benner");
	           
	           String bnnr = JSONArrays.getJSONObject(0).getString("databaner");
			   

			   imageLoader.DisplayImage(bnnr, imgsbn);
			   
			   
			   Log.i("ssasdasdasdasdas", bnnr);
			   
	          rls.setVisibility(View.VISIBLE);
			   
	        }
	        catch (JSONException e) 
	        {
	        	rls.setVisibility(View.GONE);
	        	e.printStackTrace();
	        }
	        
	        catch (Exception e) 
	        {
	        	// A null response throws NullPointerException at getJSONArray and lands here,
	        	// hiding the banner.
	        	rls.setVisibility(View.GONE);
	        	e.printStackTrace();
	        }
	   }
	}
	
	

	
	
}
