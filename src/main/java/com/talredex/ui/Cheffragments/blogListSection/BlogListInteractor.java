/*
 * Contract for fetching the blog list with user credentials. Progress, messages and the resulting
 * entries with their image base URL are reported through OnBlogFinishedListener.
 */
package com.talredex.ui.Cheffragments.blogListSection;

import com.talredex.restModels.responseModel.BlogListModel;

import java.util.List;

public interface BlogListInteractor {
    void getBlogListData(String email, String password, OnBlogFinishedListener listener);
    interface OnBlogFinishedListener {

        void onSuccess();
        void onError();
        void showToastMsg(String msg);

        void showProgress();

        void hideProgress();

        void sendBlogListToHome(List<BlogListModel.ResponseBean.DataBean> blogList, String image_base_url);
    }
}
