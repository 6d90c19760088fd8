/*
 * Fetches one news category from the remote JSON feed, saves every item to the local news database
 * and shows the first twelve on the main screen's list. Each public starter method runs a fresh
 * AsyncTask. The task shows a progress dialog and downloads through JSONParser on a worker thread.
 * Back on the UI thread it parses the berita array, inserts each item via DBberita, builds display
 * rows and swaps a new MainListViewAdapter into MainActivity's static list and title. The three
 * task classes differ only in the feed they request, how kategori is filled and the title text,
 * and they share the dialog and row-list fields.
 */
package com.brivemex.mabol.utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.widget.Toast;

import com.brivemex.mabol.MainActivity;
import com.brivemex.mabol.databases.DBberita;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDataJSON 
{
	
	/**
	 * Shared by all three task classes. Each onPreExecute replaces it, so when loads overlap,
	 * every task's dismiss acts on the dialog that was shown last.
	 */
	ProgressDialog pDialog;
	SQLiteDatabase database;
	/**
	 * Opened once per instance with the activity as context; every item of every load goes through
	 * its insertData.
	 */
	DBberita DBberitaConnect;
	
	/**
	 * Holds the display rows built in onPostExecute, a new list for each load. The new
	 * MainListViewAdapter receives this list itself, not a copy.
	 */
	ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
	
	/**
	 * Context for the database, the dialog, the download, the toast and each new adapter.
	 */
	Activity actif;
	
	public GetDataJSON(Activity activit)
	{
		actif = activit;
		DBberitaConnect = new DBberita(actif);
	}
	
	/**
	 * Starts the Gossip load and returns at once; results reach the screen later, in
	 * onPostExecute. A new task object is built on each call because an AsyncTask instance can run
	 * only once.
	 */
	public void JSONGOSSIP()
	{
		new DownloadGossipJSON_SQLITE().execute();
	
	}
	
	/**
	 * Same flow as JSONGOSSIP, run through DownloadBTTJSON_SQLITE.
	 */
	public void JSONBTT()
	{
		new DownloadBTTJSON_SQLITE().execute();
	}

	/**
	 * Same flow again, run through DownloadKomunitasJSON_SQLITE.
	 */
	public void JSONKomunitas()
	{
		new DownloadKomunitasJSON_SQLITE().execute();
	}

	/**
	 * Gossip load, the only one that keeps the kategori each item carries in the feed.
	 */
	public class DownloadGossipJSON_SQLITE extends AsyncTask<String, String, JSONObject>
	{
		/**
		 * Holds the parsed berita array as a field so that both loops of onPostExecute read the
		 * same items.
		 */
		private JSONArray JSONArrays; 
		@Override 
	    protected void onPreExecute() 
	    {
	        pDialog = new ProgressDialog(actif);
	        pDialog.setMessage("Getting Data ...");
	        pDialog.setIndeterminate(false);
	        pDialog.setCancelable(true);
	        pDialog.show();
	    }
	   @Override
	   protected JSONObject doInBackground(String... args) 
	   {
		   JSONParser jParser = new JSONParser();
           // Runs on the worker thread; whatever getJSONFromUrl returns, null included, is handed
           // unchanged to onPostExecute.
           JSONObject json = jParser.getJSONFromUrl(new String[]{"http://sportnews.example/Json_android/jsn_berita.php?data=Gossip"},actif);
           return json;
	   }
	   @Override
	   protected void onPostExecute(JSONObject json) 
	   {
	       // The dialog is dismissed before parsing so that it closes on every path, even when
	       // parsing fails.
	       pDialog.dismiss();
	       try 
	       {
	          
	           // A null json throws NullPointerException here, and the generic catch turns it into
	           // the toast. A missing berita key throws JSONException, which only prints the trace
	           // and leaves the list as it was.
	           JSONArrays = json.getJSONArray("berita");
	          
	           // Every item is stored, not just the ones shown: a 30-item feed makes 30 insertData
	           // calls but displays 12 rows. If item k lacks a field, getString throws after items
	           // 0 to k-1 were inserted, and those stay in the database.
	           for(int i = 0; i < JSONArrays.length(); i++)
	           {

				    JSONObject c = JSONArrays.getJSONObject(i);
				
				    String id_news = c.getString("id_news");
				 	String judul = c.getString("judul");
				 	String tanggal = c.getString("tanggal");
				 	String desks = c.getString("desk");
				 	String fotos = c.getString("gambar");
				 	String kategoris = c.getString("kategori");
					 	
					 	 HashMap<String, String> map = new HashMap<String, String>();
					 		
					 		map.put("id_news", id_news);
					    	map.put("judul", judul);
					    	map.put("tanggal", tanggal);
							map.put("desk", desks);
							map.put("gambar", fotos);
							map.put("kategori", kategoris);
							
					    	DBberitaConnect.insertData(map);
					   
				 }

				// show at most the first 12 items
				arraylist = new ArrayList<HashMap<String, String>>();
				// Walks the same array a second time and stops at twelve or at its end. A 5-item
				// feed gives 5 rows; an empty one gives an empty list and an emptied screen.
				for(int i = 0; i < 12 && i < JSONArrays.length(); i++)
		           {

					    JSONObject c = JSONArrays.getJSONObject(i);
					    
					    String id_news = c.getString("id_news");
					 	String judul = c.getString("judul");
					 	String tanggal = c.getString("tanggal");
					 	String desks = c.getString("desk");
					 	String fotos = c.getString("gambar");
						String kategoris = c.getString("kategori");
						 	
						 	HashMap<String, String> map = new HashMap<String, String>();
						 	
						 		map.put("id_news", id_news);
						    	map.put("judul", judul);
						    	map.put("tanggal", tanggal);
								map.put("desk", desks);
								map.put("gambar", fotos);
								map.put("kategori", kategoris);
								
							
							arraylist.add(map);
						 
					}
				
				    // Empties the list of the adapter being replaced. The rows just built sit in a
				    // fresh list that nothing else holds yet, so they survive. If
				    // MainActivity.adapter is still null, this throws and the generic catch shows
				    // the toast.
				    MainActivity.adapter.clear();
    				MainActivity.adapter = new MainListViewAdapter(actif, arraylist);
    				MainActivity.adapter.notifyDataSetChanged();
    				// The new adapter reaches the screen only through this setAdapter; reassigning
    				// the static field alone would not change the ListView.
    				MainActivity.listberitadepan.setAdapter(MainActivity.adapter);
    				MainActivity.titlemenu.setText("Berita Gossip");
					
				    
				}
	           catch (JSONException e) 
	           {
	        	   // A parse failure only closes the dialog and prints the trace. No toast is
	        	   // shown, and items inserted before the failure remain.
	        	   pDialog.dismiss();
	                   e.printStackTrace();
	           }
	           
	           catch (Exception e1) 
	           {
	        	   // Any other failure, such as a null response, closes the dialog and shows the
	        	   // short connection toast.
	        	   pDialog.dismiss();
	        	   Toast.makeText(actif, " Koneksi Terputus", Toast.LENGTH_SHORT).show();
	                   e1.printStackTrace();
	           }
		}
		
	}
	
	
/**
 * Same steps as the Gossip task, except that kategori is not read from the feed and the title
 * differs.
 */
public class DownloadBTTJSON_SQLITE extends AsyncTask<String, String, JSONObject>
{
	private JSONArray JSONArrays; 
	@Override 
    protected void onPreExecute() 
    {
        pDialog = new ProgressDialog(actif);
        pDialog.setMessage("Getting Data ...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
    }
   @Override
   protected JSONObject doInBackground(String... args) 
   {
	   JSONParser jParser = new JSONParser();
       JSONObject json = jParser.getJSONFromUrl(new String[]{"http://sportnews.example/Json_android/jsn_berita.php?data=BTP"},actif);
       return json;
   }
   @Override
   protected void onPostExecute(JSONObject json) 
   {
       pDialog.dismiss();
       try 
       {
          
           JSONArrays = json.getJSONArray("berita");
          
           for(int i = 0; i < JSONArrays.length(); i++)
           {

			    JSONObject c = JSONArrays.getJSONObject(i);
			        
			    String id_news = c.getString("id_news");
			 	String judul = c.getString("judul");
			 	String tanggal = c.getString("tanggal");
			 	String desks = c.getString("desk");
			 	String fotos = c.getString("gambar");
			 	// The feed's kategori field is not read; every item from this load is stored with
			 	// the fixed value 999.
			 	String kategoris = "999";
				 	
				 	HashMap<String, String> map = new HashMap<String, String>();
				 		map.put("id_news", id_news);
				    	map.put("judul", judul);
				    	map.put("tanggal", tanggal);
						map.put("desk", desks);
						map.put("gambar", fotos);
						map.put("kategori", kategoris);
						
				    	DBberitaConnect.insertData(map);
				   
			}

			// show at most the first 12 items
			arraylist = new ArrayList<HashMap<String, String>>();
			// The display rows repeat the fixed category so that they match what was stored.
			for(int i = 0; i < 12 && i < JSONArrays.length(); i++)
	           {

				    JSONObject c = JSONArrays.getJSONObject(i);
				        
				    String id_news = c.getString("id_news");
				 	String judul = c.getString("judul");
				 	String tanggal = c.getString("tanggal");
				 	String desks = c.getString("desk");
				 	String fotos = c.getString("gambar");
				 	
				 	String kategoris = "999";
					 	
					 	HashMap<String, String> map = new HashMap<String, String>();
					 		map.put("id_news", id_news);
					    	map.put("judul", judul);
					    	map.put("tanggal", tanggal);
							map.put("desk", desks);
							map.put("gambar", fotos);
							map.put("kategori", kategoris);
							
						arraylist.add(map);
					 
				}
			    MainActivity.adapter.clear();
				MainActivity.adapter = new MainListViewAdapter(actif, arraylist);
				MainActivity.adapter.notifyDataSetChanged();
				MainActivity.listberitadepan.setAdapter(MainActivity.adapter);
				MainActivity.titlemenu.setText("Berita Terpopuler");
        }
           catch (JSONException e) 
           {
        	   pDialog.dismiss();
                   e.printStackTrace();
           }
           
           catch (Exception e1) 
           {
        	   pDialog.dismiss();
        	   Toast.makeText(actif, " Koneksi Terputus", Toast.LENGTH_SHORT).show();
                   e1.printStackTrace();
           }
	}
	
}


/**
 * Same steps again, storing every item with the fixed category 12.
 */
public class DownloadKomunitasJSON_SQLITE extends AsyncTask<String, String, JSONObject>
{
	private JSONArray JSONArrays; 
	@Override 
    protected void onPreExecute() 
    {
        pDialog = new ProgressDialog(actif);
        pDialog.setMessage("Getting Data ...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();
    }
   @Override
   protected JSONObject doInBackground(String... args) 
   {
	   JSONParser jParser = new JSONParser();
       JSONObject json = jParser.getJSONFromUrl(new String[]{"http://sportnews.example/Json_android/jsn_berita.php?data=Komunitas"},actif);
       return json;
   }
   @Override
   protected void onPostExecute(JSONObject json) 
   {
       pDialog.dismiss();
       try 
       {
          
           JSONArrays = json.getJSONArray("berita");
          
           for(int i = 0; i < JSONArrays.length(); i++)
           {

			    JSONObject c = JSONArrays.getJSONObject(i);
			        
			    String id_news = c.getString("id_news");
			 	String judul = c.getString("judul");
			 	String tanggal = c.getString("tanggal");
			 	String desks = c.getString("desk");
			 	String fotos = c.getString("gambar");
			 	// A fixed value is used rather than the feed's kategori, and the display loop
			 	// below uses the same value.
			 	String kategoris = "12";
				 	
				 	HashMap<String, String> map = new HashMap<String, String>();
				 		
						map.put("id_news", id_news);
				    	map.put("judul", judul);
				    	map.put("tanggal", tanggal);
						map.put("desk", desks);
						map.put("gambar", fotos);
						map.put("kategori", kategoris);
						
				    	DBberitaConnect.insertData(map);
				   
			}

			// show at most the first 12 items
			arraylist = new ArrayList<HashMap<String, String>>();
			for(int i = 0; i < 12 && i < JSONArrays.length(); i++)
	           {

				    JSONObject c = JSONArrays.getJSONObject(i);
				        
				    String id_news = c.getString("id_news");
				 	String judul = c.getString("judul");
				 	String tanggal = c.getString("tanggal");
				 	String desks = c.getString("desk");
				 	String fotos = c.getString("gambar");
				 	
				 	String kategoris = "12";
					 	
					 	HashMap<String, String> map = new HashMap<String, String>();
					 		map.put("id_news", id_news);
					    	map.put("judul", judul);
					    	map.put("tanggal", tanggal);
							map.put("desk", desks);
							map.put("gambar", fotos);
							map.put("kategori", kategoris);
							
						arraylist.add(map);
					 
				}
			    MainActivity.adapter.clear();
				MainActivity.adapter = new MainListViewAdapter(actif, arraylist);
				MainActivity.adapter.notifyDataSetChanged();
				MainActivity.listberitadepan.setAdapter(MainActivity.adapter);
				MainActivity.titlemenu.setText("Berita Komunitas");
        }
           catch (JSONException e) 
           {
        	   pDialog.dismiss();
                   e.printStackTrace();
           }
           
           catch (Exception e1) 
           {
        	   pDialog.dismiss();
        	   Toast.makeText(actif, " Koneksi Terputus", Toast.LENGTH_SHORT).show();
                   e1.printStackTrace();
           }
	}
	
}



}
