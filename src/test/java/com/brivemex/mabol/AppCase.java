package com.brivemex.mabol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivemex.mabol.databases.DBberita;
import com.brivemex.mabol.stub.FeedServer;
import com.brivemex.mabol.stub.StartApp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feed server on a folder each test writes, and the ways a user drives the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

	static final String BERITA = "id_news\tjudul\ttanggal\tdesk\tgambar\tkategori\tdibaca";
	static final String PREDIKSI = "id_prediksi\tjudul_prediksi\ttanggal\tdesk\tgambar\tkategori";
	static final String JADWAL = "id_jadwal\tkompetisi\ttgl\ttgl_siaran\tpertandingan\tsiaran\tstatus";
	static final String PICTURE = "http://news.example/foto_berita/mobile_1.png";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	FeedServer server;
	DBberita db = new DBberita(RuntimeEnvironment.getApplication());

	@Before
	public void startServer() throws Exception {
		server = new FeedServer(folder.getRoot());
		server.useAsProxy();
		byte[] png = Files.readAllBytes(new File("stubs/data/foto_berita/mobile_berita.png").toPath());
		new File(folder.getRoot(), "foto_berita").mkdirs();
		for (String name : new String[] {"mobile_1", "medium_1", "mobile_2", "medium_2"}) {
			Files.write(new File(folder.getRoot(), "foto_berita/" + name + ".png").toPath(), png);
		}
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Cuts the app off: the proxy port no longer answers. */
	void offline() {
		server.stop();
	}

	void table(String name, String... lines) throws Exception {
		Files.write(new File(folder.getRoot(), name + ".tsv").toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
	}

	/** A news row of the feed, titled "Berita id", on day id of December 2026. */
	static String news(int id, String kategori, int dibaca) {
		return id + "\tBerita " + id + "\t2026-12-" + String.format("%02d", id % 28 + 1) + " 10:00:" + String.format("%02d", id % 60) + "\t<p>Isi <b>" + id + "</b></p>\t" + PICTURE + "\t" + kategori + "\t" + dibaca;
	}

	static String[] newsTable(int from, int count, String kategori) {
		List<String> lines = new ArrayList<>();
		lines.add(BERITA);
		for (int id = from; id < from + count; id++) {
			lines.add(news(id, kategori, id));
		}
		return lines.toArray(new String[0]);
	}

	/** Stores a news row the way the app does. */
	void store(int id, String kategori) {
		String[] cells = news(id, kategori, 0).split("\t");
		HashMap<String, String> map = new HashMap<>();
		String[] keys = BERITA.split("\t");
		for (int i = 0; i < 6; i++) {
			map.put(keys[i], cells[i]);
		}
		db.insertData(map);
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		settle();
		return activity;
	}

	/** Starts the launcher's activity and lets its downloads finish. */
	static MainActivity launch() throws Exception {
		return (MainActivity) StartApp.launch();
	}

	static void settle() throws Exception {
		StartApp.runUntil(StartApp::tasksDone);
	}

	static void click(Activity activity, int id) throws Exception {
		activity.findViewById(id).performClick();
		settle();
	}

	/** Lets a menu slide run to its end. */
	static void slide() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static void tapRow(ListView list, int position) throws Exception {
		shadowOf(list).performItemClick(position);
		settle();
	}

	/** The text of a view in each row the list shows. */
	static List<String> rows(Activity activity, int listId, int textId) {
		ListView list = activity.findViewById(listId);
		List<String> texts = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			texts.add(((TextView) row.findViewById(textId)).getText().toString());
		}
		return texts;
	}

	/** The text of a view in one row bound into the view another row used, as a scrolled list does. */
	static String recycled(Activity activity, int listId, int from, int to, int textId) {
		ListView list = activity.findViewById(listId);
		View row = list.getAdapter().getView(to, list.getAdapter().getView(from, null, list), list);
		return ((TextView) row.findViewById(textId)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Waits until a downloaded picture, not one of the app's own, shows in the view. */
	static void waitForPicture(ImageView view) throws Exception {
		StartApp.runUntil(() -> view.getDrawable() instanceof BitmapDrawable && shadowOf(view.getDrawable()).getCreatedFromResId() == -1);
	}
}
