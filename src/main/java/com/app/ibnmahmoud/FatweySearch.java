/*
 * Searches the fatwa entries that Fatwey loaded into its static lists by substring match on title,
 * question or the Answer list. Matching entries are copied into this activity's parallel lists,
 * and their positions in Fatwey's lists go into fatweysearchpos. The query lives in
 * Global.fatweysearch, so returning to this screen restores it and reruns the search. Each text
 * change reruns both filters and refreshes the HazemAdapter3 bound to Title. Tapping a result
 * opens ViewFatwey with that position, the TitleId and the query. Image taps are counted and
 * polled as in Fatwey.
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

public class FatweySearch extends Activity{

ListView listView1serachfatwey;
EditText editTextsearchfatwey;
TextView textViewfatwey;
ImageView fatweyclose;
ImageView imageView20fatwey;

private HazemAdapter3 adapter;

/**
 * Title is the list the adapter holds, so it is always cleared and refilled in place and never
 * replaced; a new list would leave the adapter showing the old one.
 */
ArrayList<String> TitleId = new ArrayList<String>();
ArrayList<String> Title = new ArrayList<String>();
ArrayList<String> Question = new ArrayList<String>();
ArrayList<String> Answer = new ArrayList<String>();

/**
 * One entry per match, in the same order as TitleId and Title; if only Fatwey entries 3 and 7
 * match, this holds "3" and "7".
 */
ArrayList<String> fatweysearchpos = new ArrayList<String>();

private static Handler myHandler = new Handler();
int numberOfclick= 0;
	 
	// One click opens the fatwa categories, two clicks go to the home screen
	private Runnable UpdateClick = new Runnable() {
			// One tap within a 1500 ms window returns to Fatwey; two or more open the home screen.
			public void run() {
				if (numberOfclick == 1) {
					numberOfclick = 0;
					Intent redirectIntent = new Intent(FatweySearch.this,
					Fatwey.class);
					startActivity(redirectIntent);
				} else if(numberOfclick >= 2){
					numberOfclick = 0;
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}

				myHandler.postDelayed(this, 1500);
			}
		};
		
@Override
protected void onDestroy() {
	super.onDestroy();
	myHandler.removeCallbacks(UpdateClick);
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.fatweyserach);
	
	textViewfatwey  = (TextView) findViewById(R.id.textViewfatwey);
	Typeface font = Typeface.createFromAsset(getBaseContext() .getAssets(), "font/Uthmana.otf");
	textViewfatwey.setTypeface(font);
	// The first poll runs after 100 ms; onDestroy removes the task from the shared static handler.
	myHandler.postDelayed(UpdateClick, 100);
	
	
	editTextsearchfatwey = (EditText) findViewById(R.id.editTextsearchfatwey);
	
	editTextsearchfatwey.setHint(Html.fromHtml("<small><small>"+"البحث في الفتاوي"+"</small></small>"));
	
	// The keyboard request runs 200 ms later on the UI thread rather than during onCreate.
	editTextsearchfatwey.postDelayed(new Runnable() {
		public void run() {
			InputMethodManager keyboard = (InputMethodManager) 
			getSystemService(Context.INPUT_METHOD_SERVICE);
			keyboard.showSoftInput(editTextsearchfatwey, 0);
		}
	}, 200);
	
	listView1serachfatwey = (ListView) findViewById(R.id.listView1serachfatwey);
	
 	
 	// Touching the list hides the keyboard; returning false leaves scrolling and item clicks to
 	// the list.
 	listView1serachfatwey.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextsearchfatwey.getWindowToken(), 0);
            return false;
        }
    });
 	
 	
 	
 	
 	// Restores the last query. The text watcher is added further down, so this setText does not
 	// trigger a second search.
 	if(!Global.fatweysearch.equals("")){
 		getResult(Global.fatweysearch);
 		getResultpos(Global.fatweysearch);
 		editTextsearchfatwey.setText(Global.fatweysearch); 		
 	}else{
 		editTextsearchfatwey.setText(""); 		
 	}
 	adapter = new HazemAdapter3(this, Title); 		 
	listView1serachfatwey.setAdapter(adapter);
	
	

	
	listView1serachfatwey.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			Intent redirectIntent;
			redirectIntent = new Intent(FatweySearch.this,ViewFatwey.class);
			// arg2 indexes both fatweysearchpos and TitleId; they line up because getResult and
			// getResultpos apply the same tests in the same order.
			redirectIntent.putExtra("id", ( fatweysearchpos.get(arg2).toString() ));
			redirectIntent.putExtra("TitleId", ( TitleId.get(arg2) ));
			redirectIntent.putExtra("word", (editTextsearchfatwey.getText().toString()));
		    // The next onCreate reads this back through setSelection at its end, so the list
		    // reopens at the tapped row.
		    Global.smoothScrollToPosition1 = arg2;
	    	startActivity(redirectIntent);
		}
	});
	
	fatweyclose= (ImageView) findViewById(R.id.fatweyclose);	
	// Starts hidden even when a saved query was restored; onTextChanged shows it on the next edit.
	fatweyclose.setVisibility(View.INVISIBLE);
	fatweyclose.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) {
			// Setting empty text fires onTextChanged, which clears the result lists and hides the
			// button again.
			editTextsearchfatwey.setText("");
			fatweyclose.setVisibility(View.INVISIBLE);			
		}
	});
	
	 
	
	imageView20fatwey = (ImageView) findViewById(R.id.imageView20fatwey);
	imageView20fatwey.setOnClickListener(new View.OnClickListener() {
		public void onClick(View arg0) {
 			numberOfclick += 1;
		}
	});
 

	editTextsearchfatwey.addTextChangedListener(new TextWatcher() {
	public void afterTextChanged(Editable arg0) {
		Global.fatweysearch = arg0.toString();
	}
		public void beforeTextChanged(CharSequence arg0, int arg1,
			int arg2, int arg3) {
			}
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
				// An empty query clears the results instead of matching, because contains("") is
				// true for every entry.
				if(arg0.toString().equals("")){
					
					fatweyclose.setVisibility(View.INVISIBLE);	
					
					 TitleId.clear();
					 Title.clear();
				 	
				 	Question.clear();
				 	
				 	Answer.clear();	
					adapter.notifyDataSetChanged();				 	
				 	listView1serachfatwey.invalidateViews();
					
				}else{
					fatweyclose.setVisibility(View.VISIBLE);
					Global.fatweysearch = arg0.toString();    			
					getResult(Global.fatweysearch);
					getResultpos(Global.fatweysearch);
			 	 	 		 
			 	 	
					// Title changed in place, so the adapter has to be told before the list
					// redraws.
					adapter.notifyDataSetChanged();
				 	listView1serachfatwey.invalidateViews();
					
				}
				
			}
		});
	
	// Runs after the adapter is set, so the saved row index refers to the current results.
	listView1serachfatwey.setSelection(Global.smoothScrollToPosition1);
	
}




public void getResult( String word ) {
	
	 TitleId.clear();
	 Title.clear();
 	
 	Question.clear();
 	
 	Answer.clear();	

	// Walks Fatwey's static lists; if Fatwey has not filled them in this process they are empty
	// and nothing matches.
	for (int i = 0; i < Fatwey.TitleId.size(); i++) { 
				 // Title is tested first, then Question, then Answer, each with a case-sensitive
				 // String.contains; the else-if chain adds an entry at most once even when the
				 // word is in several fields.
				 if( Fatwey.Title.get(i).contains(word)  ){ 
					 TitleId.add( Fatwey.TitleId.get(i) );
					 Title.add( Fatwey.Title.get(i) );
					 Question.add( Fatwey.Question.get(i) );
					 Answer.add( Fatwey.Answer.get(i) );
					 
					}else if(Fatwey.Question.get(i).contains(word)){ 
						 TitleId.add( Fatwey.TitleId.get(i) );
						 Title.add( Fatwey.Title.get(i) );
						 Question.add( Fatwey.Question.get(i) );
						 Answer.add( Fatwey.Answer.get(i) ); 
					}else if(Fatwey.Answer.get(i).contains(word)){ 
						 TitleId.add( Fatwey.TitleId.get(i) );
						 Title.add( Fatwey.Title.get(i) );
						 Question.add( Fatwey.Question.get(i) );
						 Answer.add( Fatwey.Answer.get(i) ); 
					}
		}
}



// Collects the positions in Fatwey's lists of the entries that match the word
public void getResultpos( String word ) {
		 fatweysearchpos.clear();
		 
			// Uses the same three tests in the same order as getResult, so the k-th position
			// belongs to the k-th match there; i = 12 is stored as "12".
			for (int i = 0; i < Fatwey.TitleId.size(); i++) { 
				 if( Fatwey.Title.get(i).contains(word)  ){ 
					 fatweysearchpos.add(i+"");					 
				 }else if(Fatwey.Question.get(i).contains(word)){ 
					 fatweysearchpos.add(i+"");			 					
				}else if(Fatwey.Answer.get(i).contains(word)){ 
					 fatweysearchpos.add(i+"");			 
				}
		}

	}

}
