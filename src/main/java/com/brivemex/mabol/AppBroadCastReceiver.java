/*
 * Listens for a bundle of fetched news JSON and counts how many of its first six news ids are not
 * yet stored in the TBnews table. When at least two are new, it posts a notification. onReceive
 * parses the responseData string, runs one lookup query per entry, and passes the count to
 * notifikasi, which builds a notification that opens MainActivity. The database handle is a field
 * shared by the loop and the catch block that closes it.
 */
package com.brivemex.mabol;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.brivemex.mabol.databases.DBberita;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public  class AppBroadCastReceiver extends  BroadcastReceiver { 
static final public String PROCESS_RESPONSE = "android.intent.action.VIEW"; 
  
//TEMPAT DATABASE
DBberita DBberitaConnectBroadcast;
SQLiteDatabase database;
//TEMPAT JSON BROADCAST
JSONObject json;
JSONArray JSONArrays = null;

//ARRAYLIST
ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
   
@Override
public void onReceive(Context context, Intent intent) {        
  Log.i("BROADCAST", "BERJALAN App Broadcast");
	 // get the flickr feed bundle
	 try {
		 // If the FlickrFeedBundle extra or its responseType is absent, the resulting
		 // NullPointerException reaches the outer catch and the broadcast is ignored.
		 Bundle receiveBundle = intent.getBundleExtra("FlickrFeedBundle");
	     String responseType = receiveBundle.getString("responseType");
	     System.out.println("onReceive " + responseType);
	     Log.d("APP BROADCAST", ""+responseType.equals("FlickrFeeds"));
	   
	     //RESPON BROADCAST
	     if(responseType.equals("FlickrFeeds")) {
	    	 DBberitaConnectBroadcast = new DBberita(context);
	    	 if(DBberitaConnectBroadcast==null){
	    		 Log.e("NULL DB","ADUH DATABASE GA ADA");
					} else {
						String response = receiveBundle.getString("responseData");
						if (response!=null && !response.equals("")) {
							Log.v("respon Broadcast", response+"");
							
							int hitsx = 1;
							int hitsy = 1;
							int hitungDBA = 0; //Hitung BERBEDA DB
							int hitungDUA = 0; //Hitung SAMA DB
							
							try {
								JSONObject jsonObj = new JSONObject(response);
								
								// With org.json, a missing "berita" key throws JSONException
								// rather than returning null, so that case lands in the catch
								// below.
								if (jsonObj.getJSONArray("berita")!=null) {
									JSONArrays = jsonObj.getJSONArray("berita");
									// At most the first six entries are read.
									for (int i = 0; i < 6 && i < JSONArrays.length(); i++) {
										JSONObject c = JSONArrays.getJSONObject(i);
	
										String id_news = c.getString("id_news");
										
										
										Log.w("JSON BROADCAST","id_news="+id_news);
										
										database=DBberitaConnectBroadcast.getWritableDatabase();
										//di cek data sudah ada atau belum
										String SeleqQuery="SELECT * FROM TBnews WHERE id_news=?";
										// The bound parameter passes id_news as a value instead of
										// splicing it into the SQL text.
										Cursor cur = database.rawQuery(SeleqQuery, new String[] { id_news });
										int hit = cur.getCount();
										cur.close();
										if(hit == 0 ) {
											// hitsx starts at 1 and is post-incremented, so
											// hitungDBA equals the number of new ids so far. For
											// example, the ids new, stored, new give hitungDBA 1,
											// then 2.
											hitungDBA=hitsx++;
										} else {
											hitungDUA=hitsy++;
										}
									}
									 
									Log.i("DATA BLM ADA","=>"+hitungDBA);
									// Two or more new entries are required; a single new entry is
									// only logged.
									if (hitungDBA>1) {
										
										this.notifikasi(context, hitungDBA);
										
									}
									 
									Log.i("DATA UDH ADA","=>"+hitungDUA);
									
								    database.close();
								}
						        
							} catch (Exception e) {
								database.close();
								e.printStackTrace();
							}
							
						} else {
							Log.v("respon Broadcast","Priben KOSONG MANING");
						}
					}
	    	 
	     }
	    
	  
	  } catch (Exception e) {
		 
	}
    
}

public void notifikasi(Context context,int jml)
{
 //DI PANGGIL KETIKA ADA berita BARU
Intent gotoSetting = new Intent(context, MainActivity.class);
gotoSetting.putExtra("title", "ok");
// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its extras on
// each call.
PendingIntent pIntent = PendingIntent.getActivity(context,0,gotoSetting, PendingIntent.FLAG_UPDATE_CURRENT);
//NOTIFIKASI SUARA DAN GETER
long[] vibrate = { 0, 200, 100, 200 };
Uri uri = Uri.parse("android.resource://"
						+ context.getPackageName() + "/" + R.raw.beritanotif);
NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
.setSmallIcon(R.drawable.notification)
.setTicker("Berita Baru "+jml) 
.setContentTitle(jml+" Berita MABOL")
.setContentText("Ada Berita Terbaru Dari MacanBola")
.setContentIntent(pIntent)
.setNumber(jml)
.setSound(uri)
.setVibrate(vibrate)
.setAutoCancel(true);
NotificationManager notificationmanager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
// The fixed id 0 makes each new notification replace the previous one instead of stacking.
notificationmanager.notify(0, builder.build());
}
   
}
