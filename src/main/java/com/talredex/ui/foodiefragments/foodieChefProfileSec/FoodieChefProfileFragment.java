/*
 * Shows one chef's profile: photo, name, description, rating, review count and a horizontal list
 * of their dishes. The user can mark the chef or a dish as favourite. init reads the chef ID and
 * favourite flag from the arguments, paints the badge, then asks the presenter for the profile,
 * which comes back through sendPostToHome. Tapping the heart flips IS_FAV locally and sends the
 * chef toggle. responseFavUnFavChef repaints the badge from IS_FAV when the server confirms. Dish
 * favourites go through onClickAtFav and end in a toast only.
 */
package com.talredex.ui.foodiefragments.foodieChefProfileSec;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.adapters.MyProfileDishDesAdapter;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FoodieChefProfileFragment extends BaseFragment implements ChefDetailProfileView, MyProfileDishDesAdapter.ChefProfileRecylerListener {
    private CustomSharePrefManager customSharePrefManager;
    private CustomTextView txt_ChefName, txt_ChefNameSec, txt_review, txt_NoOfShare, txt_DesChef;
    private CircleImageView img_chef;
    private ImageView img_fav;
    private RatingBar rbar_user;
    private RecyclerView rv_DishDesList;
    /**
     * Starts empty and is replaced by the server's dish list in sendPostToHome. Its size is the
     * shared-dish count shown.
     */
    private List<ProfileModel.ResponseBean.DataBean.DishesBean> subListData = new ArrayList<>();
    private MyProfileDishDesAdapter myProfileAdapter;
    /**
     * Stays null when the fragment gets no arguments.
     */
    private String chefId;
    private IOperateOnToolbar iOperateOnToolbar;
    /**
     * The badge is painted from this flag. A heart tap flips it before the server answers.
     */
    private boolean IS_FAV = false;
    /**
     * The logged-in user's ID from shared preferences, stored as an int and sent as a string.
     */
    private int userId;
    private ChefDetailProfilePresenter presenter;
    private LinearLayout ll_favBg;

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_foodie_chef_profile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected void findView() {
        // Cleared so the chef appears as not favourite until init reads the caller's favourite
        // flag or a toggle succeeds, matching IS_FAV starting false.
        ll_favBg = (LinearLayout) findViewByIds(R.id.ll_favBg);
        ll_favBg.setBackground(null);
        img_chef = (CircleImageView) findViewByIds(R.id.img_chef);
        img_fav = (ImageView) findViewByIds(R.id.img_fav);
        rbar_user = (RatingBar) findViewByIds(R.id.rbar_user);
        txt_ChefName = (CustomTextView) findViewByIds(R.id.txt_ChefName);
        txt_review = (CustomTextView) findViewByIds(R.id.txt_review);
        txt_NoOfShare = (CustomTextView) findViewByIds(R.id.txt_NoOfShare);
        txt_DesChef = (CustomTextView) findViewByIds(R.id.txt_DesChef);
        txt_ChefNameSec = (CustomTextView) findViewByIds(R.id.txt_ChefNameSec);
        rv_DishDesList = (RecyclerView) findViewByIds(R.id.rv_DishDesList);
        // The host activity must implement IOperateOnToolbar, or this cast throws.
        iOperateOnToolbar = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected void init() {
        // Sets the toolbar and header for this screen. The host must also be HomeActivity, or the
        // casts below throw.
        iOperateOnToolbar.setToolbarTitle(getResources().getString(R.string.st_chef_profile));
        iOperateOnToolbar.hideThrdLastImgDrawable();
        iOperateOnToolbar.changeLastImgRes(R.mipmap.cart, null);
        iOperateOnToolbar.changeNotificationImgResource(R.mipmap.notification);
        iOperateOnToolbar.setNavigationIcon(R.mipmap.nav_icon);
        iOperateOnToolbar.setToolbarBackground(false);
        iOperateOnToolbar.setCategoryTitleVisibility(false);
        ((HomeActivity) getActivity()).ll_Category.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.VISIBLE);
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        Bundle bundle = getArguments();
        if (bundle != null) {
            chefId = bundle.getString("chef_id");
            // Only the favourite chefs list knows the chef is a favourite; other callers leave it false.
            IS_FAV = bundle.getBoolean("is_fav");
            // Paints the badge from the argument flag. This needs no presenter, so it can run
            // before the presenter exists.
            responseFavUnFavChef();
        }
        // The presenter must exist before the profile request and before any tap, since both use
        // it.
        presenter = new ChefDetailProfilePresenterImpl(this);
        getChefProfileDetailData();
        // This fragment is the click listener, and onClick handles only img_fav.
        img_fav.setOnClickListener(this);
    }

    private void getChefProfileDetailData() {
        Log.e("chef id is: ", chefId);
        // No request is made when Util.isInterentAvaliable reports no connection.
        if (Util.isInterentAvaliable(getActivity(), true)) {
            presenter.getChefProfileData(chefId);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_fav:
                // The state is flipped before the request, so that on success responseFavUnFavChef
                // paints the new state. For example, false becomes true, and after status 1 the
                // badge background appears.
                if (IS_FAV == false) {
                    IS_FAV = true;
                } else {
                    IS_FAV = false;
                }
                // Only the two IDs are sent. The flipped IS_FAV value is not part of the request.
                presenter.favUnFavChef(String.valueOf(userId), chefId);
                break;
        }
    }


    private void setDishRecAdapter(String chefImg, String chefName) {
        // A horizontal, non-reversed row of dish cards.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_DishDesList.setLayoutManager(layoutManager);
        // Passes this fragment as the adapter's listener. That is the ChefProfileRecylerListener
        // it implements, whose onClickAtFav handles dish favourites.
        myProfileAdapter = new MyProfileDishDesAdapter(getActivity(), subListData, chefImg, chefName, false, this);
        rv_DishDesList.setAdapter(myProfileAdapter);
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
    public void sendPostToHome(ProfileModel.ResponseBean.DataBean dataBean) {
        // The same dummy image shows while loading and if the picture fails to load.
        Picasso.with(getActivity()).load(dataBean.getPicture()).error(R.mipmap.profile_dummy).placeholder(R.mipmap.profile_dummy).into(img_chef);
        String name = dataBean.getFirst_name();
        txt_ChefName.setText(name);
        txt_ChefNameSec.setText(name + " " + getResources().getString(R.string.st_dishes));
        txt_DesChef.setText(dataBean.getDescription());
        String total_review = String.valueOf(dataBean.getTotal_review());
        // No space is added here. For example, 12 reviews shows as "12" directly followed by the
        // reviews string.
        txt_review.setText(total_review + getResources().getString(R.string.st_reviews));
        // The int cast drops any fraction, so a rating of 4.7 shows as 4 stars.
        int rate = (int) dataBean.getRating();
        rbar_user.setRating(rate);
        List<List<ProfileModel.ResponseBean.DataBean.DishesBean>> listList = new ArrayList<>();
        listList.add(dataBean.getDishes());
        // The outer list has exactly one element, so this loop runs once with i = 0 and sets
        // subListData to dataBean.getDishes().
        for (int i = 0; i < listList.size(); i++) {
            subListData = listList.get(i);
        }
        // A new adapter is built each time profile data arrives, so it holds the list just set.
        setDishRecAdapter(dataBean.getPicture(), name);
        String list_no = String.valueOf(subListData.size());
        // With 3 dishes this shows "3 " followed by the dish-share string.
        txt_NoOfShare.setText(list_no + " " + getResources().getString(R.string.st_dish_share));
    }

    @Override
    public void responseFavUnFavChef() {
        Log.e("is fav type: ", String.valueOf(IS_FAV));
        // Reads IS_FAV as already flipped by onClick, or as init set it from the arguments.
        if (IS_FAV) {
            ll_favBg.setBackground(getResources().getDrawable(R.drawable.bg_badge_circle));
        } else {
            // Removing the background is how the not-favourite state is shown.
            ll_favBg.setBackground(null);
        }

    }

    @Override
    public void toastShow(String txt) {
        Toast.makeText(getActivity(), txt, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // The presenter is null if init never ran. Its onDestroy detaches this view, so late
        // request callbacks do not touch a destroyed fragment.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClickAtFav(String dishId) {
        // The dish result only shows a toast. The dish list is not repainted here.
        if (Util.isInterentAvaliable(getActivity(), true)) {
            presenter.favUnFavDish(String.valueOf(userId), dishId);
        }
    }

}
