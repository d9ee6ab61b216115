/*
 * Lays out a list of books as a shelf of rows with five covers each, and opens a book when its
 * cover is tapped. The constructor splits the parallel lists of cover URIs and book ids into ten
 * column arrays, one URI array and one id array per slot. Slots left over in the last row hold
 * null and -1. getView reads those arrays by row position, loads each cover through the shared
 * ImageLoader, and stores the book id as the view's tag. The click listeners read that tag back to
 * start the book screen, so the tag is the only link between a cover and its book.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BookSearchAdapter5 extends BaseAdapter {

	/**
	 * Used to get the layout inflater, as the Context for the book Intent, and to start that
	 * activity from a click.
	 */
	private Activity act;

	private LayoutInflater inflater = null;
	/**
	 * Parallel to imagebookname: index i of both names the same book, so it needs at least as many
	 * entries as the list, or the constructor throws ArrayIndexOutOfBoundsException.
	 */
	int[] bookid;
	ArrayList<String> imagebookname;
	/**
	 * Column arrays: imagesN[row] is the cover URI for slot N of that row, or null when the slot
	 * is empty.
	 */
	String images1[];
	String images2[];
	String images3[];
	String images4[];
	String images5[];
	/**
	 * Id columns matching imagesN row for row, with -1 in empty slots.
	 */
	int imageid1[];
	int imageid2[];
	int imageid3[];
	int imageid4[];
	int imageid5[];
	/**
	 * Image shown for slots and rows that have no book.
	 */
	int resourceId = R.drawable.bookzero;
	Resources resources;

	public BookSearchAdapter5(Activity act, int[] bookid,
			ArrayList<String> imagebookname) {
		this.act = act;

		this.bookid = bookid;

		this.imagebookname = imagebookname;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// While a cover loads, when its URI is empty or when loading fails, the launcher icon is
		// shown. Covers are cached in memory and on disk, and RGB_565 stores two bytes per pixel
		// instead of the four used by ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		// Split the books into rows of five; empty slots in the last row get null / -1
		if (imagebookname.size() % 5 == 0) {

			// The count divides evenly, so there are exactly size/5 full rows; 10 books give 2
			// rows.
			images1 = new String[imagebookname.size() / 5];
			images2 = new String[imagebookname.size() / 5];
			images3 = new String[imagebookname.size() / 5];
			images4 = new String[imagebookname.size() / 5];
			images5 = new String[imagebookname.size() / 5];

			imageid1 = new int[imagebookname.size() / 5];
			imageid2 = new int[imagebookname.size() / 5];
			imageid3 = new int[imagebookname.size() / 5];
			imageid4 = new int[imagebookname.size() / 5];
			imageid5 = new int[imagebookname.size() / 5];

			// q is the list index of the first book in the current row and moves forward five per
			// row.
			int q = 0;
			for (int i = 0; i < images1.length; i++) {
				images1[i] = imagebookname.get(q);
				images2[i] = imagebookname.get(q + 1);
				images3[i] = imagebookname.get(q + 2);
				images4[i] = imagebookname.get(q + 3);
				images5[i] = imagebookname.get(q + 4);

				imageid1[i] = bookid[q];
				imageid2[i] = bookid[q + 1];
				imageid3[i] = bookid[q + 2];
				imageid4[i] = bookid[q + 3];
				imageid5[i] = bookid[q + 4];

				q = q + 5;
			}
		} else {
			// One extra row holds the leftover 1 to 4 books.
			images1 = new String[imagebookname.size() / 5 + 1];
			images2 = new String[imagebookname.size() / 5 + 1];
			images3 = new String[imagebookname.size() / 5 + 1];
			images4 = new String[imagebookname.size() / 5 + 1];
			images5 = new String[imagebookname.size() / 5 + 1];

			imageid1 = new int[imagebookname.size() / 5 + 1];
			imageid2 = new int[imagebookname.size() / 5 + 1];
			imageid3 = new int[imagebookname.size() / 5 + 1];
			imageid4 = new int[imagebookname.size() / 5 + 1];
			imageid5 = new int[imagebookname.size() / 5 + 1];

			// In each remainder branch the loop stops one row short, so it only reads full groups
			// of five; the last row is then filled by hand with as many books as the remainder.
			if (imagebookname.size() % 5 == 1) {
				int q = 0;
				for (int i = 0; i < images1.length - 1; i++) {
					images1[i] = imagebookname.get(q);
					images2[i] = imagebookname.get(q + 1);
					images3[i] = imagebookname.get(q + 2);
					images4[i] = imagebookname.get(q + 3);
					images5[i] = imagebookname.get(q + 4);

					imageid1[i] = bookid[q];
					imageid2[i] = bookid[q + 1];
					imageid3[i] = bookid[q + 2];
					imageid4[i] = bookid[q + 3];
					imageid5[i] = bookid[q + 4];

					q = q + 5;
				}

				// Example with 11 books: there are 3 rows, the loop fills rows 0 and 1, and q ends
				// at 10, so row 2 gets only book 10 and four empty slots.
				images1[images1.length - 1] = imagebookname.get(q);
				images2[images1.length - 1] = null;
				images3[images1.length - 1] = null;
				images4[images1.length - 1] = null;
				images5[images1.length - 1] = null;
				imageid1[images1.length - 1] = bookid[q];
				imageid2[images1.length - 1] = -1;
				imageid3[images1.length - 1] = -1;
				imageid4[images1.length - 1] = -1;
				imageid5[images1.length - 1] = -1;
			}

			else if (imagebookname.size() % 5 == 2) {
				int q = 0;
				for (int i = 0; i < images1.length - 1; i++) {
					images1[i] = imagebookname.get(q);
					images2[i] = imagebookname.get(q + 1);
					images3[i] = imagebookname.get(q + 2);
					images4[i] = imagebookname.get(q + 3);
					images5[i] = imagebookname.get(q + 4);

					imageid1[i] = bookid[q];
					imageid2[i] = bookid[q + 1];
					imageid3[i] = bookid[q + 2];
					imageid4[i] = bookid[q + 3];
					imageid5[i] = bookid[q + 4];

					q = q + 5;
				}

				images1[images1.length - 1] = imagebookname.get(q);
				// Example with 12 books: q ends at 10, and row 2 holds books 10 and 11 with three
				// empty slots.
				images2[images1.length - 1] = imagebookname.get(q + 1);
				images3[images1.length - 1] = null;
				images4[images1.length - 1] = null;
				images5[images1.length - 1] = null;
				imageid1[images1.length - 1] = bookid[q];
				imageid2[images1.length - 1] = bookid[q + 1];
				imageid3[images1.length - 1] = -1;
				imageid4[images1.length - 1] = -1;
				imageid5[images1.length - 1] = -1;
			} else if (imagebookname.size() % 5 == 3) {
				int q = 0;
				for (int i = 0; i < images1.length - 1; i++) {
					images1[i] = imagebookname.get(q);
					images2[i] = imagebookname.get(q + 1);
					images3[i] = imagebookname.get(q + 2);
					images4[i] = imagebookname.get(q + 3);
					images5[i] = imagebookname.get(q + 4);

					imageid1[i] = bookid[q];
					imageid2[i] = bookid[q + 1];
					imageid3[i] = bookid[q + 2];
					imageid4[i] = bookid[q + 3];
					imageid5[i] = bookid[q + 4];

					q = q + 5;
				}

				images1[images1.length - 1] = imagebookname.get(q);
				images2[images1.length - 1] = imagebookname.get(q + 1);
				images3[images1.length - 1] = imagebookname.get(q + 2);
				images4[images1.length - 1] = null;
				images5[images1.length - 1] = null;
				imageid1[images1.length - 1] = bookid[q];
				imageid2[images1.length - 1] = bookid[q + 1];
				imageid3[images1.length - 1] = bookid[q + 2];
				imageid4[images1.length - 1] = -1;
				imageid5[images1.length - 1] = -1;
			} else if (imagebookname.size() % 5 == 4) {
				int q = 0;
				for (int i = 0; i < images1.length - 1; i++) {
					images1[i] = imagebookname.get(q);
					images2[i] = imagebookname.get(q + 1);
					images3[i] = imagebookname.get(q + 2);
					images4[i] = imagebookname.get(q + 3);
					images5[i] = imagebookname.get(q + 4);

					imageid1[i] = bookid[q];
					imageid2[i] = bookid[q + 1];
					imageid3[i] = bookid[q + 2];
					imageid4[i] = bookid[q + 3];
					imageid5[i] = bookid[q + 4];

					q = q + 5;
				}

				images1[images1.length - 1] = imagebookname.get(q);
				images2[images1.length - 1] = imagebookname.get(q + 1);
				images3[images1.length - 1] = imagebookname.get(q + 2);
				images4[images1.length - 1] = imagebookname.get(q + 3);
				images5[images1.length - 1] = null;
				imageid1[images1.length - 1] = bookid[q];
				imageid2[images1.length - 1] = bookid[q + 1];
				imageid3[images1.length - 1] = bookid[q + 2];
				imageid4[images1.length - 1] = bookid[q + 3];
				imageid5[images1.length - 1] = -1;

			}
		}
		resources = act.getApplicationContext().getResources();
	}

	/**
	 * Reports more rows than are filled, and getView blanks the extra ones. With 12 books this
	 * returns 12/5+2 = 4, giving rows 0 to 2 from the arrays and row 3 empty. With fewer than 5
	 * books it returns a fixed 20, and every row after the first is empty.
	 */
	public int getCount() {
		if (bookid.length < 5) {
			return 20;
		} else {
			return bookid.length / 5 + 2;
		}
	}

	/**
	 * Gives no item object; a row's books are found by position in the column arrays instead.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Assigned once in the constructor and shared by every displayImage call.
	 */
	private DisplayImageOptions options;

	/**
	 * Builds one shelf row, where position is the row index into the column arrays.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		// A recycled view still holds the images and tags of the row it showed before. This is why
		// each branch below resets all five slots.
		if (convertView == null)
			vi = inflater.inflate(R.layout.book9, null);

		ImageView book1 = (ImageView) vi.findViewById(R.id.book1);

		ImageView book2 = (ImageView) vi.findViewById(R.id.book2);

		ImageView book3 = (ImageView) vi.findViewById(R.id.book3);

		ImageView book4 = (ImageView) vi.findViewById(R.id.book4);

		ImageView book5 = (ImageView) vi.findViewById(R.id.book5);

		 // Positions at or past the filled row count are emptied in the else branch.
		 if (position < imageid1.length) {

			 // The loader fetches the cover by URI into the ImageView, showing the placeholders
			 // from options until it arrives.
			 if (images1[position] != null) {
				 ImageLoader.getInstance().displayImage(images1[position], book1, options);
			} else {
				book1.setImageResource(resourceId);
			}

			if (images2[position] != null) {
				 ImageLoader.getInstance().displayImage(images2[position], book2, options);

			} else {
				book2.setImageResource(resourceId);
			}

			if (images3[position] != null) {
				 ImageLoader.getInstance().displayImage(images3[position], book3, options);

			} else {
				book3.setImageResource(resourceId);
			}

			if (images4[position] != null) {
				 ImageLoader.getInstance().displayImage(images4[position], book4, options);

			} else {
				book4.setImageResource(resourceId);
			}

			if (images5[position] != null) {
				 ImageLoader.getInstance().displayImage(images5[position], book5, options);

			} else {
				book5.setImageResource(resourceId);
			} 

			 // The tag carries the book id, "-1" marks an empty slot
			 if (imageid1[position] != -1) {
				 
				 // The tag is stored as a String because the click handlers compare its text with
				 // "-1". For example, book id 42 is stored as "42".
				 book1.setTag(imageid1[position]+"");
			 } else {
				 book1.setTag("-1");
			 } 
			 if (imageid2[position] != -1) {
				 
				 book2.setTag(imageid2[position]+"");
			 } else {
				 book2.setTag("-1");
			 } 
			 if (imageid3[position] != -1) {
				 
				 book3.setTag(imageid3[position]+"");
			 } else {
				 book3.setTag("-1");
			 } 
			 if (imageid4[position] != -1) {
				 
				 book4.setTag(imageid4[position]+"");
			 } else {
				 book4.setTag("-1");
			 } 
			 if (imageid5[position] != -1) {
				 
				 book5.setTag(imageid5[position]+"");
			 } else {
				 book5.setTag("-1");
			 }
		} else {
		 	// Rows past the built ones are the shelf's empty rows.
		 	BookAdapter.emptySlots(R.drawable.bookzero, book1, book2, book3, book4, book5);
		 }

		 // Listeners are set again on every bind and read the tag only when clicked. This way a
		 // recycled view opens whichever book its slot now shows.
		 book1.setOnClickListener(new View.OnClickListener() {

			 public void onClick(View v) {
				 
				 // Every bound slot has a tag: a book id, or "-1" for an empty one.
				 if(! v.getTag().toString().equals("-1")){
					 
					 // The book id travels to ViewPagerHazem as the String extra "bookid".
					 Intent i = new Intent(act, ViewPagerHazem.class);

						i.putExtra("bookid",v.getTag().toString());
						act.startActivity(i);
					 
				 }
				 
			 }

		 });
		 
		 // Same handling as the first slot, reading the second slot's tag.
		 book2.setOnClickListener(new View.OnClickListener() {
	   
				 
				 public void onClick(View v) {
					 
					 if(! v.getTag().toString().equals("-1")){
						 
						 Intent i = new Intent(act, ViewPagerHazem.class);

							i.putExtra("bookid",v.getTag().toString());
							
							act.startActivity(i);
						 
					 }
					 
				 }
	   
			 });
		 // Same handling for the third slot.
		 book3.setOnClickListener(new View.OnClickListener() {
			   
			 
			 public void onClick(View v) {
				 
				 if(! v.getTag().toString().equals("-1")){
					 
					 Intent i = new Intent(act, ViewPagerHazem.class);

						i.putExtra("bookid",v.getTag().toString());
						act.startActivity(i);
					 
				 }
				 
			 }
	   

		 });
		 // Same handling for the fourth slot.
		 book4.setOnClickListener(new View.OnClickListener() {
			   
			 
			 public void onClick(View v) {
				 
				 if(! v.getTag().toString().equals("-1")){
					 
					 Intent i = new Intent(act, ViewPagerHazem.class);

						i.putExtra("bookid",v.getTag().toString());
						act.startActivity(i);
					 
				 }
				 
			 }
	   

		 });
		 // Same handling for the fifth slot.
		 book5.setOnClickListener(new View.OnClickListener() {
			   
			 
			 public void onClick(View v) {
				 
				 if(! v.getTag().toString().equals("-1")){
					 
					 Intent i = new Intent(act, ViewPagerHazem.class);

						i.putExtra("bookid",v.getTag().toString());
						act.startActivity(i);
					 
				 }
				 
			 }
	   

		 });	
		// The same view is returned whether it was inflated or recycled, now bound to this row.
		return vi;
	}
}
