package com.Garbemex.Dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.Garbemex.database.SqliteHelper;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class DetailDialogTest extends AppTest {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void previousAndNextStopAtEitherEndWithAToast() {
		DetailDialog word = openWord(openHeading(setUpApp(), 0), 0);
		assertEquals(24f, ((TextView) word.findViewById(R.id.native_sub_heading_word)).getTextSize(), 0f);
		assertEquals(1, ((TextView) word.findViewById(R.id.detail_dialog_learning_word)).getLineCount());
		word.findViewById(R.id.detail_dialog_prv_btn).performClick();
		assertEquals("This is the first word", ShadowToast.getTextOfLatestToast());
		word.findViewById(R.id.detail_dialog_next_btn).performClick();
		assertEquals("Goodbye", text(word.findViewById(R.id.native_sub_heading_word)));
		assertEquals("Adiós", text(word.findViewById(R.id.detail_dialog_learning_word)));
		word.findViewById(R.id.detail_dialog_next_btn).performClick();
		assertEquals("This is the last word", ShadowToast.getTextOfLatestToast());
		word.findViewById(R.id.detail_dialog_prv_btn).performClick();
		assertEquals("Good morning", text(word.findViewById(R.id.native_sub_heading_word)));
	}

	@Test
	public void favouriteToggleChangesTheIconAndStoresBothLanguages() {
		DetailDialog word = openWord(openHeading(setUpApp(), 1), 1);
		View fav = word.findViewById(R.id.detail_dialog_fav_btn);
		assertEquals(R.drawable.dialog_fav_btn, backgroundOf(fav));
		fav.performClick();
		assertEquals(R.drawable.dialog_unfav_btn, backgroundOf(fav));
		SqliteHelper db = new SqliteHelper(app());
		assertEquals("fav", db.checkFav("104", "1"));
		assertEquals("fav", db.checklearnfav("204", "2"));
		assertTrue(db.isLearningFavorite("104", "2"));
		fav.performClick();
		assertEquals(R.drawable.dialog_fav_btn, backgroundOf(fav));
		assertEquals("0", db.checkFav("104", "1"));
		assertEquals("0", db.checklearnfav("204", "2"));
	}

	@Test
	public void shareSendsBothWordsUnderTheirLanguageNames() {
		DetailDialog word = openWord(openHeading(setUpApp(), 1), 0);
		word.findViewById(R.id.detail_dialog_share_btn).performClick();
		Intent chooser = nextIntent();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("English : Bread\nSpanish : Pan\n"));
	}

	@Test
	public void playWithoutAudioOnTheDeviceOffersTheDownload() {
		DetailDialog word = openWord(openHeading(setUpApp(), 0), 0);
		word.findViewById(R.id.detail_dialog_play_btn).performClick();
		assertTrue(latestDialog() instanceof AudioDialog);
		assertTrue(latestDialog().isShowing());
	}

	@Test
	public void playForALanguageWithoutAudioSaysSo() {
		choose(firstRun(), 0, 2);
		DetailDialog word = openWord(openHeading(next(MainActivity.class), 0), 0);
		assertEquals("Bonjour", text(word.findViewById(R.id.detail_dialog_learning_word)));
		word.findViewById(R.id.detail_dialog_play_btn).performClick();
		assertEquals("Audio not available", ShadowToast.getTextOfLatestToast());
		assertEquals(word, latestDialog());
	}
}
