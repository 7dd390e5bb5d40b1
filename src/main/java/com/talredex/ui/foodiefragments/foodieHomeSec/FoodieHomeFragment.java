/*
 * Shows the dishes of one category, either as a list or on a map, with sort and filter panels
 * opened from a tab bar. init reads the saved user, location and category values, sets up the
 * toolbar and tabs, and wires the click handlers. It then calls getDishByCategory, which turns the
 * active filter group and any sort choice into request parameters, saves them, and asks the
 * presenter to load dishes. The presenter answers through the FoodHomeFoodView callbacks:
 * sendDishList stores the list and cart count and puts a list or map child fragment into
 * frame_Container, and showSubscribeDialog empties the list and may open a subscribe dialog.
 * filterType and sortFLAG mark which pending values get sent, and the pending values are cleared
 * as soon as they are read.
 */
package com.talredex.ui.foodiefragments.foodieHomeSec;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.AddToCartModel;
import com.talredex.restModels.responseModel.DeleteCartModel;
import com.talredex.restModels.responseModel.DishByCategoryModel;
import com.talredex.restModels.responseModel.EditCartModel;
import com.talredex.restModels.responseModel.FoodieFavDishModel;
import com.talredex.restModels.responseModel.PromotionModel;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FoodieHomeFragment extends BaseFragment implements FoodHomeFoodView {
    FoodieHomeFragment foodieHomeFragment;
    /**
     * Tab icons indexed by tab position; init reads entries 0 to 2 for the three tabs it adds.
     */
    private int[] tabIcons = new int[]{R.mipmap.map_b, R.mipmap.sort_b, R.mipmap.filter_b, R.mipmap.list_b};
    private TabLayout tab_home;
    private FrameLayout frame_TabContainer;
    /**
     * filterType names the filter group whose header was tapped last ("service_range",
     * "gluten_status", "course" or "dish_name"). sortFLAG becomes "sort_type" when the sort-by
     * list is opened. sendDishList resets both to "". TAB_SEL_FLAG records which child tab 0
     * shows: "List" means the list is shown and the tab offers "Map View".
     */
    private String filterType = "", sortFLAG = "", userType, TAB_SEL_FLAG = "List";
    private LinearLayout ll_FilterItems, ll_SortItems, ll_SerRange, ll_GluStatus, ll_Course, ll_DishName, ll_SortBy;
    private CustomEditText et_dishName;
    private FoodHomeFoodPresenter presenter;
    private IOperateOnToolbar toolbarCallback;
    private CustomTextView txt_SortBy, txt_NameAtoZ, txt_NameZtoA, txt_NHighToLow, txt_NLowToHigh, txt_noDish;
    /**
     * SORT_SEL_FLAG is true while the sort-by option list is expanded. TAB_SORT_SEL_FLAG and
     * TAB_FILTER_SEL_FLAG record whether the sort and filter panels are open, so every select or
     * reselect of those tabs flips the panel.
     */
    private Boolean SORT_SEL_FLAG = false, TAB_FILTER_SEL_FLAG = false, TAB_SORT_SEL_FLAG = false;
    private CustomTextView txt_DateRecToPre, txt_DatePreToRec, txt_PriceHighToLow, txt_PriceLowToHigh;
    private CustomTextView txt_SerRange, txt_SROneMile, txt_SRTwoMile, txt_SRThrdMile, txt_SRFrthMile, txt_SRFfthMile, txt_SRSixthMile, txt_SRSvnthMile, txt_SREightMile;
    private CustomTextView txt_GlutnStatus, txt_GSYes, txt_GSNo;
    private CustomTextView txt_Course, txt_CorStarter, txt_CorMain, txt_CorDesert;
    private CustomTextView txt_DishName;
    /**
     * Values picked in the panels and waiting to be sent. getDishByCategory sends only the one
     * that matches filterType, plus SortType when sortFLAG is set, and blanks each value it reads
     * so a choice is sent once.
     */
    private String SortType = "", ServiceRange = "", GlutenStatus = "", Course = "", DishName = "";
    /**
     * Expanded state of each filter group's option list, flipped by taps on that group's header.
     */
    private boolean FLAG_SERVICE_RANGE, FLAG_GLUTEN_STATUS, FLAG_COURSE, FLAG_DISH_NAME;
    /**
     * Read from prefs in init. It picks the toolbar title when the category id is not one of "1"
     * to "6", and every dish request carries it.
     */
    private Boolean PROMOTION_FLAG;
    private Dialog dialogSub;
    private CustomSharePrefManager customSharePrefManager;
    private static final int PERMISSION_REQUEST_CODE_LOCATION = 1;
    private Boolean DISH_CALL_FLAG = false;
    /**
     * Read from prefs in init and passed unchanged into every dish and subscribe request.
     */
    private String search, catId, latitude, longitude;
    /**
     * Latest dish list from the presenter, handed to each child fragment as a Serializable
     * argument under "dish_list".
     */
    private List<DishByCategoryModel.ResponseBean.DataBean> dishList = new ArrayList<>();
    /**
     * Cart count as text, taken from prefs in init or from the latest dish response. It can still
     * be null when the child fragments receive it.
     */
    private String totDishCountInCart;
    private String fName, lName, userEmail;
    private int userId;
    private int countValue = 0;


    /**
     * Public no-argument constructor so Android can recreate the fragment; newInstance sets no
     * arguments because init reads everything from prefs.
     */
    public FoodieHomeFragment() {
    }

    //static method to create instance of Fragment
    public static FoodieHomeFragment newInstance() {
        FoodieHomeFragment fragment = new FoodieHomeFragment();
        return fragment;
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
    public void onPause() {
        super.onPause();
        DISH_CALL_FLAG = true;
    }

    @Override
    protected int getLayoutResourceView() {
        // Layout that must contain every id looked up in findView, including frame_Container,
        // which replaceFragment fills.
        return R.layout.fragment_foodie_home_new;
    }

    @Override
    protected void findView() {
        // Each cast must match the view type in the layout, or a ClassCastException is thrown
        // here.
        txt_noDish = (CustomTextView) findViewByIds(R.id.txt_noDish);
        tab_home = (TabLayout) findViewByIds(R.id.tab_home);
        frame_TabContainer = (FrameLayout) findViewByIds(R.id.frame_Container);
        ll_FilterItems = (LinearLayout) findViewByIds(R.id.ll_FilterItems);
        ll_SerRange = (LinearLayout) findViewByIds(R.id.ll_SerRange);
        ll_GluStatus = (LinearLayout) findViewByIds(R.id.ll_GluStatus);
        ll_Course = (LinearLayout) findViewByIds(R.id.ll_Course);
        ll_DishName = (LinearLayout) findViewByIds(R.id.ll_DishName);
        ll_SortItems = (LinearLayout) findViewByIds(R.id.ll_SortItems);
        ll_SortBy = (LinearLayout) findViewByIds(R.id.ll_SortBy);

        //SORT_BY
        txt_SortBy = (CustomTextView) findViewByIds(R.id.txt_SortBy);
        txt_NameAtoZ = (CustomTextView) findViewByIds(R.id.txt_NameAtoZ);
        txt_NameZtoA = (CustomTextView) findViewByIds(R.id.txt_NameZtoA);
        txt_NHighToLow = (CustomTextView) findViewByIds(R.id.txt_NHighToLow);
        txt_NLowToHigh = (CustomTextView) findViewByIds(R.id.txt_NLowToHigh);
        txt_DateRecToPre = (CustomTextView) findViewByIds(R.id.txt_DateRecToPre);
        txt_DatePreToRec = (CustomTextView) findViewByIds(R.id.txt_DatePreToRec);
        txt_PriceHighToLow = (CustomTextView) findViewByIds(R.id.txt_PriceHighToLow);
        txt_PriceLowToHigh = (CustomTextView) findViewByIds(R.id.txt_PriceLowToHigh);

        //SERVICE_RANGE
        txt_SerRange = (CustomTextView) findViewByIds(R.id.txt_SerRange);
        txt_SROneMile = (CustomTextView) findViewByIds(R.id.txt_SROneMile);
        txt_SRTwoMile = (CustomTextView) findViewByIds(R.id.txt_SRTwoMile);
        txt_SRThrdMile = (CustomTextView) findViewByIds(R.id.txt_SRThrdMile);
        txt_SRFrthMile = (CustomTextView) findViewByIds(R.id.txt_SRFrthMile);
        txt_SRFfthMile = (CustomTextView) findViewByIds(R.id.txt_SRFfthMile);
        txt_SRSixthMile = (CustomTextView) findViewByIds(R.id.txt_SRSixthMile);
        txt_SRSvnthMile = (CustomTextView) findViewByIds(R.id.txt_SRSvnthMile);
        txt_SREightMile = (CustomTextView) findViewByIds(R.id.txt_SREightMile);

        //GLUTEN_STATUS
        txt_GlutnStatus = (CustomTextView) findViewByIds(R.id.txt_GlutnStatus);
        txt_GSYes = (CustomTextView) findViewByIds(R.id.txt_GSYes);
        txt_GSNo = (CustomTextView) findViewByIds(R.id.txt_GSNo);

        //Course
        txt_Course = (CustomTextView) findViewByIds(R.id.txt_Course);
        txt_CorStarter = (CustomTextView) findViewByIds(R.id.txt_CorStarter);
        txt_CorMain = (CustomTextView) findViewByIds(R.id.txt_CorMain);
        txt_CorDesert = (CustomTextView) findViewByIds(R.id.txt_CorDesert);

        //Dish Name
        txt_DishName = (CustomTextView) findViewByIds(R.id.txt_DishName);
        et_dishName = (CustomEditText) findViewByIds(R.id.et_dishName);

        // The host activity must implement IOperateOnToolbar, or this cast throws; init relies on
        // the callback for every toolbar change.
        toolbarCallback = (IOperateOnToolbar) getActivity();
        //set visibitlity
        ll_FilterItems.setVisibility(View.GONE);
        ll_SortItems.setVisibility(View.GONE);
    }

    @Override
    protected void init() {

        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.VISIBLE);

        // Tab 0 also toggles between map and list when tapped again, tab 1 opens the sort panel
        // and tab 2 opens the filter panel.
        tab_home.addTab(tab_home.newTab().setText("Map View"));
        tab_home.addTab(tab_home.newTab().setText("Sort"));
        tab_home.addTab(tab_home.newTab().setText("Filter"));

        tab_home.getTabAt(0).setIcon(tabIcons[0]);
        tab_home.getTabAt(1).setIcon(tabIcons[1]);
        tab_home.getTabAt(2).setIcon(tabIcons[2]);


        customSharePrefManager = new CustomSharePrefManager(getActivity());


        userType = customSharePrefManager.getStringPref("login_type");
        userId = customSharePrefManager.getIntPref("user_id");
        fName = customSharePrefManager.getStringPref("first_name");
        lName = customSharePrefManager.getStringPref("last_name");
        userEmail = customSharePrefManager.getStringPref("email");
        search = customSharePrefManager.getStringPref("search");
        latitude = customSharePrefManager.getStringPref("latitude");
        longitude = customSharePrefManager.getStringPref("longitude");
        catId = customSharePrefManager.getStringPref("category_id");
        PROMOTION_FLAG = customSharePrefManager.getBooleanPref("promotion");


        // The saved cart count is used only when it is non-zero and no count is held yet;
        // otherwise totDishCountInCart stays as it is until a dish response sets it.
        if (customSharePrefManager.getIntPref("total_dish_count_in_cart") != 0) {

            if (totDishCountInCart == null) {
                totDishCountInCart = String.valueOf(customSharePrefManager.getIntPref("total_dish_count_in_cart"));
                Log.e("tot dish count: ", totDishCountInCart);
            }

        }


        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.cart, null);
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.setCategoryTitleVisibility(true);


        // Category ids "1" to "6" each pick a fixed title. Any other id falls back to the
        // promotion title when PROMOTION_FLAG is true, and otherwise the title is left as it was.
        // catId must be non-null here.
        if (catId.equalsIgnoreCase("1")) {
            toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_signature_dish));
        } else if (catId.equalsIgnoreCase("2")) {
            toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_home_food));
        } else if (catId.equalsIgnoreCase("3")) {
            toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_party_order));
        } else if (catId.equalsIgnoreCase("4")) {
            toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_tiffin_ser));
        } else if (catId.equalsIgnoreCase("5")) {
            toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_cut_veg));
        } else if (catId.equalsIgnoreCase("6")) {
            toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_bakery));
        } else if (PROMOTION_FLAG) {
            toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_promotion));
        }


        bindWidgetsWithAnEvent();


        // The presenter has to exist before getDishByCategory, which calls it directly.
        presenter = new FoodHomeFoodPresenterImpl(this);

        // First load: filterType and sortFLAG are still "", so every sort and filter parameter
        // goes out empty.
        getDishByCategory();


        // Every header and option view sends its clicks to onClick below, which tells them apart
        // by view id.
        txt_SortBy.setOnClickListener(this);
        txt_NameAtoZ.setOnClickListener(this);
        txt_NameZtoA.setOnClickListener(this);
        txt_NHighToLow.setOnClickListener(this);
        txt_NLowToHigh.setOnClickListener(this);
        txt_DateRecToPre.setOnClickListener(this);
        txt_DatePreToRec.setOnClickListener(this);
        txt_PriceHighToLow.setOnClickListener(this);
        txt_PriceLowToHigh.setOnClickListener(this);

        txt_SerRange.setOnClickListener(this);
        txt_GlutnStatus.setOnClickListener(this);
        txt_Course.setOnClickListener(this);
        txt_DishName.setOnClickListener(this);

        txt_SROneMile.setOnClickListener(this);
        txt_SRTwoMile.setOnClickListener(this);
        txt_SRThrdMile.setOnClickListener(this);
        txt_SRFrthMile.setOnClickListener(this);
        txt_SRFfthMile.setOnClickListener(this);
        txt_SRSixthMile.setOnClickListener(this);
        txt_SRSvnthMile.setOnClickListener(this);
        txt_SREightMile.setOnClickListener(this);

        txt_GSYes.setOnClickListener(this);
        txt_GSNo.setOnClickListener(this);

        txt_CorStarter.setOnClickListener(this);
        txt_CorMain.setOnClickListener(this);
        txt_CorDesert.setOnClickListener(this);

        //dish name search
        et_dishName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    filterType = "dish_name";
                    DishName = et_dishName.getText().toString();
                    if (TextUtils.isEmpty(DishName)) {
                        DishName = "";
                    }

                    getDishByCategory();

                    // Consuming only the search action leaves the default handling in place for
                    // other actions.
                    handled = true;
                }
                return handled;
            }
        });


        //watcher
        et_dishName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.e("on", charSequence + " ");
                // This runs on every edit, but it reloads only when the text becomes empty.
                if (charSequence.length() <= 0) {

                    DishName = "";
                    getDishByCategory();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }


    /**
     * Builds one dish request from the pending panel choices, saves the parameters to prefs and
     * hands them to the presenter. Only one filter group is sent. For example, with filterType
     * "service_range" and ServiceRange "3", mServiceRange becomes "3" and ServiceRange is blanked.
     * The gluten, course and name parameters go out empty even if a value is waiting in
     * GlutenStatus.
     */
    public void getDishByCategory() {

        dismissLoadingDialog();

        String mSortType = "";
        String mServiceRange = "";
        String mGlutenStatus = "";
        String mCourse = "";
        String mDishName = "";

        // When filterType is "", none of the branches runs and all four filter parameters stay
        // empty.
        if (filterType.equalsIgnoreCase("service_range")) {
            mServiceRange = ServiceRange;
            ServiceRange = "";

            mGlutenStatus = "";
            mCourse = "";
            mDishName = "";

        } else if (filterType.equalsIgnoreCase("gluten_status")) {
            mGlutenStatus = GlutenStatus;
            GlutenStatus = "";

            mServiceRange = "";
            mCourse = "";
            mDishName = "";

        } else if (filterType.equalsIgnoreCase("course")) {
            mCourse = Course;
            Course = "";

            mServiceRange = "";
            mGlutenStatus = "";
            mDishName = "";


        } else if (filterType.equalsIgnoreCase("dish_name")) {
            mDishName = DishName;
            DishName = "";

            mServiceRange = "";
            mGlutenStatus = "";
            mCourse = "";

        }

        // Sort travels independently of the filter. For example, opening the sort list and tapping
        // price high to low gives mSortType "price-desc" alongside whichever filter group is
        // active.
        if (sortFLAG.equalsIgnoreCase("sort_type")) {
            mSortType = SortType;
            SortType = "";
        }

        //save selected filter and sort values
        customSharePrefManager.setStringPref("filter_type", filterType);
        customSharePrefManager.setStringPref("sort_type", mSortType);
        customSharePrefManager.setStringPref("service_range", mServiceRange);
        customSharePrefManager.setStringPref("gluten_status", mGlutenStatus);
        customSharePrefManager.setStringPref("course", mCourse);
        customSharePrefManager.setStringPref("dish_name", mDishName);

        if (mSortType != null) {
            Util.showLog("sort type is", mSortType);
        }

        if (mServiceRange != null) {
            Util.showLog("service range is", mServiceRange);
        }

        if (mDishName != null) {
            Util.showLog("dish name for filter", mDishName);
        }


        Log.e("location and cat id is", search + " " + catId);

        // With no connection no request is made, and the current child fragment keeps its list.
        if (Util.isInterentAvaliable(getActivity(), true)) {
            // The presenter receives the arguments in this order: search text, category, user id,
            // sort, range, gluten, course, dish name, promotion flag, latitude, longitude.
            presenter.getDishByCategory(search, catId, String.valueOf(userId), mSortType, mServiceRange, mGlutenStatus, mCourse, mDishName, PROMOTION_FLAG, latitude, longitude);
        }

    }

    /**
     * onTabSelected handles moving to another tab. onTabReselected handles a tap on the tab that
     * is already selected, which is the only way tab 0 swaps between list and map.
     */
    private void bindWidgetsWithAnEvent() {

        tab_home.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCurrentTabFragment(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                //when Map List View Pressed
                if (tab_home.getSelectedTabPosition() == 0 && TAB_SEL_FLAG == "List") {

                    ll_FilterItems.setVisibility(View.GONE);
                    ll_SortItems.setVisibility(View.GONE);
                    TAB_SEL_FLAG = "Map";

                    tab_home.getTabAt(0).setText("List View");
                    tab_home.getTabAt(0).setIcon(R.mipmap.list_b);


                    Fragment fragment = new HomeMapListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dish_list", (Serializable) dishList);
                    bundle.putString("total_dish_count_in_cart", totDishCountInCart);
                    fragment.setArguments(bundle);
                    replaceFragment(fragment, false);

                } else if (tab_home.getSelectedTabPosition() == 0 && TAB_SEL_FLAG == "Map") {

                    ll_FilterItems.setVisibility(View.GONE);
                    ll_SortItems.setVisibility(View.GONE);

                    TAB_SEL_FLAG = "List";

                    tab_home.getTabAt(0).setText("Map View");
                    tab_home.getTabAt(0).setIcon(R.mipmap.map_b);


                    Fragment fragment = new HomeListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dish_list", (Serializable) dishList);
                    bundle.putString("total_dish_count_in_cart", totDishCountInCart);
                    fragment.setArguments(bundle);
                    replaceFragment(fragment, false);
                } else if (tab_home.getSelectedTabPosition() == 1) {
                    ll_FilterItems.setVisibility(View.GONE);

                    if (!TAB_SORT_SEL_FLAG) {
                        ll_SortItems.setVisibility(View.VISIBLE);
                        TAB_SORT_SEL_FLAG = true;
                    } else {
                        ll_SortItems.setVisibility(View.GONE);
                        TAB_SORT_SEL_FLAG = false;
                    }


                } else if (tab_home.getSelectedTabPosition() == 2) {
                    ll_SortItems.setVisibility(View.GONE);
                    if (!TAB_FILTER_SEL_FLAG) {

                        ll_FilterItems.setVisibility(View.VISIBLE);
                        TAB_FILTER_SEL_FLAG = true;
                    } else {
                        ll_FilterItems.setVisibility(View.GONE);
                        TAB_FILTER_SEL_FLAG = false;
                    }
                }
            }
        });
    }

    /**
     * For tab 0 this only hides the panels and resets the label and TAB_SEL_FLAG; the child
     * fragment is replaced only on reselect or when the next response arrives. Tabs 1 and 2 use
     * the same flags as onTabReselected, so select and reselect together flip each panel in turn.
     */
    private void setCurrentTabFragment(int tabPosition) {

        switch (tabPosition) {
            case 0:
                ll_FilterItems.setVisibility(View.GONE);
                ll_SortItems.setVisibility(View.GONE);

                TAB_SEL_FLAG = "List";
                tab_home.getTabAt(0).setText("Map View");
                tab_home.getTabAt(0).setIcon(R.mipmap.map_b);

                break;
            case 1:
                ll_FilterItems.setVisibility(View.GONE);

                if (!TAB_SORT_SEL_FLAG) {
                    ll_SortItems.setVisibility(View.VISIBLE);
                    TAB_SORT_SEL_FLAG = true;
                } else {
                    ll_SortItems.setVisibility(View.GONE);
                    TAB_SORT_SEL_FLAG = false;
                }
                break;
            case 2:
                ll_SortItems.setVisibility(View.GONE);

                if (!TAB_FILTER_SEL_FLAG) {
                    ll_FilterItems.setVisibility(View.VISIBLE);
                    TAB_FILTER_SEL_FLAG = true;
                } else {
                    ll_FilterItems.setVisibility(View.GONE);
                    TAB_FILTER_SEL_FLAG = false;
                }

                break;

        }
    }


    /**
     * The child fragment manager keeps the list and map views inside this fragment's
     * frame_Container. Every call in this class passes false, so swaps are not added to the back
     * stack.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }

        // replace removes whatever child was in the container before, so each response or toggle
        // leaves exactly one child.
        transaction.replace(R.id.frame_Container, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    /**
     * A tap on a group header sets filterType or sortFLAG, flips that group's option list and
     * hides the other groups. A tap on an option stores its value, loads dishes and collapses the
     * list.
     */
    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            // Opening the sort list sets sortFLAG, and closing it leaves sortFLAG as it is.
            case R.id.txt_SortBy:
                if (!SORT_SEL_FLAG) {
                    sortFLAG = "sort_type";
                    ll_SortBy.setVisibility(View.VISIBLE);
                    SORT_SEL_FLAG = true;
                } else {
                    ll_SortBy.setVisibility(View.GONE);
                    SORT_SEL_FLAG = false;
                }
                break;

            // Sort values take the form "field-direction" and are sent as they are. The list
            // collapses after the request has started.
            case R.id.txt_NameAtoZ:

                SortType = "dish_name-asc";

                getDishByCategory();

                sortByDDLVisibility();
                break;

            case R.id.txt_NameZtoA:
                SortType = "dish_name-desc";

                getDishByCategory();

                sortByDDLVisibility();
                break;

            case R.id.txt_NHighToLow:

                SortType = "rating-desc";

                getDishByCategory();

                sortByDDLVisibility();
                break;
            case R.id.txt_NLowToHigh:
                SortType = "rating-asc";

                getDishByCategory();
                sortByDDLVisibility();
                break;
            // The values sent are exactly these: txt_DatePreToRec sends "created-desc" and
            // txt_DateRecToPre sends "created-asc".
            case R.id.txt_DatePreToRec:
                SortType = "created-desc";

                getDishByCategory();

                sortByDDLVisibility();
                break;
            case R.id.txt_DateRecToPre:
                SortType = "created-asc";

                getDishByCategory();

                sortByDDLVisibility();
                break;
            case R.id.txt_PriceHighToLow:
                SortType = "price-desc";

                getDishByCategory();
                sortByDDLVisibility();
                break;
            case R.id.txt_PriceLowToHigh:
                SortType = "price-asc";

                getDishByCategory();

                sortByDDLVisibility();
                break;
            // Tapping the range header makes service range the group that gets sent and flips its
            // option list.
            case R.id.txt_SerRange:

                filterType = "service_range";

                if (!FLAG_SERVICE_RANGE) {
                    ll_SerRange.setVisibility(View.VISIBLE);
                    FLAG_SERVICE_RANGE = true;
                } else {
                    ll_SerRange.setVisibility(View.GONE);
                    FLAG_SERVICE_RANGE = false;
                }
                ll_GluStatus.setVisibility(View.GONE);
                ll_Course.setVisibility(View.GONE);
                ll_DishName.setVisibility(View.GONE);
                break;
            // The eight range options send the strings "1" to "8".
            case R.id.txt_SROneMile:
                ServiceRange = "1";

                getDishByCategory();
                serviceRangeDDLVisibility();
                break;
            case R.id.txt_SRTwoMile:
                ServiceRange = "2";
                getDishByCategory();

                serviceRangeDDLVisibility();
                break;
            case R.id.txt_SRThrdMile:
                ServiceRange = "3";
                getDishByCategory();

                serviceRangeDDLVisibility();
                break;
            case R.id.txt_SRFrthMile:

                ServiceRange = "4";

                getDishByCategory();
                serviceRangeDDLVisibility();
                break;
            case R.id.txt_SRFfthMile:

                ServiceRange = "5";

                getDishByCategory();
                serviceRangeDDLVisibility();
                break;
            case R.id.txt_SRSixthMile:
                ServiceRange = "6";

                getDishByCategory();
                serviceRangeDDLVisibility();
                break;
            case R.id.txt_SRSvnthMile:
                ServiceRange = "7";

                getDishByCategory();
                serviceRangeDDLVisibility();
                break;
            case R.id.txt_SREightMile:
                ServiceRange = "8";

                getDishByCategory();
                serviceRangeDDLVisibility();
                break;
            // Tapping the gluten header makes gluten status the group that gets sent.
            case R.id.txt_GlutnStatus:
                filterType = "gluten_status";

                if (!FLAG_GLUTEN_STATUS) {
                    ll_GluStatus.setVisibility(View.VISIBLE);
                    FLAG_GLUTEN_STATUS = true;
                } else {
                    ll_GluStatus.setVisibility(View.GONE);
                    FLAG_GLUTEN_STATUS = false;
                }
                ll_SerRange.setVisibility(View.GONE);
                ll_Course.setVisibility(View.GONE);
                ll_DishName.setVisibility(View.GONE);
                break;
            // Gluten options send "1" for yes and "0" for no.
            case R.id.txt_GSYes:
                GlutenStatus = "1";

                getDishByCategory();
                glutenStatusDDLVisibility();
                break;
            case R.id.txt_GSNo:
                GlutenStatus = "0";

                getDishByCategory();

                glutenStatusDDLVisibility();
                break;
            // Tapping the course header makes course the group that gets sent.
            case R.id.txt_Course:
                filterType = "course";

                if (!FLAG_COURSE) {
                    ll_Course.setVisibility(View.VISIBLE);
                    FLAG_COURSE = true;
                } else {
                    ll_Course.setVisibility(View.GONE);
                    FLAG_COURSE = false;
                }
                ll_SerRange.setVisibility(View.GONE);
                ll_GluStatus.setVisibility(View.GONE);
                ll_DishName.setVisibility(View.GONE);
                break;
            // Course options send "starter", "main" or "desert", exactly as spelled here.
            case R.id.txt_CorStarter:
                Course = "starter";

                getDishByCategory();
                courseDDLVisibility();
                break;
            case R.id.txt_CorMain:
                Course = "main";

                getDishByCategory();

                courseDDLVisibility();
                break;
            case R.id.txt_CorDesert:
                Course = "desert";

                getDishByCategory();

                courseDDLVisibility();
                break;

            // This header only shows or hides the name input. The request runs from the keyboard
            // search action in init.
            case R.id.txt_DishName:
                filterType = "dish_name";

                if (!FLAG_DISH_NAME) {
                    ll_DishName.setVisibility(View.VISIBLE);
                    FLAG_DISH_NAME = true;
                } else {
                    ll_DishName.setVisibility(View.GONE);
                    FLAG_DISH_NAME = false;
                }
                ll_Course.setVisibility(View.GONE);
                ll_SerRange.setVisibility(View.GONE);
                ll_GluStatus.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Collapses the sort list only if it is open and clears SORT_SEL_FLAG, so the next header tap
     * opens it again and sets sortFLAG.
     */
    private void sortByDDLVisibility() {
        if (SORT_SEL_FLAG) {
            ll_SortBy.setVisibility(View.GONE);
            SORT_SEL_FLAG = false;
        }
    }

    /**
     * This helper and the next two hide their option list and leave that group's FLAG_ field
     * unchanged.
     */
    private void serviceRangeDDLVisibility() {
        ll_SerRange.setVisibility(View.GONE);
    }

    private void glutenStatusDDLVisibility() {
        ll_GluStatus.setVisibility(View.GONE);
    }

    private void courseDDLVisibility() {
        ll_Course.setVisibility(View.GONE);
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
     * Presenter callback with a loaded list. Both request markers are cleared first, so later
     * loads send no filter or sort until the user picks again. The count is stored only when it is
     * not "promotion" and the user type is not "Guest". It must then parse as an integer, or
     * Integer.parseInt throws.
     */
    @Override
    public void sendDishList(List<DishByCategoryModel.ResponseBean.DataBean> dishList, String totDishCountInCart) {

        filterType = "";
        sortFLAG = "";

        if (!totDishCountInCart.equalsIgnoreCase("promotion")) {
            if (!userType.equalsIgnoreCase("Guest")) {

                this.totDishCountInCart = totDishCountInCart;
                Log.e("tot dish count: ", this.totDishCountInCart);
                customSharePrefManager.setIntPref("total_dish_count_in_cart", Integer.parseInt(this.totDishCountInCart));

            }
        }


        // The old list is emptied, then the field takes the presenter's list object itself rather
        // than a copy.
        this.dishList.clear();

        if (this.dishList == null) {
            this.dishList = new ArrayList<>();
        }

        this.dishList = dishList;
        callFragmentTOShowDishList();

    }

    /**
     * When tab 0 is selected a list fragment is always shown. Otherwise TAB_SEL_FLAG decides
     * between list and map. Each branch builds a new child with the same two arguments.
     */
    private void callFragmentTOShowDishList() {

        if (tab_home.getSelectedTabPosition() == 0) {
            Util.showLog("zero pos tab: ", "after api call");

            //when List view loads
            Fragment fragment = new HomeListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("dish_list", (Serializable) dishList);
            bundle.putString("total_dish_count_in_cart", totDishCountInCart);
            fragment.setArguments(bundle);
            replaceFragment(fragment, false);
        } else if (TAB_SEL_FLAG == "List") {
            Util.showLog("tab: ", "after api call with list view");

            //when List view loads
            Fragment fragment = new HomeListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("dish_list", (Serializable) dishList);
            bundle.putString("total_dish_count_in_cart", totDishCountInCart);
            fragment.setArguments(bundle);
            replaceFragment(fragment, false);
        } else if (TAB_SEL_FLAG == "Map") {
            Util.showLog("tab: ", "after api call with map view");

            Fragment fragment = new HomeMapListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("dish_list", (Serializable) dishList);
            bundle.putString("total_dish_count_in_cart", totDishCountInCart);
            fragment.setArguments(bundle);
            replaceFragment(fragment, false);
        }
    }

    /**
     * This screen takes no action on these presenter results.
     */
    @Override
    public void sendFavDishList(List<FoodieFavDishModel.ResponseBean.DataBean> favDishList) {
    }

    @Override
    public void sendPromotionDishList(List<PromotionModel.ResponseBean.DataBean> promotionDishList) {
    }

    /**
     * Presenter callback that empties the shown list and redraws the child fragment with no
     * dishes. The subscribe dialog opens only when both a filter group and a sort were marked, and
     * both markers are cleared when it opens.
     */
    @Override
    public void showSubscribeDialog(String responseData) {

        dishList.clear();
        if (dishList == null) {
            dishList = new ArrayList<>();
        }

        callFragmentTOShowDishList();

        if (filterType != "" && sortFLAG != "") {
            filterType = "";
            sortFLAG = "";

            dialogSub = new Dialog(getActivity());
            dialogSub.setContentView(R.layout.dialog_new_subscribe_lay);


            CustomTextView txt_subTitle = (CustomTextView) dialogSub.findViewById(R.id.txt_subTitle);
            CustomTextView txt_Subscribe = (CustomTextView) dialogSub.findViewById(R.id.txt_Subscribe);
            CustomTextView txt_cancel = (CustomTextView) dialogSub.findViewById(R.id.txt_cancel);
            CustomEditText et_email = (CustomEditText) dialogSub.findViewById(R.id.et_email);

            // The presenter's text becomes the dialog title when it is present, and the layout's
            // title stays otherwise.
            if (responseData != null) {
                txt_subTitle.setText(responseData);
            }

            if (userEmail != null || userEmail != "") {
                et_email.setText(userEmail);
            }
            // The email is read from the field at tap time, so an edited address is what gets
            // sent. Missing names are sent as "". The dialog stays open until navigateToHome
            // dismisses it.
            txt_Subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String userEmail = et_email.getText().toString();

                    if (TextUtils.isEmpty(fName)) {
                        fName = "";
                    }

                    if (TextUtils.isEmpty(lName)) {
                        lName = "";
                    }

                    if (Util.isInterentAvaliable(getActivity(), true)) {
                        presenter.setSubscribe(search, catId, userEmail, fName, lName);
                    }
                }
            });

            // Cancel only closes the dialog and sends no request.
            txt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogSub.dismiss();
                }
            });

            dialogSub.show();
        }
    }

    @Override
    public void toastShow(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by the presenter after a subscribe. dialogSub is created only in showSubscribeDialog,
     * so this needs that dialog to exist.
     */
    @Override
    public void navigateToHome() {
        dialogSub.dismiss();
    }


    @Override
    public void sendAddToCartRes(AddToCartModel.ResponseBean.DataBean data) {
    }

    @Override
    public void sendDeleteCartRes(DeleteCartModel.ResponseBean.DataBean.CartBasicDetailBean cartBasicDetail) {
    }

    @Override
    public void favOrUnFavDishRes() {
    }

    @Override
    public void editCartResponse(EditCartModel.ResponseBean.DataBean data) {
    }

    @Override
    public void responseFailError(String error) {
    }

    /**
     * The presenter is told before the view goes away. It is null only if init never ran.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
