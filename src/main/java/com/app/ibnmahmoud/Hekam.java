/*
 * Builds one flat list of titles from two books stored in the local "books" database and shows it
 * with HazemAdapter4; tapping a row opens ViewHekam with the row's position. getBookInformation
 * fills the shared Global.title and Global.content lists, and onCreate copies them into this
 * class's static lists after each call, because the next call clears them. A repeating handler
 * task turns taps on the home icon into navigation, and a search icon opens HekamSearch. When the
 * screen is started with extras, their id and word are passed straight on to ViewHekam.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Hekam extends Activity {
	/**
	 * Static, so the lists outlive an instance; onCreate clears them first so a new screen does
	 * not append to the old entries.
	 */
	static ArrayList<String> hekamTitle = new ArrayList<String>();
	static ArrayList<String> hekamDetails = new ArrayList<String>();
	/**
	 * Each id is the entry's position in the combined list as a string, continuing across both
	 * books.
	 */
	static ArrayList<String> hekamID = new ArrayList<String>();
	TextView textView100;
	SQLiteDatabase db;
	private ListView list;
	ImageView imageView2;
	int numberOfclick = 0;
	private HazemAdapter4 adapter;
	private static Handler myHandler = new Handler();
	// Polls the tap count on the home icon: one tap opens the main screen, two taps go to the launcher
	private Runnable UpdateClick = new Runnable() {

		public void run() {

			if (numberOfclick == 1) {
				numberOfclick = 0;
				Intent redirectIntent = new Intent(Hekam.this, Main_frame.class);
				startActivity(redirectIntent);
			} else if (numberOfclick >= 2) {
				numberOfclick = 0;
				// send the user to the home screen
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			}

			// Reschedules itself every 1.5 s, so taps within one window choose between one and
			// two or more.
			myHandler.postDelayed(this, 1500);

		}

	};

	/**
	 * UpdateClick reschedules itself, so removing it here is what stops the polling once the
	 * screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		myHandler.removeCallbacks(UpdateClick);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hekam);

		db = openOrCreateDatabase("books", MODE_PRIVATE, null);
		hekamTitle.clear();
		hekamDetails.clear();
		hekamID.clear();

		// getBookInformation clears the Global lists, so each copy loop must run before the next
		// call.
		getBookInformation(1763);

		for (int i = 0; i < Global.title.size(); i++) {
			hekamTitle.add(Global.title.get(i).toString());
			hekamDetails.add(Global.content.get(i).toString());
			hekamID.add(i + "");
		}

		Log.d("hazem", hekamTitle.size() + "");
		// Starting at the first book's count keeps ids equal to list positions: if book 1763
		// yields 12 entries, book 1764's first entry gets id "12".
		int x = hekamID.size();
		getBookInformation(1764);

		for (int i = 0; i < Global.title.size(); i++) {
			hekamTitle.add(Global.title.get(i).toString());
			hekamDetails.add(Global.content.get(i).toString());
			hekamID.add(x + "");
			x++;
		}

		Bundle b = getIntent().getExtras();
		if (b != null) {
			// Any extras must include a numeric "id" string, because parseInt throws on null or
			// non-numeric text.
			int lifeTitleID = Integer.parseInt(b.getString("id"));
			String word = b.getString("word");

			Intent redirectIntent = new Intent(this, ViewHekam.class);

			redirectIntent.putExtra("id", lifeTitleID + "");
			redirectIntent.putExtra("word", word);

			startActivity(redirectIntent);
		}

		// The first check runs after 100 ms; after that UpdateClick repeats every 1.5 s on its
		// own.
		myHandler.postDelayed(UpdateClick, 100);
		textView100 = (TextView) findViewById(R.id.textView100);

		Typeface font = Typeface.createFromAsset(getBaseContext().getAssets(),
				"font/Uthmana.otf");
		textView100.setTypeface(font);

		final ImageView imgvi = (ImageView) findViewById(R.id.imageView20);
		list = (ListView) findViewById(R.id.listView1);

		imgvi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only counts the tap; UpdateClick reads and resets the count on its next run.
				numberOfclick++;

			}
		});

		Log.d("hekamTitle", hekamTitle.size() + "");
		Log.d("hekamDetails", hekamDetails.size() + "");
		Log.d("hekamID", hekamID.size() + "");

		adapter = new HazemAdapter4(this, hekamTitle, hekamID);
		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent redirectIntent = new Intent(Hekam.this,
						ViewHekam.class);

				redirectIntent.putExtra("id", arg2 + "");
				redirectIntent.putExtra("word", "");
				startActivity(redirectIntent);
				// The tapped position is kept globally, and setSelection at the end of onCreate
				// uses it to reopen the list at that row.
				Global.smoothScrollToPosition = arg2;

			}
		});

		imageView2 = (ImageView) findViewById(R.id.imageView2);
		imageView2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent redirectIntent = new Intent(Hekam.this,
						HekamSearch.class);
				startActivity(redirectIntent);

			}
		});
		list.setSelection(Global.smoothScrollToPosition);

	}

	/**
	 * Collects a book depth-first: each index row for the book, then each of its chapters (matched
	 * by indexid), each chapter followed by its subjects (matched by chapterid). Titles and
	 * contents are added in pairs, so the same position in Global.title and Global.content always
	 * belongs to one entry. The queries set no ordering, so sibling order is whatever SQLite
	 * returns.
	 */
	public void getBookInformation(int id) {
		Global.content.clear();
		Global.title.clear();

		Cursor cursor = db.query("indexs", new String[] { "id", "title",
				"content" }, "bookid=?", new String[] { String.valueOf(id) },
				null, null, null, null);
		if (cursor != null) {

			// Stepping with moveToNext once per counted row visits each row exactly once, starting
			// from the position before the first row.
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToNext();
				Global.title.add(cursor.getString(1));
				Global.content.add(cursor.getString(2));

				Cursor cursor1 = db.query("chapters", new String[] { "id",
						"title", "content" }, "indexid=?",
						new String[] { String.valueOf(cursor.getString(0)) },
						null, null, null, null);

				if (cursor1 != null) {

					for (int j = 0; j < cursor1.getCount(); j++) {
						cursor1.moveToNext();
						Global.title.add(cursor1.getString(1));
						Global.content.add(cursor1.getString(2));

						Cursor cursor2 = db.query("subject", new String[] {
								"id", "title", "content" }, "chapterid=?",
								new String[] { String.valueOf(cursor1
										.getString(0)) }, null, null, null,
								null);

						if (cursor2 != null) {

							for (int q = 0; q < cursor2.getCount(); q++) {
								cursor2.moveToNext();
								Global.title.add(cursor2.getString(1));
								Global.content.add(cursor2.getString(2));
							}

						}

					}

				}

			}

		} else {
			Log.d("Hazem", "no data");
		}

	}


}
