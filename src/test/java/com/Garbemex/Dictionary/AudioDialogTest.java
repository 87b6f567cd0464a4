package com.Garbemex.Dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AudioDialogTest extends AppTest {

	private AudioDialog openAudioDialog(DetailDialog word) {
		word.findViewById(R.id.detail_dialog_play_btn).performClick();
		return (AudioDialog) latestDialog();
	}

	@Test
	public void downloadUnpacksOneFilePerWordThenPlayAndAutoplayPlayTheWord() {
		SettingScreen settings = firstRun();
		settings.findViewById(R.id.autoplay).performClick();
		choose(settings, 0, 1);
		DetailDialog word = openWord(openHeading(next(MainActivity.class), 0), 0);
		AudioDialog audio = openAudioDialog(word);
		audio.findViewById(R.id.audio_dialog_download).performClick();
		idleFor(0);
		assertFalse(audio.isShowing());
		File folder = new File(app().getCacheDir(), ".MultiLanguageDic");
		assertEquals(4, new File(folder, "Spanish").list().length);
		assertTrue(new File(folder, "Spanish/es_buenos_dias.wav").length() > 44);
		assertFalse(new File(folder, "temp.zip").exists());

		View play = word.findViewById(R.id.detail_dialog_play_btn);
		play.performClick();
		assertEquals(R.drawable.pause_press, backgroundOf(play));
		idleFor(1000);
		assertEquals(R.drawable.dialog_play_btn, backgroundOf(play));
		word.findViewById(R.id.detail_dialog_next_btn).performClick();
		assertEquals(R.drawable.pause_press, backgroundOf(play));
	}

	@Test
	public void failedDownloadShowsTheErrorAndKeepsTheDialogUntilLaterOrTheCross() throws IOException {
		DetailDialog word = openWord(openHeading(setUpApp(), 0), 0);
		AudioDialog audio = openAudioDialog(word);
		withBackendDown(() -> {
			audio.findViewById(R.id.audio_dialog_download).performClick();
			idleFor(0);
		});
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(" Error Occurs During Audio Downling"));
		assertTrue(audio.isShowing());
		audio.findViewById(R.id.audio_dialog_later).performClick();
		assertFalse(audio.isShowing());
		AudioDialog again = openAudioDialog(word);
		again.findViewById(R.id.detail_dialog_cross_btn).performClick();
		assertFalse(again.isShowing());
	}
}
