package com.app.ibnmahmoud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

/** Jobs 4-6: the home screen, About and the home player bar. */
public class HomeTest extends AppTest {

	@Test
	public void homeOpensEverySection() throws Exception {
		Main_frame home = start(Main_frame.class);
		int[] entries = {R.id.relativeLayout1, R.id.relativeLayout2, R.id.realat1, R.id.relativeLayout5,
				R.id.booklayout, R.id.imageView2, R.id.imageView8};
		Class<?>[] screens = {Nasboh.class, Fatwey.class, Hekam.class, Sound.class, ListBook.class,
				Search.class, About.class};
		for (int i = 0; i < entries.length; i++) {
			home.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), nextActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aboutSaysWhatTheAppIs() throws Exception {
		start(Main_frame.class).findViewById(R.id.imageView8).performClick();
		Activity about = follow(nextActivity());
		assertTrue(text(about.getWindow().getDecorView()).contains("فتاواه"));
	}

	private static String text(View view) {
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
		KhotbaTest.row(sound, 0, R.id.rlaudio).performClick();
		runServices();
		Main_frame home = start(Main_frame.class);
		View open = home.findViewById(R.id.imageView9);
		assertEquals(View.VISIBLE, open.getVisibility());
		open.performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.audioMain).getVisibility());

		home.findViewById(R.id.imageView13).performClick();
		runServices();
		assertEquals(1, Global.khotbapos);
		assertEquals(Sound.audioTitle.get(1), ((TextView) home.findViewById(R.id.textView1)).getText().toString());
		assertTrue(AudioService.mediaPlayer.isPlaying());
		home.findViewById(R.id.imageView11).performClick();
		runServices();
		assertEquals(Sound.audioTitle.get(0), Global.KohtbaRuningName);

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
