/*
 * Shows the fatwa titles of the category named by the "CategoryID" and "CategoryName" extras sent
 * by Fatwey. It queries FatwaTitleDb for rows with that CategoriesId into static parallel lists
 * and shows the Title list through HazemAdapter3. Tapping a title opens ViewFatwey, passing the
 * row position as "id". Two images start Fatwey and Main_frame again. The database is opened only
 * when extras are present and is closed in onDestroy.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Fatwey1 extends Activity {
	
	/**
	 * Static, so each incoming intent overwrites the category of any earlier instance.
	 */
	static String CategoryID;
	static String CategoryName;	 
    static ArrayList<String> TitleId = new ArrayList<String>();
	static ArrayList<String> Title = new ArrayList<String>();
	static ArrayList<String> Question = new ArrayList<String>();


	HazemAdapter3 adapter ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fatwey1);
        ListView lv = (ListView) findViewById(R.id.categoryfatwa);
        TextView tv = (TextView) findViewById(R.id.titlefatwa);
        ImageView fatwaBack = (ImageView) findViewById(R.id.fatwaback);
        ImageView homefatwa = (ImageView) findViewById(R.id.homefatwa);

        Bundle b = getIntent().getExtras();
		// Without extras the database stays closed and no adapter is set, so the list stays empty.
		if(b!=null){ 
			CategoryID = b.getString("CategoryID");
			CategoryName = b.getString("CategoryName");
    		tv.setText(CategoryName);

    		Typeface font = Typeface.createFromAsset(getBaseContext() .getAssets(), "font/Uthmana.otf");
    		tv.setTypeface(font);
    		tv.setTextSize(20);
    		
    	 	db=openOrCreateDatabase("books", Context.MODE_PRIVATE, null);		
			 RetriveAllData(CategoryID);
			// The adapter holds the static Title list just filled by RetriveAllData().
			adapter = new HazemAdapter3(this, Title); 
	 		 
			lv.setAdapter(adapter);
		}
 		
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				Intent redirectIntent = new Intent(Fatwey1.this,ViewFatwey.class);
				// The position is sent as a decimal string, so the third row gives "2"; "word" and
				// "TitleId" are sent as empty strings.
				redirectIntent.putExtra("id", (""+ arg2));
				redirectIntent.putExtra("word", (""));
				redirectIntent.putExtra("TitleId", (""));

		    	startActivity(redirectIntent);
			}
		});
		
        
        fatwaBack.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View arg0) {
    			Intent redirectIntent = new Intent(Fatwey1.this,Fatwey.class);
    	    	startActivity(redirectIntent);
    		}
    	});
        
        homefatwa.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			Intent redirectIntent = new Intent(Fatwey1.this,Main_frame.class);
    	    	startActivity(redirectIntent);
    		}
    	});		
	}
	
	SQLiteDatabase db;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// db is opened only when the intent names a category.
		if (db != null) {
			db.close();
		}
	}
	
    /**
     * Clears the three static lists, then refills them with the rows of category A, all three
     * lists in the same order.
     */
    public void RetriveAllData(String A) {	   
 	   TitleId.clear();
 	  Title.clear();
 	  Question.clear();
 	   
 	  // A is bound as a selection argument, so only rows whose CategoriesId equals it are
 	  // returned, and it needs no quoting.
 	  Cursor c = db.query("FatwaTitleDb",new String[] {"TitleId","Title","Question"}, "CategoriesId=?",  
  		     new String[] {A},null,null,null,null);
 	   
 	 if (c!=null) {
 	  c.moveToFirst();
 	   // moveToFirst followed by the do/while visits each row once, appending to all three lists
 	   // together so they stay aligned by index.
 	   do {
 		  TitleId.add( c.getString( c.getColumnIndex( "TitleId")) );
 		  Title.add( c.getString( c.getColumnIndex( "Title")) );
 		  Question.add( c.getString( c.getColumnIndex( "Question")) );
 	   }
 	   while (c.moveToNext());
 	   // Releases the cursor once every row has been copied into the lists.
 	   c.close();
 	 }
    }
}
