/*
 * Menu screen whose three tappable views each start another activity: note opens Alamat, indexes
 * opens Indexes and imageView1 opens ViewPagerHazem.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Note extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.note);
		
		// No intent flags are set and this activity is not finished, so each tap starts a new
		// activity on top of this screen.
		RelativeLayout note = (RelativeLayout) findViewById(R.id.note);
		note.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent redirectIntent = new  Intent(Note.this, Alamat.class);
        		startActivity(redirectIntent);
			}
		});
		
		RelativeLayout indexes = (RelativeLayout) findViewById(R.id.indexes);
		indexes.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent redirectIntent = new  Intent(Note.this, Indexes.class);
		        		startActivity(redirectIntent);
					}
				});
		
		
		ImageView imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent redirectIntent = new  Intent(Note.this, ViewPagerHazem.class);
        		startActivity(redirectIntent);
				 
			}
		});
	}
}
