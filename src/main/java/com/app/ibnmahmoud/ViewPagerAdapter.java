/*
 * Supplies the pages of a ViewPager that shows one book's titles and texts in reverse list order,
 * each page with a page counter in Arabic-Indic digits and controls for navigation, bookmarks, a
 * per-book flag and a reading-settings menu. instantiateItem builds each page from the title and
 * content lists, the adapter's style fields (theme, text colour, size, font) and static state held
 * in Global and ViewPagerHazem. The settings and font popups change those style fields and call
 * notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, every page is then rebuilt
 * with the new style. Page buttons move the shared ViewPagerHazem.viewPager, update bookmarks and
 * the flag through ViewPagerHazem, or start other activities.
 */
package com.app.ibnmahmoud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    Activity act;
    /**
     * Arabic-Indic digits U+0660 to U+0669, stored so that decimal digit d maps to arabicChars[d].
     */
    char[] arabicChars = {0x0660, 0x0661, 0x0662, 0x0663, 0x0664, 0x0665, 0x0666, 0x0667, 0x0668, 0x0669};
    View vv;
    /**
     * Window brightness as a fraction from 0 to 1, applied only to this activity's window. The
     * brightness slider in the settings popup updates it.
     */
    float BackLightValue = (float) 0.5;
    /**
     * Body text size handed to setTextSize, so it is in scaled pixels. It starts at 20 and moves
     * by 2 on each tap of the size buttons.
     */
    float xxx = 20;
    private LayoutInflater inflater1 = null;
    /**
     * Text colour code: 1 draws black text and 2 draws white. The theme buttons set it together
     * with background.
     */
    int colortext = 1;
    /**
     * Typeface code from 1 to 8, equal to the chosen font list index plus one. The default 3
     * matches Global.posdfont = 2 set in the constructor.
     */
    int fonttype = 3;
    Typeface font1 = null;
    Typeface font2 = null;
    Typeface font3 = null;
    Typeface font4 = null;
    Typeface font5 = null;
    Typeface font6 = null;
    Typeface font7 = null;
    Typeface font8 = null;
    int poss = -1;
    /**
     * Theme code from 1 to 4 that selects the page drawable and arrow icons. Any other value keeps
     * the layout's own background.
     */
    int background = 1;
    TextView text1, textView5, index1, pagenum;
    RelativeLayout abovelayout;
    /**
     * Contents of the settings popup (layout) and the font popup (layout1). Both are inflated
     * again on every page build, so a popup shows whichever copy was inflated last.
     */
    View layout1, layout;
    LayoutInflater inflater;
    StringBuilder builder, builder1;
    ImageView nextpage, nextpagea, imageView2, imageView123;
    /**
     * Raw lists read with an index that is the reverse of the pager position. Each entry's
     * toString() is rendered as HTML.
     */
    ArrayList title;
    ArrayList content;
    FontAdapter adapter;

    /**
     * Keeps the activity and lists and gets the inflater used for every page. Global.posdfont
     * starts at 2, the third font list entry, which agrees with the default fonttype 3.
     */
    public ViewPagerAdapter(Activity act, ArrayList content, ArrayList title) {
        this.act = act;
        this.content = content;
        this.title = title;
        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Opens at half brightness on this activity's window; the system setting stays as it was.
        WindowManager.LayoutParams layoutParams = act.getWindow().getAttributes();
        layoutParams.screenBrightness = BackLightValue;
        act.getWindow().setAttributes(layoutParams);
        Global.posdfont = 2;
    }

    @Override
    public int getCount() {

        // One page per title entry.
        return title.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Stores the number of the page now shown. With 10 titles, position 0 gives page 10 and
        // position 9 gives page 1.
        Global.pagenumnow = Global.title.size() - position;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and rebuild every page on notifyDataSetChanged.
        // The theme, size, font, mode and flag buttons rely on this to restyle pages already on
        // screen.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object is the RelativeLayout root returned by instantiateItem, so viewpager_item's
        // root must be a RelativeLayout for this cast and the one in destroyItem.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Holds the most recently built page. ViewPager also builds neighbouring pages ahead of
        // time, so this can point at an adjacent page rather than the visible one.
        poss = position;
        View itemView = inflater.inflate(R.layout.viewpager_item, container, false);
        nextpagea = (ImageView) itemView.findViewById(R.id.nextpagea);
        nextpage = (ImageView) itemView.findViewById(R.id.nextpage);
        // The tags carry the position as a string that the click handlers parse back. nextpage
        // moves to position - 1 and nextpagea to position + 1, so from position 4 they go to 3 and
        // 5.
        nextpage.setTag(position + "");
        nextpagea.setTag(position + "");
        nextpage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ViewPagerHazem.viewPager.setCurrentItem(Integer.parseInt(v.getTag().toString()) - 1);
            }
        });
        nextpagea.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ViewPagerHazem.viewPager.setCurrentItem(Integer.parseInt(v.getTag().toString()) + 1);
            }
        });
        // The arrows show only while the settings switch has turned swiping off, so they become
        // the way to change page in that mode.
        if (ViewPagerHazem.tasfohtoly == true) {
            nextpagea.setVisibility(View.VISIBLE);
            nextpage.setVisibility(View.VISIBLE);
        } else {
            nextpagea.setVisibility(View.INVISIBLE);
            nextpage.setVisibility(View.INVISIBLE);
        }
        RelativeLayout backitem = (RelativeLayout) itemView.findViewById(R.id.backitem);
        // The white theme pairs with black arrow icons, and the other three themes use white arrow
        // icons.
        if (background == 1) {
            backitem.setBackgroundResource(R.drawable.themewhite);
            nextpage.setBackgroundResource(R.drawable.icndownblack);
            nextpagea.setBackgroundResource(R.drawable.icndownblacka);
        } else if (background == 2) {
            backitem.setBackgroundResource(R.drawable.themeblack);
            nextpage.setBackgroundResource(R.drawable.icndownwhite);
            nextpagea.setBackgroundResource(R.drawable.icndownwhitea);
        } else if (background == 3) {
            backitem.setBackgroundResource(R.drawable.themebony);
            nextpage.setBackgroundResource(R.drawable.icndownwhite);
            nextpagea.setBackgroundResource(R.drawable.icndownwhitea);
        } else if (background == 4) {
            backitem.setBackgroundResource(R.drawable.themeramady);
            nextpage.setBackgroundResource(R.drawable.icndownwhite);
            nextpagea.setBackgroundResource(R.drawable.icndownwhitea);
        }
        abovelayout = (RelativeLayout) itemView.findViewById(R.id.abovelayout);
        layout = inflater.inflate(R.layout.popmenu, container, false);
        layout1 = inflater.inflate(R.layout.popmenuefont, container, false);
        index1 = (TextView) itemView.findViewById(R.id.rank);
        text1 = (TextView) itemView.findViewById(R.id.textView1);
        pagenum = (TextView) itemView.findViewById(R.id.textView2);
        ImageView imageView6 = (ImageView) itemView.findViewById(R.id.imageView6);
        ImageView imageView7 = (ImageView) itemView.findViewById(R.id.imageView7);
        final SeekBar volumeControl = (SeekBar) itemView.findViewById(R.id.page_slider);
        // Exactly one of imageView6 and imageView7 is visible: imageView7 when the current book's
        // flag is 1, imageView6 otherwise.
        if (ViewPagerHazem.isBookInMofadala(Global.bookid) == 1) {
            imageView7.setVisibility(View.VISIBLE);
            imageView6.setVisibility(View.INVISIBLE);
        } else {
            imageView7.setVisibility(View.INVISIBLE);
            imageView6.setVisibility(View.VISIBLE);
        }
        ImageView imageView2 = (ImageView) itemView.findViewById(R.id.imageView2);
        ImageView imageView123 = (ImageView) itemView.findViewById(R.id.imageView123);
        imageView123.setTag(position);
        imageView2.setTag(position);
        volumeControl.setTag(position);
        // The slider spans every position, from 0 to Global.content.size() - 1.
        volumeControl.setMax(Global.content.size() - 1);
        volumeControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progressChanged = 0;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressChanged = progress;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // On release the pager jumps to the last reported progress, which is a position rather
            // than a page number.
            public void onStopTrackingTouch(SeekBar seekBar) {
                ViewPagerHazem.viewPager.setCurrentItem(progressChanged);
            }
        });
        // The listener is attached before this call, so onProgressChanged records the page's own
        // position. A touch that never moves the thumb therefore stays on the same page.
        volumeControl.setProgress(Integer.parseInt(volumeControl.getTag().toString()));
        // poss equals position at this point, so this checks the same page number the counter
        // shows. For example, with 10 entries at position 3 it checks page 7.
        if (ViewPagerHazem.isPageInMarks(Global.bookid, Global.content.size() - poss)) {
            imageView123.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.INVISIBLE);
        } else {
            imageView123.setVisibility(View.INVISIBLE);
            imageView2.setVisibility(View.VISIBLE);
        }
        ImageView imageView4 = (ImageView) itemView.findViewById(R.id.imageView4);
        ImageView imageView5 = (ImageView) itemView.findViewById(R.id.imageView5);
        ImageView imageView3 = (ImageView) itemView.findViewById(R.id.imageView3);
        ImageView imageView1 = (ImageView) itemView.findViewById(R.id.imageView1);
        // num1 is this page's number and num2 the total. Each decimal digit is swapped for its
        // Arabic-Indic form, so 12 becomes U+0661 U+0662, and the label reads current|total.
        String num1 = (Global.title.size() - position) + "";
        String num2 = title.size() + "";
        builder = new StringBuilder();
        builder1 = new StringBuilder();
        for (int i = 0; i < num1.length(); i++) {
            builder.append(arabicChars[num1.charAt(i) - '0']);
        }
        for (int i = 0; i < num2.length(); i++) {
            builder1.append(arabicChars[num2.charAt(i) - '0']);
        }
        if (Global.searchword != null) {
            // searchword is matched as plain text. Each match is wrapped in a red font tag that
            // Html.fromHtml renders.
            index1.setText(Html.fromHtml(title.get(Global.title.size() - position - 1).toString().replace(Global.searchword, "<font color='red'>" + Global.searchword + "</font>")));
            text1.setText(Html.fromHtml(content.get(Global.content.size() - position - 1).toString().replace(Global.searchword, "<font color='red'>" + Global.searchword + "</font>")));
            // This is overwritten by every page built, so it holds the page number of whichever
            // page was built last.
            Global.pagetodeletefrommarkpage = Global.title.size() - position;
            pagenum.setText(builder.toString() + "|" + builder1.toString());
        } else {
            // Reverse indexing: with 10 entries, position 0 reads index 9 and is labelled page 10.
            index1.setText(Html.fromHtml(title.get(Global.title.size() - position - 1).toString()));
            text1.setText(Html.fromHtml(content.get(Global.content.size() - position - 1).toString()));
            Global.pagetodeletefrommarkpage = Global.title.size() - position;
            pagenum.setText(builder.toString() + "|" + builder1.toString());
        }
        // Any colortext value other than 1 or 2 keeps the layout's text colours.
        if (colortext == 1) {
            index1.setTextColor(Color.BLACK);
            text1.setTextColor(Color.BLACK);
            pagenum.setTextColor(Color.BLACK);
        } else if (colortext == 2) {
            index1.setTextColor(Color.WHITE);
            text1.setTextColor(Color.WHITE);
            pagenum.setTextColor(Color.WHITE);
        }
        // Only the body text follows the size setting. The title and page counter keep their
        // layout size.
        text1.setTextSize(xxx);
        // fonttype becomes 1 or 2 only in the font list handler, right after font1 or font2 is
        // loaded there, so those fields are set whenever these branches run. Types 3 to 8 load
        // their asset again on each page build. The title always uses the bold style.
        if (fonttype == 1) {
            index1.setTypeface(font1, Typeface.BOLD);
            text1.setTypeface(font1);
            pagenum.setTypeface(font1);
        } else if (fonttype == 2) {
            index1.setTypeface(font2, Typeface.BOLD);
            text1.setTypeface(font2);
            pagenum.setTypeface(font2);
        } else if (fonttype == 3) {
            font3 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/mylotus.otf");
            index1.setTypeface(font3, Typeface.BOLD);
            text1.setTypeface(font3);
            pagenum.setTypeface(font3);
        } else if (fonttype == 4) {
            font4 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/geezapro.ttf");
            index1.setTypeface(font4, Typeface.BOLD);
            text1.setTypeface(font4);
            pagenum.setTypeface(font4);
        } else if (fonttype == 5) {
            font5 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/adobearabic.otf");
            index1.setTypeface(font5, Typeface.BOLD);
            text1.setTypeface(font5);
            pagenum.setTypeface(font5);
        } else if (fonttype == 6) {
            font6 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/times.ttf");
            index1.setTypeface(font6, Typeface.BOLD);
            text1.setTypeface(font6);
            pagenum.setTypeface(font6);
        } else if (fonttype == 7) {
            font7 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/trado.ttf");
            index1.setTypeface(font7, Typeface.BOLD);
            text1.setTypeface(font7);
            pagenum.setTypeface(font7);
        } else if (fonttype == 8) {
            font8 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/Uthmana.otf");
            index1.setTypeface(font8, Typeface.BOLD);
            text1.setTypeface(font8);
            pagenum.setTypeface(font8);
        }
        // The flag buttons swap visibility on this page at once, store the new value, then rebuild
        // all pages so the neighbouring pages show it too.
        imageView6.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.setVisibility(View.INVISIBLE);
                imageView7.setVisibility(View.VISIBLE);
                ViewPagerHazem.updatebookInMofadala(1);
                ViewPagerHazem.adapter.notifyDataSetChanged();
            }
        });
        imageView7.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.setVisibility(View.INVISIBLE);
                imageView6.setVisibility(View.VISIBLE);
                ViewPagerHazem.updatebookInMofadala(0);
                ViewPagerHazem.adapter.notifyDataSetChanged();
            }
        });
        imageView2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.setVisibility(View.INVISIBLE);
                imageView123.setVisibility(View.VISIBLE);
                // The page number is Global.title.size() minus the tag, and the title is read at
                // that number minus one, the same entry this page displays.
                ViewPagerHazem.insertPageInMarks(Global.title.size() - Integer.parseInt(v.getTag().toString()), Global.bookid, title.get(Global.title.size() - Integer.parseInt(v.getTag().toString()) - 1).toString());
                int comeFromIndex = Global.IscomefromIndex;
            }
        });
        imageView4.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The book selection and search word are cleared so the book list starts without a
                // selected book. pagenumnow is reset after the activity is started.
                Intent redirectIntent = new Intent(act, ListBook.class);
                Global.bookid = -1;
                Global.searchword = null;
                act.startActivity(redirectIntent);
                Global.pagenumnow = -1;
            }
        });
        imageView5.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Log.d("font", "font");
                // vv keeps the tapped view. The popup is placed from abovelayout, which is the
                // latest built page's copy.
                vv = v;
                displayPopupWindow(abovelayout);
            }
        });
        imageView3.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The search and index screens are started over this one, with no extras passed.
                Intent redirectIntent = new Intent(act, SearchInBook.class);
                act.startActivity(redirectIntent);
            }
        });
        imageView1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent redirectIntent = new Intent(act, Indexes.class);
                act.startActivity(redirectIntent);
            }
        });
        ((ViewPager) container).addView(itemView);
        imageView123.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                v.setVisibility(View.INVISIBLE);
                imageView2.setVisibility(View.VISIBLE);
                // The bookmark removed is the one for this page's number, found the same way as
                // when it was added.
                ViewPagerHazem.deletePageInMarks(Global.title.size() - Integer.parseInt(v.getTag().toString()), Global.bookid);
                int comeFromIndex = Global.IscomefromIndex;
            }
        });
        return itemView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(((RelativeLayout) object));
    }

    /**
     * Creates a new PopupWindow around the shared settings layout each time it opens. Every
     * listener is attached again, so each control reflects the adapter's current fields.
     */
    private void displayPopupWindow(View anchorView) {
        PopupWindow popup = new PopupWindow(act);
        Switch switch1 = (Switch) layout.findViewById(R.id.switch1);
        // The switch is set from ViewPagerHazem.tasfohtoly before its listener is attached, so
        // opening the menu does not itself toggle paging.
        if (ViewPagerHazem.tasfohtoly == true) {
            switch1.setChecked(true);
        } else {
            switch1.setChecked(false);
        }
        TextView largfont = (TextView) layout.findViewById(R.id.largfont);
        TextView smallfont = (TextView) layout.findViewById(R.id.smallfont);
        RelativeLayout controlfont = (RelativeLayout) layout.findViewById(R.id.controlfont);
        TextView darkback = (TextView) layout.findViewById(R.id.darkback);
        TextView bonyback = (TextView) layout.findViewById(R.id.bonyback);
        TextView whitback = (TextView) layout.findViewById(R.id.whitback);
        TextView ramady = (TextView) layout.findViewById(R.id.ramady);
        SeekBar Brightness = (SeekBar) layout.findViewById(R.id.Brightness);
        textView5 = (TextView) layout.findViewById(R.id.textView5);
        switch1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            // Turning the switch on disables swiping and sets the mode flag, then rebuilds the
            // pages so their arrow buttons appear. Turning it off does the reverse.
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    ViewPagerHazem.viewPager.setPagingEnabled(false);
                    ViewPagerHazem.tasfohtoly = true;

                    ViewPagerAdapter.this.notifyDataSetChanged();
                } else {

                    ViewPagerHazem.viewPager.setPagingEnabled(true);
                    ViewPagerHazem.tasfohtoly = false;
                    ViewPagerAdapter.this.notifyDataSetChanged();
                }
            }
        });
        // The slider starts at 50 each time the menu opens, which equals the constructor's 0.5,
        // whatever brightness was last chosen.
        Brightness.setProgress(50);
        Brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to the window's 0..1 brightness, so 50 gives 0.5. This affects
                // only this activity's window.
                BackLightValue = ((float) progress / 100f);
                WindowManager.LayoutParams layoutParams = act.getWindow().getAttributes();
                layoutParams.screenBrightness = BackLightValue;
                act.getWindow().setAttributes(layoutParams);
            }
        });
        // Only the dark theme switches text to white. The bony, white and grey themes keep black
        // text.
        darkback.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                colortext = 2;
                background = 2;
                ViewPagerHazem.adapter.notifyDataSetChanged();
            }
        });
        bonyback.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                colortext = 1;
                background = 3;
                ViewPagerHazem.adapter.notifyDataSetChanged();
            }
        });
        whitback.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                colortext = 1;
                background = 1;
                ViewPagerHazem.adapter.notifyDataSetChanged();
            }
        });
        ramady.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                colortext = 1;
                background = 4;
                ViewPagerHazem.adapter.notifyDataSetChanged();
            }
        });
        controlfont.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The settings popup is closed before the font popup opens, so only one of the two
                // shares the screen at a time. The font popup's back arrow reverses this.
                popup.dismiss();
                displayPopupWindowfont(anchorView);
            }
        });
        largfont.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Each tap changes the body size by 2 and rebuilds the pages, so 20 becomes 22
                // after one tap on largfont.
                xxx += 2;
                ViewPagerHazem.adapter.notifyDataSetChanged();
            }
        });
        smallfont.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                xxx -= 2;
                ViewPagerHazem.adapter.notifyDataSetChanged();
            }
        });
        popup.setContentView(layout);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The outside-touchable, focusable popup with a set background closes when touched outside
        // it or on the back key.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        // The anchor's left and bottom come from its parent's coordinates and are used as the
        // popup's window offset.
        popup.showAtLocation(abovelayout, Gravity.NO_GRAVITY, anchorView.getLeft(), anchorView.getBottom());


    }

    /**
     * Fixes the activity to the given configuration orientation. Values other than portrait or
     * landscape leave the requested orientation unchanged.
     */
    private void lockScreenRotation(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }
    }

    /**
     * Builds the font popup on the shared layout1 and rebuilds the font list and its adapter on
     * every opening.
     */
    private void displayPopupWindowfont(View anchorView) {
        PopupWindow popup = new PopupWindow(act);
        ListView listView1font = (ListView) layout1.findViewById(R.id.listView1font);
        // List order matters: each entry's index is the Global.posdfont value its branch sets, and
        // fonttype is that index plus one.
        final ArrayList<String> font = new ArrayList<String>();
        font.add("arial");
        font.add("Tahoma");
        font.add("خط اللوتس");
        font.add("خط جيزة برو");
        font.add("خط أدوبي آرابيك");
        font.add("Times New Roman");
        font.add("Traditional Arabic");
        font.add("خط النسخ");
        adapter = new FontAdapter(act, font);
        listView1font.setAdapter(adapter);
        listView1font.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Branches match on the displayed label, so a renamed entry must be renamed here
                // too. Each branch loads the typeface, sets fonttype, rebuilds the pages and
                // refreshes the font list.
                if (font.get(position).toString().equals("arial")) {
                    Global.posdfont = 0;
                    font1 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/arial.ttf");
                    fonttype = 1;
                    ViewPagerHazem.adapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                } else if (font.get(position).toString().equals("Tahoma")) {
                    Global.posdfont = 1;
                    font2 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/tahoma.ttf");
                    fonttype = 2;
                    ViewPagerHazem.adapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                } else if (font.get(position).toString().equals("خط اللوتس")) {
                    Global.posdfont = 2;
                    font3 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/mylotus.otf");
                    fonttype = 3;
                    ViewPagerHazem.adapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                } else if (font.get(position).toString().equals("خط جيزة برو")) {
                    Global.posdfont = 3;
                    adapter.notifyDataSetChanged();
                    fonttype = 4;
                    font4 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/geezapro.ttf");
                    ViewPagerHazem.adapter.notifyDataSetChanged();
                } else if (font.get(position).toString().equals("خط أدوبي آرابيك")) {
                    Global.posdfont = 4;
                    adapter.notifyDataSetChanged();
                    font5 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/adobearabic.otf");
                    fonttype = 5;
                    ViewPagerHazem.adapter.notifyDataSetChanged();
                } else if (font.get(position).toString().equals("Times New Roman")) {
                    Global.posdfont = 5;
                    adapter.notifyDataSetChanged();
                    font6 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/times.ttf");
                    fonttype = 6;
                    ViewPagerHazem.adapter.notifyDataSetChanged();
                } else if (font.get(position).toString().equals("Traditional Arabic")) {
                    Global.posdfont = 6;
                    adapter.notifyDataSetChanged();
                    font7 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/trado.ttf");
                    fonttype = 7;
                    ViewPagerHazem.adapter.notifyDataSetChanged();
                } else if (font.get(position).toString().equals("خط النسخ")) {
                    Global.posdfont = 7;
                    adapter.notifyDataSetChanged();
                    font8 = Typeface.createFromAsset(act.getBaseContext().getAssets(), "font/Uthmana.otf");
                    fonttype = 8;
                    ViewPagerHazem.adapter.notifyDataSetChanged();
                }
            }
        });
        ImageView imageViewbackfont = (ImageView) layout1.findViewById(R.id.imageViewbackfont);
        imageViewbackfont.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Closes the font popup and reopens the settings popup at the latest page's
                // abovelayout.
                popup.dismiss();
                displayPopupWindow(abovelayout);
            }
        });
        popup.setContentView(layout1);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        // Placed like the settings popup, at the anchor's left and bottom offsets within
        // abovelayout's window.
        popup.showAtLocation(abovelayout, Gravity.NO_GRAVITY, anchorView.getLeft(), anchorView.getBottom());


    }

}
