/*
 * Checks four screens from data written through table: the standings, the transfers, the bigbola
 * sign-in with its link buttons, and the game web view. It also checks that the sign-up screen
 * opens. Each test opens its activity and then reads the resulting list rows, toasts, started
 * intents or view visibility.
 */
package com.brivemex.mabol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppCase {

	@Test
	public void standingsAreNumberedAndALeagueReloadsThem() throws Exception {
		// The rows cover two leagues, 1 and 3. The first screen must show league 1 only, highest
		// poin first: Chelsea 24, then Arsenal 21.
		table("klasmen", "liga\tteam\tmain\ttotal_gol\tpoin", "1\tArsenal\t10\t20\t21", "1\tChelsea\t10\t25\t24",
				"3\tMilan\t9\t14\t18", "3\tInter\t9\t19\t22");
		klasemen screen = open(klasemen.class, new Intent());
		assertEquals(Arrays.asList("Chelsea", "Arsenal"), rows(screen, R.id.listView1, R.id.LYKteam));
		// The numbers are list positions, not a column from the data.
		assertEquals(Arrays.asList("1", "2"), rows(screen, R.id.listView1, R.id.LYKnom));
		assertEquals(Arrays.asList("24", "21"), rows(screen, R.id.listView1, R.id.LYKpts));
		// Tapping the title opens a dialog listing four leagues. Row 2 must switch the title and
		// load league 3's rows, again by poin: Inter 22, then Milan 18.
		click(screen, R.id.titleklasmen);
		Dialog leagues = ShadowDialog.getLatestDialog();
		ListView list = leagues.findViewById(R.id.listView1);
		assertEquals(4, list.getCount());
		tapRow(list, 2);
		assertEquals("Liga Italia Â»", text(screen, R.id.titleklasmen));
		assertEquals(Arrays.asList("Inter", "Milan"), rows(screen, R.id.listView1, R.id.LYKteam));
	}

	@Test
	public void transfersShowClubToClubPlayerDateAndNote() throws Exception {
		// The second transfer has an empty keterangan column.
		table("transfer", "trid\tnmpemain\tketerangan\ttgl\tclubsAwal\tclubsBaru\tkateg", "1\tBudi\tKontrak 3 tahun\t2026-12-01\tPersija\tPersib\t1",
				"2\tAndi\t\t2026-12-02\tPersib\tPersija\t1");
		transferpemain screen = open(transferpemain.class, new Intent());
		// The transfer cell joins clubsAwal and clubsBaru with " -> ".
		assertEquals(Arrays.asList("Persija -> Persib", "Persib -> Persija"), rows(screen, R.id.listView1, R.id.LYTtransfer));
		assertEquals(Arrays.asList("Budi", "Andi"), rows(screen, R.id.listView1, R.id.LYTpemain));
		assertEquals(Arrays.asList("2026-12-01", "2026-12-02"), rows(screen, R.id.listView1, R.id.LYTTGL));
		assertEquals(Arrays.asList("Kontrak 3 tahun", ""), rows(screen, R.id.listView1, R.id.LYTKET));
		// Row 1's empty note must show as empty.
		assertEquals("", recycled(screen, R.id.listView1, 0, 1, R.id.LYTKET));
	}

	/**
	 * Fills both fields and presses sign-in. Each call reuses the same screen, so toasts and
	 * started activities build up across calls.
	 */
	static void signIn(bigbola screen, String user, String password) throws Exception {
		((EditText) screen.findViewById(R.id.TxtUsername)).setText(user);
		((EditText) screen.findViewById(R.id.TxtPassword)).setText(password);
		click(screen, R.id.btnsignIn);
	}

	@Test
	public void bigbolaSignsInOnlyTheRightPair() throws Exception {
		// The table holds one account: user "pemain", password "rahasia", id 7731.
		table("akun", "usr\tpsw\tid", "pemain\trahasia\t7731");
		bigbola screen = open(bigbola.class, new Intent());
		signIn(screen, "pemain", "salah");
		// A wrong password gives this toast, with its text exactly as the app writes it.
		assertEquals("Username Or Password Falid", ShadowToast.getTextOfLatestToast());
		// Empty fields must add no second toast and start no activity.
		signIn(screen, "", "");
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(shadowOf(screen).getNextStartedActivity());
		signIn(screen, "pemain", "rahasia");
		// The right pair starts mainGame and passes the account's id as par_kode.
		Intent game = shadowOf(screen).getNextStartedActivity();
		assertEquals(mainGame.class.getName(), game.getComponent().getClassName());
		assertEquals("7731", game.getStringExtra("par_kode"));
		// The sign-up link and the banner each start an intent whose data is their fixed web
		// address.
		click(screen, R.id.LYBigSignUp);
		assertEquals("http://m.news.example/signin-bigbola", shadowOf(screen).getNextStartedActivity().getDataString());
		click(screen, R.id.bannerM88);
		assertEquals("http://sponsor.example/", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void gameLoadsItsPageAndATimeoutShowsTheError() throws Exception {
		// The par_kode extra becomes the id query parameter of the loaded page.
		mainGame screen = open(mainGame.class, new Intent().putExtra("par_kode", "7731"));
		WebView page = screen.findViewById(R.id.webview);
		assertEquals("http://football-app.example/Json_android/game.php?id=7731", shadowOf(page).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.error_proses).getVisibility());
		// Calls the web view's client with the int error code, as a timeout would. The page must
		// then hide and the error view show.
		shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_TIMEOUT, "timeout", shadowOf(page).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, page.getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.error_proses).getVisibility());
		// Back on this screen must finish the activity.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void bigbolaSignUpOpens() throws Exception {
		bigbolaSignUp screen = open(bigbolaSignUp.class, new Intent());
		// getActivityInfo throws for an activity missing from the manifest, so a non-null result
		// shows bigbolaSignUp is declared. Its content view must hold exactly one child.
		assertNotNull(screen.getPackageManager().getActivityInfo(new ComponentName(screen, bigbolaSignUp.class), 0));
		assertEquals(1, ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
	}
}
