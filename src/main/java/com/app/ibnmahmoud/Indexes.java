/*
 * Shows a numbered index of the entries in Global.title and opens ViewPagerHazem when a row is
 * tapped, with extra links to Note, Alamat and ViewPagerHazem. A tapped row stores its 1-based
 * number in Global.pagenumnow and sets Global.IscomefromIndex before starting the activity.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class Indexes extends Activity {
	ArrayList<String> pagenum;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.indexes);
		
		RelativeLayout not = (RelativeLayout)findViewById(R.id.note);
		not.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent redirectIntent = new Intent(Indexes.this, Note.class) ;
				startActivity(redirectIntent);
				
			}
		});
		
		RelativeLayout alamat = (RelativeLayout)findViewById(R.id.alamat);
		alamat.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent redirectIntent = new Intent(Indexes.this, Alamat.class) ;
				startActivity(redirectIntent);
				
			}
		});
		ImageView imageView1 = (ImageView)findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// This link starts ViewPagerHazem without setting the index statics.
				Intent redirectIntent = new Intent(Indexes.this, ViewPagerHazem.class) ;
				startActivity(redirectIntent);
				
			}
		});
		ListView lv = (ListView)findViewById(R.id.listView1);
			pagenum = new ArrayList<String>();
		// One 1-based label per title, so three titles give 1, 2 and 3.
		for (int i = 0; i < Global.title.size(); i++) {
			pagenum.add(""+(i+1));
			
		}

		
		
		AlamatAdapter adapter = new AlamatAdapter(Indexes.this, pagenum, Global.title);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new OnItemClickListener() {
		    
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				Intent redirectIntent = new Intent(Indexes.this, ViewPagerHazem.class) ;
				
				
				
				// Row index arg2 is turned back into its label, so the third row stores 3; both
				// statics are set before startActivity.
				Global.pagenumnow = Integer.parseInt(pagenum.get(arg2)) ;
				Global.IscomefromIndex = 1 ;
				startActivity(redirectIntent);

				
			}
		});
		 
	}

}
