/*
 * Backs a RecyclerView with a plain String array, one row per element, each inflated from the
 * profile row layout. Each ViewHolder looks up its row's text and image views once and registers
 * itself as the row's click listener. A tap on a row then goes to the ItemClickListener set
 * through setClickListener, together with the holder's adapter position.
 */
package com.talredex.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CategoryRecycleAdapter extends RecyclerView.Adapter<CategoryRecycleAdapter.ViewHolder> {

    /**
     * getItemCount reads this array's length directly, so the array has to be non-null before the
     * list is laid out.
     */
    String[] mData;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Stays null until setClickListener is called; onClick ignores taps until then.
     */
    private ItemClickListener mClickListener;
    private Boolean isVideo;


    // data is passed into the constructor
    public CategoryRecycleAdapter(Context context, String[] items) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = items;

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_my_profile, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.length;
    }


    public String getItem(int id) {
        return String.valueOf(mData.length);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CustomTextView txt_dishType, txt_dishPrice, txt_ChefName, txt_dishFav, txt_quickView;
        private ImageView img_dish;
        private CircleImageView img_chef;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_dishType = itemView.findViewById(R.id.txt_dishType);
            txt_dishPrice = itemView.findViewById(R.id.txt_dishPrice);
            txt_ChefName = itemView.findViewById(R.id.txt_ChefName);
            txt_dishFav = itemView.findViewById(R.id.txt_AddFav);
            txt_quickView = itemView.findViewById(R.id.txt_QuickView);
            img_dish = itemView.findViewById(R.id.img_Dish);
            img_chef = itemView.findViewById(R.id.img_chef);
            // Registers the holder itself, so every tap on the row reaches onClick below.
            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) while the adapter is updating, and the
            // listener receives that value unchanged.
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
