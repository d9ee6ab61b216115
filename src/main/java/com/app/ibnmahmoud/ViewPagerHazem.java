/*
 * Shows a book as pages in a CustomViewPager and offers static queries on the books database for
 * the book's ismofadala flag, its markpage bookmarks and its name. onCreate takes the book from
 * the bookid extra, or from Global.bookid when there are no extras and that value is not -1. It
 * flattens the book's index, chapter and subject rows into Global.title and Global.content, then
 * opens at position size - Global.pagenumnow, or at the last page when that value is -1. The
 * static helpers use the static db opened in onCreate, so an instance must have been created
 * first.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.util.Log;

import java.util.ArrayList;

public class ViewPagerHazem extends Activity {
	String id;
	static PagerAdapter adapter;
	static CustomViewPager viewPager;
	static boolean tasfohtoly = false;

	static SQLiteDatabase db;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_main1);
		
		db = openOrCreateDatabase("books", MODE_PRIVATE, null);
	    Bundle b = getIntent().getExtras();
		 
	    if (b != null){
	     	id = b.getString("bookid");
	 		Global.bookid = Integer.parseInt(id);
	 		Global.bookname = getBookName(Global.bookid);
			getBookInformation(Global.bookid);
            viewPager = (CustomViewPager) findViewById(R.id.pager);
	 		adapter = new ViewPagerAdapter(ViewPagerHazem.this,Global.content,Global.title);
			viewPager.setAdapter(adapter); 
			 
	 		if(Global.pagenumnow != -1){
            // Example: 20 pages with pagenumnow 3 opens position 17.
            viewPager.setCurrentItem(Global.content.size() - Global.pagenumnow);
           }else{
            viewPager.setCurrentItem(Global.content.size()-1);
           }
	 	} else {
			if(Global.bookid != -1){
				getBookInformation(Global.bookid);
				viewPager = (CustomViewPager) findViewById(R.id.pager);
				adapter = new ViewPagerAdapter(ViewPagerHazem.this,Global.content,Global.title);
				viewPager.setAdapter(adapter);

				if(Global.pagenumnow != -1){
					viewPager.setCurrentItem(Global.content.size() - Global.pagenumnow);
				}else{
					viewPager.setCurrentItem(Global.content.size()-1);
				}
	        }	
	   }
	 }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// With 0 saved, a later open computes position content.size(), one past the last index.
		Global.pagenumnow = 0 ;
	}

	/**
	 * Walks the three tables depth first, so each index row is followed by its chapters and each
	 * chapter by its subjects. For example, index A with chapters A1 (subjects s1, s2) and A2
	 * yields A, A1, s1, s2, A2. Column 0 is the id that selects the children, and columns 1 and 2
	 * give title and content.
	 */
	public void getBookInformation(int id){
        Global.content.clear();
        Global.title.clear();
		//get table index
		Cursor cursor = db.query("indexs", new String[]{"id","title","content"}, "bookid=?", new String[]{String.valueOf(id)}, null,null, null, null);
		if(cursor!=null){
			// Each cursor starts before its first row, so moveToNext at the top of the loop
			// reaches row i on pass i.
			for (int i = 0; i < cursor.getCount();i++) {
				cursor.moveToNext();
				Global.title.add(cursor.getString(1));
				Global.content.add(cursor.getString(2));
				//get table chapters using index id//
				Cursor cursor1 = db.query("chapters", new String[]{"id","title","content"}, "indexid=?", new String[]{String.valueOf(cursor.getString(0))}, null,null, null, null);
				if(cursor1!=null){
					for (int j = 0; j < cursor1.getCount();j++) {
						cursor1.moveToNext();
						Global.title.add(cursor1.getString(1));
						Global.content.add(cursor1.getString(2));
						//get table subject using chapter id//
						Cursor cursor2 = db.query("subject", new String[]{"id","title","content"}, "chapterid=?", new String[]{String.valueOf(cursor1.getString(0))}, null,null, null, null);
						if(cursor2!=null){
							for (int q = 0; q < cursor2.getCount();q++) {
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
			Log.d("Hazem","no data");
		}
	}
	
	/**
	 * Writes ismofadala on the mojalad row of Global.bookid, not of a passed id.
	 */
	public static void updatebookInMofadala(int ismofdela){
		ContentValues values = new ContentValues();
    	values.put("ismofadala", ismofdela);
    	db.update("mojalad", values, "id = ?", new String[] { "" + Global.bookid });
	}
	
	/**
	 * Returns the stored flag parsed as an int, or 0 when the book has no row.
	 */
	public static int isBookInMofadala(int bookid){
		int ismofdela = 0 ;
		Cursor cursor = db.query("mojalad", new String[]{"ismofadala"}, "id=?", new String[]{String.valueOf(bookid)}, null,null, null, null);
		if(cursor.moveToFirst()){
			 ismofdela = Integer.parseInt(cursor.getString(0));
		}
		return ismofdela ;
	}
	
    /**
     * Adds a row on every call; it does not look for an existing bookmark of the same page.
     */
    public static void insertPageInMarks(int pagenum,int bookid,String pagetitle){
		ContentValues values = new ContentValues();
		values.put("pagenum",pagenum);
		values.put("bookid",bookid);
		values.put("pagetitle",pagetitle);
		db.insert("markpage", null, values);
	}
	
    public static void deletePageInMarks(int pagenum,int bookid){
    	ContentValues values = new ContentValues();
		values.put("pagenum",pagenum);
		values.put("bookid",bookid);
		db.delete("markpage","pagenum = ? and bookid=?" , new String[] { String.valueOf(pagenum), String.valueOf(bookid) });
	}	
	
    /**
     * True when at least one bookmark row matches both the book and the page.
     */
    public static boolean isPageInMarks(int bookid, int pagenum){
    	boolean found = false;
		Cursor cursor = db.query("markpage", new String[]{"pagenum"}, "bookid=? and pagenum=?", new String[]{String.valueOf(bookid),String.valueOf(pagenum)}, null,null, null, null);
        if(cursor.getCount() != 0){
        	found = true;
        	cursor.moveToFirst();
        }
        return found;
	}

	/**
	 * Returns the bookmarked page numbers as strings, or null rather than an empty list when the
	 * book has none.
	 */
	public static ArrayList<String> getAllmarkpage(int bookid){
		Cursor cursor;
		ArrayList<String> marks = null;
		ArrayList<String> s= new ArrayList<String>();
		 
		 cursor = db.query("markpage",new String[] {"pagenum"}, "bookid=? ", new String[] {String.valueOf(bookid)},null, null, null, null);
		 if (cursor.moveToFirst()) {
			marks = s;
			do {
				s.add(cursor.getString(0));
			} while (cursor.moveToNext());
		 }
		 return marks;
	}
	
	/**
	 * Same as getAllmarkpage but returns the page titles instead of page numbers.
	 */
	public static ArrayList<String> getAllmarkpage2(int bookid){
		Cursor cursor;
		ArrayList<String> marks = null;
		ArrayList<String> s= new ArrayList<String>();
		 
		 cursor = db.query("markpage",new String[] {"pagetitle"}, "bookid=? ", new String[] {String.valueOf(bookid) },null, null, null, null);
		 if (cursor.moveToFirst()) {
			marks = s;
			do {
				s.add(cursor.getString(0));
			} while (cursor.moveToNext());
		 }
		 return marks;
	}

	
	/**
	 * Returns an empty string when no mojalad row has this id.
	 */
	public static String getBookName(int bookid){
		String name="";
		Cursor cursor = db.query("mojalad",new String[] {"name"}, "id=? ", new String[] {String.valueOf(bookid) },null, null, null, null);
		if(cursor.getCount() != 0){
			cursor.moveToFirst();
			name = cursor.getString(0);
		}
		return name ;
	}
	

}
