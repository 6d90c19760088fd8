/*
 * Shows a dialog the user cannot cancel, filled with an alarm's competition, match, channel and
 * status text from the launching intent. It also vibrates once and loops a ringtone until the OK
 * button finishes the activity. The MediaPlayer is kept in a field so the click handler and
 * onDestroy work on the same instance.
 */
package com.brivemex.mabol;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class AlarmPopUp extends Activity {
	 private Dialog dialog; //pop up Dialog
	 MediaPlayer player;
	 
	 TextView kompetisis;
	 TextView PERTANDINGANs;
	 TextView ChanelTv;
	 TextView LiveSiaran;
	 
	 
	@Override
	 public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	
	  Intent intent = getIntent();
	  final Bundle extras = intent.getExtras();
	  
	  dialog = new Dialog(AlarmPopUp.this);
	  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// With cancel disabled, back presses and outside touches do not dismiss the
				// dialog, so button1 is the way out.
				dialog.setCancelable(false);
				dialog.setContentView(R.layout.layouralert);
				
				dialog.show();
				Button btnOK = (Button) dialog.findViewById(R.id.button1);
				kompetisis = (TextView) dialog.findViewById(R.id.kompetisi);
				PERTANDINGANs = (TextView) dialog.findViewById(R.id.PERTANDINGAN);
				ChanelTv = (TextView) dialog.findViewById(R.id.ChanelTv);
				LiveSiaran = (TextView) dialog.findViewById(R.id.LiveSiaran);
				
				
				Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		       // A single 300 ms pulse with no repeat pattern.
		       v.vibrate(300);
		        
				
		        player = MediaPlayer.create(this, R.raw.ringtonmabol);
		        player.start();     
		        player.setLooping(true);

				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		                @Override
		                public void onCompletion(MediaPlayer players) {
		                	player.release();
		                	player.start();
		             
		                   
		                }
		            }); 
				
				// These keys must match the ones AlarmBroadcastReceiver puts; a missing key yields
				// null, which the TextView shows as empty text.
				kompetisis.setText(extras.getString("KOMPETISI"));
				PERTANDINGANs.setText(extras.getString("PERTANDINGAN"));
				ChanelTv.setText(extras.getString("SIARAN"));
				LiveSiaran.setText(extras.getString("STATUS"));
				
				btnOK.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
						player.stop();
					}
				});
	  
	 }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the player's native resources whenever the activity is destroyed, whether through
		// the OK button or otherwise.
		player.release();
	}
	}
