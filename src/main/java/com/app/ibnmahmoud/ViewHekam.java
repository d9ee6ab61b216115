/*
 * Shows the entries in Hekam's static lists one per page in a CustomViewPager, passing word from
 * the extras to the adapter. Pages run in reverse: with 5 entries and id 1, the pager opens at
 * position 3.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;

public class ViewHekam extends Activity {
	
	int hekamID;
	String word = "";
	static PagerAdapter adapter;
	static CustomViewPager viewPager;
	static boolean tasfohtoly = false;
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		 
	 super.onCreate(savedInstanceState);
	 setContentView(R.layout.viewpager_main1);
	 
	 viewPager = (CustomViewPager) findViewById(R.id.pager);
	
	 Bundle b = getIntent().getExtras();
	 
	 if (b != null) {
		hekamID = Integer.parseInt(b.getString("id"));
		word = b.getString("word");
		adapter = new HekamViewPageAdpater(ViewHekam.this, Hekam.hekamID,Hekam.hekamTitle,Hekam.hekamDetails, word);
	    viewPager.setAdapter(adapter); 
	   } 
	  
	 
	 viewPager.setCurrentItem(Hekam.hekamID.size()-hekamID-1);
	}
}
