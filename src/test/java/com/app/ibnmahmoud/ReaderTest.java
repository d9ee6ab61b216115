/*
 * Robolectric tests for the wisdom (Hekam) and biography (Nasboh) lists, their searches and page
 * readers, long-press text selection, sharing, and the settings popup checked the same way in the
 * biography, wisdom and fatwa readers. The shown helper reads the current page through a reader's
 * static pager field, so each test passes ViewHekam.viewPager, ViewNasboh.viewPager or
 * ViewFatwey.viewPager after that reader starts. checkSettings drives one reader's popup: theme,
 * text size, brightness, font list and the paging switch.
 */
package com.app.ibnmahmoud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Selection;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowUiAutomation;

/** Wisdoms and biography, their readers and searches, reader settings and share. */
public class ReaderTest extends AppTest {

	private static View shown(CustomViewPager pager) {
		// imageView4 is the view page looks the page up by; in the biography reader the same id is
		// the share button.
		return page(pager, R.id.imageView4);
	}

	@Test
	public void wisdomsListBothVolumesAndOpenInTheReader() throws Exception {
		splash();
		Hekam hekam = start(Hekam.class);
		ListView wisdoms = list(hekam, R.id.listView1);
		assertEquals(7, wisdoms.getAdapter().getCount());
		// List position 5 holds wisdom 4, so positions are not the wisdom numbers.
		assertEquals("حكمة 4", Hekam.hekamTitle.get(5));
		clickItem(wisdoms, 5);
		follow(nextActivity());
		assertEquals("حكمة 4", text(shown(ViewHekam.viewPager), R.id.textView100342));
		// Trimmed so only the wording of the body is compared.
		assertEquals("الحكمة ضالة المؤمن، حيثما وجدها أخذها.", text(shown(ViewHekam.viewPager), R.id.textView789).trim());
	}

	@Test
	public void wisdomSearchOpensAHit() throws Exception {
		splash();
		start(Hekam.class);
		// Hekam is started before its search, as Nasboh is before the biography search below.
		HekamSearch search = start(HekamSearch.class);
		((EditText) search.findViewById(R.id.editTextsearchhekam)).setText("يحرس");
		ListView hits = list(search, R.id.listView1serachhekam);
		assertEquals(1, hits.getAdapter().getCount());
		clickItem(hits, 0);
		Intent open = nextActivity();
		// The hit sends the wisdom's id as the String "3", and the reader opens on wisdom 3.
		assertEquals("3", open.getStringExtra("id"));
		follow(open);
		assertEquals("حكمة 3", text(shown(ViewHekam.viewPager), R.id.textView100342));
	}

	@Test
	public void biographyReaderSelectsTextOnALongPress() throws Exception {
		splash();
		Nasboh nasboh = start(Nasboh.class);
		assertEquals(4, list(nasboh, R.id.listView1).getAdapter().getCount());
		clickItem(list(nasboh, R.id.listView1), 1);
		follow(nextActivity());
		SelectableTextView body = (SelectableTextView) shown(ViewNasboh.viewPager).findViewById(R.id.textView789);
		assertEquals("ولد في بلدة صغيرة ونشأ على حب العلم وطلبه منذ صغره.", body.getText().toString());
		int[] at = new int[2];
		body.getLocationOnScreen(at);
		// The first word: right-to-left text starts at the line's right.
		float place = body.getLayout().getLineRight(0) - 4;
		int under = body.getLayout().getOffsetForHorizontal(0, place);
		// The touch is in screen coordinates: the view's screen position plus total padding plus
		// the point inside the layout. Two pixels above the baseline keeps it on the glyphs.
		float x = at[0] + body.getTotalPaddingLeft() + place;
		float y = at[1] + body.getTotalPaddingTop() + body.getLayout().getLineBaseline(0) - 2;
		long down = SystemClock.uptimeMillis();
		ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Only the down event is sent, then the clock moves one second, past the long-press
		// timeout, so the press counts as long.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Spanned text = (Spanned) body.getText();
		BackgroundColorSpan[] marked = text.getSpans(0, text.length(), BackgroundColorSpan.class);
		assertEquals(1, marked.length);
		assertEquals(Color.rgb(200, 219, 236), marked[0].getBackgroundColor());
		assertEquals(under, text.getSpanStart(marked[0]));
		// The highlight runs five characters from the touched offset, and the selection starts
		// there too.
		assertEquals(under + 5, text.getSpanEnd(marked[0]));
		assertEquals(under, Selection.getSelectionStart(text));
		ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, x, y, 0));
		idle();
		// A click after the up event clears the highlight, so no background span is left.
		body.performClick();
		assertEquals(0, ((Spanned) body.getText()).getSpans(0, text.length(), BackgroundColorSpan.class).length);
	}

	@Test
	public void biographySearchOpensAHitWithTheWordInRed() throws Exception {
		splash();
		start(Nasboh.class);
		NasbohSerch search = start(NasbohSerch.class);
		((EditText) search.findViewById(R.id.editTextsearch)).setText("القضاء");
		ListView hits = list(search, R.id.listView1serachnasbo);
		assertEquals(2, hits.getAdapter().getCount());
		clickItem(hits, 1);
		follow(nextActivity());
		TextView body = (TextView) shown(ViewNasboh.viewPager).findViewById(R.id.textView789);
		assertTrue(body.getText().toString().startsWith("توفي"));
		// Like the volume search, the opened entry marks the hit with one ForegroundColorSpan.
		assertEquals(1, ((Spanned) body.getText()).getSpans(0, body.length(), android.text.style.ForegroundColorSpan.class).length);
	}

	@Test
	public void settingsChangeThemeSizeFontBrightnessAndPagingInEveryTextReader() throws Exception {
		splash();
		clickItem(list(start(Nasboh.class), R.id.listView1), 1);
		checkSettings(follow(nextActivity()), ViewNasboh.viewPager);
		start(Hekam.class);
		// The wisdom reader is started directly with id "1" and an empty "word" extra.
		checkSettings(start(ViewHekam.class, new Intent(app(), ViewHekam.class).putExtra("id", "1").putExtra("word", "")),
				ViewHekam.viewPager);
		clickItem(list(start(Fatwey.class), R.id.listView1), 0);
		// The fatwa reader is reached through the fatwa list and then the first category.
		clickItem(list(follow(nextActivity()), R.id.categoryfatwa), 0);
		checkSettings(follow(nextActivity()), ViewFatwey.viewPager);
	}

	private static PopupWindow popup() {
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		// Every popup step needs the latest popup still on screen.
		assertTrue(popup.isShowing());
		return popup;
	}

	private static void checkSettings(Activity reader, CustomViewPager pager) {
		// The item is taken before any change, so the arrow check at the end can expect item − 1.
		int item = pager.getCurrentItem();
		shown(pager).findViewById(R.id.fontimageView3).performClick();
		View menu = popup().getContentView();
		menu.findViewById(R.id.darkback).performClick();
		idle();
		// In these readers the dark theme is a plain black ColorDrawable behind the entry, with
		// white text.
		assertEquals(Color.BLACK, ((ColorDrawable) shown(pager).findViewById(R.id.lifedetaillayout).getBackground()).getColor());
		assertEquals(Color.WHITE, ((TextView) shown(pager).findViewById(R.id.textView789)).getCurrentTextColor());
		menu.findViewById(R.id.largfont).performClick();
		idle();
		// The large size gives 22 pixels.
		assertEquals(22f, ((TextView) shown(pager).findViewById(R.id.textView789)).getTextSize(), 0.01f);
		((SeekBar) menu.findViewById(R.id.Brightness)).setProgress(80);
		assertEquals(0.8f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
		// The reader dims its own window; the device's brightness setting stays as the user left it.
		assertEquals(-1, Settings.System.getInt(reader.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));

		menu.findViewById(R.id.controlfont).performClick();
		ListView fonts = (ListView) popup().getContentView().findViewById(R.id.listView1font);
		assertEquals(8, fonts.getAdapter().getCount());
		// Font 2 is checked at first; clicking font 5 moves the single check mark.
		assertEquals(View.VISIBLE, row(fonts, 2).findViewById(R.id.imageView1000).getVisibility());
		clickItem(fonts, 5);
		assertEquals(View.VISIBLE, row(fonts, 5).findViewById(R.id.imageView1000).getVisibility());
		assertEquals(View.INVISIBLE, row(fonts, 2).findViewById(R.id.imageView1000).getVisibility());
		popup().getContentView().findViewById(R.id.imageViewbackfont).performClick();

		Switch paging = (Switch) popup().getContentView().findViewById(R.id.switch1);
		// Paging by arrow is off by default in each reader.
		assertFalse(paging.isChecked());
		paging.setChecked(true);
		idle();
		popup().dismiss();
		View arrow = shown(pager).findViewById(R.id.nextpage);
		assertEquals(View.VISIBLE, arrow.getVisibility());
		// With the switch on, a swipe leaves the item unchanged while the arrow moves one item
		// down.
		swipe(pager, false);
		assertEquals(item, pager.getCurrentItem());
		arrow.performClick();
		idle();
		assertEquals(item - 1, pager.getCurrentItem());
	}

	@Test
	public void sharesTheEntryBeingRead() throws Exception {
		splash();
		clickItem(list(start(Nasboh.class), R.id.listView1), 2);
		follow(nextActivity());
		shown(ViewNasboh.viewPager).findViewById(R.id.imageView4).performClick();
		// The started intent wraps the ACTION_SEND in EXTRA_INTENT, as a chooser intent does.
		Intent share = nextActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The subject is the entry's title and the text begins with its body.
		assertEquals("طلبه للعلم", share.getCharSequenceExtra(Intent.EXTRA_SUBJECT).toString());
		assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("رحل في طلب العلم"));
	}
}
