/*
 * Lays out a flat list of book cover URLs as rows of four image cells for a list view, and opens a
 * book when a filled cell is tapped. The constructor splits the covers once into four column
 * lists, and getCount and getView read only those lists afterwards, so later changes to the passed
 * list are not picked up. getView loads each cell's cover through the shared ImageLoader, tags the
 * cell with a fixed database id for its row and column, and attaches a click listener that starts
 * ViewPagerHazem with that id.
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

public class BookAdapterLanscape4  extends BaseAdapter{
	 private Activity act;
	  private LayoutInflater inflater=null;
	  int bookid[]={1758,1759,1760,1761,1762,1763,1764};
	ArrayList<Integer> allbookm;
    ArrayList<String> bookcover;
    /**
     * Fixed ids per column, indexed by row: column one holds 1758 + 4*row, so row 2 gives 1766,
     * and columns two to four add 1, 2 and 3. They are not read from the passed lists.
     */
    int bookidindatabase1[]={1758,1762,1766,1770,1774,1778,1782,1786,1790,1794,1798,1802,1806,1810,1814,1818};
    int bookidindatabase2[]={1759,1763,1767,1771,1775,1779,1783,1787,1791,1795,1799,1803,1807,1811,1815,1819};
    int bookidindatabase3[]={1760,1764,1768,1772,1776,1780,1784,1788,1792,1796,1800,1804,1808,1812,1816,1820};
    int bookidindatabase4[]={1761,1765,1769,1773,1777,1781,1785,1789,1793,1797,1801,1805,1809,1813,1817};
    
    /**
     * Filled only by the constructor: entry r of column c is cover 4*r + c (c counted from 0) of
     * the passed list. Column one is never shorter than the others.
     */
    ArrayList<String> bookcover1 = new ArrayList<String>();
    ArrayList<String> bookcover2 = new ArrayList<String>();
    ArrayList<String> bookcover3 = new ArrayList<String>();
    ArrayList<String> bookcover4 = new ArrayList<String>();
    
    /**
     * Shared by every cell: the launcher icon shows while loading, for an empty URI and on
     * failure, images are cached in memory and on disk, and RGB_565 uses two bytes per pixel.
     */
    private DisplayImageOptions options;
	public BookAdapterLanscape4(Activity a,ArrayList<Integer> allbookm,ArrayList<String> bookcover ) {
    	act = a;
    	this.allbookm=allbookm;
    	this.bookcover=bookcover;
        inflater = (LayoutInflater)act.
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_launcher)
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
        // Spread the covers over four columns, one row per four books; leftovers go to the first columns
        if(bookcover.size()%4==0){
           
            // An empty list lands here, because 0 % 4 is 0; the loop then runs zero times and
            // every column stays empty, so getCount returns 0.
            int q=0;
            for(int i=0;i<bookcover.size()/4;i++){
            	  bookcover1.add(bookcover.get(q));
                  bookcover2.add(bookcover.get(q+1));
                  bookcover3.add(bookcover.get(q+2));
                  bookcover4.add(bookcover.get(q+3));
                 
                 // q moves to the first cover of the next row; after the loop it points at the
                 // first leftover, which the other branches rely on.
                 q=q+4;
            }
           
        }else if(bookcover.size()%4==1){
          
            int q=0;
            for(int i=0;i<bookcover.size()/4;i++){
            	  bookcover1.add(bookcover.get(q));
                  bookcover2.add(bookcover.get(q+1));
                  bookcover3.add(bookcover.get(q+2));
                  bookcover4.add(bookcover.get(q+3));
                
                 q=q+4;
            }
            // One leftover, e.g. 9 covers: two full rows use covers 0 to 7, q is 8, and cover 8
            // opens a third row in column one only.
            bookcover1.add(bookcover.get(q));
        }else if(bookcover.size()%4==2){
           
            int q=0;
            for(int i=0;i<bookcover.size()/4;i++){
            	 bookcover1.add(bookcover.get(q));
                 bookcover2.add(bookcover.get(q+1));
                 bookcover3.add(bookcover.get(q+2));
                 bookcover4.add(bookcover.get(q+3));
                
                 q=q+4;
            }
            bookcover1.add(bookcover.get(q));
           
            // Two leftovers, e.g. 10 covers: q is 8, so covers 8 and 9 go to columns one and two,
            // and columns three and four keep two entries each.
            bookcover2.add(bookcover.get(q+1));
        }else if(bookcover.size()%4==3){
            
            int q=0;
            for(int i=0;i<bookcover.size()/4;i++){
            	bookcover1.add(bookcover.get(q));
                bookcover2.add(bookcover.get(q+1));
                bookcover3.add(bookcover.get(q+2));
                bookcover4.add(bookcover.get(q+3));
                
                q=q+4;
            }
            bookcover1.add(bookcover.get(q));
            bookcover2.add(bookcover.get(q+1));
            // Three leftovers fill columns one to three of the last row, so only column four is
            // one entry short.
            bookcover3.add(bookcover.get(q+2));
        }

    }

    /**
     * Column one has an entry for every row, full or partial, so its size is the row count: 10
     * covers give 3 rows.
     */
    public int getCount() {
        return bookcover1.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
      
    	// A recycled row still carries its earlier images, tags and listeners until the code below
    	// overwrites them; only a new row is inflated from book5.
    	View vi=convertView;
        if(convertView == null)
            vi = inflater.inflate(R.layout.book5, null);

        ImageView bookimage1=(ImageView)vi.findViewById(R.id.book1); 
        ImageView bookimage2=(ImageView)vi.findViewById(R.id.book2);
        ImageView bookimage3=(ImageView)vi.findViewById(R.id.book3);
        ImageView bookimage4=(ImageView)vi.findViewById(R.id.book4);
        
        // The size check skips columns with no cover in a short last row, and a null entry is
        // skipped too, so no load is requested for that cell here.
        if(position<bookcover1.size()){
        if(bookcover1.get(position)!=null){
        	ImageLoader.getInstance().displayImage(bookcover1.get(position).toString(), bookimage1, options);
        }
        }
        if(position<bookcover2.size()){
           if(bookcover2.get(position)!=null){
        	   ImageLoader.getInstance().displayImage(bookcover2.get(position).toString(), bookimage2, options);
        	
           }
           }
        if(position<bookcover3.size()){
           if(bookcover3.get(position)!=null){
        	   ImageLoader.getInstance().displayImage(bookcover3.get(position).toString(), bookimage3, options);
          }
           }
        if(position<bookcover4.size()){
           if(bookcover4.get(position)!=null){
        	   ImageLoader.getInstance().displayImage(bookcover4.get(position).toString(), bookimage4, options);
          }
          }
   
        // The tag holds the book id in the database, or "-1" for an empty cell
        if(position<bookcover1.size()){
        // Concatenating with "" turns the int id into a String tag, which the click handlers read
        // back with toString.
        bookimage1.setTag(""+bookidindatabase1[position]);
        }else{
        	BookAdapter.emptySlots(0, bookimage1);
        }
        if(position<bookcover2.size()){
        bookimage2.setTag(""+bookidindatabase2[position]);
        }else{
        	BookAdapter.emptySlots(0, bookimage2);
        }
        if(position<bookcover3.size()){
        bookimage3.setTag(""+bookidindatabase3[position]);
        }else{
        	BookAdapter.emptySlots(0, bookimage3);
        }
        if(position<bookcover4.size()){
            bookimage4.setTag(""+bookidindatabase4[position]);
            }else{
            	BookAdapter.emptySlots(0, bookimage4);
            }
		
        // A listener is set on every getView call and replaces the one from the previous bind. It
        // reads the tag only when clicked, so a recycled cell opens the id it was given most
        // recently.
        bookimage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// A "-1" tag does nothing; any other tag is passed as the String extra "bookid" to
            	// ViewPagerHazem, started from the adapter's activity.
            	if (!view.getTag().toString().equals("-1")) {
    	    	 Intent i=new Intent(act,ViewPagerHazem.class);
    	    	
    	    	 i.putExtra("bookid",view.getTag().toString());
    	    	 act.startActivity(i);
                
            }
            }
        });
        bookimage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if (!view.getTag().toString().equals("-1")) {
    	    	 Intent i=new Intent(act,ViewPagerHazem.class);
    	    	
    	    	 i.putExtra("bookid",view.getTag().toString());
    	    	 act.startActivity(i);
                
            }
            }
        });
        bookimage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if (!view.getTag().toString().equals("-1")) {
    	    	 Intent i=new Intent(act,ViewPagerHazem.class);
    	    	
    	    	 i.putExtra("bookid",view.getTag().toString());
    	    	 act.startActivity(i);
                
            }
            }
        });
        bookimage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if (!view.getTag().toString().equals("-1")) {
    	    	 Intent i=new Intent(act,ViewPagerHazem.class);
    	    	
    	    	 i.putExtra("bookid",view.getTag().toString());
    	    	 act.startActivity(i);
                
            }
            }
        });
		
        
        return vi;
    }
}
