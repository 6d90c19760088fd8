/*
 * Checks the main screen and its side menu through AppCase helpers. launch() starts MainActivity
 * against the tables written to the feed folder. The asserts then read list rows, stored counts,
 * toasts and the sliding panel's left margin. Each test writes its tables or stores rows before
 * launching, because launch waits for the first downloads.
 */
package com.brivemex.mabol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppCase {

	@Test
	public void startStoresAndShowsLatestNewsWithBanner() throws Exception {
		// Days come from id % 28 + 1, so ids 1 and 2 fall on days 2 and 3 and row 3, on day 20,
		// leads the list. Row 3 also has an empty picture cell.
		table("berita", BERITA, news(1, "1", 5), news(2, "11", 3) + "", "3\tBerita 3\t2026-12-20 10:00:00\tIsi\t\t2\t1");
		table("benner", "databaner", "http://sportnews.example/foto_berita/mobile_2.png");
		MainActivity main = launch();
		assertEquals("Berita Terbaru", text(main, R.id.titlemenu));
		assertEquals(Arrays.asList("Berita 3", "Berita 2", "Berita 1"), rows(main, R.id.listberitadepan, R.id.LYjudul));
		// The sum of both counts also takes in the kategori 11 row, so all three feed rows are
		// expected in storage.
		assertEquals(3, db.CountBerita() + db.CountGosip());
		ListView list = main.findViewById(R.id.listberitadepan);
		// Child 0 is row 3, which has no picture and must keep the launcher icon; child 1 is row
		// 2, whose picture is downloaded.
		ImageView noPicture = list.getChildAt(0).findViewById(R.id.LYgambarnya);
		assertEquals(R.drawable.ic_launcher, shadowOf(noPicture.getDrawable()).getCreatedFromResId());
		waitForPicture(list.getChildAt(1).findViewById(R.id.LYgambarnya));
		assertEquals(View.VISIBLE, main.findViewById(R.id.benner).getVisibility());
		waitForPicture(main.findViewById(R.id.imgsbenners));
		click(main, R.id.imgsbenners);
		// The banner tap is expected to open a fixed sponsor address, not the banner picture's own
		// URL.
		Intent sponsor = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sponsor.getAction());
		assertEquals("http://sportnews.example/Json_android/benner.php?get=data", sponsor.getDataString());
	}

	@Test
	public void offlineStartShowsStoredNews() throws Exception {
		store(4, "1");
		store(5, "11");
		offline();
		MainActivity main = launch();
		assertEquals(" Koneksi Terputus", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Berita 5", "Berita 4"), rows(main, R.id.listberitadepan, R.id.LYjudul));
		assertEquals(View.GONE, main.findViewById(R.id.benner).getVisibility());
	}

	@Test
	public void menuButtonMenuKeyAndSwipeToggleTheSideMenu() throws Exception {
		MainActivity main = launch();
		click(main, R.id.menuViewButton);
		slide();
		// panelWidth is the margin ExpandAnimation.setMargin writes when its slide ends. One
		// second of looper time covers the 400 ms slide.
		assertEquals(main.panelWidth, margin(main));
		assertEquals(View.VISIBLE, main.findViewById(R.id.tai).getVisibility());
		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		slide();
		assertEquals(0, margin(main));
		assertEquals(View.GONE, main.findViewById(R.id.tai).getVisibility());
		View logo = main.findViewById(R.id.imageView1);
		// A 190-pixel drag to the right, with no vertical change, is expected to open the menu
		// again.
		logo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		logo.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 200, 10, 0));
		slide();
		assertEquals(main.panelWidth, margin(main));
		Intent extras = new Intent().putExtra("id", "1").putExtra("par_kode", "7");
		// Every sub screen gets the same extras and must slide its own panel by the width main
		// measured.
		for (Class<? extends Activity> screen : Arrays.asList(detail.class, detailprediksi.class, jadwal.class,
				klasemen.class, transferpemain.class, bigbola.class, mainGame.class)) {
			Activity other = open(screen, extras);
			click(other, R.id.menuViewButton);
			slide();
			assertEquals(main.panelWidth, margin(other));
			assertEquals(View.VISIBLE, other.findViewById(R.id.menulist).getVisibility());
		}
	}

	/**
	 * setMargin sets leftMargin to the margin and rightMargin to its negative, so leftMargin alone
	 * gives the offset.
	 */
	static int margin(Activity activity) {
		return ((FrameLayout.LayoutParams) activity.findViewById(R.id.slidingPanel).getLayoutParams()).leftMargin;
	}

	@Test
	public void latestFromMenuShowsNewestTwelveThatAreNotGossip() throws Exception {
		table("berita", newsTable(1, 1, "1"));
		MainActivity main = launch();
		// Ids 5, 10 and 15 get kategori 11. Without them, ids 1 to 14 make exactly twelve rows,
		// listed newest first because the day grows with id here.
		for (int id = 2; id <= 15; id++) {
			store(id, id % 5 == 0 ? "11" : "1");
		}
		click(main, R.id.StrMnBrt_1);
		assertEquals(Arrays.asList("Berita 14", "Berita 13", "Berita 12", "Berita 11", "Berita 9", "Berita 8",
				"Berita 7", "Berita 6", "Berita 4", "Berita 3", "Berita 2", "Berita 1"), rows(main, R.id.listberitadepan, R.id.LYjudul));
		assertEquals("Berita Terbaru", text(main, R.id.titlemenu));
	}
}
