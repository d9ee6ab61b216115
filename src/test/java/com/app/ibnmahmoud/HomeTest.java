/*
 * Checks the home screen's entries, the About screen and the home player bar. The logo test moves
 * the main looper's clock by hand, because the logo counts taps over a 1.5 s poll. The player test
 * first plays a khotba from the khotba list. It then calls runServices after each tap that starts
 * or stops the audio service, because Robolectric does not run services on its own.
 */
package com.app.ibnmahmoud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The home screen, About and the home player bar. */
public class HomeTest extends AppTest {

	@Test
	public void homeOpensEverySection() throws Exception {
		// No splash is needed here: the loop only checks the class each entry starts and never
		// opens it.
		Main_frame home = start(Main_frame.class);
		// entries[i] must start screens[i], so the two arrays are kept in step.
		int[] entries = {R.id.relativeLayout1, R.id.relativeLayout2, R.id.realat1, R.id.relativeLayout5,
				R.id.booklayout, R.id.imageView2, R.id.imageView8};
		Class<?>[] screens = {Nasboh.class, Fatwey.class, Hekam.class, Sound.class, ListBook.class,
				Search.class, About.class};
		for (int i = 0; i < entries.length; i++) {
			home.findViewById(entries[i]).performClick();
			// nextActivity takes each started intent off the queue, so every click is matched with
			// its own screen.
			assertEquals(screens[i].getName(), nextActivity().getComponent().getClassName());
		}
	}

	/** A section's logo: taps within one 1.5 s poll, two or more going home; the poll ends with the screen. */
	@Test
	public void sectionLogosGoHomeOnRepeatedTapsAndNotAfterTheScreenCloses() throws Exception {
		splash();
		start(Hekam.class);
		Class<?>[] screens = {Search.class, Fatwey.class, FatweySearch.class, Hekam.class, HekamSearch.class,
				Nasboh.class, NasbohSerch.class, Sound.class, SoundSearch.class};
		int[] logos = {R.id.imagesearch1, R.id.imageView20, R.id.imageView20fatwey, R.id.imageView20,
				R.id.imageView20hekam, R.id.imageView20, R.id.imageView20see, R.id.imageView20, R.id.imageViewsoundsearch};
		for (int i = 0; i < screens.length; i++) {
			// Built through the controller rather than start, so that the screen can be destroyed
			// later in the loop.
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup();
			View logo = screen.get().findViewById(logos[i]);
			for (int tap = 0; tap < 3; tap++) {
				logo.performClick();
			}
			// The three taps fall within one poll, so the last intent started must be the home
			// intent.
			Intent home = poll();
			assertTrue(screens[i].getSimpleName(), home != null && home.hasCategory(Intent.CATEGORY_HOME));
			// One tap is fewer than the two needed, and the screen is destroyed before the poll
			// runs, so nothing may be started.
			logo.performClick();
			screen.pause().stop().destroy();
			assertNull(screens[i].getSimpleName(), poll());
		}
	}

	/** Runs one poll of the logo taps and returns the last activity it started. */
	private static Intent poll() {
		// 1600 ms covers one whole 1.5 s poll on the looper's clock. The loop then drains every
		// started intent, so earlier ones do not linger into the next check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		Intent last = null;
		for (Intent started; (started = shadowOf(app()).getNextStartedActivity()) != null; ) {
			last = started;
		}
		return last;
	}

	@Test
	public void aboutSaysWhatTheAppIs() throws Exception {
		start(Main_frame.class).findViewById(R.id.imageView8).performClick();
		Activity about = follow(nextActivity());
		assertTrue(text(about.getWindow().getDecorView()).contains("فتاواه"));
	}

	private static String text(View view) {
		// Depth-first concatenation of the text of every TextView under the view, so the check
		// finds the word wherever About puts it.
		StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				all.append(text(((android.view.ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}

	@Test
	public void playerBarOpensSkipsPausesAndStops() throws Exception {
		splash();
		Sound sound = start(Sound.class);
		// Tapping row 0 starts khotba 0, so a khotba is running when home opens and the player
		// bar's opener shows.
		KhotbaTest.row(sound, 0, R.id.rlaudio).performClick();
		runServices();
		Main_frame home = start(Main_frame.class);
		View open = home.findViewById(R.id.imageView9);
		assertEquals(View.VISIBLE, open.getVisibility());
		open.performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.audioMain).getVisibility());

		// imageView13 moves to the next khotba and imageView11 back to the previous one; each goes
		// through the service, hence runServices.
		home.findViewById(R.id.imageView13).performClick();
		runServices();
		assertEquals(1, Global.khotbapos);
		assertEquals(Sound.audioTitle.get(1), ((TextView) home.findViewById(R.id.textView1)).getText().toString());
		assertTrue(AudioService.mediaPlayer.isPlaying());
		home.findViewById(R.id.imageView11).performClick();
		runServices();
		assertEquals(Sound.audioTitle.get(0), Global.KohtbaRuningName);

		// Pause and resume act on the player at once, with no runServices in between.
		home.findViewById(R.id.imageView12).performClick();
		assertFalse(AudioService.mediaPlayer.isPlaying());
		assertEquals(View.VISIBLE, home.findViewById(R.id.imageView16).getVisibility());
		home.findViewById(R.id.imageView16).performClick();
		assertTrue(AudioService.mediaPlayer.isPlaying());

		home.findViewById(R.id.imageView1).performClick();
		runServices();
		assertEquals(View.INVISIBLE, home.findViewById(R.id.audioMain).getVisibility());
		// A home screen opened after the stop offers no player bar for a khotba that is not running.
		assertEquals(View.INVISIBLE, start(Main_frame.class).findViewById(R.id.imageView9).getVisibility());
	}
}
