/*
 * Shows the stored user's favourite chefs in a one-column list inside HomeActivity, and lets the
 * user toggle a chef's favourite state from that list. init sets up the toolbar, reads the user
 * id, creates the presenter and starts the load. It relies on toolbarCallback, so findView must
 * run first. Results come back through the FoodFavChefView methods, and adapter clicks arrive at
 * onClickAtFav and go through the same presenter.
 */
package com.talredex.ui.foodiefragments.foodieFavChefSec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.FoodieFavChefModel;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.adapters.FavouriteChefAdapter;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.util.List;

public class FoodieFavChefFragment extends BaseFragment implements FoodFavChefView, FavouriteChefAdapter.FavChefRecylerListener {

    private RecyclerView rv_DishList;
    private CustomTextView txt_listNotFound;
    private FavouriteChefAdapter favChefAdapter;
    private CustomSharePrefManager customSharePrefManager;
    /**
     * Read once in init from the int preference user_id and sent to the server as its decimal
     * text.
     */
    private int userId;
    private IOperateOnToolbar toolbarCallback;
    private FoodFavChefPresenter presenter;


    public FoodieFavChefFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_home_list;
    }


    @Override
    protected void findView() {
        rv_DishList = (RecyclerView) findViewByIds(R.id.rv_DishList);
        txt_listNotFound = (CustomTextView) findViewByIds(R.id.txt_listNotFound);
        // The host activity must implement IOperateOnToolbar, and init also casts it to
        // HomeActivity; any other host throws ClassCastException.
        toolbarCallback = (IOperateOnToolbar) getActivity();

    }

    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_fav_res));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.cart, null);
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.setCategoryTitleVisibility(false);

        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.VISIBLE);

        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        presenter = new FoodFavChefPresenterImpl(this);
        getFavChefList();
    }


    private void getFavChefList() {
        // Without a connection no request is made, so no progress, list or error callback follows.
        if (Util.isInterentAvaliable(getActivity(), false)) {
            String userid = String.valueOf(userId);
            presenter.getFavChefList(userid);
        }
    }


    private void setRecAdapter(List<FoodieFavChefModel.ResponseBean.DataBean> dataBeanList) {

        // An empty list shows the not-found text in place of the list. A null list throws here,
        // and the interactor's try block around this callback prints and swallows the exception.
        if (dataBeanList.size() > 0) {
            // A span count of 1 makes the grid a single column.
            rv_DishList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            favChefAdapter = new FavouriteChefAdapter(getActivity(), dataBeanList, this);
            rv_DishList.setAdapter(favChefAdapter);

        } else {
            txt_listNotFound.setVisibility(View.VISIBLE);
            rv_DishList.setVisibility(View.GONE);
        }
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
    public void sendFavChefList(List<FoodieFavChefModel.ResponseBean.DataBean> dataBeanList) {
        setRecAdapter(dataBeanList);
    }

    @Override
    public void toastShow(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void responseFailError(String error) {
        // Reuses the not-found label to show the server's message in place of the list.
        txt_listNotFound.setVisibility(View.VISIBLE);
        txt_listNotFound.setText(error);
        rv_DishList.setVisibility(View.GONE);
    }


    @Override
    public void onClickAtFav(String chefId) {
        if (Util.isInterentAvaliable(getActivity(), true)) {
            // The server's reply arrives as a toast through toastShow, and success also calls
            // onFavUnFavSuccess.
            presenter.favUnFavChef(String.valueOf(userId), chefId);
        }
    }

    @Override
    public void onFavUnFavSuccess() {

    }

    @Override
    public void onDestroyView() {
        // Detaching before the views go keeps late network replies from touching them; presenter
        // is still null if init never ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

}
