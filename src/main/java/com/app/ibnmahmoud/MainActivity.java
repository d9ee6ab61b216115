/*
 * Splash screen that waits two seconds on a background thread, copies the bundled "FatwaDatabase"
 * and "books" assets into the app's database directory if they are not already there, and then
 * opens Checkupdate and finishes itself. Both copies run before the redirect, so the next screen
 * can open either database. The audio and download services are stopped whenever this screen stops
 * or is destroyed.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity {

	/**
	 * Database file name passed to getDatabasePath; CopyDB reads an asset with the same name.
	 */
	private static final String DATABASE_NAME = "FatwaDatabase";
	private static final String bookDATABASE_NAME = "books";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		// The delay and the file copies run off the UI thread so onCreate returns at once and the
		// layout is drawn.
		Thread checkThread = new Thread(start);
		checkThread.start();

	}

	@Override
	protected void onStop() {
		super.onStop();

		// Stopping here also runs when the splash finishes and Checkupdate takes over, so no audio
		// or download service started earlier outlives this point.
		stopService(new Intent(getApplicationContext(), AudioService.class));
		stopService(new Intent(getApplicationContext(),
				DownloadService.class));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		stopService(new Intent(getApplicationContext(), AudioService.class));
		stopService(new Intent(getApplicationContext(),
				DownloadService.class));
	
	}

	/**
	 * Runs the startup sequence in order: delay, fatwa database, books database, redirect. An
	 * exception from any step is printed and skips the steps after it.
	 */
	Runnable start = new Runnable() {
		public void run() {
			try {
				Thread.sleep(2000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {

				// checkDB and checkDB1 catch their own IO errors, so a failed copy still leads on
				// to the redirect.
				checkDB();
				checkDB1();
				whereToRedirect();
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	};

	private void whereToRedirect() {

		Intent redirectIntent = new Intent(MainActivity.this,
				Checkupdate.class);
		startActivity(redirectIntent);
		// Finishing removes the splash from the back stack, so Back from Checkupdate does not
		// return here.
		finish();
	}

	public void checkDB() {
		try {
			String packageName = this.getPackageName();
			String destPath = getDatabasePath(DATABASE_NAME).getParent();
			String fullPath = getDatabasePath(DATABASE_NAME).getPath();
			File f = new File(destPath);
			File dbf = new File(fullPath);

			// Creates the databases folder first, because FileOutputStream cannot create missing
			// parent folders.
			if (!f.exists()) {
				f.mkdirs();
				f.createNewFile();
			}

			// The asset is copied only when no file exists, so an existing database is never
			// overwritten by the bundled one.
			if (!dbf.exists()) {
				CopyDB(fullPath);
			}
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException e) {
			// A partial copy would pass for the database at every later start.
			getDatabasePath(DATABASE_NAME).delete();
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as checkDB, for the "books" database and its asset.
	 */
	public void checkDB1() {
		try {
			String packageName = this.getPackageName();
			String destPath = getDatabasePath(bookDATABASE_NAME).getParent();
			String fullPath = getDatabasePath(bookDATABASE_NAME).getPath();
			File f = new File(destPath);
			File dbf = new File(fullPath);

			if (!f.exists()) {
				f.mkdirs();
				f.createNewFile();
			}

			if (!dbf.exists()) {
				CopyDB1(fullPath);
			}
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException e) {
			// A partial copy would pass for the database at every later start.
			getDatabasePath(bookDATABASE_NAME).delete();
			e.printStackTrace();
		}

	}

	/**
	 * Streams the asset into path in 1024-byte chunks. A read or write failure goes to the caller,
	 * which deletes the output written so far.
	 */
	public void CopyDB(String path) throws IOException {

		OutputStream myOutput = new FileOutputStream(path);
		byte[] buffer = new byte[1024];
		int length;
		InputStream myInput = getAssets().open("FatwaDatabase");
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
			myOutput.flush();
		}
		myInput.close();
		myOutput.flush();
		myOutput.close();
	}

	/**
	 * Same streaming copy as CopyDB, reading the "books" asset instead.
	 */
	public void CopyDB1(String path) throws IOException {

		OutputStream myOutput = new FileOutputStream(path);
		byte[] buffer = new byte[1024];
		int length;
		InputStream myInput = getAssets().open("books");
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
			myOutput.flush();
		}
		myInput.close();
		myOutput.flush();
		myOutput.close();
	}

}
