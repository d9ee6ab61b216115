/*
 * Feeds an ExpandableListView from a list of header strings and a map from each header to its hit
 * strings. Every child lookup goes through the header text, so each header must key a list in the
 * map. Ids are plain positions, and hasStableIds is false. Group rows reuse list_row3 with its
 * icon hidden and a tan background; child rows use list_row and show text only.
 */
package com.app.ibnmahmoud;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * The app-wide search results: one group a header, its hits (keyed by the header text) as
 * selectable children.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private List<String> listDataHeader;
	private HashMap<String, List<String>> listDataChild;
	private LayoutInflater inflater;

	public ExpandableListAdapter(Context context, List<String> listDataHeader,
			HashMap<String, List<String>> listDataChild) {
		this.listDataHeader = listDataHeader;
		this.listDataChild = listDataChild;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getGroupCount() {
		return listDataHeader.size();
	}

	public int getChildrenCount(int groupPosition) {
		return listDataChild.get(listDataHeader.get(groupPosition)).size();
	}

	public Object getGroup(int groupPosition) {
		return listDataHeader.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled group view has its icon visibility, background and text set again, so nothing
		// carries over from its earlier use.
		View vi = convertView != null ? convertView : inflater.inflate(R.layout.list_row3, null);
		vi.findViewById(R.id.imageView1000).setVisibility(View.GONE);
		// The tan background (202, 172, 128) sets groups apart. The label set after it appends the
		// child count, so a header with three hits reads "header (3)".
		vi.setBackgroundColor(Color.rgb(202, 172, 128));
		((TextView) vi.findViewById(R.id.textView100)).setText(getGroup(groupPosition) + " ("
				+ getChildrenCount(groupPosition) + ")");
		return vi;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		// Child rows show only the hit's toString text; the row's image is left as the layout has
		// it.
		View vi = convertView != null ? convertView : inflater.inflate(R.layout.list_row, null);
		((TextView) vi.findViewById(R.id.textView100)).setText(getChild(groupPosition, childPosition).toString());
		return vi;
	}

	/**
	 * Every hit can be clicked, which lets the list's child-click listener receive it.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
