/*
 * Shows the signed-in user's favourite dishes in a one-column grid and lets each row add, edit or
 * delete a cart entry or toggle the favourite. init styles the HomeActivity toolbar and header,
 * creates the presenter, asks for the favourite list and restores the cart badge from shared
 * preferences. Row taps come in from the adapter and go out as presenter requests. The presenter's
 * callbacks then rebuild the list or set the static count that drives HomeActivity's static badge.
 * The presenter must exist before any row action, and onDestroyView hands it onDestroy.
 */
package com.talredex.ui.foodiefragments.foodieFavDishSec;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.AddToCartModel;
import com.talredex.restModels.responseModel.CartDataModel;
import com.talredex.restModels.responseModel.DeleteCartModel;
import com.talredex.restModels.responseModel.DishByCategoryModel;
import com.talredex.restModels.responseModel.EditCartModel;
import com.talredex.restModels.responseModel.FoodieFavDishModel;
import com.talredex.restModels.responseModel.PromotionModel;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.adapters.FoodieFavDishAdapter;
import com.talredex.ui.foodiefragments.foodieAddCartSec.NewAddCartFragment;
import com.talredex.ui.foodiefragments.foodieHomeSec.FoodHomeFoodPresenter;
import com.talredex.ui.foodiefragments.foodieHomeSec.FoodHomeFoodPresenterImpl;
import com.talredex.ui.foodiefragments.foodieHomeSec.FoodHomeFoodView;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoodieFavDishFragment extends BaseFragment implements FoodHomeFoodView, FoodieFavDishAdapter.FavDishRecylerListener {

    private RecyclerView rv_DishList;
    private CustomTextView txt_listNotFound;

    private String catId;
    private String search;
    private Boolean favDish = false;
    /**
     * Static, so the cart badge number is shared by every instance of this fragment and survives
     * when it is rebuilt.
     */
    public static int count;
    private int deleteCartPos;
    private int delPosition;
    private String dishId;
    private int userId;

    private IOperateOnToolbar toolbarCallback;
    private CustomSharePrefManager customSharePrefManager;

    private FoodieFavDishAdapter foodieFavDishAdapter;

    private FoodHomeFoodPresenter presenter;

    private List<FoodieFavDishModel.ResponseBean.DataBean> favDishList = new ArrayList<>();
    private List<CartDataModel> cartDataList = new ArrayList<>();

    private String totDishCountInCart;

    private String cartCount;

    @Override
    protected void findView() {

        rv_DishList = (RecyclerView) findViewByIds(R.id.rv_DishList);
        txt_listNotFound = (CustomTextView) findViewByIds(R.id.txt_listNotFound);

        // The host activity must implement IOperateOnToolbar, or this cast throws
        // ClassCastException.
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_home_list;
    }

    @Override
    protected void init() {

        toolbarCallback.setToolbarTitle(getResources().getString(R.string.fav_dishes));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.setCategoryTitleVisibility(false);
        toolbarCallback.changeLastImgRes(R.mipmap.cart, null);
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);
        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.VISIBLE);

        // The prefs manager and userId must be set before the presenter is built and
        // getFavDishList reads userId.
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        presenter = new FoodHomeFoodPresenterImpl(this);

        getFavDishList();

        // A stored count of 0 leaves cartcount empty, so the checks below take the else branch and
        // the badge is hidden.
        String cartcount = "";
        int counrInsidInt = customSharePrefManager.getIntPref("total_dish_count_in_cart");

        if (counrInsidInt != 0) {

            cartcount = String.valueOf(customSharePrefManager.getIntPref("total_dish_count_in_cart"));
            Log.e("count in fav dish: ", cartcount);
        }

        // isDigitsOnly rejects a sign, so a stored 4 gives count 4 and badge "4", while a stored
        // -2 gives "-2" and falls back to 0.
        if (!TextUtils.isEmpty(cartcount) && TextUtils.isDigitsOnly(cartcount)) {

            count = Integer.parseInt(cartcount);
        } else {

            count = 0;
        }

        if (count != 0) {

            Util.showLog("count in home screen", String.valueOf(count));
            HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
            HomeActivity.txt_lastBadge.setText("" + count);
        } else {

            HomeActivity.txt_lastBadge.setVisibility(View.GONE);
        }

        // The cart icon in HomeActivity is rebound on every init, so its tap opens
        // NewAddCartFragment in the frame container from this screen.
        HomeActivity.img_History.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NewAddCartFragment fragment = new NewAddCartFragment();
                setFragments(R.id.frame, fragment, true);
            }
        });
    }

    /**
     * Pops the back-stack entry at index _position and every entry above it; with 5 entries and
     * _position 2, entries 2 to 4 go and 2 remain. The local count shadows the static badge count.
     */
    public void clearStack(int _position) {

        // A fragment that is not attached has no FragmentManager, so nothing is popped.
        if (getFragmentManager() == null) {
            return;
        }
        int count = getFragmentManager().getBackStackEntryCount();
        if (count > _position) {
            int entryId = getFragmentManager().getBackStackEntryAt(_position).getId();
            // 1 = POP_BACK_STACK_INCLUSIVE
            getFragmentManager().popBackStack(entryId, 1);
        }
    }

    /**
     * When no connection is found, no request is made, so no callback arrives and the screen keeps
     * what it shows.
     */
    private void getFavDishList() {

        if (Util.isInterentAvaliable(getActivity(), false)) {

            String userID = String.valueOf(userId);
            presenter.getFavDishList(userID);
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

    /**
     * FoodHomeFoodView is shared with the home screen; this screen does not use the category,
     * promotion, favourite-toggle, home and subscribe callbacks, so they do nothing.
     */
    @Override
    public void sendDishList(List<DishByCategoryModel.ResponseBean.DataBean> dishModelList, String dishId) {

    }

    @Override
    public void sendPromotionDishList(List<PromotionModel.ResponseBean.DataBean> promotionModelList) {

    }

    @Override
    public void favOrUnFavDishRes() {
    }

    @Override
    public void sendFavDishList(List<FoodieFavDishModel.ResponseBean.DataBean> favDishModelList) {

        // Clears the previous list object before the field is pointed at the received list, which
        // then becomes the adapter's data.
        favDishList.clear();

        if (favDishList == null) {

            favDishList = new ArrayList<>();
        }

        favDishList = favDishModelList;

        if (favDishList.size() > 0) {

            // A new layout manager and adapter are built on every response, so a reload after
            // add-to-cart replaces the whole grid.
            rv_DishList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            foodieFavDishAdapter = new FoodieFavDishAdapter(getActivity(), favDishList, this);
            rv_DishList.setAdapter(foodieFavDishAdapter);
        } else {

            // An empty result swaps the grid for the not-found text.
            txt_listNotFound.setVisibility(View.VISIBLE);
            rv_DishList.setVisibility(View.GONE);
        }
    }

    @Override
    public void toastShow(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void responseFailError(String error) {

        // The server's error text is shown in the not-found view in place of the grid.
        txt_listNotFound.setVisibility(View.VISIBLE);
        txt_listNotFound.setText(error);
        rv_DishList.setVisibility(View.GONE);
    }

    @Override
    public void navigateToHome() {

    }

    @Override
    public void showSubscribeDialog(String msg) {

    }

    @Override
    public void onClickAtAddToCart(String dishId, int quantity) {

        // The badge rises by one per tap whatever the quantity, before the server answers;
        // sendAddToCartRes does not correct it.
        Util.showLog("fst add cart quantity", count + "  " + quantity);
        count++;
        HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
        HomeActivity.txt_lastBadge.setText("" + count);
        // Emptied first so the payload holds only this one dish.
        cartDataList.clear();

        CartDataModel cartDataModel = new CartDataModel();
        cartDataModel.setDishId(dishId);
        cartDataModel.setQuantity(String.valueOf(quantity));

        cartDataList.add(cartDataModel);

        // For dishId "12" and quantity 2 the payload is [{"dish_id":"12","quantity":"2"}], with
        // quantity sent as text.
        JSONArray cartArray = new JSONArray();

        for (int i = 0; i < cartDataList.size(); i++) {

            JSONObject object = new JSONObject();
            try {

                CartDataModel cartModel = cartDataList.get(i);
                object.put("dish_id", cartModel.getDishId());
                object.put("quantity", cartModel.getQuantity());
                cartArray.put(i, object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String cartData = cartArray.toString();
        if (Util.isInterentAvaliable(getActivity(), true)) {

            // The currency is fixed to "USD" for every add.
            presenter.addToCartDish(String.valueOf(userId), "USD", cartData);
        }
    }

    @Override
    public void onClickAtEditCart(String dishId, int quantity) {

        // count is not changed here; editCartResponse replaces it with the server's total.
        Util.showLog("fst edit cart quantity", count + "  " + quantity);
        if (Util.isInterentAvaliable(getActivity(), true)) {
            presenter.editCartDish(String.valueOf(userId), dishId, String.valueOf(quantity));
        }
    }

    @Override
    public void editCartResponse(EditCartModel.ResponseBean.DataBean dishModel) {

        // The server's cart total replaces the local count.
        count = dishModel.getCart_basic_detail().getTotal_dish_count_in_cart();
        HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
        HomeActivity.txt_lastBadge.setText("" + count);
    }

    @Override
    public void onClickAtDeleteCart(String dishId, int position) {

        // The row position is stored while only the dish id goes to the server.
        deleteCartPos = position;
        if (Util.isInterentAvaliable(getActivity(), true)) {

            presenter.deleteCartDish(String.valueOf(userId), dishId);
        }
    }

    @Override
    public void sendDeleteCartRes(DeleteCartModel.ResponseBean.DataBean.CartBasicDetailBean cartBasicData) {

        // Redraws the rows with their current data; the list itself is not reloaded after a
        // delete.
        foodieFavDishAdapter.notifyDataSetChanged();
        count = cartBasicData.getTotal_dish_count_in_cart();
        Util.showLog("deleted cart and remain count", "" + count);

        // A total of 0 hides the badge instead of showing "0".
        if (count == 0) {

            HomeActivity.txt_lastBadge.setVisibility(View.GONE);
        } else {

            HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
            HomeActivity.txt_lastBadge.setText("" + count);
        }
    }

    @Override
    public void onClickAtFav(String dishId, int position) {
        if (Util.isInterentAvaliable(getActivity(), true)) {
            // The toggle result arrives in favOrUnFavDishRes, which is empty, so the grid is not
            // refreshed after a toggle.
            presenter.addFavUnFavDish(String.valueOf(userId), dishId);
        }
    }

    @Override
    public void onClickAtRemove(String dishId, int position) {

    }

    @Override
    public void sendAddToCartRes(AddToCartModel.ResponseBean.DataBean cartBasicData) {

        String totDishCountInCart = String.valueOf(cartBasicData.getCart_basic_detail().getTotal_dish_count_in_cart());

        // After a successful add the favourite list is requested again, so the rows are rebuilt
        // from the server.
        getFavDishList();
    }

    @Override
    public void onDestroyView() {
        // Released before super.onDestroyView; presenter is null only if init never ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
