/*
 * Shows the cover of the book chosen in Global.bookid: its mojalad name from the local books
 * database as title and, for ids 1758 to 1764, the bookzero image on the button. Tapping the image
 * view opens Indexes.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class Cover extends Activity {
	/**
	 * Static handle opened in onCreate; getMojaladName reads through it, so it must run after
	 * onCreate has opened it.
	 */
	static SQLiteDatabase db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cover);
		db = openOrCreateDatabase("books", Context.MODE_PRIVATE, null);
		TextView textView1 = (TextView) findViewById(R.id.textView1);
		// The lookup runs twice; a missing row gives an empty title.
		if (getMojaladName(Global.bookid) != null) {
			textView1.setText(getMojaladName(Global.bookid));
		} else {
			textView1.setText("");
		}
		
		ImageView imageView1 = (ImageView) findViewById(R.id.imageView1);
		ImageButton imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		// Any other id keeps the image the layout assigns.
		if (Global.bookid == 1758) {
			imageButton1.setImageResource(R.drawable.bookzero);
		} else if (Global.bookid == 1759) {
			imageButton1.setImageResource(R.drawable.bookzero);
		} else if (Global.bookid == 1760) {
			imageButton1.setImageResource(R.drawable.bookzero);
		} else if (Global.bookid == 1761) {
			imageButton1.setImageResource(R.drawable.bookzero);
		} else if (Global.bookid == 1762) {
			imageButton1.setImageResource(R.drawable.bookzero);
		} else if (Global.bookid == 1763) {
			imageButton1.setImageResource(R.drawable.bookzero);
		} else if (Global.bookid == 1764) {
			imageButton1.setImageResource(R.drawable.bookzero);
		} 
		

		imageView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent redirectIntent = new Intent(Cover.this, Indexes.class);
				startActivity(redirectIntent);
			}

		});
	}

	/**
	 * Returns the name of the first matching row, or null when the cursor is empty.
	 */
	public String getMojaladName(int id) {
		String name_of_book = null;
		Cursor cursor = db.query("mojalad", new String[] { "name" }, "id=?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		

			if (cursor != null && cursor.moveToFirst()) {
				name_of_book = cursor.getString(0);
			}

		
		return name_of_book;
	}
	

}
