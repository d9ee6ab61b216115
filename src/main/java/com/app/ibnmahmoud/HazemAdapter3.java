/*
 * Supplies list rows that each show one string from a list as HTML-rendered text in the bundled
 * Uthmana font at size 15, next to a fixed arrow icon. The list view asks getCount for the row
 * count and calls getView per visible position, which reuses a recycled row when one is handed in.
 * Row ids are simply the positions.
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

public class HazemAdapter3 extends BaseAdapter {

    private Activity act;
  
    private ArrayList<String> data1;
    private ArrayList<String> data;
    private LayoutInflater inflater=null;

    
  
    /**
     * Keeps a reference to the caller's list, not a copy, so later changes the caller makes to it
     * change what the rows show.
     */
    public HazemAdapter3(Activity a, ArrayList<String>  countries) {
        act = a;
   
        data=countries;
        data1 = data1;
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
     
        // A recycled row already holds the text and image views, so the lookups below work on
        // either path.
        if(convertView==null)
    
        vi = inflater.inflate(R.layout.list_row3, null);

    
        TextView name = (TextView)vi.findViewById(R.id.textView100);
         ImageView img = (ImageView)vi.findViewById(R.id.imageView1000);
     
               
        // The string is parsed as HTML, so markup inside it is rendered rather than shown as raw
        // tags.
        name.setText(Html.fromHtml(data.get(position)));
  
    
        // The font is loaded from assets on every call, including for recycled rows.
        Typeface font = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/Uthmana.otf");
            name.setTypeface(font);
              
            name.setTextSize(15);
    img.setImageResource(R.drawable.arrowright);
        
        return vi;
    }
}
