package com.Garbemex.Dictionary;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;

public class SubHeadingScreenTest extends AppTest {

	@Test
	public void listsTheHeadingsNativeWordsAndOpensTheTappedOneWithItsTwin() {
		SubHeadingScreen words = openHeading(setUpApp(), 0);
		ListView list = (ListView) words.findViewById(R.id.headinglist);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Goodbye", rowText(list, 1));
		DetailDialog word = openWord(words, 1);
		assertEquals("Goodbye", text(word.findViewById(R.id.native_sub_heading_word)));
		assertEquals("Adiós", text(word.findViewById(R.id.detail_dialog_learning_word)));
	}
}
