/*
 * Shows one stored news article, read from the local TBnews table by the id in the launching
 * intent. The screen fills in its title, date and HTML description, and a medium-size image loaded
 * by ImageLoader. The slide-out menu is sized in ProsesMenuLeft and toggled by tutupslide through
 * the shared isExpanded flag. The toggle comes from the menu button, the hardware menu key or a
 * horizontal swipe on the description. Menu choices leave as numbered results via finished, and
 * numbered results from child screens opened with REQUEST_CODE are forwarded the same way. The
 * share button is bound only after an article row has been displayed.
 */
package com.brivemex.mabol;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivemex.mabol.databases.DBberita;
import com.brivemex.mabol.utilities.ImageLoader;

public class detail extends Activity {
	
	/**
	 * The helper is built with the activity as its context when the field initialises; the
	 * database itself is opened later in DisplayListdataSql.
	 */
	DBberita DBberitaConnect=new DBberita(this);
	SQLiteDatabase database;
	TextView StrMnBrt_1,StrMnBrt_2,StrMnBrt_3,StrMnBrt_4,StrMnBrt_5,StrMnBrt_6,LYDjudul,LYDtanggal,LYDdesk;
	ImageView LYDgambar,btnSHare;
	public ListView listViewmenuleft;
	ImageView LYbtnGosip,LYbtnKlasemen,LYbtnPreadiksi;
	ImageView menuViewButton;
	
	/**
	 * X position of the last ACTION_DOWN on the description, compared with the position at
	 * ACTION_UP.
	 */
	private float startX;
	public DisplayMetrics metrics;
    public int panelWidth,marginX;
    public boolean isExpanded;
    public FrameLayout.LayoutParams menuPanelParameters,slidingPanelParameters;
    public LinearLayout.LayoutParams headerPanelParameters,contentParams,listViewParameters;
    public RelativeLayout menuPanel,headerPanel,tai;
    public LinearLayout slidingPanel,content;
    public ListView  listberitadepan;
    public LinearLayout menu;
    
    ImageLoader imageLoader ; 
    public TranslateAnimation slide;
    public int animateFromX,animateToX = 0;
    /**
     * REQUEST_CODE is 11 and must match the case label in onActivityResult, otherwise returned
     * menu numbers are not forwarded.
     */
    public int REQUEST_CODE =11;
    boolean menuOpen = false;
    
	 @Override
	    protected void onCreate(Bundle savedInstanceState)  {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.layoutdetail);
	        
	        LYDjudul=(TextView)findViewById(R.id.LYDJudul);
	        LYDtanggal=(TextView)findViewById(R.id.LYDtanggal);
	        LYDdesk=(TextView)findViewById(R.id.LYDdesk);
	        LYDgambar=(ImageView)findViewById(R.id.LYDgambar);
	        LYbtnKlasemen=(ImageView)findViewById(R.id.LYbtnKlasemen);
	        
	        btnSHare=(ImageView)findViewById(R.id.btnSHare);
	        
	        listViewmenuleft 		= (ListView)findViewById(R.id.menulist);
	        StrMnBrt_1=(TextView)findViewById(R.id.StrMnBrt_1);
			StrMnBrt_2=(TextView)findViewById(R.id.StrMnBrt_2);
			StrMnBrt_3=(TextView)findViewById(R.id.StrMnBrt_3);
			StrMnBrt_4=(TextView)findViewById(R.id.StrMnBrt_4);
			StrMnBrt_5=(TextView)findViewById(R.id.StrMnBrt_5);
			StrMnBrt_6=(TextView)findViewById(R.id.StrMnBrt_6);
			LYbtnGosip=(ImageView)findViewById(R.id.LYbtnGosip);
			LYbtnPreadiksi=(ImageView)findViewById(R.id.LYbtnPreadiksi);
			 
			// Runs after the menu views are bound and before the swipe listener is attached,
			// because that listener calls tutupslide, which needs panelWidth and slidingPanel.
			ProsesMenuLeft();
			imageLoader = new ImageLoader(getApplicationContext());
			// The launching intent must carry extras with the article id under "id"; the value
			// under "menu" is read as well.
			Bundle   b =getIntent().getExtras(); 
			String xkode=b.getString("id");
			String menu=b.getString("menu");
			DisplayListdataSql(xkode,menu);
			actionKLIKmenuLeft();
	        touchelistenerNih();
	 }
	 public void DisplayListdataSql(String IDNEWS,String mEnus)
	    {
	    	// The id is bound as a query argument instead of being joined into the SQL text.
	    	String SeleqQuery = "SELECT * FROM TBnews WHERE id_news=?";
	    	database = DBberitaConnect.getWritableDatabase();
			Cursor cur = database.rawQuery(SeleqQuery, new String[] { String.valueOf(IDNEWS) });

			// With no matching row nothing is filled in and the share button keeps no listener.
			if (cur.moveToFirst()) 
			{
				do 
				{
					String juduls 		= cur.getString(cur.getColumnIndex("judul"));
					String tanggals		= cur.getString(cur.getColumnIndex("tanggal"));
					String desks 		= cur.getString(cur.getColumnIndex("desk"));
					

					// the stored image name carries a "mobile_" prefix (or none); the medium-sized image is shown instead
					String GG=cur.getString(cur.getColumnIndex("gambar"));
					// Splitting on "mobile_" and taking the last piece drops the prefix:
					// "mobile_abc.jpg" splits into "" and "abc.jpg", giving medium_abc.jpg. A name
					// without the prefix stays whole.
					String   Proses_PisahGambar[] = GG.split("mobile_");
					String  gambaran="http://news.example/foto_berita/medium_"+Proses_PisahGambar[Proses_PisahGambar.length - 1];
					
					// The description goes through Html.fromHtml twice, first to plain text and
					// again for display. Markup stored escaped, such as &lt;b&gt;, therefore ends
					// up rendered.
					String deskription=Html.fromHtml(desks).toString();
					LYDjudul.setText(Html.fromHtml(juduls).toString());
					LYDdesk.setText(Html.fromHtml(deskription));
					LYDtanggal.setText(tanggals);
					imageLoader.DisplayImage(gambaran, LYDgambar);
					// Called once per row, so with several rows the listener from the last one
					// stays. The link is built from the requested id.
					ProsesShareData(juduls,IDNEWS);
				} 
				while (cur.moveToNext());

			}
			cur.close();
			
	    	
	    }
	   public void ProsesMenuLeft(){
	    	
	    	metrics =new DisplayMetrics();
	        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        panelWidth 		= (int) ((metrics.widthPixels) * 0.75);
	    	
	        headerPanel 			= (RelativeLayout)findViewById(R.id.header);
	        headerPanelParameters 		= (LinearLayout.LayoutParams)headerPanel.getLayoutParams();
	    	headerPanelParameters.width 		= metrics.widthPixels;
	    	headerPanel.setLayoutParams(headerPanelParameters);
	        
	    	menuPanel 				= (RelativeLayout)findViewById(R.id.menuPanel);
	    	menuPanelParameters 		= (FrameLayout.LayoutParams)menuPanel.getLayoutParams();
	    	menuPanelParameters.width 		= panelWidth;
	    	menuPanel.setLayoutParams(menuPanelParameters);
	    	
	    	slidingPanel 			= (LinearLayout)findViewById(R.id.slidingPanel);
	    	slidingPanelParameters	= (FrameLayout.LayoutParams)slidingPanel.getLayoutParams();
	    	slidingPanelParameters.width 	= metrics.widthPixels;
	    	slidingPanel.setLayoutParams(slidingPanelParameters);
	    	
	    	
	    	menuViewButton = (ImageView)findViewById(R.id.menuViewButton);
	    	menuViewButton.setOnClickListener(new View.OnClickListener() 
	    	{
				@Override
				public void onClick(View arg0) {
					tutupslide();
				}
			});
	    	
		 
	
	    } 
	   // toggles the sliding left menu open or closed
	   public void tutupslide()
		{
			tai 		= 		(RelativeLayout)findViewById(R.id.tai);
		if (isExpanded) {
			isExpanded = false;
			tai.setVisibility(View.GONE);
			new CollapseAnimation(slidingPanel, panelWidth,
					TranslateAnimation.RELATIVE_TO_SELF, 0.75f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.ABSOLUTE,
					0.0f, TranslateAnimation.ABSOLUTE, 0.0f);
				listViewmenuleft.setVisibility(View.INVISIBLE);
			
		} else {
			isExpanded = true;
			listViewmenuleft.setVisibility(View.VISIBLE);
			tai.setVisibility(View.VISIBLE);	
			new ExpandAnimation(slidingPanel, panelWidth,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.75f, TranslateAnimation.ABSOLUTE,
					0.0f, TranslateAnimation.ABSOLUTE, 0.0f);
			
		
		}
		}
	   
	 private  void ProsesShareData(String Jdl,final String UrlShare)
		{
			btnSHare.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View arg0) {
	            String judulshare=LYDjudul.getText().toString();
	            
	            Intent share = new Intent(android.content.Intent.ACTION_SEND);
	            share.setType("text/plain");
	            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
	            share.putExtra(Intent.EXTRA_SUBJECT, "News.EXAMPLE : ");
	            share.putExtra(Intent.EXTRA_TEXT,judulshare+" http://news.example/berita/"+UrlShare); 
	            startActivity(Intent.createChooser(share, "Share link!"));
	            }
	        });
		}
	  
	  /**
	   * Hands the menu number back under returnKeyMenuLeft with RESULT_OK and closes this screen.
	   */
	  public void finished(int getDataKlik) {
		 	  Intent data=new Intent();
		 	  data.putExtra("returnKeyMenuLeft",getDataKlik);
		 	  setResult(RESULT_OK, data);
		 	  super.finish();
		 	}
	   /**
	    * Same numbering as the other screens: StrMnBrt_1 is 1, StrMnBrt_2 is 2, LYbtnGosip is 3,
	    * StrMnBrt_4 is 4 and LYbtnPreadiksi is 5.
	    */
	   private void actionKLIKmenuLeft()
	    {
	    	StrMnBrt_1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finished (1);
				}
			});
	    	
			StrMnBrt_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finished (2);
				}
			});
			LYbtnGosip.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finished (3);
				}
			});
			StrMnBrt_4.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finished (4);
				}
			});
			LYbtnPreadiksi.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finished (5);
				}
			});
			
			// Here the fifth text item opens bigbola for result, so a number chosen there comes
			// back through onActivityResult.
			StrMnBrt_5.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					Intent intent =new Intent(detail.this, bigbola.class);
		        	startActivityForResult(intent, REQUEST_CODE);
				}
			});
			StrMnBrt_3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(detail.this, jadwal.class);
		        	startActivityForResult(intent, REQUEST_CODE);
				}
			});
			// tutupslide toggles rather than closes, so calling it first flips the menu state
			// before klasemen opens.
			LYbtnKlasemen.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					tutupslide();
					Intent intent =new Intent(detail.this, klasemen.class);
		        	startActivityForResult(intent, REQUEST_CODE);
				}
			});
			StrMnBrt_6.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					tutupslide();
					Intent intent =new Intent(detail.this, transferpemain.class);
		        	startActivityForResult(intent, REQUEST_CODE);
				}
			});
	    }
	   
	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	    {
	          // Case 11 matches REQUEST_CODE. A RESULT_OK reply's returnKeyMenuLeft number is
	          // passed on through finished, so this screen closes too.
	          switch(requestCode) 
	          {
	          case (11):
	              if (resultCode == Activity.RESULT_OK) 
	              {
	            	  
	            int result=data.getExtras().getInt("returnKeyMenuLeft");
	      		finished(result);
	              }
	              break;
	          default:
	              break;
	          }
	    }
	   /**
	    * Turns a horizontal swipe on the description into a menu toggle, without reopening an open
	    * menu or closing a closed one.
	    */
	   public void touchelistenerNih()
		{
	   View.OnTouchListener touhelistener = new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					startX = event.getX();
					break;
				case MotionEvent.ACTION_UP:
					float endX = event.getX();

					// A rightward swipe opens a closed menu: down at x=100 and up at x=300 opens
					// it. Any other release, including a tap with equal X, closes an open menu.
					if (startX < endX) {
						if (!isExpanded) tutupslide();
						Log.i("Move UP", "Sliding Open");
					} else {
						if (isExpanded) tutupslide();
						Log.i("Move UP", "Sliding Tutup");

					}
					break;
				}
				// Returning true consumes every touch on the description, so the text view's own
				// touch handling never receives them.
				return true;
			}
		};
		LYDdesk.setOnTouchListener(touhelistener);
		}
	   @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // The menu key toggles the side menu and is reported as handled; all other keys get
	        // the default Activity handling.
	        boolean result = true;
	        if (keyCode == KeyEvent.KEYCODE_MENU) {
	            tutupslide();
	        } else {
	            result = super.onKeyDown(keyCode, event);
	        }
	        return result;
	    }
	 
}
