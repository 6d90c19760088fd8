/*
 * Shows a football news list that is kept in a local SQLite database and refreshed from a remote
 * JSON feed, with a left sliding menu that switches between categories and opens other screens. On
 * start, two AsyncTasks request the same feed: DownloadBeritaJSON_SQLITE stores each item in the
 * database, and getBeritaJSON_SQLITE builds the visible list straight from the response, falling
 * back to the latest twelve stored rows when parsing fails. The text of titlemenu is the shared
 * state that decides what a refresh reloads and which detail screen a tapped row opens. Menu
 * choices read from the database when enough rows are cached, and otherwise fetch through
 * GetDataJSON or DownloadPrediksi. Only tutupslide assigns isExpanded.
 */
package com.brivemex.mabol;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivemex.mabol.databases.DBberita;
import com.brivemex.mabol.utilities.FileCache;
import com.brivemex.mabol.utilities.GetDataJSON;
import com.brivemex.mabol.utilities.ImageLoader;
import com.brivemex.mabol.utilities.JSONParser;
import com.brivemex.mabol.utilities.MainListViewAdapter;
import com.brivemex.mabol.utilities.PrediksiAdapter;
import com.brivemex.mabol.utilities.URLkoneksi;
import com.brivemex.mabol.utilities.benners;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

	/**
	 * Holds the current section name. Refresh, row clicks and onActivityResult compare its text
	 * with fixed strings such as "Prediksi" and "Berita Gossip", so any text set here must match
	 * those strings exactly.
	 */
	public static TextView titlemenu;

	public int animateFromX, marginX;
	public int animateToX = 0;

	public boolean isExpanded;
	public LinearLayout menu, slidingPanel, content;
	public RelativeLayout headerPanel, menuPanel, tai;
	public FrameLayout.LayoutParams menuPanelParameters,
			slidingPanelParameters;
	public LinearLayout.LayoutParams headerPanelParameters, contentParams,
			listViewParameters;
	/**
	 * Three quarters of the screen width, set in ProsesMenuLeft. tutupslide passes it to both
	 * slide animations.
	 */
	public int panelWidth;
	public DisplayMetrics metrics;
	public TranslateAnimation slide;
	/**
	 * The main list. Its adapter is swapped between MainListViewAdapter for news and
	 * PrediksiAdapter for predictions.
	 */
	public static ListView listberitadepan;
	public ListView listViewmenuleft;
	ProgressDialog pDialog;
	/**
	 * Shared by all three tasks, and each onPostExecute overwrites it. Those callbacks run on the
	 * UI thread, so one task's loop is never cut into by another.
	 */
	JSONArray JSONArrays = null;
	
	/**
	 * The news adapter. checkAdapter and onActivityResult clear this one even while the list is
	 * showing a PrediksiAdapter.
	 */
	public static MainListViewAdapter adapter;
	public static PrediksiAdapter prediksiadapter;
	ImageView menuViewButton, btnRefresh, LYbtnGosip, LYbtnPreadiksi,
			LYbtnKlasemen,imageView1;
	TextView StrMnBrt_1, StrMnBrt_2, StrMnBrt_3, StrMnBrt_4, StrMnBrt_5,
			StrMnBrt_6;
	/**
	 * These keys name fields in the JSON response and keys in the row maps. DisplayListdataSql
	 * reads database columns by literal names equal to these values.
	 */
	public static final String TAG_DATAPREDIKSI   = "prediksi";
	public static final String TAG_IDP   = "id_prediksi";
	public static final String TAG_JUDULP = "judul_prediksi";
	public static final String TAG_TANGGAL   = "tanggal";
	public static final String TAG_DESK   = "desk";
	public static final String TAG_FOTO   = "gambar";
	public static final String TAG_KATEG  = "kategori";
	
	
	public static final String TAG_DATA   = "berita";
	public static final String TAG_ID = "id_news";
	public static final String TAG_JUDUL = "judul";
	
	/**
	 * Every screen started from here uses this code. onActivityResult reacts only to RESULT_OK
	 * together with this code.
	 */
	public int  REQUEST_CODE = 10;
	boolean menuOpen = false;
	benners benners;
	/**
	 * Created during field initialisation, before onCreate, with the activity as its context.
	 */
	DBberita DBberitaConnect = new DBberita(this);
	SQLiteDatabase	database;
	GetDataJSON GetdataJson;
	
	URLkoneksi urls = new URLkoneksi();
	/**
	 * Built once from the base address returned by URLkoneksi.koneksi(). Callers append queries
	 * such as "?data=Prediksi".
	 */
	String url = urls.koneksi() + "jsn_berita.php";
	/**
	 * Row count last read from the list's adapter. If getAdapter() returns null, the getCount call
	 * throws, the catch swallows it and the previous value stays, starting at 0.
	 */
	int hitlist = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.layoutmain);
		
		// Views must be bound before ProsesMenuLeft and the listener setup, because both use them
		// right away.
		listViewmenuleft = (ListView) this.findViewById(R.id.menulist);
		listberitadepan = (ListView) this.findViewById(R.id.listberitadepan);
		btnRefresh = (ImageView) this.findViewById(R.id.btnRefresh);
		LYbtnGosip = (ImageView) this.findViewById(R.id.LYbtnGosip);
		LYbtnPreadiksi = (ImageView) this.findViewById(R.id.LYbtnPreadiksi);
		LYbtnKlasemen = (ImageView) this.findViewById(R.id.LYbtnKlasemen);
		StrMnBrt_1 = (TextView) this.findViewById(R.id.StrMnBrt_1);
		StrMnBrt_2 = (TextView) this.findViewById(R.id.StrMnBrt_2);
		StrMnBrt_3 = (TextView) this.findViewById(R.id.StrMnBrt_3);
		StrMnBrt_4 = (TextView) this.findViewById(R.id.StrMnBrt_4);
		StrMnBrt_5 = (TextView) this.findViewById(R.id.StrMnBrt_5);
		StrMnBrt_6 = (TextView) this.findViewById(R.id.StrMnBrt_6);
		titlemenu = (TextView) this.findViewById(R.id.titlemenu);
		imageView1 = (ImageView) this.findViewById(R.id.imageView1);
		titlemenu.setText("Berita Terbaru");
		
		// Must run before any tutupslide call, since it sets panelWidth and slidingPanel.
		ProsesMenuLeft();

		actionKLIKmenuLeft();

		// Both tasks hit the same URL. The first fills the database and the second fills the list,
		// and either may finish first.
		new DownloadBeritaJSON_SQLITE().execute(new String[] { url });
		new getBeritaJSON_SQLITE().execute(new String[] { url });
		
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.benner);
		ImageView benners1 = (ImageView) findViewById(R.id.imgsbenners);
		// The banner helper gets the image and its container. The instance is not kept.
		new benners(this, benners1, rl);
	

		// Reads the item id from the row's LYID text view and passes it, with the current section
		// title, to a detail screen.
		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				TextView LYID = (TextView) view.findViewById(R.id.LYID);
				String idText = LYID.getText().toString();

				String datax = titlemenu.getText().toString();
				
				 RelativeLayout
				  Layoutlistmain = (RelativeLayout)
				  view.findViewById(R.id.Layoutlistmain);
				  
				  // This is attached only when a row is clicked, so it governs later touches on
				  // that row view, not the touch that produced this click. It returns false, so
				  // the list still takes those touches and the row keeps opening its article.
				  View.OnTouchListener touhelistener = new View.OnTouchListener()
				  {
				 
				 @Override public boolean onTouch(View v, MotionEvent event) {
				
				 switch (event.getAction()) { case MotionEvent.ACTION_DOWN:
				 startX = event.getX(); break; case MotionEvent.ACTION_UP:
				  float endX = event.getX(); if (startX < endX)
				  {
				 
				tutupslide(); Log.i("Move UP", "Sliding Open");
				  
				  } else {
				  
				 tutupslide(); Log.i("Move UP", "Sliding Tutup"); }
				 break;
				 
				 } return false; }
				 
				 };
				
				 Layoutlistmain.setOnTouchListener(touhelistener);
				

				// Only the exact title "Prediksi" opens detailprediksi. Every other title, news
				// categories included, opens detail.
				if (datax.equals("Prediksi")) {
					Intent intent = new Intent(MainActivity.this,
							detailprediksi.class);
					intent.putExtra("id", idText);
					intent.putExtra("menu", datax);
					startActivityForResult(intent, REQUEST_CODE);
				} else {
					Intent intent = new Intent(MainActivity.this, detail.class);
					intent.putExtra("id", idText);
					intent.putExtra("menu", datax);
					startActivityForResult(intent, REQUEST_CODE);
				}

			}

		};
		
		
		// This listener and the one installed on each clicked row share the startX field. A swipe
		// to the right opens the menu; any other touch closes it when open. Returning true
		// consumes every touch on the view.
		touchelistenerNih();
		
		listberitadepan.setOnItemClickListener(listener);

		// Installs the refresh button handler, which works from the current title.
		RefreshDatalist();

	}

	/**
	 * Where is appended verbatim, so callers pass a full tail such as "WHERE kategori=11 ORDER BY
	 * tanggal DESC limit 12", and an empty string selects every row. Each call replaces the list's
	 * adapter with a fresh MainListViewAdapter and runs the query on the UI thread.
	 */
	public void DisplayListdataSql(String Where) {

		final String SeleqQuery = "SELECT * FROM TBnews " + Where + " ";

		database = DBberitaConnect.getWritableDatabase();

		final ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();

		Cursor cur = database.rawQuery(SeleqQuery, null);

		// An empty result skips the loop, and the list gets an adapter with no rows.
		if (cur.moveToFirst()) {
			do {

				HashMap<String, String> data = new HashMap<String, String>();

				// Only four columns are copied into each row map. The description and category
				// stay in the database.
				data.put(TAG_ID,
						cur.getString(cur.getColumnIndex("id_news")));
				data.put(TAG_JUDUL,
						cur.getString(cur.getColumnIndex("judul")));
				data.put(TAG_TANGGAL,
						cur.getString(cur.getColumnIndex("tanggal")));
				data.put(TAG_FOTO,
						cur.getString(cur.getColumnIndex("gambar")));
				arraylist.add(data);
			} while (cur.moveToNext());
		}
		cur.close();

		adapter = new MainListViewAdapter(this, arraylist);
		adapter.notifyDataSetChanged();
		listberitadepan.setAdapter(adapter);

	}

	/**
	 * Same as DisplayListdataSql but for TBprediksi, keyed by TAG_IDP and TAG_JUDULP. It sets
	 * prediksiadapter and leaves the static news adapter pointing at whatever it held before.
	 */
	public void DisplayListdataSqlPrediksi(String Where) {

		final String SeleqQuery = "SELECT * FROM TBprediksi " + Where + " ";

		database = DBberitaConnect.getWritableDatabase();

		final ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();

		Cursor cur = database.rawQuery(SeleqQuery, null);

		if (cur.moveToFirst()) {
			do {

				HashMap<String, String> data = new HashMap<String, String>();

				data.put(TAG_IDP,
						cur.getString(cur.getColumnIndex("id_prediksi")));
				data.put(TAG_JUDULP,
						cur.getString(cur.getColumnIndex("judul_prediksi")));
				data.put(TAG_TANGGAL,
						cur.getString(cur.getColumnIndex("tanggal")));
				data.put(TAG_FOTO,
						cur.getString(cur.getColumnIndex("gambar")));
				arraylist.add(data);
			} while (cur.moveToNext());
		}
		cur.close();

		prediksiadapter = new PrediksiAdapter(this, arraylist);
		prediksiadapter.notifyDataSetChanged();
		listberitadepan.setAdapter(prediksiadapter);

	}

	/**
	 * With more than one row showing, refresh reloads the section named by the title. Otherwise it
	 * ignores the title and refetches the latest news. For example, 12 gossip rows under "Berita
	 * Gossip" lead to checkAdapter and then GetDataJSON.JSONGOSSIP().
	 */
	private void RefreshDatalist() {

		btnRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String ambiltitle = titlemenu.getText().toString();

				try {
					hitlist = listberitadepan.getAdapter().getCount();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if (hitlist>1) {

					if (ambiltitle.equals("Berita Terbaru")) {
						checkAdapter();
						// The storing task requests "?data=berita", while the task that fills the
						// list uses the bare URL.
						new DownloadBeritaJSON_SQLITE()
								.execute(new String[] { url
										+ "?data=berita" });
						new getBeritaJSON_SQLITE()
								.execute(new String[] { url });
					} else if (ambiltitle.equals("Berita Gossip")) {
						checkAdapter();
						GetdataJson = new GetDataJSON(MainActivity.this);
						GetdataJson.JSONGOSSIP();
					} else if (ambiltitle.equals("Berita Terpopuler")) {
						checkAdapter();
						GetdataJson = new GetDataJSON(MainActivity.this);
						GetdataJson.JSONBTT();
					} else if (ambiltitle.equals("Berita Komunitas")) {
						checkAdapter();
						GetdataJson = new GetDataJSON(MainActivity.this);
						GetdataJson.JSONKomunitas();

					} else if (ambiltitle.equals("Prediksi")) {
						checkAdapter();

						// Predictions are fetched straight from the network here. DownloadPrediksi
						// stores them and replaces the list on success.
						new DownloadPrediksi().execute(new String[] { url + "?data=Prediksi" });
					}

				} else {
					// Branch for an empty or one-row list: the news feed is always refetched,
					// whatever the title says.
					new DownloadBeritaJSON_SQLITE()
							.execute(new String[] { url
									+ "?data=berita" });
					new getBeritaJSON_SQLITE().execute(new String[] { url });	
				}

			}
		});

	}

	public void ProsesMenuLeft() {

		metrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// The cast truncates. A 1081-pixel-wide screen gives 810.75, stored as 810.
		panelWidth = (int) ((metrics.widthPixels) * 0.75);

		// set up header and title bar for animation purposes

		headerPanel = (RelativeLayout) findViewById(R.id.header);

		headerPanelParameters = (LinearLayout.LayoutParams) headerPanel
				.getLayoutParams();

		// Header and sliding panel are pinned to the full screen width so they can be shifted
		// sideways whole. The menu panel beneath gets panelWidth.
		headerPanelParameters.width = metrics.widthPixels;

		headerPanel.setLayoutParams(headerPanelParameters);

		// set up menu panel (the panel that is revealed when menu is clicked)

		menuPanel = (RelativeLayout) findViewById(R.id.menuPanel);

		menuPanelParameters = (FrameLayout.LayoutParams) menuPanel
				.getLayoutParams();

		menuPanelParameters.width = panelWidth;

		menuPanel.setLayoutParams(menuPanelParameters);

		// set up slider panel (the panel that slides to reveal the menu)

		slidingPanel = (LinearLayout) findViewById(R.id.slidingPanel);

		slidingPanelParameters = (FrameLayout.LayoutParams) slidingPanel
				.getLayoutParams();

		slidingPanelParameters.width = metrics.widthPixels;

		slidingPanel.setLayoutParams(slidingPanelParameters);

		// register listeners for menu button click
		menuViewButton = (ImageView) findViewById(R.id.menuViewButton);
		menuViewButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Toggles, so the same button both opens and closes the menu.
				tutupslide();
			}
		});

	}

	/**
	 * Every call flips isExpanded; the menu button, the menu key and the menu items toggle, and
	 * the swipe listener checks isExpanded first. The tai view is visible only while the menu is
	 * open.
	 */
	public void tutupslide() {

		// Looked up on every call, not cached.
		tai = (RelativeLayout) findViewById(R.id.tai);
		if (!isExpanded) {
			isExpanded = true;
			listViewmenuleft.setVisibility(View.VISIBLE);
			tai.setVisibility(View.VISIBLE);
			// Offsets are relative to slidingPanel, which ProsesMenuLeft made full width, so 0.75
			// of it equals panelWidth. On a 720-pixel screen that is 540.
			new ExpandAnimation(slidingPanel, panelWidth,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.75f,
					TranslateAnimation.ABSOLUTE, 0.0f,
					TranslateAnimation.ABSOLUTE, 0.0f);

		} else {

			tai.setVisibility(View.GONE);

			isExpanded = false;
			new CollapseAnimation(slidingPanel, panelWidth,
					TranslateAnimation.RELATIVE_TO_SELF, 0.75f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.ABSOLUTE, 0.0f,
					TranslateAnimation.ABSOLUTE, 0.0f);
			// The menu list is hidden only after the collapse animation object has been created.
			listViewmenuleft.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// The menu key toggles the panel and is consumed.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			tutupslide();

		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Only the first back press shows the exit dialog. Repeats from a held key fall
			// through to the default handling.
			ExitDialogShow(event);

		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public void onBackPressed() {

		// Sends the task to the background instead of finishing, so the activity and its state
		// stay alive.
		moveTaskToBack(true);
	}

	/**
	 * Wires the menu entries. News categories use the database when it holds more than 11 rows of
	 * that category, meaning at least a full page of 12. Otherwise they fetch through GetDataJSON.
	 * Every handler calls tutupslide, even after an exception, so the menu closes whatever the
	 * outcome.
	 */
	private void actionKLIKmenuLeft() {

		LYbtnGosip.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try {
					hitlist = listberitadepan.getAdapter().getCount();  

					// Both inner branches show the same query. hitlist only decides whether the
					// news adapter is cleared first.
					if (DBberitaConnect.CountGosip() > 11) {
						if (hitlist > 1) {
							titlemenu.setText("Berita Gossip");
							checkAdapter();
							DisplayListdataSql("WHERE kategori=11 ORDER BY tanggal DESC limit 12");
							tutupslide();
						} else {
							titlemenu.setText("Berita Gossip");
							DisplayListdataSql("WHERE kategori=11 ORDER BY tanggal DESC limit 12");
							tutupslide();
						}

					} else {
						GetdataJson = new GetDataJSON(MainActivity.this);
						GetdataJson.JSONGOSSIP();
						tutupslide();
					}

				} catch (Exception e) {
					e.printStackTrace();
					tutupslide();
				}

			}
		});

		StrMnBrt_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// Only the title and the count sit inside the try. If getCount fails, the stale
				// hitlist still picks the branch below.
				try {
					titlemenu.setText("Berita Terbaru");

					hitlist = listberitadepan.getAdapter().getCount();

				} catch (Exception e) {
					e.printStackTrace();
				}
			
				
				if (hitlist>1) {

					checkAdapter();
					titlemenu.setText("Berita Terbaru");
					// Unlike the other entries there is no count check. Latest news always comes
					// from the database and excludes only category 11.
					DisplayListdataSql("WHERE kategori!=11 ORDER BY tanggal DESC limit 12");
					tutupslide();
				
				}else{
					titlemenu.setText("Berita Terbaru");
					DisplayListdataSql("WHERE kategori!=11 ORDER BY tanggal DESC limit 12");
					tutupslide();
				}

			}
		});

		StrMnBrt_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				try {
					hitlist = listberitadepan.getAdapter().getCount();

					if (DBberitaConnect.CountTerpopuler() > 11) {
						if (hitlist > 1) {
							titlemenu.setText("Berita Terpopuler");
							checkAdapter();
							DisplayListdataSql("WHERE kategori='999' ORDER BY tanggal DESC limit 12");
							tutupslide();
						} else {
							titlemenu.setText("Berita Terpopuler");
							DisplayListdataSql("WHERE kategori='999' ORDER BY tanggal DESC limit 12");
							tutupslide();
						}

					} else {
						GetdataJson = new GetDataJSON(MainActivity.this);
						GetdataJson.JSONBTT();
						tutupslide();
					}

				} catch (Exception e) {
					e.printStackTrace();
					tutupslide();
				}

			}
		});

		StrMnBrt_3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				tutupslide();
				// StrMnBrt_3, StrMnBrt_5, StrMnBrt_6 and the standings button close the menu and
				// start another activity with REQUEST_CODE, so that activity's result comes back
				// to onActivityResult.
				Intent intent = new Intent(MainActivity.this, jadwal.class);
				startActivityForResult(intent, REQUEST_CODE);

			}
		});
		StrMnBrt_4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try {
					hitlist = listberitadepan.getAdapter().getCount();

					if (DBberitaConnect.CountKomunitas() > 11) {
						if (hitlist > 1) {
							titlemenu.setText("Berita Komunitas");
							checkAdapter();
							DisplayListdataSql("WHERE kategori=12 ORDER BY tanggal DESC limit 12");
							tutupslide();
						} else {
							titlemenu.setText("Berita Komunitas");
							DisplayListdataSql("WHERE kategori=12 ORDER BY tanggal DESC limit 12");
							tutupslide();
						}
					} else {
						GetdataJson = new GetDataJSON(MainActivity.this);
						GetdataJson.JSONKomunitas();
						tutupslide();
					}

				} catch (Exception e) {
					e.printStackTrace();
					tutupslide();
				}

			}
		});

		StrMnBrt_5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				tutupslide();
				Intent intent = new Intent(MainActivity.this, bigbola.class);
				startActivityForResult(intent, REQUEST_CODE);

			}
		});
		
		StrMnBrt_6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				tutupslide();
				Intent intent = new Intent(MainActivity.this, transferpemain.class);
				startActivityForResult(intent, REQUEST_CODE);

			}
		});

		LYbtnPreadiksi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try {

					hitlist = listberitadepan.getAdapter().getCount();

					// Predictions need just one cached row to be read from the database, not the
					// twelve the news categories need.
					if (DBberitaConnect.CountPrediksi() > 0) {
						if (hitlist > 1) {
							titlemenu.setText("Prediksi");
							checkAdapter();
							DisplayListdataSqlPrediksi("ORDER BY tanggal DESC limit 12");
							tutupslide();
						} else {
							titlemenu.setText("Prediksi");
							DisplayListdataSqlPrediksi("ORDER BY tanggal DESC limit 12");
							tutupslide();
						}
					} else {
						// With nothing cached, the list is cleared and DownloadPrediksi stores the
						// response and shows its first 12 entries.
						checkAdapter();
						new DownloadPrediksi().execute(new String[] { url + "?data=Prediksi" });
						tutupslide();
					}

				} catch (Exception e) {
					e.printStackTrace();
					tutupslide();
				}
			}
		});

		LYbtnKlasemen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				tutupslide();
				Intent intent = new Intent(MainActivity.this, klasemen.class);
				startActivityForResult(intent, REQUEST_CODE);

			}
		});

	}

	/**
	 * The dialog cannot be dismissed by touching outside it. Yes clears the image and file caches
	 * and then moves the task to the back through onBackPressed. No only closes the dialog.
	 */
	public void ExitDialogShow(final KeyEvent event) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
				.setMessage("Click yes to exit!")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								ImageLoader chacheclearcoy = new ImageLoader(
										MainActivity.this);
								chacheclearcoy.clearCache();

								FileCache FileCache1 = new FileCache(
										MainActivity.this);
								FileCache1.clear();


								event.startTracking();
								onBackPressed();
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

	/**
	 * The child screen returns an int extra "returnKeyMenuLeft" from 1 to 5 that picks the section
	 * to show. Any other value does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {

			int ambildataMenu = data.getExtras().getInt("returnKeyMenuLeft");
			GetdataJson = new GetDataJSON(MainActivity.this);
			switch (ambildataMenu) {

			case 1:

				// The threshold here is more than 12 cached rows, one stricter than the menu
				// handlers' more than 11.
				if (DBberitaConnect.CountBerita() > 12) {
					titlemenu.setText("Berita Terbaru");
					checkAdapter();
					 // Excludes categories 11, 12 and 999, while the menu entry for latest news
					 // excludes only 11.
					 DisplayListdataSql("WHERE kategori!=11 and kategori!=12 and kategori!=999 ORDER BY tanggal DESC limit 12");
				}
				else {
				titlemenu.setText("Berita Terbaru");
				checkAdapter();
				new DownloadBeritaJSON_SQLITE()
						.execute(new String[] { url});
				new getBeritaJSON_SQLITE().execute(new String[] { url });	
				}
				break;

			case 2:

				if (DBberitaConnect.CountTerpopuler() > 12) {
					titlemenu.setText("Berita Terpopuler");
					checkAdapter();
					DisplayListdataSql("WHERE kategori=999 ORDER BY tanggal DESC limit 12");
				} else {
					// The title is left unchanged on this path.
					checkAdapter();
					GetdataJson.JSONBTT();
				}
				break;

			case 3:

				if (DBberitaConnect.CountGosip() > 12) {
					titlemenu.setText("Berita Gossip");
					// Clears the news adapter directly, without checkAdapter's row-count check.
					adapter.clear();
					DisplayListdataSql("WHERE kategori=11 ORDER BY tanggal DESC limit 12");
				} else {
					checkAdapter();
					GetdataJson.JSONGOSSIP();
				}
				break;

			case 4:

				if (DBberitaConnect.CountKomunitas() > 12) {
					titlemenu.setText("Berita Komunitas");
					adapter.clear();
					DisplayListdataSql("WHERE kategori=12 ORDER BY tanggal DESC limit 12");
				} else {
					checkAdapter();
					GetdataJson.JSONKomunitas();
				}
				break;

			case 5:

				if (DBberitaConnect.CountPrediksi() > 12) {
					titlemenu.setText("Prediksi");
					// Even for predictions it is the news adapter that is cleared. The call below
					// then installs a fresh PrediksiAdapter.
					adapter.clear();
					DisplayListdataSqlPrediksi("ORDER BY tanggal DESC limit 12");
				} else {
					checkAdapter();
					new DownloadPrediksi().execute(new String[] { url + "?data=Prediksi" });
				}

				break;

			default:

				break;
			}

		}

	}

	/**
	 * Counts rows through the list's current adapter but clears the static news adapter. A count
	 * of 12 clears it, and 0 or 1 leaves it. If getAdapter() returns null, the old hitlist value
	 * decides.
	 */
	public void checkAdapter() {
		try {
			hitlist = listberitadepan.getAdapter().getCount();

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (hitlist > 1) {
			adapter.clear();
		}

	}
    /**
     * Set on ACTION_DOWN by both touch listeners and compared on ACTION_UP.
     */
    private float startX;
    
	public void touchelistenerNih() {
		 View.OnTouchListener touhelistener = new View.OnTouchListener()
		  {
		 
		 @Override public boolean onTouch(View v, MotionEvent event) {
		
		 switch (event.getAction()) { case MotionEvent.ACTION_DOWN:
		 startX = event.getX(); break; case MotionEvent.ACTION_UP:
		  float endX = event.getX(); if (startX < endX)
		  {
		 
		if (!isExpanded) tutupslide(); Log.i("Move UP", "Sliding Open");
		  
		  } else {
		  
		 if (isExpanded) tutupslide(); Log.i("Move UP", "Sliding Tutup"); }
		 break;
		 
		 } return true; }
		 
		 };
		
		imageView1.setOnTouchListener(touhelistener);
	}
	

	/**
	 * Fetches the news feed behind a progress dialog and stores each item with insertData, without
	 * touching the list unless a non-JSON exception occurs. pDialog is one field shared with
	 * DownloadPrediksi, and each onPreExecute replaces it.
	 */
	public class DownloadBeritaJSON_SQLITE extends
			AsyncTask<String, String, JSONObject> {

		protected void onPreExecute() {
			pDialog = new ProgressDialog(MainActivity.this);
			pDialog.setMessage("Getting Data ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		protected JSONObject doInBackground(String... urlS) {

			JSONParser jParser = new JSONParser();
			// The whole varargs array is handed to the parser, not a single URL.
			JSONObject json = jParser.getJSONFromUrl(urlS, MainActivity.this);
			return json;

		}

		protected void onPostExecute(JSONObject json) {

			pDialog.dismiss();

			try {

				// A missing "berita" array or a missing key in any item throws JSONException.
				// Items stored before that point stay in the database.
				JSONArrays = json.getJSONArray(TAG_DATA);
				for (int i = 0; i < JSONArrays.length(); i++) {

					JSONObject c = JSONArrays.getJSONObject(i);
					// Storing JSON item in a Variable
					String id_news = c.getString(TAG_ID);
					String judul = c.getString(TAG_JUDUL);
					String tanggal = c.getString(TAG_TANGGAL);
					String desks = c.getString(TAG_DESK);
					String fotos = c.getString(TAG_FOTO);
					String kategoris = c.getString(TAG_KATEG);

					final HashMap<String, String> map = new HashMap<String, String>();
					
					map.put(TAG_ID, id_news);
					map.put(TAG_JUDUL, judul);
					map.put(TAG_TANGGAL, tanggal);
					map.put(TAG_DESK, desks);
					map.put(TAG_FOTO, fotos);
					map.put(TAG_KATEG, kategoris);

					DBberitaConnect.insertData(map);

				}

			} catch (JSONException e) {
				pDialog.dismiss();
				e.printStackTrace();
			} catch (Exception e) {
				pDialog.dismiss();

				Toast.makeText(getApplicationContext(),
						" Koneksi Terputus", Toast.LENGTH_SHORT).show();

				DisplayListdataSql("ORDER BY tanggal DESC limit 12");
				e.printStackTrace();
			}
		}

	}

	/**
	 * Stores every prediction from the response, then shows the first twelve straight from the
	 * response instead of rereading the database.
	 */
	public class DownloadPrediksi extends
			AsyncTask<String, String, JSONObject> {

		protected void onPreExecute() {
			pDialog = new ProgressDialog(MainActivity.this);
			pDialog.setMessage("Getting Data ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		protected JSONObject doInBackground(String... urlS) {

			JSONParser jParser = new JSONParser();
			JSONObject json = jParser.getJSONFromUrl(urlS, MainActivity.this);
			return json;

		}

		protected void onPostExecute(JSONObject json) {

			pDialog.dismiss();

			try {

				JSONArrays = json.getJSONArray(TAG_DATAPREDIKSI);
				for (int i = 0; i < JSONArrays.length(); i++) {

					JSONObject c = JSONArrays.getJSONObject(i);
					// Storing JSON item in a Variable
					String id_prediksi = c.getString(TAG_IDP);
					String judul_prediksi = c.getString(TAG_JUDULP);
					String tanggal = c.getString(TAG_TANGGAL);
					String desks = c.getString(TAG_DESK);
					String fotos = c.getString(TAG_FOTO);
					String kategoris = c.getString(TAG_KATEG);

					final HashMap<String, String> map = new HashMap<String, String>();
					// Set JSON Data in Hash Map

					map.put(TAG_IDP, id_prediksi);
					map.put(TAG_JUDULP, judul_prediksi);
					map.put(TAG_TANGGAL, tanggal);
					map.put(TAG_DESK, desks);
					map.put(TAG_FOTO, fotos);
					map.put(TAG_KATEG, kategoris);

					DBberitaConnect.insertDataPrediksi(map);

				}
				
               // A second pass over the same array builds the visible rows.
               final ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
				
				// show at most the first 12 predictions
				for (int i=0; i<12 && i<JSONArrays.length(); i++){
					JSONObject c = JSONArrays.getJSONObject(i);
					// Storing JSON item in a Variable
					String id_prediksi = c.getString(TAG_IDP);
					String judul_prediksi = c.getString(TAG_JUDULP);
					String tanggal = c.getString(TAG_TANGGAL);
					String desks = c.getString(TAG_DESK);
					String fotos = c.getString(TAG_FOTO);
					String kategoris = c.getString(TAG_KATEG);

					final HashMap<String, String> map = new HashMap<String, String>();
					// Set JSON Data in Hash Map

					map.put(TAG_IDP, id_prediksi);
					map.put(TAG_JUDULP, judul_prediksi);
					map.put(TAG_TANGGAL, tanggal);
					map.put(TAG_DESK, desks);
					map.put(TAG_FOTO, fotos);
					map.put(TAG_KATEG, kategoris);
	
					arraylist.add(map);
					
				}		

				prediksiadapter = new PrediksiAdapter(MainActivity.this, arraylist);
			
				prediksiadapter.notifyDataSetChanged();
				listberitadepan.setAdapter(prediksiadapter);
				// The title is set only after the adapter is installed, so later row clicks open
				// detailprediksi and refresh reloads predictions.
				titlemenu.setText("Prediksi");

			} catch (JSONException e) {
				pDialog.dismiss();
				e.printStackTrace();
			} catch (Exception e) {
				pDialog.dismiss();
				Toast.makeText(getApplicationContext(),
						" Koneksi Terputus", Toast.LENGTH_SHORT).show();
				// Unlike the news task, this path has no database fallback, so the list keeps
				// whatever it showed before.
				e.printStackTrace();
			}
		}

	}

	/**
	 * Fills the list straight from the response without a dialog and without storing anything. On
	 * any exception it shows the latest twelve stored rows instead.
	 */
	public class getBeritaJSON_SQLITE extends
			AsyncTask<String, String, JSONObject> {

		protected void onPreExecute() {

		}

		protected JSONObject doInBackground(String... urlS) {

			JSONParser jParser = new JSONParser();
			JSONObject json = jParser.getJSONFromUrl(urlS, MainActivity.this);
			return json;

		}

		protected void onPostExecute(JSONObject json) {

			final ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();

			try {
				JSONArrays = json.getJSONArray(TAG_DATA);
				for (int i = 0; i < JSONArrays.length(); i++) {

					JSONObject c = JSONArrays.getJSONObject(i);
					// Storing JSON item in a Variable
					String id_news = c.getString(TAG_ID);
					String judul = c.getString(TAG_JUDUL);
					String tanggal = c.getString(TAG_TANGGAL);
					String desks = c.getString(TAG_DESK);
					String fotos = c.getString(TAG_FOTO);
					String kategoris = c.getString(TAG_KATEG);

					// Set JSON Data in Hash Map
					final HashMap<String, String> map = new HashMap<String, String>();

					map.put(TAG_ID, id_news);
					map.put(TAG_JUDUL, judul);
					map.put(TAG_TANGGAL, tanggal);
					map.put(TAG_DESK, desks);
					map.put(TAG_FOTO, fotos);
					map.put(TAG_KATEG, kategoris);

					arraylist.add(map);

					// A new adapter is built and set after every item, so the last one holds all
					// items. An empty array sets none, and the list keeps its previous adapter.
					adapter = new MainListViewAdapter(MainActivity.this,
							arraylist);
					adapter.notifyDataSetChanged();
					listberitadepan.setAdapter(adapter);

				}
			} catch (JSONException e) {
				// Also replaces any partial list built before the failure with rows read from the
				// database.
				DisplayListdataSql("ORDER BY tanggal DESC limit 12");
				e.printStackTrace();
			} catch (Exception e) {
				DisplayListdataSql("ORDER BY tanggal DESC limit 12");
				e.printStackTrace();
			}
		}

	}

}
