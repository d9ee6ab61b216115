package com.app.ibnmahmoud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host run: does what Android does to start the app. It starts MainActivity from the launcher
 * intent, then each activity the app starts, driving the main looper, until the app starts no
 * more, and prints what the screen shows. With -Dapp.activity=Name it then starts that activity
 * by explicit intent, as `am start` would, and follows it the same way. It plays the host's part
 * only (media info for Robolectric's MediaPlayer, the started activities, the looper).
 * Not a test: start.sh runs it (mvn test -Dtest=AppHost).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	@Test
	public void run() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
		Activity shown = follow(launcher);
		String name = System.getProperty("app.activity", "");
		if (!name.isEmpty()) {
			shown = follow(new Intent().setClassName(RuntimeEnvironment.getApplication(),
					"com.app.ibnmahmoud." + name));
		}
		print(shown);
	}

	/** Starts the intent, then every activity the app starts after it; returns the last one. */
	private static Activity follow(Intent intent) throws Exception {
		Activity activity = null;
		while (intent != null) {
			System.out.println("start " + intent.getComponent().getShortClassName());
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.create();
			activity = controller.get();
			// As on Android, an activity that finishes in onCreate is not shown.
			if (!activity.isFinishing()) {
				controller.start().postCreate(null).resume().visible();
			}
			intent = next(activity);
		}
		return activity;
	}

	/**
	 * Drives the main looper until the app starts another activity: for five seconds, and for as
	 * long as the home screen's update progress dialog shows (a minute at most).
	 */
	private static Intent next(Activity activity) throws InterruptedException {
		if (Global.IsUpdateProgressAppear) {
			System.out.println("  progress dialog: " + Global.TextInprogress);
		}
		for (int i = 0; i < 50 || Global.IsUpdateProgressAppear && i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (started == null) {
				started = shadowOf(activity).getNextStartedActivity();
			}
			if (started != null) {
				return started;
			}
			Thread.sleep(100);
		}
		return null;
	}

	private static void print(Activity activity) {
		System.out.println("screen " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), activity);
	}

	private static void print(View view, Activity activity) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  text  " + ((TextView) view).getText());
		}
		if (view.hasOnClickListeners() && view.getId() != View.NO_ID) {
			System.out.println("  entry " + activity.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), activity);
			}
		}
	}
}
