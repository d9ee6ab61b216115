/*
 * Shows fatwa entries one per page in a CustomViewPager through FatweyViewPageAdpater, passing
 * word to the adapter. With a non-empty TitleId extra, it reads from the books database every
 * FatwaTitleDb row sharing that title's CategoriesId and opens on that title. Otherwise it pages
 * over Fatwey1's static lists and opens on the index in the id extra. Pages run in reverse, so
 * list index k sits at position size - k - 1.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;

public class ViewFatwey extends Activity {
	
	int fatweyID;
	String word = "";
	static PagerAdapter adapter;
	static CustomViewPager viewPager;
	static boolean tasfohtoly = false;
	
	SQLiteDatabase db;
	String TitleId1 = "";
	ArrayList<String> TitleId = new ArrayList<String>();
	ArrayList<String> Title = new ArrayList<String>();
	ArrayList<String> Question = new ArrayList<String>();

	
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		 
	 super.onCreate(savedInstanceState);
	 setContentView(R.layout.viewpager_main1);
	 db = openOrCreateDatabase("books", MODE_PRIVATE, null);
	 viewPager = (CustomViewPager) findViewById(R.id.pager);
	 Bundle b = getIntent().getExtras();
	 
	 if (b != null) {
		fatweyID = Integer.parseInt(b.getString("id"));
		word = b.getString("word");
		TitleId1 = b.getString("TitleId");
		if(!TitleId1.equals("")){
			RetriveAllData(getCategoriesId(TitleId1));
			adapter = new FatweyViewPageAdpater(ViewFatwey.this, TitleId ,Title, Question, word);
			viewPager.setAdapter(adapter); 
	        // Example: 8 titles in the category with the requested one at index 2 gives position
	        // 5; a title that is not found yields index 0 and so the last position.
	        viewPager.setCurrentItem(TitleId.size()-getposofresultFatwa(TitleId1)-1);
	        
		}else {
		    adapter = new FatweyViewPageAdpater(ViewFatwey.this,Fatwey1.TitleId, Fatwey1.Title,Fatwey1.Question, word);
		    viewPager.setAdapter(adapter); 
	        viewPager.setCurrentItem(Fatwey1.TitleId.size()-fatweyID-1);
	        
		} 
		
	    } 
	  }
	
	
		/**
		 * Reads CategoriesId from the first row whose TitleId matches; the result selects the
		 * category that RetriveAllData loads.
		 */
		public String getCategoriesId(String TitleId){
			Cursor c;
			String s = null;
			String columnID[] = {"CategoriesId"};
			c = db.query("FatwaTitleDb", columnID,"TitleId=?", new String[]{ TitleId },null, null, null,null);
			if(c!=null){
				c.moveToFirst();
				s = c.getString(c.getColumnIndex("CategoriesId"));
			}
			return s;
		}
		
		public int getposofresultFatwa(String TitleId1){
		 	for (int i = 0; i < TitleId.size(); i++) {
				if(TitleId.get(i).equals(TitleId1)){
					return i;
				}
			}
		return 0;	
		}
		
		
		/**
		 * Refills the three parallel lists with every row of category id, in the order the query
		 * returns them, so index i of each list describes one row.
		 */
		public void RetriveAllData(String id){
			 	TitleId.clear();
			 	Title.clear();
			 	Question.clear();
			 	
				Cursor c;
				String columnID[] = {"TitleId","Title","Question"};
				c = db.query("FatwaTitleDb", columnID,"CategoriesId=?", new String[]{ id },null, null,null,null);
				if(c!=null){
					c.moveToFirst();
					do{
					TitleId.add(c.getString(c.getColumnIndex("TitleId")));
					Title.add(c.getString(c.getColumnIndex("Title")));
					Question.add(c.getString(c.getColumnIndex("Question")));
					}while(c.moveToNext());
				}	  
		}
	 
	 
}
