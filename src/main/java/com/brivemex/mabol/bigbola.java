/*
 * Screen with a login form, a sponsor banner and a slide-out left menu that can hand a numbered
 * menu choice back to the activity that started it. onCreate sizes the panels through
 * ProsesMenuLeft, binds the views, then wires the menu items in actionKLIKmenuLeft. tutupslide
 * flips the shared isExpanded flag. It is reached from the menu button, the hardware menu key and
 * some menu items. A menu choice leaves as a numbered result via finished. A numbered result
 * returned by a child screen is forwarded the same way, so the choice travels down the chain of
 * screens started for result.
 */
package com.brivemex.mabol;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivemex.mabol.utilities.JSONParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class bigbola  extends Activity{
	TextView StrMnBrt_1,StrMnBrt_2,StrMnBrt_3,StrMnBrt_4,StrMnBrt_5,StrMnBrt_6;
	public ListView listViewmenuleft;
	ImageView LYbtnGosip,LYbtnKlasemen,LYbtnPreadiksi,btnsignIn,LYBigSignUp,bannerM88;
	ImageView menuViewButton ;
	
    public DisplayMetrics metrics;
    /**
     * panelWidth is 75% of the screen width in pixels and is set in ProsesMenuLeft; on a
     * 1080-pixel-wide screen it is 810.
     */
    public int panelWidth,marginX;
    /**
     * isExpanded starts false, so the first tutupslide call takes the expand branch.
     */
    public boolean isExpanded;
    public FrameLayout.LayoutParams menuPanelParameters,slidingPanelParameters;
    public LinearLayout.LayoutParams headerPanelParameters,contentParams,listViewParameters;
    public RelativeLayout menuPanel,headerPanel,tai;
    public LinearLayout slidingPanel,content;
    public ListView  listberitadepan;
    public LinearLayout menu;
    
    public TranslateAnimation slide;
    public int animateFromX,animateToX = 0;
    /**
     * REQUEST_CODE is 14 and must equal the case label in onActivityResult, otherwise menu numbers
     * returned by child screens are not forwarded.
     */
    public int REQUEST_CODE =14;
    boolean menuOpen = false;
	EditText TxtUsername,TxtPassword;
	 @Override
	    protected void onCreate(Bundle savedInstanceState)  {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.layoutbigbola);
	        listViewmenuleft 		= (ListView)findViewById(R.id.menulist);
	        // ProsesMenuLeft runs before the other views are bound; it sets panelWidth and
	        // slidingPanel, which tutupslide reads.
	        ProsesMenuLeft();
	        StrMnBrt_1	=(TextView)findViewById(R.id.StrMnBrt_1);
			StrMnBrt_2	=(TextView)findViewById(R.id.StrMnBrt_2);
			StrMnBrt_3	=(TextView)findViewById(R.id.StrMnBrt_3);
			StrMnBrt_4	=(TextView)findViewById(R.id.StrMnBrt_4);
			StrMnBrt_5	=(TextView)findViewById(R.id.StrMnBrt_5);
			StrMnBrt_6	=(TextView)findViewById(R.id.StrMnBrt_6);
			TxtUsername=(EditText)findViewById(R.id.TxtUsername);
			TxtPassword=(EditText)findViewById(R.id.TxtPassword);
			
			LYbtnGosip	=(ImageView)findViewById(R.id.LYbtnGosip);
			LYbtnKlasemen=(ImageView)findViewById(R.id.LYbtnKlasemen);
			LYbtnPreadiksi=(ImageView)findViewById(R.id.LYbtnPreadiksi);
			LYBigSignUp=(ImageView)findViewById(R.id.LYBigSignUp);
			btnsignIn=(ImageView)findViewById(R.id.btnsignIn);
			bannerM88=(ImageView)findViewById(R.id.bannerM88);
			// Sign-up hands the sign-in page to whatever app handles ACTION_VIEW for an http link,
			// usually a browser.
			LYBigSignUp.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent =new Intent(Intent.ACTION_VIEW);
		        	Uri data = Uri.parse("http://m.news.example/signin-bigbola");
		        	intent.setData(data);
		        	startActivity(intent);
				}
			});
			btnsignIn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String u=TxtUsername.getText().toString();
					String p=TxtPassword.getText().toString();
					// Login is attempted when at least one of the two fields is non-empty; with
					// both empty the tap does nothing.
					if(!u.isEmpty() || !p.isEmpty()){
					loginproses(u,p);
					}
				}
			});
			bannerM88.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent =new Intent(Intent.ACTION_VIEW);
		        	Uri data = Uri.parse("http://sponsor.example/");
		        	intent.setData(data);
		        	startActivity(intent);
				}
			});
	        // Wired last because it calls setOnClickListener on the text and image views that are
	        // only bound above.
	        actionKLIKmenuLeft();
	        
	 }
	 /**
	  * Sends the credentials in one request through JSONParser and reads the reply synchronously
	  * before deciding where to go.
	  */
	 public void loginproses(String Username,String Password)
	    {
	    	 // Both values are percent-encoded with Uri.encode so characters such as & or a space
	    	 // cannot break the query string; a password "a&b" is sent as a%26b.
	    	 String[] link_url	={"http://news.example/login-mobile.php?usr="+Uri.encode(Username)+"&psw="+Uri.encode(Password)};
	    	 JSONParser jParser =new JSONParser();
	    	 JSONObject	json	=	jParser.getJSONFromUrl(link_url, this);
	    	 try {
	    		 // Every entry of the statuslogin array is acted on. A trimmed "ok" starts
	    		 // mainGame with that entry's id, and any other status shows the failure toast.
	    		 JSONArray str_login=json.getJSONArray("statuslogin");
	    		 for(int i=0;i<str_login.length();i++)
	    		 {
	    			 JSONObject ar=str_login.getJSONObject(i);
	    			 String stts =ar.getString("st");
	    			 String kode =ar.getString("id");
	    			 if(stts.trim().equals("ok"))
	    			 {
	    				   Intent ni = new Intent(this, mainGame.class);
	    					Bundle b = new Bundle();
							b.putString("par_kode", kode);
							ni.putExtras(b);
							// mainGame is started for result with REQUEST_CODE, so a menu number
							// it returns reaches onActivityResult and is forwarded.
							startActivityForResult(ni, REQUEST_CODE);
	    			 }
	    			 else
	    			 {
	    				 Toast.makeText(this, "Username Or Password Falid", Toast.LENGTH_LONG).show(); 
	    			 }
	    			 
	    		 }
	    		 
	    	 	}	catch (Exception e) {
	    	 		// Any exception while reading the reply lands here and shows the connection
	    	 		// message, including a missing statuslogin array or a missing st or id key.
	    	 		Toast.makeText(this, "Koneksi Lost/Lemot", Toast.LENGTH_LONG).show();
	    	 	}  
	    }
	 
	 
	   public void ProsesMenuLeft(){
	    	
	    	metrics =new DisplayMetrics();
	        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        // The menu panel gets 75% of the screen width, so a 720-pixel screen gives a 540-pixel
	        // menu.
	        panelWidth 		= (int) ((metrics.widthPixels) * 0.75);
	    	
	        headerPanel 			= (RelativeLayout)findViewById(R.id.header);
	        // These casts require layoutbigbola to place the header in a LinearLayout and the menu
	        // and sliding panels in a FrameLayout; any other parent type throws
	        // ClassCastException.
	        headerPanelParameters 		= (LinearLayout.LayoutParams)headerPanel.getLayoutParams();
	    	headerPanelParameters.width 		= metrics.widthPixels;
	    	headerPanel.setLayoutParams(headerPanelParameters);
	        
	    	menuPanel 				= (RelativeLayout)findViewById(R.id.menuPanel);
	    	menuPanelParameters 		= (FrameLayout.LayoutParams)menuPanel.getLayoutParams();
	    	menuPanelParameters.width 		= panelWidth;
	    	menuPanel.setLayoutParams(menuPanelParameters);
	    	
	    	slidingPanel 			= (LinearLayout)findViewById(R.id.slidingPanel);
	    	slidingPanelParameters	= (FrameLayout.LayoutParams)slidingPanel.getLayoutParams();
	    	// The sliding panel stays at full screen width, so the 0.75 RELATIVE_TO_SELF offset
	    	// used in tutupslide equals panelWidth.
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
			// tai is looked up again on every toggle. It is visible while the menu is expanded and
			// GONE, taking no layout space, while collapsed.
			tai 		= 		(RelativeLayout)findViewById(R.id.tai);
		if (isExpanded) {
			isExpanded = false;
			tai.setVisibility(View.GONE);
			// Collapse runs from 0.75 of the panel's own width back to 0, the reverse of the
			// expand offsets below.
			new CollapseAnimation(slidingPanel, panelWidth,
					TranslateAnimation.RELATIVE_TO_SELF, 0.75f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.ABSOLUTE,
					0.0f, TranslateAnimation.ABSOLUTE, 0.0f);
				// The menu list is hidden only after the collapse starts, and made visible before
				// the expand starts.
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
	   /**
	    * Returns the menu number to the caller under the key returnKeyMenuLeft with RESULT_OK and
	    * closes this screen.
	    */
	   public void finished(int getDataKlik) {
	 	  Intent data=new Intent();
	 	  data.putExtra("returnKeyMenuLeft",getDataKlik);
	 	  setResult(RESULT_OK, data);
	 	  super.finish();
	 	}
	   
	   private void actionKLIKmenuLeft()
	    {
	    	// Menu numbers: StrMnBrt_1 gives 1, StrMnBrt_2 gives 2, LYbtnGosip gives 3, StrMnBrt_4
	    	// gives 4 and LYbtnPreadiksi gives 5.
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
			
			// On this screen the fifth text item only toggles the menu and returns no number.
			StrMnBrt_5.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					tutupslide();
				}
			});
			
			// jadwal opens without toggling the menu, unlike the two items below, which call
			// tutupslide first.
			StrMnBrt_3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(bigbola.this, jadwal.class);
		        	startActivityForResult(intent, REQUEST_CODE);
				}
			});
			LYbtnKlasemen.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					tutupslide();
					Intent intent =new Intent(bigbola.this, klasemen.class);
		        	startActivityForResult(intent, REQUEST_CODE);
				}
			});
			StrMnBrt_6.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					tutupslide();
					Intent intent =new Intent(bigbola.this, transferpemain.class);
		        	startActivityForResult(intent, REQUEST_CODE);
				}
			});
	    }
	   
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
          // Case 14 matches REQUEST_CODE. A RESULT_OK reply carries a menu number under
          // returnKeyMenuLeft, and finished passes it on to this screen's own caller. Any other
          // result code leaves this screen open.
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
    
   @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key toggles the side menu and is reported as handled. Every other key gets the
        // default Activity handling, such as back closing the screen.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            tutupslide();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    
    }
