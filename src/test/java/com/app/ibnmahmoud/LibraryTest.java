/*
 * Robolectric tests for the book library: the cover grid, the list with one volume per row, the
 * ViewPagerHazem volume reader with its settings popup, bookmarks, favourites, contents and
 * in-volume search, and the app-wide grouped search. Every test calls splash() before starting
 * anything else. The reader's current page is read through the static field
 * ViewPagerHazem.viewPager, so each check follows whichever reader was started last. The helpers
 * volume, shown, title, slide and tap wrap the common steps: open a volume by id, find the page
 * now shown, read its heading, move the slider, and click a view and fetch the activity it
 * started.
 */
package com.app.ibnmahmoud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The library, the volume reader with its settings, and search. */
public class LibraryTest extends AppTest {

	private static ViewPagerHazem volume(int id) {
		// The id goes in as a String extra under "bookid", the same key and form the grid and list
		// intents carry; volume(1758) sends "1758".
		return start(ViewPagerHazem.class, new Intent(app(), ViewPagerHazem.class).putExtra("bookid", "" + id));
	}

	private static View shown() {
		// Goes through the static viewPager, so after another ViewPagerHazem starts, this returns
		// that reader's page.
		return page(ViewPagerHazem.viewPager, R.id.imageView2);
	}

	private static String title() {
		return text(shown(), R.id.rank);
	}

	/** Moves the page slider to the progress and lets go. */
	private static void slide(int progress) {
		SeekBar slider = (SeekBar) shown().findViewById(R.id.page_slider);
		// Calls the registered listener the way a drag would, with fromUser true and then the
		// release. SeekBar.setProgress would report fromUser false instead.
		shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, progress, true);
		shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
		// Runs the work posted by the release, so the caller reads the page the slider moved to.
		idle();
	}

	private static Intent tap(View view) {
		view.performClick();
		// Returns the intent of the activity the click started; tests use assertNoActivity where a
		// click must start nothing.
		return nextActivity();
	}

	@Test
	public void gridShowsCoversOpensVolumesAndFiltersByTitle() throws Exception {
		splash();
		ListBook library = start(ListBook.class);
		ListView grid = list(library, R.id.listView1);
		// Three cells a row over the 63 volumes counted in the database gives 21 rows.
		assertEquals(21, grid.getAdapter().getCount());
		// The count of laid-out children is only right after the main looper has run.
		idle();
		assertEquals("rows laid out", 21, grid.getChildCount());
		// The grid's first row, cell imageView1book1, opens volume 1760.
		assertEquals("1760", tap(row(grid, 0).findViewById(R.id.imageView1book1)).getStringExtra("bookid"));
		((EditText) library.findViewById(R.id.editTextsearch)).setText("الحكم");
		// Typing the filter rebuilds the rows, so row 0 is fetched again and now holds the hits.
		View hits = row(grid, 0);
		hits.findViewById(R.id.imageView1book1).performClick();
		assertNoActivity();
		assertEquals("1764", tap(hits.findViewById(R.id.imageView1book)).getStringExtra("bookid"));
		// The rows past the hits are empty shelf, also when built from a row that showed books.
		grid.getAdapter().getView(5, hits, grid);
		// hits was passed back as the convert view and rebound for position 5, so its cell must no
		// longer start the volume it showed.
		hits.findViewById(R.id.imageView1book).performClick();
		assertNoActivity();
		// mofadla switches the grid to favourites; nothing was marked in this test, so the first
		// row's cell starts nothing.
		library.findViewById(R.id.mofadla).performClick();
		row(grid, 0).findViewById(R.id.imageView1book2).performClick();
		assertNoActivity();
	}

	@Test
	public void wideGridLeavesTheShortLastRowsEmptyCellsBlank() throws Exception {
		splash();
		// The qualifier is set before the activity starts, so the grid is built for the wider
		// screen.
		RuntimeEnvironment.setQualifiers("w480dp");
		ListView grid = list(start(ListBook.class), R.id.listView1);
		// Four cells a row: 63 volumes need 16 rows, and the last row holds 63 − 15 × 4 = 3
		// volumes, leaving book4 as the one blank cell.
		assertEquals(16, grid.getAdapter().getCount());
		// Row 0 is handed in as the convert view, so the blank cell must be cleared, not left with
		// the cover it had.
		View last = grid.getAdapter().getView(15, row(grid, 0), grid);
		assertNotNull(((ImageView) last.findViewById(R.id.book3)).getDrawable());
		assertNull(((ImageView) last.findViewById(R.id.book4)).getDrawable());
		last.findViewById(R.id.book4).performClick();
		assertNoActivity();
	}

	@Test
	public void coverComesFromTheWebService() throws Exception {
		splash();
		online();
		ListView grid = list(start(ListBook.class), R.id.listView1);
		ImageView cover = (ImageView) row(grid, 0).findViewById(R.id.imageView1book2);
		// The cover arrives asynchronously, so the test polls until the drawable is a bitmap 60
		// pixels wide before it reads the height.
		waitFor("cover loaded", () -> cover.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 60);
		assertEquals(80, ((BitmapDrawable) cover.getDrawable()).getBitmap().getHeight());
	}

	@Test
	public void listShowsOneVolumeARowAndOpensIt() throws Exception {
		splash();
		// The imageView1 icon of the library opens the Book1 list.
		Book1 books = (Book1) follow(tap(start(ListBook.class).findViewById(R.id.imageView1)));
		ListView rows = list(books, R.id.listView1);
		assertEquals(63, rows.getAdapter().getCount());
		// Row 2 is the third volume, and clicking it sends bookid 1760.
		assertEquals("المجلد الثالث: قضايا معاصرة", text(row(rows, 2), R.id.textView100));
		clickItem(rows, 2);
		assertEquals("1760", nextActivity().getStringExtra("bookid"));
		((EditText) books.findViewById(R.id.editTextsearch)).setText("الحكم");
		// The filter here leaves two rows, and the second is volume 1764, the same volume the grid
		// filter found.
		assertEquals(2, rows.getAdapter().getCount());
		clickItem(rows, 1);
		assertEquals("1764", nextActivity().getStringExtra("bookid"));
	}

	@Test
	public void readerTurnsPagesBySwipeArrowAndSlider() {
		splash();
		volume(1758);
		// The reader opens at item 13 while the counter reads page 1 of 14, so later pages sit at
		// lower items of the pager.
		assertEquals(13, ViewPagerHazem.viewPager.getCurrentItem());
		assertEquals("الباب الأول", title());
		assertEquals("١|١٤", text(shown(), R.id.textView2));
		// One swipe moves to page 2, the first chapter.
		swipe(ViewPagerHazem.viewPager, true);
		assertEquals("الفصل الأول", title());
		slide(6);
		assertEquals("الباب الثاني", title());
		// After the slider jump, the next-page arrow lands on page 9 of 14, again titled as a
		// first chapter.
		shown().findViewById(R.id.nextpage).performClick();
		idle();
		assertEquals("الفصل الأول", title());
		assertEquals("٩|١٤", text(shown(), R.id.textView2));
	}

	@Test
	public void settingsChangeTheVolumeReader() {
		splash();
		ViewPagerHazem reader = volume(1758);
		// imageView5 opens the settings popup, whose views are then clicked directly.
		shown().findViewById(R.id.imageView5).performClick();
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		View menu = popup.getContentView();
		menu.findViewById(R.id.darkback).performClick();
		idle();
		// The dark theme shows as the themeblack drawable behind the page, with white body text.
		assertEquals(R.drawable.themeblack, shadowOf(shown().findViewById(R.id.backitem).getBackground()).getCreatedFromResId());
		assertEquals(Color.WHITE, ((TextView) shown().findViewById(R.id.textView1)).getCurrentTextColor());
		menu.findViewById(R.id.smallfont).performClick();
		idle();
		// getTextSize is in pixels; the small size gives 18.
		assertEquals(18f, ((TextView) shown().findViewById(R.id.textView1)).getTextSize(), 0.01f);
		((SeekBar) menu.findViewById(R.id.Brightness)).setProgress(30);
		// Progress 30 of the slider sets the window's own brightness to 0.3, and the system
		// setting keeps its default of -1.
		assertEquals(0.3f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
		assertEquals(-1, Settings.System.getInt(reader.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
		menu.findViewById(R.id.controlfont).performClick();
		ListView fonts = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.listView1font);
		// Picking font 7 moves the check mark, imageView1000, to that row.
		clickItem(fonts, 7);
		assertEquals(View.VISIBLE, row(fonts, 7).findViewById(R.id.imageView1000).getVisibility());
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.imageViewbackfont).performClick();
		((Switch) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.switch1)).setChecked(true);
		idle();
		shadowOf(app()).getLatestPopupWindow().dismiss();
		swipe(ViewPagerHazem.viewPager, true);
		assertEquals(13, ViewPagerHazem.viewPager.getCurrentItem());
		assertEquals(View.VISIBLE, shown().findViewById(R.id.nextpage).getVisibility());
		shown().findViewById(R.id.nextpage).performClick();
		idle();
		assertEquals(12, ViewPagerHazem.viewPager.getCurrentItem());
	}

	@Test
	public void bookmarksAPageListsItAndJumpsBack() throws Exception {
		splash();
		volume(1758);
		swipe(ViewPagerHazem.viewPager, true);
		// Tapping imageView2 on page 2 bookmarks it and shows the mark icon imageView123.
		shown().findViewById(R.id.imageView2).performClick();
		assertEquals(View.VISIBLE, shown().findViewById(R.id.imageView123).getVisibility());
		// getAllmarkpage lists page numbers and getAllmarkpage2 the matching titles, one entry
		// each for this single mark.
		assertEquals("[2]", ViewPagerHazem.getAllmarkpage(1758).toString());
		assertEquals("[الفصل الأول]", ViewPagerHazem.getAllmarkpage2(1758).toString());
		// The bookmarks list, Alamat, is reached from the contents screen.
		Activity contents = follow(tap(shown().findViewById(R.id.imageView1)));
		Alamat marks = (Alamat) follow(tap(contents.findViewById(R.id.alamat)));
		ListView rows = list(marks, R.id.listView1);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("صفحة رقم\n (2)", text(row(rows, 0), R.id.textView2));
		clickItem(rows, 0);
		// The reader opened from the mark replaces the static pager, so title() reads the marked
		// page.
		follow(nextActivity());
		assertEquals("الفصل الأول", title());
		shown().findViewById(R.id.imageView123).performClick();
		// Removing the only mark leaves getAllmarkpage returning null, not an empty list.
		assertNull(ViewPagerHazem.getAllmarkpage(1758));
	}

	@Test
	public void marksAVolumeAsFavourite() throws Exception {
		splash();
		volume(1761);
		// imageView6 adds the volume to favourites, giving 1 from isBookInMofadala, and imageView7
		// removes it, giving 0.
		shown().findViewById(R.id.imageView6).performClick();
		idle();
		assertEquals(1, ViewPagerHazem.isBookInMofadala(1761));
		shown().findViewById(R.id.imageView7).performClick();
		idle();
		assertEquals(0, ViewPagerHazem.isBookInMofadala(1761));
		// After adding it again the remove icon shows, and the favourite is kept for the library
		// check below.
		shown().findViewById(R.id.imageView6).performClick();
		idle();
		assertEquals(View.VISIBLE, shown().findViewById(R.id.imageView7).getVisibility());
		ListBook library = (ListBook) follow(tap(shown().findViewById(R.id.imageView4)));
		library.findViewById(R.id.mofadla).performClick();
		// The single favourite fills cell imageView1book2 of row 0, while imageView1book stays
		// empty and starts nothing.
		View favourites = row(list(library, R.id.listView1), 0);
		assertEquals("1761", tap(favourites.findViewById(R.id.imageView1book2)).getStringExtra("bookid"));
		favourites.findViewById(R.id.imageView1book).performClick();
		assertNoActivity();
	}

	@Test
	public void contentsJumpToAPageAndNoteOpens() throws Exception {
		splash();
		volume(1758);
		Indexes contents = (Indexes) follow(tap(shown().findViewById(R.id.imageView1)));
		ListView rows = list(contents, R.id.listView1);
		// The contents list has one row for each of the 14 pages.
		assertEquals(14, rows.getAdapter().getCount());
		clickItem(rows, 4);
		follow(nextActivity());
		assertEquals("الفصل الثاني", title());
		Note note = (Note) follow(tap(contents.findViewById(R.id.note)));
		// The note screen's imageView1 leads back to the volume reader.
		assertEquals(ViewPagerHazem.class.getName(), tap(note.findViewById(R.id.imageView1)).getComponent().getClassName());
	}

	@Test
	public void returningFromTheContentsReopensThePageLeft() throws Exception {
		splash();
		volume(1758);
		swipe(ViewPagerHazem.viewPager, true);
		// Checked once after a swipe and once after a slider jump, so either way of turning pages
		// must be the one the reader returns to.
		assertContentsReturnToThePageShown();
		slide(6);
		assertContentsReturnToThePageShown();
	}

	private static void assertContentsReturnToThePageShown() throws Exception {
		// The item is taken before leaving, then compared once the reader is started again from
		// the contents' imageView1.
		int left = ViewPagerHazem.viewPager.getCurrentItem();
		Indexes contents = (Indexes) follow(tap(shown().findViewById(R.id.imageView1)));
		follow(tap(contents.findViewById(R.id.imageView1)));
		assertEquals(left, ViewPagerHazem.viewPager.getCurrentItem());
	}

	@Test
	public void backToTheVolumeAfterItsLibraryIconStillTurnsPages() throws Exception {
		splash();
		volume(1758);
		// The library is built from the intent the reader's library icon sent, and setup runs it
		// through create, start and resume.
		ActivityController<ListBook> library = Robolectric.buildActivity(ListBook.class,
				tap(shown().findViewById(R.id.imageView4))).setup();
		library.get().onBackPressed();
		// The library is taken through its full teardown; the swipe after it must still turn the
		// reader's page.
		library.pause().stop().destroy();
		swipe(ViewPagerHazem.viewPager, true);
		assertEquals("الفصل الأول", title());
	}

	@Test
	public void searchInTheVolumeOpensAHitWithTheWordInRed() throws Exception {
		splash();
		volume(1758);
		// imageView3 opens the search within the volume.
		SearchInBook search = (SearchInBook) follow(tap(shown().findViewById(R.id.imageView3)));
		((EditText) search.findViewById(R.id.editTextsearch)).setText("الدليل");
		ListView hits = list(search, R.id.listView1serachnasbo);
		// Eight hits, the second on page 4.
		assertEquals(8, hits.getAdapter().getCount());
		assertEquals("صفحة 4", text(row(hits, 1), R.id.textView2));
		clickItem(hits, 1);
		follow(nextActivity());
		assertEquals("المسألة الثانية", title());
		Spanned body = (Spanned) ((TextView) shown().findViewById(R.id.textView1)).getText();
		// A single ForegroundColorSpan on the opened page, covering exactly the searched word.
		ForegroundColorSpan[] red = body.getSpans(0, body.length(), ForegroundColorSpan.class);
		assertEquals(1, red.length);
		assertEquals("الدليل", body.subSequence(body.getSpanStart(red[0]), body.getSpanEnd(red[0])).toString());

		// A typed parenthesis is plain text, also to the pages built while it stands.
		search = (SearchInBook) follow(tap(shown().findViewById(R.id.imageView3)));
		((EditText) search.findViewById(R.id.editTextsearch)).setText("(الدليل");
		// The search closes without choosing a hit, then the slider makes the reader build other
		// pages.
		search.finish();
		slide(2);
		assertEquals("الفصل الثاني", title());
	}

	@Test
	public void appWideSearchGroupsHitsOpensThemAndClears() throws Exception {
		splash();
		Search search = start(Search.class);
		EditText field = (EditText) search.findViewById(R.id.editTextsearch);
		// Setting the text runs the search; the adapter then holds three groups of 4, 4 and 1
		// hits.
		field.setText("العلم");
		ExpandableListView groups = (ExpandableListView) search.findViewById(R.id.lvExp);
		android.widget.ExpandableListAdapter hits = groups.getExpandableListAdapter();
		assertEquals(3, hits.getGroupCount());
		assertEquals(4, hits.getChildrenCount(0));
		assertEquals(4, hits.getChildrenCount(1));
		assertEquals(1, hits.getChildrenCount(2));
		Intent fatwa = child(groups, 2, 0);
		assertEquals(ViewFatwey.class.getName(), fatwa.getComponent().getClassName());
		// The fatwa hit carries its title id as the String "1" under "TitleId".
		assertEquals("1", fatwa.getStringExtra("TitleId"));
		follow(fatwa);
		assertEquals("حكم التوسل", text(page(ViewFatwey.viewPager, R.id.imageView4), R.id.textView100342));
		Intent life = child(groups, 0, 2);
		assertEquals(Nasboh.class.getName(), life.getComponent().getClassName());
		// Group 0 holds biography hits, opened by Nasboh with an "id" extra; group 1 holds wisdom
		// hits, opened by Hekam.
		assertEquals("2", life.getStringExtra("id"));
		assertEquals(Hekam.class.getName(), child(groups, 1, 0).getComponent().getClassName());
		field.setText("");
		// The adapter is fetched again after clearing, and all three groups are then empty.
		hits = groups.getExpandableListAdapter();
		assertEquals(0, hits.getChildrenCount(0) + hits.getChildrenCount(1) + hits.getChildrenCount(2));
	}

	private static Intent child(ExpandableListView groups, int group, int child) {
		// Item positions count group headers and children together, so the packed group and child
		// position is turned into that flat index before the click.
		int flat = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		// No view is passed; the child index goes in as the item id.
		groups.performItemClick(null, flat, child);
		return nextActivity();
	}

	@Test
	public void coverAndListBookAOpenByExplicitIntent() throws Exception {
		splash();
		volume(1759);
		// Started without extras, the cover shows volume 1759, the volume the reader opened just
		// before.
		Cover cover = start(Cover.class);
		assertEquals("المجلد الثاني: العبادات - الأحوال الشخصية", ((TextView) cover.findViewById(R.id.textView1)).getText().toString());
		assertNotEquals(null, ((ImageView) cover.findViewById(R.id.imageButton1)).getDrawable());
		assertEquals(Indexes.class.getName(), tap(cover.findViewById(R.id.imageView1)).getComponent().getClassName());
		ListBookA shelf = start(ListBookA.class);
		// The maktaba view is shown on this shelf.
		assertEquals(View.VISIBLE, shelf.findViewById(R.id.maktaba).getVisibility());
	}
}
