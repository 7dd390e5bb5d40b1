/*
 * Builds the foodie's profile dashboard as a two-column grid of categories and opens a screen for
 * whichever one is tapped. findView must run before init, because init uses toolbarCallback, which
 * findView sets. init sets up the HomeActivity toolbar and header and reads login values from
 * shared preferences. It then makes one CategoriesModel for each entry of the
 * user_profile_category array and binds them through AdapterFoodieProfile. onItemClick matches the
 * tapped entry's name against string resources to choose a fragment, which goes to setFragments
 * for R.id.frame.
 */
package com.talredex.ui.foodiefragments.foodieProfileSection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.restModels.responseModel.CategoriesModel;
import com.talredex.restModels.responseModel.UserProfileModel;
import com.talredex.ui.Cheffragments.orderHistorySection.OrderHistoryFragment;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.foodiefragments.foodieEditProfileSec.FoodieEditProfileFragment;
import com.talredex.ui.foodiefragments.foodieFavChefSec.FoodieFavChefFragment;
import com.talredex.ui.foodiefragments.foodieFavDishSec.FoodieFavDishFragment;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;

import java.util.ArrayList;
import java.util.List;

public class FoodieProfileFragment extends BaseFragment implements AdapterFoodieProfile.ItemClickListener {

    private RecyclerView rv_category;
    AdapterFoodieProfile adapterFoodieProfile;
    private LinearLayout ll_MyProfile, ll_FavDish, ll_FavChef, ll_OrderHistory;
    private IOperateOnToolbar toolbarCallback;
    private List<UserProfileModel.ResponseBean.DataBean> userProDataList = new ArrayList<>();
    private ArrayList<CategoriesModel> categoriesModelList;
    private CustomSharePrefManager customSharePrefManager;
    private int userId;
    private String usertype;


    public FoodieProfileFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_foodie_profile;
    }

    @Override
    protected void findView() {
        rv_category = (RecyclerView) findViewByIds(R.id.rv_category);
        ll_MyProfile = (LinearLayout) findViewByIds(R.id.ll_MyProfile);
        ll_FavDish = (LinearLayout) findViewByIds(R.id.ll_FavDish);
        ll_FavChef = (LinearLayout) findViewByIds(R.id.ll_FavChef);
        ll_OrderHistory = (LinearLayout) findViewByIds(R.id.ll_OrderHistory);
        // The host activity must implement IOperateOnToolbar, and init also casts it to
        // HomeActivity, or a ClassCastException is thrown.
        toolbarCallback = (IOperateOnToolbar) getActivity();

    }

    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.nav_dash));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.cart_w, null);
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification_w);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon_w);
        toolbarCallback.setToolbarBackground(true);
        toolbarCallback.setCategoryTitleVisibility(false);
        ((HomeActivity) getActivity()).ll_Category.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.VISIBLE);

        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        usertype = customSharePrefManager.getStringPref("login_type");
        categoriesModelList = new ArrayList<>();

        String[] CategoryArray = getResources().getStringArray(R.array.user_profile_category);
        // Icons are paired with names by index, so an array of more than four names would throw
        // ArrayIndexOutOfBoundsException at CategoryIconArray[i].
        int[] CategoryIconArray = {R.mipmap.profile, R.mipmap.signature_dish, R.mipmap.fav_chef, R.mipmap.history};
        for (int i = 0; i < CategoryArray.length; i++) {
            CategoriesModel categoriesModel = new CategoriesModel();
            categoriesModel.name = CategoryArray[i];
            // Each entry's id is its index: 0 for the first name, 1 for the second and so on.
            categoriesModel.id = i;
            categoriesModel.icon_id = CategoryIconArray[i];
            // Only a name that equals the st_active string, ignoring case, is flagged isToggle.
            if (CategoryArray[i].equalsIgnoreCase(getActivity().getResources().getString(R.string.st_active))) {
                categoriesModel.isToggle = true;
            }
            categoriesModelList.add(categoriesModel);
        }
        // With two columns, four entries lay out as a 2 by 2 grid.
        rv_category.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapterFoodieProfile = new AdapterFoodieProfile(getActivity(), categoriesModelList, this);
        rv_category.setAdapter(adapterFoodieProfile);


    }

    @Override
    public void onItemClick(View view, int position) {
        Fragment fragment = null;
        // The adapter holds this same list, so the click position is a direct index into it.
        CategoriesModel categoriesModel = categoriesModelList.get(position);
        // The fragment is chosen by comparing the shown name to string resources, ignoring case.
        // An array entry that matches none of them does nothing when clicked.
        if (categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.my_profile))) {
            fragment = new FoodieEditProfileFragment();
        } else if (categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.st_fav_dish))) {
            fragment = new FoodieFavDishFragment();
            Bundle bundle = new Bundle();
            // The favourite-dish screen gets the value fav_dish under the key
            // myFavouriteDish.json.
            bundle.putString("myFavouriteDish.json", "fav_dish");
            fragment.setArguments(bundle);
        } else if (categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.st_fav_chef))) {
            fragment = new FoodieFavChefFragment();
        } else if (categoriesModel.name.equalsIgnoreCase(getActivity().getResources().getString(R.string.order_history))) {
            fragment = new OrderHistoryFragment();
            Bundle bundle = new Bundle();
            // The login_type read in init is forwarded under the key user_type.
            bundle.putString("user_type", usertype);
            fragment.setArguments(bundle);
        }

        if (fragment != null) {
            // A fragment is set only when a name matched, and true is passed as setFragments'
            // third argument.
            setFragments(R.id.frame, fragment, true);
        }
    }
}
