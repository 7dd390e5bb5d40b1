/*
 * Presenter contract: start a blog-list request with credentials, and detach from the view.
 */
package com.talredex.ui.Cheffragments.blogListSection;

public interface BlogListPresenter {
    void getBlogListData(String email, String password);
    void onDestroy();

}
