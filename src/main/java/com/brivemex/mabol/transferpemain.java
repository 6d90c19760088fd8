/*
 * Fetches a list of player transfers from the server's transfer.php and shows it in a list beside
 * a sliding left menu. onCreate binds the views, sizes the header, menu and sliding panel, wires
 * the menu clicks and then starts the AsyncTask. The task shows a blocking progress dialog,
 * downloads JSON on a background thread and, back on the UI thread, turns each transfer object
 * into a row map for transferAdapter. Some menu items end this activity with a numbered result for
 * its caller. Others open another screen with request code 15 and pass that screen's numbered
 * result back up the same way.
 */
package com.brivemex.mabol;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivemex.mabol.utilities.JSONParser;
import com.brivemex.mabol.utilities.URLkoneksi;
import com.brivemex.mabol.utilities.transferAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class transferpemain extends Activity {

	public LinearLayout.LayoutParams headerPanelParameters;
	public FrameLayout.LayoutParams menuPanelParameters;
	public FrameLayout.LayoutParams slidingPanelParameters;

	TextView StrMnBrt_1,StrMnBrt_2,StrMnBrt_3,StrMnBrt_4,StrMnBrt_5,StrMnBrt_6;
	ImageView LYbtnKlasemen,LYbtnPreadiksi,LYbtnGosip;
	public boolean isExpanded;
	public int panelWidth;

	public DisplayMetrics metrics;
	public RelativeLayout headerPanel;

	public LinearLayout slidingPanel;
	
	public LinearLayout menu;
	public RelativeLayout menuPanel;
	public RelativeLayout tai;
	public TranslateAnimation slide;
	public int marginX;
	public int animateToX = 0;
	public int animateFromX;
	public LinearLayout.LayoutParams contentParams;
	public LinearLayout.LayoutParams listViewParameters;
	public ListView listViewmenuleft;
	public int REQUEST_CODE = 15;
	public RelativeLayout LostConnection;
	ImageView menuViewButton;
	boolean menuOpen = false;
	public LinearLayout content;
	
	/**
	 * Static, so the list and the adapter are shared across instances; each onCreate and each
	 * parsed row overwrite them.
	 */
	public static ListView listberitadepan;
	
	ProgressDialog pDialog;
	
	public static transferAdapter adapter;

	JSONArray JSONArrays = null;
	
	URLkoneksi urls = new URLkoneksi();
	/**
	 * Built when the activity object is constructed, from the base returned by
	 * URLkoneksi.koneksi() followed by transfer.php.
	 */
	String url = urls.koneksi()+"transfer.php";

	/**
	 * JSON keys read from the response: the array under "transfer" and the fields of each item in
	 * it.
	 */
	public static final String TAG_DATA = "transfer";
	public static final String TAG_TRID = "trid";
	public static final String TAG_NMPM = "nmpemain";
	public static final String TAG_KET = "keterangan";
	public static final String TAG_TGL = "tgl";
	public static final String TAG_CLUB1 = "clubsAwal";
	public static final String TAG_CLUB2 = "clubsBaru";
	public static final String TAG_KATEG = "kateg";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_transfer);
		listViewmenuleft = (ListView)findViewById(R.id.menulist);

		listberitadepan = (ListView) findViewById(R.id.listView1);
		LYbtnGosip = (ImageView) findViewById(R.id.LYbtnGosip);
		LYbtnPreadiksi = (ImageView) findViewById(R.id.LYbtnPreadiksi);
		LYbtnKlasemen = (ImageView) findViewById(R.id.LYbtnKlasemen);
		
		StrMnBrt_1 = (TextView) findViewById(R.id.StrMnBrt_1);
		StrMnBrt_2 = (TextView) findViewById(R.id.StrMnBrt_2);
		StrMnBrt_3 = (TextView) findViewById(R.id.StrMnBrt_3);
		StrMnBrt_4 = (TextView) findViewById(R.id.StrMnBrt_4);
		StrMnBrt_5 = (TextView) findViewById(R.id.StrMnBrt_5);
		StrMnBrt_6 = (TextView) findViewById(R.id.StrMnBrt_6);
		LostConnection = (RelativeLayout) findViewById(R.id.LostConnection);
		 
		// Selection menu left
		
		listberitadepan.setVisibility(View.VISIBLE);
		
		ProsesMenuLeft();
		actionKLIKmenuLeft();
		
		// Started last, so LostConnection and listberitadepan, which the task uses, are already
		// bound.
		new getTransferJSON_SQLITE().execute(url);
	}

	public void ProsesMenuLeft(){
		
		metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The menu takes 75% of the screen width; for example, 1080 px gives 810 px. The header
		// and the sliding panel are set to the full width.
		panelWidth = (int) ((metrics.widthPixels) * 0.75);
		
		headerPanel = (RelativeLayout) findViewById(R.id.header);
		headerPanelParameters = (LinearLayout.LayoutParams) headerPanel.getLayoutParams();
		headerPanelParameters.width = metrics.widthPixels;
		headerPanel.setLayoutParams(headerPanelParameters);
		
		menuPanel = (RelativeLayout) findViewById(R.id.menuPanel);
		menuPanelParameters = (FrameLayout.LayoutParams) menuPanel.getLayoutParams();
		menuPanelParameters.width = panelWidth;
		menuPanel.setLayoutParams(menuPanelParameters);
		slidingPanel = (LinearLayout)findViewById(R.id.slidingPanel);
		slidingPanelParameters = (FrameLayout.LayoutParams)slidingPanel.getLayoutParams();
		slidingPanelParameters.width = metrics.widthPixels;
		slidingPanel.setLayoutParams(slidingPanelParameters);

		menuViewButton = (ImageView) findViewById(R.id.menuViewButton);
		menuViewButton.setOnClickListener(new View.OnClickListener(){
            @Override
			public void onClick(View v) {
            	tutupslide();
            }
        });
		
	}
	
	 /**
	  * Toggles the menu on isExpanded. Opening shows the menu list and the tai view before the
	  * expand animation. Closing hides tai, runs the collapse animation and then makes the list
	  * INVISIBLE, which keeps its space, rather than GONE.
	  */
	 public void tutupslide(){
		 tai = (RelativeLayout) findViewById(R.id.tai);
         
         if(isExpanded == false){

         	isExpanded = true;
         	listViewmenuleft.setVisibility(View.VISIBLE);
         	tai.setVisibility(View.VISIBLE);
         	// X goes from 0 to 0.75 of the sliding panel's own width, which equals panelWidth
         	// because that panel was set to the full screen width.
         	new ExpandAnimation(slidingPanel, panelWidth, 
 					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.75f, 
 					Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);

         }else{
         
 			isExpanded = false;
 			tai.setVisibility(View.GONE);
 			new CollapseAnimation(slidingPanel, panelWidth, 
 					Animation.RELATIVE_TO_SELF, 0.75f, Animation.RELATIVE_TO_SELF, 0.0f, 
 					Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
 			
 			listViewmenuleft.setVisibility(View.INVISIBLE);
         }

     }

	 /**
	  * Ends this activity with RESULT_OK and the chosen menu number under returnKeyMenuLeft, which
	  * the caller can read in its onActivityResult.
	  */
	 public void finished(int getDataKlik){
			//data dikirim
		 	
            Intent data = new Intent();
            data.putExtra("returnKeyMenuLeft", getDataKlik);
            setResult(RESULT_OK, data);
            super.finish();

	 }
	
	
	private void actionKLIKmenuLeft(){
		StrMnBrt_1.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
				finished(1);
 			}
 		});
		StrMnBrt_2.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				finished(2);
 			}
 		});
		LYbtnGosip.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				finished(3);
 			}
 		});
		StrMnBrt_4.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				finished(4);
 			}
 		});
		LYbtnPreadiksi.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				finished(5);
 			}
 		});
		// Unlike the numbered items, these open another screen for a result; whatever it returns
		// arrives in onActivityResult.
		StrMnBrt_5.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				Intent intent = new Intent(transferpemain.this, bigbola.class);
				startActivityForResult(intent, REQUEST_CODE);
 			}
 		});
		StrMnBrt_3.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				Intent intent = new Intent(transferpemain.this, jadwal.class);
				startActivityForResult(intent, REQUEST_CODE);
 			}
 		});
		// This item only toggles the menu and never leaves the screen.
		StrMnBrt_6.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				tutupslide();
 			}
 		});
		LYbtnKlasemen.setOnClickListener(new View.OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				// The menu is toggled first, then the klasemen screen is opened for a result.
 				tutupslide();
 				Intent intent = new Intent(transferpemain.this, klasemen.class);
				startActivityForResult(intent, REQUEST_CODE);
 			}
 		});
	}

	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      switch (requestCode){
      // 15 matches REQUEST_CODE, which every startActivityForResult here uses. On RESULT_OK the
      // child's menu number is passed on unchanged, so this activity also finishes and hands the
      // number to its own caller. Any other result code leaves this screen open.
      case 15:
              if (resultCode == RESULT_OK) {
                      //GET DATA LEMPAR satu halaman ke halaman lainnya
                      int result=data.getExtras().getInt("returnKeyMenuLeft");
                      finished(result);
              }
              break;
      }
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = true;
		// The hardware menu key toggles the menu and the event is consumed with true; every other
		// key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			tutupslide();
		}
		else
		{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
		public class getTransferJSON_SQLITE extends AsyncTask<String, String, JSONObject> {

			/**
			 * Before starting background thread Show Progress Dialog
			 * */
			@Override
			protected void onPreExecute() {
				LostConnection.setVisibility(View.GONE);
				pDialog = new ProgressDialog(transferpemain.this);
				pDialog.setMessage("Getting Data ...");
				pDialog.setIndeterminate(false);
				// Not cancelable, so the user waits until onPostExecute dismisses it.
				pDialog.setCancelable(false);
				pDialog.show();
			}

			/**
			 * getting transfer data from url
			 * */
			@Override
			protected JSONObject doInBackground(String... url) {
				JSONParser jParser = new JSONParser();
				
				// getting JSON string from URL
				JSONObject json = jParser.getJSONFromUrl(url,transferpemain.this);
				
				return json;

			}

			/**
			 * After completing background task Dismiss the progress dialog
			 * **/
			@Override
			protected void onPostExecute(JSONObject json) {
				pDialog.dismiss();
				ArrayList<HashMap<String, String>> berita = new ArrayList<HashMap<String, String>>();
				
					try {
						// A missing or non-array "transfer" key throws JSONException and goes to
						// the first catch. A null json throws NullPointerException, which the
						// second catch handles, also showing a toast.
						JSONArrays = json.getJSONArray(TAG_DATA);
						for (int i = 0; i < JSONArrays.length(); i++) {
						JSONObject c = JSONArrays.getJSONObject(i);
						
							// trid and kateg are read but never put in the map, yet their
							// getString calls still make both keys required. Any missing field
							// throws JSONException, which hides the whole list even though earlier
							// rows were already attached.
							String TAGS_TRID = c.getString(TAG_TRID);
							String TAGS_NMPM = c.getString(TAG_NMPM);
							String TAGS_KET = c.getString(TAG_KET);
							String TAGS_TGL = c.getString(TAG_TGL);
							String TAGS_CLUB1 = c.getString(TAG_CLUB1);
							String TAGS_CLUB2 = c.getString(TAG_CLUB2);
							String TAGS_KATEG = c.getString(TAG_KATEG);
							
							HashMap<String, String> map = new HashMap<String, String>();

							// The club entry holds "old -> new"; for example, clubsAwal A and
							// clubsBaru B give "A -> B".
							map.put(TAG_CLUB1, TAGS_CLUB1+" -> "+TAGS_CLUB2);
							map.put(TAG_NMPM, TAGS_NMPM);
							map.put(TAG_TGL, TAGS_TGL);
							map.put(TAG_KET, TAGS_KET);
							// adding HashList to ArrayList
							berita.add(map);

							// A new adapter over the growing list is attached on every row, so
							// after the loop the list shows all rows. For an empty array no
							// adapter is set and the list keeps whatever it showed before.
							adapter = new transferAdapter(transferpemain.this, berita);
							adapter.notifyDataSetChanged();
							listberitadepan.setAdapter(adapter);					
							}
							
						
							//JIKA KONEKSI TERPUTUS
							
						} catch (JSONException e) {
							pDialog.dismiss();
							// A parse error hides the list and shows LostConnection without a
							// toast, while the generic catch below shows both.
							listberitadepan.setVisibility(View.GONE);
							LostConnection.setVisibility(View.VISIBLE);
							e.printStackTrace();
						}   catch (Exception e) {
							pDialog.dismiss();
							listberitadepan.setVisibility(View.GONE);
							Toast.makeText(getApplicationContext(), " Koneksi Terputus", Toast.LENGTH_SHORT).show();
							LostConnection.setVisibility(View.VISIBLE);
							e.printStackTrace();
						}	
			}
		}


}
