package com.Garbemex.Dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

public class DropDownTest extends AppTest {

	@Test
	public void moreButtonShowsAndHidesTheMenuWhoseButtonsEachStartTheirIntent() {
		MainActivity main = setUpApp();
		View menu = main.findViewById(R.id.dropdown);
		main.findViewById(R.id.morebuttonlayout).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		main.findViewById(R.id.morebuttonlayout).performClick();
		assertEquals(View.GONE, menu.getVisibility());

		main.findViewById(R.id.dropdown_Settings_btn).performClick();
		assertEquals(SettingScreen.class.getName(), nextIntent().getComponent().getClassName());
		main.findViewById(R.id.dropdown_search_btn).performClick();
		assertEquals("search", nextIntent().getStringExtra("function"));
		main.findViewById(R.id.dropdown_Rate_us_btn).performClick();
		assertEquals("market://details?id=com.Garbemex.Dictionary", nextIntent().getDataString());
		main.findViewById(R.id.dropdown_moreapp_btn).performClick();
		assertEquals("market://search?q=\\SamplePublisher\\", nextIntent().getDataString());
		main.findViewById(R.id.drop_down_invite_friend).performClick();
		Intent send = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.startsWith("https://play.google.com/store/apps/details?id=com.Garbemex.Dictionary"));
		main.findViewById(R.id.dropdown_Like_us_btn).performClick();
		assertEquals("https://www.facebook.com/samplepublisher", nextIntent().getDataString());
	}
}
