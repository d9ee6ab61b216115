/*
 * Filters the static lists that Nasboh loads, keeping rows whose title or details contain the
 * typed text, and shows the matching titles; tapping a result opens ViewNasboh with that row's
 * index in Nasboh's lists plus the current query. The query is kept in Global.Nasbohsearch, so
 * reopening the screen restores the last search. getResult fills this screen's lists and
 * getResultpos the matching indexes, both with the same test in the same order, so list position n
 * maps to entry n of nasbohsearchpos. A polled tap counter on one image works as in Nasboh, but
 * one tap returns to Nasboh.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;

import java.util.ArrayList;

public class NasbohSerch extends Activity {
	
	/**
	 * Cleared and refilled in place rather than replaced, because the adapter is built on these
	 * same list objects and notifyDataSetChanged must see the new matches.
	 */
	ArrayList<String> lifeTitleID=new ArrayList<String>();
	ArrayList<String> lifeTitle= new ArrayList<String>();
	ArrayList<String> lifeDetails= new ArrayList<String>();
	
	
	/**
	 * Indexes, as strings, into Nasboh's lists; one entry per row in lifeTitle, in the same order.
	 */
	ArrayList<String> nasbohsearchpos= new ArrayList<String>();
	
	
	ImageView imageViewclose ;
	EditText  editTextsearch;
	ImageView imageView20see;
	ListView listView1serachnasbo ;
	TextView textView100;
	int numberOfclick=0;
	private HazemAdapter adapter;
	private static Handler myHandler = new Handler();
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the self-rescheduling runnable on the static handler so it no longer launches
		// activities.
		myHandler.removeCallbacks(UpdateClick);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nasbohserch);
		
		
		// First check after 100 ms; the runnable then repeats every 1500 ms.
		myHandler.postDelayed(UpdateClick, 100);
		
		textView100=(TextView)findViewById(R.id.textView100);
		Typeface font = Typeface.createFromAsset(this.getBaseContext().getAssets(), "font/Uthmana.otf");
		textView100.setTypeface(font);
		listView1serachnasbo=(ListView)findViewById(R.id.listView1serachnasbo);
		editTextsearch=(EditText)findViewById(R.id.editTextsearch);
		
		editTextsearch.setHint(Html.fromHtml("<small><small>"+"البحث في سيرته ونسبه"+"</small></small>"));


		
		imageViewclose=(ImageView)findViewById(R.id.imageViewclose);
		// Hidden while the search box is empty; the text watcher shows it once text is typed.
		imageViewclose.setVisibility(View.INVISIBLE);
		imageViewclose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				editTextsearch.setText("");
				imageViewclose.setVisibility(View.INVISIBLE);
			}
		});
		
		
		
		
		
		
		/*Get Key word if there is keyword pass it to edit text */
		if(!Global.Nasbohsearch.equals(""))
		{
			// The text watcher is added only later, so the setText below triggers no search; the
			// saved query's results are computed here, before the adapter is built.
			getResult(Global.Nasbohsearch);
			getResultpos(Global.Nasbohsearch);
			editTextsearch.setText(Global.Nasbohsearch);
			
		}else
		{
			editTextsearch.setText("");
		}
		
		
	    /*************Hazem addapter ****************************************************/
		adapter= new HazemAdapter(this,lifeTitle,lifeTitleID);
		listView1serachnasbo.setAdapter(adapter);

		
		/*************Item click*********************************************************/
		listView1serachnasbo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent redirectIntent = new Intent(NasbohSerch.this,ViewNasboh.class);
				// Example: if rows 0 and 3 of Nasboh's lists match, the list shows two titles and
				// nasbohsearchpos holds "0" and "3", so tapping the second item sends id "3".
				redirectIntent.putExtra("id", nasbohsearchpos.get(position));
				redirectIntent.putExtra("word", editTextsearch.getText().toString());
				startActivity(redirectIntent);
				
			}
		});
		
		
		// Close keyboard 
		listView1serachnasbo.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				InputMethodManager imm = (InputMethodManager)getSystemService(
					    Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editTextsearch.getWindowToken(), 0);
				// Returning false leaves the touch unconsumed, so scrolling and item clicks still
				// work after the keyboard is hidden.
				return false;
			}
		});
		
		
		
		/* EditText on tyoe */
		editTextsearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
				
				if(s.toString().equals(""))
				{
					imageViewclose.setVisibility(View.INVISIBLE);
					// Emptying the box clears the shown rows; nasbohsearchpos keeps old entries,
					// but with no rows shown none can be tapped.
					lifeTitleID.clear();
					lifeTitle.clear();
					lifeDetails.clear();
					
					adapter.notifyDataSetChanged();
					listView1serachnasbo.invalidateViews();
				}else{
					imageViewclose.setVisibility(View.VISIBLE);
					// Saved so that reopening this screen restores the query and its results.
					Global.Nasbohsearch=s.toString();
					getResult(Global.Nasbohsearch);
					getResultpos(Global.Nasbohsearch);
					
					adapter.notifyDataSetChanged();
					listView1serachnasbo.invalidateViews();
					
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
		
		
		// Opens the keyboard on the search box 200 ms after onCreate.
		editTextsearch.postDelayed(new Runnable() {
			  public void run() {
			    InputMethodManager keyboard = (InputMethodManager)
			    getSystemService(Context.INPUT_METHOD_SERVICE);
			    keyboard.showSoftInput(editTextsearch, 0);
			  }
			}, 200);
		
		
		
		imageView20see=(ImageView)findViewById(R.id.imageView20see);
		imageView20see.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				numberOfclick++;
			}
		});
		
		
		
	}
	
	
	
	private Runnable UpdateClick = new Runnable() {
		
    	public void run() {
    		if(numberOfclick==1)
    		{
    			numberOfclick=0;
    			Intent redirectIntent = new Intent(NasbohSerch.this,Nasboh.class);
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
    		
    		// Taps are counted in 1500 ms windows: two taps within one window go to the home
    		// screen instead of Nasboh.
    		NasbohSerch.myHandler.postDelayed(this, 1500); 
    	}		
    };
	
    
    
    public void getResult(String in)
	{
		lifeTitleID.clear();
		lifeTitle.clear();
		lifeDetails.clear();
		
		
		for (int i=0;i<Nasboh.lifeTitleID.size();i++)
		{
			
			// contains is an exact, case-sensitive substring test; details are checked only when
			// the title fails, so a row matching both is added once.
			if(Nasboh.lifeTitle.get(i).contains(in))
			{
				lifeTitleID.add(Nasboh.lifeTitleID.get(i));
				lifeTitle.add(Nasboh.lifeTitle.get(i));
				lifeDetails.add(Nasboh.lifeDetails.get(i));
			}
			else if(Nasboh.lifeDetails.get(i).contains(in))
			{
				lifeTitleID.add(Nasboh.lifeTitleID.get(i));
				lifeTitle.add(Nasboh.lifeTitle.get(i));
				lifeDetails.add(Nasboh.lifeDetails.get(i));
			}

		}
				
	}
    
    
    
    public void getResultpos(String in)
	{
		// Must apply exactly the same test as getResult, in the same order; if they differ, the
		// indexes no longer line up with the shown titles and a tap opens the wrong row.
		nasbohsearchpos.clear();
		
		
		for (int i=0;i<Nasboh.lifeTitleID.size();i++)
		{
			
			if(Nasboh.lifeTitle.get(i).contains(in))
			{
				nasbohsearchpos.add(i+"");
			}
			else if(Nasboh.lifeDetails.get(i).contains(in))
			{
				nasbohsearchpos.add(i+"");
			}

		}
				
	}

	
	
}
