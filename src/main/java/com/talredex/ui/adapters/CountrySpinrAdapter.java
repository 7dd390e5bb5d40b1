/*
 * Adapts country beans to a spinner, drawing the closed view and the drop-down rows alike through
 * rowview with the full-size spinner layout, each showing the country's name aligned to the
 * bottom.
 */
package com.talredex.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talredex.R;
import com.talredex.restModels.responseModel.CountryListModelNew;

import java.util.List;

public class CountrySpinrAdapter extends ArrayAdapter<CountryListModelNew.ResponseBean.DataBean.CountryBean> {

    LayoutInflater flater;

    public CountrySpinrAdapter(Activity context, int resouceId, int textviewId, List<CountryListModelNew.ResponseBean.DataBean.CountryBean> list) {

        super(context, resouceId, textviewId, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return rowview(convertView, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView, position);
    }

    /**
     * Reuses convertView and its tagged holder when given one; otherwise it inflates a new row,
     * finds the text view once and tags the row with it for later reuse.
     */
    private View rowview(View convertView, int position) {

        CountryListModelNew.ResponseBean.DataBean.CountryBean rowItem = getItem(position);
        viewHolder holder;
        View rowview = convertView;
        if (rowview == null) {

            holder = new viewHolder();
            flater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the layout's own root layout params are dropped and the spinner
            // lays the row out itself.
            rowview = flater.inflate(R.layout.spinner_layout, null, false);

            holder.txtTitle = rowview.findViewById(R.id.tvSpinner);
            holder.txtTitle.setGravity(Gravity.BOTTOM);
            rowview.setTag(holder);
        } else {
            holder = (viewHolder) rowview.getTag();
        }

        // A null name leaves the text untouched, so a reused row keeps the name it showed before.
        if (rowItem.getName() != null) {
            holder.txtTitle.setText(rowItem.getName());
        }

        return rowview;
    }

    private class viewHolder {
        TextView txtTitle;
    }
}
