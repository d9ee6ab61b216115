/*
 * Plays one audio stream per start command in a started service and keeps the Sound screen's
 * widgets and the Global playback flags in step with it. seturl stores the address in a static
 * field. onStartCommand hands that address to the MediaPlayer built in onCreate and prepares it
 * asynchronously. When preparation finishes, playback starts, the duration and highlight state are
 * published, and a Runnable reposts itself every 100 ms to copy the position to the seek bar and
 * the time labels. Pause and resume go through the static player, and onDestroy stops the ticks
 * and resets the screen and flags.
 */
package com.app.ibnmahmoud;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class AudioService extends Service {
	/**
	 * Static so that paus and playafterpaus can reach it without a service instance. It stays null
	 * until onCreate has run.
	 */
	public static MediaPlayer mediaPlayer;
	/**
	 * Both values are milliseconds held as doubles: finalTime is the duration and startTime the
	 * latest position.
	 */
	static double startTime = 0;
	static double finalTime = 0;
	private Handler myHandler = new Handler();

	static String url;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The callback is removed first so the updater stops reposting itself and no longer writes
		// to views after teardown.
		myHandler.removeCallbacks(UpdateSongTime);
		mediaPlayer.pause();
		mediaPlayer.seekTo(0);
		Sound.textView2.setText("00:00:00");
		Sound.textView1.setText("00:00:00");
		Sound.seekBar1.setProgress(0);
		// Clears each shared flag that onPrepared set. positionhilight -1 means no list item is
		// highlighted.
		Global.IsKohtbaRuning = false;
		finalTime = 0;
		startTime = 0;
		Global.KohtbaRuningName = "";
		Global.khotbaPosition = 0;
		Global.isplay = false;
		Sound.IsSoundPlay=false;
		Global.positionhilight=-1;
		Global.higligh = false;
		
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// seturl must be called before the service starts. A failing data source only prints a
		// stack trace and leaves the player as it was.
		try {
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// On preparation the listener starts playback, records the duration as the seek bar
		// maximum and highlights Audio_Position. It reads the title at Audio_Position - 1, so
		// Audio_Position counts from one against Sound.audioTitle.
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {

				mp.start();
				Sound.IsSoundPlay = true;
				Global.IsKohtbaRuning = true;
				Global.isplay = true;
				finalTime = mp.getDuration();
				Global.maxpositionkhotba = finalTime;
				startTime = mp.getCurrentPosition();
				// The first display update runs 100 ms after playback starts.
				myHandler.postDelayed(UpdateSongTime, 100);
				Sound.seekBar1.setMax((int) finalTime);
				Global.positionhilight = Global.Audio_Position;
				Global.KohtbaRuningName = Sound.audioTitle
						.get(Global.Audio_Position - 1);
				Sound.adapter.notifyDataSetChanged();

			}
		});

		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// Returning false reports the error as unhandled, so MediaPlayer then calls its
				// completion listener if one is set.
				return false;
			}
		});

		// START_STICKY asks the system to recreate the service after it is killed. onStartCommand
		// then runs again, possibly with a null intent, and reuses the static url.
		return START_STICKY;
	}

	private Runnable UpdateSongTime = new Runnable() {
		public void run() {
			// The position is an int in milliseconds, and startTime mirrors it.
			Global.khotbaPosition = mediaPlayer.getCurrentPosition();
			startTime = Global.khotbaPosition;
			

			// Shows the total length as hours:minutes:seconds, where minutes and seconds are the
			// remainders within the hour and the minute. For example, 4500000 ms shows as 01:15:00.
			Sound.textView2
					.setText(
							String.format(
									"%02d:%02d:%02d ",
									TimeUnit.MILLISECONDS.toHours((long) finalTime),
									TimeUnit.MILLISECONDS.toMinutes((long) finalTime) % 60,
									TimeUnit.MILLISECONDS.toSeconds((long) finalTime)
											- TimeUnit.MINUTES
													.toSeconds(TimeUnit.MILLISECONDS
															.toMinutes((long) finalTime)))
									);

			// Uses the same layout for the elapsed time, e.g. 65000 ms shows as 00:01:05.
			Sound.textView1
					.setText(
							String.format(
									"%02d:%02d:%02d ",
									TimeUnit.MILLISECONDS.toHours(Global.khotbaPosition),
									TimeUnit.MILLISECONDS.toMinutes(Global.khotbaPosition) % 60,
									TimeUnit.MILLISECONDS.toSeconds(Global.khotbaPosition)
											- TimeUnit.MINUTES
													.toSeconds(TimeUnit.MILLISECONDS
															.toMinutes(Global.khotbaPosition)))
									);
			Sound.seekBar1.setProgress(Global.khotbaPosition);
			// Compares the int position with the double duration, so IsSoundPlay clears only on an
			// exact match.
			if( Global.khotbaPosition==finalTime)
			Sound.IsSoundPlay=false;
			// Reposts itself until onDestroy, so the display refreshes every 100 ms.
			myHandler.postDelayed(this, 100);
		}
	};

	public static void seturl(String u) {
		url = u;

	}

	/**
	 * Needs onCreate to have built the player first; otherwise mediaPlayer is null.
	 */
	public static void playafterpaus() {
		mediaPlayer.start();
		Global.isplay = true;

	}

	public static void paus() {
		mediaPlayer.pause();
		Global.isplay = false;
	}

}
