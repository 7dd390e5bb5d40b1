/*
 * Shows a list of CategoriesModel entries in a RecyclerView, one row each, filling the row's text
 * and icon from the adapter_dash_category_lay layout. Each holder hides the row's toggle button.
 * It sends a click anywhere on the row to the ItemClickListener given to the constructor, along
 * with the holder's position, so the owner decides what a click does.
 */
package com.talredex.ui.foodiefragments.foodieProfileSection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.CategoriesModel;

import java.util.List;

public class AdapterFoodieProfile extends RecyclerView.Adapter<AdapterFoodieProfile.ViewHolder> {

    private Context context;
    private List<CategoriesModel> categoryList;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public AdapterFoodieProfile(Context context, List<CategoriesModel> categoryList, ItemClickListener itemClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.categoryList = categoryList;
        this.mClickListener = itemClickListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_dash_category_lay, parent, false);
        return new ViewHolder(view);
    }

    // binds the name and icon to each row
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        CategoriesModel categoriesModel = categoryList.get(position);
        viewHolder.txt_CatItem.setText(categoriesModel.name);
        // icon_id is passed straight to setImageResource, so it must hold a drawable resource id.
        viewHolder.img_CatIcon.setImageResource(categoriesModel.icon_id);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked to read from it.
        return categoryList == null ? 0 : categoryList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView txt_CatItem;
        LinearLayout ll_whole;
        ImageView img_CatIcon;
        ToggleButton btn_toggle;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_whole = itemView.findViewById(R.id.ll_whole);
            btn_toggle = itemView.findViewById(R.id.btn_toggle);
            txt_CatItem = itemView.findViewById(R.id.txt_CatItem);
            img_CatIcon = itemView.findViewById(R.id.img_CatIcon);
            // Every row hides the toggle, and the adapter never reads isToggle from the model.
            btn_toggle.setVisibility(View.GONE);
            ll_whole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is taken at click time, so it matches the list index of the row
                    // the user sees. A null listener would throw here.
                    mClickListener.onItemClick(view, getPosition());
                }
            });
        }
    }

    public String getItem(int id) {
        return String.valueOf(categoryList.indexOf(id));
    }

    // allows clicks events to be caught
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
