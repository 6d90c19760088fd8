/*
 * Shows one prediction record read from the local SQLite table TBprediksi, picked by the "id"
 * extra of the starting intent, inside a screen with a sliding left menu. onCreate binds the
 * views, sizes the menu panels, fills the title, date, description and image from the row, and
 * wires the share button and menu entries. Some menu entries finish this screen at once with a
 * numeric key. Others open another screen with request code 12, and a RESULT_OK key that comes
 * back from it is passed on through finished. The isExpanded flag is shared by the menu button,
 * the hardware menu key and the menu entries that toggle the panel.
 */
package com.brivemex.mabol;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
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

import com.brivemex.mabol.databases.DBberita;
import com.brivemex.mabol.utilities.ImageLoader;

public class detailprediksi extends Activity {
	public RelativeLayout headerPanel;
	public RelativeLayout menuPanel;
	public LinearLayout slidingPanel;
	public LinearLayout content;
	public int panelWidth;
	public LinearLayout.LayoutParams contentParams;
	public LinearLayout.LayoutParams headerPanelParameters;
	public FrameLayout.LayoutParams menuPanelParameters;
	public FrameLayout.LayoutParams slidingPanelParameters;
	public DisplayMetrics metrics;
	/**
	 * Starts false with the menu closed and is flipped only by tutupslide, so it must stay in step
	 * with what is on screen.
	 */
	public boolean isExpanded;
    public LinearLayout menu;
    ImageView menuViewButton,btnSHare;
	public ListView listViewmenuleft;
    public LinearLayout.LayoutParams listViewParameters;
    public int marginX;
    public int animateFromX;
    public int animateToX = 0;
    public RelativeLayout tai;
	/**
	 * Must equal the case label in onActivityResult, or results from child screens are no longer
	 * passed on.
	 */
	public int REQUEST_CODE = 12 ;
	public TranslateAnimation slide;
	TextView titleheader,LYDjudul,LYDtanggal,LYDdesk,StrMnBrt_1,StrMnBrt_2,StrMnBrt_3,StrMnBrt_4,StrMnBrt_5,StrMnBrt_6;
	ImageView LYbtnKlasemen,LYbtnGosip,LYbtnPreadiksi,LYDgambar;
	ImageLoader imageLoader;
	public ListView listberitadepan;
	 
	
	SQLiteDatabase database;
	boolean menuOpen = false;
	DBberita DBberitaConnect = new DBberita(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layoutdetail);
		titleheader = (TextView) findViewById(R.id.titleheader);
		titleheader.setText("Prediksi Detail");
		LYDjudul = (TextView) findViewById(R.id.LYDJudul);
		LYDtanggal = (TextView) findViewById(R.id.LYDtanggal);
		LYDdesk = (TextView) findViewById(R.id.LYDdesk);
		LYDgambar = (ImageView) findViewById(R.id.LYDgambar);
		btnSHare = (ImageView) findViewById(R.id.btnSHare);
		LYbtnKlasemen = (ImageView)findViewById(R.id.LYbtnKlasemen);
		LYbtnGosip = (ImageView)findViewById(R.id.LYbtnGosip);
		listViewmenuleft = (ListView) findViewById(R.id.menulist);
		
		StrMnBrt_1 = (TextView)findViewById(R.id.StrMnBrt_1);
		StrMnBrt_2 = (TextView)findViewById(R.id.StrMnBrt_2);
		StrMnBrt_3 = (TextView)findViewById(R.id.StrMnBrt_3);
		StrMnBrt_4 = (TextView)findViewById(R.id.StrMnBrt_4);
		StrMnBrt_5 = (TextView)findViewById(R.id.StrMnBrt_5);
		StrMnBrt_6 = (TextView)findViewById(R.id.StrMnBrt_6);
		LYbtnPreadiksi = (ImageView)findViewById(R.id.LYbtnPreadiksi);
		
		// Runs before any menu toggle can happen, because tutupslide relies on slidingPanel and
		// panelWidth being set here.
		ProsesMenuLeft();
		imageLoader = new ImageLoader(getApplicationContext());
		Bundle b = getIntent().getExtras();
		String xkode = b.getString("id");
		String menu = b.getString("menu");
		DisplayListdataSqlprediksing(xkode,menu);
		actionKLIKmenuLeft();
	}
	
	
	
		
	/**
	 * Each matching row overwrites the same views and reattaches the share listener, so with
	 * several rows the last one wins. With no row the views keep their layout defaults and the
	 * share button gets no listener.
	 */
	public void DisplayListdataSqlprediksing(String IDNEWS,String mEnus) {
		
		String SeleqQuery = "SELECT * FROM TBprediksi WHERE id_prediksi=?";
		database = DBberitaConnect.getWritableDatabase();
		// an unbound parameter compares as NULL and matches no row
		Cursor cur = database.rawQuery(SeleqQuery, IDNEWS == null ? null : new String[] { IDNEWS });
    	if (cur.moveToFirst()) {
			do {
				
				String juduls		= cur.getString(cur.getColumnIndex("judul_prediksi"));
				String tanggals 	= cur.getString(cur.getColumnIndex("tanggal"));
				String desks 		= cur.getString(cur.getColumnIndex("desk"));
				String gambar 		= cur.getString(cur.getColumnIndex("gambar"));
				
				// Only the text after "mobile_" in the stored image path (all of it when there is
				// none) is kept and prefixed with "medium_", so "x/mobile_a.jpg" turns into
				// "medium_a.jpg".
				String[] pisahGambar = gambar.split("mobile_");
				// Because split drops trailing empty strings, a path ending in "mobile_", such as
				// "x/mobile_", keeps "x/" as its last piece and yields "medium_x/". With several
				// "mobile_" markers only the text after the last one is kept.
				String gambaran = "http://newsportal.example/foto_berita/medium_"+pisahGambar[pisahGambar.length - 1];
				// The description goes through Html.fromHtml twice. This pass turns escaped
				// entities into markup, for example "&lt;b&gt;" into "<b>". The second pass below
				// renders that markup as bold.
				String htmlSpan = Html.fromHtml(desks).toString();
				
				// The title gets a single pass, so entities are decoded but any markup is
				// flattened to plain text.
				LYDjudul.setText(Html.fromHtml(juduls).toString());
				LYDdesk.setText(Html.fromHtml(htmlSpan));
				LYDtanggal.setText(tanggals);
				imageLoader.DisplayImage(gambaran, LYDgambar);
				// The record id becomes the last segment of the shared link.
				ProsesShareData(juduls,IDNEWS);
				
			} while (cur.moveToNext());
		}
		cur.close();
    	
        
	}
	
	
	public void beritaGETJson(){
		
		
	}
	
	/**
	 * The menu panel is sized to 75% of the screen width, so a 1080 px wide screen gives
	 * panelWidth 810. The header and sliding panel are forced to the full width. The casts require
	 * the header's parent to be a LinearLayout and the other two panels' parents to be
	 * FrameLayouts, otherwise a ClassCastException is thrown.
	 */
	public void ProsesMenuLeft(){
		
		
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		panelWidth = (int) ((metrics.widthPixels)*0.75);
		headerPanel = (RelativeLayout)findViewById(R.id.header);
        headerPanelParameters = (LinearLayout.LayoutParams) headerPanel
                .getLayoutParams();
        headerPanelParameters.width = metrics.widthPixels;
        headerPanel.setLayoutParams(headerPanelParameters);
        menuPanel = (RelativeLayout) findViewById(R.id.menuPanel);
        menuPanelParameters = (FrameLayout.LayoutParams) menuPanel
                .getLayoutParams();
        menuPanelParameters.width = panelWidth;
        menuPanel.setLayoutParams(menuPanelParameters);
        
        slidingPanel = (LinearLayout)findViewById(R.id.slidingPanel);
        slidingPanelParameters = (FrameLayout.LayoutParams) slidingPanel.getLayoutParams();
        slidingPanelParameters.width = metrics.widthPixels;
        slidingPanel.setLayoutParams(slidingPanelParameters);
        
		menuViewButton = (ImageView) findViewById(R.id.menuViewButton);
		
        menuViewButton.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View view) {
			tutupslide();
			
		}
		});
        
	}
	
	  // toggles the left menu: slides the panel open or closed
	  public void tutupslide(){
		  tai = (RelativeLayout)findViewById(R.id.tai);
	         if(!isExpanded) {
	     		isExpanded = true;
	     		
	     		listViewmenuleft.setVisibility(View.VISIBLE);
	     		tai.setVisibility(View.VISIBLE);
	     		// The 0.75 fraction is relative to the sliding panel itself. Since that panel is
	     		// screen-wide, it equals panelWidth, so the sliding panel moves just far enough to
	     		// uncover the menu.
	     		new ExpandAnimation(slidingPanel, panelWidth,
	     				Animation.RELATIVE_TO_SELF, 0f,	Animation.RELATIVE_TO_SELF,
	     				0.75f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
	     		
	         } else {
	         		isExpanded = false;
	         		tai.setVisibility(View.GONE);
	               	// Mirrors the expand case, moving from 0.75 back to 0. The overlay is hidden
	               	// before the animation starts, and the list after it starts.
	               	new CollapseAnimation(slidingPanel, panelWidth,
	               			Animation.RELATIVE_TO_SELF, 0.75f, Animation.RELATIVE_TO_SELF, 0f,
	                              	Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
	               // INVISIBLE rather than GONE keeps the list's space in the layout.
	               listViewmenuleft.setVisibility(View.INVISIBLE);
	        	}
	         }
	  
	  
		/**
		 * The shared text is read from the title view at click time, so it holds the rendered
		 * title rather than the raw stored string.
		 */
		private void ProsesShareData(String Jdl,String UrlShare){
			
			btnSHare.setOnClickListener(new View.OnClickListener(){
				@Override public void onClick(View v){
				String judulshare = LYDjudul.getText().toString(); 
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Newsportal.EXAMPLE : ");
				share.putExtra(android.content.Intent.EXTRA_TEXT, judulshare+" http://newsportal.example/prediksi/"+UrlShare);
				startActivity(Intent.createChooser(share, "Share link!"));
				}});
			
		}
		
		
		/**
		 * Returns the chosen menu key to whichever screen started this one for a result. setResult
		 * must come before finish for the caller to receive it.
		 */
		public void finished(int getDataKlik) {
	        Intent data = new Intent(this, MainActivity.class);
	        data.putExtra("returnKeyMenuLeft", getDataKlik);
	        setResult(RESULT_OK, data);
	        super.finish();
	    }
		
		/**
		 * StrMnBrt_1, StrMnBrt_2, LYbtnGosip, StrMnBrt_4 and LYbtnPreadiksi end this screen with
		 * keys 1 to 5 in that order. StrMnBrt_5, StrMnBrt_3, StrMnBrt_6 and LYbtnKlasemen open
		 * another screen with request code 12 instead.
		 */
		private void actionKLIKmenuLeft() {
			StrMnBrt_1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finished(1);
				}
			});
			StrMnBrt_2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finished(2);
				}
			});
			LYbtnGosip.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finished(3);
				}
			});
			StrMnBrt_4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finished(4);
				}
			});
			LYbtnPreadiksi.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finished(5);
				}
			});
			StrMnBrt_5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				
	                Intent intent = new Intent(detailprediksi.this,bigbola.class);
					startActivityForResult(intent, REQUEST_CODE);
				}
			});
			StrMnBrt_3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				
	                Intent intent = new Intent(detailprediksi.this,jadwal.class);
					startActivityForResult(intent, REQUEST_CODE);
				}
			});
			StrMnBrt_6.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// tutupslide toggles rather than only closing, so this flips the menu state
					// before the next screen opens.
					tutupslide();
	                Intent intent = new Intent(detailprediksi.this,transferpemain.class);
					startActivityForResult(intent, REQUEST_CODE);
				}
			});
			LYbtnKlasemen.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					tutupslide();
	                Intent intent = new Intent(detailprediksi.this,klasemen.class);
					startActivityForResult(intent, REQUEST_CODE);
				}
			});
			

		}
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        // Only request code 12 is handled. Any other code, and any result other than
	        // RESULT_OK, leaves this screen open.
	        switch (requestCode) {
	           case 12:
	              if (resultCode == Activity.RESULT_OK) {
	                   // Passes the child's choice up unchanged. A child returning 2 makes this
	                   // screen finish with 2, so a menu choice made several screens deep reaches
	                   // the first caller.
	                   int result = data.getExtras().getInt("returnKeyMenuLeft");
	                   finished(result);
	               }
	             break;
	        	}
	        }
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		    // The menu key is consumed by returning true after toggling the panel. Every other key
		    // falls through to the default handling.
		    boolean result = true;
		    if (keyCode == KeyEvent.KEYCODE_MENU) {
		    	tutupslide();
		    }else{
		        result = super.onKeyDown(keyCode, event);
		    }
		    return result;
		}
}
