/*
 * Displays one blog article. BaseFragment inflates the layout named by getLayoutResourceView.
 * findView then binds the title, date, description and image views and takes the host activity as
 * the toolbar callback. init sets up the toolbar and fills the views from the argument bundle.
 * init relies on findView having run first, because it uses the views and callback that findView
 * assigns. The bundle keys match the ones BlogFragment.onClickAtReadMore writes.
 */
package com.talredex.ui.Cheffragments.blogListSection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomTextView;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Shows a single blog article passed in through the fragment arguments.
 */

public class ArticleFragment extends BaseFragment {
    private CustomTextView txt_BlogTitle,txt_Date,txt_Des;
    private IOperateOnToolbar toolbarCallback;
    private ImageView img_blog;
    public ArticleFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_article_lay;
    }

    @Override
    protected void findView() {
        txt_BlogTitle = (CustomTextView) findViewByIds(R.id.txt_blogTitle);
        txt_Date = (CustomTextView) findViewByIds(R.id.txt_date);
        txt_Des = (CustomTextView) findViewByIds(R.id.txt_des);
        img_blog = (ImageView) findViewByIds(R.id.img_blog);
        // The cast requires the host activity to implement IOperateOnToolbar; any other host
        // throws ClassCastException here.
        toolbarCallback = ((IOperateOnToolbar) getActivity());
    }

    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_blog));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.setToolbarBackground(false);
        Bundle bundle = this.getArguments();
        // Without arguments the views keep their layout defaults and no image load starts.
        if (bundle!=null){
            String title = bundle.getString("title");
            String start_date = bundle.getString("start_date");
            String des = bundle.getString("description");
            String image = bundle.getString("image");
            txt_BlogTitle.setText(title);
            txt_Date.setText(start_date);
            txt_Des.setText(des);

            // Glide first shows a thumbnail at half the full size, cross-fades to the full image,
            // and caches both the source and the transformed result on disk.
            Glide.with(getActivity())
                    .load(image)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img_blog);
        }

    }

}
