/*
 * Receives an alarm broadcast, copies its five string extras onto a new intent, and starts
 * AlarmPopUp with it. The outgoing keys are the uppercase names that AlarmPopUp reads back.
 */
package com.brivemex.mabol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmBroadcastReceiver extends BroadcastReceiver {
 @Override
 public void onReceive(Context context, Intent intent) {

	 String AlarmID=intent.getExtras().getString("AlarmID");
	 String SIARAN=intent.getExtras().getString("Siaran");
	 String PERTANDINGAN=intent.getExtras().getString("PERTANDINGAN");
	 String STATUS=intent.getExtras().getString("STATUS");
	 String KOMPETISI=intent.getExtras().getString("KOMPETISI");
	 
	 
  Intent alarmIntent = new Intent("com.brivemex.mabol.AlarmPopUp");
  alarmIntent.setClass(context, AlarmPopUp.class);
  // A receiver's context is not an Activity, so starting an activity from it needs NEW_TASK or the
  // call throws.
  alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  alarmIntent.putExtra("AlarmID",AlarmID);
  alarmIntent.putExtra("SIARAN",SIARAN);
  alarmIntent.putExtra("PERTANDINGAN",PERTANDINGAN);
  alarmIntent.putExtra("STATUS",STATUS);
  alarmIntent.putExtra("KOMPETISI",KOMPETISI);
  context.startActivity(alarmIntent);
 }
}
