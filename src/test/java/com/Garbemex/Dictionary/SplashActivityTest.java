package com.Garbemex.Dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.Garbemex.database.SqliteHelper;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SplashActivityTest extends AppTest {

	@Test
	public void firstRunStoresLanguagesAndPromotedAppsThenOpensSettings() {
		SplashActivity splash = start(SplashActivity.class);
		splash.findViewById(R.id.touchtoplay).performClick();
		assertEquals(Intent.ACTION_VIEW, nextIntent().getAction());
		idleFor(2000);
		next(SettingScreen.class);
		SqliteHelper db = new SqliteHelper(app());
		assertEquals(3, db.getlanguageDB().size());
		assertEquals("Spanish", db.getSpecificLanguageTable("2").getLanguage_name());
		assertEquals(2, db.getPromotedAppsData().size());
	}

	@Test
	public void offlineWithNothingStoredShowsNetworkDialog() {
		offline();
		SplashActivity splash = launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Try again while still offline: Wi-Fi settings, then the same dialog again.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, nextIntent().getAction());
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(dialog, again);
		assertTrue(again.isShowing());
		again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleFor(0);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void offlineWithLanguagesStoredOpensMainOnceSetUp() {
		setUpApp();
		offline();
		launch();
		next(MainActivity.class);
	}

	@Test
	public void backendNotAnsweringOrAnsweringNothingShowsNetworkDialogAndStaysOnSplash() throws IOException {
		withBackendDown(() -> {
			staysOnSplashWithNetworkDialog(launch());
			assertTrue(new SqliteHelper(app()).getlanguageDB().isEmpty());
		});
		withBackendAnsweringNoContent(() -> staysOnSplashWithNetworkDialog(launch()));
	}

	private static void staysOnSplashWithNetworkDialog(SplashActivity splash) {
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(nextIntent());
		assertFalse(splash.isFinishing());
	}

	@Test
	public void databaseUpgradeDropsAndRecreatesEveryTable() {
		setUpApp();
		SqliteHelper db = new SqliteHelper(app());
		db.onUpgrade(db.getWritableDatabase(), 1, 2);
		assertTrue(db.getlanguageDB().isEmpty());
		assertTrue(db.getSpecificLanguage("1").isEmpty());
		assertTrue(db.getLearningSpecificSubheading("2").isEmpty());
	}
}
