/*
 * Feeds an ExpandableListView from a list of header strings and a map from each header to its
 * child strings. getGroupCount and getChildrenCount size the list, and getGroup and getChild look
 * entries up by position. getGroupView and getChildView inflate or reuse a row view and fill it.
 * Group rows also rotate an arrow to show expanded state and hide it for certain positions,
 * depending on userType.
 */
package com.talredex.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talredex.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<String> _listDataHeader;
    /**
     * Keyed by the header strings in _listDataHeader. Every header must have an entry, since
     * getChild and getChildrenCount call methods on the looked-up list directly.
     */
    private HashMap<String, List<String>> _listDataChild;
    private int selectedGroupPosition = 0;
    private String notCount = "0";
    /**
     * Compared case-insensitively with "Restaurant" in getGroupView, so it must be non-null.
     */
    private String userType;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listChildData, String userType) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.userType = userType;
    }

    public void setSelectedGroupPosition(int selectedGroupPosition) {
        this.selectedGroupPosition = selectedGroupPosition;
    }

    public void setNotCount(String notCount) {
        this.notCount = notCount;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Two-step lookup: the group position picks the header string, which is then the key for
        // that group's child list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        // A non-null convertView is a recycled row and is refilled as is. A fresh one is inflated
        // with a null root, so the layout's root layout parameters are not taken from the list.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }
        LinearLayout relative = convertView.findViewById(R.id.ll_child);
        // The background is set on every call, recycled or not, so every child row gets the same
        // colour.
        relative.setBackgroundColor(Color.parseColor("#fc50463d"));
        TextView txtListChild = convertView
                .findViewById(R.id.lblListItem);
        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, which hasStableIds reports as stable.
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }
        ImageView top_bot_arrow = (ImageView) convertView.findViewById(R.id.top_bot_arrow);
        RelativeLayout relative = convertView.findViewById(R.id.rl_list);
        relative.setBackgroundColor(Color.parseColor("#2c2c2d"));


        // Rotation is set in both branches because a reused view may carry the other state: 180
        // degrees when expanded, 0 when collapsed.
        if (isExpanded) {
            top_bot_arrow.setRotation(180);

            // The visibility rules match in both branches, so they depend only on userType and
            // position. For "Restaurant", groups 0 and 5 lose the arrow; for any other type,
            // groups 1 and 5 do. For example, group 1 shows the arrow for a restaurant but hides
            // it otherwise.
            if (userType.equalsIgnoreCase("Restaurant")) {
                if (groupPosition == 0 || groupPosition == 5) {
                    top_bot_arrow.setVisibility(View.GONE);
                } else {
                    top_bot_arrow.setVisibility(View.VISIBLE);
                }
            } else {
                if (groupPosition == 1 || groupPosition == 5) {
                    top_bot_arrow.setVisibility(View.GONE);
                } else {
                    top_bot_arrow.setVisibility(View.VISIBLE);
                }
            }

        } else {
            top_bot_arrow.setRotation(0);

            if (userType.equalsIgnoreCase("Restaurant")) {
                if (groupPosition == 0 || groupPosition == 5) {
                    top_bot_arrow.setVisibility(View.GONE);
                } else {
                    top_bot_arrow.setVisibility(View.VISIBLE);
                }
            } else {
                if (groupPosition == 1 || groupPosition == 5) {
                    top_bot_arrow.setVisibility(View.GONE);
                } else {
                    top_bot_arrow.setVisibility(View.VISIBLE);
                }
            }
        }

        TextView lblListHeader = convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setText(headerTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
