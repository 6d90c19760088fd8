package com.brivemex.mabol.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivemex.mabol.R;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way the launcher does, with Robolectric standing in for the device and
 * FeedServer for its servers (stubs/data, or the folder -Dstub.data names), and prints what the
 * first screen shows once its downloads are done.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		FeedServer server = new FeedServer(new File(System.getProperty("stub.data", "stubs/data")));
		server.useAsProxy();
		Activity activity = launch();
		System.out.println("Title: " + ((TextView) activity.findViewById(R.id.titlemenu)).getText());
		ListView list = activity.findViewById(R.id.listberitadepan);
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println("  " + ((TextView) row.findViewById(R.id.LYjudul)).getText() + " | " + ((TextView) row.findViewById(R.id.LYtanggal)).getText());
		}
		boolean banner = activity.findViewById(R.id.benner).getVisibility() == View.VISIBLE;
		System.out.println("Banner: " + (banner ? "shown" : "hidden"));
		server.stop();
	}

	/**
	 * Starts the activity the launcher starts, and lets its downloads finish.
	 */
	public static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		ResolveInfo main = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
		Activity activity = Robolectric.buildActivity(Class.forName(main.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
		runUntil(StartApp::tasksDone);
		return activity;
	}

	/**
	 * Whether the AsyncTasks are all done, their results handed to the main thread too.
	 */
	public static boolean tasksDone() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		return pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
	}

	/**
	 * Runs the main thread's work as it comes, until done holds twice in a row (a pool thread that
	 * has just taken a task looks idle for a moment); fails after ten seconds.
	 */
	public static void runUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0, held = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			held = done.getAsBoolean() ? held + 1 : 0;
			if (held == 2) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("not done in ten seconds");
	}
}
