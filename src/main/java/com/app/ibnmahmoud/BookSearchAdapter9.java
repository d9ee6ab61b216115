/*
 * Lays out a list of book cover URIs and matching numeric ids as list rows of nine covers each,
 * and opens a book when a cover is tapped. The constructor runs once and slices both inputs into
 * nine parallel column arrays indexed by row, padding the last partial row with null URIs and -1
 * ids. getView reads those arrays by row position, loads each URI through the ImageLoader
 * singleton with the options built in the constructor, and stores each book id as the cover view's
 * tag. The click listeners read that tag back at tap time, so the tag set during binding is the
 * only link between a cover view and its book. getCount reports more rows than are built, and
 * getView hands rows past the built ones to BookAdapter.emptySlots.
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

/**
 * Each list row is one shelf of nine covers: row r holds the books at input indices 9r through
 * 9r+8, spread across the nine column arrays below.
 */
public class BookSearchAdapter9 extends BaseAdapter{
	
	/**
	 * Host activity: it supplies the inflater, serves as the Intent context and starts the
	 * activity named in the click handlers.
	 */
	private Activity act;
	/**
	 * Obtained once in the constructor and used for every row that arrives without a recycled
	 * view.
	 */
	private LayoutInflater inflater=null;
	/**
	 * Column arrays: imagesN[r] is the cover URI for slot N of row r, or null when r is the last,
	 * partial row and it holds fewer than N books. All nine arrays have the same length, which is
	 * the number of built rows.
	 */
	String[] images1;
	String[] images2;
	String[] images3;
	String[] images4;
	String[] images5;
	String[] images6;
	String[] images7;
	String[] images8;
	String[] images9;
	/**
	 * Book ids in the same order as the URI list. The array must hold at least as many entries as
	 * the URI list, because the constructor indexes both with the same offsets.
	 */
	int[] bookid;
	/**
	 * imageidN[r] is the id for slot N of row r, or -1 for a padding slot. getView turns it into
	 * the view tag that the click handlers test.
	 */
	int[] imageid1;
	int[] imageid2;
	int[] imageid3;
	int[] imageid4;
	int[] imageid5;
	int[] imageid6;
	int[] imageid7;
	int[] imageid8;
	int[] imageid9;

	 private DisplayImageOptions options;
	 /**
	  * Cover URIs in display order; the number of rows built depends on its size, not on the
	  * length of the id array.
	  */
	 ArrayList<String> imagebookname;
	 
	 Resources resources;
	 /**
	  * Drawable shown in any slot whose URI is null, which means the unused slots of the last
	  * partial row.
	  */
	 int resourceId = R.drawable.bookzero;
	 
	/**
	 * Entry k of the id array and entry k of the URI list describe the same book. Rows are
	 * computed here once as String and int copies, so changes made to the list afterwards do not
	 * reach the rows.
	 */
	public BookSearchAdapter9( Activity parent,int [] book,ArrayList<String> bookimg) {
		act=parent;
		bookid = book;
		imagebookname = bookimg;	
		
		inflater = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // These options are shared by every displayImage call. The launcher icon stands in while
		 // a cover loads, for an empty URI and when loading fails. Decoded covers are cached in
		 // memory and on disk, EXIF orientation is applied, and RGB_565 stores two bytes per pixel
		 // instead of four, at the cost of transparency.
		 options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_launcher) // resource or drawable
			.showImageForEmptyUri(R.drawable.ic_launcher) // resource or drawable
			.showImageOnFail(R.drawable.ic_launcher) // resource or drawable
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		 
		 // Split the books into rows of nine; unused slots in the last row get null / -1
		 if (imagebookname.size()%9 == 0){
         // An exact multiple of nine gives size/9 rows with no padding; for example, 18 URIs give
         // 2 rows. An empty list also lands here and yields zero-length arrays, so no rows are
         // built.
         images1 = new String[imagebookname.size()/9];
		 images2 = new String[imagebookname.size()/9];
		 images3 = new String[imagebookname.size()/9];
		 images4 = new String[imagebookname.size()/9];
		 images5 = new String[imagebookname.size()/9];
		 images6 = new String[imagebookname.size()/9];
		 images7 = new String[imagebookname.size()/9];
		 images8 = new String[imagebookname.size()/9];
		 images9 = new String[imagebookname.size()/9];
		 
		 imageid1 = new int [imagebookname.size()/9];
		 imageid2 = new int [imagebookname.size()/9];
		 imageid3 = new int [imagebookname.size()/9];
		 imageid4 = new int [imagebookname.size()/9];
		 imageid5 = new int [imagebookname.size()/9];
		 imageid6 = new int [imagebookname.size()/9];
		 imageid7 = new int [imagebookname.size()/9];
		 imageid8 = new int [imagebookname.size()/9];
		 imageid9 = new int [imagebookname.size()/9];
		
		 
		 // q is the flat index of the first book in row i. It advances by nine per row, so row i
		 // reads indices 9i through 9i+8.
		 int q=0;
		 for (int i = 0; i < images1.length;i++){
			 images1[i] = imagebookname.get(q);
			 images2[i] = imagebookname.get(q+1);
			 images3[i] = imagebookname.get(q+2);
			 images4[i] = imagebookname.get(q+3);
			 images5[i] = imagebookname.get(q+4);
			 images6[i] = imagebookname.get(q+5);
			 images7[i] = imagebookname.get(q+6);
			 images8[i] = imagebookname.get(q+7);
			 images9[i] = imagebookname.get(q+8);
			 
			 imageid1[i] = bookid[q];
			 imageid2[i] = bookid[q+1];
			 imageid3[i] = bookid[q+2];
			 imageid4[i] = bookid[q+3];
			 imageid5[i] = bookid[q+4];
			 imageid6[i] = bookid[q+5];
			 imageid7[i] = bookid[q+6];
			 imageid8[i] = bookid[q+7];
			 imageid9[i] = bookid[q+8];
			 
			 q=q+9;
			 
		 }} else{
			 
		         // A remainder from 1 to 8 adds one extra row for the leftover books; for example,
		         // 20 URIs give 20/9+1 = 3 rows.
		         images1 = new String[imagebookname.size()/9 +1];
				 images2 = new String[imagebookname.size()/9 +1];
				 images3 = new String[imagebookname.size()/9 +1];
				 images4 = new String[imagebookname.size()/9 +1];
				 images5= new String[imagebookname.size()/9 +1];
				 images6 = new String[imagebookname.size()/9 +1];
				 images7 = new String[imagebookname.size()/9 +1];
				 images8 = new String[imagebookname.size()/9 +1];
				 images9 = new String[imagebookname.size()/9 +1];
				 
				 imageid1 = new int [imagebookname.size()/9 +1];
				 imageid2 = new int [imagebookname.size()/9 +1];
				 imageid3 = new int [imagebookname.size()/9 +1];
				 imageid4 = new int [imagebookname.size()/9 +1];
				 imageid5 = new int [imagebookname.size()/9 +1];
				 imageid6 = new int [imagebookname.size()/9 +1];
				 imageid7 = new int [imagebookname.size()/9 +1];
				 imageid8 = new int [imagebookname.size()/9 +1];
				 imageid9 = new int [imagebookname.size()/9 +1];
				
				 
				 // Each remainder branch below fills the full rows with the same loop, stopping
				 // one row early, and then places the leftovers at the start of the last row.
				 // After the loop, q equals 9*(rows-1), the index of the first leftover book.
				 int q=0;
				 
				 // With remainder 1 the last row has a single book in slot 1; for example, 10 URIs
				 // give row 0 with indices 0 to 8 and row 1 holding only index 9.
				 if (imagebookname.size()%9 == 1  ){
				 // Stopping at length-1 leaves the last row free for the explicit leftover
				 // assignments that follow the loop.
				 for (int i = 0; i < (images1.length)-1;i++){
					 images1[i] = imagebookname.get(q);
					 images2[i] = imagebookname.get(q+1);
					 images3[i] = imagebookname.get(q+2);
					 images4[i] = imagebookname.get(q+3);
					 images5[i] = imagebookname.get(q+4);
					 images6[i] = imagebookname.get(q+5);
					 images7[i] = imagebookname.get(q+6);
					 images8[i] = imagebookname.get(q+7);
					 images9[i] = imagebookname.get(q+8);
					 
					 imageid1[i] = bookid[q];
					 imageid2[i] = bookid[q+1];
					 imageid3[i] = bookid[q+2];
					 imageid4[i] = bookid[q+3];
					 imageid5[i] = bookid[q+4];
					 imageid6[i] = bookid[q+5];
					 imageid7[i] = bookid[q+6];
					 imageid8[i] = bookid[q+7];
					 imageid9[i] = bookid[q+8];
					 
					 q=q+9;
					 
				 }
				 // Padding slots get a null URI, so getView shows the placeholder drawable there
				 // instead of asking ImageLoader for anything.
				 images1[(images1.length)-1] = imagebookname.get(q);
				 images2[(images1.length)-1] = null;
				 images3[(images1.length)-1] = null;
				 images4[(images1.length)-1] = null;
				 images5[(images1.length)-1] = null;
				 images6[(images1.length)-1] = null;
				 images7[(images1.length)-1] = null;
				 images8[(images1.length)-1] = null;
				 images9[(images1.length)-1] = null;
			
				 
				 // A -1 in an id column marks a slot with no book; the click handlers ignore taps
				 // on views tagged this way.
				 imageid1[(images1.length)-1] = bookid[q];
				 imageid2[(images1.length)-1] = -1;
				 imageid3[(images1.length)-1] = -1;
				 imageid4[(images1.length)-1] = -1;
				 imageid5[(images1.length)-1] = -1;
				 imageid6[(images1.length)-1] = -1;
				 imageid7[(images1.length)-1] = -1;
				 imageid8[(images1.length)-1] = -1;
				 imageid9[(images1.length)-1] = -1;
				
				 
				 }else if (imagebookname.size()%9 == 2){
					 
                     // Remainder 2 traced with 20 URIs: the loop fills rows 0 and 1 from indices 0
                     // to 17, q ends at 18, and row 2 gets indices 18 and 19 in slots 1 and 2.
                     for (int i = 0; i < (images1.length)-1;i++){
					 images1[i] = imagebookname.get(q);
					 images2[i] = imagebookname.get(q+1);
					 images3[i] = imagebookname.get(q+2);
					 images4[i] = imagebookname.get(q+3);
					 images5[i] = imagebookname.get(q+4);
					 images6[i] = imagebookname.get(q+5);
					 images7[i] = imagebookname.get(q+6);
					 images8[i] = imagebookname.get(q+7);
					 images9[i] = imagebookname.get(q+8);
					 
					 imageid1[i] = bookid[q];
					 imageid2[i] = bookid[q+1];
					 imageid3[i] = bookid[q+2];
					 imageid4[i] = bookid[q+3];
					 imageid5[i] = bookid[q+4];
					 imageid6[i] = bookid[q+5];
					 imageid7[i] = bookid[q+6];
					 imageid8[i] = bookid[q+7];
					 imageid9[i] = bookid[q+8];
					 
					 q=q+9;
					 
				 }
				 images1[(images1.length)-1] = imagebookname.get(q);
				 images2[(images1.length)-1] = imagebookname.get(q+1);
				 images3[(images1.length)-1] = null;
				 images4[(images1.length)-1] = null;
				 images5[(images1.length)-1] = null;
				 images6[(images1.length)-1] = null;
				 images7[(images1.length)-1] = null;
				 images8[(images1.length)-1] = null;
				 images9[(images1.length)-1] = null;
				
				 
				 imageid1[(images1.length)-1] = bookid[q];
				 imageid2[(images1.length)-1] = bookid[q+1];
				 imageid3[(images1.length)-1] = -1;
				 imageid4[(images1.length)-1] = -1;
				 imageid5[(images1.length)-1] = -1;
				 imageid6[(images1.length)-1] = -1;
				 imageid7[(images1.length)-1] = -1;
				 imageid8[(images1.length)-1] = -1;
				 imageid9[(images1.length)-1] = -1;
					 
	
	  }else if (imagebookname.size()%9 == 3){
		  
		  // Remainders 3 through 8 follow the same pattern. With remainder m, slots 1 to m of the
		  // last row take indices q to q+m-1 and the remaining slots are padded.
		  for (int i = 0; i < (images1.length)-1;i++){
			 images1[i] = imagebookname.get(q);
			 images2[i] = imagebookname.get(q+1);
			 images3[i] = imagebookname.get(q+2);
			 images4[i] = imagebookname.get(q+3);
			 images5[i] = imagebookname.get(q+4);
			 images6[i] = imagebookname.get(q+5);
			 images7[i] = imagebookname.get(q+6);
			 images8[i] = imagebookname.get(q+7);
			 images9[i] = imagebookname.get(q+8);
			 
			 imageid1[i] = bookid[q];
			 imageid2[i] = bookid[q+1];
			 imageid3[i] = bookid[q+2];
			 imageid4[i] = bookid[q+3];
			 imageid5[i] = bookid[q+4];
			 imageid6[i] = bookid[q+5];
			 imageid7[i] = bookid[q+6];
			 imageid8[i] = bookid[q+7];
			 imageid9[i] = bookid[q+8];
			 
			 q=q+9;
			 
		 }
		 images1[(images1.length)-1] = imagebookname.get(q);
		 images2[(images1.length)-1] = imagebookname.get(q+1);
		 images3[(images1.length)-1] = imagebookname.get(q+2);
		 images4[(images1.length)-1] = null;
		 images5[(images1.length)-1] = null;
		 images6[(images1.length)-1] = null;
		 images7[(images1.length)-1] = null;
		 images8[(images1.length)-1] = null;
		 images9[(images1.length)-1] = null;
		 
		 
		 imageid1[(images1.length)-1] = bookid[q];
		 imageid2[(images1.length)-1] = bookid[q+1];
		 imageid3[(images1.length)-1] = bookid[q+2];
		 imageid4[(images1.length)-1] = -1;
		 imageid5[(images1.length)-1] = -1;
		 imageid6[(images1.length)-1] = -1;
		 imageid7[(images1.length)-1] = -1;
		 imageid8[(images1.length)-1] = -1;
		 imageid9[(images1.length)-1] = -1;
	  
		 
	 }else if (imagebookname.size()%9 == 4){
		 
		 for (int i = 0; i < (images1.length)-1;i++){
			 images1[i] = imagebookname.get(q);
			 images2[i] = imagebookname.get(q+1);
			 images3[i] = imagebookname.get(q+2);
			 images4[i] = imagebookname.get(q+3);
			 images5[i] = imagebookname.get(q+4);
			 images6[i] = imagebookname.get(q+5);
			 images7[i] = imagebookname.get(q+6);
			 images8[i] = imagebookname.get(q+7);
			 images9[i] = imagebookname.get(q+8);
			 
			 imageid1[i] = bookid[q];
			 imageid2[i] = bookid[q+1];
			 imageid3[i] = bookid[q+2];
			 imageid4[i] = bookid[q+3];
			 imageid5[i] = bookid[q+4];
			 imageid6[i] = bookid[q+5];
			 imageid7[i] = bookid[q+6];
			 imageid8[i] = bookid[q+7];
			 imageid9[i] = bookid[q+8];
			 
			 q=q+9;
			 
		 }
		 images1[(images1.length)-1] = imagebookname.get(q);
		 images2[(images1.length)-1] = imagebookname.get(q+1);
		 images3[(images1.length)-1] = imagebookname.get(q+2);
		 images4[(images1.length)-1] = imagebookname.get(q+3);
		 images5[(images1.length)-1] = null;
		 images6[(images1.length)-1] = null;
		 images7[(images1.length)-1] = null;
		 images8[(images1.length)-1] = null;
		 images9[(images1.length)-1] = null;
	
		 
		 imageid1[(images1.length)-1] = bookid[q];
		 imageid2[(images1.length)-1] = bookid[q+1];
		 imageid3[(images1.length)-1] = bookid[q+2];
		 imageid4[(images1.length)-1] = bookid[q+3];
		 imageid5[(images1.length)-1] = -1;
		 imageid6[(images1.length)-1] = -1;
		 imageid7[(images1.length)-1] = -1;
		 imageid8[(images1.length)-1] = -1;
		 imageid9[(images1.length)-1] = -1;
		 
	 }else if (imagebookname.size()%9 == 5){
		 
		 for (int i = 0; i < (images1.length)-1;i++){
			 images1[i] = imagebookname.get(q);
			 images2[i] = imagebookname.get(q+1);
			 images3[i] = imagebookname.get(q+2);
			 images4[i] = imagebookname.get(q+3);
			 images5[i] = imagebookname.get(q+4);
			 images6[i] = imagebookname.get(q+5);
			 images7[i] = imagebookname.get(q+6);
			 images8[i] = imagebookname.get(q+7);
			 images9[i] = imagebookname.get(q+8);
			 
			 imageid1[i] = bookid[q];
			 imageid2[i] = bookid[q+1];
			 imageid3[i] = bookid[q+2];
			 imageid4[i] = bookid[q+3];
			 imageid5[i] = bookid[q+4];
			 imageid6[i] = bookid[q+5];
			 imageid7[i] = bookid[q+6];
			 imageid8[i] = bookid[q+7];
			 imageid9[i] = bookid[q+8];
			 
			 q=q+9;
			 
		 }
		 images1[(images1.length)-1] = imagebookname.get(q);
		 images2[(images1.length)-1] = imagebookname.get(q+1);
		 images3[(images1.length)-1] = imagebookname.get(q+2);
		 images4[(images1.length)-1] = imagebookname.get(q+3);
		 images5[(images1.length)-1] = imagebookname.get(q+4);
		 images6[(images1.length)-1] = null;
		 images7[(images1.length)-1] = null;
		 images8[(images1.length)-1] = null;
		 images9[(images1.length)-1] = null;
	
		 
		 imageid1[(images1.length)-1] = bookid[q];
		 imageid2[(images1.length)-1] = bookid[q+1];
		 imageid3[(images1.length)-1] = bookid[q+2];
		 imageid4[(images1.length)-1] = bookid[q+3];
		 imageid5[(images1.length)-1] = bookid[q+4];
		 imageid6[(images1.length)-1] = -1;
		 imageid7[(images1.length)-1] = -1;
		 imageid8[(images1.length)-1] = -1;
		 imageid9[(images1.length)-1] = -1;
	 }else if (imagebookname.size()%9 == 6){
		 
		 for (int i = 0; i < (images1.length)-1;i++){
			 images1[i] = imagebookname.get(q);
			 images2[i] = imagebookname.get(q+1);
			 images3[i] = imagebookname.get(q+2);
			 images4[i] = imagebookname.get(q+3);
			 images5[i] = imagebookname.get(q+4);
			 images6[i] = imagebookname.get(q+5);
			 images7[i] = imagebookname.get(q+6);
			 images8[i] = imagebookname.get(q+7);
			 images9[i] = imagebookname.get(q+8);
			 
			 imageid1[i] = bookid[q];
			 imageid2[i] = bookid[q+1];
			 imageid3[i] = bookid[q+2];
			 imageid4[i] = bookid[q+3];
			 imageid5[i] = bookid[q+4];
			 imageid6[i] = bookid[q+5];
			 imageid7[i] = bookid[q+6];
			 imageid8[i] = bookid[q+7];
			 imageid9[i] = bookid[q+8];
			 
			 q=q+9;
			 
		 }
		 images1[(images1.length)-1] = imagebookname.get(q);
		 images2[(images1.length)-1] = imagebookname.get(q+1);
		 images3[(images1.length)-1] = imagebookname.get(q+2);
		 images4[(images1.length)-1] = imagebookname.get(q+3);
		 images5[(images1.length)-1] = imagebookname.get(q+4);
		 images6[(images1.length)-1] = imagebookname.get(q+5);
		 images7[(images1.length)-1] = null;
		 images8[(images1.length)-1] = null;
		 images9[(images1.length)-1] = null;
		
		 
		 imageid1[(images1.length)-1] = bookid[q];
		 imageid2[(images1.length)-1] = bookid[q+1];
		 imageid3[(images1.length)-1] = bookid[q+2];
		 imageid4[(images1.length)-1] = bookid[q+3];
		 imageid5[(images1.length)-1] = bookid[q+4];
		 imageid6[(images1.length)-1] = bookid[q+5];
		 imageid7[(images1.length)-1] = -1;
		 imageid8[(images1.length)-1] = -1;
		 imageid9[(images1.length)-1] = -1;
		 
	 }else if (imagebookname.size()%9 == 7){
		 
		 for (int i = 0; i < (images1.length)-1;i++){
			 images1[i] = imagebookname.get(q);
			 images2[i] = imagebookname.get(q+1);
			 images3[i] = imagebookname.get(q+2);
			 images4[i] = imagebookname.get(q+3);
			 images5[i] = imagebookname.get(q+4);
			 images6[i] = imagebookname.get(q+5);
			 images7[i] = imagebookname.get(q+6);
			 images8[i] = imagebookname.get(q+7);
			 images9[i] = imagebookname.get(q+8);
			 
			 imageid1[i] = bookid[q];
			 imageid2[i] = bookid[q+1];
			 imageid3[i] = bookid[q+2];
			 imageid4[i] = bookid[q+3];
			 imageid5[i] = bookid[q+4];
			 imageid6[i] = bookid[q+5];
			 imageid7[i] = bookid[q+6];
			 imageid8[i] = bookid[q+7];
			 imageid9[i] = bookid[q+8];
			 
			 q=q+9;
			 
		 }
		 images1[(images1.length)-1] = imagebookname.get(q);
		 images2[(images1.length)-1] = imagebookname.get(q+1);
		 images3[(images1.length)-1] = imagebookname.get(q+2);
		 images4[(images1.length)-1] = imagebookname.get(q+3);
		 images5[(images1.length)-1] = imagebookname.get(q+4);
		 images6[(images1.length)-1] = imagebookname.get(q+5);
		 images7[(images1.length)-1] = imagebookname.get(q+6);
		 images8[(images1.length)-1] = null;
		 images9[(images1.length)-1] = null;
	
		 
		 imageid1[(images1.length)-1] = bookid[q];
		 imageid2[(images1.length)-1] = bookid[q+1];
		 imageid3[(images1.length)-1] = bookid[q+2];
		 imageid4[(images1.length)-1] = bookid[q+3];
		 imageid5[(images1.length)-1] = bookid[q+4];
		 imageid6[(images1.length)-1] = bookid[q+5];
		 imageid7[(images1.length)-1] = bookid[q+6];
		 imageid8[(images1.length)-1] = -1;
		 imageid9[(images1.length)-1] = -1;
		 
	 }else if (imagebookname.size()%9 == 8){
		 
		 // With remainder 8, slot 9 is the only padding slot in the last row; for example, 17 URIs
		 // give one full row and a second row holding indices 9 to 16.
		 for (int i = 0; i < (images1.length)-1;i++){
			 images1[i] = imagebookname.get(q);
			 images2[i] = imagebookname.get(q+1);
			 images3[i] = imagebookname.get(q+2);
			 images4[i] = imagebookname.get(q+3);
			 images5[i] = imagebookname.get(q+4);
			 images6[i] = imagebookname.get(q+5);
			 images7[i] = imagebookname.get(q+6);
			 images8[i] = imagebookname.get(q+7);
			 images9[i] = imagebookname.get(q+8);
			 
			 imageid1[i] = bookid[q];
			 imageid2[i] = bookid[q+1];
			 imageid3[i] = bookid[q+2];
			 imageid4[i] = bookid[q+3];
			 imageid5[i] = bookid[q+4];
			 imageid6[i] = bookid[q+5];
			 imageid7[i] = bookid[q+6];
			 imageid8[i] = bookid[q+7];
			 imageid9[i] = bookid[q+8];
			 
			 q=q+9;
			 
		 }
		 images1[(images1.length)-1] = imagebookname.get(q);
		 images2[(images1.length)-1] = imagebookname.get(q+1);
		 images3[(images1.length)-1] = imagebookname.get(q+2);
		 images4[(images1.length)-1] = imagebookname.get(q+3);
		 images5[(images1.length)-1] = imagebookname.get(q+4);
		 images6[(images1.length)-1] = imagebookname.get(q+5);
		 images7[(images1.length)-1] = imagebookname.get(q+6);
		 images8[(images1.length)-1] = imagebookname.get(q+7);
		 images9[(images1.length)-1] = null;
		 
		 
		 imageid1[(images1.length)-1] = bookid[q];
		 imageid2[(images1.length)-1] = bookid[q+1];
		 imageid3[(images1.length)-1] = bookid[q+2];
		 imageid4[(images1.length)-1] = bookid[q+3];
		 imageid5[(images1.length)-1] = bookid[q+4];
		 imageid6[(images1.length)-1] = bookid[q+5];
		 imageid7[(images1.length)-1] = bookid[q+6];
		 imageid8[(images1.length)-1] = bookid[q+7];
		 imageid9[(images1.length)-1] = -1;
		 
		 
	 }
		 }
		 
		 resources = act.getApplicationContext().getResources();
	}	 
	@Override
	public int getCount() {
		// The row count reported to the list comes from the id array, not from the rows built.
		// Fewer than nine ids give 20 rows, even zero ids; otherwise the count is length/9+2. With
		// 20 ids that is 4 rows against 3 built, so row 3 takes the empty-row path in getView;
		// with 5 ids, one built row is followed by 19 empty ones.
		if (bookid.length<9)
			return 20;
		else
			return (bookid.length/9)+2;
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed per row, so the list works only with positions.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Reuses a recycled row view when the list supplies one. In the built-row branch every
		// slot's image and tag are reassigned, so nothing from the row this view showed before
		// survives the bind.
		View vi=convertView;
		// Inflated with no parent, so the root layout parameters from the XML are not applied.
		if(convertView==null)
			vi = inflater.inflate(R.layout.book9, null);
		  
		ImageView BookImage1,BookImage2,BookImage3,BookImage4,BookImage5,BookImage6,BookImage7,BookImage8,BookImage9;
		// The nine slots are looked up on every bind rather than kept in a holder, so these calls
		// run again for each row shown.
		BookImage1=(ImageView) vi.findViewById(R.id.book1); // image
		BookImage2=(ImageView) vi.findViewById(R.id.book2); // image
		BookImage3=(ImageView) vi.findViewById(R.id.book3); // image
		BookImage4=(ImageView) vi.findViewById(R.id.book4); // image
		BookImage5=(ImageView) vi.findViewById(R.id.book5); // image
		BookImage6=(ImageView) vi.findViewById(R.id.book6); // image
		BookImage7=(ImageView) vi.findViewById(R.id.book7); // image
		BookImage8=(ImageView) vi.findViewById(R.id.book8); // image
		BookImage9=(ImageView) vi.findViewById(R.id.book9); // image
	         
	        // Only rows the constructor built are bound here. A row at or past imageid1.length is
	        // emptied in the else branch.
	        if (position<imageid1.length){
	     
	     // A null URI occurs only in the padding slots of the last partial row, and those show the
	     // bookzero drawable directly. Any other URI, including an empty string, goes to
	     // ImageLoader, whose singleton the library requires to be configured before the first
	     // bind.
	     if (images1[position] != null)
            {ImageLoader.getInstance().displayImage(images1[position], BookImage1, options);}
			else
				BookImage1.setImageResource(resourceId);
			
			if (images2[position] != null)
	            {ImageLoader.getInstance().displayImage(images2[position], BookImage2, options);}
				else
					BookImage2.setImageResource(resourceId);
			
			if (images3[position] != null)
	            {ImageLoader.getInstance().displayImage(images3[position], BookImage3, options);}
				else
					BookImage3.setImageResource(resourceId);
				
			if (images4[position] != null)
	            {ImageLoader.getInstance().displayImage(images4[position], BookImage4, options);}
				else
					BookImage4.setImageResource(resourceId);
				
			if (images5[position] != null)
	            {ImageLoader.getInstance().displayImage(images5[position], BookImage5, options);}
				else
					BookImage5.setImageResource(resourceId);
			
			if (images6[position] != null)
	            {ImageLoader.getInstance().displayImage(images6[position], BookImage6, options);}
				else
					BookImage6.setImageResource(resourceId);
			
			if (images7[position] != null)
	            {ImageLoader.getInstance().displayImage(images7[position], BookImage7, options);}
				else
					BookImage7.setImageResource(resourceId);
				
			if (images8[position] != null)
	            {ImageLoader.getInstance().displayImage(images8[position], BookImage8, options);}
				else
					BookImage8.setImageResource(resourceId);
				
			if (images9[position] != null)
			    {ImageLoader.getInstance().displayImage(images9[position], BookImage9, options);}
				else
					BookImage9.setImageResource(resourceId);
				
				
			
			// The tag is the id's decimal text, so 42 becomes "42" and a padding id of -1 becomes
			// "-1", which the click handlers treat as no book. Tags must be set on every bind,
			// because recycled views still carry the tags of the row they showed before.
			if (imageid1[position] != -1){
			BookImage1.setTag(imageid1[position]+"");}
			else
			BookImage1.setTag("-1");
			
			if (imageid2[position] != -1){
				BookImage2.setTag(imageid2[position]+"");}
				else
				BookImage2.setTag("-1");
				
			if (imageid3[position] != -1){
				BookImage3.setTag(imageid3[position]+"");}
				else
				BookImage3.setTag("-1");
				
			if (imageid4[position] != -1){
				BookImage4.setTag(imageid4[position]+"");}
				else
				BookImage4.setTag("-1");
				
			if (imageid5[position] != -1){
				BookImage5.setTag(imageid5[position]+"");}
				else
				BookImage5.setTag("-1");
				
			if (imageid6[position] != -1){
				BookImage6.setTag(imageid6[position]+"");}
				else
				BookImage6.setTag("-1");
			
			if (imageid7[position] != -1){
				BookImage7.setTag(imageid7[position]+"");}
				else
				BookImage7.setTag("-1");
				
			if (imageid8[position] != -1){
				BookImage8.setTag(imageid8[position]+"");}
				else
				BookImage8.setTag("-1");
				
			if (imageid9[position] != -1){
				BookImage9.setTag(imageid9[position]+"");}
				else
				BookImage9.setTag("-1");
	 } else {
	        	// Rows past the built ones are the shelf's empty rows.
	        	BookAdapter.emptySlots(R.drawable.bookzero, BookImage1, BookImage2, BookImage3, BookImage4,
	        			BookImage5, BookImage6, BookImage7, BookImage8, BookImage9);
	        }
	// Listeners are replaced on each bind and read the tag at tap time instead of capturing an id,
	// so a recycled view opens the book it currently shows. getTag is dereferenced, so every
	// tappable slot must carry a non-null tag.
	BookImage1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// "-1" is the padding marker set during binding, and taps on such slots do
				// nothing.
				if (! v.getTag().toString().equals("-1")){
					// The id travels as a String extra under the key "bookid", so the receiving
					// activity has to read it as a string, not an int.
					Intent i = new Intent(act, ViewPagerHazem.class);
		            i.putExtra("bookid", v.getTag().toString());
				    act.startActivity(i);
				   }	
			}
		});
	// The other eight listeners repeat the logic of slot 1 for their own slot.
	BookImage2.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (! v.getTag().toString().equals("-1")){
				Intent i = new Intent(act, ViewPagerHazem.class);
	            i.putExtra("bookid", v.getTag().toString());
			    act.startActivity(i);
			   }	
		}
	});
	BookImage3.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (! v.getTag().toString().equals("-1")){
				Intent i = new Intent(act, ViewPagerHazem.class);
	            i.putExtra("bookid", v.getTag().toString());
			    act.startActivity(i);
			   }	
		}
		});
	BookImage4.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (! v.getTag().toString().equals("-1")){
				Intent i = new Intent(act, ViewPagerHazem.class);
	            i.putExtra("bookid", v.getTag().toString());
			    act.startActivity(i);
			   }	
		}
	});
	BookImage5.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (! v.getTag().toString().equals("-1")){
				Intent i = new Intent(act, ViewPagerHazem.class);
	            i.putExtra("bookid", v.getTag().toString());
			    act.startActivity(i);
			   }	
		}
	});
	 BookImage6.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (! v.getTag().toString().equals("-1")){
				Intent i = new Intent(act, ViewPagerHazem.class);
	            i.putExtra("bookid", v.getTag().toString());
			    act.startActivity(i);
			   }	
		}
	});
	 BookImage7.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (! v.getTag().toString().equals("-1")){
				Intent i = new Intent(act, ViewPagerHazem.class);
	            i.putExtra("bookid", v.getTag().toString());
			    act.startActivity(i);
			   }	
		}
	});
	 BookImage8.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (! v.getTag().toString().equals("-1")){
				Intent i = new Intent(act, ViewPagerHazem.class);
	            i.putExtra("bookid", v.getTag().toString());
			    act.startActivity(i);
			   }	
		}
	});
	 BookImage9.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (! v.getTag().toString().equals("-1")){
				Intent i = new Intent(act, ViewPagerHazem.class);
	            i.putExtra("bookid", v.getTag().toString());
			    act.startActivity(i);
			   }	
		}
	});
	// Returns the view that was just bound, whether it was recycled or newly inflated.
	return vi;
	}
}
