/*
 * Screen-side callbacks the presenter drives: toast messages, showing and hiding the progress
 * dialog, and receiving the fetched entries with their image base URL.
 */
package com.talredex.ui.Cheffragments.blogListSection;

import com.talredex.restModels.responseModel.BlogListModel;

import java.util.List;

public interface BlogListView {
    void toastShow(String msg);
    void showProgress();
    void hideProgress();
    void sendBlogListToHome(List<BlogListModel.ResponseBean.DataBean> blogList, String image_base_url);
}
