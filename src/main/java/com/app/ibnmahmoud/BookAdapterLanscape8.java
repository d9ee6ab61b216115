/*
 * Lays out a flat list of book cover image URLs as a list of rows with eight covers per row. The
 * constructor deals the covers round-robin into eight column lists, so cover k lands in column k%8
 * at row k/8. getCount reports the length of the first column as the row count, and getView fills
 * one row by loading each column's cover for that position through the ImageLoader singleton. Each
 * cover view's tag is set to a book id from a fixed per-column table indexed by row. A tap on a
 * cover whose tag is not "-1" opens ViewPagerHazem with that id as the "bookid" extra.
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

/**
 * The column lists are filled once in the constructor and only read afterwards, so changing the
 * passed cover list after construction does not reach the grid.
 */
public class BookAdapterLanscape8 extends BaseAdapter {
    int[] bookid = new int[] {
            1758, 1759, 1760, 1761, 1762, 1763, 1764};
    /**
     * Fixed book ids for column 1, indexed by row: getView tags the first slot of row r with
     * bookidindatabase1[r]. The other seven tables serve columns 2 to 8 the same way, so row 0
     * reads 1758, 1759, ... across, and each step down a column adds 8.
     */
    int[] bookidindatabase1 = new int[] {
            1758, 1766, 1774, 1782, 1790, 1798, 1806, 1814};
    int[] bookidindatabase2 = new int[] {
            1759, 1767, 1775, 1783, 1791,1799, 1807, 1815};
    int[] bookidindatabase3 = new int[] {
            1760, 1768, 1776, 1784, 1792,1800, 1808,1816};
    int[] bookidindatabase4 = new int[] {
            1761, 1769, 1777, 1785, 1793,1801,1809,1817};
    int[] bookidindatabase5 = new int[] {
            1762, 1770, 1778, 1786, 1794,1802,1810,1818};
    int[] bookidindatabase6 = new int[] {
            1763, 1771, 1779, 1787, 1795,1803,1811,1819};
    int[] bookidindatabase7 = new int[] {
            1764, 1772, 1780, 1788, 1796,1804,1812,1820};
    int[] bookidindatabase8 = new int[] {
            1765, 1773, 1781, 1789, 1797,1805,1813};

    /**
     * Cover URLs per column after dealing: bookcover1 holds input indices 0, 8, 16, ...,
     * bookcover2 holds 1, 9, 17, ..., and so on to bookcover8. The lists differ in length only
     * when the count is not a multiple of eight, in which case the first columns get one extra
     * entry.
     */
    ArrayList<String> bookcover1 = new ArrayList<String>();
    ArrayList<String> bookcover2 = new ArrayList<String>();
    ArrayList<String> bookcover3 = new ArrayList<String>();
    ArrayList<String> bookcover4 = new ArrayList<String>();
    ArrayList<String> bookcover5 = new ArrayList<String>();
    ArrayList<String> bookcover6 = new ArrayList<String>();
    ArrayList<String> bookcover7 = new ArrayList<String>();
    ArrayList<String> bookcover8 = new ArrayList<String>();
    ArrayList <Integer>allbookm;
    ArrayList<String>bookcover;


    private Activity act;
    private LayoutInflater inflater = null;
    private DisplayImageOptions options;



    /**
     * Takes an Activity rather than a plain Context because it is used both to get the inflater
     * and, from the click listeners, to start the book screen.
     */
    public BookAdapterLanscape8 (Activity act,ArrayList <Integer> allbookm,ArrayList<String>bookcover) {

        this.act = act;
        this.allbookm = allbookm;
        this.bookcover = bookcover;


        inflater = (LayoutInflater) act
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The launcher icon is shown while a cover loads, when its URL is empty and when loading
        // fails. Covers are cached in memory and on disk, and RGB_565 decodes at two bytes per
        // pixel with no alpha channel.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // Deal the covers into eight columns, one per slot in the row
        if(bookcover.size()%8==0){
            // q is the flat index of the first cover in the current row of eight; each full row
            // reads q to q+7 and then moves q forward by 8.
            int  q =0;
            // Runs size/8 times, once per full row. With an empty list it runs zero times, all
            // columns stay empty and getCount returns 0.
            for(int i=0;i<bookcover.size()/8;i++){

                bookcover1.add(bookcover.get(q));
                bookcover2.add(bookcover.get(q+1));
                bookcover3.add(bookcover.get(q+2));
                bookcover4.add(bookcover.get(q+3));

                bookcover5.add(bookcover.get(q+4));
                bookcover6.add(bookcover.get(q+5));
                bookcover7.add(bookcover.get(q+6));
                bookcover8.add(bookcover.get(q+7));

                q = q+8;
            }

        }else if(bookcover.size()%8==1){
            int  q =0;
            for(int i=0;i<bookcover.size()/8;i++){
                bookcover1.add(bookcover.get(q));
                bookcover2.add(bookcover.get(q+1));
                bookcover3.add(bookcover.get(q+2));
                bookcover4.add(bookcover.get(q+3));
                bookcover5.add(bookcover.get(q+4));
                bookcover6.add(bookcover.get(q+5));
                bookcover7.add(bookcover.get(q+6));
                bookcover8.add(bookcover.get(q+7));
                q = q+8;

            }
            // After the full rows q equals 8*(size/8), so the one leftover cover goes to column 1
            // as a new last row; 9 covers give column 1 two entries and every other column one.
            bookcover1.add(bookcover.get(q));

        }else if(bookcover.size()%8==2){
            int  q =0;
            for(int i=0;i<bookcover.size()/8;i++){
                bookcover1.add(bookcover.get(q));
                bookcover2.add(bookcover.get(q+1));
                bookcover3.add(bookcover.get(q+2));
                bookcover4.add(bookcover.get(q+3));
                bookcover5.add(bookcover.get(q+4));
                bookcover6.add(bookcover.get(q+5));
                bookcover7.add(bookcover.get(q+6));
                bookcover8.add(bookcover.get(q+7));
                q+=8;

            }
            // Two leftovers fill columns 1 and 2 of the last row.
            bookcover1.add(bookcover.get(q));
            bookcover2.add(bookcover.get(q+1));

        }else if(bookcover.size()%8==3){
            int  q =0;
            for(int i=0;i<bookcover.size()/8;i++){
                bookcover1.add(bookcover.get(q));
                bookcover2.add(bookcover.get(q+1));
                bookcover3.add(bookcover.get(q+2));
                bookcover4.add(bookcover.get(q+3));
                bookcover5.add(bookcover.get(q+4));

                bookcover6.add(bookcover.get(q+5));
                bookcover7.add(bookcover.get(q+6));
                bookcover8.add(bookcover.get(q+7));
                q+=8;

            }
            // With 19 covers, 19 % 8 is 3 and the loop runs twice, leaving q at 16. Covers 16, 17
            // and 18 become row 2 of columns 1 to 3, so getCount gives 3 and row 2 shows three
            // covers.
            bookcover1.add(bookcover.get(q));
            bookcover2.add(bookcover.get(q+1));
            bookcover3.add(bookcover.get(q+2));
        }else if(bookcover.size()%8==4){
            int  q =0;
            for(int i=0;i<bookcover.size()/8;i++){
                bookcover1.add(bookcover.get(q));
                bookcover2.add(bookcover.get(q+1));
                bookcover3.add(bookcover.get(q+2));
                bookcover4.add(bookcover.get(q+3));
                bookcover5.add(bookcover.get(q+4));
                bookcover6.add(bookcover.get(q+5));
                bookcover7.add(bookcover.get(q+6));
                bookcover8.add(bookcover.get(q+7));
                q+=8;

            }
            // Four leftovers fill columns 1 to 4 of the last row.
            bookcover1.add(bookcover.get(q));
            bookcover2.add(bookcover.get(q+1));
            bookcover3.add(bookcover.get(q+2));
            bookcover4.add(bookcover.get(q+3));
        }else if(bookcover.size()%8==5){
            int  q =0;
            for(int i=0;i<bookcover.size()/8;i++){
                bookcover1.add(bookcover.get(q));
                bookcover2.add(bookcover.get(q+1));
                bookcover3.add(bookcover.get(q+2));
                bookcover4.add(bookcover.get(q+3));
                bookcover5.add(bookcover.get(q+4));
                bookcover6.add(bookcover.get(q+5));
                bookcover7.add(bookcover.get(q+6));
                bookcover8.add(bookcover.get(q+7));
                q+=8;

            }
            // Five leftovers fill columns 1 to 5.
            bookcover1.add(bookcover.get(q));
            bookcover2.add(bookcover.get(q+1));
            bookcover3.add(bookcover.get(q+2));
            bookcover4.add(bookcover.get(q+3));
            bookcover5.add(bookcover.get(q+4));

        }else if(bookcover.size()%8==6){
            int  q =0;
            for(int i=0;i<bookcover.size()/8;i++){
                bookcover1.add(bookcover.get(q));
                bookcover2.add(bookcover.get(q+1));
                bookcover3.add(bookcover.get(q+2));
                bookcover4.add(bookcover.get(q+3));
                bookcover5.add(bookcover.get(q+4));
                bookcover6.add(bookcover.get(q+5));
                bookcover7.add(bookcover.get(q+6));
                bookcover8.add(bookcover.get(q+7));
                q+=8;

            }
            // Six leftovers fill columns 1 to 6.
            bookcover1.add(bookcover.get(q));
            bookcover2.add(bookcover.get(q+1));
            bookcover3.add(bookcover.get(q+2));
            bookcover4.add(bookcover.get(q+3));
            bookcover5.add(bookcover.get(q+4));
            bookcover6.add(bookcover.get(q+5));
        }else if(bookcover.size()%8==7){
            int  q =0;
            for(int i=0;i<bookcover.size()/8;i++){
                bookcover1.add(bookcover.get(q));
                bookcover2.add(bookcover.get(q+1));
                bookcover3.add(bookcover.get(q+2));
                bookcover4.add(bookcover.get(q+3));
                bookcover5.add(bookcover.get(q+4));

                bookcover6.add(bookcover.get(q+5));
                bookcover7.add(bookcover.get(q+6));
                bookcover8.add(bookcover.get(q+7));
                q+=8;

            }
            // Seven leftovers fill every column but the eighth. The branches for remainders 0 to 7
            // cover every list size, so each cover is placed exactly once.
            bookcover1.add(bookcover.get(q));
            bookcover2.add(bookcover.get(q+1));
            bookcover3.add(bookcover.get(q+2));
            bookcover4.add(bookcover.get(q+3));
            bookcover5.add(bookcover.get(q+4));
            bookcover6.add(bookcover.get(q+5));
            bookcover7.add(bookcover.get(q+6));

        }

    }

    /**
     * Column 1 receives a leftover whenever there is one, so its length equals size/8 rounded up,
     * which is the number of rows.
     */
    public int getCount() {
        return bookcover1.size();
    }

    /**
     * No item object is exposed; rows are known only by position, which getItemId returns
     * unchanged.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds one row of up to eight covers for the given row position. Row views are recycled, so
     * on every call each slot is either tagged with a book id or passed to BookAdapter.emptySlots.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {


        View vi = convertView;
        if (convertView == null) {

            // A new row is inflated from book9 only when the list has no view to recycle.
            vi = inflater.inflate(R.layout.book9, null);

        }
        // book1 to book8 are matched in order to columns 1 to 8.
        ImageView mimage1 = (ImageView) vi.findViewById(R.id.book1);
        ImageView mimage2 = (ImageView) vi.findViewById(R.id.book2);
        ImageView mimage3 = (ImageView) vi.findViewById(R.id.book3);
        ImageView mimage4 = (ImageView) vi.findViewById(R.id.book4);
        ImageView mimage5 = (ImageView) vi.findViewById(R.id.book5);
        ImageView mimage6 = (ImageView) vi.findViewById(R.id.book6);
        ImageView mimage7 = (ImageView) vi.findViewById(R.id.book7);
        ImageView mimage8 = (ImageView) vi.findViewById(R.id.book8);



        // The size check skips columns that are one short in the last row; in the 19-cover
        // example, row 2 loads only the first three slots. A null URL is skipped as well, and no
        // load is started for that slot.
        if (position < bookcover1.size() && bookcover1.get(position) != null) {
            ImageLoader.getInstance().displayImage(
                    bookcover1.get(position).toString(), mimage1, options);
        }
        if (position < bookcover2.size() && bookcover2.get(position) != null) {
            ImageLoader.getInstance().displayImage(
                    bookcover2.get(position).toString(), mimage2, options);
        }

        if (position < bookcover3.size() && bookcover3.get(position) != null) {
            ImageLoader.getInstance().displayImage(
                    bookcover3.get(position).toString(), mimage3, options);
        }
        if (position < bookcover4.size() && bookcover4.get(position) != null) {
            ImageLoader.getInstance().displayImage(
                    bookcover4.get(position).toString(), mimage4, options);
        }

        if (position < bookcover5.size() && bookcover5.get(position) != null) {
            ImageLoader.getInstance().displayImage(
                    bookcover5.get(position).toString(), mimage5, options);
        }
        if (position < bookcover6.size() && bookcover6.get(position) != null) {
            ImageLoader.getInstance().displayImage(
                    bookcover6.get(position).toString(), mimage6, options);
        }

        if (position < bookcover7.size() && bookcover7.get(position) != null) {
            ImageLoader.getInstance().displayImage(
                    bookcover7.get(position).toString(), mimage7, options);
        }
        if (position < bookcover8.size() && bookcover8.get(position) != null ) {
            ImageLoader.getInstance().displayImage(
                    bookcover8.get(position).toString(), mimage8, options);
        }

        // The tag holds the book id; "-1" marks an empty slot
        if (position<bookcover1.size()) {
            // The id is read from the column's fixed table at the row index, so row 1 of column 1
            // is tagged "1766". Appending + "" turns it into a String, which the click test
            // compares against "-1".
            mimage1.setTag(bookidindatabase1[position] + "");
        } else {
            // An empty slot is passed to BookAdapter.emptySlots with 0. The click listeners below
            // ignore any slot whose tag reads "-1".
            BookAdapter.emptySlots(0, mimage1);

        }
        if (position<bookcover2.size()) {
            mimage2.setTag(bookidindatabase2[position] + "");
        } else {
            BookAdapter.emptySlots(0, mimage2);
        }
        if (position<bookcover3.size()) {
            mimage3.setTag(bookidindatabase3[position] + "");
        } else {
            BookAdapter.emptySlots(0, mimage3);
        }

        if (position<bookcover4.size()) {
            mimage4.setTag(bookidindatabase4[position] + "");
        } else {
            BookAdapter.emptySlots(0, mimage4);

        }
        if (position<bookcover5.size()) {
            mimage5.setTag(bookidindatabase5[position] + "");
        } else {
            BookAdapter.emptySlots(0, mimage5);
        }
        if (position<bookcover6.size()) {
            mimage6.setTag(bookidindatabase6[position] + "");
        } else {
            BookAdapter.emptySlots(0, mimage6);
        }

        if (position<bookcover7.size()) {
            mimage7.setTag(bookidindatabase7[position] + "");
        } else {
            BookAdapter.emptySlots(0, mimage7);

        }
        if (position<bookcover8.size()) {
            mimage8.setTag(bookidindatabase8[position] + "");
        } else {
            BookAdapter.emptySlots(0, mimage8);
        }

        // Listeners are set again on every getView call, replacing any from an earlier binding of
        // a recycled view. Each one reads the tag at click time, so the id sent matches the row
        // currently shown.
        mimage1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!v.getTag().toString().equals("-1")){
                    // The tag string is passed unchanged as the "bookid" extra, so the receiving
                    // activity gets the id as a String, not an int.
                    Intent movie = new Intent(act, ViewPagerHazem.class);
                    movie.putExtra("bookid", v.getTag().toString());
                    //Start activity
                    act.startActivity(movie);

                }
            }
        });

        // Slots 2 to 8 repeat the same click logic, each on its own view and tag.
        mimage2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!v.getTag().toString().equals("-1")){
                    Intent movie = new Intent(act, ViewPagerHazem.class);
                    movie.putExtra("bookid", v.getTag().toString());
                    //Start activity
                    act.startActivity(movie);

                }
            }
        });

        mimage3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!v.getTag().toString().equals("-1")){
                    Intent movie = new Intent(act, ViewPagerHazem.class);
                    movie.putExtra("bookid", v.getTag().toString());
                    //Start activity
                    act.startActivity(movie);

                }
            }
        });
        mimage4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!v.getTag().toString().equals("-1")) {
                    Intent movie = new Intent(act, ViewPagerHazem.class);
                    movie.putExtra("bookid", v.getTag().toString());
                    //Start activity
                    act.startActivity(movie);

                }
            }
        });

        mimage5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!v.getTag().toString().equals("-1")) {
                    Intent movie = new Intent(act, ViewPagerHazem.class);
                    movie.putExtra("bookid", v.getTag().toString());
                    //Start activity
                    act.startActivity(movie);

                }
            }
        });

        mimage6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!v.getTag().toString().equals("-1")) {
                    Intent movie = new Intent(act, ViewPagerHazem.class);
                    movie.putExtra("bookid", v.getTag().toString());
                    //Start activity
                    act.startActivity(movie);

                }
            }
        });

        mimage7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!v.getTag().toString().equals("-1")) {
                    Intent movie = new Intent(act, ViewPagerHazem.class);
                    movie.putExtra("bookid", v.getTag().toString());
                    //Start activity
                    act.startActivity(movie);


                }
            }
        });
        // The last slot uses the same "-1" test, so an empty eighth slot in a short final row does
        // nothing when tapped.
        mimage8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!v.getTag().toString().equals("-1")) {
                    Intent movie = new Intent(act, ViewPagerHazem.class);
                    movie.putExtra("bookid", v.getTag().toString());
                    //Start activity
                    act.startActivity(movie);

                }
            }
        });

        // The same view, whether recycled or newly inflated, is returned so the list can hand it
        // back for reuse.
        return vi;
    }

}
