/*
 * Shows address autocomplete predictions in a dropdown, one row for each prediction, with its
 * description placed in a single text view.
 */
package com.talredex.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talredex.R;
import com.talredex.restModels.responseModel.AddressModel;

import java.util.List;

public class AutoCompleteAddresAdapter extends ArrayAdapter<AddressModel.PredictionsBean> {
    Context context;

    public AutoCompleteAddresAdapter(@NonNull Context context, @NonNull List<AddressModel.PredictionsBean> placelist) {
        super(context, R.layout.adapter_auto_complete_address_lay, placelist);
        this.context = context;
        // ArrayAdapter's filter swaps its own list for the matches, so getView reads rows through
        // getItem, not from this list.
        this.placelist = placelist;
    }

    List<AddressModel.PredictionsBean> placelist;


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Inflates only when there is no row to reuse.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
            convertView = inflater.inflate(R.layout.adapter_auto_complete_address_lay, parent, false);
        }
        // getItem reads the filtered list that ArrayAdapter keeps.
        String address = getItem(position).getDescription();
        Log.e("Description Place = ", String.valueOf(address));
        // A null description leaves a reused row showing its previous text.
        if (address != null) {
            TextView name_address = convertView.findViewById(R.id.tv_addresstext1);

            name_address.setText(address);
        }
        return convertView;
    }
}
