/*
 * Builds a three-group search screen over life entries, wisdom entries and fatwas held in memory.
 * onCreate loads each source table into static parallel lists. Each edit of the search field runs
 * substring matches that fill result lists and position lists, and prepareListData copies the
 * result titles into the groups of a newly built ExpandableListAdapter. Tapping a child uses its
 * child position to pick the source index from that group's position list and opens the matching
 * detail screen with the search word. The wisdom and fatwa loaders switch the shared db to the
 * books database, so the life table must be read first, and a handler polls a logo click counter
 * every 1.5 seconds.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Searches three sources at once: life entries, wisdom entries from two books, and fatwas. Source
 * and result lists are static parallel lists, so index i in each list of a group describes the
 * same row.
 */
public class Search extends Activity {
	/**
	 * Opened on the FatwaDatabase file in onCreate, then replaced by the books database in
	 * getBookInformation and RetriveFatwaTitleDbData; any later query uses whichever database was
	 * opened last.
	 */
	SQLiteDatabase db;
	TextView textView2, textView3, textView4, textViewserach;
	EditText editTextsearch;
	static int indexfatwey = -1, indexnasbo, indexhekam;
	/**
	 * Life source lists: the three lists stay the same length, and index i in each is one LifeDB
	 * row. Being static, they outlive the activity, so each loader clears them before refilling.
	 */
	static ArrayList<String> lifeTitleID = new ArrayList<String>();
	static ArrayList<String> lifeTitle = new ArrayList<String>();
	static ArrayList<String> lifeDetails = new ArrayList<String>();
	/**
	 * Fatwa source lists from FatwaTitleDb, parallel by index like the life lists.
	 */
	static ArrayList<String> TitleId = new ArrayList<String>();
	static ArrayList<String> Title = new ArrayList<String>();
	static ArrayList<String> Question = new ArrayList<String>();
	static ArrayList<String> Answer = new ArrayList<String>();
	/**
	 * Wisdom source lists from two books; hekamID holds each entry's own index as text, so
	 * hekamID.get(i) equals String.valueOf(i).
	 */
	static ArrayList<String> hekamID = new ArrayList<String>();
	static ArrayList<String> hekamTitle = new ArrayList<String>();
	static ArrayList<String> hekamDetails = new ArrayList<String>();
	/**
	 * Result lists hold copies of matching source rows in source order; each search clears and
	 * refills only its own group.
	 */
	static ArrayList<String> ResultlifeTitleID = new ArrayList<String>();
	static ArrayList<String> ResultlifeTitle = new ArrayList<String>();
	static ArrayList<String> ResultlifeDetails = new ArrayList<String>();
	static ArrayList<String> ResulthekamID = new ArrayList<String>();
	static ArrayList<String> ResulthekamTitle = new ArrayList<String>();
	static ArrayList<String> ResulthekamDetails = new ArrayList<String>();
	static ArrayList<String> ResultTitleId = new ArrayList<String>();
	static ArrayList<String> ResultTitle = new ArrayList<String>();
	static ArrayList<String> ResultQuestion = new ArrayList<String>();
	static ArrayList<String> ResultAnswer = new ArrayList<String>();
	/**
	 * Position lists hold the source index of each match as a string. They use the same test as
	 * the matching result lists, so entry k here is the same row as result title k, which is shown
	 * as child k.
	 */
	static ArrayList<String> nasbohsearchpos = new ArrayList<String>();
	static ArrayList<String> fatweysearchpos = new ArrayList<String>();
	static ArrayList<String> hekamsearchpos = new ArrayList<String>();
	private HazemAdapter adapternasbo;
	private HazemAdapter3 adapterfatwwey;
	private HazemAdapter4 adapterHekam;
	/**
	 * Logo clicks counted since the last UpdateClick run.
	 */
	int numberOfclick = 0;
	ExpandableListView expListView;
	ExpandableListAdapter listAdapter;
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	ArrayList<String> All = new ArrayList<String>();
	ImageView searchclose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		expListView = (ExpandableListView) findViewById(R.id.lvExp);

		// Builds the groups from whatever the static result lists still hold from an earlier
		// search.
		prepareListData();
		listAdapter = new ExpandableListAdapter(this, listDataHeader,
				listDataChild);
		expListView.setAdapter(listAdapter);
		// Starts the click poll; it reposts itself and is removed in onDestroy.
		myHandler.postDelayed(UpdateClick, 100);
		db = openOrCreateDatabase("FatwaDatabase", MODE_PRIVATE,
				null);
		// Must run before the next two loaders, which switch db to the books database; LifeDB is
		// read from FatwaDatabase.
		RetriveLifeDBData();
		RetrivekhotabDBData();
		RetriveFatwaTitleDbData();

		editTextsearch = (EditText) findViewById(R.id.editTextsearch);
		searchclose = (ImageView) findViewById(R.id.searchclose);

		// Global.searchall keeps the last query across screens, so returning here restores the
		// text. The text watcher is attached further down, so this setText does not start a search
		// by itself.
		if (!Global.searchall.equals("")) {
			getResultLifeDB(Global.searchall);
			getResultHekam(Global.searchall);
			editTextsearch.setText(Global.searchall);
			searchclose.setVisibility(View.VISIBLE);
		} else {
			editTextsearch.setText("");
			searchclose.setVisibility(View.INVISIBLE);
		}

		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Group positions follow the header order in prepareListData: 0 life, 1 wisdom, 2
				// fatwa.
				if (groupPosition == 0) {
					// childPosition indexes nasbohsearchpos, which maps the shown child back to
					// its index in the life source lists.
					Intent redirectIntent = new Intent(Search.this,
							Nasboh.class);
					redirectIntent.putExtra("id",
							nasbohsearchpos.get(childPosition));
					redirectIntent.putExtra("word", editTextsearch.getText()
							.toString());
					startActivity(redirectIntent);

				} else if (groupPosition == 1) {
					Intent redirectIntent = new Intent(Search.this, Hekam.class);
					redirectIntent.putExtra("id",
							hekamsearchpos.get(childPosition));
					redirectIntent.putExtra("word", editTextsearch.getText()
							.toString());
					startActivity(redirectIntent);

				} else if (groupPosition == 2) {
					// Sends both the source index and the fatwa's TitleId; ResultTitleId and
					// fatweysearchpos share the child order.
					Intent redirectIntent = new Intent(Search.this,
							ViewFatwey.class);
					redirectIntent.putExtra("id",
							fatweysearchpos.get(childPosition).toString());
					redirectIntent.putExtra(
							"TitleId",
							ResultTitleId.get(childPosition).toString()
					);
					redirectIntent.putExtra("word", editTextsearch.getText()
							.toString());
					startActivity(redirectIntent);

				}
				// Returning false leaves the click unconsumed, so the list's default child-click
				// handling still runs.
				return false;
			}
		});
		expListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Any touch on the list hides the keyboard; returning false lets the list still
				// scroll and receive clicks.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editTextsearch.getWindowToken(), 0);
				return false;
			}
		});
		// The hint is wrapped in two small tags so it shows smaller than typed text.
		editTextsearch.setHint(Html.fromHtml("<small><small>"
				+ "البحث في كل التطبيق" + "</small></small>"));

		// Shows the keyboard 200 ms later, posted on the field's own message queue.
		editTextsearch.postDelayed(new Runnable() {

			@Override
			public void run() {
				InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				keyboard.showSoftInput(editTextsearch, 0);

			}
		}, 200);

		editTextsearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// Empty text clears every result list and rebuilds the adapter, leaving the three
				// headers with no children. The position lists keep their old entries, but with no
				// children no click can reach them.
				if (arg0.toString().equals("")) {
					searchclose.setVisibility(View.INVISIBLE);
					ResultlifeTitleID.clear();
					ResultlifeTitle.clear();
					ResultlifeDetails.clear();
					ResulthekamID.clear();
					ResulthekamTitle.clear();
					ResulthekamDetails.clear();
					ResultTitleId.clear();
					ResultTitle.clear();
					ResultQuestion.clear();
					ResultAnswer.clear();

					prepareListData();
					listAdapter = new ExpandableListAdapter(Search.this,
							listDataHeader, listDataChild);
					expListView.setAdapter(listAdapter);
				} else {
					searchclose.setVisibility(View.VISIBLE);
					// Each non-empty change reruns all six searches on the whole text, so results
					// always match the full query rather than filtering the previous results.
					Global.searchall = arg0.toString();
					getResultLifeDB(Global.searchall);
					getResultLifeDBpos(Global.searchall);
					getResultFatwa(Global.searchall);
					getResultFatwapos(Global.searchall);
					getResultHekam(Global.searchall);
					getResultHekampos(Global.searchall);
					// A new adapter is built on every change because prepareListData makes new
					// header and child collections instead of updating the old ones.
					prepareListData();
					listAdapter = new ExpandableListAdapter(Search.this,
							listDataHeader, listDataChild);
					expListView.setAdapter(listAdapter);
					// Groups open expanded so matches show without tapping a header; a group with
					// no matches shows only its header.
					expListView.expandGroup(0);
					expListView.expandGroup(1);
					expListView.expandGroup(2);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Stores the text again after every edit, including the empty string that
				// onTextChanged does not save.
				Global.searchall = arg0.toString();

			}
		});
		ImageView imgvi = (ImageView) findViewById(R.id.imagesearch1);
		imgvi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only counted here; UpdateClick acts on the count on its next run.
				numberOfclick++;
			}
		});
		searchclose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				searchclose.setVisibility(View.INVISIBLE);
				// Clearing the text fires the watcher, which empties the results.
				editTextsearch.setText("");
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the pending click poll so it stops running and starting screens after this
		// activity is destroyed.
		myHandler.removeCallbacks(UpdateClick);
	}

	/**
	 * Joins two books into one wisdom list. getBookInformation refills Global.title and
	 * Global.content on each call, so each book's rows are copied before the next call clears
	 * them. IDs keep counting across books: if the first book yields 3 rows they get 0, 1, 2, and
	 * the second book's rows continue at 3, 4, and so on.
	 */
	public void RetrivekhotabDBData() {
		hekamTitle.clear();
		hekamDetails.clear();
		hekamID.clear();
		getBookInformation(1763);
		for (int i = 0; i < Global.title.size(); i++) {
			hekamTitle.add(Global.title.get(i).toString());
			hekamDetails.add(Global.content.get(i).toString());
			hekamID.add(i + "");
		}
		int x = hekamID.size();
		getBookInformation(1764);
		for (int i = 0; i < Global.title.size(); i++) {
			hekamTitle.add(Global.title.get(i).toString());
			hekamDetails.add(Global.content.get(i).toString());

			hekamID.add(x + "");
			x = x + 1;
		}

	}

	/**
	 * Reads every row of FatwaTitleDb from the books database into the fatwa source lists. The
	 * do-while reads the first row before any check, so the table must have at least one row.
	 */
	public void RetriveFatwaTitleDbData() {
		TitleId.clear();
		Title.clear();
		Question.clear();
		Answer.clear();
		db = openOrCreateDatabase("books",
				MODE_PRIVATE, null);
		Cursor c = db.rawQuery(
				"select * from FatwaTitleDb", null);
		c.moveToFirst();
		do {
			int id = c.getColumnIndex("TitleId");
			TitleId.add(c.getString(id));
			int id1 = c.getColumnIndex("Title");
			Title.add(c.getString(id1));
			int id2 = c.getColumnIndex("Question");
			Question.add(c.getString(id2));
			int id3 = c.getColumnIndex("Question");
			Answer.add(c.getString(id3));

		} while (c.moveToNext());

	}

	/**
	 * Reads LifeDB through the db opened in onCreate; as in the fatwa loader, the first row is
	 * read without checking that one exists.
	 */
	public void RetriveLifeDBData() {
		lifeTitleID.clear();
		lifeTitle.clear();
		lifeDetails.clear();
		Cursor c = db.rawQuery("select * from LifeDB", null);
		c.moveToFirst();

		do {
			int id = c.getColumnIndex("lifeTitleID");
			lifeTitleID.add(c.getString(id));
			int id1 = c.getColumnIndex("lifeTitle");
			lifeTitle.add(c.getString(id1));
			int id2 = c.getColumnIndex("lifeDetails");
			lifeDetails.add(c.getString(id2));
		} while (c.moveToNext());
	}

	/**
	 * Case-sensitive substring match on the title, then the details; the else-if adds a row once
	 * even when both contain the text. An empty text matches every row, since every string
	 * contains it.
	 */
	public static void getResultLifeDB(String text) {
		ResultlifeTitleID.clear();
		ResultlifeTitle.clear();
		ResultlifeDetails.clear();

		for (int i = 0; i < lifeTitleID.size(); i++) {
			if (lifeTitle.get(i).contains(text)) {
				ResultlifeTitleID.add(lifeTitleID.get(i));
				ResultlifeTitle.add(lifeTitle.get(i));
				ResultlifeDetails.add(lifeDetails.get(i));
			} else if (lifeDetails.get(i).contains(text)) {
				ResultlifeTitleID.add(lifeTitleID.get(i));
				ResultlifeTitle.add(lifeTitle.get(i));
				ResultlifeDetails.add(lifeDetails.get(i));
			}
		}
	}

	/**
	 * Same test and order as getResultLifeDB, storing the source index instead of the row.
	 */
	public static void getResultLifeDBpos(String text) {
		nasbohsearchpos.clear();

		for (int i = 0; i < lifeTitleID.size(); i++) {
			if (lifeTitle.get(i).contains(text)) {
				nasbohsearchpos.add(i + "");
			} else if (lifeDetails.get(i).contains(text)) {
				nasbohsearchpos.add(i + "");
			}
		}
	}

	/**
	 * Wisdom version of getResultLifeDB, with the same title-then-details test.
	 */
	public static void getResultHekam(String text) {
		ResulthekamID.clear();
		ResulthekamTitle.clear();
		ResulthekamDetails.clear();

		for (int i = 0; i < hekamID.size(); i++) {
			if (hekamTitle.get(i).contains(text)) {
				ResulthekamID.add(hekamID.get(i));
				ResulthekamTitle.add(hekamTitle.get(i));
				ResulthekamDetails.add(hekamDetails.get(i));
			} else if (hekamDetails.get(i).contains(text)) {
				ResulthekamID.add(hekamID.get(i));
				ResulthekamTitle.add(hekamTitle.get(i));
				ResulthekamDetails.add(hekamDetails.get(i));
			}
		}
	}

	public static void getResultHekampos(String text) {
		hekamsearchpos.clear();
		for (int i = 0; i < hekamID.size(); i++) {
			if (hekamTitle.get(i).contains(text)) {
				hekamsearchpos.add(i + "");
			} else if (hekamDetails.get(i).contains(text)) {
				hekamsearchpos.add(i + "");
			}
		}
	}

	/**
	 * Checks the title, the question, then the answer; the first hit adds the row, so each fatwa
	 * appears at most once.
	 */
	public static void getResultFatwa(String text) {
		ResultTitleId.clear();
		ResultTitle.clear();
		ResultQuestion.clear();
		ResultAnswer.clear();

		for (int i = 0; i < TitleId.size(); i++) {
			if (Title.get(i).contains(text)) {
				ResultTitleId.add(TitleId.get(i));
				ResultTitle.add(Title.get(i));
				ResultQuestion.add(Question.get(i));
				ResultAnswer.add(Answer.get(i));
			} else if (Question.get(i).contains(text)) {
				ResultTitleId.add(TitleId.get(i));
				ResultTitle.add(Title.get(i));
				ResultQuestion.add(Question.get(i));
				ResultAnswer.add(Answer.get(i));
			} else if (Answer.get(i).contains(text)) {
				ResultTitleId.add(TitleId.get(i));
				ResultTitle.add(Title.get(i));
				ResultQuestion.add(Question.get(i));
				ResultAnswer.add(Answer.get(i));
			}
		}
	}

	/**
	 * Mirrors the three checks of getResultFatwa, so its index list lines up with ResultTitleId.
	 */
	public static void getResultFatwapos(String text) {
		fatweysearchpos.clear();
		for (int i = 0; i < TitleId.size(); i++) {
			if (Title.get(i).contains(text)) {
				fatweysearchpos.add("" + i);
			} else if (Question.get(i).contains(text)) {
				fatweysearchpos.add("" + i);
			} else if (Answer.get(i).contains(text)) {
				fatweysearchpos.add("" + i);
			}
		}
	}

	/**
	 * Static, so one handler serves every instance; onDestroy removes this activity's callback.
	 */
	private static Handler myHandler = new Handler();
	// Polls the logo click count: one click opens the main screen, two go to the home screen.
	private Runnable UpdateClick = new Runnable() {
		// One click within a 1.5-second window opens Main_frame; two or more go to the home
		// screen. The count is reset before either screen starts, and the runnable reposts itself
		// in every case.
		public void run() {
			if (numberOfclick == 1) {
				numberOfclick = 0;
				Intent redirectIntent = new Intent(Search.this,
						Main_frame.class);
				startActivity(redirectIntent);
			} else if (numberOfclick >= 2) {
				numberOfclick = 0;
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			myHandler.postDelayed(this, 1500);
		}
	};

	/**
	 * Flattens one book into Global.title and Global.content in reading order: each index row,
	 * then its chapters, each chapter followed by its subjects. For an index A whose chapter A1
	 * holds subjects s1 and s2, the lists get A, A1, s1, s2. Both lists are cleared first, so each
	 * call replaces the previous book.
	 */
	public void getBookInformation(int id) {
		Global.content.clear();
		Global.title.clear();
		// Reassigns the shared db to the books database, which later queries in this class then
		// use.
		db = openOrCreateDatabase("books", MODE_PRIVATE, null);
		Cursor cursor = db.query("indexs", new String[] { "id", "title",
				"content" }, "bookid=?", new String[] { String.valueOf(id) },
				null, null, null, null);
		if (cursor != null) {
			for (int i = 0; i < cursor.getCount(); i++) {
				// moveToNext from the start position steps onto row i, so getCount passes visit
				// each row once.
				cursor.moveToNext();
				Global.title.add(cursor.getString(1));
				Global.content.add(cursor.getString(2));
				// Chapters are looked up by the id in column 0 of the current index row.
				Cursor cursor1 = db.query("chapters", new String[] { "id",
						"title", "content" }, "indexid=?", new String[] { String
						.valueOf(cursor.getString(0)) }, null, null, null,
						null);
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
							cursor2.close();
						}
					}
					cursor1.close();
				}
			}
			cursor.close();

		} else {
			Log.d("Hazem", "no data");
		}
	}

	/*
	 * Preparing the list data
	 */
	private void prepareListData() {
		// The header order fixes the group positions that onChildClick switches on.
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();

		// Adding header data
		listDataHeader.add("نسبة وسيرته");
		listDataHeader.add("الحكم الجامعة");
		listDataHeader.add("الفتاوى");

		// Adding child data
		List<String> Nasboh = new ArrayList<String>();
		List<String> Hekam = new ArrayList<String>();
		List<String> Fatwey = new ArrayList<String>();


		// Child k of each group is result title k, which keeps it aligned with entry k of the
		// matching position list.
		for (int i = 0; i < ResultlifeTitle.size(); i++) {
			Nasboh.add(ResultlifeTitle.get(i));
		}
		for (int i = 0; i < ResulthekamTitle.size(); i++) {
			Hekam.add(ResulthekamTitle.get(i));
		}
		for (int i = 0; i < ResultTitle.size(); i++) {
			Fatwey.add(ResultTitle.get(i));
		}


		// Children are keyed by header text, so the three headers must stay distinct.
		listDataChild.put(listDataHeader.get(0), Nasboh); // Header, Child data
		listDataChild.put(listDataHeader.get(1), Hekam);
		listDataChild.put(listDataHeader.get(2), Fatwey);
	}
}
