/*
 * Drives the side menu's list buttons, list rows, share buttons and back key, and the menu choices
 * that sub screens hand back to main. Tests rewrite the feed tables between clicks, so what a
 * click downloads differs from what launch stored. offline() then shows which lists are expected
 * from SQLite rather than the server, since a download with the server stopped would raise a
 * toast.
 */
package com.brivemex.mabol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.brivemex.mabol.utilities.FileCache;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class NewsMenuTest extends AppCase {

	/**
	 * With 11 stored the list is downloaded, stored and 12 of it shown; once 12 or more are stored
	 * it comes from SQLite, so it shows with the server gone.
	 */
	void downloadsUntilTwelveStored(int button, String feedKategori, String storedKategori, String title) throws Exception {
		// Launch with one unrelated row so the main list has data. Then store eleven rows of the
		// kategori under test, one short of the twelve after which the list is read from storage.
		table("berita", newsTable(900, 1, "1"));
		MainActivity main = launch();
		for (int id = 101; id <= 111; id++) {
			store(id, storedKategori);
		}
		// The feed now holds ids 1 to 13, more than the twelve the list shows. Id 13 has the
		// latest day, 13 % 28 + 1 = 14, so it comes first.
		table("berita", newsTable(1, 13, feedKategori));
		click(main, button);
		assertEquals(title, text(main, R.id.titlemenu));
		List<String> downloaded = rows(main, R.id.listberitadepan, R.id.LYjudul);
		assertEquals(12, downloaded.size());
		assertEquals("Berita 13", downloaded.get(0));
		// With the server stopped, going back to the latest list and then to the same button must
		// not toast, so this second showing cannot be a download.
		offline();
		click(main, R.id.StrMnBrt_1);
		click(main, button);
		assertNull(ShadowToast.getLatestToast());
		assertEquals(title, text(main, R.id.titlemenu));
		List<String> stored = rows(main, R.id.listberitadepan, R.id.LYjudul);
		assertEquals(12, stored.size());
		// Id 111 has day 111 % 28 + 1 = 28, so the eleven ids 111 down to 101 lead. The newest
		// downloaded row, id 13, fills the twelfth place.
		assertEquals(Arrays.asList("Berita 111", "Berita 13"), Arrays.asList(stored.get(0), stored.get(11)));
	}

	@Test
	public void popularIsDownloadedAsKategori999UntilTwelveStored() throws Exception {
		// The feed serves kategori 1, yet the popular list is expected to be stored as kategori
		// 999, the kategori its stored rows use.
		downloadsUntilTwelveStored(R.id.StrMnBrt_2, "1", "999", "Berita Terpopuler");
		// The 24 are the eleven stored rows plus all thirteen downloaded ones, not only the twelve
		// shown.
		assertEquals(24, db.CountTerpopuler());
	}

	@Test
	public void gossipIsDownloadedUntilTwelveStored() throws Exception {
		downloadsUntilTwelveStored(R.id.LYbtnGosip, "11", "11", "Berita Gossip");
	}

	@Test
	public void communityIsDownloadedAsKategori12UntilTwelveStored() throws Exception {
		downloadsUntilTwelveStored(R.id.StrMnBrt_4, "12", "12", "Berita Komunitas");
	}

	static String[] predictions(int count) {
		List<String> lines = new ArrayList<>();
		lines.add(PREDIKSI);
		for (int id = 1; id <= count; id++) {
			// The description cell is escaped markup; the detail screen is expected to show only
			// its text, Skor n.
			lines.add(id + "\tPrediksi " + id + "\t2026-12-" + String.format("%02d", id) + " 08:00:00\t&lt;b&gt;Skor " + id + "&lt;/b&gt;\thttp://newsportal.example/foto_berita/mobile_2.png\t5");
		}
		return lines.toArray(new String[0]);
	}

	/** Starts on one news item, then opens the predictions, count of them served. */
	MainActivity predictionsShown(int count) throws Exception {
		table("berita", newsTable(900, 1, "1"));
		MainActivity main = launch();
		table("prediksi", predictions(count));
		click(main, R.id.LYbtnPreadiksi);
		return main;
	}

	@Test
	public void predictionsAreDownloadedOnceThenReadFromSqlite() throws Exception {
		// Thirteen are served: twelve are shown, but all thirteen must be stored.
		MainActivity main = predictionsShown(13);
		assertEquals("Prediksi", text(main, R.id.titlemenu));
		assertEquals(12, rows(main, R.id.listberitadepan, R.id.LYjudul).size());
		assertEquals(13, db.CountPrediksi());
		offline();
		click(main, R.id.StrMnBrt_1);
		click(main, R.id.LYbtnPreadiksi);
		assertNull(ShadowToast.getLatestToast());
		assertEquals("Prediksi", text(main, R.id.titlemenu));
		// Id 13 has the latest day, so it heads the list read back from storage.
		assertEquals("Prediksi 13", rows(main, R.id.listberitadepan, R.id.LYjudul).get(0));
	}

	@Test
	public void refreshReloadsTheListTheTitleNames() throws Exception {
		// Launch with two gossip rows, open the gossip list, then serve three. Refresh must reload
		// the list the title names, not the latest news.
		table("berita", newsTable(1, 2, "11"));
		MainActivity main = launch();
		click(main, R.id.LYbtnGosip);
		table("berita", newsTable(1, 3, "11"));
		click(main, R.id.btnRefresh);
		assertEquals("Berita Gossip", text(main, R.id.titlemenu));
		assertEquals(Arrays.asList("Berita 3", "Berita 2", "Berita 1"), rows(main, R.id.listberitadepan, R.id.LYjudul));
	}

	/**
	 * The share button starts a chooser, and the shared text sits in the intent it wraps, under
	 * EXTRA_TEXT.
	 */
	static String sharedText(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void newsRowOpensDetailThatShares() throws Exception {
		// Id 28 gets day 28 % 28 + 1 = 1, so the list reads 2, 1, 28 and position 1 is Berita 1.
		// Row 28 also has no picture and is opened later by id alone.
		table("berita", BERITA, news(1, "1", 0), news(2, "1", 0), news(28, "1", 0).replace(PICTURE, ""));
		MainActivity main = launch();
		tapRow(main.findViewById(R.id.listberitadepan), 1);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(detail.class.getName(), opened.getComponent().getClassName());
		detail screen = open(detail.class, opened);
		assertEquals("Berita 1", text(screen, R.id.LYDJudul));
		// Day 1 % 28 + 1 = 2 and second 1 % 60 = 1 give the expected stamp.
		assertEquals("2026-12-02 10:00:01", text(screen, R.id.LYDtanggal));
		// The HTML description is expected as plain text; trim drops whitespace around it.
		assertEquals("Isi 1", text(screen, R.id.LYDdesk).trim());
		waitForPicture(screen.findViewById(R.id.LYDgambar));
		click(screen, R.id.btnSHare);
		assertEquals("Berita 1 http://news.example/berita/1", sharedText(screen));
		// A real touch on the same row must also open the detail screen and leave the side menu
		// closed.
		touchRow(main.findViewById(R.id.listberitadepan), 1);
		assertEquals(detail.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertFalse(main.isExpanded);
		// Given only an id, the detail screen is expected to find row 28, which launch stored.
		assertEquals("Berita 28", text(open(detail.class, new Intent().putExtra("id", "28")), R.id.LYDJudul));
	}

	/** Taps a row the way a finger does, through the list's touch handling. */
	static void touchRow(ListView list, int position) throws Exception {
		// Taps at the row's centre so the list resolves the touch to that row.
		View row = list.getChildAt(position);
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		// Down and up at the same point, 50 ms apart, make a tap rather than the swipe that opens
		// the menu.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
		// Any slide the touch starts runs to its end before tasks settle, so isExpanded is read
		// after it.
		slide();
		settle();
	}

	@Test
	public void predictionRowOpensDetailprediksiThatShares() throws Exception {
		MainActivity main = predictionsShown(2);
		// Row 0 is Prediksi 2, because id 2 has the later day.
		tapRow(main.findViewById(R.id.listberitadepan), 0);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(detailprediksi.class.getName(), opened.getComponent().getClassName());
		detailprediksi screen = open(detailprediksi.class, opened);
		assertEquals("Prediksi Detail", text(screen, R.id.titleheader));
		assertEquals("Prediksi 2", text(screen, R.id.LYDJudul));
		assertEquals("Skor 2", text(screen, R.id.LYDdesk));
		waitForPicture(screen.findViewById(R.id.LYDgambar));
		click(screen, R.id.btnSHare);
		assertEquals("Prediksi 2 http://newsportal.example/prediksi/2", sharedText(screen));
	}

	@Test
	public void everySubScreenHandsBackTheMenuChoice() throws Exception {
		store(1, "1");
		// Every screen gets the same intent. Each must finish with RESULT_OK and the key of the
		// tapped button: StrMnBrt_1 gives 1, StrMnBrt_2 gives 2, LYbtnGosip 3, StrMnBrt_4 4 and
		// LYbtnPreadiksi 5.
		Intent news = new Intent().putExtra("id", "1").putExtra("menu", "Berita Terbaru").putExtra("par_kode", "7");
		Object[][] choices = {{detail.class, R.id.StrMnBrt_1, 1}, {detailprediksi.class, R.id.StrMnBrt_2, 2},
				{jadwal.class, R.id.LYbtnGosip, 3}, {klasemen.class, R.id.StrMnBrt_4, 4},
				{transferpemain.class, R.id.LYbtnPreadiksi, 5}, {bigbola.class, R.id.StrMnBrt_1, 1}, {mainGame.class, R.id.LYbtnGosip, 3}};
		for (Object[] choice : choices) {
			Activity screen = open(((Class<?>) choice[0]).asSubclass(Activity.class), news);
			click(screen, (Integer) choice[1]);
			assertTrue(screen.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
			assertEquals(choice[2], shadowOf(screen).getResultIntent().getIntExtra("returnKeyMenuLeft", 0));
		}
	}

	/**
	 * Builds the result a sub screen returns, so main can be driven without opening one.
	 */
	static Intent choice(int key) {
		return new Intent().putExtra("returnKeyMenuLeft", key);
	}

	@Test
	public void choiceInAChainOfScreensShowsThatListOnMain() throws Exception {
		table("berita", newsTable(1, 2, "1"));
		// Account row for the bigbola sign-in: username, password and id.
		table("akun", "usr\tpsw\tid", "pemain\trahasia\t7731");
		MainActivity main = launch();
		tapRow(main.findViewById(R.id.listberitadepan), 0);
		detail news = open(detail.class, shadowOf(main).getNextStartedActivity());
		click(news, R.id.StrMnBrt_3);
		jadwal schedule = open(jadwal.class, shadowOf(news).getNextStartedActivity());
		click(schedule, R.id.LYbtnGosip);
		// Results are passed back by hand from the deepest screen up. Each screen must forward the
		// key it got, so main ends on key 3, gossip.
		shadowOf(news).callOnActivityResult(news.REQUEST_CODE, Activity.RESULT_OK, shadowOf(schedule).getResultIntent());
		shadowOf(main).callOnActivityResult(main.REQUEST_CODE, Activity.RESULT_OK, shadowOf(news).getResultIntent());
		settle();
		assertEquals("Berita Gossip", text(main, R.id.titlemenu));

		click(main, R.id.StrMnBrt_5);
		bigbola login = open(bigbola.class, shadowOf(main).getNextStartedActivity());
		((android.widget.EditText) login.findViewById(R.id.TxtUsername)).setText("pemain");
		((android.widget.EditText) login.findViewById(R.id.TxtPassword)).setText("rahasia");
		click(login, R.id.btnsignIn);
		// Sign-in must start mainGame for a result under login's request code, so a choice made
		// there can travel back through login.
		ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(login.REQUEST_CODE, started.requestCode);
		mainGame game = open(mainGame.class, started.intent);
		click(game, R.id.StrMnBrt_3);
		jadwal gameSchedule = open(jadwal.class, shadowOf(game).getNextStartedActivity());
		click(gameSchedule, R.id.LYbtnPreadiksi);
		shadowOf(game).callOnActivityResult(game.REQUEST_CODE, Activity.RESULT_OK, shadowOf(gameSchedule).getResultIntent());
		shadowOf(login).callOnActivityResult(login.REQUEST_CODE, Activity.RESULT_OK, shadowOf(game).getResultIntent());
		// The prediction table is written just before main receives key 5, which is expected to
		// download predictions.
		table("prediksi", predictions(1));
		shadowOf(main).callOnActivityResult(main.REQUEST_CODE, Activity.RESULT_OK, shadowOf(login).getResultIntent());
		settle();
		assertEquals("Prediksi", text(main, R.id.titlemenu));

		// Indexed by key - 1. Key 3's entry is null because the loop only sends 2, 4 and 1.
		String[] titles = {"Berita Terbaru", "Berita Terpopuler", null, "Berita Komunitas"};
		for (int key : new int[] {2, 4, 1}) {
			shadowOf(main).callOnActivityResult(main.REQUEST_CODE, Activity.RESULT_OK, choice(key));
			settle();
			assertEquals(titles[key - 1], text(main, R.id.titlemenu));
		}
	}

	@Test
	public void backAsksToExitAndYesClearsTheCaches() throws Exception {
		MainActivity main = launch();
		// Writes a file where FileCache keeps this URL's picture, named by the URL's hashCode, so
		// the test can see whether the exit clears it.
		File cached = new FileCache(main).getFile("http://news.example/foto_berita/mobile_1.png");
		Files.write(cached.toPath(), new byte[] {1});
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Click yes to exit!", shadowOf(question).getMessage());
		// No closes the dialog and must leave the cached file in place.
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertFalse(question.isShowing());
		assertTrue(cached.exists());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Yes must delete the cached file and move the task to the back.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertFalse(cached.exists());
		assertTrue(shadowOf(main).isTaskMovedToBack());
	}
}
