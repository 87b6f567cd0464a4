package com.Garbemex.Dictionary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.Garbemex.database.SqliteHelper;

import org.junit.Test;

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
		assertEquals("Spanish", db.getspecificLangaugeTable("2").getLanguage_name());
		assertEquals(2, db.getPromotedAppsData().size());
	}
}
