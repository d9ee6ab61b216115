/*
 * Runs the audio lecture screen. onCreate loads every row of the audioDB table into three static
 * lists that share the same indexes, hands them to HazemAdapter1 for the list view, and wires
 * player buttons that act directly on AudioService's static mediaPlayer and time fields. When the
 * screen is started with an "arg2" extra, it stops AudioService, records the chosen position in
 * Global, picks a local or remote source and restarts the service through Song. Playback state is
 * shared through Global and static views, and changeStatusOfPausAndPlay swaps the pause and play
 * buttons. A repeating runnable turns taps on one image into navigation.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class Sound extends Activity {
	static TextView textView1;
	static TextView textView2;
	static TextView textView3;
	static ImageButton imageButton3;
	static ImageButton imageButton4;
	ImageView imageView2;
	/**
	 * Used only for the first post of UpdateClick, 100 ms after onCreate; after that the runnable
	 * reposts itself on myHandler.
	 */
	private static Handler myHandler1 = new Handler();
	/**
	 * Taps on imgvi since the last UpdateClick run; it is reset to 0 only when a navigation is
	 * triggered.
	 */
	int numberOfclick = 0;
	SQLiteDatabase db;
	private ListView list;
	/**
	 * RetriveAllData fills these three lists together, so index i in each describes the same
	 * database row. They are static, so the adapter and later instances see the same contents.
	 */
	static ArrayList<String> audioID = new ArrayList<String>();;
	static ArrayList<String> audioTitle = new ArrayList<String>();;
	static ArrayList<String> audioFileName = new ArrayList<String>();;
	public static HazemAdapter1 adapter;
	String url = "";
	long lenghtOfFile;
	static ImageButton playButton;
	static ImageButton pauseButton;
	static SeekBar seekBar1;
	private Handler myHandler = new Handler();
	/**
	 * Step sizes in milliseconds, the same unit as AudioService.startTime and the value passed to
	 * seekTo.
	 */
	private int forwardTime = 5000;
	private int backwardTime = 5000;
	/**
	 * Gates the play, forward and backward buttons; while false they only show a toast. No code in
	 * this class sets it.
	 */
	static boolean IsSoundPlay = false;
	public final static String MyPREFERENCES = "MyPrefs";
	public final static String alertdialogapperance = "alertdialogapperance";
	SharedPreferences sharedpreferences;
	public String fileName = "codeofaninja.jpg";
	File rootDir = Environment.getExternalStorageDirectory();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sound);
		TextView textView100=(TextView) findViewById(R.id.textView100);
		Typeface font = Typeface.createFromAsset(
                getBaseContext().getAssets(),
                "font/Uthmana.otf");
		textView100.setTypeface(font);
		ImageView imgvi = (ImageView) findViewById(R.id.imageView20);
		ImageView close = (ImageView) findViewById(R.id.imageView1000);
		ImageView home = (ImageView) findViewById(R.id.imageView100011);
		myHandler1.postDelayed(UpdateClick, 100);
		playButton = (ImageButton) findViewById(R.id.imageButton1);
		pauseButton = (ImageButton) findViewById(R.id.imageButton2);
		imageButton4 = (ImageButton) findViewById(R.id.imageButton4);
		imageButton3 = (ImageButton) findViewById(R.id.imageButton3);
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		imageView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent redirectIntent = new Intent(Sound.this, SoundSearch.class);
				startActivity(redirectIntent);
			}
		});
		textView2 = (TextView) findViewById(R.id.textView2);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView3.setGravity(Gravity.CENTER);
		seekBar1 = (SeekBar) findViewById(R.id.seekBar1);
		// Range and progress come from Global, so reopening the screen shows where the running
		// lecture has reached.
		seekBar1.setMax((int) Global.maxpositionkhotba);
		seekBar1.setProgress(Global.khotbaPosition);
		if (Global.KohtbaRuningName.length() == 0) {
			textView3.setText("");
		} else {
			textView3.setText("أنت الان تستمع إلى " + Global.KohtbaRuningName);
			seekBar1.setProgress(Global.khotbaPosition);
		}

		seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onProgressChanged(SeekBar arg0, int arg1,
					boolean arg2) {
				// Seeks only for user drags in touch mode, so progress set from code does not feed
				// back into mediaPlayer.
				if (arg2 == true && arg0.isInTouchMode() == true) {
					AudioService.mediaPlayer.seekTo(arg1);
				}
			}
		});
		imageButton4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (IsSoundPlay == true) {
					int temp = (int) AudioService.startTime;

					// The jump is refused unless the result stays above zero. For example,
					// startTime 3000 gives 3000 - 5000 = -2000, so the toast is shown and the
					// position is unchanged.
					if ((temp - backwardTime) > 0) {
						AudioService.startTime = AudioService.startTime
								- backwardTime;
						AudioService.mediaPlayer
								.seekTo((int) AudioService.startTime);
					} else {
						Toast.makeText(getApplicationContext(),
								"Cannot jump backward 5 seconds",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					int duration = Toast.LENGTH_LONG;
					Toast toast = Toast.makeText(getApplicationContext(),
							"يجب عليك الضغط علي الخطبة لتشغيلها", duration);
					toast.show();
				}

			}
		});
		imageButton3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (IsSoundPlay == true) {
					int temp = (int) AudioService.startTime;
					// Unlike backward, landing exactly on finalTime is allowed. For example,
					// startTime 55000 with finalTime 60000 gives 60000, which is accepted.
					if ((temp + forwardTime) <= AudioService.finalTime) {
						AudioService.startTime = AudioService.startTime
								+ forwardTime;

						AudioService.mediaPlayer
								.seekTo((int) AudioService.startTime);
					} else {
						Toast.makeText(getApplicationContext(),
								"Cannot jump forward 5 seconds",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					int duration = Toast.LENGTH_LONG;
					Toast toast = Toast.makeText(getApplicationContext(),
							"يجب عليك الضغط علي الخطبة لتشغيلها", duration);
					toast.show();
				}

			}
		});
		pauseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Pause is not gated by IsSoundPlay, so it always calls paus and shows the play
				// button.
				AudioService.paus();
				changeStatusOfPausAndPlay(false);

			}
		});
		playButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (IsSoundPlay) {
					AudioService.playafterpaus();
					changeStatusOfPausAndPlay(true);
				} else {
					int duration = Toast.LENGTH_LONG;

					Toast toast = Toast.makeText(getApplicationContext(),
							"يجب عليك الضغط علي الخطبة لتشغيلها", duration);
					toast.show();
				}

			}
		});
		// This block sets the same two buttons as the Global.isplay block below, which runs
		// second. The final visibility therefore follows Global.isplay alone.
		if (Global.IsKohtbaRuning) {
			pauseButton.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.INVISIBLE);
		} else {
			pauseButton.setVisibility(View.INVISIBLE);
			playButton.setVisibility(View.VISIBLE);
		}

		if (Global.isplay) {
			pauseButton.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.INVISIBLE);
		} else {
			pauseButton.setVisibility(View.INVISIBLE);
			playButton.setVisibility(View.VISIBLE);
		}

		// one-time help dialog, remembered in shared preferences
		TextView title = new TextView(this);

		title.setText(Html.fromHtml("<center> <b>رسالة لمرة واحدة   <br>  طريقة استخدام قسم الصوتيات</b> <br> </center> " +
				".للاستماع إلى المحاضرات الصوتية ، قم بالضغط على  اسم المحاضرة ليتم الاتصال بالانترنت" +
				" وظهور المشغل الصوتي أسفل الصفحة. لتحميل المحاضرة إلى جهازك ، اضغط على أيقونة التحميل " +
				". إن كانت المحاضرة محفوظة على جهازك ، يمكنك حذفها من أيقونة سلة المهملات " +
				". لمشاركة المحاضرة مع أصدقائك ، اضغط على أيقونة المشاركة على يمين اسم المحاضرة" ));
		title.setPadding(10, 10, 10, 10);
		title.setGravity(Gravity.CENTER);
		title.setTextSize(15);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setView(title);

		alertDialogBuilder.setPositiveButton(R.string.yes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});

		sharedpreferences = getSharedPreferences(MyPREFERENCES,
				Context.MODE_PRIVATE);
		// Only the presence of the key matters, not its value. The dialog is shown once per
		// install, or again after the preferences are cleared.
		if (!sharedpreferences.contains(alertdialogapperance)) {
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putString(alertdialogapperance, "yes");
			// commit writes synchronously, so the key is saved before the rest of onCreate runs.
			editor.commit();
		}
		list = (ListView) findViewById(R.id.listView1);
		imgvi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Counts taps only; UpdateClick decides the action when it next runs.
				numberOfclick++;
			}
		});
		db = this.openOrCreateDatabase("FatwaDatabase", Context.MODE_PRIVATE, null);
		// This must follow the openOrCreateDatabase call, because it queries db, and it must
		// precede the adapter so the lists are filled.
		RetriveAllData();
		adapter = new HazemAdapter1(Sound.this, audioTitle, audioID,
				audioFileName);
		list.setAdapter(adapter);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// The service is stopped first so that Song starts it again with the new url.
			stopService(new Intent(getApplicationContext(), AudioService.class));
			// The extra is a 1-based position: Global stores pos, while the lists are read at pos
			// - 1. A non-numeric string would make parseInt throw.
			int pos = Integer.parseInt(b.getString("arg2"));
			Global.isSound1 = pos;
			Global.Audio_Position = pos;
			Global.positionhilight = pos;
			// Builds the local name from the three characters starting at the last "cd" plus the
			// text after the last "/". For example, "audio/cd1/lec.mp3" gives "cd1" + "lec.mp3" =
			// "cd1lec.mp3".
			fileName = audioFileName.get(pos - 1).substring(
					audioFileName.get(pos - 1).lastIndexOf("cd"),
					audioFileName.get(pos - 1).lastIndexOf("cd") + 3)
					+ audioFileName.get(pos - 1).substring(
							audioFileName.get(pos - 1).lastIndexOf("/") + 1);
			// checkIsKhotbaDownload returns true when no file exists at the path. In that case the
			// stored audioFileName entry is played; otherwise the file under IbnMahmoud on
			// external storage is played.
			if (this.checkIsKhotbaDownload(rootDir + "/IbnMahmoud/" + fileName)) {
					
					Global.khotbapos = pos-1;
					Global.KohtbaRuningName = audioTitle.get(pos-1);
					textView3.setText("أنت الان تستمع إلى "
							+ Global.KohtbaRuningName);
					AudioService.seturl(audioFileName.get(pos-1) + "");
					Song(); // تعريف الميديا بلير
					changeStatusOfPausAndPlay(true);
			} 
			
			else {
				Global.khotbapos = pos-1;
				Global.KohtbaRuningName = audioTitle.get(pos-1);
				textView3.setText("أنت الان تستمع إلى "
						+ Global.KohtbaRuningName);
				 AudioService.seturl(rootDir + "/IbnMahmoud/" + fileName); // url
																		// is
																		// our
																		// audio
																		// url

				Song(); // تعريف الميديا بلير
				changeStatusOfPausAndPlay(true);
			}

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Global.IsdownloadNow = false;
		// UpdateClick was posted first on myHandler1 and later on myHandler, so both handlers must
		// drop it to stop the repeating loop.
		myHandler1.removeCallbacks(UpdateClick);
		myHandler.removeCallbacks(UpdateClick);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Global.IsdownloadNow = false;
	}

	/**
	 * Clears the lists before the query, so calling it again replaces the contents instead of
	 * appending. Every row appends one value to each of the three lists, which keeps their indexes
	 * aligned.
	 */
	public void RetriveAllData() {
		audioID.clear();
		audioTitle.clear();
		audioFileName.clear();
		Cursor c = db.rawQuery("select * from audioDB", null);
		c.moveToFirst();
		do {
			audioID.add(c.getString(c.getColumnIndex("audioID")));
			audioTitle.add(c.getString(c.getColumnIndex("audioTitle")));
			audioFileName.add(c.getString(c.getColumnIndex("audioFileName")));
		} while (c.moveToNext());
		c.close();
	}

	/**
	 * Returns the isPlaying column, as a string, of the first row whose audioID matches.
	 */
	public String getAudioSize(int audioID) {

		Cursor cursor = db.query("audioDB", new String[] { "isPlaying" },
				"audioID" + "=?", new String[] { String.valueOf(audioID) },
				null, null, null, null);
		cursor.moveToFirst();
		return cursor.getString(0);
	}

	public void Song() {

		// start the audio service, which plays the current url
		startService(new Intent(getApplicationContext(), AudioService.class));

	}

	/**
	 * Clicks on imgvi are counted and checked every 1500 ms. One click in a window opens
	 * Main_frame, and two or more go to the launcher home screen.
	 */
	private Runnable UpdateClick = new Runnable() {
		@Override
		public void run() {
			if (numberOfclick == 1) {
				numberOfclick = 0;
				Intent redirectIntent = new Intent(Sound.this, Main_frame.class);
				startActivity(redirectIntent);

			}

			else if (numberOfclick >= 2) {
				numberOfclick = 0;

				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			}
			// Reposts itself until onDestroy removes it.
			myHandler.postDelayed(this, 1500);
		}
	};

	/**
	 * true shows pause and hides play; false does the reverse. It touches only the static button
	 * fields, so onCreate must have assigned them first.
	 */
	public static void changeStatusOfPausAndPlay(boolean b) {
		if (b) {
			pauseButton.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.INVISIBLE);
		} else {
			pauseButton.setVisibility(View.INVISIBLE);
			playButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reads the url field rather than the arguments passed to execute, and stores the reported
	 * content length in lenghtOfFile. HttpURLConnection reports -1 when the length is unknown.
	 * Exceptions are logged and leave the previous value in place.
	 */
	class DownloadFileAsync extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... aurl) {
			try {
				URL u = new URL(url);
				HttpURLConnection c = (HttpURLConnection) u.openConnection();
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				c.connect();
				lenghtOfFile = c.getContentLength();
			} catch (Exception e) {
				Log.d("", "" + e.getMessage());
			}

			return null;

		}

		@Override
		protected void onPostExecute(String unused) {
			Log.d("lenghtOfFile", "" + lenghtOfFile);
		}
	}

	/**
	 * Returns true only when there is an active network and it reports a connection.
	 */
	public static boolean CheckInternet(Context contx) {

		ConnectivityManager connMgr = (ConnectivityManager) contx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {// connected to
																// the
																// internet
			return true;
		}

		return false;

	}

	/**
	 * Returns true when no file exists at the path and false when one does.
	 */
	public boolean checkIsKhotbaDownload(String path) {
		File pa = new File(path);
		return (!pa.exists());
	}
}
