/*
 * Shows a list of blog articles in a RecyclerView, one row per DataBean, each inflated from the
 * blog row layout. The constructor keeps the caller's list and an image base URL, and
 * onBindViewHolder fills each row's title, date and description and has Glide load the image from
 * the base URL joined with the article's image path. A tap on a row's read-more button passes that
 * article's title, date, description and full image URL to BlogListRecylerListener, and the caller
 * decides what to open.
 */
package com.talredex.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.BlogListModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class BlogListAdapter extends RecyclerView.Adapter<BlogListAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, so later changes to it only appear once the adapter
     * is notified.
     */
    private List<BlogListModel.ResponseBean.DataBean> blogList;
    private LayoutInflater mInflater;
    private Context context;
    private ItemClickListener mClickListener;
    private BlogListRecylerListener blogListRecylerListener;
    /**
     * Joined to each article's image path with nothing between them, so any slash must come from
     * one of the two parts; "img/" and "a.jpg" give "img/a.jpg".
     */
    private String imgBaseUrl;


    // data is passed into the constructor
    public BlogListAdapter(Context context, List<BlogListModel.ResponseBean.DataBean> items, String imgBaseUrl, BlogListRecylerListener blogListRecylerListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.blogList = items;
        this.imgBaseUrl = imgBaseUrl;
        this.blogListRecylerListener = blogListRecylerListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_blog_lay, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BlogListModel.ResponseBean.DataBean model = blogList.get(position);

        // Built once per bind and captured by the read-more handler below, so the listener gets
        // the same URL that Glide loads.
        final String imIg = imgBaseUrl + model.getArticle_image();
        // Shows a half-size thumbnail first, cross-fades to the full image, and caches both the
        // source and the resized copy on disk.
        Glide.with(context)
                .load(imIg)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.img_blog);


        holder.txt_blogTitle.setText(model.getArticle_title());
        holder.txt_date.setText(model.getCreated());
        holder.txt_des.setText(model.getArticle_description());
        // Caps the preview at three lines; the full description still goes to the listener on
        // read-more.
        holder.txt_des.setMaxLines(3);


        // Set again on every bind because holders are recycled; the handler closes over this row's
        // model, so a reused holder reports the article it now shows.
        holder.btn_ReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blogListRecylerListener.onClickAtReadMore(model.getArticle_title(), model.getCreated(), model.getArticle_description(), imIg);
            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return blogList  == null ? 0 : blogList.size();
    }


    public String getItem(int id) {
        return String.valueOf(blogList.indexOf(id));
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Receives display strings, not the model, so the caller needs no reference to the list.
     */
    public interface BlogListRecylerListener {
        void onClickAtReadMore(String title, String date, String desription, String image);
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CustomTextView txt_blogTitle, txt_date, txt_des;
        private CustomButton btn_ReadMore;
        private ImageView img_blog;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_blogTitle = itemView.findViewById(R.id.txt_blogTitle);
            txt_date = itemView.findViewById(R.id.txt_date);
            txt_des = itemView.findViewById(R.id.txt_des);
            btn_ReadMore = itemView.findViewById(R.id.btn_ReadMore);
            img_blog = itemView.findViewById(R.id.img_blog);


        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
