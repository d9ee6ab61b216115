/*
 * Drives the fatwa screens as a user would. Each test runs the splash so the bundled databases
 * exist, opens a screen, taps list rows and follows the intent each tap starts. Readers are
 * checked through page(), which finds the page the pager shows now by the tag on imageView4. Text
 * assertions compare exact strings from the bundled data.
 */
package com.app.ibnmahmoud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Fatwa categories, the fatwa reader and the fatwa search. */
public class FatwaTest extends AppTest {

	/**
	 * Opens the category list and taps the given row, returning the fatwa list it opens; the cast
	 * fails if the tap starts any other activity.
	 */
	private static Fatwey1 category(int row) throws Exception {
		splash();
		clickItem(list(start(Fatwey.class), R.id.listView1), row);
		return (Fatwey1) follow(nextActivity());
	}

	@Test
	public void categoriesOpenTheirFatwasAndAnEmptyOneSaysSo() throws Exception {
		splash();
		Fatwey fatwey = start(Fatwey.class);
		ListView categories = list(fatwey, R.id.listView1);
		assertEquals(4, categories.getAdapter().getCount());
		// Row 3 is a category with no fatwas: it only toasts and must start nothing.
		clickItem(categories, 3);
		assertEquals("الفتاوي غير متاحة بعد", ShadowToast.getTextOfLatestToast());
		assertNoActivity();
		clickItem(categories, 1);
		Fatwey1 prayer = (Fatwey1) follow(nextActivity());
		assertEquals("الصلاة", ((TextView) prayer.findViewById(R.id.titlefatwa)).getText().toString());
		ListView titles = list(prayer, R.id.categoryfatwa);
		assertEquals(2, titles.getAdapter().getCount());
		assertEquals("الجمع بين الصلاتين في السفر", titles.getAdapter().getItem(0));
	}

	@Test
	public void readerOpensTheTappedFatwaAndSwipesToTheNext() throws Exception {
		clickItem(list(category(0), R.id.categoryfatwa), 0);
		ViewFatwey reader = (ViewFatwey) follow(nextActivity());
		CustomViewPager pager = ViewFatwey.viewPager;
		assertEquals("حكم التوسل", text(page(pager, R.id.imageView4), R.id.textView100342));
		// A left-to-right finger across the pager brings up the next fatwa of the category.
		swipe(pager, true);
		assertEquals("معنى الإيمان بالقدر", text(page(pager, R.id.imageView4), R.id.textView100342));
		assertTrue(text(page(pager, R.id.imageView4), R.id.textView789).startsWith("السؤال: ما معنى الإيمان بالقدر؟"));
	}

	@Test
	public void searchOpensAHitWithTheWordInRed() throws Exception {
		splash();
		start(Fatwey.class);
		FatweySearch search = start(FatweySearch.class);
		((EditText) search.findViewById(R.id.editTextsearchfatwey)).setText("السفر");
		// Setting the field's text alone fills the hit list; no search button is pressed.
		ListView hits = list(search, R.id.listView1serachfatwey);
		assertEquals(1, hits.getAdapter().getCount());
		clickItem(hits, 0);
		Intent open = nextActivity();
		assertEquals("3", open.getStringExtra("TitleId"));
		follow(open);
		TextView body = (TextView) page(ViewFatwey.viewPager, R.id.imageView4).findViewById(R.id.textView789);
		Spanned text = (Spanned) body.getText();
		ForegroundColorSpan[] red = text.getSpans(0, text.length(), ForegroundColorSpan.class);
		assertEquals(1, red.length);
		assertEquals(Color.RED, red[0].getForegroundColor());
		assertEquals("السفر", text.subSequence(text.getSpanStart(red[0]), text.getSpanEnd(red[0])).toString());
	}
}
