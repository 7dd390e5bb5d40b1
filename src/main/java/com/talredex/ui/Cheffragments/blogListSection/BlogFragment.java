/*
 * Lists blog entries and opens one as an article. init configures the toolbar and the HomeActivity
 * header, reads the stored email and password from preferences, and creates the presenter with
 * this fragment as its view. It then requests the list only if the network check passes. The
 * presenter answers through showProgress, hideProgress, toastShow and sendBlogListToHome. A row's
 * read-more action calls onClickAtReadMore, which hands the entry's fields to a new
 * ArticleFragment. onDestroyView detaches the presenter so that late network callbacks are
 * dropped.
 */
package com.talredex.ui.Cheffragments.blogListSection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.BlogListModel;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.adapters.BlogListAdapter;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */

public class BlogFragment extends BaseFragment  implements  BlogListView, BlogListAdapter.BlogListRecylerListener{
    private RecyclerView rv_BlogList;
    private IOperateOnToolbar toolbarCallback;
    private BlogListPresenter presenter;
    private BlogListAdapter blogListAdapter;
    private CustomTextView txt_listNotFound;
    private CustomSharePrefManager customSharePrefManager;
    private String email, password;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_home_list;
    }

    @Override
    protected void findView() {
        // This screen reuses the dish-list layout, so the RecyclerView id is rv_DishList.
        rv_BlogList = (RecyclerView) findViewByIds(R.id.rv_DishList);
        txt_listNotFound = (CustomTextView) findViewByIds(R.id.txt_listNotFound);
        toolbarCallback = ((IOperateOnToolbar) getActivity());
    }

    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_blog));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);
        toolbarCallback.changeLastImgRes(R.mipmap.cart,null);
        // ll_Category is read statically from HomeActivity, while the other header views go
        // through the activity instance.
        HomeActivity.ll_Category.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.VISIBLE);
        // request the blog list with the stored credentials
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        email = customSharePrefManager.getStringPref("email");
        password = customSharePrefManager.getStringPref("password");
        // The presenter must exist before getBlogList, which calls it.
        presenter = new BlogListPresenterImpl(this);
        getBlogList();
    }

    private void getBlogList() {
        // When the check fails, no request is sent and no progress dialog appears. Neither the
        // list nor the not-found text is updated.
        if (Util.isInterentAvaliable(getActivity(),false)){
            presenter.getBlogListData(email,password);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is null if init never ran, so it is guarded before being detached.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        displayLoadingDialog(false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void sendBlogListToHome(List<BlogListModel.ResponseBean.DataBean> blogList, String image_base_url) {
        if (blogList.size()>0){
            // A GridLayoutManager with a span count of 1 lays the entries out in a single column.
            rv_BlogList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            blogListAdapter = new BlogListAdapter(getActivity(),blogList,image_base_url,this);
            rv_BlogList.setAdapter(blogListAdapter);
        }else{
            // An empty list hides the RecyclerView and shows the not-found text instead.
            txt_listNotFound.setVisibility(View.VISIBLE);
            rv_BlogList.setVisibility(View.GONE);
        }

    }

    @Override
    public void toastShow(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickAtReadMore(String title, String start_date, String description, String image) {
        Fragment articleFragment = new ArticleFragment();
        // These four keys must match the keys ArticleFragment.init reads; a mismatched key leaves
        // that view at its layout default.
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("start_date",start_date);
        bundle.putString("description",description);
        bundle.putString("image",image);
        articleFragment.setArguments(bundle);
        setFragments(R.id.frame, articleFragment, true);
    }
}
