/*
 * Shows the customer reviews from a profile response as rows with the reviewer's photo, name and
 * state, review text and star rating. onBindViewHolder reads each ReviewsBean by position and
 * fills the holder's views; rows are not changed after binding. The list is kept as passed in, and
 * getItemCount treats null as empty.
 */
package com.talredex.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.ProfileModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyProfileUserDesAdapter extends RecyclerView.Adapter<MyProfileUserDesAdapter.ViewHolder> {

    /**
     * Held without copying; later changes to the caller's list appear only after the caller
     * notifies the adapter.
     */
    private List<ProfileModel.ResponseBean.DataBean.ReviewsBean> reviewList;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Stored by setClickListener and read in ViewHolder.onClick, which skips the call while it is
     * null.
     */
    private ItemClickListener mClickListener;
    private Boolean isVideo;

    // data is passed into the constructor
    public MyProfileUserDesAdapter(Context context, List<ProfileModel.ResponseBean.DataBean.ReviewsBean> list) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.reviewList = list;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_profile_user_des, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProfileModel.ResponseBean.DataBean.ReviewsBean reviewsBean = reviewList.get(position);

        // The reviewer picture loads through Glide with a half-size thumbnail first and all cache
        // variants kept on disk.
        Glide.with(context).load(reviewsBean.getPicture())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.img_Cust);
        // Name and state share one view, joined by a single space; a null state would print as the
        // text "null".
        holder.txt_CustName.setText(reviewsBean.getName() + " " + reviewsBean.getState());
        holder.txt_DesCust.setText(reviewsBean.getDescription());

        String ratingStr = reviewsBean.getRating();
        // The rating text must parse as a float, so "3" sets three stars; null or non-numeric text
        // makes parseFloat throw.
        holder.rb_Cust.setRating(Float.parseFloat(ratingStr));
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        return reviewList == null ? 0 : reviewList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CustomTextView txt_CustName, txt_DesCust, txt_DishTaste;
        private CircleImageView img_Cust;
        private RatingBar rb_Cust;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_CustName = itemView.findViewById(R.id.txt_CustName);
            txt_DesCust = itemView.findViewById(R.id.txt_DesCust);
            txt_DishTaste = itemView.findViewById(R.id.txt_DishTaste);
            img_Cust = itemView.findViewById(R.id.img_Cust);
            rb_Cust = itemView.findViewById(R.id.rb_Cust);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current position, which can be NO_POSITION while
            // an update is pending, so the listener should check it.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        return String.valueOf(reviewList.indexOf(id));
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
