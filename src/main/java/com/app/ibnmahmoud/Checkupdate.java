/*
 * Checks a remote book list against the dates stored in the local books database and refreshes any
 * book whose dates differ. onCreate starts DownloadUpdate only when a network is connected.
 * DownloadUpdate opens Main_frame before its work, reports progress into Main_frame.pDialog, and
 * saves each changed book's JSON under IbnMahmoud/book on external storage. For each saved book,
 * DeleteOperation removes its old indexs, chapters and subject rows and then starts LongOperation.
 * LongOperation inserts the rows from the file, writes the new dates back to mojalad if the import
 * finished, and deletes the file.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Checkupdate extends Activity {
	JSONArray contacts = null;
	JSONArray contacts1 = null;
	SQLiteDatabase db;

	private static String url1 = "http://books.example/webservice/bookAll.json?id=1758&limit=63";
	private static String url = "http://books.example/webservice/library.json?id=";
	static InputStream in;
	public static final String LOG_TAG = "Android Downloader by Sample Dev";
	/**
	 * Content length of the current download, used as the divisor for percentage progress; it
	 * starts at 1 and is overwritten by each connection.
	 */
	static int lenghtOfFile = 1;
	/**
	 * Read once when the class loads; every book file path below is built from it.
	 */
	static File rootDir = Environment.getExternalStorageDirectory();
	public static String fileName = "sample.jpg";
	public static String fileURL = "https://images.example/s800/sample.jpg";
	static long total = 0;
	/**
	 * Three parallel queues filled in step by DownloadUpdate: the same position holds a book id,
	 * its remote up_date and its remote text_date.
	 */
	ArrayList<String> updatebook, Lastupdatebook,LastupdatebookText;

	/**
	 * Scratch lists refilled by getAllIndexOfBook and getAllChapterOfBook and read by
	 * DeleteOperation right after each fill.
	 */
	ArrayList<String> idindexOfbook = new ArrayList<String>();
	ArrayList<String> idchaptersOfbook = new ArrayList<String>();
	ArrayList<String> idSubjectOfbook = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkupdate);

		updatebook = new ArrayList<String>();

		Lastupdatebook = new ArrayList<String>();
		LastupdatebookText = new ArrayList<String>();
		db = openOrCreateDatabase("books", Context.MODE_PRIVATE, null);

		// Without a connection the update is skipped and Main_frame opens at once; with one,
		// DownloadUpdate opens Main_frame itself in onPreExecute.
		if (CheckInternet(getApplicationContext()))
			new DownloadUpdate().execute("");
		else
			whereToRedirect();
	}

	/**
	 * Starts Main_frame and finishes this activity; running tasks keep going after the finish and
	 * report only through Main_frame and Global.
	 */
	private void whereToRedirect() {
		// Start home activity
		Intent i = new Intent(Checkupdate.this, Main_frame.class);
		startActivity(i);
		// close this activity
		finish();
	}

	/**
	 * Returns the stored up_date of the mojalad row with this id, or an empty string when no row
	 * exists, so a book missing locally never matches a non-empty remote date and gets downloaded.
	 */
	public String getMojaladLastupdate(String id) {
		String name_of_book = "";
		db = openOrCreateDatabase("books", Context.MODE_PRIVATE, null);

		Cursor cursor = db.query("mojalad", new String[] { "up_date" },
				"id=? ", new String[] { String.valueOf(id) }, null, null,
				null, null);
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			name_of_book = cursor.getString(0);
		}
		return name_of_book;
	}
	
	/**
	 * Same lookup for text_date; DownloadUpdate skips a book only when both this value and up_date
	 * equal the remote ones.
	 */
	public String getMojaladLastupdateForContent(String id) {
		String name_of_book = "";
		db = openOrCreateDatabase("books", Context.MODE_PRIVATE, null);

		Cursor cursor = db.query("mojalad", new String[] { "text_date" },
				"id=? ", new String[] { String.valueOf(id) }, null, null,
				null, null);
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			name_of_book = cursor.getString(0);
		}
		return name_of_book;
	}

	
	/**
	 * Overwrites content, indexid and title of the chapters row with this id; an absent id changes
	 * nothing, since the update then affects zero rows.
	 */
	public void updateToChaptersTable(int id, String title, int indexid,
			String content) {

		db = openOrCreateDatabase("books", Context.MODE_PRIVATE, null);


		ContentValues cv = new ContentValues();

		cv.put("content", content);
		cv.put("indexid", indexid);
		cv.put("title", title);

		db.update("chapters", cv, "id = ?",
				new String[] { String.valueOf(id) });
	}

	public void updateToSubjectTable(int id, String title, int chapterid,
			String content) {
		db = openOrCreateDatabase("books", Context.MODE_PRIVATE, null);


		ContentValues cv = new ContentValues();
		cv.put("content", content);
		cv.put("chapterid", chapterid);
		cv.put("title", title);

		db.update("subject", cv, "id = ?",
				new String[] { String.valueOf(id) });
	}
	
	/**
	 * Same pattern for indexs, logging how many rows the update touched (0 when the id is absent).
	 */
	public void updateToIndexTable(int id, String title, int bookid,
			String content) {
		db = openOrCreateDatabase("books", Context.MODE_PRIVATE, null);


		ContentValues cv = new ContentValues();
		cv.put("content", content);
		cv.put("bookid", bookid);
		cv.put("title", title);

		int x = db.update("indexs", cv, "id = ?",
				new String[] { String.valueOf(id) });
		Log.e("num row", x + "");
	}


	/**
	 * Writes name, up_date and image into the mojalad row with this id.
	 */
	public void updateTomojaladTable(int id, String name, int ismofadala,
			String up_date, String image) {
		db = openOrCreateDatabase("books", Context.MODE_PRIVATE, null);


		ContentValues cv = new ContentValues();
		cv.put("name", name);

		cv.put("up_date", up_date);
		cv.put("image", image);

		db.update("mojalad", cv, "id = ?",
				new String[] { String.valueOf(id) });

	}
	
	/**
	 * Records a book's new dates after LongOperation imports it; because it only updates, a book
	 * without a mojalad row gets no dates and is fetched again at the next check.
	 */
	public void updateLastupdateOfBook(String id,String up_date,String text_date) {
		db = openOrCreateDatabase("books", Context.MODE_PRIVATE, null);


		ContentValues cv = new ContentValues();
		cv.put("up_date", up_date);
		cv.put("text_date", text_date);

		
		db.update("mojalad", cv, "id = ?",
				new String[] { String.valueOf(id) });

	}

	/**
	 * True only when an active network exists and is connected; getActiveNetworkInfo returns null
	 * when there is none.
	 */
	public static boolean CheckInternet(Context contx) {
		// Get Connectivity Manager
		ConnectivityManager connMgr = (ConnectivityManager) contx
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		boolean isAvailable = false;
		// Check for network connections
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			isAvailable = true;
		}
		return isAvailable;
	}

	/**
	 * Fetches the book list, downloads each book whose dates changed, and queues it for
	 * DeleteOperation.
	 */
	private class DownloadUpdate extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... arg0) {
			JSONParser jParser = new JSONParser();

			// Getting JSON from URL
			JSONObject json = jParser.getJSONFromUrl(url1);

			try {
				// Getting Array of books
				JSONArray mojalad = json.getJSONArray("books");

				// looping through all books
				for (int i = 0; i < mojalad.length(); i++) {
					JSONObject c = mojalad.getJSONObject(i);

					// A difference in either date, including a book absent from mojalad, sends the
					// book to the download branch.
					if ((getMojaladLastupdate(c.getString("id"))).equals(c
							.getString("up_date"))&&(getMojaladLastupdateForContent(c.getString("id"))).equals(c
									.getString("text_date"))) {

						Log.d("download", "No download");

					} else {

						try {

							String uu = url + c.getString("id");

							URL u = new URL(uu);
							HttpURLConnection c1 = (HttpURLConnection) u
									.openConnection();
							c1.setRequestMethod("GET");
							c1.setDoOutput(false);
							c1.connect();

							lenghtOfFile = c1.getContentLength();

							// name of file
							String nameOffile = uu.substring(uu
									.lastIndexOf("=") + 1);

							// The file name is the text after the last '=' of the request URL,
							// which is the book id: for id 1760 the URL ends in id=1760 and the
							// file is 1760.json.
							FileOutputStream f = new FileOutputStream(new File(
									rootDir + "/IbnMahmoud/book/",
									nameOffile + ".json"));
							in = c1.getInputStream();

							byte[] buffer = new byte[1024];
							int len1 = 0;
							total = 0;
							// Progress is the percentage of bytes received so far: 512 of 2048
							// bytes gives (512*100)/2048 = 25.
							while ((len1 = in.read(buffer)) > 0) {
								total += len1;
								f.write(buffer, 0, len1);
								publishProgress("" + (int) ((total * 100) / lenghtOfFile));
							}
							f.close();
							// Queued only once its file is whole: a queued book's content is replaced.
							updatebook.add(nameOffile);
							Lastupdatebook.add(c.getString("up_date"));
							LastupdatebookText.add(c.getString("text_date"));
						} catch (Exception e) {
							// A failed download is only logged; the book is not queued and keeps
							// its old dates, so it is retried at the next check.
							Log.d(LOG_TAG, "" + e.getMessage());

						}
						Log.d("download", "done");
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * Runs on the UI thread before doInBackground: creates the download directory, sets the
		 * text and flag Main_frame uses for its progress dialog, and switches to Main_frame.
		 */
		protected void onPreExecute() {
			super.onPreExecute();

			checkAndCreateDirectory("/IbnMahmoud/book");
			Global.TextInprogress = "Downloading book update. Please wait...";
			Global.IsUpdateProgressAppear = true;
			whereToRedirect();

		}

		protected void onProgressUpdate(String... progress) {
			super.onProgressUpdate(progress);
			// Each progress string is the integer built in doInBackground, parsed back for the
			// dialog.
			Main_frame.pDialog
					.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(String unused) {
			super.onPostExecute(unused);
			// With nothing to update the dialog closes here; otherwise LongOperation closes it
			// after importing.
			if (updatebook.size() == 0) {
				Main_frame.pDialog.dismiss();
				Global.IsUpdateProgressAppear = false;
			}
			for (int i = 0; i < updatebook.size(); i++) {
				// Each queued book travels as one string id-up_date+text_date, e.g. id 1760 with
				// dates A and B gives 1760-A+B; it is split later at the first '-' and the first
				// '+', so an up_date must not contain '+'.
				new DeleteOperation().execute(updatebook.get(i)+"-"+Lastupdatebook.get(i)+"+"+LastupdatebookText.get(i));
			}

			Log.d("done", "done");

		}
	}

	/**
	 * Appends dirName to the external storage root and creates that directory with any missing
	 * parents.
	 */
	public void checkAndCreateDirectory(String dirName) {
		String new_dir_path = rootDir + dirName;
		File new_dir = new File(new_dir_path);
		if (!new_dir.exists()) {
			new_dir.mkdirs();
		}
	}

	/**
	 * Imports one downloaded book file into the indexs, chapters and subject tables, then records
	 * its dates and removes the file.
	 */
	private class LongOperation extends AsyncTask<String, Void, String> {

		// Set once the whole file is read in; otherwise the book keeps its old dates and is
		// fetched again at the next check.
		boolean imported = false;

		@Override
		protected String doInBackground(String... params) {

			// The book id is the part before the first '-' of the packed string.
			String incom = params[0].substring(0, params[0].indexOf("-"));
			

			String uu = rootDir + "/IbnMahmoud/book/" + incom + ".json";

			JSONObject json = null;

			// Any failure reading or parsing the file leaves json null, so no rows are inserted
			// and imported stays false.
			try {
				json = new JSONObject(loadJSONFromDevice(uu));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			Log.e("url", "" + uu);

			if (json != null) {

				try {
					// index table

					contacts = json.getJSONArray("indexs");

					// Nesting follows the file: each index object carries a chapters array and
					// each chapter a subjects array, and every object is inserted before its
					// children.
					for (int i = 0; i < contacts.length(); i++) {

						JSONObject ww = contacts.getJSONObject(i);

						// Numeric fields are read through toString or getString and then parseInt,
						// so both JSON numbers and numeric strings are accepted.
						addToIndexTable(
								Integer.parseInt(ww.get("iid").toString()),
								contacts.getJSONObject(i).get("title") + "",
								Integer.parseInt(contacts.getJSONObject(i)
										.get("book").toString()),
								contacts.getJSONObject(i).get("content") + "");
						// chapters array

						JSONArray chaptersarray = ww.getJSONArray("chapters");

						for (int j = 0; j < chaptersarray.length(); j++) {

							JSONObject cc = chaptersarray.getJSONObject(j);

							addToChaptersTable(
									Integer.parseInt(cc.getString("cid")),
									cc.getString("title") + "",
									Integer.parseInt(cc.getString("index")),
									cc.getString("content") + "");
							// subjects array

							JSONArray subjectsarray = cc
									.getJSONArray("subjects");
							for (int q = 0; q < subjectsarray.length(); q++) {

								JSONObject ss = subjectsarray.getJSONObject(q);
								addToSubjectTable(
										Integer.parseInt(ss.getString("sid")),
										ss.getString("title") + "",
										Integer.parseInt(ss
												.getString("chapter")),
										ss.getString("content") + "");
							}

						}
					}
					imported = true;

				} catch (JSONException e) {
					// A malformed entry stops the import midway; rows inserted before it stay in
					// the tables.
					Log.d("no done", "no done");
					e.printStackTrace();
				}
			}

			// The packed string is returned unchanged so onPostExecute can recover the id and
			// dates.
			return params[0];
		}

		protected void onPreExecute() {
			Global.TextInprogress = "indexing books in app ..please wait";

		}

		@Override
		protected void onPostExecute(String result) {

			Log.e("final update", "done");
			

			
			// Example: 1760-A+B gives bookid 1760, lastUpdate A and incomebooktext B.
			String bookid=result.substring(0, result.indexOf("-"));
			String lastUpdate=result.substring(result.indexOf("-")+1, result.indexOf("+"));
			String incomebooktext=result.substring(result.indexOf("+")+1);
			
			if (imported) {
				updateLastupdateOfBook(bookid, lastUpdate, incomebooktext);
			}

			
			
			// The file is deleted whether or not the import succeeded; a book that failed keeps
			// its old dates and is downloaded again next time.
			try {
			String qwe = rootDir + "/IbnMahmoud/book/" + bookid + ".json";
			File ff=new File(qwe);
			ff.delete();
		} catch (Exception e1) {
			Log.e("error in delete file","");
		}


			// Each finished book dismisses the dialog and clears the flag here.
			Main_frame.pDialog.dismiss();
			Global.IsUpdateProgressAppear = false;
		}
	}

	/**
	 * Reads the whole file into one buffer sized by available() and decodes it as UTF-8; returns
	 * null on an IOException such as a missing file.
	 */
	public String loadJSONFromDevice(String urlName) {
		String json = null;
		try {

			File f = new File(urlName);
			FileInputStream is = new FileInputStream(f);

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");

		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}

		return json;

	}

	// index table in sqlite

	public void addToIndexTable(int id, String title, int bookid, String content) {
		// Each insert opens the database and closes it afterwards, so the db field holds a closed
		// handle until the next openOrCreateDatabase, which every method here calls first.
		db = openOrCreateDatabase("books", Context.MODE_PRIVATE, null);

		ContentValues values = new ContentValues();
		values.put("content", content);
		values.put("id", id);
		values.put("bookid", bookid);
		values.put("title", title);

		// The row keeps the explicit id from the file; DeleteOperation has already removed this
		// book's old rows before LongOperation reaches here.
		db.insert("indexs", null, values);
		db.close(); // Closing database connection
	}

	// chapters table in sqlite

	public void addToChaptersTable(int id, String title, int indexid,
			String content) {
		db = openOrCreateDatabase("books", Context.MODE_PRIVATE, null);

		ContentValues values = new ContentValues();

		values.put("content", content);
		values.put("id", id);
		values.put("indexid", indexid);
		values.put("title", title);

		db.insert("chapters", null, values);
		db.close();
	}

	// subject table in sqlite
	public void addToSubjectTable(int id, String title, int chapterid,
			String content) {
		db = openOrCreateDatabase("books", Context.MODE_PRIVATE, null);

		ContentValues values = new ContentValues();
		values.put("content", content);
		values.put("id", id);
		values.put("chapterid", chapterid);
		values.put("title", title);

		db.insert("subject", null, values);
		db.close();
	}

	// get all index ids of book

	public void getAllIndexOfBook(int bookid) {
		// Collects the ids of all indexs rows for a book into idindexOfbook, replacing its earlier
		// contents; no matching rows leaves it empty.
		idindexOfbook.clear();

		db = openOrCreateDatabase("books", Context.MODE_PRIVATE, null);

		Cursor cursor = db.query("indexs", new String[] { "id" }, "bookid=?",
				new String[] { String.valueOf(bookid) }, null, null, null,
				null);

		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToNext();

			idindexOfbook.add(cursor.getString(0));

		}

	}

	// get all chapter ids of index
	public void getAllChapterOfBook(int indexid) {
		// Same for the chapters of one index, into idchaptersOfbook.
		idchaptersOfbook.clear();

		db = openOrCreateDatabase("books", Context.MODE_PRIVATE, null);

		Cursor cursor = db.query("chapters", new String[] { "id" },
				"indexid=?", new String[] { String.valueOf(indexid) }, null,
				null, null, null);

		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToNext();

			idchaptersOfbook.add(cursor.getString(0));

		}

	}

	// delete index
	public void deleteIndex(int bookid) {

		db = openOrCreateDatabase("books", Context.MODE_PRIVATE, null);

		db.delete("indexs", "bookid = ?", new String[] { String.valueOf(bookid) });

	}

	// delete chapter
	public void deleteChapter(int indexid) {

		db = openOrCreateDatabase("books", Context.MODE_PRIVATE, null);

		db.delete("chapters", "indexid = ?",
				new String[] { String.valueOf(indexid) });

	}

	// delete subject
	public void deletesubject(int chapterid) {

		db = openOrCreateDatabase("books", Context.MODE_PRIVATE, null);

		db.delete("subject", "chapterid = ?",
				new String[] { String.valueOf(chapterid) });

	}

	/**
	 * Clears a book's old rows before re-import, walking down from book to index to chapter to
	 * subject.
	 */
	private class DeleteOperation extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			String income = arg0[0].substring(0, arg0[0].indexOf("-"));
			
			// Child ids are collected before each delete, because the rows they are looked up from
			// are gone afterwards.
			getAllIndexOfBook(Integer.parseInt(income));
			deleteIndex(Integer.parseInt(income));
			
			

			for (int i = 0; i < idindexOfbook.size(); i++) {
				int indexid = Integer.parseInt(idindexOfbook.get(i));

				getAllChapterOfBook(indexid);
				// Chapter ids are read first for the same reason, then used to delete their
				// subjects.
				deleteChapter(indexid);


				for (int j = 0; j< idchaptersOfbook.size(); j++) {
					int chapterid = Integer.parseInt(idchaptersOfbook.get(j));

					
					deletesubject(chapterid);

				}

			}

			return arg0[0];
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			Log.e("delete", "done");

			// LongOperation starts only after this delete has finished, so its inserts never meet
			// this book's old rows.
			new LongOperation().execute(result);

		}

		protected void onPreExecute() {
			super.onPreExecute();

			Global.TextInprogress = "indexing book in app ..please wait";

		}
	}
}
