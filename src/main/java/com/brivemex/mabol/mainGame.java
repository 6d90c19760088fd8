/*
 * Shows one game page in a WebView, loading a fixed address with the par_kode extra appended as
 * id, and offers the same sliding left menu as the other screens. onCreate sizes the panels, wires
 * the menu clicks, then configures the WebView and its client so a progress dialog closes when the
 * page finishes or a timeout occurs. Menu choices end the activity with an int under
 * "returnKeyMenuLeft", and OK results from screens started under REQUEST_CODE are passed upward
 * the same way.
 */
package com.brivemex.mabol;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class mainGame extends Activity {

	public LinearLayout slidingPanel;
	public LinearLayout content;
	public RelativeLayout menuPanel;
	public RelativeLayout headerPanel;
	public RelativeLayout tai;
	public ListView listViewmenuleft;
	public int animateToX = 0;

	public ListView listberitadepan;
	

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
	 * Must match the literal 14 in onActivityResult.
	 */
	public int REQUEST_CODE = 14;
	boolean menuOpen = false;
	
	
	
	TextView StrMnBrt_1;
	TextView StrMnBrt_2;
	TextView StrMnBrt_3;
	TextView StrMnBrt_4;
	TextView StrMnBrt_5;
	TextView StrMnBrt_6;
	
	TextView TxtUsername;
	TextView TxtPassword;

	ImageView menuViewButton;
	
   private ImageView error_proses;
   
	
	ImageView LYbtnPreadiksi;
	ImageView LYbtnKlasemen;
	ImageView LYbtnGosip;
	
	String nim;

    private ProgressDialog progressBar;
	WebView webview;
		


	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layoutmaingame);
		listViewmenuleft = (ListView) findViewById(R.id.menulist);
		// Runs before the menu views are bound, since it only needs the header, the panels and the
		// menu button.
		ProsesMenuLeft();

		StrMnBrt_1=(TextView) findViewById(R.id.StrMnBrt_1);
		StrMnBrt_2=(TextView) findViewById(R.id.StrMnBrt_2);
		StrMnBrt_3=(TextView) findViewById(R.id.StrMnBrt_3);
		StrMnBrt_4=(TextView) findViewById(R.id.StrMnBrt_4);
		StrMnBrt_5=(TextView) findViewById(R.id.StrMnBrt_5);
		StrMnBrt_6=(TextView) findViewById(R.id.StrMnBrt_6);
		
		LYbtnGosip=(ImageView) findViewById(R.id.LYbtnGosip);
		LYbtnKlasemen=(ImageView) findViewById(R.id.LYbtnKlasemen);
		LYbtnPreadiksi=(ImageView) findViewById(R.id.LYbtnPreadiksi);
		
		webview=(WebView) findViewById(R.id.webview);
		error_proses =(ImageView)findViewById(R.id.error_proses);
		
		actionKLIKmenuLeft();
		
		// The starting Intent must carry an extras bundle; nim is the par_kode value used as the
		// id parameter, and a missing key leaves nim null, which the string concatenation renders
		// as the text "null".
		Bundle bundle = getIntent().getExtras();
		nim = bundle.getString("par_kode");
		
			    webview.getSettings().setJavaScriptEnabled(true);
			    // Sets the initial scale to the current scale expressed as a percentage, e.g. a
			    // scale of 1.5 gives 150.
			    webview.setInitialScale((int)(100 * webview.getScale()));
			    webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			    error_proses.setVisibility(View.INVISIBLE);
		
				// Shown before loading starts; onPageFinished or a timeout error dismisses it, and
				// each dismissal checks isShowing first so repeated callbacks do nothing.
				progressBar = ProgressDialog.show(mainGame.this, "", "Loading...");
				
			    
			    webview.setWebViewClient(new WebViewClient() {
			    	 
			    	
			    	
			    	@Override
			    	public boolean shouldOverrideUrlLoading(WebView view, String url) {
			    		Log.i("WebView", "Processing webview url click...");
			    		view.loadUrl(url);
			    		return true;
			    	}
			
			    	@Override
			    	public void onPageFinished(WebView view, String url) {
			    		Log.i("WebView", "Finished loading URL: " + url);
			    		if (progressBar.isShowing()) {
			    			progressBar.dismiss();
			    			
			    		}
			    	}
			
			    	@Override
			    	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			    		Log.e("WebView", "Error: " + description);
			    		
			    		if (errorCode == ERROR_TIMEOUT) {
							view.stopLoading();
							if (progressBar.isShowing()) {
				    			progressBar.dismiss();
				    			webview.setVisibility(View.INVISIBLE);
				    			error_proses.setVisibility(View.VISIBLE);
				    			
				    		}	
						}
			    		  
			    	}
			    	
			    	
			    });
			    
			    webview.loadUrl("http://football-app.example/Json_android/game.php?id="+nim);
		
	}
	
	/**
	 * Same sizing as in klasemen: 75 percent of the screen width for the menu panel and the full
	 * width for the header and sliding panel, e.g. 720 px gives a panelWidth of 540.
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
	 * Toggles the side menu on isExpanded, showing or hiding the menu list and tai and building an
	 * ExpandAnimation or CollapseAnimation on slidingPanel between 0 and 0.75 of its width.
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
	 * Returns the choice to the caller under "returnKeyMenuLeft" and closes this screen.
	 */
	public void finished(int getDataKlik) {		
		Intent data = new Intent();
		data.putExtra("returnKeyMenuLeft", getDataKlik);   
		setResult(RESULT_OK, data);
        super.finish();
     }
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
          // An OK result from a child screen is forwarded upward through finished, so a menu
          // choice made several screens deep reaches the root; a cancelled result keeps this page
          // open.
          switch(requestCode) 
          {
          case (14):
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
	 * Numbers 1 to 5 are returned the same way as in klasemen; here LYbtnKlasemen opens the
	 * klasemen screen, StrMnBrt_5 only toggles the menu, and StrMnBrt_3 and StrMnBrt_6 open other
	 * screens for a result.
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
				tutupslide();		
			}
		});	

		StrMnBrt_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mainGame.this, jadwal.class);
				startActivityForResult(intent, REQUEST_CODE);
			}
		});	
		
		LYbtnKlasemen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tutupslide();		
				Intent intent = new Intent(mainGame.this, klasemen.class);
				startActivityForResult(intent, REQUEST_CODE);
			}
		});	
		
		StrMnBrt_6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tutupslide();		
				Intent intent = new Intent(mainGame.this, transferpemain.class);
				startActivityForResult(intent, REQUEST_CODE);
			}
		});	
	
		
	}
	
	
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)  {			
			// Back finishes without setResult, so the caller receives RESULT_CANCELED and stays
			// open; the menu key toggles the side panel; both are reported as handled, and other
			// keys get the default handling.
			boolean result = true;
		 if (keyCode == KeyEvent.KEYCODE_BACK){
			 	 finish();			 	 
		 } else if (keyCode == KeyEvent.KEYCODE_MENU) {	
			 tutupslide();
		    }
		 else {
			result = super.onKeyDown(keyCode, event);	
		 }
		 return result;
	 }
	
	
	

}
