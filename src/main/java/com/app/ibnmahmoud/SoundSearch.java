/*
 * Searches the audio entries held in Sound's static lists by title and shows the matches in a list
 * through HazemAdapter2. The query lives in Global.soundsearch, so reopening the screen reruns the
 * last search, and each text change refills the match lists and refreshes the list view. Tapping a
 * match opens Sound with that entry's ID as the string extra arg2. A connection is asked for only
 * when the file is missing under IbnMahmoud on external storage. A handler runnable polls a tap
 * counter on the search image every 1.5 s, from 100 ms after creation until onDestroy removes it.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class SoundSearch extends Activity {
	
	/**
	 * Parallel lists of the current matches: entry i of each list holds the ID, title and file
	 * path of the same audio item. Being static, they are shared by every instance, so onCreate
	 * clears them first.
	 */
	static ArrayList<String> audioID1 = new ArrayList<String>();
	static ArrayList<String> audioTitle1 = new ArrayList<String>();
	static ArrayList<String> audioFileName1 = new ArrayList<String>();

	HazemAdapter2 adapter;
	EditText editTextsearchhekam;
	ImageView hekamclose;
	ImageView imageViewsoundsearch;
	
	ListView listView1serachhekam;
	File rootDir = Environment.getExternalStorageDirectory();
	/**
	 * Overwritten on every list tap with the local name of the tapped item before it is used in a
	 * path.
	 */
	public String fileName = "codeofaninja.jpg";
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		myHandler.removeCallbacks(UpdateClick);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soundsearch);
		
		audioID1.clear();
		audioTitle1.clear();
		audioFileName1.clear();
		
		myHandler.postDelayed(UpdateClick , 100);
		
		hekamclose = (ImageView) findViewById(R.id.hekamclose);
		editTextsearchhekam = (EditText) findViewById(R.id.editTextsearchhekam);
		editTextsearchhekam.setHint(Html.fromHtml("<small><small>" +"البحث في قسم الصوتيات" + "</small></small>"));
         
		hekamclose.setVisibility(View.INVISIBLE);
		editTextsearchhekam.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager keyboard = (InputMethodManager)
						getSystemService(Context.INPUT_METHOD_SERVICE);
						keyboard.showSoftInput(editTextsearchhekam,0);
			}
		},200);
		
		hekamclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hekamclose.setVisibility(View.INVISIBLE);
				editTextsearchhekam.setText("");
			 }
		 });
		
		// Restores the last query before the text watcher is attached, so this setText does not
		// fire the watcher while adapter and the list view are still unassigned.
		if(!Global.soundsearch.equals("") ){
			 getResult(Global.soundsearch);
			 editTextsearchhekam.setText(Global.soundsearch);
		}else{
			editTextsearchhekam.setText("");
		}
		 
		editTextsearchhekam.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				 if(s.toString().equals("")){
					 hekamclose.setVisibility(View.INVISIBLE);
		 				
					 audioID1.clear();
					 audioTitle1.clear();
					 audioFileName1.clear();
					 adapter.notifyDataSetChanged();
					 listView1serachhekam.invalidateViews();
				 }else{
					 hekamclose.setVisibility(View.VISIBLE);
					 Global.soundsearch = s.toString();
					 getResult(Global.soundsearch);
					 adapter.notifyDataSetChanged();
					 listView1serachhekam.invalidateViews();
				 }
			}
			
			 @Override
			 public void beforeTextChanged(CharSequence s, int start, int count,
			 int after) {
			 }
			 
			 @Override
			 public void afterTextChanged(Editable s) {
				 // Runs on every change, including clearing, so an emptied box also empties the
				 // saved query; onTextChanged alone would leave the old query in place.
				 Global.soundsearch = s.toString();
			 }
		 });
		
		 
		 listView1serachhekam = (ListView)findViewById(R.id.listView1serachhekam);
		 adapter = new HazemAdapter2(SoundSearch.this,audioTitle1,audioID1);
		 listView1serachhekam.setAdapter(adapter);
		 
		 imageViewsoundsearch = (ImageView) findViewById(R.id.imageViewsoundsearch);
		 imageViewsoundsearch.setOnClickListener(new View.OnClickListener() {
 
			@Override
			public void onClick(View arg0) {
				numberOfclick++;
			}
	    });
		listView1serachhekam.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{  
			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1, int pos,long arg3)
			{
				  // The local name is the three characters from the last "cd" plus the part after
				  // the last '/', as downloads save it: ".../cd1/k01.mp3" gives "cd1k01.mp3".
				  fileName=audioFileName1.get(pos).substring(audioFileName1.get(pos).lastIndexOf("cd"),audioFileName1.get(pos).lastIndexOf("cd")+3)+audioFileName1.get(pos).substring(audioFileName1.get(pos).lastIndexOf("/")+1);
				  // not downloaded yet: streaming needs a connection
				  if (checkIsKhotbaDownload(rootDir+"/IbnMahmoud/"+fileName)){
					  if(CheckInternet(getBaseContext())){
						  
						  Intent i = new Intent(SoundSearch.this, Sound.class);
						  i.putExtra("arg2", audioID1.get(pos) + "");
						  startActivity(i);
		
					  }else{
						  Toast.makeText(getApplicationContext(), "يجب عليك الاتصال بالانترنت", Toast.LENGTH_LONG).show();
					  }
                                
				  }else{
					  // The file is already on the device, so the player opens without a
					  // connectivity check.
					  Intent i = new Intent(SoundSearch.this, Sound.class);
					  i.putExtra("arg2", audioID1.get(pos) + "");
					  startActivity(i);
				  }
			 }  
		});
	   // Returning false leaves the event unconsumed, so the list still scrolls and receives item
	   // clicks after the keyboard is hidden.
	   listView1serachhekam.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			   InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			   imm.hideSoftInputFromWindow(editTextsearchhekam.getWindowToken(), 0);
			   
			return false;
		}
	});	
		
    }
	 
	/**
	 * Rebuilds the match lists by scanning Sound's three parallel lists by index and keeping each
	 * entry whose title contains text, case-sensitively as String.contains does. An empty text
	 * matches every entry. Example: titles "abc", "xbz", "q" with text "b" keep indices 0 and 1,
	 * in that order.
	 */
	public void getResult(String text){
		audioID1.clear();
		audioTitle1.clear();
		audioFileName1.clear();
		for (int i = 0; i < Sound.audioID.size(); i++) {
			if(Sound.audioTitle.get(i).contains(text)){
				audioID1.add(Sound.audioID.get(i));
				audioTitle1.add(Sound.audioTitle.get(i));
				audioFileName1.add(Sound.audioFileName.get(i));
			 }
   	    }
	   }
	 

    /**
     * Reports true only when an active network exists and is connected; with no active network it
     * gives false.
     */
    public static boolean CheckInternet(Context contx)
	{
		boolean value;
		ConnectivityManager connMgr = (ConnectivityManager)contx.getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
	    if (networkInfo != null && networkInfo.isConnected())
	    {
	       value = true;
	    }
	    else
	    {
	       value = false;
	    }
	 
	   return value ;
	}
	/**
	 * Counts taps on the search image since the last UpdateClick tick; a tick resets it to 0 after
	 * acting on a nonzero count.
	 */
	int numberOfclick = 0;
	 
	// one tap opens the player, two taps go to the home screen
	private Runnable UpdateClick = new Runnable()
	{
		public void run()
		{
		 // Ticks come every 1500 ms, so taps are counted per window: one tap in a window opens
		 // Sound with no extras, and two or more in the same window open the home screen.
		 if(numberOfclick == 1){
				 Intent redirectIntent = new Intent(SoundSearch.this, Sound.class);
				 startActivity(redirectIntent);
		         numberOfclick = 0;
		 }
		 
		 if(numberOfclick >= 2){
			 	Intent i = new Intent(Intent.ACTION_MAIN);
	            i.addCategory(Intent.CATEGORY_HOME);
	            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            startActivity(i);
	            numberOfclick = 0;
		}
		 
		 myHandler.postDelayed(this, 1500);
		}
	};
	private static Handler myHandler = new Handler(); 

	// true when the file is not on the device yet
	public boolean checkIsKhotbaDownload(String dir){
	  	 File pa = new File(dir);
	  	 return !pa.exists();
	  }
}
