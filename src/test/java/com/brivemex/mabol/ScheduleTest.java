/*
 * Tests the match schedule screen (jadwal) and the alarm pop-up under Robolectric. Each test
 * builds tab-separated match rows whose broadcast times are set relative to now, then hands them
 * to table or stores them straight into db. It then opens the activities and checks three things:
 * the listed rows, the alarms held by the shadow AlarmManager, and the pop-up's dialog, vibration
 * and media player. Because every time is computed from the current clock, the tests stay valid
 * whenever they run.
 */
package com.brivemex.mabol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class ScheduleTest extends AppCase {

	/**
	 * One hour in milliseconds: 3600 s × 1000 = 3,600,000.
	 */
	static final long HOUR = 3600 * 1000;

	static String time(long fromNow) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + fromNow));
	}

	/** Match id, broadcast hours from now. */
	static String match(int id, int hours) {
		// Gives seven cells in order: id, league, day, broadcast time, match, channel, note. For
		// example, match(7, 24) gives "7, Liga 7, Hari 7, now+24h, Laga 7, TV 7, Live". storeMatch
		// relies on the time being cell 3.
		return id + "\tLiga " + id + "\tHari " + id + "\t" + time(hours * HOUR) + "\tLaga " + id + "\tTV " + id + "\tLive";
	}

	static List<ScheduledAlarm> alarms() {
		// Reads what the app has scheduled through the application's AlarmManager shadow, not
		// through a screen.
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	static List<String> laga(int from, int to) {
		List<String> names = new ArrayList<>();
		// Both ends are inclusive, so laga(3, 14) gives twelve names, "Laga 3" to "Laga 14".
		for (int id = from; id <= to; id++) {
			names.add("Laga " + id);
		}
		return names;
	}

	@Test
	public void scheduleIsDownloadedWithAlarmsThenReadFromSqlite() throws Exception {
		List<String> lines = new ArrayList<>();
		lines.add(JADWAL);
		for (int id = 1; id <= 15; id++) {
			lines.add(match(id, (id - 2) * 24 - 1));
		}
		table("jadwal", lines.toArray(new String[0]));
		jadwal screen = open(jadwal.class, new Intent());
		// All fifteen rows are stored, including the two past matches, though only twelve rows are
		// expected on screen.
		assertEquals(15, db.CountJADWAL());
		assertEquals(13, alarms().size());
		assertEquals(laga(1, 12), rows(screen, R.id.listjadwal, R.id.LYJpertandingan));
		// Index 0 holds the header, so index 1 is match 1. It keeps its past time but gets a new
		// name, so the refresh must replace the stored row.
		lines.set(1, match(1, -25).replace("Laga 1", "Laga 1 batal"));
		lines.set(2, match(2, -1).replace("TV 2", ""));
		table("jadwal", lines.toArray(new String[0]));
		click(screen, R.id.btnRefresh);
		assertEquals("Laga 1 batal", rows(screen, R.id.listjadwal, R.id.LYJpertandingan).get(0));
		assertEquals("", recycled(screen, R.id.listjadwal, 0, 1, R.id.LYJsiaran));
		// With the network off, reopening must show no error toast. The list must drop the past
		// matches 1 and 2 and show the next twelve, 3 to 14.
		offline();
		jadwal later = open(jadwal.class, new Intent());
		assertNull(ShadowToast.getLatestToast());
		assertEquals(laga(3, 14), rows(later, R.id.listjadwal, R.id.LYJpertandingan));
	}

	/** Stores a match the way the app does; gives its broadcast time. */
	String storeMatch(int id, int hours) {
		// Splits the match row and the JADWAL header on tabs and pairs them by position, building
		// the same column-to-value map that db.insertDataJadwal receives.
		String[] cells = match(id, hours).split("\t");
		String[] keys = JADWAL.split("\t");
		HashMap<String, String> map = new HashMap<>();
		for (int i = 0; i < keys.length; i++) {
			map.put(keys[i], cells[i]);
		}
		db.insertDataJadwal(map);
		return cells[3];
	}

	@Test
	public void tappedMatchAsksThenOkSetsItsAlarm() throws Exception {
		// The match is a day ahead and goes straight into the database. Opening the screen must
		// then schedule nothing until the user confirms.
		String when = storeMatch(7, 24);
		jadwal screen = open(jadwal.class, new Intent());
		assertTrue(alarms().isEmpty());
		tapRow(screen.findViewById(R.id.listjadwal), 0);
		Dialog popup = ShadowDialog.getLatestDialog();
		// Cancel must close the dialog without setting an alarm.
		popup.findViewById(R.id.btnCencel).performClick();
		assertFalse(popup.isShowing());
		assertTrue(alarms().isEmpty());
		tapRow(screen.findViewById(R.id.listjadwal), 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnAktif).performClick();
		ScheduledAlarm alarm = alarms().get(0);
		// The trigger time, formatted like time(), must equal the stored broadcast time to the
		// second.
		assertEquals(when, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(alarm.getTriggerAtMs())));
		// The PendingIntent's saved intent carries the match id and channel as string extras.
		Intent fires = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("7", fires.getStringExtra("AlarmID"));
		assertEquals("TV 7", fires.getStringExtra("Siaran"));
	}

	@Test
	public void pastMatchGetsNoAlarm() throws Exception {
		// Two hours in the past; pressing OK must still schedule nothing.
		table("jadwal", JADWAL, match(3, -2));
		jadwal screen = open(jadwal.class, new Intent());
		tapRow(screen.findViewById(R.id.listjadwal), 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnAktif).performClick();
		assertTrue(alarms().isEmpty());
	}

	static String dialogText(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void firedAlarmOpensAlarmPopUpThatRingsUntilOk() throws Exception {
		table("jadwal", JADWAL, match(5, 3));
		open(jadwal.class, new Intent());
		// Sending the PendingIntent stands in for the alarm going off. settle runs before the
		// started activity is read.
		alarms().get(0).operation.send();
		settle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AlarmPopUp.class.getName(), started.getComponent().getClassName());
		// Gives every data source a 1000 ms duration and no preparation delay, so the shadow
		// player can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		AlarmPopUp alarm = open(AlarmPopUp.class, started);
		Dialog popup = ShadowDialog.getLatestDialog();
		assertEquals("Liga 5", dialogText(popup, R.id.kompetisi));
		assertEquals("Laga 5", dialogText(popup, R.id.PERTANDINGAN));
		assertEquals("TV 5", dialogText(popup, R.id.ChanelTv));
		assertEquals("Live", dialogText(popup, R.id.LiveSiaran));
		// The vibrator shadow must report a 300 ms vibration.
		assertEquals(300, shadowOf((Vibrator) alarm.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertTrue(alarm.player.isPlaying());
		popup.findViewById(R.id.button1).performClick();
		assertTrue(alarm.isFinishing());
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(alarm.player).getState());
		// This second instance is destroyed without OK being pressed, so its player must still end
		// up released (END state).
		ActivityController<AlarmPopUp> ringing = Robolectric.buildActivity(AlarmPopUp.class, started).setup();
		ringing.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringing.get().player).getState());
	}
}
