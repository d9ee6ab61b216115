/*
 * Lists the book's volumes from the local "books" database and lets the user open one, narrow the
 * list to favourites or search by name. The volume data sits in parallel lists kept index-aligned.
 * Each loader clears and refills them from the mojalad table, and each change builds a new
 * BookSearchAdapter1 over them. A search reloads all volumes, copies the matches into a second set
 * of lists and shows those. Tapping a row sends that row's id to ViewPagerHazem as the string
 * extra "bookid", and two image buttons open other screens.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Book1 extends Activity {

	RelativeLayout mofadla;
	RelativeLayout maktaba;

	TextView mofadlala;
	TextView maktabaa;
	ListView listView1;

	ImageView imagesearch1;

	SQLiteDatabase db;
	ImageView imageView2;

	/**
	 * Index i across allbookid, allbookname and imagebookname describes one volume. Each loader
	 * appends to every list once per row to keep them aligned.
	 */
	ArrayList<Integer> bookmfadala = new ArrayList<Integer>();
	ArrayList<Integer> allbookid = new ArrayList<Integer>();

	ArrayList<String> allbookname = new ArrayList<String>();
	BookSearchAdapter1 adapter;

	EditText editTextsearch;
	ImageView imageViewclose;

	/**
	 * Search results, filled by getResult from the main lists with the same index alignment.
	 */
	ArrayList<Integer> allbookid1 = new ArrayList<Integer>();
	ArrayList<String> allbookname1 = new ArrayList<String>();

	String[] bookname = {"المجلد الأول: العقائد",
			"المجلد الثاني: العبادات - الأحوال الشخصية",
			"المجلد الثالث: قضايا معاصرة",
			"المجلد الرابع: المعاملات ورسائل أخرى",
			"المجلد الخامس: المعاملات ورسائل أخرى",
			"المجلد السادس: الحكم الجامعة (1)",
			"المجلد السابع: الحكم الجامعة (2)" };

	ArrayList<String> imagebookname = new ArrayList<String>();
	ArrayList<String> imagebookname1 = new ArrayList<String>();

	ArrayList<String> bookcover = new ArrayList<String>();

	int[] bookimageid1;
	String[] bookname1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book1);
		// Opens or creates the app-private database named books. The queries below throw if it has
		// no mojalad table.
		db = openOrCreateDatabase("books", MODE_PRIVATE, null);
		mofadla = (RelativeLayout) findViewById(R.id.mofadla);
		maktaba = (RelativeLayout) findViewById(R.id.maktaba);

		mofadlala = (TextView) findViewById(R.id.mofadlala);
		maktabaa = (TextView) findViewById(R.id.maktabaa);

		imageView2 = (ImageView) findViewById(R.id.imageView2);

		imagesearch1 = (ImageView) findViewById(R.id.imagesearch1);
		imagesearch1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent redirectIntent = new Intent(Book1.this, Main_frame.class);
				startActivity(redirectIntent);
			}
		});
		imageView2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent redirectIntent = new Intent(Book1.this,
						ListBook.class);
				startActivity(redirectIntent);
			}
		});

		// Loads every volume before the adapter is built, so the first view shows the whole
		// library.
		getAllBookInformation();

		listView1 = (ListView) findViewById(R.id.listView1);
		adapter = new BookSearchAdapter1(Book1.this, allbookid, imagebookname,
				allbookname);
		listView1.setAdapter(adapter);

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent i = new Intent(Book1.this, ViewPagerHazem.class);
				// The id is sent as a string. allbookid always holds the ids of the visible list,
				// which is why the search path copies its matches into it.
				i.putExtra("bookid", allbookid.get(position) + "");
				startActivity(i);

			}
		});

		mofadla.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Marks the favourites tab as selected by swapping backgrounds and text colours;
				// the library handler does the reverse.
				mofadla.setBackgroundResource(R.drawable.border_rounded_corner);
				maktaba.setBackgroundResource(R.drawable.border_rounded_corner1);
				mofadlala.setTextColor(Color.WHITE);
				maktabaa.setTextColor(Color.parseColor("#caac80"));

				// Refills the shared lists in place, then builds a new adapter over them.
				getAllBookMofadal();

				adapter = new BookSearchAdapter1(Book1.this, allbookid,
						imagebookname, allbookname);
				listView1.setAdapter(adapter);
			}

		});
		maktaba.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mofadla.setBackgroundResource(R.drawable.border_rounded_corner1);
				maktaba.setBackgroundResource(R.drawable.border_rounded_corner);
				maktabaa.setTextColor(Color.WHITE);
				mofadlala.setTextColor(Color.parseColor("#caac80"));

				getAllBookInformation();

				adapter = new BookSearchAdapter1(Book1.this, allbookid,
						imagebookname, allbookname);
				listView1.setAdapter(adapter);

			}
		});

		/** for Search Book ***/
		editTextsearch = (EditText) findViewById(R.id.editTextsearch);

		editTextsearch
				.setHint(Html
						.fromHtml("<small><small>البحث في قسم الكتب</small></small>"));

		imageViewclose = (ImageView) findViewById(R.id.imageViewclose);
		// Hidden until there is search text.
		imageViewclose.setVisibility(View.INVISIBLE);
		imageViewclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing the text fires onTextChanged with an empty string, which restores the
				// full list.
				editTextsearch.setText("");
				imageViewclose.setVisibility(View.INVISIBLE);
			}
		});
		editTextsearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Any non-empty text starts again from all volumes, so filters never stack. Typing
				// "ab" after "a" searches the whole library, not the earlier results. allbookid is
				// then overwritten with the matched ids, so a row tap maps its position to a
				// filtered volume.
				if (!s.toString().equals("")) {
					imageViewclose.setVisibility(View.VISIBLE);
					getAllBookInformation();
					getResult(s.toString());
					allbookid.clear();
					for (int i = 0; i < allbookid1.size(); i++) {
						allbookid.add(allbookid1.get(i));}
					adapter = new BookSearchAdapter1(Book1.this, allbookid1,
							imagebookname1, allbookname1);
					listView1.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					listView1.invalidateViews();
				} else {
					// Empty text reloads every volume and shows the full list, whichever tab was
					// selected.
					imageViewclose.setVisibility(View.INVISIBLE);
					getAllBookInformation();
					adapter = new BookSearchAdapter1(Book1.this, allbookid,
							imagebookname, allbookname);
					listView1.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					listView1.invalidateViews();

				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Add Function remove Key bord
		listView1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the list hides the soft keyboard. Returning false lets the list
				// still handle scrolls and taps.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editTextsearch.getWindowToken(), 0);
				return false;
			}
		});
	}

	public void getAllBookMofadal() {
		allbookid.clear();
		allbookname.clear();
		imagebookname.clear();

		// Selects id, name and image for rows whose ismofadala equals 1. The value is passed as a
		// bound argument.
		Cursor cursor = db.query("mojalad", new String[] { "id", "name",
				"image" }, "ismofadala=?", new String[] { String.valueOf(1) },
				null, null, null, null);

		if (cursor.moveToFirst()) {
			do {
				// The id is read as a string and parsed, so a non-numeric value throws
				// NumberFormatException.
				allbookid.add(Integer.parseInt(cursor.getString(0)));
				allbookname.add(cursor.getString(1));
				// Keeps only the text before the first "&" in the image column, e.g. "cover1&x"
				// gives "cover1". With no "&", indexOf returns -1 and substring throws.
				imagebookname.add(cursor.getString(2).substring(0,
						cursor.getString(2).indexOf("&")));

			} while (cursor.moveToNext());
		}
	}

	public void getResult(String text) {
		allbookid1.clear();
		allbookname1.clear();
		imagebookname1.clear();
		// Tests a case-sensitive substring match on each full name. No matches leaves all three
		// result lists empty.
		for (int i = 0; i < allbookid.size(); i++) {
			if (allbookname.get(i).contains(text)) {
				allbookname1.add(allbookname.get(i));
				allbookid1.add(allbookid.get(i));
				imagebookname1.add(imagebookname.get(i));
			}

		}
	}

	public void getAllBookInformation() {
		allbookid.clear();
		allbookname.clear();
		imagebookname.clear();
		bookcover.clear();
		// Select All Query
		String selectQuery = "SELECT  * FROM mojalad";
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				allbookid.add(cursor.getInt(0));
				allbookname.add(cursor.getString(1));
				imagebookname.add(cursor.getString(3).substring(0,
						cursor.getString(3).indexOf("&")));
				// bookcover gets the same value as imagebookname, and the adapter is never given
				// it.
				bookcover.add(cursor.getString(3).substring(0,
						cursor.getString(3).indexOf("&")));
			} while (cursor.moveToNext());
		}
	}
}
