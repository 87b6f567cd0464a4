package com.Garbemex.Dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.Garbemex.database.SqliteHelper;
import com.Garbemex.ratesessions.AppSetting;
import com.Garbemex.ratesessions.SettingDataManger;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingScreenTest extends AppTest {

	@Test
	public void applyStoresBothLanguagesWithTheChosenFontAndAutoplayThenOpensMain() {
		SettingScreen settings = firstRun();
		assertEquals(View.INVISIBLE, settings.findViewById(R.id.tempbutton).getVisibility());
		settings.findViewById(R.id.arabic_font_size_btn).performClick();
		tapRow((ListView) latestDialog().findViewById(R.id.fontsizedialog_listview), 2);
		assertEquals("20", text(settings.findViewById(R.id.arabic_fontsizeText)));
		CheckBox autoplay = (CheckBox) settings.findViewById(R.id.autoplaya);
		assertFalse(autoplay.isChecked());
		settings.findViewById(R.id.autoplay).performClick();
		assertTrue(autoplay.isChecked());

		choose(settings, 2, 1);
		next(MainActivity.class);
		assertEquals("Spanish", text(settings.findViewById(R.id.learninglan)));
		SqliteHelper db = new SqliteHelper(app());
		assertEquals(2, db.getSpecificLanguage("3").size());
		assertEquals(4, db.getLearningSpecificSubheading("2").size());
		AppSetting stored = new SettingDataManger(app()).getAppSetting();
		assertEquals("secondtime", stored.getFirstTime());
		assertEquals("3", stored.getNativeLanID());
		assertEquals(20, stored.getFontSize());
		assertEquals("dontplay", stored.getAutoPlay());
	}

	@Test
	public void cancelAfterSetUpGoesBackToMain() {
		setUpApp();
		SettingScreen settings = start(SettingScreen.class);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.tempbutton).getVisibility());
		settings.findViewById(R.id.cancel).performClick();
		Intent back = nextIntent();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void applyOfflineWithNothingStoredShowsNetworkDialog() {
		SettingScreen settings = firstRun();
		offline();
		choose(settings, 0, 1);
		staysInSetUpWithNetworkDialog();
	}

	@Test
	public void applyWhileTheBackendFailsShowsNetworkDialog() throws IOException {
		SettingScreen settings = firstRun();
		withBackendDown(() -> choose(settings, 0, 1));
		staysInSetUpWithNetworkDialog();
		withBackendAnsweringNoContent(() -> {
			settings.findViewById(R.id.applybtn).performClick();
			idleFor(1000);
		});
		staysInSetUpWithNetworkDialog();
	}

	private static void staysInSetUpWithNetworkDialog() {
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(nextIntent());
		assertTrue(new SqliteHelper(app()).getSpecificLanguage("1").isEmpty());
		assertEquals("-1", new SettingDataManger(app()).getAppSetting().getFirstTime());
	}
}
