/*
 * Builds a dashboard screen that shows a fixed two-column grid of categories. findView binds the
 * views and takes the host activity as its toolbar controller. init then sets up the toolbar,
 * hides HomeActivity's category strip and reads the user id and search text from preferences. It
 * also builds one CategoriesModel per entry of the dash_foodie_category string array, pairing each
 * with an icon by index, and hands the list to a DashCategoryAdapter. init relies on findView
 * having run first, because it uses rv_category and toolbarCallback, which only findView assigns.
 */
package com.talredex.ui.foodiefragments.foodieDashboardSection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.restModels.responseModel.CategoriesModel;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.adapters.DashCategoryAdapter;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to DashCategoryAdapter as the click listener, so grid item clicks and toggles come
 * back through onItemClick and onToggleClick.
 */
public class FoodieDashboardFragment extends BaseFragment implements DashCategoryAdapter.ItemClickListener {

    private RecyclerView rv_category;
    private DashCategoryAdapter dashCategoryAdapter;
    private CustomSharePrefManager customSharePrefManager;
    private IOperateOnToolbar toolbarCallback;
    private String location;
    private int userId;
    //foodie dashboard icon..
    private LinearLayout ll_HomeFood, ll_SignatureDish, ll_CutVeg, ll_Bakery, ll_TiffinService,
            ll_PartyOrder, ll_Promotion, ll_JoinUs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adds nothing to the base class's view creation; the layout comes from
        // getLayoutResourceView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void findView() {
        rv_category = (RecyclerView) findViewByIds(R.id.rv_category);
        ll_HomeFood = (LinearLayout) findViewByIds(R.id.ll_homeFood);
        ll_SignatureDish = (LinearLayout) findViewByIds(R.id.ll_signtureDish);
        ll_CutVeg = (LinearLayout) findViewByIds(R.id.ll_CutVeg);
        ll_Bakery = (LinearLayout) findViewByIds(R.id.ll_Bakery);
        ll_TiffinService = (LinearLayout) findViewByIds(R.id.ll_TiffinSer);
        ll_PartyOrder = (LinearLayout) findViewByIds(R.id.ll_PartyOrder);
        ll_Promotion = (LinearLayout) findViewByIds(R.id.ll_Promotion);
        ll_JoinUs = (LinearLayout) findViewByIds(R.id.ll_JoinUs);
        // The cast throws ClassCastException unless the host activity implements
        // IOperateOnToolbar, so this fragment can only live in such an activity.
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.nav_dash));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.cart, null);
        toolbarCallback.setToolbarBackground(true);
        toolbarCallback.setCategoryTitleVisibility(false);
        // The category strip is reached through a static field of HomeActivity, so that field must
        // already be assigned when init runs.
        HomeActivity.ll_Category.setVisibility(View.GONE);
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        // Both values come from shared preferences under the keys user_id and search and are only
        // stored in fields here.
        userId = customSharePrefManager.getIntPref("user_id");
        location = customSharePrefManager.getStringPref("search");

        List<CategoriesModel> categoryList = new ArrayList<>();
        String[] all_categories_name = getResources().getStringArray(R.array.dash_foodie_category);
        // Icons are matched to names by position. The loop runs over the names, so the string
        // array may hold at most these eight entries or indexing past the end throws. For example,
        // the name at index 3 gets R.mipmap.dishes.
        int[] all_categories_id = new int[]{R.mipmap.home_food, R.mipmap.signature_dish, R.mipmap.cut_veg,
                R.mipmap.dishes, R.mipmap.tiffin_service, R.mipmap.party_order, R.mipmap.promotion, R.mipmap.join_us};
        for (int i = 0; i < all_categories_name.length; i++) {
            CategoriesModel model = new CategoriesModel();
            model.name = all_categories_name[i];
            // The id is just the grid position (0 to 7), not an id from any server.
            model.id = i;
            model.icon_id = all_categories_id[i];
            categoryList.add(model);
        }

        // Two columns, so eight categories lay out as four rows.
        rv_category.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        dashCategoryAdapter = new DashCategoryAdapter(getActivity(), categoryList, this);
        rv_category.setAdapter(dashCategoryAdapter);
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_foodie_dashboard;
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onToggleClick(boolean on) {

    }
}
