/*
 * Shows a standings list fetched as JSON from a server endpoint, with a sliding left menu and a
 * popup for choosing which category to load. onCreate binds the views, sizes the panels, wires the
 * menu clicks, starts a getKlasemenJSON task on the base url and attaches the popup listener to
 * the title. Picking a popup row clears the shared static adapter and calls koin, which starts
 * another task with a data query number and dismisses the dialog. Menu choices end the activity
 * with an int result under "returnKeyMenuLeft", and OK results from screens it starts under
 * REQUEST_CODE are passed upward the same way.
 */
package com.brivemex.mabol;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivemex.mabol.utilities.JSONParser;
import com.brivemex.mabol.utilities.URLkoneksi;
import com.brivemex.mabol.utilities.klasemenAdapter;
import com.brivemex.mabol.utilities.popupklasmenAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class klasemen extends Activity {
	/**
	 * Keys used both to read each JSON row and to store values in the row maps handed to
	 * klasemenAdapter; TAG_NOM is never read from JSON but filled with the 1-based row position.
	 */
	public static final String TAG_NOM = "nomor";
	/**
	 * Holds the array read by the most recent onPostExecute that got far enough to find it.
	 */
	JSONArray JSONArrays = null;
	public static final String TAG_TEAM = "team";
	public static final String TAG_MAIN = "main";
	public static final String TAG_TG = "total_gol";
	public static final String TAG_POIN = "poin";
	/**
	 * Name of the array field in the response object that carries the rows.
	 */
	public static final String TAG_DATA = "klasmen";
	
	

	URLkoneksi urls = new URLkoneksi();
	/**
	 * Built once at construction from URLkoneksi.koneksi(); koin appends a query string to it for
	 * each load but never changes the field.
	 */
	String url= urls.koneksi()+"get_jsn_klasmen.php";
	public static ListView listberitadepan;
	/**
	 * Static, so the popup listener and every task share the one list and its current adapter;
	 * adapter stays null until the first row is parsed, which is why the clear() call in the popup
	 * is wrapped in a try.
	 */
	public static klasemenAdapter adapter;
	
	public static final String TAG_KOMPETISI = "kompetisi";
	/**
	 * Map keys for the popup rows: the category label and its 1-based number as text, which the
	 * click handler parses back to an int for koin.
	 */
	public static final String TAG_popup = "data";
	public static final String TAG_angka = "angka";
	
	public RelativeLayout LostConnection;

	public LinearLayout slidingPanel;
	public LinearLayout content;
	public RelativeLayout menuPanel;
	public RelativeLayout headerPanel;
	public RelativeLayout tai;
	public ListView listViewmenuleft;
	public int animateToX = 0;
	
	
	
	public DisplayMetrics metrics;
	public int panelWidth;
	public FrameLayout.LayoutParams slidingPanelParameters;
	public LinearLayout.LayoutParams listViewParameters;
	public LinearLayout.LayoutParams headerPanelParameters;
	public FrameLayout.LayoutParams menuPanelParameters;
	public LinearLayout.LayoutParams contentParams;
	public boolean isExpanded;
	public LinearLayout menu;
	public TranslateAnimation slide;
	public int marginX;
	public int animateFromX;
	/**
	 * Request code for startActivityForResult; onActivityResult matches the literal 16, so the two
	 * must change together.
	 */
	public int REQUEST_CODE = 16;
	boolean menuOpen = false;
	/**
	 * Kept as a field rather than a local so koin can dismiss it after starting a load.
	 */
	Dialog dialog;
	
	TextView StrMnBrt_1;
	TextView StrMnBrt_2;
	TextView StrMnBrt_3;
	TextView StrMnBrt_4;
	TextView StrMnBrt_5;
	TextView StrMnBrt_6;
	ImageView menuViewButton;
	ImageView LYbtnPreadiksi;
	ImageView LYbtnKlasemen;
	ImageView LYbtnGosip;
	TextView titleklasmen;
	
	/**
	 * Each onPreExecute creates a new dialog and stores it here, and onPostExecute dismisses
	 * whatever this field holds at that moment.
	 */
	ProgressDialog pDialog;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layoutklasemen);
		listViewmenuleft = (ListView) findViewById(R.id.menulist);
		listberitadepan=(ListView) findViewById(R.id.listView1);
		
		LYbtnGosip=(ImageView) findViewById(R.id.LYbtnGosip);
		LYbtnPreadiksi=(ImageView) findViewById(R.id.LYbtnPreadiksi);
		LYbtnKlasemen=(ImageView) findViewById(R.id.LYbtnKlasemen);
		
		StrMnBrt_1=(TextView) findViewById(R.id.StrMnBrt_1);
		StrMnBrt_2=(TextView) findViewById(R.id.StrMnBrt_2);
		StrMnBrt_3=(TextView) findViewById(R.id.StrMnBrt_3);
		StrMnBrt_4=(TextView) findViewById(R.id.StrMnBrt_4);
		StrMnBrt_5=(TextView) findViewById(R.id.StrMnBrt_5);
		StrMnBrt_6=(TextView) findViewById(R.id.StrMnBrt_6);
		
		
		titleklasmen=(TextView) findViewById(R.id.titleklasmen);
		LostConnection= (RelativeLayout) findViewById(R.id.LostConnection);
		
		listberitadepan.setVisibility(View.VISIBLE);
		

		
		// Runs after every view lookup above, since both menu methods use those fields; the first
		// load uses the base url with no data parameter.
		ProsesMenuLeft();
		actionKLIKmenuLeft();
		new getKlasemenJSON().execute(url);
		klasemenpopup();
				
	}
	
	/**
	 * Sizes the layout from the screen width: the menu panel gets 75 percent, the header and
	 * sliding panel the full width. For a 1080 px wide screen, panelWidth is (int)(1080*0.75) =
	 * 810. The casts assume each view's parent container type, so changing those containers in the
	 * layout needs matching changes here.
	 */
	public void ProsesMenuLeft(){
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		panelWidth = (int) ((metrics.widthPixels)*0.75);
		headerPanel = (RelativeLayout) findViewById(R.id.header);
		headerPanelParameters = (LinearLayout.LayoutParams) headerPanel.getLayoutParams();
		headerPanelParameters.width = metrics.widthPixels;
		headerPanel.setLayoutParams(headerPanelParameters);	
		menuPanel = (RelativeLayout) findViewById(R.id.menuPanel);	
		menuPanelParameters = (FrameLayout.LayoutParams) menuPanel.getLayoutParams();
		menuPanelParameters.width = panelWidth;
		menuPanel.setLayoutParams(menuPanelParameters);			
		slidingPanel = (LinearLayout) findViewById(R.id.slidingPanel);			
		slidingPanelParameters = (FrameLayout.LayoutParams) slidingPanel.getLayoutParams();
		slidingPanelParameters.width = metrics.widthPixels;
		slidingPanel.setLayoutParams(slidingPanelParameters);			
		
		menuViewButton = (ImageView) findViewById(R.id.menuViewButton);
		menuViewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tutupslide();
			}
		});	
	}
	
	/**
	 * Only installs the title's click listener; the dialog, its list and its adapter are rebuilt
	 * on every tap.
	 */
	public void klasemenpopup(){
		titleklasmen.setOnClickListener(new View.OnClickListener() {
			
			private popupklasmenAdapter adapterlispopup;

			@Override
			public void onClick(View arg0) {
					
					dialog = new Dialog(klasemen.this, R.style.CustomDialogTheme);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setCancelable(true);
					dialog.setContentView(R.layout.popupklasemen);
					dialog.show();
					ListView listview1 = (ListView) dialog.findViewById(R.id.listView1);
											
					String klasemenkategori[] = getResources().getStringArray(R.array.klasemenkategori);
					
					ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
					HashMap<String, String> map;	
					// Each entry of the klasemenkategori string array becomes one row numbered
					// from 1, so the third entry gets angka "3".
					for(int i = 0; i<klasemenkategori.length;i++){
						
						int hp = i + 1;
						map = new HashMap<String, String>();
						map.put(TAG_popup, klasemenkategori[i]);
						map.put(TAG_angka,""+hp);

						arraylist.add(map);
						
					}			
					adapterlispopup = new popupklasmenAdapter(klasemen.this, arraylist);
					listview1.setAdapter(adapterlispopup);
										
					AdapterView.OnItemClickListener listener=new AdapterView.OnItemClickListener () {
						public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
							// Label and number are read from the tapped row's views rather than
							// from the adapter data, so the popup row layout must contain
							// listPopuptext and angka, and angka must hold a parseable integer.
							TextView tx=( TextView)v.findViewById(R.id.listPopuptext);
							TextView angkas=( TextView)v.findViewById(R.id.angka);

							String xt=tx.getText().toString();
							String agk=angkas.getText().toString();
							int nom=Integer.parseInt(agk);
							
							titleklasmen.setText(xt + " Â»");
							// Clearing empties the visible list while the new load runs; if no
							// load has set adapter yet, the exception is printed and ignored.
							try {
								adapter.clear();
								
							} catch (Exception e) {
								e.printStackTrace();
							}
							koin(nom);
						}
					};
					listview1.setOnItemClickListener(listener);										
				}
		});
	}
	
	/**
	 * Maps popup numbers 1 to 4 onto the same endpoint with data=1 to data=4, e.g. 2 loads
	 * url+"?data=2", and closes the dialog. Any other number does nothing and leaves the dialog
	 * open, so adding a category to the string array also needs a case here.
	 */
	public void koin(int nom){
		switch (nom) {
		case 1:
			new getKlasemenJSON().execute(url+"?data=1");
			dialog.dismiss();
			break;
		case 2:
			new getKlasemenJSON().execute(url+"?data=2");
			dialog.dismiss();
			break;	
		case 3:
			new getKlasemenJSON().execute(url+"?data=3");
			dialog.dismiss();
			break;
		case 4:
			new getKlasemenJSON().execute(url+"?data=4");
			dialog.dismiss();
			break;		
			
		default:
			break;
		}
	}
	
	
	/**
	 * Toggles the side menu on isExpanded: opening shows the menu list and the tai view and builds
	 * an ExpandAnimation on slidingPanel from 0 to 0.75 of its own width; closing hides tai,
	 * builds the reverse CollapseAnimation and then hides the menu list. The animation objects are
	 * not kept, so any effect comes from their constructors.
	 */
	public void tutupslide() {
		tai=(RelativeLayout) findViewById(R.id.tai);
		if(!isExpanded)
		{
			isExpanded = true;	
				
			listViewmenuleft.setVisibility(View.VISIBLE);
			tai.setVisibility(View.VISIBLE);
			new ExpandAnimation(slidingPanel, 
					panelWidth, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 
					0.75f, TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f);
		}
		else {
			isExpanded = false;
			tai.setVisibility(View.GONE);			
			new CollapseAnimation(slidingPanel, 
					panelWidth, TranslateAnimation.RELATIVE_TO_SELF, 0.75f, TranslateAnimation.RELATIVE_TO_SELF, 
					0.0f, TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f);	
			
			listViewmenuleft.setVisibility(View.INVISIBLE);
		}
	}	
	
	/**
	 * Ends this activity and returns the menu choice to the caller under "returnKeyMenuLeft"; the
	 * caller decides which screen to show.
	 */
	public void finished(int getDataKlik) {		
		Intent data = new Intent();
		data.putExtra("returnKeyMenuLeft", getDataKlik);   
		setResult(RESULT_OK, data);
        super.finish();
     }
	
	
	/**
	 * Numbers 1 to 5 are tied to StrMnBrt_1, StrMnBrt_2, LYbtnGosip, StrMnBrt_4 and LYbtnPreadiksi
	 * and are returned through finished; StrMnBrt_5, StrMnBrt_3 and StrMnBrt_6 open other screens
	 * for a result, and LYbtnKlasemen only toggles the menu.
	 */
	private void actionKLIKmenuLeft() {		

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
		
		
		StrMnBrt_5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(klasemen.this, bigbola.class);
				startActivityForResult(intent, REQUEST_CODE);
			}
		});	

		StrMnBrt_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(klasemen.this, jadwal.class);
				startActivityForResult(intent, REQUEST_CODE);
			}
		});	

		StrMnBrt_6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tutupslide();		
				Intent intent = new Intent(klasemen.this, transferpemain.class);
				startActivityForResult(intent, REQUEST_CODE);
			}
		});	
		
		

		LYbtnKlasemen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tutupslide();	
			}
		});		
		
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  // A child that returns RESULT_OK with a choice makes this activity finish with the same
	  // choice, so the choice passes up through every stacked screen; any other result keeps this
	  // screen open.
	  switch (requestCode) {
	    case 16: {  
	        if (resultCode == Activity.RESULT_OK) {
	        	int result = data.getExtras().getInt("returnKeyMenuLeft");
	        	finished(result); 
	        };
	    } break;
	  }
	}
	
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)  {			
			boolean result;
		 // The hardware menu key toggles the side menu; other keys, back included, get the default
		 // handling.
		 if (keyCode == KeyEvent.KEYCODE_MENU) {	
			 tutupslide();
			 result=true;
		    }
		 else {
			 result = super.onKeyDown(keyCode, event);
		 }
		 return result;
	 }
	

	
	/**
	 * Loads one standings list: shows a non-cancelable progress dialog, fetches JSON off the main
	 * thread through JSONParser, then builds the rows on the main thread. Success fills
	 * listberitadepan; a parse error or any other exception hides the list and shows
	 * LostConnection.
	 */
	public class getKlasemenJSON extends AsyncTask<String, String, JSONObject> {

		 
		@Override
	    protected void onPreExecute() {
	        LostConnection.setVisibility(RelativeLayout.GONE);
	        listberitadepan.setVisibility(View.VISIBLE);
	        pDialog = new ProgressDialog(klasemen.this);
			 pDialog.setMessage("Getting Data ...");
			 pDialog.setIndeterminate(false);
			 pDialog.setCancelable(false);
			 pDialog.show();
			 
	    }
	 
	    /**
	     * urls is the whole varargs array passed to execute; every caller here passes a single
	     * URL.
	     */
	    @Override
	    protected JSONObject doInBackground(String... urls) {
	        JSONParser jParser = new JSONParser();
	 
	        // Getting JSON from URL
	        JSONObject json = jParser.getJSONFromUrl(urls,klasemen.this);
	        return json;
	    }
	
		

		@Override
	    protected void onPostExecute(JSONObject json){
	        pDialog.dismiss();
	        
	 		ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
	 		HashMap<String, String> map;	
	 		 
	            try { 
	            	// If json is null this throws a NullPointerException, which the generic catch
	            	// below turns into a toast plus the LostConnection view.
	            	JSONArrays = json.getJSONArray(TAG_DATA);
	                for (int i = 0; i < JSONArrays.length(); i++) {	              
	                    JSONObject c = JSONArrays.getJSONObject(i);
	                    // Rank is the array position plus one, not a server field, so rows must
	                    // arrive already in standings order.
	                    int TAGs_NOM=i+1;
	                    final String TAGs_TEAM = c.getString(TAG_TEAM);
	                    final String TAGs_MAIN = c.getString(TAG_MAIN);
	                    final String TAGs_TG = c.getString(TAG_TG);
	                    final String TAGs_POIN = c.getString(TAG_POIN);
	                    
	                    map = new HashMap<String, String>();
	                    map.put(TAG_NOM, ""+TAGs_NOM);
	                    map.put(TAG_TEAM, TAGs_TEAM);
	                    map.put(TAG_MAIN, TAGs_MAIN);
	                    map.put(TAG_TG, TAGs_TG);
	                    map.put(TAG_POIN, TAGs_POIN);
	                    arraylist.add(map);
	      	        	// The adapter is rebuilt and reattached after each row, so after the loop
	      	        	// the list shows the full arraylist and the static adapter refers to it.
	      	        	// On an empty array no adapter is set, so the list keeps whatever the
	      	        	// earlier clear left.
	      	        	adapter = new klasemenAdapter(klasemen.this, arraylist);
	      	        	adapter.notifyDataSetChanged();
	      	        	listberitadepan.setAdapter(adapter);
	                }
	            }	
	            catch (JSONException e) { 
					  pDialog.dismiss();
					  listberitadepan.setVisibility(View.GONE);
					  LostConnection.setVisibility(RelativeLayout.VISIBLE);				
					  e.printStackTrace();			
				}
	        	catch (Exception e) { 
					  pDialog.dismiss();
					  listberitadepan.setVisibility(View.GONE);	
					  Toast.makeText(getApplicationContext(), " Koneksi Terputus", Toast.LENGTH_SHORT).show();
					  LostConnection.setVisibility(RelativeLayout.VISIBLE);				
					  e.printStackTrace();			
				}
	           	
		}
	 
	}

	
}
