/*
 * Shows up to 12 broadcast entries in a list, read from a local SQLite table or downloaded as JSON
 * when that table is empty or the refresh button is tapped. Each downloaded record is stored in
 * the database and passed to onTimeSet, which schedules an RTC_WAKEUP alarm through AlarmManager
 * if its "yyyy-MM-dd HH:mm:ss" time is still ahead of the current minute. Tapping a row opens a
 * dialog whose OK button schedules the same alarm for that row. tutupslide opens or closes a side
 * menu and is called from the menu button, the hardware menu key, a left-to-right fling and some
 * menu items, with isExpanded holding the state. Other menu items either finish this activity with
 * a numeric code under "returnKeyMenuLeft", or start another activity with request code 13 and
 * pass on whatever code it returns.
 */
package com.brivemex.mabol;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivemex.mabol.databases.DBberita;
import com.brivemex.mabol.utilities.GetDataJSON;
import com.brivemex.mabol.utilities.JSONParser;
import com.brivemex.mabol.utilities.JadwalAdapter;
import com.brivemex.mabol.utilities.URLkoneksi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnGestureListener because gestureScanner is built with this activity as its listener,
 * so flings fed in through onTouchEvent arrive at onFling.
 */
public final class jadwal extends Activity implements GestureDetector.OnGestureListener {

	public ListView listViewmenuleft;
	/**
	 * Replaced on every row tap; the cancel and OK listeners read this field, so they always
	 * dismiss the dialog shown most recently.
	 */
	private Dialog dialog;
	public ListView listberitadepan;
	/**
	 * Rebuilt on every load, by DisplayjadwalListdataSql or by the download task; the refresh
	 * button clears it before downloading again.
	 */
	public JadwalAdapter adapterJadwal;
	ImageView btnRefresh;		
	ImageView LYbtnGosip,LYbtnPreadiksi,LYbtnKlasemen;
	TextView StrMnBrt_1,StrMnBrt_2,StrMnBrt_3,StrMnBrt_4,StrMnBrt_5,StrMnBrt_6;
	TextView titleheaders;
	public LinearLayout slidingPanel;
	public RelativeLayout menuPanel,tai;
	public FrameLayout.LayoutParams slidingPanelParameters;
	public FrameLayout.LayoutParams menuPanelParameters;
	public LinearLayout content;
	public LinearLayout menu;
	public int animateFromX;
	public int animateToX = 0;
	/**
	 * Passed to every startActivityForResult here; onActivityResult matches the literal 13, so a
	 * change here must be made there too.
	 */
	public int REQUEST_CODE = 13;
	public DisplayMetrics metrics;
	/**
	 * Set in ProsesMenuLeft to 75% of the screen width, e.g. 1080 px gives 810; tutupslide passes
	 * it to both animations.
	 */
	public int panelWidth;
	boolean menuOpen = false;
	public LinearLayout.LayoutParams contentParams;
	public RelativeLayout headerPanel;
	public LinearLayout.LayoutParams headerPanelParameters;
	public int marginX;
	public LinearLayout.LayoutParams listViewParameters;
	public TranslateAnimation slide;
	/**
	 * Changed only by tutupslide; it starts false, so the first call opens the menu.
	 */
	public boolean isExpanded;
	ImageView menuViewButton;		
	PopupWindow pw;
	View popupView;
	GetDataJSON GetdataJson;
	/**
	 * Created in the task's onPreExecute and dismissed in its onPostExecute, on the UI thread in
	 * both cases.
	 */
	ProgressDialog pDialog;
	protected GestureDetector gestureScanner;
	LayoutInflater layoutInflater;
	Button cencel,ok;
	SQLiteDatabase database;
	TextView idjadwals;
	/**
	 * Built in a field initializer, before onCreate runs; it supplies CountJADWAL,
	 * insertDataJadwal and the database that DisplayjadwalListdataSql queries.
	 */
	DBberita DBberitaConnect = new DBberita(this);
	URLkoneksi urls = new URLkoneksi();
	/**
	 * Built once per instance from urls.koneksi(), and used for both the first download and every
	 * refresh.
	 */
	String url = urls.koneksi()+"jadwal.php";
	/**
	 * Holds the list's item count from the last refresh tap; if getAdapter returns null, the
	 * exception is caught and the previous value stays.
	 */
	int hitlist = 0;
	/**
	 * Filled in onPostExecute and read by both of its loops, the storing loop and the display
	 * loop.
	 */
	JSONArray JSONArrays = null;
	// JADWAL
	public static final String TAG_DATA = "jadwal";
	public static final String TAGJDWL_KOMPETISI = "kompetisi";
	public static final String TAGJDWL_TGL = "tgl";
	public static final String TAG_IDJADWAL = "id_jadwal";
	public static final String TAGJDWL_TGLSIARAN = "tgl_siaran";
	public static final String TAGJDWL_SIARAN = "siaran";
	public static final String TAGJDWL_PERTANDINGAN = "pertandingan";
	public static final String TAGJDWL_STATUS = "status";

	/**
	 * A fling counts only if it moves more than 120 px and its horizontal speed is above 200 px/s.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every id looked up below must exist in this layout; the results are used without null
		// checks.
		setContentView(R.layout.layoutmainjadwal);

		listViewmenuleft		= (ListView)findViewById(R.id.menulist);
		listberitadepan 		= (ListView)findViewById(R.id.listjadwal);
		btnRefresh				= (ImageView)findViewById(R.id.btnRefresh);		
		LYbtnGosip				= (ImageView)findViewById(R.id.LYbtnGosip);
		LYbtnPreadiksi			= (ImageView)findViewById(R.id.LYbtnPreadiksi);
		LYbtnKlasemen			= (ImageView)findViewById(R.id.LYbtnKlasemen);
		StrMnBrt_1				= (TextView)findViewById(R.id.StrMnBrt_1);
		StrMnBrt_2				= (TextView)findViewById(R.id.StrMnBrt_2);
		StrMnBrt_3				= (TextView)findViewById(R.id.StrMnBrt_3);
		StrMnBrt_4				= (TextView)findViewById(R.id.StrMnBrt_4);
		StrMnBrt_5				= (TextView)findViewById(R.id.StrMnBrt_5);
		StrMnBrt_6				= (TextView)findViewById(R.id.StrMnBrt_6);
		titleheaders			= (TextView)findViewById(R.id.titleheaders);
		// ProsesMenuLeft sets slidingPanel and panelWidth, which tutupslide needs, and this
		// happens before any listener can call it.
		ProsesMenuLeft();
		actionKLIKmenuLeft();

		// mengecek datbase sqlite sudah di isi atau belum . 
		if (DBberitaConnect.CountJADWAL() == 0) {		
			// The download inserts every record and shows the first 12 of the response.
			new DownloadBeritaJSON_SQLITE().execute(url);
		}else{
			// The clause is appended to a SELECT; SQLite compares the values as text, which sorts
			// by time when tgl_siaran uses the same "yyyy-MM-dd HH:mm:ss" form as datetime(),
			// giving at most 12 entries from now on, earliest first.
			DisplayjadwalListdataSql("WHERE tgl_siaran >=  datetime('now', 'localtime') order by tgl_siaran ASC limit 12");
		}

		// Built with this activity as its listener; it only sees touches that onTouchEvent passes
		// to it.
		gestureScanner = new GestureDetector(this);
		// Values are read from the tapped row's views rather than from the adapter data, so
		// JadwalAdapter must fill each of these ids.
		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				TextView LYJkompetisi			= (TextView) view.findViewById(R.id.LYJkompetisi);
				TextView LYJsiaran				= (TextView) view.findViewById(R.id.LYJsiaran);
				TextView LYJstatus				= (TextView) view.findViewById(R.id.LYJstatus);
				TextView LYJpertandingan		= (TextView) view.findViewById(R.id.LYJpertandingan);				
				TextView TglDateFormat  		= (TextView) view.findViewById(R.id.TglDateFormat);
				TextView idjadwals  			= (TextView) view.findViewById(R.id.idjadwals);

				String idjdwl = idjadwals.getText().toString();
				// The id text must be a plain integer; otherwise parseInt throws
				// NumberFormatException out of the click handler.
				final int id_jadwals	=	Integer.parseInt(idjdwl);
				final String SIARANx = LYJsiaran.getText().toString();
				final String PERTANDINGANx = LYJpertandingan.getText().toString();
				final String STATUSx = LYJstatus.getText().toString();
				final String KOMPETISIx = LYJkompetisi.getText().toString();
				final String tgl_siaran = TglDateFormat.getText().toString();

				// A new dialog is made per tap; because it is cancelable, back dismisses it
				// without setting an alarm.
				dialog = new Dialog(jadwal.this,R.style.CustomDialogTheme);			
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);			        
				dialog.setCancelable(true);					
				dialog.setContentView(R.layout.layoutpopup);
				dialog.show();

				// These lookups must come after setContentView on the dialog, since the buttons
				// only exist in layoutpopup.
				cencel = (Button)dialog.findViewById(R.id.btnCencel);				
				ok     = (Button)dialog.findViewById(R.id.btnAktif);		

				// listener button cencel  
				cencel.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				// listener button ok
				ok.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {																											   						
						// split into date and time
						String[] dateAndTime = tgl_siaran.split(" ");
						String GetDateNya = dateAndTime[0];
						String GetTimeNya = dateAndTime[1];
						String[] dateParts = GetDateNya.split("-");
						String[] timeParts = GetTimeNya.split(":");

						int dey = Integer.parseInt(dateParts[2]); // day
						// Calendar months start at 0, so the text "03" becomes 2.
						int mom = Integer.parseInt(dateParts[1])-1; // month
						int yea = Integer.parseInt(dateParts[0]); // year

						int hur = Integer.parseInt(timeParts[0]); // hour
						int min = Integer.parseInt(timeParts[1]); // min
						int sec = Integer.parseInt(timeParts[2]); // sec
						// onTimeSet sets the alarm only if the time is still ahead; a past entry
						// is dismissed without any message.
						onTimeSet(dey, mom, yea, hur, min, sec,id_jadwals,SIARANx,PERTANDINGANx,STATUSx,KOMPETISIx);
						dialog.dismiss();
					}
					});			     
			}};	listberitadepan.setOnItemClickListener(listener);	
			RefreshDatalist();
	}
		
	
	/**
	 * Builds the target Calendar from the parts, then compares now and the target as "yyyy-MM-dd
	 * HH:mm" strings; these are fixed-width and zero-padded, so text order is time order. For
	 * example, now 20:29 and target 20:30 sets an alarm, but now 20:30 does not.
	 */
	@SuppressLint("SimpleDateFormat") public void onTimeSet(final int day,final int mon, final int year,
									       final int hour, final int minute,final int secon,
									       final int id_jadwals,final String SIARAN,final String PERTANDINGAN,final String STATUS,final String KOMPETISI) {				 
				// convert ke timstamp untu di sini
		         Calendar calNow = Calendar.getInstance();
		         // The clone keeps the current time zone and other settings; set only records each
		         // field, and they are combined when getTime is called, so the order of these
		         // calls does not change the result.
		         Calendar calSet = (Calendar) calNow.clone();		
		         calSet.set(Calendar.DATE,day);
		         calSet.set(Calendar.MONTH,mon);
		         calSet.set(Calendar.YEAR,year);		         
		         calSet.set(Calendar.HOUR_OF_DAY,hour);
		         calSet.set(Calendar.MINUTE,minute);
		         calSet.set(Calendar.SECOND,secon);
		         // Zeroed so the alarm time has no leftover milliseconds from the clone.
		         calSet.set(Calendar.MILLISECOND,0);							
		                 
		        Calendar cld = Calendar.getInstance();
		        System.out.println("Current time => " + cld.getTime());
		        
		        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm");
		        String formattedDate = sdf.format(cld.getTime());		        
				String Alarmdate = sdf.format(calSet.getTime());
				// alarm hanya dipasang untuk jadwal yang belum lewat
				if (formattedDate.compareTo(Alarmdate) < 0) {					
					SetAlarm(calSet,id_jadwals,SIARAN,PERTANDINGAN,STATUS,KOMPETISI);
				}												
	     }			
		
	// ambil timestamp sekarang 
	public String tanggalsekarang (){
		Calendar tgl = Calendar.getInstance();
		SimpleDateFormat sdfk= new SimpleDateFormat("yyyy-MM-dd H:mm:ss");
		String tglsekarang = sdfk.format(tgl.getTime());
		Log.i("Jam", tglsekarang);
		return tglsekarang;
		}

		/**
		 * The request code is the entry id, so different ids get separate alarms, while setting
		 * the same id again replaces its earlier alarm, since AlarmManager.set cancels any alarm
		 * with an equal PendingIntent.
		 */
		private void SetAlarm(Calendar targetCal,int IDNya,String SIARAN,String PERTANDINGAN,String STATUS,String KOMPETISI){	
				  Intent intentalaramNya = new Intent(getBaseContext(), AlarmBroadcastReceiver.class);			  
				  // The id goes in as text, e.g. 42 becomes "42", so the receiver must read
				  // "AlarmID" as a String.
				  intentalaramNya.putExtra("AlarmID", ""+IDNya);
				  intentalaramNya.putExtra("Siaran", SIARAN);	
				  intentalaramNya.putExtra("PERTANDINGAN", PERTANDINGAN);
				  intentalaramNya.putExtra("STATUS", STATUS);	
				  intentalaramNya.putExtra("KOMPETISI", KOMPETISI);
				  // set pending intent
				  PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(),IDNya, intentalaramNya, 0);			  
				  AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
				  // RTC_WAKEUP takes wall-clock milliseconds and wakes the device when the alarm
				  // fires.
				  alarmManager.set(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), pendingIntent);
				  
		}
		
		/**
		 * Where is joined into the SQL unchanged, so the caller supplies the whole tail (WHERE,
		 * ORDER BY, LIMIT); an empty string selects the whole table. The column "tanggal" is
		 * stored under the key "tgl", so these maps match the ones the download path builds.
		 */
		public void DisplayjadwalListdataSql(String Where){

		String SeleqQuery = "SELECT * FROM TBjadwal "+ Where + " " ;
		database = DBberitaConnect.getWritableDatabase();
		ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
		Cursor cur = database.rawQuery(SeleqQuery, null);

		// An empty result skips the loop, but an adapter is still set, so the list shows as empty
		// rather than keeping old rows.
		if (cur.moveToFirst()) {
			do {
				HashMap<String, String> data = new HashMap<String, String>();				
				data.put("kompetisi", cur.getString(cur.getColumnIndex("kompetisi")));
				data.put("tgl", cur.getString(cur.getColumnIndex("tanggal")));
				data.put("id_jadwal", cur.getString(cur.getColumnIndex("id_jadwal")));
				data.put("tgl_siaran", cur.getString(cur.getColumnIndex("tgl_siaran")));
				data.put("pertandingan", cur.getString(cur.getColumnIndex("pertandingan")));
				data.put("status", cur.getString(cur.getColumnIndex("status")));
				data.put("siaran", cur.getString(cur.getColumnIndex("siaran")));
				arraylist.add(data);											
			} while (cur.moveToNext());
		}
		cur.close();

			adapterJadwal = new JadwalAdapter(jadwal.this, arraylist);			
			adapterJadwal.notifyDataSetChanged();			
			listberitadepan.setAdapter(adapterJadwal);
	}

		/**
		 * Only installs the listener; the download starts on each tap.
		 */
		private void RefreshDatalist(){								
			btnRefresh.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				try {		          
					Adapter ListadapeterN 	= listberitadepan.getAdapter();
					hitlist = ListadapeterN.getCount();
					} catch (Exception e) {
						e.printStackTrace();
					} 	
				// Both branches download; when the list has rows, they are cleared first so old
				// entries vanish while loading.
				if (hitlist > 0) {
					adapterJadwal.notifyDataSetChanged();
					adapterJadwal.clear();	
					new DownloadBeritaJSON_SQLITE().execute(url);  
				}else
				{
					new DownloadBeritaJSON_SQLITE().execute(url);
				} 
			}
			});
		}
		
		  /**
		   * An inner class, so it uses the activity's pDialog, DBberitaConnect, JSONArrays and
		   * listberitadepan. doInBackground fetches on a worker thread, and onPostExecute stores,
		   * schedules and displays on the UI thread.
		   */
		  public class DownloadBeritaJSON_SQLITE extends AsyncTask<String, String, JSONObject> {
				
			@Override
			protected void onPreExecute() {
				pDialog = new ProgressDialog(jadwal.this);
				pDialog.setMessage("Getting Data ...");
				pDialog.setIndeterminate(false);
				// Canceling only hides the dialog; no cancel listener is set, so the task keeps
				// running and still fills the list.
				pDialog.setCancelable(true);
				pDialog.show();
			}
			@Override
			protected JSONObject doInBackground(String... urlS) {
				JSONParser jParser = new JSONParser();
				JSONObject json = jParser.getJSONFromUrl(urlS,jadwal.this);
				return json;
			}
			@Override
			protected void onPostExecute(JSONObject json) {
					pDialog.dismiss();							
					ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();			
			// If json is null, getJSONArray throws NullPointerException, which the generic catch
			// below turns into a toast.
			try {			
				JSONArrays			= json.getJSONArray(TAG_DATA);
				// Each record is inserted before its time is parsed; if parsing fails, that record
				// is already stored but the loop stops and later records are neither stored nor
				// scheduled.
				for (int i = 0; i < JSONArrays.length(); i++) {
					JSONObject c = JSONArrays.getJSONObject(i);
					// Storing each json item in variable
					String KOMPETISI 		 = c.getString(TAGJDWL_KOMPETISI);
					String TGL 				 = c.getString(TAGJDWL_TGL);
					String id_jadwal 		 = c.getString(TAG_IDJADWAL);
					String tgl_siaran 		 = c.getString(TAGJDWL_TGLSIARAN);
					String PERTANDINGAN 	 = c.getString(TAGJDWL_PERTANDINGAN);
					String STATUS 			 = c.getString(TAGJDWL_STATUS);
					String SIARAN 			 = c.getString(TAGJDWL_SIARAN);
					final HashMap<String, String> map = new HashMap<String, String>();
									
					map.put(TAGJDWL_KOMPETISI, KOMPETISI);
					map.put(TAGJDWL_TGL, TGL);
					map.put(TAG_IDJADWAL, id_jadwal);
					map.put(TAGJDWL_TGLSIARAN, tgl_siaran);
					map.put(TAGJDWL_PERTANDINGAN, PERTANDINGAN);
					map.put(TAGJDWL_STATUS, STATUS);
					map.put(TAGJDWL_SIARAN, SIARAN);
									
					DBberitaConnect.insertDataJadwal(map);

					// convert time stampe on ALARM SETING untuk SET
					   String[] dateAndTime = tgl_siaran.split(" ");
					   String GetDateNya = dateAndTime[0];
					   String GetTimeNya = dateAndTime[1];
					   String[] dateParts = GetDateNya.split("-");
					   String[] timeParts = GetTimeNya.split(":");

					   int dey = Integer.parseInt(dateParts[2]); // day
					   int mom = Integer.parseInt(dateParts[1])-1; // month
					   int yea = Integer.parseInt(dateParts[0]); // year

					   int hur = Integer.parseInt(timeParts[0]); // hour
					   int min = Integer.parseInt(timeParts[1]); // min
					   int sec = Integer.parseInt(timeParts[2]); // sec
					   // The id must be numeric; it becomes both the alarm's request code and its
					   // "AlarmID" extra.
					   int id_jadwalss	=	Integer.parseInt(id_jadwal);
					   onTimeSet(dey, mom, yea, hur, min, sec,id_jadwalss,SIARAN,PERTANDINGAN,STATUS,KOMPETISI);
					}

				// Reads the first 12 elements again, in response order, for display; unlike the
				// SQL path, past entries are not filtered out here.
				for (int i = 0; i < 12 && i < JSONArrays.length(); i++) {

					JSONObject c = JSONArrays.getJSONObject(i);
					// Storing each json item in variable
					String KOMPETISI 		 = c.getString(TAGJDWL_KOMPETISI);
					String TGL 				 = c.getString(TAGJDWL_TGL);
					String id_jadwal 		 = c.getString(TAG_IDJADWAL);
					String tgl_siaran 		 = c.getString(TAGJDWL_TGLSIARAN);
					String PERTANDINGAN 	 = c.getString(TAGJDWL_PERTANDINGAN);
					String STATUS 			 = c.getString(TAGJDWL_STATUS);
					String SIARAN 			 = c.getString(TAGJDWL_SIARAN);
					final HashMap<String, String> map = new HashMap<String, String>();
									
					map.put(TAGJDWL_KOMPETISI, KOMPETISI);
					map.put(TAGJDWL_TGL, TGL);
					map.put(TAG_IDJADWAL, id_jadwal);
					map.put(TAGJDWL_TGLSIARAN, tgl_siaran);
					map.put(TAGJDWL_PERTANDINGAN, PERTANDINGAN);
					map.put(TAGJDWL_STATUS, STATUS);
					map.put(TAGJDWL_SIARAN, SIARAN);
					arraylist.add(map);


					// The adapter is rebuilt over the growing list on each pass; after the loop it
					// holds every row added.
					adapterJadwal = new JadwalAdapter(jadwal.this, arraylist);			
					adapterJadwal.notifyDataSetChanged();			
					listberitadepan.setAdapter(adapterJadwal);
				}
				
					  }catch (JSONException e) {
					     pDialog.dismiss();
					     e.printStackTrace();
				  }catch (Exception e) {
					  pDialog.dismiss();
					  Toast.makeText(getApplicationContext()," Koneksi Terputus", Toast.LENGTH_SHORT).show();
					  e.printStackTrace();
				  }	}
			}
	
	
		/**
		 * Sizes the header and the sliding panel to the full screen width and the menu panel to
		 * 75%. The casts require the header's parent to be a LinearLayout and the other two
		 * parents to be FrameLayouts.
		 */
		public void ProsesMenuLeft(){
			metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			panelWidth = (int) ((metrics.widthPixels)*0.75);

			headerPanel 			  = (RelativeLayout) findViewById(R.id.header);
			headerPanelParameters     = (LinearLayout.LayoutParams)headerPanel.getLayoutParams();
			// For a 720 px wide screen, the header and sliding panel become 720 px and the menu
			// 540 px.
			headerPanelParameters.width = metrics.widthPixels;
			headerPanel.setLayoutParams(headerPanelParameters);

			menuPanel                 = (RelativeLayout) findViewById(R.id.menuPanel);
			menuPanelParameters       = (FrameLayout.LayoutParams) menuPanel.getLayoutParams();
			menuPanelParameters.width = panelWidth;
			menuPanel.setLayoutParams(menuPanelParameters);

			slidingPanel              = (LinearLayout) findViewById(R.id.slidingPanel);
			slidingPanelParameters    = (FrameLayout.LayoutParams) slidingPanel.getLayoutParams();
			slidingPanelParameters.width = metrics.widthPixels;
			slidingPanel.setLayoutParams(slidingPanelParameters);

			menuViewButton = (ImageView) findViewById(R.id.menuViewButton);
			// The header button toggles the menu; it does not only open it.
			menuViewButton.setOnClickListener(new ImageView.OnClickListener(){
				public void onClick(View arg0) {
					tutupslide();
				}});
		}

	/**
	 * Toggles the menu. On open, the menu list and tai are shown before the animation; on close,
	 * tai is hidden first and the list is made invisible last. As a fraction of slidingPanel's own
	 * width, which is the screen width, 0.75 equals panelWidth.
	 */
	public void tutupslide(){
		tai = (RelativeLayout)findViewById(R.id.tai);
		if (!isExpanded) {
			isExpanded = true;
			listViewmenuleft.setVisibility(View.VISIBLE);
			tai.setVisibility(View.VISIBLE);
			new ExpandAnimation(slidingPanel, panelWidth, Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF, 0.75f,
					  Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);

		} else {
			tai.setVisibility(View.GONE);
			isExpanded = false;
			new CollapseAnimation(slidingPanel, panelWidth, Animation.RELATIVE_TO_SELF,0.75f, Animation.RELATIVE_TO_SELF, 0.0f,
					  Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
			listViewmenuleft.setVisibility(View.INVISIBLE);
		}
	}

		/**
		 * Every touch the activity gets is passed to gestureScanner, and its return value is
		 * returned.
		 */
		public boolean onTouchEvent(MotionEvent me) {
            return gestureScanner.onTouchEvent(me);
    	}
			@Override
			public boolean onDown(MotionEvent e) {
				return false;
			}
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
				// left to right swipe
				try {
					// A rightward move of more than 120 px faster than 200 px/s toggles the menu,
					// e.g. x 100 to 300 at 500 px/s; since it toggles, the same swipe closes an
					// open menu. Any exception, such as a null e1, is ignored.
					if (e1.getX() < e2.getX() && e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						tutupslide();
                    }
				} catch (Exception e) {
                    // nothing
                }
				// Reports the fling as handled whether or not the menu moved.
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2,float distanceX, float distanceY) {
				return true;
			}

			@Override
			public void onShowPress(MotionEvent e) {
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return true;
			}
	
		/**
		 * Returns the code under "returnKeyMenuLeft" with RESULT_OK and closes this activity; the
		 * caller decides what each number opens.
		 */
		public void finished(int getDataKlik)   {
							//Prepare data intent 
							Intent data = new Intent();
							data.putExtra("returnKeyMenuLeft", getDataKlik);
							// Activity finished ok, return the data
							setResult(RESULT_OK, data);
							super.finish();
						}


		/**
		 * Codes: StrMnBrt_1 gives 1, StrMnBrt_2 gives 2, LYbtnGosip 3, StrMnBrt_4 4 and
		 * LYbtnPreadiksi 5. StrMnBrt_3 only toggles the menu. StrMnBrt_5, StrMnBrt_6 and
		 * LYbtnKlasemen start other activities with request code 13; only the last two toggle the
		 * menu first.
		 */
		private void actionKLIKmenuLeft(){
			StrMnBrt_1.setOnClickListener(new TextView.OnClickListener(){
				@Override
				public void onClick(View v) {
					finished(1);
				}
				});
			StrMnBrt_2.setOnClickListener(new TextView.OnClickListener(){
				@Override
				public void onClick(View v) {
					finished(2);
				}
				});
			LYbtnGosip.setOnClickListener(new ImageView.OnClickListener(){
				@Override
				public void onClick(View v) {
					finished(3);
				}
				});
			StrMnBrt_4.setOnClickListener(new TextView.OnClickListener(){
				@Override
				public void onClick(View v) {
					finished(4);
				}
				});
			LYbtnPreadiksi.setOnClickListener(new ImageView.OnClickListener(){
				@Override
				public void onClick(View v) {
					finished(5);
				}
				});
			StrMnBrt_5.setOnClickListener(new TextView.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(jadwal.this,bigbola.class);
					startActivityForResult(intent, REQUEST_CODE); 
				}
				});
			StrMnBrt_3.setOnClickListener(new TextView.OnClickListener(){
				@Override
				public void onClick(View v) {
					tutupslide();
				}
				});
			StrMnBrt_6.setOnClickListener(new TextView.OnClickListener(){
				@Override
				public void onClick(View v) {
					tutupslide();
					Intent intent = new Intent(jadwal.this,transferpemain.class);
					startActivityForResult(intent, REQUEST_CODE); 
				}
				});
			LYbtnKlasemen.setOnClickListener(new ImageView.OnClickListener(){
				@Override
				public void onClick(View v) {
					tutupslide();
					Intent intent = new Intent(jadwal.this,klasemen.class);
					startActivityForResult(intent, REQUEST_CODE); 
				}
				});
			
		}

			// menangkap data yang dikembalikan oleh activity lain
			@Override
			protected void onActivityResult(int requestCode, int resultCode,Intent data){
				// Only request 13 is handled. A RESULT_OK reply must carry extras; its code is
				// passed on through finished, so this activity closes too and the code reaches its
				// own caller. A missing key reads as 0.
				switch (requestCode){
					case 13:
						if (resultCode == RESULT_OK){
							Bundle extras = data.getExtras();
							int result = extras.getInt("returnKeyMenuLeft");
							finished(result);  
						}
						break;
					}
				}	

	@Override
		 public boolean onKeyDown(int KeyCode, KeyEvent event) {
			boolean Key;
				// The menu key toggles the side menu and is consumed; every other key, back
				// included, gets the default handling.
				if (KeyCode == KeyEvent.KEYCODE_MENU) {
					tutupslide();
					Key = true;
				  } else {
				    Key= super.onKeyDown(KeyCode, event);
				    }
				    return Key;
		 	}
	





}
