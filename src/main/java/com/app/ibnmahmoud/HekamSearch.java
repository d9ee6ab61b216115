/*
 * Filters the entries held in Hekam's static lists by a typed substring and shows the matching
 * titles in a list. Each text change runs two scans over the same source lists. One scan refills
 * parallel ID, title and details lists for the adapter. The other records each match's index into
 * Hekam's lists, so row k of the list and element k of hekamsearchpos name the same entry. The
 * query is kept in Global.Hekamsearch, and a repeating handler task turns taps on a header image
 * into navigation.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;

public class HekamSearch extends Activity{
	
	
	EditText editTextsearchhekam;
	ImageView hekamclose,imageView20hekam;
	
	ListView listView1serachhekam;
	private HazemAdapter4 adapter;
	/**
	 * These three lists are parallel, with index k in each naming the same match; they are cleared
	 * and refilled in place, never reassigned, and each refill is followed by
	 * notifyDataSetChanged.
	 */
	ArrayList<String> hekamID =new ArrayList<String>();
    ArrayList<String> hekamTitle =new ArrayList<String>();
    ArrayList<String> hekamDetails =new ArrayList<String>();
    
    
    /**
     * Incremented by header taps, and read and reset by UpdateClick on each poll.
     */
    int numberOfclick=0;
    /**
     * Holds decimal-string indices into Hekam's lists, in the same order as hekamTitle; if entries
     * 3 and 7 match, it holds "3" and "7", and tapping row 1 passes "7" on.
     */
    ArrayList<String> hekamsearchpos=new ArrayList<String>();
    
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// myHandler is static, so without this removal the self-rescheduling task would keep
		// running and keep referencing this activity.
		myHandler.removeCallbacks(UpdateClick);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hekamsearch);
		
		
		myHandler.postDelayed(UpdateClick,100);
		
		editTextsearchhekam=(EditText) findViewById(R.id.editTextsearchhekam);
		editTextsearchhekam.setHint(Html.fromHtml("<small><small>"+"البحث في الحكم الجامعة"+"</small></small>"));
		editTextsearchhekam.postDelayed(new Runnable(){
	        public void run() {
	        InputMethodManager keyboard;
			keyboard = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        keyboard.showSoftInput(editTextsearchhekam, 0);
	        }
	    }, 200);

		
		// The watcher is attached only further down, so the setText call below does not trigger a
		// search, and the results are computed explicitly here before the adapter is built over
		// these lists.
		if(Global.Hekamsearch.equals(""))
			editTextsearchhekam.setText("");
		else
		{
			getResult(Global.Hekamsearch);
			getResultpos(Global.Hekamsearch);
			editTextsearchhekam.setText(Global.Hekamsearch);
		}
		
		
		listView1serachhekam=(ListView) findViewById(R.id.listView1serachhekam);
		adapter=new HazemAdapter4(HekamSearch.this, hekamTitle, hekamID);
		listView1serachhekam.setAdapter(adapter);
	
		
		hekamclose=(ImageView) findViewById(R.id.hekamclose);
		hekamclose.setVisibility(View.INVISIBLE);
		hekamclose.setOnClickListener(new View.OnClickListener (){

			@Override
			public void onClick(View arg0) {
				hekamclose.setVisibility(View.INVISIBLE);
				editTextsearchhekam.setText("");
			}
		});
		
		
		imageView20hekam=(ImageView) findViewById(R.id.imageView20hekam);
		imageView20hekam.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				numberOfclick++;
			}
		});
		
		editTextsearchhekam.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				// An empty query clears the results instead of searching, because
				// String.contains("") is true for every string and would match every entry.
				if (arg0.toString().equals("")) 
				{
					hekamclose.setVisibility(View.INVISIBLE);
					hekamID.clear();
				    hekamTitle.clear();
				    hekamDetails.clear();
				    adapter.notifyDataSetChanged();
				    listView1serachhekam.invalidateViews();
				}
				else
				{
					hekamclose.setVisibility(View.VISIBLE);
					Global.Hekamsearch=arg0.toString();
					getResult(Global.Hekamsearch);
					getResultpos(Global.Hekamsearch);
					adapter.notifyDataSetChanged();
				    listView1serachhekam.invalidateViews();
				}
			}
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {}
			public void afterTextChanged(Editable arg0) {
				// This also stores an empty query, which onTextChanged skips, so clearing the box
				// also clears the saved search.
				Global.Hekamsearch=arg0.toString();
			}
		});


		listView1serachhekam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
	        	Intent redirectIntent = new Intent(HekamSearch.this, ViewHekam.class); 
      	      	// arg2 is the clicked row, and it maps through hekamsearchpos to the entry's index
      	      	// in Hekam's full lists.
      	      	redirectIntent.putExtra("id", hekamsearchpos.get(arg2));
      	      	redirectIntent.putExtra("word", editTextsearchhekam.getText().toString());
    			startActivity(redirectIntent);
	        }
	    });
		
		listView1serachhekam.setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View arg0, MotionEvent arg1) {
		        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(editTextsearchhekam.getWindowToken(), 0);
		        // Returning false leaves scrolling and item clicks to the list itself.
		        return false;
		    }
		});
		
		 
	}
		
	/**
	 * Uses a case-sensitive substring match on the title first and then on the details, so an
	 * entry that matches both is added only once.
	 */
	public void getResult(String x)
	{
		hekamID.clear();
	    hekamTitle.clear();
	    hekamDetails.clear();
	    for(int i=0;i<Hekam.hekamID.size();i++)
	    {
	    	if(Hekam.hekamTitle.get(i).contains(x)){
	    		hekamID.add(Hekam.hekamID.get(i));
	    		hekamTitle.add(Hekam.hekamTitle.get(i));
	    		hekamDetails.add(Hekam.hekamDetails.get(i));
	    	}
	    	else if(Hekam.hekamDetails.get(i).contains(x))
	    	{
	    		hekamID.add(Hekam.hekamID.get(i));
	    		hekamTitle.add(Hekam.hekamTitle.get(i));
	    		hekamDetails.add(Hekam.hekamDetails.get(i));
	    	}
	    }
	}
	
	/**
	 * Keeps the same test and scan order as getResult, so it must receive the same query for the
	 * indices to line up with the displayed rows.
	 */
	public void getResultpos(String x)
	{
		hekamsearchpos.clear();
	    for(int i=0;i<Hekam.hekamID.size();i++)
	    {
	    	if(Hekam.hekamTitle.get(i).contains(x)){
	    		hekamsearchpos.add(i+"");
	    	}
	    	else if(Hekam.hekamDetails.get(i).contains(x))
	    	{
	    		hekamsearchpos.add(i+"");
	    	}
	    }
	}
	
	
	
	

	private static Handler myHandler = new Handler();  
	// Polls the header clicks: one click opens Hekam, two clicks go to the home screen
	private Runnable UpdateClick = new Runnable(){    
	   public void run() {
		   if(numberOfclick==1)
		   {
			   // The counter is reset before navigating, so a tap is not acted on again by the
			   // next poll.
			   numberOfclick=0;
			   Intent redirectIntent = new Intent(HekamSearch.this, Hekam.class); 
       	      	startActivity(redirectIntent);
		   }
		   else if(numberOfclick>=2){
			   		numberOfclick=0;
			   		Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
		   }
	       // The task reschedules itself unconditionally, so polling continues until onDestroy
	       // removes it.
	       myHandler.postDelayed(this, 1500);
	   }      
	};
}
