/*
 * Runs the main screen after login, for three roles read from the "login_type" preference:
 * "Restaurant", "User" and "Guest". Screens are swapped into R.id.frame from three places: a
 * role-specific expandable drawer menu, a bottom tab bar and toolbar icons. The drawer's group and
 * child positions are decoded by the click listeners, so they depend on the order that
 * prepareListData builds. Presenter callbacks deliver profile data, Facebook login results, unread
 * notifications and logout, and update both the preferences and the header views. A location
 * dialog sends each keystroke to the Places autocomplete web service through PlacesTask, and a
 * Play services client supplies the device position; the chosen address and coordinates end up in
 * preferences.
 */
package com.talredex.ui.activities.homeDrawerSection;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomTextView;
import com.talredex.firebase.NotificationLisnear;
import com.talredex.restModels.responseModel.AddressModel;
import com.talredex.restModels.responseModel.CategoryModel;
import com.talredex.restModels.responseModel.DishByCategoryModel;
import com.talredex.restModels.responseModel.FBLoginModel;
import com.talredex.restModels.responseModel.LoginModel;
import com.talredex.restModels.responseModel.ProfileModel;
import com.talredex.restModels.responseModel.UnReadNotificationModel;
import com.talredex.restModels.responseModel.UserProfileModel;
import com.talredex.ui.Cheffragments.NotificationFragment;
import com.talredex.ui.Cheffragments.blogListSection.BlogFragment;
import com.talredex.ui.Cheffragments.contactUsSec.ContactUsFragment;
import com.talredex.ui.Cheffragments.dashboardSection.DashboardFragment;
import com.talredex.ui.Cheffragments.myProfileSection.MyProfileFragment;
import com.talredex.ui.Cheffragments.orderHistorySection.OrderHistoryFragment;
import com.talredex.ui.activities.LoginTypeActivity;
import com.talredex.ui.adapters.AutoCompleteAddresAdapter;
import com.talredex.ui.adapters.ExpandableListAdapter;
import com.talredex.ui.commonFragments.CommonWebViewFragment;
import com.talredex.ui.foodiefragments.feedbackSec.FeedbackFragment;
import com.talredex.ui.foodiefragments.foodieAddCartSec.NewAddCartFragment;
import com.talredex.ui.foodiefragments.foodieEditProfileSec.FoodieEditProfileFragment;
import com.talredex.ui.foodiefragments.foodieFavDishSec.FoodieFavDishFragment;
import com.talredex.ui.foodiefragments.foodieHomeSec.FoodieHomeFragment;
import com.talredex.ui.foodiefragments.foodieLoyalitySec.LoyaltyFragment;
import com.talredex.ui.foodiefragments.foodieProfileSection.FoodieProfileFragment;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.BadgeDrawable;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.RestClient;
import com.talredex.utilities.Util;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the toolbar, presenter-view, map, Play services connection, location and notification
 * interfaces. Fragments, the presenter and Google services therefore all call back into this
 * single activity and read or write its fields directly.
 */
public class HomeActivity extends BaseActivity implements IOperateOnToolbar, HomeProfileView, OnMapReadyCallback,
        GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks,
        NotificationLisnear, ChefBasicInfoListener, LocationListener {

    /**
     * Request code handed to startResolutionForResult when location settings need the user's
     * consent; the outcome comes back through onActivityResult, which here only forwards to super.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1323;
    private LocationRequest locationRequest;
    private GoogleMap mMap;
    private static final String BACK_STACK_HOME_ROOT_TAG = "DASH_fragment"; // BackStack Primary Fragment Tag
    private Dialog dialog;
    private Toolbar toolbar;
    public LinearLayout ll_headerTitle;
    public ImageView img_headerLogo, img_NavIcon, img_Brlogo, img_ThrdLst, img_Notification;
    /**
     * Static, so it can be reached without an activity reference; init decides what its click does
     * from userType (order history, cart, or login prompt).
     */
    public static ImageView img_History;
    public CustomTextView screentitle;
    private LinearLayout ll_bottomFoodie, ll_Promotion, ll_JoinUs;
    private CustomTextView txt_home, txt_profile, txt_location, txt_blog, txt_orderHistory;
    private CustomTextView txt_CatSel, txt_NotificationBadge;
    private LinearLayout ll_CatHomeFood, ll_CatSigDish, ll_CatCutVeg, ll_CatBakery, ll_CatTiffSer, ll_CatPartyOrder;
    /**
     * Static dropdown of category tiles. txt_CatSel toggles it, and every category click hides it
     * again through setCatDropDownVisibility.
     */
    public static HorizontalScrollView ll_Category;
    /**
     * Static id of the last tapped category, written together with the "category_id" preference in
     * onClick.
     */
    public static String CategoryId;
    public static String SigDish, HomeFood, CutVeg, Bakery, TiffSer, PartyOrder;
    private ScrollView logoutLay;
    public CustomTextView logoutTxt;


    // -----------initialize Navigation view var
    public CircleImageView img_Profile;
    public CustomTextView txt_userName, txt_email;
    // second Navigation Tree
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private ExpandableListView expListView;
    private ExpandableListAdapter listAdapter;
    private List<String> listDataHeader;
    private HashMap<String, List<String>> listDataChild;
    /**
     * -1 means no drawer group has been expanded yet. onGroupExpand compares against it to
     * collapse the previously open group.
     */
    private int lastExpandedPosition = -1;
    /**
     * Row of the most recently clicked drawer group or child. Both drawer listeners replace it,
     * and the group listener recolours it.
     */
    private View view_Group;
    public static CustomTextView txt_lastBadge;
    private PlacesTask placesTask;
    private CustomSharePrefManager customSharePrefManager;
    private String userName, avatar, userEmail, userPass;
    /**
     * One of "Restaurant", "User" or "Guest" from the "login_type" preference. The drawer
     * listeners, prepareListData and the cart icon call equalsIgnoreCase on it directly, so they
     * need a non-null value; only the visibility block in init checks for null.
     */
    private String userType;
    /**
     * 0 means no logged-in account: init only asks for profile and notifications when it is
     * non-zero, and logout writes 0 back before clearing preferences.
     */
    private int userId;
    private String title = "";
    /**
     * Cart count as text. It is seeded from the int preference in init and replaced by fragments
     * via changeLastImgRes. The cart click parses it back with Integer.parseInt, so it must hold
     * digits.
     */
    private String cartCount;
    /**
     * Facebook name, e-mail and id come from launch extras and feed getFBProfileData; returnType
     * comes from the "title" extra and picks the screen opened in sendUserProfileData.
     */
    private String fname, lname, fbEmail, proImage, fbId, returnType;
    /**
     * Replaced from the "guest_dish_list" preference when a User taps the cart icon, then handed
     * serialized to NewAddCartFragment.
     */
    List<DishByCategoryModel.ResponseBean.DataBean> guestDishList = new ArrayList<>();
    private int totDishInCart = 0;


    // get region location
    private static final LatLngBounds BOUNDS_MOUNTAIN_VIEW = new LatLngBounds(new LatLng(37.398160, -122.180831), new LatLng(37.430610, -121.972090));
    private List<AddressModel.PredictionsBean> autoAddressList;
    private AutoCompleteAddresAdapter autoCompleteAddresAdapter;
    AutoCompleteTextView mAutocompleteTextView;
    // suggestion API
    private static final int GOOGLE_API_CLIENT_ID = 0;
    private GoogleApiClient mGoogleApiClient;
    private List<Integer> imageList;
    /**
     * Set in onConnected from the last known position and appended to every Places query as
     * latlng. They stay 0.0 until a position has been read.
     */
    private double latitude, longitude;
    /**
     * Static text of the chosen address. It is set only by picking a prediction or by the
     * place-details callback, so typing alone leaves it empty and the dialog's submit button
     * refuses to close.
     */
    public static String Search;
    private boolean isBound;

    private HomeProfilePresenter presenter;

    /**
     * Mirrors whether ll_Category is visible. The txt_CatSel branch flips it, and
     * setCatDropDownVisibility resets it to false.
     */
    private Boolean CATEGORY_LIST_FLAG = false;

    //    respone data ref
    private ArrayList<LoginModel.ResponseBean.DataBean> loginDataList = new ArrayList<>();


    private List<ProfileModel.ResponseBean.DataBean> profileDataList = new ArrayList<>();
    private List<UserProfileModel.ResponseBean.DataBean> userProDataList = new ArrayList<>();
    private List<CategoryModel.ResponseBean.DataBean> categoryList = new ArrayList<>();
    //    unReadNotification data
    private List<UnReadNotificationModel.ResponseBean.DataBean> notificationList = new ArrayList<>();

    private boolean LocatioOnOff = true;

    /**
     * These static listener fields are pointed at this instance in onCreate. Code that holds only
     * the class can then trigger notification refresh, forced logout or header updates on the live
     * activity; a newer HomeActivity overwrites them.
     */
    public static NotificationLisnear notificationLisnear;

    public static NotificationLisnear notificationLisnear2;
    public static ChefBasicInfoListener chefBasicInfoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationLisnear = this;
        notificationLisnear2 = this;
        chefBasicInfoListener = this;
        // The Facebook SDK is initialised here because AccessToken and LoginManager are used
        // later, in disconnectFromFacebook and both logout paths.
        FacebookSdk.sdkInitialize(getApplicationContext());
    }


    @Override
    protected int getLayoutResourceView() {
        return R.layout.activity_home;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the action bar shows an empty options menu;
        // the toolbar uses its own image views instead.
        return true;
    }

    @Override
    protected void findView() {
        toolbar = findViewById(R.id.toolbar);
        screentitle = (CustomTextView) findViewById(R.id.txt_title);
        ll_headerTitle = (LinearLayout) findViewById(R.id.ll_headerTitle);
        img_headerLogo = (ImageView) findViewById(R.id.img_headerLogo);
        img_NavIcon = (ImageView) findViewById(R.id.img_NavIcon);
        img_Brlogo = (ImageView) findViewById(R.id.img_brLogo);
        img_ThrdLst = (ImageView) findViewById(R.id.img_Thirdlst);
        img_History = (ImageView) findViewById(R.id.img_history);
        img_Notification = (ImageView) findViewById(R.id.img_Notification);
        txt_CatSel = (CustomTextView) findViewById(R.id.txt_CatSel);
        txt_lastBadge = (CustomTextView) findViewById(R.id.txt_lastBadge);
        txt_NotificationBadge = (CustomTextView) findViewById(R.id.txt_NotificationBadge);


        ll_Category = (HorizontalScrollView) findViewById(R.id.ll_Category);
        ll_CatHomeFood = (LinearLayout) findViewById(R.id.ll_CatHomeFood);
        ll_CatSigDish = (LinearLayout) findViewById(R.id.ll_CatSigFood);
        ll_CatCutVeg = (LinearLayout) findViewById(R.id.ll_CatCutVeg);
        ll_CatBakery = (LinearLayout) findViewById(R.id.ll_CatBakery);
        ll_CatTiffSer = (LinearLayout) findViewById(R.id.ll_CatTiffSer);
        ll_CatPartyOrder = (LinearLayout) findViewById(R.id.ll_CatPartyOrder);

        ll_headerTitle.setVisibility(View.VISIBLE);
        img_headerLogo.setVisibility(View.GONE);


        // init Navigation view
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
//        second tree
        expListView = (ExpandableListView) findViewById(R.id.navigationmenu);
        // Initializing Navigation view Textview
        View headerView = navigationView.getHeaderView(0);
        img_Profile = (CircleImageView) headerView.findViewById(R.id.img_header_bg);
        txt_userName = (CustomTextView) headerView.findViewById(R.id.name);
        ll_bottomFoodie = (LinearLayout) findViewById(R.id.ll_bottomFoodie);

        // bottom navigation
        txt_home = (CustomTextView) findViewById(R.id.txt_home);
        txt_profile = (CustomTextView) findViewById(R.id.txt_profile);
        txt_location = (CustomTextView) findViewById(R.id.txt_location);
        txt_blog = (CustomTextView) findViewById(R.id.txt_blog);
        txt_orderHistory = (CustomTextView) findViewById(R.id.txt_OrderHistory);

    }


    @Override
    protected void init() {

        Intent intt = getIntent();
        // The "title" extra names the screen to reopen after login, for example "profile" or
        // "add_cart", and is consumed in sendUserProfileData.
        if (intt != null && intt.hasExtra("title")) {
            returnType = intt.getStringExtra("title");
        }
        if (intt != null && intt.hasExtra("first_name")) {
            fname = intt.getStringExtra("first_name");
            lname = intt.getStringExtra("last_name");
            fbEmail = intt.getStringExtra("email");
            fbId = intt.getStringExtra("fb_id");

        }

        // local preference for Home screen
        customSharePrefManager = new CustomSharePrefManager(this);
        userType = customSharePrefManager.getStringPref("login_type");


        if (userType != null) {
            Util.showLog("user type is", userType);
            // Restaurant accounts get no bottom tab bar and no category selector; every other role
            // gets both, and a Guest also loses the notification bell.
            if (userType.equalsIgnoreCase("Restaurant")) {
                // chef
                ll_bottomFoodie.setVisibility(View.GONE);
                txt_CatSel.setVisibility(View.GONE);

            } else {
                // user
                if (userType.equalsIgnoreCase("Guest")) {
                    img_Notification.setVisibility(View.GONE);
                }
                ll_bottomFoodie.setVisibility(View.VISIBLE);
                txt_CatSel.setVisibility(View.VISIBLE);
                // String.valueOf always yields text, so the badge depends only on the "0" test
                // below. For example, a stored count of 3 becomes "3" and the badge shows 3, while
                // 0 hides it.
                cartCount = String.valueOf(customSharePrefManager.getIntPref("total_dish_count_in_cart"));
                Log.e("cart count is: ", cartCount);
                if (cartCount != null && !cartCount.equalsIgnoreCase("0")) {
                    // set cart count
                    txt_lastBadge.setVisibility(View.VISIBLE);
                    txt_lastBadge.setText(cartCount);
                } else {
                    txt_lastBadge.setVisibility(View.GONE);
                }
            }

        }
        userId = customSharePrefManager.getIntPref("user_id");
        avatar = customSharePrefManager.getStringPref("picture");
        userName = customSharePrefManager.getStringPref("first_name");
        userEmail = customSharePrefManager.getStringPref("email");
        userPass = customSharePrefManager.getStringPref("password");

        presenter = new HomeProfilePresenterImpl(this);

        // Both server calls need a real account id, so a Guest or an account not yet logged in (id
        // 0) skips them.
        if (userId != 0) {
            Util.showLog("user id and email ", String.valueOf(userId) + " " + userEmail);
            getProfileDataFromServer();

            // get unread notification
            getUnreadNotificationCount(String.valueOf(userId));
        }

        if (userName != null) {
            Util.showLog("user name ", userName);
            txt_userName.setText(userName);

        }

//        set repose data
        loginDataList.clear();
        if (getIntent() != null) {
            // getSerializableExtra returns null when the "profile_list" extra is absent, so after
            // this line the list can be null even though it was cleared just above.
            loginDataList = (ArrayList<LoginModel.ResponseBean.DataBean>) getIntent().getSerializableExtra("profile_list");
        }


        setSupportActionBar(toolbar);

        // Configure the action bar for the custom toolbar
        final ActionBar ab = getSupportActionBar();
        // The custom toolbar carries its own title view (screentitle) and navigation icon
        // (img_NavIcon), so the action bar's built-in title, logo and home button are all switched
        // off.
        ab.setDefaultDisplayHomeAsUpEnabled(false);
        ab.setDisplayHomeAsUpEnabled(false);
        ab.setDisplayShowCustomEnabled(true);
        ab.setDisplayShowHomeEnabled(false);
        ab.setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);

        toolbar.setTitle("");
        screentitle.setText(getResources().getString(R.string.nav_dash));

        img_NavIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon toggles the start drawer: it closes the drawer when any part
                // of it is visible and opens it otherwise.
                if (drawer.isDrawerVisible(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }

            }
        });


        // A null tint list makes menu icons draw in their own colours instead of the
        // NavigationView's tint.
        navigationView.setItemIconTintList(null);

        // Setup drawer view
        if (navigationView != null) {
            setupDrawerContent(navigationView);
        }


//        second Navigation drawer tree view
        expListView.setGroupIndicator(null);
        expListView.setChildDivider(getResources().getDrawable(R.color.gray));
        expListView.setDivider(getResources().getDrawable(R.color.white));
        // preparing list data
        prepareListData();
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild, userType);
        // setting list adapter
        expListView.setAdapter(listAdapter);

        // show the dashboard as the first screen
        DashboardFragment fragment = new DashboardFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.replace(R.id.frame, fragment);
        transaction.commit();

        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                Fragment fragment = null;
                dismissLoadingDialog();

                // set selected group
                v.setSelected(true);
                View view_LastGroup = view_Group;
                view_Group = v;

                if (userType.equalsIgnoreCase("Restaurant")) {
                    // chef
                    // Dashboard Section is available for chef
                    {
                        // Account Section
                        if (groupPosition == 1) {
                            if (childPosition == 0) {
                                // my profile
                                fragment = new MyProfileFragment();
                            } else if (childPosition == 1) {
                                // order history
                                fragment = new OrderHistoryFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("user_type", userType);
                                fragment.setArguments(bundle);
                            }
                        }
                        // Company Policy
                        else if (groupPosition == 2) {
                            if (childPosition == 0) {
                                // term and condtion
                                fragment = new CommonWebViewFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("title", getResources().getString(R.string.term_condition));
                                // Every policy and about entry opens the same
                                // CommonWebViewFragment, distinguished only by its title and the
                                // "webview_link" key string it receives.
                                bundle.putString("webview_link", "termandconditionsforapp");
                                fragment.setArguments(bundle);
                            } else if (childPosition == 1) {
                                // privacy policy
                                fragment = new CommonWebViewFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("title", getResources().getString(R.string.privacy_policy));
                                bundle.putString("webview_link", "privacypolicyforapp");
                                fragment.setArguments(bundle);
                            }
                        }
                        // About Us
                        else if (groupPosition == 3) {

                            if (childPosition == 0) {
                                // company

                                fragment = new CommonWebViewFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("title", getResources().getString(R.string.company_info));
                                bundle.putString("webview_link", "companyinformationforapp");
                                fragment.setArguments(bundle);
                            } else if (childPosition == 1) {
                                // fAQ

                                fragment = new CommonWebViewFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("title", getResources().getString(R.string.faq));
                                bundle.putString("webview_link", "faqforapp");
                                fragment.setArguments(bundle);
                            } else if (childPosition == 2) {
                                // how it works

                                fragment = new CommonWebViewFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("title", getResources().getString(R.string.how_it_work));
                                bundle.putString("webview_link", "howitworksforapp");
                                fragment.setArguments(bundle);
                            }
                        }
                        // Write Us
                        else if (groupPosition == 4) {
                            if (childPosition == 0) {
                                // contact us
                                fragment = new ContactUsFragment();
                            }
                        }
                    }
                }

// ------------------------New API section for Foodie xml group and childs--------------
                if (userType.equalsIgnoreCase("User") || userType.equalsIgnoreCase("Guest")) {
// foodie group click listener
                    if (groupPosition == 0) {
                        if (childPosition == 0) {
                            fragment = new FoodieEditProfileFragment();
                        } else if (childPosition == 1) {
                            fragment = new OrderHistoryFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("user_type", userType);
                            fragment.setArguments(bundle);
                        } else if (childPosition == 2) {
                            fragment = new LoyaltyFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("user_type", userType);
                            fragment.setArguments(bundle);
                        }
                    }
                    // Company Policy
                    else if (groupPosition == 2) {
                        if (childPosition == 0) {
                            // term and condtion
                            fragment = new CommonWebViewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", getResources().getString(R.string.term_condition));
                            bundle.putString("webview_link", "termandconditionsforapp");
                            fragment.setArguments(bundle);
                        } else if (childPosition == 1) {
                            // privacy policy
                            fragment = new CommonWebViewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", getResources().getString(R.string.privacy_policy));
                            bundle.putString("webview_link", "privacypolicyforapp");
                            fragment.setArguments(bundle);
                        }
                    }
                    // About Us
                    else if (groupPosition == 3) {

                        if (childPosition == 0) {
                            // company

                            fragment = new CommonWebViewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", getResources().getString(R.string.company_info));
                            bundle.putString("webview_link", "companyinformationforapp");
                            fragment.setArguments(bundle);
                        } else if (childPosition == 1) {
                            // fAQ

                            fragment = new CommonWebViewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", getResources().getString(R.string.faq));
                            bundle.putString("webview_link", "faqforapp");
                            fragment.setArguments(bundle);
                        } else if (childPosition == 2) {
                            // how it works
                            fragment = new CommonWebViewFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", getResources().getString(R.string.how_it_work));
                            bundle.putString("webview_link", "howitworksforapp");
                            fragment.setArguments(bundle);
                        }
                    }
                    // WRITE US
                    else if (groupPosition == 4) {
                        if (childPosition == 0) {
                            // feedback
                            fragment = new FeedbackFragment();
                        } else if (childPosition == 1) {
                            // contact us
                            fragment = new ContactUsFragment();
                        }
                    }
                }
// -----------------------End Section-----------------------


                if (fragment != null) {
                    clearStack(1);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack(transaction.getClass().getSimpleName());
                    transaction.replace(R.id.frame, fragment);
                    transaction.commit();
                }

                // The group is collapsed after a child is chosen, so the menu reopens folded; the
                // drawer then closes whether or not a fragment was found.
                if (expListView.isGroupExpanded(groupPosition)) {
                    expListView.collapseGroup(groupPosition);
                }
                drawer.closeDrawers();

                return false;
            }
        });

        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                BaseFragment fragment = null;
                dismissLoadingDialog();
                // First Tree
                listAdapter.setSelectedGroupPosition(groupPosition);
                // set selected group
                v.setSelected(true);
                View view_LastGroup = view_Group;
                view_Group = v;

// chef tree
                if (userType.equalsIgnoreCase("Restaurant")) {
                    //0 dashboard, 1 account info, 2 company policy, 3 about us, 4 write us 5 logout
                    if (groupPosition == 0) {
                        drawer.closeDrawers();
                        fragment = new DashboardFragment();
                        view_Group.setBackgroundColor(Color.parseColor("#2c2c2d"));
                    } else if (groupPosition == 1) {
                        view_Group.setBackgroundColor(Color.parseColor("#2c2c2d"));
                    } else if (groupPosition == 2) {
                        view_Group.setBackgroundColor(Color.parseColor("#2c2c2d"));
                    } else if (groupPosition == 3) {
                        view_Group.setBackgroundColor(Color.parseColor("#2c2c2d"));
                    } else if (groupPosition == 4) {
                        view_Group.setBackgroundColor(Color.parseColor("#2c2c2d"));
                    } else if (groupPosition == 5) {
                        // Logout first asks for confirmation; the drawer closes at once whatever
                        // the answer.
                        callLogoutApi();
                        drawer.closeDrawers();
                    }

                }
// foodie tree
                else if (userType.equalsIgnoreCase("User")) {
                    //0 account info, 1 blogs, 2 company policy, 3 about us, 4 write us 5 logout
                    if (groupPosition == 0) {
                        // nothing
                        view_Group.setBackgroundColor(Color.parseColor("#2c2c2d"));
                    } else if (groupPosition == 1) {
                        fragment = new BlogFragment();
                        view_Group.setBackgroundColor(Color.parseColor("#2c2c2d"));
                        drawer.closeDrawers();
                    } else if (groupPosition == 2) {
                        view_Group.setBackgroundColor(Color.parseColor("#2c2c2d"));
                    } else if (groupPosition == 3) {
                        view_Group.setBackgroundColor(Color.parseColor("#2c2c2d"));
                    } else if (groupPosition == 4) {
                        view_Group.setBackgroundColor(Color.parseColor("#2c2c2d"));
                    } else if (groupPosition == 5) {
                        callLogoutApi();
                        drawer.closeDrawers();
                    }

                }
// guest tree
                else if (userType.equalsIgnoreCase("Guest")) {
                    //0 account info, 1 blogs, 2 company policy, 3 about us, 4 write us
                    if (groupPosition == 0) {
                        // A Guest has no account children, so tapping the account group sends them
                        // to the login prompt tagged "profile" instead.
                        loginDialog("profile");
                        view_Group.setBackgroundColor(Color.parseColor("#2c2c2d"));
                    } else if (groupPosition == 1) {
                        fragment = new BlogFragment();
                        view_Group.setBackgroundColor(Color.parseColor("#2c2c2d"));
                        drawer.closeDrawers();
                    } else if (groupPosition == 2) {
                        view_Group.setBackgroundColor(Color.parseColor("#2c2c2d"));
                    } else if (groupPosition == 3) {
                        view_Group.setBackgroundColor(Color.parseColor("#2c2c2d"));
                    } else if (groupPosition == 4) {
                        view_Group.setBackgroundColor(Color.parseColor("#2c2c2d"));
                    }
                }

                // Same trimming as the child listener: the stack keeps only the dashboard root
                // beneath the new screen.
                if (fragment != null) {
                    clearStack(1);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.addToBackStack(transaction.getClass().getSimpleName());
                    transaction.replace(R.id.frame, fragment);
                    transaction.commit();
                }
                return false;
            }
        });


        // keep only one group expanded at a time
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Only one group stays open. For example, if group 1 is open and group 3 expands,
                // group 1 is collapsed and 3 becomes the remembered position.
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    expListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });


        if (avatar != null) {

            // Picasso shows profile_dummy while loading and on failure, and fit() scales the image
            // to the circle view's size.
            Picasso.with(this)
                    .load(avatar)
                    .error(R.mipmap.profile_dummy)
                    .placeholder(R.mipmap.profile_dummy)
                    .fit()
                    .into(img_Profile);
        }


        img_Notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = null;

                // Passes the list and total from the last sendUnReadNotificationRes. It uses add
                // rather than replace, so the current screen stays underneath and back removes the
                // notification screen.
                fragment = new NotificationFragment().newInstance(notificationList, totNotification);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(fragment.getClass().getSimpleName());
                transaction.add(R.id.frame, fragment);
                transaction.commit();
            }
        });

        img_History.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A Restaurant tap opens order history; any role other than Restaurant or User
                // gets the login prompt tagged "add_cart".
                if (userType.equalsIgnoreCase("Restaurant")) {
                    Fragment fragment1 = new OrderHistoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("user_type", userType);
                    fragment1.setArguments(bundle);
                    setFragments(R.id.frame, fragment1, true);
                } else if (userType.equalsIgnoreCase("User")) {
                    if (cartCount == null) {
                        cartCount = "0";
                    }
                    // Persists the count that fragments last reported through changeLastImgRes; a
                    // missing count is stored as 0.
                    customSharePrefManager.setIntPref("total_dish_count_in_cart", Integer.parseInt(cartCount));

                    if (customSharePrefManager.getGuestDishList("guest_dish_list") != null) {
                        guestDishList.clear();
                        guestDishList = customSharePrefManager.getGuestDishList("guest_dish_list");
                    }
                    // For a User, this first tap swaps in a cart-opening listener and fires it at
                    // once with performClick. From then on, taps open the cart directly without
                    // repeating the role check or reloading the guest dish list.
                    img_History.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
//                        for foodie
                            Fragment fragment1 = new NewAddCartFragment();
                            Bundle bundle = new Bundle();
                            if (guestDishList != null) {
                                bundle.putSerializable("guest_dish_list", (Serializable) guestDishList);
                            }
                            // The cart fragment gets the count as text under "cart_data" and, when
                            // present, the preloaded dish list under "guest_dish_list".
                            bundle.putString("cart_data", cartCount);
                            fragment1.setArguments(bundle);
                            setFragments(R.id.frame, fragment1, true);
                        }
                    });
                    img_History.performClick();
                } else {
                    loginDialog("add_cart");
                }
            }
        });


        // All bottom tabs, the category selector and the category tiles share the onClick switch
        // below.
        txt_CatSel.setOnClickListener(this);
        //set click on bottom view
        txt_home.setOnClickListener(this);
        txt_profile.setOnClickListener(this);
        txt_location.setOnClickListener(this);
        txt_blog.setOnClickListener(this);
        txt_orderHistory.setOnClickListener(this);

//        category click
        ll_CatHomeFood.setOnClickListener(this);
        ll_CatSigDish.setOnClickListener(this);
        ll_CatCutVeg.setOnClickListener(this);
        ll_CatBakery.setOnClickListener(this);
        ll_CatTiffSer.setOnClickListener(this);
        ll_CatPartyOrder.setOnClickListener(this);
    }

    /**
     * Pops every entry from index limit upward. For example, entries [Dashboard, A, B] with limit
     * 1 lose A and B; with a count of 1 or less nothing changes.
     */
    public void clearStack(int limit) {
        if (getSupportFragmentManager().getBackStackEntryCount() > limit) {
            getSupportFragmentManager().popBackStack(getSupportFragmentManager().getBackStackEntryAt(limit).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Sends the Facebook extras from the launch intent to the presenter; the resulting account
     * arrives through sendFBLoginDataToHome.
     */
    private void getFBProfileData() {
        if (Util.isInterentAvaliable(this, true)) {
            presenter.fbLoginFoodieUser(fname, lname, fbId, fbEmail);
        }

    }

    /**
     * The result comes back through sendUnReadNotificationRes, which updates the bell badge;
     * nothing is sent offline or without an id.
     */
    public void getUnreadNotificationCount(String userId) {
        if (Util.isInterentAvaliable(this, true)) {
            if (userId != null) {
                presenter.getUnReadNotification(userId);
            }
        }
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            // category click
            case R.id.ll_CatHomeFood:
                setCatDropDownVisibility();
                CategoryId = "2";
                customSharePrefManager.setStringPref("category_id", "2");
                customSharePrefManager.setBooleanPref("promotion", false);
                setFragments(R.id.frame, new FoodieHomeFragment(), false);
                break;
            case R.id.ll_CatSigFood:
                setCatDropDownVisibility();
                CategoryId = "1";
                customSharePrefManager.setStringPref("category_id", "1");
                customSharePrefManager.setBooleanPref("promotion", false);
                setFragments(R.id.frame, new FoodieHomeFragment(), false);
                break;
            case R.id.ll_CatCutVeg:
                setCatDropDownVisibility();
                CategoryId = "5";
                customSharePrefManager.setStringPref("category_id", "5");
                customSharePrefManager.setBooleanPref("promotion", false);
                setFragments(R.id.frame, new FoodieHomeFragment(), false);
                break;
            case R.id.ll_CatBakery:
                setCatDropDownVisibility();
                CategoryId = "6";
                customSharePrefManager.setStringPref("category_id", "6");
                customSharePrefManager.setBooleanPref("promotion", false);
                setFragments(R.id.frame, new FoodieHomeFragment(), false);
                break;
            case R.id.ll_CatTiffSer:
                setCatDropDownVisibility();
                CategoryId = "4";
                customSharePrefManager.setStringPref("category_id", "4");
                customSharePrefManager.setBooleanPref("promotion", false);
                setFragments(R.id.frame, new FoodieHomeFragment(), false);
                break;
            case R.id.ll_CatPartyOrder:
                setCatDropDownVisibility();
                CategoryId = "3";
                customSharePrefManager.setStringPref("category_id", "3");
                customSharePrefManager.setBooleanPref("promotion", false);
                setFragments(R.id.frame, new FoodieHomeFragment(), false);
                break;
// bottom menu
            case R.id.txt_home:
                changeBackPressedColor("dashboard");
                setFragments(R.id.frame, new DashboardFragment(), false);
                break;
            case R.id.txt_OrderHistory:
                // Order history needs a real account, so only a User opens it; everyone else is
                // asked to log in, and "order_history" is carried to the login screen.
                changeBackPressedColor("order_history");
                if (userType.equalsIgnoreCase("User")) {
                    Fragment fragment1 = new OrderHistoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("user_type", userType);
                    fragment1.setArguments(bundle);
                    setFragments(R.id.frame, fragment1, true);
                } else {
                    loginDialog("order_history");
                }
                break;
            case R.id.txt_location:
                changeBackPressedColor("location");
                // The stack is trimmed to the root first. If the favourite-dish screen is then
                // showing, it is replaced by the dashboard before the address dialog opens.
                clearStack(1);
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame);
                if (fragment instanceof FoodieFavDishFragment) {
                    setFragments(R.id.frame, new DashboardFragment(), false);
                }
                showLocationDialog();
                break;

            case R.id.txt_profile:
                changeBackPressedColor("profile");
                if (userType.equalsIgnoreCase("User")) {
                    Fragment fragment1 = new FoodieProfileFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("user_type", userType);
                    fragment1.setArguments(bundle);
                    setFragments(R.id.frame, fragment1, false);
                } else {
                    loginDialog("profile");
                }
                break;
            case R.id.txt_blog:
                changeBackPressedColor("blog");
                setFragments(R.id.frame, new BlogFragment(), true);
                break;
            case R.id.txt_CatSel:
//                category refresh click
                if (customSharePrefManager.getStringPref("search") == null) {
                    Toast.makeText(HomeActivity.this, "Plaese, enter a location", Toast.LENGTH_SHORT).show();
                } else {
                    if (!CATEGORY_LIST_FLAG) {
                        ll_Category.setVisibility(View.VISIBLE);
                        CATEGORY_LIST_FLAG = true;
                    } else {
                        ll_Category.setVisibility(View.GONE);
                        CATEGORY_LIST_FLAG = false;
                    }
                }
                break;
        }
    }

    /**
     * Called before a category screen opens, so the dropdown and CATEGORY_LIST_FLAG never disagree
     * after a selection.
     */
    private void setCatDropDownVisibility() {
        if (CATEGORY_LIST_FLAG) {
            ll_Category.setVisibility(View.GONE);
            CATEGORY_LIST_FLAG = false;
        }
    }


    /**
     * Gives the selected bottom tab the light red background and every other tab the standard red.
     * An unknown type leaves all five colours unchanged.
     */
    private void changeBackPressedColor(String type) {
        if (type.equalsIgnoreCase("dashboard")) {
            txt_home.setBackgroundColor(getResources().getColor(R.color.col_light_red));
            txt_profile.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
            txt_location.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
            txt_blog.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
            txt_orderHistory.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
        } else if (type.equalsIgnoreCase("profile")) {
            txt_home.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
            txt_profile.setBackgroundColor(getResources().getColor(R.color.col_light_red));
            txt_location.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
            txt_blog.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
            txt_orderHistory.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
        } else if (type.equalsIgnoreCase("location")) {
            txt_home.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
            txt_profile.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
            txt_location.setBackgroundColor(getResources().getColor(R.color.col_light_red));
            txt_blog.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
            txt_orderHistory.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
        } else if (type.equalsIgnoreCase("blog")) {
            txt_home.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
            txt_profile.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
            txt_location.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
            txt_blog.setBackgroundColor(getResources().getColor(R.color.col_light_red));
            txt_orderHistory.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
        } else if (type.equalsIgnoreCase("order_history")) {
            txt_home.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
            txt_profile.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
            txt_location.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
            txt_blog.setBackgroundColor(getResources().getColor(R.color.col_txt_red));
            txt_orderHistory.setBackgroundColor(getResources().getColor(R.color.col_light_red));
        }
    }

    /**
     * The presenter receives the id as text plus the role. Replies come through sendPostToHome or
     * sendUserProfileData, and both store data under "profile_list".
     */
    private void getProfileDataFromServer() {
        if (Util.isInterentAvaliable(this, true)) {
            String UsId = String.valueOf(userId);

            presenter.callPostApi(UsId, userType);
        }
    }


    /**
     * Shows a yes/no dialog; "no" does nothing. After "yes", all preferences are cleared first and
     * the presenter logout runs only when online. A successful logout ends in
     * navigateToHomeAfterLogout.
     */
    private void callLogoutApi() {
        new AlertDialog.Builder(HomeActivity.this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage("Do you really want to quit?")
                .setIcon(R.mipmap.app_launcher_icon)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // the credentials stored now (a password change stores the new one), read before the clear
                        userEmail = customSharePrefManager.getStringPref("email");
                        userPass = customSharePrefManager.getStringPref("password");
                        // Because the values were read beforehand, the logout request still
                        // carries them after the clear. With no connection, the preferences are
                        // still cleared but no request is sent.
                        customSharePrefManager.clear();

                        // call logout api
                        if (Util.isInterentAvaliable(HomeActivity.this, true)) {
                            String UsId = String.valueOf(userId);

                            presenter.callLogoutApi(UsId, userEmail, userPass);
                        }
                    }
                }).setNegativeButton(android.R.string.no, null).show();

    }


    /**
     * On "yes", LoginTypeActivity starts with the "title" extra set to type and this activity
     * finishes; "no" keeps the current screen.
     */
    private void loginDialog(String type) {
        new AlertDialog.Builder(HomeActivity.this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage("Please, login first")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(HomeActivity.this, LoginTypeActivity.class);
                        intent.putExtra("title", type);
                        startActivity(intent);
                        finish();
                    }
                }).setNegativeButton(android.R.string.no, null).show();
    }


    // -------------Facebook logout api call---------------//
    public void disconnectFromFacebook() {
        // Without a current token there is nothing to revoke. Otherwise the DELETE on
        // /me/permissions/ runs asynchronously, and the local Facebook session is logged out only
        // in its completion callback.
        if (AccessToken.getCurrentAccessToken() == null) {
            return; // already logged out
        }

        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, new GraphRequest
                .Callback() {
            @Override
            public void onCompleted(GraphResponse graphResponse) {

                LoginManager.getInstance().logOut();
            }
        }).executeAsync();

    }


    /**
     * Builds the drawer headers in role-specific order: Restaurant gets Dashboard, Account,
     * Policy, About, Write Us and Log Off; User gets Account, Blogs, Policy, About, Write Us and
     * Log Off; Guest gets the same without Log Off. Children are keyed by header text, so two
     * headers with equal text would share one entry.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding child data
        if (userType.equalsIgnoreCase("Restaurant")) {
            //dashboard Section for chef
            listDataHeader.add(getResources().getString(R.string.nav_dash));
        }

        listDataHeader.add(getResources().getString(R.string.acc_info));
        if (!userType.equalsIgnoreCase("Restaurant")) {
            // only user and guest
            listDataHeader.add(getResources().getString(R.string.blogs));
        }
        listDataHeader.add(getResources().getString(R.string.company_policy));
        listDataHeader.add(getResources().getString(R.string.about_us));
        listDataHeader.add(getResources().getString(R.string.write_us));
        // logout Section
        if (userType.equalsIgnoreCase("Restaurant") || userType.equalsIgnoreCase("User")) {
            // restaurant and user
            listDataHeader.add(getResources().getString(R.string.log_off));
        }

        List<String> privacy = new ArrayList<String>();
        privacy.add(getResources().getString(R.string.term_condition));
        privacy.add(getResources().getString(R.string.privacy_policy));

        List<String> about = new ArrayList<String>();
        about.add(getResources().getString(R.string.company_info));
        about.add(getResources().getString(R.string.faq));
        about.add(getResources().getString(R.string.how_it_work));


        if (userType.equalsIgnoreCase("Restaurant")) {
            List<String> account = new ArrayList<String>();
            account.add(getResources().getString(R.string.my_profile));
            account.add(getResources().getString(R.string.order_history));

            List<String> support = new ArrayList<String>();
            support.add(getResources().getString(R.string.contact_us));

            List<String> dash = new ArrayList<String>();

            List<String> logout = new ArrayList<String>();

            // Positions 0 to 5 follow the Restaurant header order above. The dashboard and logout
            // groups get empty child lists, so tapping them acts in onGroupClick instead of
            // expanding.
            listDataChild.put(listDataHeader.get(0), dash); // Header, Child data
            listDataChild.put(listDataHeader.get(1), account);
            listDataChild.put(listDataHeader.get(2), privacy);
            listDataChild.put(listDataHeader.get(3), about);
            listDataChild.put(listDataHeader.get(4), support);
            listDataChild.put(listDataHeader.get(5), logout);
        }

//        foodie
        else {
            List<String> blogs = new ArrayList<String>();
            List<String> account = new ArrayList<String>();
            List<String> support = new ArrayList<String>();
            List<String> logout = new ArrayList<String>();

            // only logg in User
            if (userType.equalsIgnoreCase("User")) {
                account.add(getResources().getString(R.string.my_profile));
                account.add(getResources().getString(R.string.order_history));
                account.add(getResources().getString(R.string.loyality_points));
            }

            // guest and user
            support.add(getResources().getString(R.string.feedback));
            support.add(getResources().getString(R.string.contact_us));

            // Foodie positions: 0 account (three items for User, empty for Guest), 1 blogs (always
            // empty), 2 policy, 3 about, 4 support. Only a User has position 5, which is why the
            // logout entry is added conditionally.
            listDataChild.put(listDataHeader.get(0), account); // Header, Child data
            listDataChild.put(listDataHeader.get(1), blogs);
            listDataChild.put(listDataHeader.get(2), privacy);
            listDataChild.put(listDataHeader.get(3), about);
            listDataChild.put(listDataHeader.get(4), support);

            // only logged in user
            if (userType.equalsIgnoreCase("User")) {
                listDataChild.put(listDataHeader.get(5), logout);
            }
        }
    }

    /**
     * Setup drawer content
     */
    private void setupDrawerContent(NavigationView navigationView) {

        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        menuItem.setChecked(true);

                        drawer.closeDrawers();
                        return true;
                    }
                });
    }


    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // ask for any confirmation from a fragment
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame);
            if (fragment != null && fragment instanceof BaseFragment && ((BaseFragment) fragment).handleBackPress()) {
                return;
            }
            if (count > 1) {
                dismissLoadingDialog();
                // exit fragment
                super.onBackPressed();
                // A count of 2 before popping leaves only the dashboard root, so the drawer
                // highlight moves back to group 0.
                if (count == 2) {
                    // dashboard selected
                    listAdapter.setSelectedGroupPosition(0);
                }
            } else {
                // exit app
                exitApp();
            }

        }
    }

    private long exitTime = 0;

    private void exitApp() {
        // The dialog cannot be dismissed by tapping outside. "Yes" finishes the activity and
        // System.exit(0) ends the whole process.
        new AlertDialog.Builder(HomeActivity.this).setCancelable(false)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage("Do you really want to quit?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        System.exit(0);
                    }
                }).setNegativeButton(android.R.string.no, null).show();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setActionOnImage(Fragment fragment, Boolean isToolbar_show) {
    }

    @Override
    public void setIntentActionOnImage(Intent intent) {
    }

    /**
     * Unlike the drawer paths, this does not trim the stack, so back returns to whatever screen
     * pushed it.
     */
    public void setSubViewFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }

    @Override
    public void setToolbarBackground(Boolean isAccent) {

        // Do anything with color
        if (isAccent == true) {
            // A true value paints the toolbar with toolbar_col; false or any other value paints it
            // white.
            toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_col));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void setNavigationIcon(int iconResource) {
        img_NavIcon.setImageResource(iconResource);
    }

    @Override
    public void setToolbarTitle(String title) {
        screentitle.setText(title);
    }


    @Override
    public void showThrdLastImgResource(int imgResource) {
        img_ThrdLst.setVisibility(View.VISIBLE);
        img_ThrdLst.setImageResource(imgResource);
    }

    @Override
    public void hideThrdLastImgDrawable() {
        img_ThrdLst.setVisibility(View.GONE);
        // Hides the third toolbar icon and drops its drawable, so a later showThrdLastImgResource
        // must supply a new resource.
        img_ThrdLst.setImageDrawable(null);
    }

    @Override
    public void changeLastImgRes(int imgResource, String countItem) {
        img_History.setImageResource(imgResource);
        // The count given here is what the cart click later persists and passes to
        // NewAddCartFragment.
        cartCount = countItem;


    }

    @Override
    public void changeNotificationImgResource(int imgResource) {
        img_Notification.setImageResource(imgResource);
    }

    @Override
    public void setCategoryTitleVisibility(Boolean isVisible) {
        if (!isVisible) {
            txt_CatSel.setVisibility(View.GONE);
        } else {
            txt_CatSel.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    // Done presenter implementation
    @Override
    public void showProgress() {
        displayLoadingDialog(false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void navigateToHomeAfterLogout() {
        customSharePrefManager.setIntPref("user_id", 0);
        customSharePrefManager.clear();
        LoginManager.getInstance().logOut();
        startActivityAsNewTask(LoginTypeActivity.class);
        finish();
        System.exit(0);
    }

    @Override
    public void sendUnReadNotificationRes(int totalNotification,
                                          List<UnReadNotificationModel.ResponseBean.DataBean> dataBeanList) {

        notificationList.clear();
        if (notificationList == null) {
            notificationList = new ArrayList<>();
        }
        // The field now refers to the presenter's list itself, not to a copy; it is handed to
        // NotificationFragment on the next bell tap.
        notificationList = dataBeanList;
        totNotification = totalNotification;

        Util.showLog("total notification is", String.valueOf(totalNotification));
        // A total of 0 hides the badge; otherwise it shows the number. For example, 4 unread gives
        // a visible badge reading "4".
        if (totalNotification == 0) {
            txt_NotificationBadge.setVisibility(View.GONE);
        } else {
            txt_NotificationBadge.setVisibility(View.VISIBLE);
        }
        txt_NotificationBadge.setText(totalNotification + "");
    }

    /**
     * Declared after its first use, which Java allows for fields. It holds the total from the last
     * notification response and starts at 0.
     */
    private int totNotification = 0;

    // Success  send  user profile data
    @Override
    public void sendUserProfileData(UserProfileModel.ResponseBean.DataBean response) {
        Util.showLog("user profile data", String.valueOf(response.getId()));
        dismissLoadingDialog();
        userProDataList.clear();
        userProDataList.add(response);

        customSharePrefManager.setUserProfileList("profile_list", userProDataList);

        Fragment fragment = null;

        if (returnType != null) {
            if (returnType.equalsIgnoreCase("profile")) {
                fragment = new FoodieProfileFragment();
            } else if (returnType.equalsIgnoreCase("order_history")) {
                fragment = new OrderHistoryFragment();
            } else if (returnType.equalsIgnoreCase("home_food_list")) {
                // home_food_list
                fragment = new FoodieHomeFragment();
            } else if (returnType.equalsIgnoreCase("add_cart")) {
                dismissLoadingDialog();
                fragment = new NewAddCartFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", returnType);
                fragment.setArguments(bundle);
            }
        } else {
            fragment = new DashboardFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }

    @Override
    public void sendPostToHome(ProfileModel.ResponseBean.DataBean response) {
        dismissLoadingDialog();
        profileDataList.clear();
        profileDataList.add(response);
        // pass loginList data through sharedPref
        customSharePrefManager.setProfileListValue("profile_list", profileDataList);

    }

    @Override
    public void sendFBLoginDataToHome(FBLoginModel.ResponseBean.DataBean.LoginDetailBean bean) {
        customSharePrefManager.setIntPref("user_id", bean.getUser_id());
        customSharePrefManager.setStringPref("email", bean.getEmail());
        Object outPass = bean.getPassword();
        String Password_Final = null;
        if (outPass == null) {
            Password_Final = "null";
        } else {

            Class<?> obKlass = outPass.getClass();

            if (obKlass.isArray()) {
                Password_Final = Arrays.toString((Object[]) outPass);
            } else {
                Password_Final = outPass.toString();
            }
        }
        customSharePrefManager.setStringPref("password", Password_Final);

        userId = bean.getUser_id();
        userEmail = bean.getEmail();
        userPass = Password_Final;
        // The header name is rebuilt from the Facebook first and last names that init read from
        // the intent.
        userName = fname + " " + lname;

        // Now get user profile data
        getProfileDataFromServer();
        getUnreadNotificationCount(String.valueOf(userId));
    }

    @Override
    public void toastShow(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * region for location dialog
     */

    private void showLocationDialog() {

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_location_lay);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent_rectangle));
        // Get region address api call

        mAutocompleteTextView = (AutoCompleteTextView) dialog.findViewById(R.id.actxt_location);
        mAutocompleteTextView.setThreshold(3);

        //Set list object if required
        if (autoAddressList == null) {
            autoAddressList = new ArrayList<>();
        }

        autoCompleteAddresAdapter = new AutoCompleteAddresAdapter(this, autoAddressList);
        mAutocompleteTextView.setAdapter(autoCompleteAddresAdapter);
        mAutocompleteTextView.setOnItemClickListener(mAutocompleteClickListener);

        mAutocompleteTextView.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence userInput, int start, int before, int count) {

                // Each change reconnects the Play services client and starts its own PlacesTask.
                // Tasks can finish in any order, and whichever finishes last sets the adapter.
                getLocation();
                // set user input to search element
                placesTask = new PlacesTask();
                placesTask.execute(userInput.toString());
            }

        });


        ImageView img_Cancel = (ImageView) dialog.findViewById(R.id.img_cancel);
        img_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        CustomButton btn_Submit = (CustomButton) dialog.findViewById(R.id.btn_Submit);
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search is only set by choosing a suggestion, so text typed without picking one
                // keeps the dialog open with a hint.
                if (TextUtils.isEmpty(Search)) {
                    Toast.makeText(HomeActivity.this, "Please, enter search location", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                }

            }
        });
        dialog.show();

    }

    private AdapterView.OnItemClickListener mAutocompleteClickListener
            = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            // The item comes from the adapter currently attached, which PlacesTask may have
            // replaced. Setting the field's text fires the watcher again and starts one more query
            // for the full description.
            AddressModel.PredictionsBean prediction = (AddressModel.PredictionsBean) autoCompleteAddresAdapter.getItem(i);
            Search = prediction.getDescription();
            mAutocompleteTextView.setText(Search);
            customSharePrefManager.setStringPref("search", Search);

        }
    };
    /**
     * Succeeds only when the place query status is successful; it then takes the first place and
     * stores its address, decoded from HTML, under "search", along with latitude and longitude as
     * text.
     */
    private ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            if (!places.getStatus().isSuccess()) {
                // Request did not complete successfully
                Log.e("query not completed:", places.getStatus().toString());
                return;
            }

            final Place place = places.get(0);

            // Format details of the place for display and show it in a TextView.
            CharSequence attributions = places.getAttributions();
            String formatted = String.valueOf(Html.fromHtml("" + place.getAddress()));
            Log.e("", "" + formatted);
            Search = String.valueOf(Html.fromHtml("" + place.getAddress()));
            customSharePrefManager.setStringPref("search", Search);


            LatLng latLng = place.getLatLng();
            Log.e("address to latlog", latLng.latitude + " " + latLng.longitude);
            String lat = String.valueOf(latLng.latitude);
            String lng = String.valueOf(latLng.longitude);

            customSharePrefManager.setStringPref("latitude", lat);
            customSharePrefManager.setStringPref("longitude", lng);


        }
    };

    /**
     * get auto suggestion from google map  API
     */

    public void getLocation() {
        // -----------------Start Suggestion region map ---------//

        connectGoogleApiClient();

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // get last known user location
        Location location = getLastLocation();
        if (location == null) {
            Log.d("TAG", "onConnected: null");
        } else {
            Log.d("TAG", "onConnected: " + location.toString());
            latitude = location.getLatitude();
            customSharePrefManager.setStringPref("latitude", String.valueOf(latitude));
            longitude = location.getLongitude();

            customSharePrefManager.setStringPref("longitude", String.valueOf(longitude));
        }


        if (location == null) {
            createLocationRequest();
        }

    }

    /**
     * Runs on every onResume, so each resume builds a new client and request. Updates are asked
     * for every 10 s, at most every 5 s, at balanced power accuracy.
     */
    public void initGoogleClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        locationRequest = new LocationRequest();
        locationRequest.setInterval(TimeUnit.SECONDS.toMillis(10)); //every 10s
        locationRequest.setFastestInterval(TimeUnit.SECONDS.toMillis(5)); // the fastest rate is 5s
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    public void disconnectGoogleApiClient() {
        if (mGoogleApiClient == null) {
            Log.d("TAG", "disconnectGoogleApiClient: google api client is null");
            return;
        }
        mGoogleApiClient.disconnect();
    }

    public void connectGoogleApiClient() {
        if (mGoogleApiClient == null) {
            Log.i("TAG", "connectGoogleApiClient: google api client is null");
            return;
        }
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e("Google Places API", " connection suspended.");
    }

    /**
     * Called when the Google API Client failed to connect to Google Play Services
     *
     * @param connectionResult
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(this, "Google Places API connection failed with error code:" + connectionResult.getErrorCode(), Toast.LENGTH_LONG).show();

    }


    protected void createLocationRequest() {

        final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        mGoogleApiClient,
                        builder.build()
                );

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location requests here
                        startLocationUpdates(locationRequest);
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user a dialog
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult(),
                            status.startResolutionForResult(HomeActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                            e.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog.
                        break;
                }
            }
        });
    }

    private void startLocationUpdates(LocationRequest locationRequest) {
        // This activity is the listener, so fixes reach onLocationChanged. A missing location
        // permission raises SecurityException, which is only printed, leaving updates off.
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

    }

    public void stopLocationUpdates() {
        try {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        } catch (SecurityException e) {
            e.printStackTrace();
            Log.d("TAG", "stopLocationUpdates: Security exception when removing location updates");
        }
    }

    /**
     * Returns null when no position is cached or when the permission check throws, and onConnected
     * treats both cases alike.
     */
    private Location getLastLocation() {
        Location location = null;
        try {
            location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return location;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            Log.d("TAG", "onLocationChanged: " + location.toString());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        initGoogleClient();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The client is disconnected in both onPause and onStop, so it stays connected only while
        // the screen is in the foreground and a later keystroke reconnects it.
        mGoogleApiClient.disconnect();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGoogleApiClient.disconnect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disconnectGoogleApiClient already skips a null client; the second null-guarded
        // disconnect has the same effect.
        disconnectGoogleApiClient();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }

    }

    public static void setBadgeCount(Context context, String count) {
        BadgeDrawable badge;
        badge = new BadgeDrawable(context);
        badge.setCount(count);
    }

    @Override
    public void callNotificationApi() {
        Log.e("Notification listener: ", userId + "");
        getUnreadNotificationCount(String.valueOf(userId));
    }

    @Override
    public void callChefDeleteLogoutApi() {

        // update on ui thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customSharePrefManager.setIntPref("user_id", 0);
                customSharePrefManager.clear();
                LoginManager.getInstance().logOut();
                startActivityAsNewTask(LoginTypeActivity.class);
                finish();
                System.exit(0);
            }
        });
    }

    @Override
    public void setProfileImgAndName(String avatarNew, String userNew) {
        avatar = avatarNew;

        if (avatar != null) {

            Picasso.with(this)
                    .load(avatar)
                    .error(R.mipmap.profile_dummy)
                    .placeholder(R.mipmap.profile_dummy)
                    .fit()
                    .into(img_Profile);
        }

        userName = userNew;
        if (userName != null) {
            Util.showLog("user name ", userName);
            txt_userName.setText(userName);
        }
    }

    /**
     * A class, to download place predictions from the Places Autocomplete web service
     */
    public class PlacesTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... place) {
            // For storing data from web service
            String data = null;

            String input = "input=";

            // If encoding fails, the query is sent with an empty input, because input keeps its
            // default text.
            try {
                input = "input=" + URLEncoder.encode(place[0], "utf-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

            // it support only IN address
            String components = "components=country:IN";

            // Building the parameters to the web service
            String parameters = input + "&" + components + "&key=" + getResources().getString(R.string.google_api_key) + "&" + "latlng=" + latitude + "," + longitude;

            // Output format
            String output = "json";

            // Building the url to the web service
            String url = "https://maps.googleapis.com/maps/api/place/autocomplete/" + output + "?" + parameters;

            try {
                // Fetching the data from web service in background
                data = downloadUrl(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Null when the download throws, and onPostExecute then returns early without touching
            // the adapter.
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                return;
            }
            Log.e("Google Place Responszzz", result);

            // Starting Parsing the JSON string returned by Web Service
            AddressModel model = new Gson().fromJson(result, AddressModel.class);
            autoAddressList = model.getPredictions();

            // Only a non-empty prediction list replaces the adapter; an empty or missing list
            // keeps the previous suggestions on screen.
            if (autoAddressList != null && autoAddressList.size() > 0) {
                // Create a new adapter with the predictions and attach it to the search field
                autoCompleteAddresAdapter = new AutoCompleteAddresAdapter(HomeActivity.this, autoAddressList);
                mAutocompleteTextView.setAdapter(autoCompleteAddresAdapter);
                autoCompleteAddresAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * The URL is passed through RestClient.api before connecting. Malformed-URL and read errors
     * are caught and give null, while an IOException from closing the stream in finally still
     * reaches the caller.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = null;
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(RestClient.api(strUrl));

            // Creating an http connection to communicate with url
            urlConnection = (HttpURLConnection) url.openConnection();

            // Connecting to url
            urlConnection.connect();

            // Reading data from url
            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            StringBuilder sb = new StringBuilder();

            String line = "";
            // Lines are joined with no separator, which does not change the JSON that Gson parses.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
    }
}
