package com.app.ibnmahmoud;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowUiAutomation;

/**
 * What the tests share: the host's part (started activities and services, the main looper, media
 * info for Robolectric's MediaPlayer), the stand-in web service, and a reset of the app's
 * process-wide state, which Robolectric keeps between tests of one run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static final int KHOTBA_LENGTH = 75 * 60 * 1000;
	private static Process stub;
	private static int stubPort;
	private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();

	@Before
	public void resetProcess() {
		Global.IsKohtbaRuning = false;
		Global.KohtbaRuningName = "";
		Global.isplay = false;
		Global.khotbapos = -1;
		Global.khotbaPosition = 0;
		Global.positionhilight = -1;
		Global.Audio_Position = -1;
		Global.bookid = -1;
		Global.pagenumnow = -1;
		Global.searchword = null;
		Global.soundsearch = "";
		Global.searchall = "";
		Global.IsdownloadNow = false;
		Global.posdownload = -1;
		Global.IsUpdateProgressAppear = false;
		HazemAdapter1.canceldown = false;
		HazemAdapter1.isdownload = true;
		HazemAdapter1.posdownload = -1;
		HazemAdapter1.in = null;
		HazemAdapter1.rootDir = Environment.getExternalStorageDirectory();
		Checkupdate.rootDir = Environment.getExternalStorageDirectory();
		ViewPagerHazem.tasfohtoly = false;
		ViewNasboh.tasfohtoly = false;
		Sound.IsSoundPlay = false;
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
		// A phone's touch screen: windows open in touch mode.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(KHOTBA_LENGTH, 0));
	}

	@After
	public void offProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the splash, which copies the bundled databases, and returns the intent it starts. */
	static Intent splash() {
		Robolectric.buildActivity(MainActivity.class).setup();
		return nextActivity();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(app(), type));
	}

	/** Opens the activity that the last started intent names, with that intent. */
	static Activity follow(Intent intent) throws Exception {
		assertNotNull("no activity started", intent);
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drives the main looper until the condition holds (a minute at most). */
	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(what, condition.getAsBoolean());
	}

	/** The next activity the app starts, waiting up to ten seconds for one; null if none. */
	static Intent nextActivity() {
		for (int i = 0; i < 200; i++) {
			idle();
			Intent started = shadowOf(app()).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		return null;
	}

	/** For a tap that must open nothing: the app starts activities as it handles the tap. */
	static void assertNoActivity() {
		idle();
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	/** Does what Android does with the services the app stopped and started, in that order. */
	void runServices() {
		idle();
		for (Intent stopped; (stopped = shadowOf(app()).getNextStoppedService()) != null; ) {
			ServiceController<? extends Service> running = services.remove(type(stopped));
			if (running != null) {
				running.destroy();
			}
		}
		for (Intent started; (started = shadowOf(app()).getNextStartedService()) != null; ) {
			ServiceController<? extends Service> running = services.get(type(started));
			if (running == null) {
				running = Robolectric.buildService(type(started).asSubclass(Service.class), started).create();
				services.put(type(started), running);
			}
			running.startCommand(0, 1);
		}
		idle();
	}

	private static Class<?> type(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void clickDialog(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no dialog", dialog);
		dialog.getButton(button).performClick();
		idle();
	}

	static ListView list(Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	/** The row view of a list at the position, laid out as the list shows it. */
	static View row(ListView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 480, 20000);
		return list.getAdapter().getView(position, null, list);
	}

	static void clickItem(ListView list, int position) {
		list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
		idle();
	}

	/** The page a reader shows now: the one whose view tagId carries the pager's current item. */
	static View page(ViewPager pager, int tagId) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (String.valueOf(pager.getCurrentItem()).equals(String.valueOf(page.findViewById(tagId).getTag()))) {
				return page;
			}
		}
		throw new AssertionError("page " + pager.getCurrentItem() + " is not built");
	}

	static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** A finger across the view from one side to the other, as the screen delivers it. */
	static void swipe(View view, boolean toRight) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		float y = at[1] + view.getHeight() / 2f;
		float from = at[0] + view.getWidth() * (toRight ? 0.1f : 0.9f);
		float step = view.getWidth() * 0.8f / 8 * (toRight ? 1 : -1);
		long down = SystemClock.uptimeMillis();
		ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 8; i++) {
			ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, from + step * i, y, 0));
		}
		ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(down, down + 90, MotionEvent.ACTION_UP, from + step * 8, y, 0));
		// The page settles in the frames a screen draws, where a pager runs computeScroll; the host
		// draws none, so the last two are run here (one ends the scroll, the next settles the page).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		view.computeScroll();
		view.computeScroll();
		idle();
	}

	/** Starts the stand-in web service once a run and points http at it. */
	static void online() throws Exception {
		if (stub == null) {
			stub = new ProcessBuilder("java", "stubs/LibraryStub.java", "0").redirectErrorStream(true).start();
			Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
			String line = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
			stubPort = Integer.parseInt(line.substring("port ".length()));
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(stubPort));
	}
}
