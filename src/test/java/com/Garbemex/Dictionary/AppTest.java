package com.Garbemex.Dictionary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * What the tests share: the backend stand-in, AsyncTasks run in order, and a user's first steps
 * through the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static BackendServer backend;

	@BeforeClass
	public static void startBackend() throws IOException {
		backend = new BackendServer();
		backend.start();
	}

	@AfterClass
	public static void stopBackend() {
		backend.stop();
	}

	interface Steps {
		void run() throws IOException;
	}

	/** Runs the steps with the backend stopped, then starts it again. */
	static void withBackendDown(Steps steps) throws IOException {
		backend.stop();
		try {
			steps.run();
		} finally {
			startBackend();
		}
	}

	/** Runs the steps while the backend's address answers every request with 204 No Content. */
	static void withBackendAnsweringNoContent(Steps steps) throws IOException {
		withBackendDown(() -> {
			HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", BackendServer.PORT), 0);
			empty.createContext("/", exchange -> {
				exchange.sendResponseHeaders(204, -1);
				exchange.close();
			});
			empty.start();
			try {
				steps.run();
			} finally {
				empty.stop(0);
			}
		});
	}

	@Before
	public void setUpHost() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static void offline() {
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts, as Android would, the activity that the app has just started, which must be 'type'. */
	static <T extends Activity> T next(Class<T> type) {
		Intent intent = nextIntent();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	static String rowText(ListView list, int row) {
		return text(list.getAdapter().getView(row, null, list));
	}

	static void tapRow(ListView list, int row) {
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		idleFor(0);
	}

	static int backgroundOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Starts the launcher and lets its two-second splash run out. */
	static SplashActivity launch() {
		SplashActivity splash = start(SplashActivity.class);
		idleFor(2000);
		return splash;
	}

	/** The launcher's first start: the splash stores the languages and opens SettingScreen. */
	static SettingScreen firstRun() {
		launch();
		return next(SettingScreen.class);
	}

	/** Picks both languages by their rows in the language dialogs, then taps Apply. */
	static void choose(SettingScreen settings, int nativeRow, int learningRow) {
		settings.findViewById(R.id.nativelan).performClick();
		tapRow((ListView) latestDialog().findViewById(R.id.qariDialog_listview), nativeRow);
		settings.findViewById(R.id.learninglan).performClick();
		tapRow((ListView) latestDialog().findViewById(R.id.qariDialog_listview), learningRow);
		settings.findViewById(R.id.applybtn).performClick();
		idleFor(1000);
	}

	/** Set up as English (native) to Spanish (learning). */
	static MainActivity setUpApp() {
		choose(firstRun(), 0, 1);
		return next(MainActivity.class);
	}

	static SubHeadingScreen openHeading(MainActivity main, int row) {
		tapRow((ListView) main.findViewById(R.id.headinglist), row);
		return next(SubHeadingScreen.class);
	}

	static DetailDialog openWord(SubHeadingScreen words, int row) {
		tapRow((ListView) words.findViewById(R.id.headinglist), row);
		return (DetailDialog) latestDialog();
	}
}
