/*
 * Home screen that links to the app's other sections and also acts as a mini audio player over the
 * list of sermons held by HazemAdapter1. Playback state lives in static fields of Global,
 * AudioService and Sound, so this screen, Sound and AudioService all read and change the same
 * current index (Global.khotbapos), play flag and highlight position. The previous and next
 * buttons move that index, build a local file name from the item's address, and either play the
 * file under IbnMahmoud on external storage or, when no local file exists and the device is
 * online, stream the address itself. The remaining views only start other activities.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class Main_frame extends Activity {
	RelativeLayout r10, audioMain;
	TextView textView1, textView3, t666, textView7, textView6, textView100;
	ImageView imageView1, imageView2, imageView11, imageView12, imageView13,
			imageView9, imageView16, imv,imageView10;
	/**
	 * Static so code outside this activity can reach the update progress dialog once
	 * onCreateDialog has built it.
	 */
	public static ProgressDialog pDialog;
	public static final int progress_bar_type = 0;
	String fileName;
	/**
	 * Root for local audio files; each one is looked up under rootDir + "/IbnMahmoud/".
	 */
	File rootDir = Environment.getExternalStorageDirectory();

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Leaving the home screen ends playback and any download, whichever screen started them.
		stopService(new Intent(getApplicationContext(), AudioService.class));
		stopService(new Intent(getApplicationContext(),
				DownloadService.class));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_frame);


		
		// When Global marks an update as in progress, the progress dialog is shown again on every
		// new start of this screen.
		if (Global.IsUpdateProgressAppear == true) {
			showDialog(progress_bar_type);
		}
		RelativeLayout r1 = (RelativeLayout) findViewById(R.id.relativeLayout1);
		RelativeLayout r2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
		RelativeLayout realat1 = (RelativeLayout) findViewById(R.id.realat1);
		RelativeLayout r5 = (RelativeLayout) findViewById(R.id.relativeLayout5);
		textView1 = (TextView) findViewById(R.id.textView1);

		textView100 = (TextView) findViewById(R.id.textView100);
		textView3 = (TextView) findViewById(R.id.textView3);
		t666 = (TextView) findViewById(R.id.t666);
		textView7 = (TextView) findViewById(R.id.textView7);
		textView6 = (TextView) findViewById(R.id.textView6);
		Typeface font = Typeface.createFromAsset(getBaseContext().getAssets(),
				"font/Uthmana.otf");
		textView100.setTypeface(font);
		textView3.setTypeface(font);
		t666.setTypeface(font);
		textView7.setTypeface(font);
		textView6.setTypeface(font);
		textView1.setTypeface(font);
		// The "" + prefix turns a null name into the text "null" instead of throwing.
		textView1.setText("" + Global.KohtbaRuningName);
		audioMain = (RelativeLayout) findViewById(R.id.audioMain);
		audioMain.setVisibility(RelativeLayout.INVISIBLE);
		imv = (ImageView) findViewById(R.id.imageView8);

		imageView9 = (ImageView) findViewById(R.id.imageView9);

		// The button that opens the player panel appears only while a sermon is marked as running.
		if (Global.IsKohtbaRuning) {
			imageView9.setVisibility(RelativeLayout.VISIBLE);
		}
		else

			imageView9.setVisibility(RelativeLayout.INVISIBLE);

		imageView10 = (ImageView) findViewById(R.id.imageView10);
		imageView10.setVisibility(RelativeLayout.INVISIBLE);
		// imageView9 and imageView10 swap roles: one opens the audio panel and hides the About
		// icon, the other closes it and brings the icon back.
		imageView9.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				imageView10.setVisibility(RelativeLayout.VISIBLE);
				imageView9.setVisibility(RelativeLayout.INVISIBLE);
				imv.setVisibility(RelativeLayout.INVISIBLE);
				audioMain.setVisibility(RelativeLayout.VISIBLE);

			}
		});
		imageView10.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				imageView10.setVisibility(RelativeLayout.INVISIBLE);
				imageView9.setVisibility(RelativeLayout.VISIBLE);
				imv.setVisibility(RelativeLayout.VISIBLE);
			
				audioMain.setVisibility(RelativeLayout.INVISIBLE);

			}
		});

		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView11 = (ImageView) findViewById(R.id.imageView11);

		imageView16 = (ImageView) findViewById(R.id.imageView16);
		imageView16.setVisibility(RelativeLayout.INVISIBLE);
		imageView12 = (ImageView) findViewById(R.id.imageView12);

		imageView13 = (ImageView) findViewById(R.id.imageView13);

		// Shows pause (imageView12) while playing and play (imageView16) otherwise, so the toggle
		// matches the state left by the last screen.
		if (Global.isplay) {
			imageView12.setVisibility(RelativeLayout.VISIBLE);
			imageView16.setVisibility(RelativeLayout.INVISIBLE);
		} else {
			imageView16.setVisibility(RelativeLayout.VISIBLE);
			imageView12.setVisibility(RelativeLayout.INVISIBLE);
		}

		// Stop button: ends the service and resets every shared playback field to its idle value,
		// with highlight -1 meaning no row. It writes to Sound's static text views, so these must
		// have been set before this runs.
		imageView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				stopService(new Intent(getApplicationContext(),
						AudioService.class));
				audioMain.setVisibility(RelativeLayout.INVISIBLE);
				imageView10.setVisibility(RelativeLayout.INVISIBLE);
				imageView9.setVisibility(RelativeLayout.INVISIBLE);
				Sound.textView3.setText("");
				Global.IsKohtbaRuning = false;
				Global.isplay = false;
				imv.setVisibility(RelativeLayout.VISIBLE);
				Sound.textView2.setText("00:00:00");
				Sound.textView1.setText("00:00:00");
				AudioService.finalTime = 0;
				AudioService.startTime = 0;
				Global.khotbaPosition = 0;
				Global.positionhilight = -1;
				Global.higligh = false;
			}
		});

		imageView11.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The index is decremented before the check, so from 0 the first branch is skipped
				// and the else branch restores 0.
				Global.khotbapos--;
				if (Global.khotbapos >= 0) {
					stopService(new Intent(getApplicationContext(),
							AudioService.class));

					if (Global.khotbapos < 74) 
					{
						// Local name is the three characters starting at the last "cd" plus
						// everything after the last "/". For the address a/cd4/x.mp3 this gives
						// "cd4" + "x.mp3" = "cd4x.mp3".
						fileName = HazemAdapter1
								.getAudioFileName()
								.get(Global.khotbapos)
								.substring(
										HazemAdapter1.getAudioFileName()
												.get(Global.khotbapos)
												.lastIndexOf("cd"),

										HazemAdapter1.getAudioFileName()
												.get(Global.khotbapos)
												.lastIndexOf("cd")+ 3)
								+ HazemAdapter1
										.getAudioFileName()
										.get(Global.khotbapos)
										.substring(
												HazemAdapter1
														.getAudioFileName()
														.get(
																Global.khotbapos)
														.lastIndexOf("/") + 1);

					}

					else {
						// Reached only when the index is still 74 or more after the decrement; it
						// moves to index 72 and sets the shared positions to 71.
						Global.khotbapos = 72;

						Global.isSound1 = 71;
						Global.Audio_Position = 71;
						Global.positionhilight = 71;
						fileName = HazemAdapter1
								.getAudioFileName()
								.get(Global.khotbapos)
								.substring(
										HazemAdapter1.getAudioFileName()
												.get(Global.khotbapos)
												.lastIndexOf("cd"),

										HazemAdapter1.getAudioFileName()
												.get(Global.khotbapos)
												.lastIndexOf("cd")+ 3)
								+ HazemAdapter1
										.getAudioFileName()
										.get(Global.khotbapos)
										.substring(
												HazemAdapter1
														.getAudioFileName()
														.get(Global.khotbapos)
														.lastIndexOf("/") + 1);

					}
					// True means no local file exists, so the sermon is streamed from its address,
					// which needs a connection.
					if (checkIsKhotbaDownload(rootDir + "/IbnMahmoud/"
							+ fileName)) {
						if (Sound.CheckInternet(getApplicationContext())) {
							Global.KohtbaRuningName = HazemAdapter1.getData()
									.get(Global.khotbapos);

							
							
							AudioService
									.seturl(""
											+ HazemAdapter1.getAudioFileName()
													.get(Global.khotbapos));
							
							startService(new Intent(getApplicationContext(),
									AudioService.class));
							// The shared positions are stored one past the zero-based index, for
							// example index 5 gives position 6.
							Global.isSound1 = Global.khotbapos + 1;
							Global.Audio_Position = Global.khotbapos + 1;
							Global.positionhilight = Global.khotbapos + 1;
							Global.isplay = true;
							Sound.textView3
									.setText("أنت الان تستمع إلى "+Global.KohtbaRuningName);

							textView1.setText(""+Global.KohtbaRuningName);
							Sound.changeStatusOfPausAndPlay(true);
						} else {
							// Offline with no local copy: nothing plays, a toast asks for a
							// connection, and the highlight is cleared. The index stays
							// decremented.
							Toast.makeText(getApplicationContext(),
									"يجب عليك الاتصال بالانترنت", Toast.LENGTH_LONG)
									.show();
							Global.positionhilight = -1;
						}
					} else {
						// A local copy exists, so the file path is played without checking the
						// connection.
						Global.KohtbaRuningName = HazemAdapter1.getData().get(
								Global.khotbapos);
						AudioService.seturl(rootDir + "/IbnMahmoud/"
								+ fileName);
						startService(new Intent(getApplicationContext(),
								AudioService.class));
					
						Sound.changeStatusOfPausAndPlay(true);

						Global.isSound1 = Global.khotbapos + 1;
						Global.Audio_Position = Global.khotbapos + 1;
						Global.positionhilight = Global.khotbapos + 1;
						Global.isplay = true;
						Sound.textView3.setText("أنت الان تستمع إلى "+Global.KohtbaRuningName);
						textView1.setText(""+Global.KohtbaRuningName);

					}

				} else {
					// Stepping back before the first item plays nothing; the index is set back to
					// 0 and the shared positions to 1.
					Toast.makeText(getApplicationContext(),
							"انت الان تستمع الي اول خطبة", Toast.LENGTH_LONG)
							.show();
					Global.khotbapos = 0;
					Global.positionhilight = 1;
					Global.isSound1 = 1;
					Global.Audio_Position = 1;
					Global.positionhilight = 1;
				}

			}
		});

		// Resume and pause swap the two buttons and call static AudioService methods on the player
		// already running, without restarting the service.
		imageView16.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				imageView16.setVisibility(RelativeLayout.INVISIBLE);
				imageView12.setVisibility(RelativeLayout.VISIBLE);

				AudioService.playafterpaus();
			}
		});
		imageView12.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				imageView16.setVisibility(RelativeLayout.VISIBLE);
				imageView12.setVisibility(RelativeLayout.INVISIBLE);
				AudioService.paus();
			}
		});
		// Next button: the same lookup and playback steps as previous, with the index incremented
		// and the valid range taken as 0 to 73.
		imageView13.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Global.khotbapos++;
				if (Global.khotbapos < 74) {
					stopService(new Intent(getApplicationContext(),
							AudioService.class));
					// Before the increment the index may be -2 or lower. In that case it jumps to
					// index 1.
					if (Global.khotbapos >= 0) 
					{
						fileName = HazemAdapter1
								.getAudioFileName()
								.get(Global.khotbapos)
								.substring(
										HazemAdapter1.getAudioFileName()
												.get(Global.khotbapos)
												.lastIndexOf("cd"),

										HazemAdapter1.getAudioFileName()
												.get(Global.khotbapos)
												.lastIndexOf("cd") + 3)
								+ HazemAdapter1
										.getAudioFileName()
										.get(Global.khotbapos)
										.substring(
												HazemAdapter1
														.getAudioFileName()
														.get(Global.khotbapos)
														.lastIndexOf("/") + 1);

					} else
					{
						Global.khotbapos = 1;
						fileName = HazemAdapter1
								.getAudioFileName()
								.get(Global.khotbapos)
								.substring(
										HazemAdapter1.getAudioFileName()
												.get(Global.khotbapos)
												.lastIndexOf("cd"),

										HazemAdapter1.getAudioFileName()
												.get(Global.khotbapos)
												.lastIndexOf("cd")+ 3)
								+ HazemAdapter1
										.getAudioFileName()
										.get(Global.khotbapos)
										.substring(
												HazemAdapter1
														.getAudioFileName()
														.get(Global.khotbapos)
														.lastIndexOf("/") + 1);

					}

					if (checkIsKhotbaDownload(rootDir + "/IbnMahmoud/"
							+ fileName)) {
						if (Sound.CheckInternet(getApplicationContext())) {
							Global.KohtbaRuningName = HazemAdapter1.getData()
									.get(Global.khotbapos);
							Sound.textView3
									.setText("أنت الان تستمع إلى "+Global.KohtbaRuningName);

							AudioService
									.seturl(""
											+ HazemAdapter1.getAudioFileName()
													.get(Global.khotbapos));
							startService(new Intent(getApplicationContext(),
									AudioService.class));
							Global.isSound1 = Global.khotbapos + 1;
							Global.Audio_Position = Global.khotbapos + 1;
							Global.positionhilight = Global.khotbapos + 1;
							
							Global.isplay = true;
							Sound.textView3.setText("أنت الان تستمع إلى "+Global.KohtbaRuningName);
							textView1.setText(""+Global.KohtbaRuningName);

							Sound.changeStatusOfPausAndPlay(true);
						} else {
							// Unlike the previous button, the offline branch here leaves the
							// highlight unchanged.
							Toast.makeText(getApplicationContext(),
									"يجب عليك الاتصال بالانترنت",
									Toast.LENGTH_LONG).show();

						}
					} else
					{
						Global.KohtbaRuningName = HazemAdapter1.getData().get(
								Global.khotbapos);
						Sound.textView3
								.setText("أنت الان تستمع إلى "+Global.KohtbaRuningName);
				
						AudioService.seturl(rootDir + "/IbnMahmoud/"
								+ fileName);
						startService(new Intent(getApplicationContext(),
								AudioService.class));
						Sound.changeStatusOfPausAndPlay(true);

						Global.isSound1 = Global.khotbapos + 1;
						Global.Audio_Position = Global.khotbapos + 1;
						Global.positionhilight = Global.khotbapos + 1;
						Global.isplay = true;
						textView1.setText(""+Global.KohtbaRuningName);
						Sound.textView3.setText("أنت الان تستمع إلى "+Global.KohtbaRuningName);

					}

				} else 
				{

					// Going past the last item plays nothing. The index is held at 73, and the
					// shared positions at 74.
					Toast.makeText(getApplicationContext(),
							"انت الان تستمع الي اخر خطبة", Toast.LENGTH_LONG)
							.show();
					Global.positionhilight = 74;
					Global.khotbapos = 73;
					Global.isSound1 = 74;
					Global.Audio_Position = 74;
				}

			}
		});
		r10 = (RelativeLayout) findViewById(R.id.booklayout);
		// The remaining listeners each start one section screen and leave this activity on the
		// back stack.
		r1.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Intent redirectIntent = new Intent(Main_frame.this,
						Nasboh.class);
				startActivity(redirectIntent);

			}
		});
		r2.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Intent redirectIntent = new Intent(Main_frame.this,
						Fatwey.class);
				startActivity(redirectIntent);

			}
		});
		realat1.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent redirectIntent = new Intent(Main_frame.this, Hekam.class);
				startActivity(redirectIntent);

			}
		});
		r5.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent redirectIntent = new Intent(Main_frame.this, Sound.class);
				startActivity(redirectIntent);

			}
		});
		imv.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				Intent redirectIntent = new Intent(Main_frame.this,
						About.class);
				startActivity(redirectIntent);
			}
		});
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		imageView2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent redirectIntent = new Intent(Main_frame.this,
						Search.class);
				startActivity(redirectIntent);
			}
		});
		r10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent redirectIntent = new Intent(Main_frame.this,
						ListBook.class);
				startActivity(redirectIntent);
			}
		});
	}

	/**
	 * Showing Dialog
	 * */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds the horizontal progress dialog on a 0 to 100 scale with the message from Global
		// and stores it in pDialog. Any other id gets no dialog.
		switch (id) {
		case progress_bar_type:
			pDialog = new ProgressDialog(this);
			pDialog.setMessage(Global.TextInprogress);
			pDialog.setIndeterminate(false);
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.setCancelable(true);
			pDialog.show();
			return pDialog;
		default:
			return null;
		}
	}

	/**
	 * Returns true when no file exists at path, that is when the sermon has not been saved
	 * locally, and false when it has.
	 */
	public boolean checkIsKhotbaDownload(String path) {
		File pa = new File(path);
		boolean exists = pa.exists();
		return (!exists);
	}

}
