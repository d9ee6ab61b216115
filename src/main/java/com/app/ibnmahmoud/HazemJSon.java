/*
 * Starts a background task that downloads a JSON tree and inserts its entries as rows into the
 * app's private SQLite database "books", then at once opens the main screen and closes itself. The
 * three task classes follow one pattern: fetch a JSON object with JSONParser, walk its nested
 * arrays, and call an insert helper per entry; only the third is started here. Each helper opens
 * the database, inserts a single row and closes it again, reassigning the shared db field. The
 * tasks also share the contacts field for the top-level array they are walking.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HazemJSon extends Activity {
	SQLiteDatabase db;

	// url to make request
	private static String url = "http://www.library.example/webservice/book.json?id=1820";
	private static String url1 = "http://www.library.example/webservice/bookAll.json?id=1758&limit=63";
	private static String url2 = "http://www.library.example/webservice/contents.json?book=1821";

	/**
	 * Holds the top-level array of whichever task ran last; the tasks overwrite it rather than
	 * using locals.
	 */
	JSONArray contacts = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hazemjson);
		// Calling async task to get json
		new LongOperation2().execute("");
		
		// Runs right after execute returns, without waiting, so the main screen can open before
		// the download and inserts finish.
		whereToRedirect();

	}

	/**
	 * Calling finish removes this screen from the back stack, so pressing back from the main
	 * screen does not return here.
	 */
	private void whereToRedirect() {
		Intent redirectIntent = new Intent(this, Main_frame.class);
		startActivity(redirectIntent);
		finish();
	}

	/**
	 * Walks three levels, indexs to chapters to subjects, inserting one row per entry into the
	 * indexs, chapters and subject tables; each child row carries its parent's id from the JSON
	 * "index" or "chapter" field.
	 */
	private class LongOperation extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			JSONParser jParser = new JSONParser();
			JSONObject json = jParser.getJSONFromUrl(url);
			// A JSONException stops the whole walk where it occurs; rows inserted before it stay
			// in the database, and the task still returns "Executed".
			try {

				contacts = json.getJSONArray("indexs");
				for (int i = 0; i < contacts.length(); i++) {

					JSONObject indexopbj = contacts.getJSONObject(i);
					// Reading iid and book through get().toString() lets both a JSON number 5 and
					// a string "5" parse to 5; appending "" turns any value, including a JSON
					// null, into its string form.
					addToIndexTable(
							Integer.parseInt(indexopbj.get("iid").toString()),
							contacts.getJSONObject(i).get("title") + "",
							Integer.parseInt(contacts.getJSONObject(i)
									.get("book").toString()),
							contacts.getJSONObject(i).get("content") + "");

					// getJSONArray throws if an entry has no chapters array, which ends the walk
					// for all remaining entries.
					JSONArray chaptersarray = indexopbj.getJSONArray("chapters");

					for (int j = 0; j < chaptersarray.length(); j++) {

						JSONObject chapterobject = chaptersarray
								.getJSONObject(j);

						addToChaptersTable(Integer.parseInt(chapterobject
								.getString("cid")),
								chapterobject.getString("title") + "",
								Integer.parseInt(chapterobject
										.getString("index")),
								chapterobject.getString("content") + "");

						JSONArray subjectsarray = chapterobject
								.getJSONArray("subjects");

						for (int q = 0; q < subjectsarray.length(); q++) {

							JSONObject subjectobject = subjectsarray
									.getJSONObject(q);

							addToSubjectTable(Integer.parseInt(subjectobject
									.getString("sid")),
									subjectobject.getString("title") + "",
									Integer.parseInt(subjectobject
											.getString("chapter")),
									subjectobject.getString("content") + "");

						}

					}

				}

			} catch (JSONException e) {
				Log.d("no done", "no done");
				e.printStackTrace();
			}

			return "Executed";
		}

		@Override
		protected void onPostExecute(String result) {
			Log.d("done", "done");
		}
	}

	/**
	 * Reads the book list from url1 and inserts one mojalad row per book, with the flag column
	 * always set to 0.
	 */
	private class LongOperation1 extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			JSONParser jParser = new JSONParser();
			JSONObject json = jParser.getJSONFromUrl(url1);
			try {

				contacts = json.getJSONArray("books");
				for (int i = 0; i < contacts.length(); i++) {

					JSONObject indexopbj = contacts.getJSONObject(i);
					addTomojaladTable(Integer.parseInt(indexopbj
							.getString("id")), indexopbj.getString("name"),
							Integer.parseInt("0"),
							indexopbj.getString("up_date"),
							indexopbj.getString("image"),
							indexopbj.getString("text_date"));

				}

			} catch (JSONException e) {
				Log.d("no done", "no done");
				e.printStackTrace();
			}

			return "Executed";
		}

		@Override
		protected void onPostExecute(String result) {
			Log.d("done", "done");
		}
	}

	/**
	 * Walks two levels: each category becomes a FatwaCategoryDB row, and each of its chapters
	 * becomes a FatwaTitleDb row whose CategoriesId is the chapter's "index" value and whose
	 * Question is the chapter's content.
	 */
	private class LongOperation2 extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			JSONParser jParser = new JSONParser();
			JSONObject json = jParser.getJSONFromUrl(url2);
			try {

				contacts = json.getJSONArray("indexs");
				for (int i = 0; i < contacts.length(); i++) {

					JSONObject indexopbj = contacts.getJSONObject(i);
					addToFatwaCategoryDB(
							Integer.parseInt(indexopbj.get("iid").toString()),
							indexopbj.get("title").toString());

					JSONArray chaptersarray = indexopbj.getJSONArray("chapters");

					for (int j = 0; j < chaptersarray.length(); j++) {

						JSONObject chapterobject = chaptersarray
								.getJSONObject(j);

						addToFatwaTitleDb(Integer.parseInt(chapterobject
								.getString("cid")),
								chapterobject.getString("title") + "",
								Integer.parseInt(chapterobject
										.getString("index")),
								chapterobject.getString("content") + "");

					}

				}

			} catch (JSONException e) {
				Log.d("no done", "no done");
				e.printStackTrace();
			}

			return "Executed";
		}

		@Override
		protected void onPostExecute(String result) {
			Log.d("done", "done");
		}
	}

	/**
	 * Opening and closing per call keeps no connection alive between rows but costs one open per
	 * inserted row; SQLiteDatabase.insert reports a failed row by returning -1 rather than
	 * throwing, and that result is not checked.
	 */
	public void addToChaptersTable(int id, String title, int indexid,
			String content) {

		db = openOrCreateDatabase("books", MODE_PRIVATE, null);

		ContentValues values = new ContentValues();
		values.put("content", content);
		values.put("id", id);
		values.put("indexid", indexid);
		values.put("title", title);

		db.insert("chapters", null, values);
		db.close();
	}

	public void addToSubjectTable(int id, String title, int chapterid,
			String content) {

		db = openOrCreateDatabase("books", MODE_PRIVATE, null);

		ContentValues values = new ContentValues();
		values.put("content", content);
		values.put("id", id);
		values.put("chapterid", chapterid);
		values.put("title", title);

		db.insert("subject", null, values);
		db.close();
	}

	public void addToIndexTable(int id, String title, int bookid, String content) {

		db = openOrCreateDatabase("books", MODE_PRIVATE, null);

		ContentValues values = new ContentValues();
		values.put("content", content);
		values.put("id", id);
		values.put("bookid", bookid);
		values.put("title", title);

		db.insert("indexs", null, values);
		db.close();
	}

	public void addTomojaladTable(int id, String name, int ismofadala,
			String up_date, String image, String text_date) {

		db = openOrCreateDatabase("books", MODE_PRIVATE, null);

		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("id", id);
		values.put("ismofadala", ismofadala);
		values.put("up_date", up_date);
		values.put("image", image);
		values.put(" text_date", text_date);

		db.insert("mojalad", null, values);
		db.close();
	}

	/**
	 * Stores one category row keyed by the category id from the JSON entry.
	 */
	public void addToFatwaCategoryDB(int CategoryID, String CategoryName) {

		db = openOrCreateDatabase("books", MODE_PRIVATE, null);

		ContentValues values = new ContentValues();
		values.put("CategoryName", CategoryName);
		values.put("CategoryID", CategoryID);

		db.insert("FatwaCategoryDB", null, values);
		db.close();
	}

	public void addToFatwaTitleDb(int TitleId, String Title, int CategoriesId,
			String Question) {

		db = openOrCreateDatabase("books", MODE_PRIVATE, null);

		ContentValues values = new ContentValues();
		values.put("TitleId", TitleId);
		values.put("Title", Title);
		values.put("CategoriesId", CategoriesId);
		values.put("Question", Question);

		db.insert("FatwaTitleDb", null, values);
		db.close();

	}
	
	public boolean checkBookIndatabase(int id){
		db = openOrCreateDatabase("books", MODE_PRIVATE, null);
		Cursor cursor = db.query("indexs", new String[] { "id"},
				"id=?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		
		return cursor == null;
		
	}

}
