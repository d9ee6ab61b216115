/*
 * Exercises the khotba screens through the app's own views. Rows are built fresh from the list
 * adapter and their icons clicked, services are run by runServices, and time is advanced on the
 * main looper's clock. Playback is checked on AudioService's MediaPlayer, whose length the shared
 * setup fixes at 75 minutes. A khotba counts as saved when a file of its saved name exists under
 * HazemAdapter1.rootDir, so tests create or check such files directly. Downloads go over http to
 * the local server that online() starts, or fail on purpose.
 */
package com.app.ibnmahmoud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUiAutomation;
import org.robolectric.shadows.util.DataSource;

/** The khotbas' list, player, downloads, delete, share and search. */
public class KhotbaTest extends AppTest {

	/**
	 * Saved names pair the CD with the khotba's overall number: row 11 is cd2k12.mp3, row 33 is
	 * cd4k34.mp3 and row 50 is cd6k51.mp3.
	 */
	static File saved(String name) {
		return new File(HazemAdapter1.rootDir, "IbnMahmoud/" + name);
	}

	/** A khotba already on the device under its saved name. */
	static void downloaded(String name) throws Exception {
		// An empty file is enough for the list to show the khotba as saved, with its trash icon.
		saved(name).getParentFile().mkdirs();
		new FileOutputStream(saved(name)).close();
	}

	static void offline() {
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** The khotbas' screen, its one-time help dismissed as the user would. */
	private Sound sound() {
		splash();
		Sound sound = start(Sound.class);
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		return sound;
	}

	static View row(Sound sound, int position, int id) {
		// The row is inflated anew through AppTest.row, so its listeners and icons are those the
		// adapter sets at this moment.
		return AppTest.row((ListView) sound.findViewById(R.id.listView1), position).findViewById(id);
	}

	private static String text(Sound sound, int id) {
		return ((TextView) sound.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheKhotbasWithAHelpDialogShownOnce() {
		splash();
		Sound sound = start(Sound.class);
		ListView list = (ListView) sound.findViewById(R.id.listView1);
		assertEquals(74, list.getAdapter().getCount());
		assertEquals("1- خطبة في التقوى 1", ((TextView) row(sound, 0, R.id.textView100)).getText().toString());
		// The help shows on the first visit. After ShadowAlertDialog.reset a second visit must
		// show none, so the fact that it was seen outlives the first activity.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.reset();
		start(Sound.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void playsTheTappedKhotbaAndPausesResumesAndSeeks() {
		Sound sound = sound();
		row(sound, 2, R.id.rlaudio).performClick();
		runServices();
		assertTrue(AudioService.mediaPlayer.isPlaying());
		// Row 2 is the third khotba, so its URL ends in k03.mp3.
		assertEquals(DataSource.toDataSource("http://audio.library.example/khotab/cd1/k03.mp3"),
				shadowOf(AudioService.mediaPlayer).getDataSource());
		assertEquals("أنت الان تستمع إلى خطبة في الصلاة 3", text(sound, R.id.textView3));
		sound.findViewById(R.id.imageButton2).performClick();
		assertFalse(AudioService.mediaPlayer.isPlaying());
		assertEquals(View.VISIBLE, sound.findViewById(R.id.imageButton1).getVisibility());
		sound.findViewById(R.id.imageButton1).performClick();
		assertTrue(AudioService.mediaPlayer.isPlaying());
		SeekBar bar = (SeekBar) sound.findViewById(R.id.seekBar1);
		// DOWN and UP at the bar's middle seek to half the length: 75 minutes gives 2,250,000 ms,
		// checked within 1% (45,000 ms).
		touch(bar, MotionEvent.ACTION_DOWN);
		touch(bar, MotionEvent.ACTION_UP);
		assertEquals(KHOTBA_LENGTH / 2, AudioService.mediaPlayer.getCurrentPosition(), KHOTBA_LENGTH / 100);
	}

	/** A finger on the middle of the view, as the screen delivers it. */
	private static void touch(View view, int action) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		// Screen coordinates are used because injectInputEvent dispatches through the window as a
		// real touch would; the idle lets the work the view posts run.
		long now = SystemClock.uptimeMillis();
		ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(now, now, action,
				at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
		idle();
	}

	@Test
	public void jumpsFiveSecondsFromWherePlaybackIsAndNotBeforeTheStart() {
		Sound sound = sound();
		sound.findViewById(R.id.imageButton4).performClick();
		assertEquals("يجب عليك الضغط علي الخطبة لتشغيلها", ShadowToast.getTextOfLatestToast());
		row(sound, 0, R.id.rlaudio).performClick();
		runServices();
		sound.findViewById(R.id.imageButton4).performClick();
		// At position 0 a jump back would go below the start, so it is refused with a toast.
		assertEquals("Cannot jump backward 5 seconds", ShadowToast.getTextOfLatestToast());
		// Ten minutes on the looper's clock put playback at 600,000 ms. Forward adds 5,000 to
		// reach 605,000, and back returns to 600,000.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		sound.findViewById(R.id.imageButton3).performClick();
		idle();
		assertEquals(605000, AudioService.mediaPlayer.getCurrentPosition(), 100);
		sound.findViewById(R.id.imageButton4).performClick();
		idle();
		assertEquals(600000, AudioService.mediaPlayer.getCurrentPosition(), 100);
	}

	@Test
	public void timeDisplayShowsMinutesWithinTheHour() {
		Sound sound = sound();
		row(sound, 0, R.id.rlaudio).performClick();
		runServices();
		// 62 min 5.5 s is 3,725,500 ms: one hour, two minutes and five whole seconds, shown as
		// 01:02:05 with the trailing space. Minutes wrap at 60, while the 75-minute total reads
		// 01:15:00.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(62).plusMillis(5500));
		assertEquals("01:15:00 ", text(sound, R.id.textView2));
		assertEquals("01:02:05 ", text(sound, R.id.textView1));
	}

	/** Taps the row's download icon, confirms, and lets the download service start. */
	private void startDownload(Sound sound, int position) {
		// imageView100011 is the row's download icon; the confirm dialog's positive button starts
		// the download service.
		row(sound, position, R.id.imageView100011).performClick();
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		runServices();
	}

	@Test
	public void downloadsAKhotbaUnderItsCdName() throws Exception {
		Sound sound = sound();
		// With the server out of reach the download says it failed, and the row still offers it.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "1");
		startDownload(sound, 11);
		// IsdownloadNow drops to false when the download ends, whether it failed or finished.
		waitFor("download failed", () -> !Global.IsdownloadNow);
		assertEquals("لم يتم تحميل الخطبة", ShadowToast.getTextOfLatestToast());
		assertFalse(saved("cd2k12.mp3").exists());
		online();
		startDownload(sound, 11);
		waitFor("download done", () -> !Global.IsdownloadNow);
		byte[] audio = Files.readAllBytes(saved("cd2k12.mp3").toPath());
		// The saved file holds exactly the 8044 bytes served, beginning with RIFF.
		assertEquals(8044, audio.length);
		assertEquals("RIFF", new String(audio, 0, 4, "US-ASCII"));
		assertEquals(View.VISIBLE, row(sound, 11, R.id.trash).getVisibility());
		assertEquals(View.INVISIBLE, row(sound, 11, R.id.imageView100011).getVisibility());
	}

	@Test
	public void aCancelledDownloadLeavesLaterDownloadsToFinish() throws Exception {
		Sound sound = sound();
		online();
		startDownload(sound, 0);
		// HazemAdapter1.in is set once the download stream is open, so the cancel lands
		// mid-download.
		waitFor("download under way", () -> HazemAdapter1.in != null);
		row(sound, 0, R.id.progressBar1).performClick();
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("تم ايقاف التحميل", ShadowToast.getTextOfLatestToast());
		runServices();
		assertFalse(saved("cd1k01.mp3").exists());

		startDownload(sound, 1);
		waitFor("second download done", () -> !Global.IsdownloadNow);
		assertTrue(saved("cd1k02.mp3").exists());
		assertEquals(View.VISIBLE, row(sound, 1, R.id.trash).getVisibility());
		// After a cancel and a later finished download, a new download still asks for
		// confirmation, so no leftover download state blocks it.
		row(sound, 2, R.id.imageView100011).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void cancellingADownloadLeavesTheSavedKhotbaPlayedMeanwhile() throws Exception {
		Sound sound = sound();
		online();
		downloaded("cd4k34.mp3");
		startDownload(sound, 50);
		waitFor("download under way", () -> HazemAdapter1.in != null);
		// The saved khotba of row 33 plays while row 50 downloads; the cancel must remove only row
		// 50's partial file.
		row(sound, 33, R.id.rlaudio).performClick();
		row(sound, 50, R.id.progressBar1).performClick();
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(saved("cd4k34.mp3").exists());
		assertFalse(saved("cd6k51.mp3").exists());
		assertEquals(View.VISIBLE, row(sound, 50, R.id.imageView100011).getVisibility());
	}

	@Test
	public void deletesADownloadedKhotba() throws Exception {
		Sound sound = sound();
		downloaded("cd1k04.mp3");
		View trash = row(sound, 3, R.id.trash);
		assertEquals(View.VISIBLE, trash.getVisibility());
		trash.performClick();
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertFalse(saved("cd1k04.mp3").exists());
		assertEquals("تمت عملية الحذف بنجاح", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, row(sound, 3, R.id.imageView100011).getVisibility());
	}

	@Test
	public void sharesTheKhotbaLink() {
		Sound sound = sound();
		// imageView1000 is the row's share icon; the app wraps an ACTION_SEND intent carrying the
		// khotba's URL in a chooser.
		row(sound, 4, R.id.imageView1000).performClick();
		Intent chooser = nextActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("http://audio.library.example/khotab/cd1/k05.mp3", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void searchListsMatchingKhotbasAndPlaysAHit() throws Exception {
		sound();
		SoundSearch search = start(SoundSearch.class);
		((EditText) search.findViewById(R.id.editTextsearchhekam)).setText("الصبر");
		ListView hits = (ListView) search.findViewById(R.id.listView1serachhekam);
		// Setting the text alone fills the hit list: eight khotbas match.
		assertEquals(8, hits.getAdapter().getCount());
		clickItem(hits, 1);
		Intent play = nextActivity();
		// The extra arg2 carries the khotba's number as a string; hit 1 is khotba 12.
		assertEquals("12", play.getStringExtra("arg2"));
		follow(play);
		runServices();
		assertEquals("خطبة في الصبر 12", Global.KohtbaRuningName);
		assertTrue(AudioService.mediaPlayer.isPlaying());
	}

	@Test
	public void searchHitOfflineNeedsTheInternetUnlessTheKhotbaIsSaved() throws Exception {
		sound();
		offline();
		SoundSearch search = start(SoundSearch.class);
		((EditText) search.findViewById(R.id.editTextsearchhekam)).setText("الصبر");
		ListView hits = (ListView) search.findViewById(R.id.listView1serachhekam);
		clickItem(hits, 0);
		// Offline, a hit whose khotba is not saved only toasts and opens nothing.
		assertEquals("يجب عليك الاتصال بالانترنت", ShadowToast.getTextOfLatestToast());
		assertNoActivity();
		downloaded("cd1k02.mp3");
		// Once cd1k02.mp3 exists, the same hit opens the player, with arg2 "2" matching the file's
		// k02.
		clickItem(hits, 0);
		assertEquals("2", nextActivity().getStringExtra("arg2"));
	}
}
