package com.Garbemex.Dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchIndexTest extends AppTest {

	private SearchIndex openSearch() {
		MainActivity main = setUpApp();
		main.findViewById(R.id.dropdown_search_btn).performClick();
		return next(SearchIndex.class);
	}

	private void search(SearchIndex screen, String typed) {
		((AutoCompleteTextView) screen.findViewById(R.id.inputsearchedit)).setText(typed);
		screen.findViewById(R.id.submitt).performClick();
	}

	@Test
	public void prefixListsMatchingNativeWordsKeepsTheSuggestionAndOpensTheTappedWord() {
		SearchIndex screen = openSearch();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.searchlayout).getVisibility());
		search(screen, "Good");
		ListView results = (ListView) screen.findViewById(R.id.headinglist);
		assertEquals(2, results.getAdapter().getCount());
		assertEquals("Goodbye", rowText(results, 1));
		AutoCompleteTextView input = (AutoCompleteTextView) screen.findViewById(R.id.inputsearchedit);
		assertEquals("Good", input.getAdapter().getItem(0));
		tapRow(results, 1);
		assertEquals("Goodbye", text(latestDialog().findViewById(R.id.native_sub_heading_word)));
		assertEquals("Adiós", text(latestDialog().findViewById(R.id.detail_dialog_learning_word)));
	}

	@Test
	public void emptyOrUnmatchedSearchSaysNoResult() {
		SearchIndex screen = openSearch();
		search(screen, "");
		assertEquals("No result found", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		search(screen, "Zebra");
		assertEquals("No result found", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) screen.findViewById(R.id.headinglist)).getAdapter().getCount());
	}

	@Test
	public void favouritesListThoseOfTheLearningLanguageAndOpenInFavouritesMode() {
		MainActivity main = setUpApp();
		SubHeadingScreen words = openHeading(main, 1);
		openWord(words, 1).findViewById(R.id.detail_dialog_fav_btn).performClick();
		words.findViewById(R.id.favlayout).performClick();
		SearchIndex favourites = next(SearchIndex.class);
		assertEquals("Favorite", text(favourites.findViewById(R.id.topbartext)));
		ListView list = (ListView) favourites.findViewById(R.id.headinglist);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Water", rowText(list, 0));
		tapRow(list, 0);
		DetailDialog word = (DetailDialog) latestDialog();
		assertEquals("Agua", text(word.findViewById(R.id.detail_dialog_learning_word)));
		assertEquals(R.drawable.dialog_unfav_btn, backgroundOf(word.findViewById(R.id.detail_dialog_fav_btn)));
		// Removed from the favourites in the dialog, the word opens again from the stale row with
		// nothing shown, and share and favourite do nothing.
		word.findViewById(R.id.detail_dialog_fav_btn).performClick();
		word.findViewById(R.id.detail_dialog_cross_btn).performClick();
		tapRow(list, 0);
		DetailDialog none = (DetailDialog) latestDialog();
		assertEquals("", text(none.findViewById(R.id.native_sub_heading_word)));
		none.findViewById(R.id.detail_dialog_share_btn).performClick();
		none.findViewById(R.id.detail_dialog_fav_btn).performClick();
		assertNull(nextIntent());
	}

	@Test
	public void aFavouriteOpensWithItsLearningTwinAfterTheTwinWasToggledFromAnotherNativeLanguage() {
		openWord(openHeading(setUpApp(), 1), 1).findViewById(R.id.detail_dialog_fav_btn).performClick();
		choose(start(SettingScreen.class), 2, 1);
		SubHeadingScreen words = openHeading(next(MainActivity.class), 1);
		DetailDialog word = openWord(words, 1);
		assertEquals("Eau", text(word.findViewById(R.id.native_sub_heading_word)));
		word.findViewById(R.id.detail_dialog_fav_btn).performClick();
		words.findViewById(R.id.favlayout).performClick();
		tapRow((ListView) next(SearchIndex.class).findViewById(R.id.headinglist), 0);
		assertEquals("Agua", text(latestDialog().findViewById(R.id.detail_dialog_learning_word)));
	}

	@Test
	public void withoutFavouritesTheListSaysItIsEmpty() {
		setUpApp().findViewById(R.id.favlayout).performClick();
		SearchIndex favourites = next(SearchIndex.class);
		assertEquals("Favorite List is Empty", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) favourites.findViewById(R.id.headinglist)).getAdapter().getCount());
	}
}
