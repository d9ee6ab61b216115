/*
 * Lays out search results as a bookshelf with seven covers in each list row. The constructor
 * splits two parallel inputs, the image addresses in imagebookname and the ids in bookid, into
 * seven column arrays indexed by row. It pads the final partial row with null addresses and id -1.
 * getView loads each cover through the shared ImageLoader, using the display options built once in
 * the constructor, and tags each ImageView with its id as text. A click starts ViewPagerHazem with
 * that id unless the tag is "-1", and rows past the built ones are handed to
 * BookAdapter.emptySlots.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BookSearchAdapter7 extends BaseAdapter {
	private Activity act;
	/**
	 * Parallel to imagebookname: entry n is the id of the book whose image address is at index n.
	 * getCount sizes the list from this array's length, not from the address list.
	 */
	int[] bookid;
	ArrayList<String> imagebookname;

	/**
	 * Column arrays: images1 to images7 hold row r's addresses for items 7r to 7r+6, so images3[2]
	 * is item 16. All seven have one length, and a null entry marks a slot that the last row does
	 * not fill.
	 */
	String[] images1;
	String[] images2;
	String[] images3;
	String[] images4;
	String[] images5;
	String[] images6;
	String[] images7;
	
	/**
	 * Ids for the same slots as the images arrays, with -1 wherever the image entry is null.
	 * getView checks position only against imageid1.length, so it relies on all fourteen arrays
	 * having the same length.
	 */
	int[] imageid1;
	int[] imageid2;
	int[] imageid3;
	int[] imageid4;
	int[] imageid5;
	int[] imageid6;
	int[] imageid7;
	private LayoutInflater inflater=null;
	Resources resources;
	private DisplayImageOptions options;
	int resourceId = R.drawable.bookzero;
	/**
	 * bookid must have at least imagebookname.size() entries, because every filled slot reads
	 * bookid at the same index as the address. An empty list gives zero-length column arrays, so
	 * getView draws every row as empty.
	 */
	public BookSearchAdapter7(Activity act, int[] bookid,ArrayList<String> imagebookname     ) {
		this.act = act;
		this.bookid = bookid;
		this.imagebookname = imagebookname;
		inflater = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Cover requests show ic_launcher while loading, for an empty address and on failure.
		// Results are cached in memory and on disk, and EXIF orientation is honoured. RGB_565
		// stores two bytes per pixel instead of four, which halves bitmap memory but drops alpha.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_launcher)
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.ic_launcher)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// Split the flat lists into seven columns, one row per seven books
		if(imagebookname.size()%7 == 0)
		{
		// For an exact multiple of seven there is no padding: 14 addresses give two rows, with
		// items 0-6 in row 0 and items 7-13 in row 1.
		images1 = new String[imagebookname.size()/7];
		images2 = new String[imagebookname.size()/7];
		images3 = new String[imagebookname.size()/7];
		images4 = new String[imagebookname.size()/7];
		images5 = new String[imagebookname.size()/7];
		images6 = new String[imagebookname.size()/7];
		images7 = new String[imagebookname.size()/7];
		
		imageid1 = new int[imagebookname.size()/7];
		imageid2 = new int[imagebookname.size()/7];
		imageid3 = new int[imagebookname.size()/7];
		imageid4 = new int[imagebookname.size()/7];
		imageid5 = new int[imagebookname.size()/7];
		imageid6 = new int[imagebookname.size()/7];
		imageid7 = new int[imagebookname.size()/7];
		

		// q is the flat index of the current row's first item and advances by seven per row, so
		// row i starts at item 7*i.
		int q=0;
		for(int i=0;i<images1.length;i++)
		{
			images1[i] = imagebookname.get(q);
			images2[i] = imagebookname.get(q+1);
			images3[i] = imagebookname.get(q+2);
			images4[i] = imagebookname.get(q+3);
			images5[i] = imagebookname.get(q+4);
			images6[i] = imagebookname.get(q+5);
			images7[i] = imagebookname.get(q+6);
			imageid1[i] = bookid[q];
			imageid2[i] = bookid[q+1];
			imageid3[i] = bookid[q+2];
			imageid4[i] = bookid[q+3];
			imageid5[i] = bookid[q+4];
			imageid6[i] = bookid[q+5];
			imageid7[i] = bookid[q+6];
			q+=7;
		
		
		}
		}
		else 
		{
			// The last row is partly filled; empty slots get null images and id -1
			images1 = new String[imagebookname.size()/7+1];
			images2 = new String[imagebookname.size()/7+1];
			images3 = new String[imagebookname.size()/7+1];
			images4 = new String[imagebookname.size()/7+1];
			images5 = new String[imagebookname.size()/7+1];
			images6 = new String[imagebookname.size()/7+1];
			images7 = new String[imagebookname.size()/7+1];
			
			imageid1 = new int[imagebookname.size()/7+1];
			imageid2 = new int[imagebookname.size()/7+1];
			imageid3 = new int[imagebookname.size()/7+1];
			imageid4 = new int[imagebookname.size()/7+1];
			imageid5 = new int[imagebookname.size()/7+1];
			imageid6 = new int[imagebookname.size()/7+1];
			imageid7 = new int[imagebookname.size()/7+1];
		
			// Each remainder branch repeats the full-row loop for every row except the last. It
			// then fills the last row's leading columns from q onward. With 8 addresses there are
			// two rows: the loop fills row 0 with items 0-6, q becomes 7, and row 1 gets item 7 in
			// column one only.
			if(imagebookname.size()%7 == 1)
			{
		 int q=0;
		// The loop stops one row short of the array length, so the partial last row can be written
		// after it, with q already at that row's first item.
		for(int i=0;i<images1.length-1;i++)
		{
			images1[i] = imagebookname.get(q);
			images2[i] = imagebookname.get(q+1);
			images3[i] = imagebookname.get(q+2);
			images4[i] = imagebookname.get(q+3);
			images5[i] = imagebookname.get(q+4);
			images6[i] = imagebookname.get(q+5);
			images7[i] = imagebookname.get(q+6);
			imageid1[i] = bookid[q];
			imageid2[i] = bookid[q+1];
			imageid3[i] = bookid[q+2];
			imageid4[i] = bookid[q+3];
			imageid5[i] = bookid[q+4];
			imageid6[i] = bookid[q+5];
			imageid7[i] = bookid[q+6];
			q+=7;
		
		
		}
		// Only column one of the last row holds an item here, and q now equals seven times the
		// number of full rows, which is the index of the single leftover address.
		images1[images1.length-1] = imagebookname.get(q);
		
		images2[images1.length-1] = null;
		images3[images1.length-1] = null;
		images4[images1.length-1] = null;
		images5[images1.length-1] = null;
		images6[images1.length-1] = null;
		images7[images1.length-1] = null;
		
		imageid1[images1.length-1] = bookid[q];
		imageid2[images1.length-1] = -1;
		imageid3[images1.length-1] = -1;
		imageid4[images1.length-1] = -1;
		imageid5[images1.length-1] = -1;
		imageid6[images1.length-1] = -1;
		imageid7[images1.length-1] = -1;
		
			}
			else if(imagebookname.size()%7 == 2)
			{
		 int q=0;
		for(int i=0;i<images1.length-1;i++)
		{
			images1[i] = imagebookname.get(q);
			images2[i] = imagebookname.get(q+1);
			images3[i] = imagebookname.get(q+2);
			images4[i] = imagebookname.get(q+3);
			images5[i] = imagebookname.get(q+4);
			images6[i] = imagebookname.get(q+5);
			images7[i] = imagebookname.get(q+6);
			imageid1[i] = bookid[q];
			imageid2[i] = bookid[q+1];
			imageid3[i] = bookid[q+2];
			imageid4[i] = bookid[q+3];
			imageid5[i] = bookid[q+4];
			imageid6[i] = bookid[q+5];
			imageid7[i] = bookid[q+6];
			q+=7;
		
		
		}
		images1[images1.length-1] = imagebookname.get(q);
		images2[images1.length-1] = imagebookname.get(q+1);
		images3[images1.length-1] = null;
		images4[images1.length-1] = null;
		images5[images1.length-1] = null;
		images6[images1.length-1] = null;
		images7[images1.length-1] = null;
		
		imageid1[images1.length-1] = bookid[q];
		imageid2[images1.length-1] = bookid[q+1];
		imageid3[images1.length-1] = -1;
		imageid4[images1.length-1] = -1;
		imageid5[images1.length-1] = -1;
		imageid6[images1.length-1] = -1;
		imageid7[images1.length-1] = -1;
			}
			
			else if(imagebookname.size()%7 == 3)
			{
		 int q=0;
		for(int i=0;i<images1.length-1;i++)
		{
			images1[i] = imagebookname.get(q);
			images2[i] = imagebookname.get(q+1);
			images3[i] = imagebookname.get(q+2);
			images4[i] = imagebookname.get(q+3);
			images5[i] = imagebookname.get(q+4);
			images6[i] = imagebookname.get(q+5);
			images7[i] = imagebookname.get(q+6);
			imageid1[i] = bookid[q];
			imageid2[i] = bookid[q+1];
			imageid3[i] = bookid[q+2];
			imageid4[i] = bookid[q+3];
			imageid5[i] = bookid[q+4];
			imageid6[i] = bookid[q+5];
			imageid7[i] = bookid[q+6];
			q+=7;
		
		
		}
		images1[images1.length-1] = imagebookname.get(q);
		images2[images1.length-1] = imagebookname.get(q+1);
		images3[images1.length-1] = imagebookname.get(q+2);
		images4[images1.length-1] = null;
		images5[images1.length-1] = null;
		images6[images1.length-1] = null;
		images7[images1.length-1] = null;
		
		imageid1[images1.length-1] = bookid[q];
		imageid2[images1.length-1] = bookid[q+1];
		imageid3[images1.length-1] = bookid[q+2];
		imageid4[images1.length-1] = -1;
		imageid5[images1.length-1] = -1;
		imageid6[images1.length-1] = -1;
		imageid7[images1.length-1] = -1;
			}
			else if(imagebookname.size()%7 == 4)
			{
		 int q=0;
		for(int i=0;i<images1.length-1;i++)
		{
			images1[i] = imagebookname.get(q);
			images2[i] = imagebookname.get(q+1);
			images3[i] = imagebookname.get(q+2);
			images4[i] = imagebookname.get(q+3);
			images5[i] = imagebookname.get(q+4);
			images6[i] = imagebookname.get(q+5);
			images7[i] = imagebookname.get(q+6);
			imageid1[i] = bookid[q];
			imageid2[i] = bookid[q+1];
			imageid3[i] = bookid[q+2];
			imageid4[i] = bookid[q+3];
			imageid5[i] = bookid[q+4];
			imageid6[i] = bookid[q+5];
			imageid7[i] = bookid[q+6];
			q+=7;
		
		
		}
		images1[images1.length-1] = imagebookname.get(q);
		images2[images1.length-1] = imagebookname.get(q+1);
		images3[images1.length-1] = imagebookname.get(q+2);
		images4[images1.length-1] = imagebookname.get(q+3);
		images5[images1.length-1] = null;
		images6[images1.length-1] = null;
		images7[images1.length-1] = null;
		
		imageid1[images1.length-1] = bookid[q];
		imageid2[images1.length-1] = bookid[q+1];
		imageid3[images1.length-1] = bookid[q+2];
		imageid4[images1.length-1] = bookid[q+3];
		imageid5[images1.length-1] = -1;
		imageid6[images1.length-1] = -1;
		imageid7[images1.length-1] = -1;
			}
			else if(imagebookname.size()%7 == 5)
			{
		 // Five leftovers: with 12 addresses, row 1 holds items 7 to 11, and columns six and seven
		 // are padding.
		 int q=0;
		for(int i=0;i<images1.length-1;i++)
		{
			images1[i] = imagebookname.get(q);
			images2[i] = imagebookname.get(q+1);
			images3[i] = imagebookname.get(q+2);
			images4[i] = imagebookname.get(q+3);
			images5[i] = imagebookname.get(q+4);
			images6[i] = imagebookname.get(q+5);
			images7[i] = imagebookname.get(q+6);
			imageid1[i] = bookid[q];
			imageid2[i] = bookid[q+1];
			imageid3[i] = bookid[q+2];
			imageid4[i] = bookid[q+3];
			imageid5[i] = bookid[q+4];
			imageid6[i] = bookid[q+5];
			imageid7[i] = bookid[q+6];
			q+=7;
		
		
		}
		images1[images1.length-1] = imagebookname.get(q);
		images2[images1.length-1] = imagebookname.get(q+1);
		images3[images1.length-1] = imagebookname.get(q+2);
		images4[images1.length-1] = imagebookname.get(q+3);
		images5[images1.length-1] = imagebookname.get(q+4);
		images6[images1.length-1] = null;
		images7[images1.length-1] = null;
		
		imageid1[images1.length-1] = bookid[q];
		imageid2[images1.length-1] = bookid[q+1];
		imageid3[images1.length-1] = bookid[q+2];
		imageid4[images1.length-1] = bookid[q+3];
		imageid5[images1.length-1] = bookid[q+4];
		imageid6[images1.length-1] = -1;
		imageid7[images1.length-1] = -1;
		
			}
			else if(imagebookname.size()%7 == 6)
			{
		 int q=0;
		for(int i=0;i<images1.length-1;i++)
		{
			images1[i] = imagebookname.get(q);
			images2[i] = imagebookname.get(q+1);
			images3[i] = imagebookname.get(q+2);
			images4[i] = imagebookname.get(q+3);
			images5[i] = imagebookname.get(q+4);
			images6[i] = imagebookname.get(q+5);
			images7[i] = imagebookname.get(q+6);
			imageid1[i] = bookid[q];
			imageid2[i] = bookid[q+1];
			imageid3[i] = bookid[q+2];
			imageid4[i] = bookid[q+3];
			imageid5[i] = bookid[q+4];
			imageid6[i] = bookid[q+5];
			imageid7[i] = bookid[q+6];
			q+=7;
		
		
		}
		images1[images1.length-1] = imagebookname.get(q);
		images2[images1.length-1] = imagebookname.get(q+1);
		images3[images1.length-1] = imagebookname.get(q+2);
		images4[images1.length-1] = imagebookname.get(q+3);
		images5[images1.length-1] = imagebookname.get(q+4);
		images6[images1.length-1] = imagebookname.get(q+5);
		images7[images1.length-1] = null;
		
		imageid1[images1.length-1] = bookid[q];
		imageid2[images1.length-1] = bookid[q+1];
		imageid3[images1.length-1] = bookid[q+2];
		imageid4[images1.length-1] = bookid[q+3];
		imageid5[images1.length-1] = bookid[q+4];
		imageid6[images1.length-1] = bookid[q+5];
		imageid7[images1.length-1] = -1;
	}
		}
		resources = act.getApplicationContext().getResources();
	}
	@Override
	public int getCount() {
		// Row count is not the number of filled rows. With fewer than 9 ids it is fixed at 20, so
		// 5 ids give 20 rows of which only row 0 has data. Otherwise it is length/7+2, so 16 ids
		// give 16/7+2 = 4 rows, of which 3 are filled. Rows at or past imageid1.length are shown
		// empty by getView.
		if(bookid.length<9)
			return 20;
		else return ((bookid.length)/7+2);
	}

	@Override
	public Object getItem(int position) {
		// Returns no row object; a cover's book is identified only by the text tag that getView
		// sets on its ImageView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row still carries its previous images, tags and listeners. That is why every
		// slot below is set again on each call, not only when the row is first inflated.
		View vi = convertView;
		if(convertView==null)
			vi = inflater.inflate(R.layout.book9, null);

		 // The book9 layout must contain all seven ids; each lookup runs on every bind because the
		 // adapter keeps no holder object.
		 ImageView imageView1 = (ImageView)vi.findViewById(R.id.book1); 
		 ImageView imageView2 = (ImageView)vi.findViewById(R.id.book2); 
		 ImageView imageView3 = (ImageView)vi.findViewById(R.id.book3); 
		 ImageView imageView4 = (ImageView)vi.findViewById(R.id.book4); 
		 ImageView imageView5 = (ImageView)vi.findViewById(R.id.book5); 
		 ImageView imageView6 = (ImageView)vi.findViewById(R.id.book6); 
		 ImageView imageView7 = (ImageView)vi.findViewById(R.id.book7); 
	
		 // Only positions below the filled row count touch the column arrays; higher positions
		 // would index past their ends, so they are emptied in the else branch.
		 if(position<imageid1.length)
		 {
			 // A null address marks a padding slot, which shows the bookzero drawable instead of
			 // asking ImageLoader to load anything. ImageLoader's singleton must be initialized
			 // before the first call to getView.
			 if(images1[position]!=null)
			 {
			 ImageLoader.getInstance().displayImage(images1[position],imageView1, options);
			 }
			 else imageView1.setImageResource(R.drawable.bookzero);
			 
			 
			 if(images2[position]!=null)
			 {
			 ImageLoader.getInstance().displayImage(images2[position],imageView2, options);
			 }
			 else imageView2.setImageResource(R.drawable.bookzero);
			 
			 
			 if(images3[position]!=null)
			 {
			 ImageLoader.getInstance().displayImage(images3[position],imageView3, options);
			 }
			 else imageView3.setImageResource(R.drawable.bookzero);
			 
			 
			 if(images4[position]!=null)
			 {
			 ImageLoader.getInstance().displayImage(images4[position],imageView4, options);
			 }
			 else imageView4.setImageResource(R.drawable.bookzero);
			 
			 
			 if(images5[position]!=null)
			 {
			 ImageLoader.getInstance().displayImage(images5[position],imageView5, options);
			 }
			 else imageView5.setImageResource(R.drawable.bookzero);
			 
			 
			 if(images6[position]!=null)
			 {
			 ImageLoader.getInstance().displayImage(images6[position],imageView6, options);
			 }
			 else imageView6.setImageResource(R.drawable.bookzero);
			 
			 
			 if(images7[position]!=null)
			 {
			 ImageLoader.getInstance().displayImage(images7[position],imageView7, options);
			 }
			 else imageView7.setImageResource(R.drawable.bookzero);
			 
		
			 
			 // Tags are stored as strings because the click handlers compare them with equals
			 // against "-1". Both branches produce the same text for -1, so a padding slot reads
			 // "-1" and a real id such as 42 reads "42".
			 if(imageid1[position]!=-1)
				 imageView1.setTag(imageid1[position]+"");
			 else imageView1.setTag(-1+"");
			 
			 if(imageid2[position]!=-1)
				 imageView2.setTag(imageid2[position]+"");
			 else imageView2.setTag(-1+"");
			 
			 if(imageid3[position]!=-1)
				 imageView3.setTag(imageid3[position]+"");
			 else imageView3.setTag(-1+"");
			 
			 if(imageid4[position]!=-1)
				 imageView4.setTag(imageid4[position]+"");
			 else imageView4.setTag(-1+"");
			 
			 if(imageid5[position]!=-1)
				 imageView5.setTag(imageid5[position]+"");
			 else imageView5.setTag(-1+"");
			 
			 if(imageid6[position]!=-1)
				 imageView6.setTag(imageid6[position]+"");
			 else imageView6.setTag(-1+"");
			 
			 if(imageid7[position]!=-1)
				 imageView7.setTag(imageid7[position]+"");
			 else imageView7.setTag(-1+"");
			 
		 } else {
		 	// Rows past the built ones are the shelf's empty rows.
		 	BookAdapter.emptySlots(R.drawable.bookzero, imageView1, imageView2, imageView3, imageView4,
		 			imageView5, imageView6, imageView7);
		 }
		 
		 // Listeners are replaced on every bind and read the tag only when clicked. A recycled
		 // view therefore opens whichever book its current tag names, not the one it showed when
		 // first bound.
		 imageView1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The check is against the text "-1", so any padding slot, or any tag whose text
				// is "-1", does nothing on a tap.
				if(!v.getTag().toString().equals("-1"))
				{
					// Starts the pager from the owning activity, passing the tag text unchanged as
					// the "bookid" extra, so the receiver gets a String, not an int.
					Intent i = new Intent(act,ViewPagerHazem.class);
					 i.putExtra("bookid", v.getTag().toString());
						act.startActivity(i)	;
				}
			}
		});
		 
		 // Same behaviour as the first column; each handler reads the tag of the view it is
		 // attached to, not a captured position.
		 imageView2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!v.getTag().toString().equals("-1"))
					{
						Intent i = new Intent(act,ViewPagerHazem.class);
						 i.putExtra("bookid", v.getTag().toString());
							act.startActivity(i)	;
					}
				}
			});
		 
		 
		 
		 imageView3.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!v.getTag().toString().equals("-1"))
					{
						Intent i = new Intent(act,ViewPagerHazem.class);
						 i.putExtra("bookid", v.getTag().toString());
							act.startActivity(i)	;
					}
				}
			});
		 
		 
		 
		 imageView4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!v.getTag().toString().equals("-1"))
					{
						Intent i = new Intent(act,ViewPagerHazem.class);
						 i.putExtra("bookid", v.getTag().toString());
							act.startActivity(i)	;
					}
				}
			});
		 
		 
		 imageView5.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!v.getTag().toString().equals("-1"))
					{
						Intent i = new Intent(act,ViewPagerHazem.class);
						 i.putExtra("bookid", v.getTag().toString());
							act.startActivity(i)	;
					}
				}
			});
		 
		 
		 
		 imageView6.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!v.getTag().toString().equals("-1"))
					{
						Intent i = new Intent(act,ViewPagerHazem.class);
						 i.putExtra("bookid", v.getTag().toString());
							act.startActivity(i)	;
					}
				}
			});
		 
		 
		 // The seventh column's handler; together with the other six, every cover in a row opens
		 // its own book.
		 imageView7.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!v.getTag().toString().equals("-1"))
					{
						Intent i = new Intent(act,ViewPagerHazem.class);
						 i.putExtra("bookid", v.getTag().toString());
							act.startActivity(i)	;
					}
				}
			});
	
		 // Returns the recycled or newly inflated view, now bound to this position's seven slots.
		 return vi;
	}
}
