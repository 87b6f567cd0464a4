package com.Garbemex.Dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class MainActivityTest extends AppTest {

	@Test
	public void listsNativeHeadingsUnderBothLanguageNamesAndOpensTheTappedOne() {
		MainActivity main = setUpApp();
		assertEquals("English-Spanish", text(main.findViewById(R.id.topbartext)));
		ListView headings = (ListView) main.findViewById(R.id.headinglist);
		assertEquals(2, headings.getAdapter().getCount());
		assertEquals("Food", rowText(headings, 1));
		SubHeadingScreen words = openHeading(main, 1);
		assertEquals("Food", text(words.findViewById(R.id.topbartext)));
	}

	@Test
	public void backShowsExitDialogWhoseReturnClosesItAndExitLeaves() {
		MainActivity main = setUpApp();
		main.onBackPressed();
		Dialog exit = latestDialog();
		exit.findViewById(R.id.ExitDialog_return_btn).performClick();
		assertFalse(exit.isShowing());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		latestDialog().findViewById(R.id.ExitDialog_Exit_btn).performClick();
		assertTrue(main.isFinishing());
		// The latest start comes first: the splash, cleared to the top, after the home screen.
		assertEquals(SplashActivity.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(nextIntent().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void laterRunsAskForARatingFirstAndLaterLeadsToTheExitDialog() {
		MainActivity first = setUpApp();
		first.onBackPressed();
		latestDialog().findViewById(R.id.ExitDialog_Exit_btn).performClick();

		MainActivity main = start(MainActivity.class);
		main.onBackPressed();
		Dialog rate = latestDialog();
		rate.findViewById(R.id.later).performClick();
		assertFalse(rate.isShowing());
		main.onBackPressed();
		assertNotNull(latestDialog().findViewById(R.id.ExitDialog_Exit_btn));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void promotedAppImageShowsInExitDialogAndOpensItsStorePage() {
		MainActivity main = setUpApp();
		idleFor(0);
		main.onBackPressed();
		Dialog exit = latestDialog();
		ImageView image = (ImageView) exit.findViewById(R.id.img_downloaded);
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		int colour = shown.getPixel(0, 0);
		String app = colour == Color.rgb(255, 179, 0) ? "com.sample.quiz"
				: colour == Color.rgb(124, 179, 66) ? "com.sample.notes" : "none";
		image.performClick();
		assertEquals("market://details?id=" + app, nextIntent().getDataString());
		exit.findViewById(R.id.More_apps).performClick();
		assertEquals("market://search?q=\\SamplePublisher\\", nextIntent().getDataString());
	}
}
