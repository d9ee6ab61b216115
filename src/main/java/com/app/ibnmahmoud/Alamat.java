/*
 * Shows the current book's bookmarked pages as a list and lets the user jump to one. onCreate
 * wires three tappable views to open Note, Indexes or ViewPagerHazem. It then fills the list from
 * two lists that ViewPagerHazem returns for Global.bookid, page numbers and titles, paired by
 * index. Tapping a row stores that row's page number in Global.pagenumnow and sets
 * Global.IscomefromIndex to 1 before starting ViewPagerHazem, so the choice travels through shared
 * globals rather than intent extras.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class Alamat extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alamat);
		
		RelativeLayout note = (RelativeLayout) findViewById(R.id.note);
		note.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent redirectIntent = new Intent(Alamat.this,
						Note.class);
				startActivity(redirectIntent);
			}
		});
		
		RelativeLayout indexes = (RelativeLayout) findViewById(R.id.indexes);
		indexes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent redirectIntent = new Intent(Alamat.this,
						Indexes.class);
				startActivity(redirectIntent);
			}
		});
		
		
		
		ImageView imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent redirectIntent = new Intent(Alamat.this,
						ViewPagerHazem.class);
				startActivity(redirectIntent);				
			}
		});
		
		
		ListView lv = (ListView) findViewById(R.id.listView1);
		// Each getter is called twice, once for the null test and once for the value. A null
		// result becomes an empty list, so the adapter and the click handler never hold null.
		// pagenum is final because the row click listener captures it.
		final ArrayList<String> pagenum = (ViewPagerHazem.getAllmarkpage(Global.bookid) != null) ? ViewPagerHazem
						.getAllmarkpage(Global.bookid) : new ArrayList<String>();

		
		// AlamatAdapter counts rows from this list, so it must match pagenum in length and order.
		ArrayList<String> pagetitle = (ViewPagerHazem.getAllmarkpage2(Global.bookid) != null) ? ViewPagerHazem
				.getAllmarkpage2(Global.bookid) : new ArrayList<String>();
		
	AlamatAdapter adapter= new AlamatAdapter(this, pagenum, pagetitle);
	lv.setAdapter(adapter);
	
	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapter, View arg1, int position,
				long arg3) {
			Intent redirectIntent = new Intent(Alamat.this,
					ViewPagerHazem.class);
			// The row position indexes the same list the adapter showed, so "12" becomes page 12.
			// A non-numeric entry throws NumberFormatException.
			Global.pagenumnow=Integer.parseInt(pagenum.get(position));
			Global.IscomefromIndex=1;
			startActivity(redirectIntent);
		}
	});	
		
	}

}
