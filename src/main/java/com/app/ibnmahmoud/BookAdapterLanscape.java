/*
 * Shows book covers five per list row: the constructor deals a flat list of cover URLs into five
 * column lists, and each cover loads through the Universal Image Loader singleton with shared
 * display options. getCount and getView read the column lists by row position; each cover gets a
 * book id from a fixed per-column table as its tag, and a tap starts ViewPagerHazem with that id.
 * Cells beyond the end of the last row are blanked with BookAdapter.emptySlots and tagged "-1",
 * which every listener here ignores.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BookAdapterLanscape extends BaseAdapter {
		    private Activity act;
	        private LayoutInflater inflater=null;
	    	ArrayList<Integer> allbookm;
	    	ArrayList<String> bookcover;
	    	int bookid[]={1758,1759,1760,1761,1762,1763,1764};
	    	/**
	    	 * Ids run 1758 + 5p + c for row p and 0-based column c. This matches the constructor,
	    	 * which puts list index n at row n/5, column n%5, so the cover at index n is tagged
	    	 * 1758 + n. Columns 1–3 have 13 rows and columns 4–5 have 12, together covering ids
	    	 * 1758 to 1820, since 63 = 12·5 + 3.
	    	 */
	    	int bookidindatabase1[]={1758,1763,1768,1773,1778,1783,1788,1793,1798,1803,1808,1813,1818};//book ids in the database, one array per column of the row
	    	int bookidindatabase2[]={1759,1764,1769,1774,1779,1784,1789,1794,1799,1804,1809,1814,1819};
	    	int bookidindatabase3[]={1760,1765,1770,1775,1780,1785,1790,1795,1800,1805,1810,1815,1820};
	    	int bookidindatabase4[]={1761,1766,1771,1776,1781,1786,1791,1796,1801,1806,1811,1816};
	    	int bookidindatabase5[]={1762,1767,1772,1777,1782,1787,1792,1797,1802,1807,1812,1817};
	    	/**
	    	 * Filled only in the constructor; column 1 is the longest, and each other column is
	    	 * equal to it or one entry shorter.
	    	 */
	    	ArrayList<String> bookcover1=new ArrayList<String>();
			ArrayList<String> bookcover2=new ArrayList<String>();
			ArrayList<String> bookcover3=new ArrayList<String>();	
			ArrayList<String> bookcover4=new ArrayList<String>();	
			ArrayList<String> bookcover5=new ArrayList<String>();

			private DisplayImageOptions options ;
		    /**
		     * Keeps the Activity for inflating rows and starting ViewPagerHazem; the inflater is
		     * looked up once here and reused for every row.
		     */
		    public BookAdapterLanscape(Activity a, ArrayList<Integer> i,ArrayList<String> c) 
		    {
				act = a;
				allbookm=i;
		    	bookcover=c;
		    	inflater = (LayoutInflater)act. getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			    // Launcher icon is the placeholder while loading, for an empty URI and on failure;
			    // covers are cached in memory and on disk and decoded as RGB_565 to halve bitmap
			    // memory.
			    options = new DisplayImageOptions.Builder()
			        .showImageOnLoading(R.drawable.ic_launcher)
			        .showImageForEmptyUri(R.drawable.ic_launcher)
			        .showImageOnFail(R.drawable.ic_launcher)
			        .cacheInMemory(true)
			        .cacheOnDisk(true)
			        .considerExifParams(true)
			        .bitmapConfig(Bitmap.Config. RGB_565)
			        .build() ;
		    	// Same dealing as the three-column adapter but with a stride of 5: full rows
		    	// first, then a remainder r of 1–4 URLs goes to columns 1 through r. For example,
		    	// 12 URLs give two full rows from indices 0–9, then indices 10 and 11 land in
		    	// columns 1 and 2, making 3 rows with two covers in the last. Each branch repeats
		    	// the full-row loop before adding its remainder.
		    	if((bookcover.size()%5)==0)
		    	{int q=0;
		    		for(int k=0;k<(bookcover.size()/5);k++)
		    		{bookcover1.add(bookcover.get(q));
		    		bookcover2.add(bookcover.get(q+1));
		    		bookcover3.add(bookcover.get(q+2));
		    		bookcover4.add(bookcover.get(q+3));
		    		bookcover5.add(bookcover.get(q+4));
		    		q+=5;
		    		}
		    	}
		    	else if((bookcover.size()%5)==1)
		    	{
		    	    int q=0;
		    		for(int k=0;k<(bookcover.size()/5);k++)
		    		{bookcover1.add(bookcover.get(q));
		    		bookcover2.add(bookcover.get(q+1));
		    		bookcover3.add(bookcover.get(q+2));
		    		bookcover4.add(bookcover.get(q+3));
		    		bookcover5.add(bookcover.get(q+4));
		    		q+=5;
		    		}
		    		bookcover1.add(bookcover.get(q));
		    	}
		    	else if((bookcover.size()%5)==2)
		    	{
		    	    int q=0;
		    		for(int k=0;k<(bookcover.size()/5);k++)
		    		{bookcover1.add(bookcover.get(q));
		    		bookcover2.add(bookcover.get(q+1));
		    		bookcover3.add(bookcover.get(q+2));
		    		bookcover4.add(bookcover.get(q+3));
		    		bookcover5.add(bookcover.get(q+4));
		    		q+=5;
		    		}
		    		bookcover1.add(bookcover.get(q));
		    		bookcover2.add(bookcover.get(q+1));
		    	}
		    	else if((bookcover.size()%5)==3)
		    	{
		    	    int q=0;
		    		for(int k=0;k<(bookcover.size()/5);k++)
		    		{bookcover1.add(bookcover.get(q));
		    		bookcover2.add(bookcover.get(q+1));
		    		bookcover3.add(bookcover.get(q+2));
		    		bookcover4.add(bookcover.get(q+3));
		    		bookcover5.add(bookcover.get(q+4));
		    		q+=5;
		    		}
		    		bookcover1.add(bookcover.get(q));
		    		bookcover2.add(bookcover.get(q+1));
		    		bookcover3.add(bookcover.get(q+2));
		    	}
		    	else if((bookcover.size()%5)==4)
		    	{
		    	    int q=0;
		    		for(int k=0;k<(bookcover.size()/5);k++)
		    		{bookcover1.add(bookcover.get(q));
		    		bookcover2.add(bookcover.get(q+1));
		    		bookcover3.add(bookcover.get(q+2));
		    		bookcover4.add(bookcover.get(q+3));
		    		bookcover5.add(bookcover.get(q+4));
		    		q+=5;
		    		}
		    		bookcover1.add(bookcover.get(q));
		    		bookcover2.add(bookcover.get(q+1));
		    		bookcover3.add(bookcover.get(q+2));
		    		bookcover4.add(bookcover.get(q+3));
		    	}
		    }
			@Override
			public int getCount() {
				// Row count is column 1's length, which is ceil(n/5) for n URLs; for example, 12
				// URLs give 3 rows.
				return bookcover1.size();
			}
			@Override
			public Object getItem(int arg0) {
				return null;
			}
			@Override
			public long getItemId(int arg0) {
				return arg0;
			}
			@Override
			public View getView(final int position, View vi, ViewGroup arg2) {
				 // Inflated only when no view is offered for reuse; a recycled row keeps the
				 // images of its earlier position until the calls below replace or clear them.
				 if(vi==null)
				        vi = inflater.inflate(R.layout.book5, null);
		    	 ImageView image1 =(ImageView)vi.findViewById( R.id.book1 );
		    	 ImageView image2 =(ImageView)vi.findViewById( R.id.book2 );
		    	 ImageView image3 =(ImageView)vi.findViewById( R.id.book3 );
		    	 ImageView image4 =(ImageView)vi.findViewById( R.id.book4 );
		    	 ImageView image5 =(ImageView)vi.findViewById( R.id.book5 );
		    	 // Every column is bounds-checked the same way, column 1 included; a null URL
		    	 // starts no load, and cells past a column's end are cleared in the tag step
		    	 // below.
		    	 if(position<bookcover1.size()&&bookcover1.get(position)!=null)
		    		 ImageLoader.getInstance().displayImage(bookcover1.get(position).toString(),image1, options);
		    	 if(position<bookcover2.size()&&bookcover2.get(position)!=null)
		    		 ImageLoader.getInstance().displayImage(bookcover2.get(position).toString(),image2, options);
		    	 if(position<bookcover3.size()&&bookcover3.get(position)!=null)
		    		 ImageLoader.getInstance().displayImage(bookcover3.get(position).toString(),image3, options);
		    	 if(position<bookcover4.size()&&bookcover4.get(position)!=null)
		    		 ImageLoader.getInstance().displayImage(bookcover4.get(position).toString(),image4, options);
		    	 if(position<bookcover5.size()&&bookcover5.get(position)!=null)
		    		 ImageLoader.getInstance().displayImage(bookcover5.get(position).toString(),image5, options);
/* tag "-1" marks an empty cell in the last row; clicks on it are ignored */
		    		if(position<bookcover1.size())
		    		image1.setTag(bookidindatabase1[position]+"");//setTag to identify what book is 
		    		else
		    		BookAdapter.emptySlots(0, image1);
		    		if(position<bookcover2.size())
		    	 	image2.setTag(bookidindatabase2[position]+"");//setTag to identify what book is 
		    		else
		    		BookAdapter.emptySlots(0, image2);
		    		if(position<bookcover3.size())
		    		image3.setTag(bookidindatabase3[position]+"");//setTag to identify what book is 
		    		else
		    		BookAdapter.emptySlots(0, image3);
		    		if(position<bookcover4.size())
		    		image4.setTag(bookidindatabase4[position]+"");//setTag to identify what book is 
		    		else
		    		BookAdapter.emptySlots(0, image4);
		    		// On a recycled row that last showed five covers, surplus cells go through
		    		// emptySlots, which also cancels their pending loads so no stale cover appears
		    		// later. For example, the third row of a 12-URL list keeps books 1768 and 1769
		    		// in cells 1 and 2 and blanks cells 3–5.
		    		if(position<bookcover5.size())
		    		image5.setTag(bookidindatabase5[position]+"");//setTag to identify what book is
		    		else 
		    		BookAdapter.emptySlots(0, image5);
		    		// Listeners are set anew on every bind and read v.getTag() only when tapped,
		    		// so a recycled cell opens the id written above, not the one from its earlier
		    		// position. The id reaches ViewPagerHazem as a String extra, not an int.
		    		image1.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
		    			if(!(v.getTag().toString()).equals("-1")){
		    			   Intent myIntent=new Intent(act,ViewPagerHazem.class);
		    			   myIntent.putExtra("bookid", v.getTag().toString());//passed tag from image to ViewPagerHazem Activity with name bookid 
		    			act.startActivity(myIntent);}               }});
		    		image2.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
		    			if(!(v.getTag().toString()).equals("-1")){
		    			   Intent myIntent=new Intent(act,ViewPagerHazem.class);
		    			   myIntent.putExtra("bookid", v.getTag().toString());//passed tag from image to ViewPagerHazem Activity with name bookid 
		    			   act.startActivity(myIntent);}}});
		    		image3.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
		    			if(!(v.getTag().toString()).equals("-1")){
		    			   Intent myIntent=new Intent(act,ViewPagerHazem.class);
		    			   myIntent.putExtra("bookid", v.getTag().toString());//passed tag from image to ViewPagerHazem Activity with name bookid 
		    			   act.startActivity(myIntent);}}});
		    		image4.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
		    			if(!(v.getTag().toString()).equals("-1")){
		    			   Intent myIntent=new Intent(act,ViewPagerHazem.class);
		    			   myIntent.putExtra("bookid", v.getTag().toString());//passed tag from image to ViewPagerHazem Activity with name bookid 
		    			   act.startActivity(myIntent);}}});
		    		image5.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
		    			if(!(v.getTag().toString()).equals("-1")){
		    			   Intent myIntent=new Intent(act,ViewPagerHazem.class);
		    			   myIntent.putExtra("bookid", v.getTag().toString());//passed tag from image to ViewPagerHazem Activity with name bookid 
		    			   act.startActivity(myIntent);}}});
				return vi;
			}
		}
