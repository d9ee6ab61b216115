/*
 * Searches the book text already held in Global.content and Global.title and lists the matches
 * with their page numbers. Each text change rescans both lists, refills the result lists in place
 * and notifies the adapter, which shares the title and page lists by reference. Tapping a result
 * stores its page in Global.pagenumnow and opens ViewPagerHazem. The current query is kept in
 * Global.searchword, which is null when the field is empty.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;

public class SearchInBook extends Activity {
	EditText editTextsearch;
	/**
	 * Parallel result lists. getResult clears and refills these same objects because the adapter
	 * holds the title and page lists by reference and would not see new list objects.
	 */
	ArrayList<String> content1 = new ArrayList<String>();
	ArrayList<String> title1 = new ArrayList<String>();
	ArrayList<String> pageNumber1 = new ArrayList<String>();
	SearchInBookAdapter adapter;
	ListView listView1serachnasbo;
	ImageView imageViewclose, imageView20see;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchinbook);
		listView1serachnasbo = (ListView) findViewById(R.id.listView1serachnasbo);
		imageView20see = (ImageView) findViewById(R.id.imageView20see);
		imageView20see.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent redirectIntent = new Intent(SearchInBook.this,
						ViewPagerHazem.class);
				startActivity(redirectIntent);
			}
		});

		editTextsearch = (EditText) findViewById(R.id.editTextsearch);
		editTextsearch.setHint(Html.fromHtml("<small><small>"
				+ "البحث في  " + Global.bookname + "</small></small>"));
		editTextsearch.postDelayed(new Runnable() {

			@Override
			public void run() {
				InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				keyboard.showSoftInput(editTextsearch, 0);
			}
		}, 200);
		imageViewclose = (ImageView) findViewById(R.id.imageViewclose);
		// Hidden until text is entered.
		imageViewclose.setVisibility(View.INVISIBLE);
		imageViewclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				editTextsearch.setText("");
				imageViewclose.setVisibility(View.INVISIBLE);
			}
		});

		editTextsearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				if (arg0.toString().equals("")) {
					imageViewclose.setVisibility(View.INVISIBLE);
					content1.clear();
					title1.clear();
					pageNumber1.clear();
					// adapter is assigned further down in onCreate, which finishes before any text
					// change can fire this.
					adapter.notifyDataSetChanged();
					listView1serachnasbo.invalidateViews();
					// Null, not an empty string, marks that no search is active.
					Global.searchword = null;

				} else {
					imageViewclose.setVisibility(View.VISIBLE);
					getResult(arg0.toString());
					Global.searchword = arg0.toString();
					adapter.notifyDataSetChanged();
					listView1serachnasbo.invalidateViews();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		adapter = new SearchInBookAdapter(SearchInBook.this, title1,
				pageNumber1);
		listView1serachnasbo.setAdapter(adapter);
		listView1serachnasbo
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Intent redirectIntent = new Intent(SearchInBook.this,
								ViewPagerHazem.class);
						// Page numbers are 1-based, so this is the matched entry's index plus one.
						Global.pagenumnow = Integer
								.parseInt(pageNumber1.get(arg2).toString());
						startActivity(redirectIntent);
					}
				});
		listView1serachnasbo.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editTextsearch.getWindowToken(), 0);
				return false;
			}
		});

	}

	/**
	 * Content is tested before the title; the else-if adds an entry once even if both match. The
	 * page number is the 1-based position in Global.content, so a match at index 4 is stored as
	 * "5". Global.title must be at least as long as Global.content.
	 */
	public void getResult(String text) {
		content1.clear();
		title1.clear();
		pageNumber1.clear();

		for (int i = 0; i < Global.content.size(); i++) {
			if (Global.content.get(i).toString().contains(text)) {
				content1.add(Global.content.get(i).toString());
				title1.add(Global.title.get(i).toString());
				pageNumber1.add((i + 1) + "");
			} else if (Global.title.get(i).toString().contains(text)) {
				content1.add(Global.content.get(i).toString());
				title1.add(Global.title.get(i).toString());
				pageNumber1.add((i + 1) + "");
			}
		}
	}
}
