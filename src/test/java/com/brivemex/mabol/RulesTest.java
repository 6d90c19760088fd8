/*
 * Checks rules that span screens: notifications from a feed broadcast, the database skipping rows
 * whose id is already stored, lists served from storage, a feed row missing cells, and the
 * lost-connection message on each screen. broadcastFeed builds the JSON by hand and reads back
 * every notification posted. The other tests launch through AppCase against the feed tables.
 */
package com.brivemex.mabol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brivemex.mabol.utilities.GetDataJSON;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RulesTest extends AppCase {

	/** Sends the feed broadcast AppBroadCastReceiver listens for; gives the notifications shown. */
	static java.util.List<Notification> broadcastFeed(int... ids) throws Exception {
		// The opening text is 11 characters long, so a length above 11 means an object is already
		// present and a comma must come first.
		StringBuilder feed = new StringBuilder("{\"berita\":[");
		for (int id : ids) {
			feed.append(feed.length() > 11 ? "," : "").append("{\"id_news\":\"").append(id).append("\"}");
		}
		Bundle bundle = new Bundle();
		bundle.putString("responseType", "FlickrFeeds");
		bundle.putString("responseData", feed.append("]}").toString());
		Context context = RuntimeEnvironment.getApplication();
		// setPackage limits the broadcast to this app's receiver.
		context.sendBroadcast(new Intent(AppBroadCastReceiver.PROCESS_RESPONSE).setPackage(context.getPackageName()).putExtra("FlickrFeedBundle", bundle));
		settle();
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void twoUnseenNewsInAFeedBroadcastNotify() throws Exception {
		for (int id = 1; id <= 4; id++) {
			store(id, "1");
		}
		// Four of the six ids are stored, so two are unseen and the title counts 2.
		Notification notification = broadcastFeed(1, 2, 3, 4, 5, 6).get(0);
		assertEquals("2 Berita MABOL", notification.extras.getString(Notification.EXTRA_TITLE));
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
		// All of 7, 8 and 9 are unseen, so the next title counts 3.
		assertEquals("3 Berita MABOL", broadcastFeed(7, 8, 9).get(0).extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void oneUnseenNewsStaysSilent() throws Exception {
		for (int id = 1; id <= 5; id++) {
			store(id, "1");
		}
		// Five of six are stored; the single unseen id is expected to raise no notification.
		assertTrue(broadcastFeed(1, 2, 3, 4, 5, 6).isEmpty());
	}

	@Test
	public void rowsAreStoredOnlyWhenTheirIdIsAbsent() throws Exception {
		store(1, "1");
		HashMap<String, String> again = new HashMap<>();
		again.put("id_news", "1");
		again.put("judul", "Judul baru");
		again.put("kategori", "11");
		// Same id_news with kategori 11: the row must not be stored again, so one news row stays
		// and no gossip appears.
		db.insertData(again);
		assertEquals(1, db.CountBerita());
		// The stored row keeps its first kategori, since the new kategori did not move it into
		// gossip.
		assertEquals(0, db.CountGosip());
		HashMap<String, String> prediksi = new HashMap<>();
		prediksi.put("id_prediksi", "3");
		prediksi.put("judul_prediksi", "Prediksi 3");
		prediksi.put("desk", "Isi");
		db.insertDataPrediksi(prediksi);
		prediksi.put("judul_prediksi", "Prediksi lain");
		// A changed title under the same id_prediksi is still skipped.
		db.insertDataPrediksi(prediksi);
		assertEquals(1, db.CountPrediksi());
		HashMap<String, String> jadwal = new HashMap<>();
		jadwal.put("id_jadwal", "8");
		jadwal.put("pertandingan", "Laga 8");
		db.insertDataJadwal(jadwal);
		db.insertDataJadwal(jadwal);
		assertEquals(1, db.CountJADWAL());
	}

	@Test
	public void twelveStoredGossipAreShownWithoutDownload() throws Exception {
		for (int id = 1; id <= 12; id++) {
			store(id, "11");
		}
		offline();
		MainActivity main = launch();
		click(main, R.id.LYbtnGosip);
		// The one toast is launch's lost-connection message. With twelve gossip rows stored, the
		// button must read them without trying a download.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Berita Gossip", text(main, R.id.titlemenu));
		assertEquals(12, rows(main, R.id.listberitadepan, R.id.LYjudul).size());
	}

	@Test
	public void feedItemMissingAKeyStopsStoringAndShowsWhatIsStored() throws Exception {
		// The middle row has four cells and lacks gambar, kategori and dibaca. Only id 20 before
		// it is expected to show, with no toast, so id 10 after it is not stored.
		table("berita", BERITA, news(20, "1", 0), "15\tBerita 15\t2026-12-16 10:00:00\tIsi", news(10, "1", 0));
		MainActivity main = launch();
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(Arrays.asList("Berita 20"), rows(main, R.id.listberitadepan, R.id.LYjudul));
	}

	@Test
	public void oneFeedLoaderShowsEachFeedItLoads() throws Exception {
		table("berita", BERITA, news(1, "11", 0), news(2, "12", 0));
		MainActivity main = launch();
		GetDataJSON loader = new GetDataJSON(main);
		// One GetDataJSON loads gossip and then community.
		loader.JSONGOSSIP();
		settle();
		loader.JSONKomunitas();
		settle();
		// The list must show the last feed loaded, id 2 of kategori 12, not the gossip row.
		assertEquals(Arrays.asList("Berita 2"), rows(main, R.id.listberitadepan, R.id.LYjudul));
	}

	@Test
	public void everyScreenReportsALostConnection() throws Exception {
		table("berita", newsTable(1, 2, "1"));
		MainActivity main = launch();
		offline();
		click(main, R.id.LYbtnGosip);
		assertEquals(" Koneksi Terputus", ShadowToast.getTextOfLatestToast());
		click(main, R.id.LYbtnPreadiksi);
		// Each failed download adds a toast, and the title stays on the latest list.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Berita Terbaru", text(main, R.id.titlemenu));
		open(jadwal.class, new Intent());
		assertEquals(3, ShadowToast.shownToastCount());
		// These screens show the LostConnection view in place of their list instead of a toast.
		for (Class<? extends android.app.Activity> screen : Arrays.asList(klasemen.class, transferpemain.class)) {
			android.app.Activity lost = open(screen, new Intent());
			assertEquals(View.VISIBLE, lost.findViewById(R.id.LostConnection).getVisibility());
			assertEquals(View.GONE, lost.findViewById(R.id.listView1).getVisibility());
		}
		bigbola login = open(bigbola.class, new Intent());
		((EditText) login.findViewById(R.id.TxtUsername)).setText("pemain");
		click(login, R.id.btnsignIn);
		// Sign-in reports the lost connection with its own text.
		assertEquals("Koneksi Lost/Lemot", ShadowToast.getTextOfLatestToast());
	}
}
