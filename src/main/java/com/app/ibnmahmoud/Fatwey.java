/*
 * Lists fatwa categories from the local "books" SQLite database and loads every fatwa title row
 * into static lists that the search screen reads later. Tapping a category first counts its titles
 * with a count(*) query. With zero titles it shows a toast; otherwise it opens Fatwey1 with the
 * category id and name. Taps on one image are counted, and a handler task polls that count every
 * 1.5 s to pick between the main frame and the home screen. onCreate must open the database before
 * any of the query methods run.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Fatwey extends Activity{
    SQLiteDatabase db;
     ArrayList<String> results = new ArrayList<String>();
     private ListView list;  
     private HazemAdapter adapter;

     /**
      * Parallel lists filled by RetriveAllData(), so index i in both refers to the same category
      * row; the adapter and the item-click handler both index them by list position.
      */
     static ArrayList<String> CategoryID = new ArrayList<String>();
     static ArrayList<String> CategoryName = new ArrayList<String>();
     
     /**
      * Static so they stay filled after this activity is gone; FatweySearch filters them, and its
      * "id" extra is an index into these lists.
      */
     static ArrayList<String> TitleId = new ArrayList<String>();
	 static ArrayList<String> Title = new ArrayList<String>();
	 static ArrayList<String> Question = new ArrayList<String>();
	 static ArrayList<String> Answer = new ArrayList<String>();
     
	 TextView textView100;
	 ImageView imageView2;

	 
	 /**
	  * One static Handler shared by every instance, so onDestroy must remove this activity's task
	  * from it.
	  */
	 private static Handler myHandler = new Handler();
		/**
		 * Incremented by taps on imageView20, and read and reset to 0 by UpdateClick.
		 */
		int numberOfclick = 0;
	 
	 // One click opens the main frame, two clicks go to the home screen
	 private Runnable UpdateClick = new Runnable() {
			// Taps are grouped into 1500 ms windows: one tap in a window gives count 1 and opens
			// Main_frame; two or more open the home screen; zero does nothing. The count is reset
			// before navigating, so later taps start a fresh window.
			public void run() {
				if (numberOfclick == 1) {
					numberOfclick = 0;
					Intent redirectIntent = new Intent(Fatwey.this,Main_frame.class);
			    	startActivity(redirectIntent);	
				} else if(numberOfclick >= 2){
					numberOfclick = 0;
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}

				// Reposts itself every time, so polling continues until onDestroy removes it.
				myHandler.postDelayed(this, 1500);
			}
		};
	 
		
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this the static handler would keep running the task, holding the activity and
		// navigating from it after it is destroyed.
		myHandler.removeCallbacks(UpdateClick);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.fatwey);	
	

	textView100 = (TextView) findViewById(R.id.textView100);
	Typeface font = Typeface.createFromAsset(getBaseContext() .getAssets(), "font/Uthmana.otf");
	textView100.setTypeface(font);
	// The first check runs 100 ms after creation, then every 1500 ms.
	myHandler.postDelayed(UpdateClick, 100);
	ImageView imgvi = (ImageView) findViewById(R.id.imageView20);
	
    imageView2 = (ImageView) findViewById(R.id.imageView2  );
     list = (ListView) findViewById(R.id.listView1 );
     
     imgvi.setOnClickListener(new View.OnClickListener() {
 		public void onClick(View arg0) {
 			numberOfclick += 1; 
 		}
 	});
	
 	// The queries below expect the tables FatwaCategoryDB and FatwaTitleDb to exist in this
 	// private database.
 	db=openOrCreateDatabase("books", Context.MODE_PRIVATE, null);
 	// Both loads must finish before the adapter is built on CategoryName and CategoryID.
 	RetriveAllData(); 
 	RetriveData();                     
  	adapter = new HazemAdapter(this,CategoryName,CategoryID); 

 	list.setAdapter(adapter);
 	
  	list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
		 
			// arg2 is the row position, which matches the CategoryID index because the adapter was
			// built on the same lists.
			if (RetriveAllData(CategoryID.get(arg2)) == 0) {
				
				Toast.makeText(getApplicationContext(), "الفتاوي غير متاحة بعد", Toast.LENGTH_LONG).show();
			} else {
				Intent redirectIntent = new Intent(Fatwey.this,Fatwey1.class);
				redirectIntent.putExtra("CategoryID", CategoryID.get(arg2));
				redirectIntent.putExtra("CategoryName", CategoryName.get(arg2));
		    	startActivity(redirectIntent);
			}
		}
	});
  	
  
  	
 	imageView2.setOnClickListener(new View.OnClickListener() {
  		public void onClick(View arg0) {
  			
  			Intent redirectIntent = new Intent(Fatwey.this,FatweySearch.class);
  			startActivity(redirectIntent);
  			
  		}
  	});
   }
   public void RetriveAllData() {	   
	   // The lists are static and survive recreation, so clearing first keeps rows from being
	   // appended twice.
	   CategoryID.clear();
	   CategoryName.clear();

 	   // Rows are appended in cursor order, so an id and its name share an index.
 	   Cursor c = db.rawQuery("select * from FatwaCategoryDB", null);	   
	   c.moveToFirst();
	   do {
		   CategoryID.add( c.getString( c.getColumnIndex( "CategoryID")) );
		   CategoryName.add( c.getString( c.getColumnIndex( "CategoryName")) );		    
		   
	   }
	   while (c.moveToNext());      
   }
   
   public void RetriveData() {	   
	   TitleId.clear();
	   Title.clear();
	   Question.clear();
	   Answer.clear();
	   

 	   Cursor c = db.rawQuery("select * from FatwaTitleDb", null);	   
	   c.moveToFirst();
	   do {
		   TitleId.add( c.getString( c.getColumnIndex( "TitleId")) );
		   Title.add( c.getString( c.getColumnIndex( "Title")) );
		   Question.add( c.getString( c.getColumnIndex( "Question")) );
		   Answer.add( c.getString( c.getColumnIndex( "Question")) );

		   
	   }
	   while (c.moveToNext());      
   }
   

   
   
   // Returns the number of fatwas in the given category
   public int RetriveAllData(String A) {


	  	   // Stays 0 when the cursor is null, which leads to the toast branch.
	  	   int count = 0;
	  	   
	  	results.clear();
	  	// count(*) returns one row whose first column is the number of titles with this
	  	// CategoriesId; A is bound as a selection argument, so it needs no quoting.
	  	Cursor c = db.query("FatwaTitleDb",new String[] {"count(*)"}, "CategoriesId=?",  
	  		     new String[] {A},null,null,null,null);
	  	   
	  	 if (c!=null) {
	  	  c.moveToFirst();
	  	  count = c.getInt(0);
	  	 }

	  	   return count;
	     }

     }
