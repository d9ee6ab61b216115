/*
 * Shows the entries in Nasboh's static lists one per page in a CustomViewPager, passing word from
 * the extras to the adapter. Pages run in reverse, with index k at position size - k - 1, so 6
 * entries and id 0 give position 5.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;

public class ViewNasboh extends Activity {
	
	int lifeTitleID;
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
		 lifeTitleID = Integer.parseInt(b.getString("id"));
		 word = b.getString("word");
		 adapter = new NasbohViewPageAdpater(ViewNasboh.this, Nasboh.lifeTitleID,Nasboh.lifeTitle,Nasboh.lifeDetails, word);
	     viewPager.setAdapter(adapter); 
	      
	   } 
	  
	 viewPager.setCurrentItem(Nasboh.lifeTitleID.size()-lifeTitleID-1);
  }
}
