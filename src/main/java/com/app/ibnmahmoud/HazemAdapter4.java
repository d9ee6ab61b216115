/*
 * Supplies list rows that each show one string from the first list passed in, rendered as HTML in
 * the bundled Uthmana font at size 20, beside a fixed arrow icon. The list view asks getCount for
 * the row count and calls getView per visible position, reusing a recycled row when given one. Row
 * ids are the positions, and getItem returns the string itself.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class HazemAdapter4 extends BaseAdapter {

    private Activity act;
    private ArrayList<String> data1;
    private ArrayList<String> data;
    private LayoutInflater inflater=null;

    
  
    /**
     * Both lists are stored by reference; the row count and each row's text come from the first
     * list only.
     */
    public HazemAdapter4(Activity a, ArrayList<String>  countries,ArrayList<String>  countries2) {
        act = a;
   
        data=countries;
        data1=countries2;
        inflater = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

  

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
     
        // Only a missing row is inflated from list_row2; a recycled one already holds both views
        // found below.
        if(convertView==null)
    
        vi = inflater.inflate(R.layout.list_row2, null);

    
        TextView name = (TextView)vi.findViewById(R.id.textView100);
         ImageView img = (ImageView)vi.findViewById(R.id.imageView1000);
     
               
        name.setText(Html.fromHtml(data.get(position)));
  
    
        // The font is created from assets on each call, so every row, recycled or new, gets the
        // same typeface.
        Typeface font = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/Uthmana.otf");
            name.setTypeface(font);
              
            name.setTextSize(20);
    img.setImageResource(R.drawable.arrowright);
        
        return vi;
    }
}
