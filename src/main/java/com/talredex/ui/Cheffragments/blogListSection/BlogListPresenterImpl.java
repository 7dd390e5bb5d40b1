/*
 * Relays interactor callbacks to a BlogListView. It creates its own BlogListInteractorImpl and
 * passes itself as the listener. onDestroy nulls the view, and each forwarding method checks for
 * null, so a response arriving after the fragment's view is destroyed is dropped silently.
 * onSuccess and onError are empty, so results reach the view only through sendBlogListToHome,
 * showToastMsg and the progress callbacks.
 */
package com.talredex.ui.Cheffragments.blogListSection;

import com.talredex.restModels.responseModel.BlogListModel;

import java.util.List;

public class BlogListPresenterImpl  implements BlogListPresenter,BlogListInteractor.OnBlogFinishedListener
{
    private BlogListView blogListView;
    private BlogListInteractor blogListInteractor;

    public BlogListPresenterImpl(BlogListView blogListView)
    {
        this.blogListView = blogListView;
        this.blogListInteractor = new BlogListInteractorImpl();
    }


    @Override
    public void getBlogListData(String email, String password) {
        blogListInteractor.getBlogListData(email,password,this);
    }

    @Override
    public void onDestroy() {
      // The interactor is kept, so a request already in flight still completes but has no effect.
      blogListView = null;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void showToastMsg(String msg) {
        if (blogListView != null) {
            blogListView.toastShow(msg);
        }
    }

    @Override
    public void showProgress() {
        if (blogListView != null) {
            blogListView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (blogListView != null) {
            blogListView.hideProgress();
        }
    }

    @Override
    public void sendBlogListToHome(List<BlogListModel.ResponseBean.DataBean> blogList, String image_base_url) {
        if (blogListView != null) {
           blogListView.sendBlogListToHome(blogList,image_base_url);
        }
    }
}
