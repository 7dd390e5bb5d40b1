/*
 * Renders a string list as spinner rows, using the same spinner_layout row for both the closed
 * spinner and its dropdown. getView and getDropDownView both delegate to rowview, which inflates a
 * row only when no recycled view is offered and caches that row's TextView in the view's tag.
 */
package com.talredex.ui.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.R;

import java.util.List;

public class StateSpinrAdapter extends ArrayAdapter<String> {

    List<String> list;
    LayoutInflater flater;

    public StateSpinrAdapter(Activity context, int resource, int textViewResourceId, List<String> list) {
        super(context, resource, textViewResourceId, list);
        // Kept so that rowview can read entries directly; it is the same list reference handed to
        // the superclass.
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView, position);

    }

    private View rowview(View convertView, int position) {

        viewHolder holder;
        View view = convertView;

        if (view == null) {
            holder = new viewHolder();
            flater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // Rows always come from spinner_layout, so the resource ids given to the constructor
            // play no part in rendering here.
            view = flater.inflate(R.layout.spinner_layout, null, false);
            holder.txtTitle = (TextView) view.findViewById(R.id.tvSpinner);
            holder.txtTitle.setGravity(Gravity.BOTTOM);
            view.setTag(holder);
        } else {

            holder = (viewHolder) view.getTag();
        }

        // A null entry skips setText, so the row keeps whatever text it already had, which on a
        // recycled view is an earlier entry's label.
        if (list.get(position) != null) {

            holder.txtTitle.setText(list.get(position));

        }

        return view;
    }

    private class viewHolder {
        TextView txtTitle;
    }
}
