/*
 * Loads every row of the LifeDB table from the private FatwaDatabase into three static parallel
 * lists, shows the titles in a list and opens ViewNasboh for a tapped row, passing the row's index
 * as "id". When started with extras it forwards at once to ViewNasboh with the given id and word.
 * A runnable checks a tap counter on one image every 1500 ms: one tap opens Main_frame, two or
 * more go to the home screen. The search image opens NasbohSerch, which filters these same static
 * lists, so RetriveAllData must have run before a search.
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

import java.util.ArrayList;

public class Nasboh extends Activity{
	
	/**
	 * Opened in onCreate before RetriveAllData reads from it, and closed in onDestroy.
	 */
	SQLiteDatabase db; 
	/**
	 * Index i in all three lists refers to the same database row; NasbohSerch reads these lists
	 * directly, so they must stay the same length and order.
	 */
	public static ArrayList<String> lifeTitleID=new ArrayList<String>();
	public static ArrayList<String> lifeTitle=new ArrayList<String>();
	public static ArrayList<String> lifeDetails= new ArrayList<String>();
	
	
	private ListView list;
	private HazemAdapter adapter;
	TextView textView100;
	/**
	 * Taps counted since the last check; UpdateClick reads it and resets it to zero before
	 * navigating.
	 */
	int numberOfclick=0;
	private static Handler myHandler = new Handler();
	
	
	
	private Runnable UpdateClick = new Runnable() {
		
    	public void run() {
    		if(numberOfclick==1)
    		{
    			numberOfclick=0;
    			Intent redirectIntent = new Intent(Nasboh.this,Main_frame.class);
    			startActivity(redirectIntent);
    		}
    		else if(numberOfclick>=2)
    		{
    			numberOfclick=0;
    			Intent intent = new Intent(Intent.ACTION_MAIN);
    			intent.addCategory(Intent.CATEGORY_HOME);
    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			startActivity(intent);
    		}
    		
    		// Reschedules itself, so taps are counted in 1500 ms windows: two quick taps in one
    		// window go home, while one tap per window opens Main_frame.
    		Nasboh.myHandler.postDelayed(this, 1500); 
    	}		
    };
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this the static handler keeps posting the runnable and it keeps launching
		// activities after this screen is gone.
		myHandler.removeCallbacks(UpdateClick);
		db.close();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nasboh);
		
		db = openOrCreateDatabase("FatwaDatabase", Context.MODE_PRIVATE, null);
		// Must run before the adapter is built so the list shows the loaded titles.
		RetriveAllData();
		
		Bundle b = this.getIntent().getExtras();
		if(b!=null)
		{
			// parseInt throws NumberFormatException if the "id" extra is absent or not a number;
			// the value is turned back into a string for the next screen.
			int lifeTitleID=Integer.parseInt(b.getString("id"));
			String word=b.getString("word");
			Intent redirectIntent = new Intent(Nasboh.this,ViewNasboh.class);
			redirectIntent.putExtra("id", lifeTitleID+"");
			redirectIntent.putExtra("word", word);
			startActivity(redirectIntent);
		}
		
		// First check after 100 ms, then every 1500 ms from the runnable itself.
		myHandler.postDelayed(UpdateClick, 100);
		textView100=(TextView)findViewById(R.id.textView100);
		Typeface font = Typeface.createFromAsset(this.getBaseContext().getAssets(), "font/Uthmana.otf");
		textView100.setTypeface(font);
		final ImageView imgvi = (ImageView) findViewById(R.id.imageView20);
		final ImageView imageView2ser = (ImageView) findViewById(R.id.imageView2ser);
		list = (ListView) findViewById(R.id.listView1);
		imgvi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				numberOfclick++;
			}
		});
		imageView2ser.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent redirectIntent = new Intent(Nasboh.this,NasbohSerch.class);
				startActivity(redirectIntent);
			}
		});
		
		
		
		
	    /*************Hazem addapter ****************************************************/
		adapter= new HazemAdapter(this,lifeTitle,lifeTitleID);
		list.setAdapter(adapter);
		
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent redirectIntent = new Intent(Nasboh.this,ViewNasboh.class);
				// The list position, not the lifeTitleID column, is sent as "id"; NasbohSerch
				// sends the same kind of index, so both reach ViewNasboh with a row index into the
				// static lists.
				redirectIntent.putExtra("id", position+"");
				redirectIntent.putExtra("word", "");
				startActivity(redirectIntent);
			}
		});
		
		
		
		
	}
	
	
	
	
	
	
	/* **************** RetriveAllData ************** */	
	public void  RetriveAllData()
	{
		// The lists are static and survive the activity, so without clearing, each new onCreate
		// would append a second copy of every row.
		lifeTitleID.clear();
		lifeTitle.clear();
		lifeDetails.clear();

		Cursor c=db.rawQuery("select * from LifeDB", null);
		// moveToFirst returns false on an empty table, leaving all three lists empty.
		if (c.moveToFirst()) {
			do {
				lifeTitleID.add(c.getString(c.getColumnIndex("lifeTitleID")));
				lifeTitle.add(c.getString(c.getColumnIndex("lifeTitle")));
				lifeDetails.add(c.getString(c.getColumnIndex("lifeDetails")));
			} while (c.moveToNext());
		}
		c.close();
	} /* Function end    */  
	
	
}
