/*
 * Robolectric tests for startup: the splash copying the "books" and "FatwaDatabase" databases,
 * Checkupdate refreshing changed volumes from the service, and HazemJSon importing fatwas. books
 * and one open the app's private "books" database and read the first column of the first row, or
 * null when there is no row. online() is called before the screens that fetch, and waitFor polls
 * until the background work is done.
 */
package com.app.ibnmahmoud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Environment;

import java.io.File;

import org.junit.Test;

/** The splash's copy of the databases, the book update and the fatwa import. */
public class StartTest extends AppTest {

	static SQLiteDatabase books() {
		// openOrCreateDatabase would make an empty database if the splash had not copied one yet.
		return app().openOrCreateDatabase("books", Context.MODE_PRIVATE, null);
	}

	static String one(String sql, String... args) {
		Cursor c = books().rawQuery(sql, args);
		// Count and group_concat queries always return one row.
		return c.moveToFirst() ? c.getString(0) : null;
	}

	@Test
	public void splashCopiesBothDatabasesAndOpensTheUpdateCheck() {
		Intent next = splash();
		assertEquals(Checkupdate.class.getName(), next.getComponent().getClassName());
		assertTrue(app().getDatabasePath("FatwaDatabase").exists());
		// The copied database holds the 63 volumes the library lists.
		assertEquals("63", one("select count(*) from mojalad"));
	}

	@Test
	public void secondStartLeavesTheExistingCopyAlone() {
		splash();
		books().execSQL("insert into markpage values (3, 1758, 'x')");
		Intent next = splash();
		assertEquals(Checkupdate.class.getName(), next.getComponent().getClassName());
		// The copy has no bookmarks, so a count of 1 means the second splash kept the row added
		// after the first.
		assertEquals("1", one("select count(*) from markpage"));
	}

	@Test
	public void updateReplacesTheChangedVolumeOnly() throws Exception {
		splash();
		String unchanged = one("select group_concat(title) from indexs where bookid=1759");
		online();
		// Checkupdate, once online, starts Main_frame, and the update then runs behind its
		// progress dialog.
		Intent home = nextActivityOf(Checkupdate.class);
		assertEquals(Main_frame.class.getName(), home.getComponent().getClassName());
		follow(home);
		assertTrue(Main_frame.pDialog.isShowing());
		// The update ends when Global.IsUpdateProgressAppear goes false, and the dialog closes
		// with it.
		waitFor("update done", () -> !Global.IsUpdateProgressAppear);
		assertFalse(Main_frame.pDialog.isShowing());
		assertEquals("الباب الأول (طبعة منقحة),الباب الثاني (طبعة منقحة)",
				one("select group_concat(title) from indexs where bookid=1760"));
		assertEquals("المسألة الأولى: التأمين,المسألة الثانية: الأسهم",
				one("select group_concat(s.title) from subject s join chapters c on s.chapterid=c.id "
						+ "join indexs i on c.indexid=i.id where i.bookid=1760"));
		// Volume 1760 gets the revised chapter and subject titles, and both of its dates become
		// 20160301.
		assertEquals("20160301", one("select up_date from mojalad where id=1760"));
		assertEquals("20160301", one("select text_date from mojalad where id=1760"));
		// Volume 1759 keeps its titles and its date of 20150101.
		assertEquals(unchanged, one("select group_concat(title) from indexs where bookid=1759"));
		assertEquals("20150101", one("select up_date from mojalad where id=1759"));
		// The downloaded file is removed once it has been applied.
		assertFalse(new File(Checkupdate.rootDir, "IbnMahmoud/book/1760.json").exists());
	}

	@Test
	public void aVolumeWhoseDownloadFailsKeepsItsContentsAndDates() throws Exception {
		splash();
		String before = one("select group_concat(title) from indexs where bookid=1760");
		String dates = one("select up_date || text_date from mojalad where id=1760");
		// A folder stands where the download's file goes, so writing it fails.
		new File(Checkupdate.rootDir, "IbnMahmoud/book/1760.json").mkdirs();
		online();
		follow(nextActivityOf(Checkupdate.class));
		waitFor("update done", () -> !Global.IsUpdateProgressAppear);
		assertEquals(before, one("select group_concat(title) from indexs where bookid=1760"));
		// Concatenating up_date and text_date compares both dates in one string.
		assertEquals(dates, one("select up_date || text_date from mojalad where id=1760"));
	}

	@Test
	public void offlineTheUpdateCheckGoesStraightHome() throws Exception {
		splash();
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Intent home = nextActivityOf(Checkupdate.class);
		assertEquals(Main_frame.class.getName(), home.getComponent().getClassName());
		assertFalse(Global.IsUpdateProgressAppear);
	}

	@Test
	public void fatwaImportAddsTheServiceCategoriesAndFatwasThenOpensHome() throws Exception {
		splash();
		online();
		Intent home = nextActivityOf(HazemJSon.class);
		assertEquals(Main_frame.class.getName(), home.getComponent().getClassName());
		// Only titles with TitleId above 100 are counted, so the wait ends once three of them
		// exist.
		waitFor("import done", () -> "3".equals(one("select count(*) from FatwaTitleDb where TitleId>100")));
		assertEquals("الحج والعمرة,الأطعمة", one("select group_concat(CategoryName) from FatwaCategoryDB where CategoryID>10"));
		// Title 102 lands in category 11, one of the categories with ids above 10.
		assertEquals("11", one("select CategoriesId from FatwaTitleDb where TitleId=102"));
	}

	/** Starts the activity as the app would and returns the next one it starts. */
	static Intent nextActivityOf(Class<? extends android.app.Activity> type) {
		// Only create() runs, so the intent returned is one started from onCreate.
		org.robolectric.Robolectric.buildActivity(type, new Intent(app(), type)).create();
		return nextActivity();
	}
}
