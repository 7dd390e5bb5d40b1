/*
 * Shows a list of dishes as swipeable cards in a ViewPager under a Google map that marks one chef
 * location, and keeps the toolbar cart badge and a running cart count in step with taps on the
 * cards. init reads the user id, login type, search terms and any guest cart from shared
 * preferences. It merges guest quantities into the dish list passed as an argument, then builds
 * the pager adapter, which also requests the map. Card callbacks either send cart and favorite
 * changes to FoodHomeFoodPresenter for a "User" login or edit the guest dish list kept in
 * preferences for any other login type. Presenter replies come back through the FoodHomeFoodView
 * methods, which reset the count or rebuild the cards, and the static count is written into
 * HomeActivity's static badge view.
 */
package com.talredex.ui.foodiefragments.foodieHomeSec;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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
import com.talredex.ui.activities.LoginTypeActivity;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.adapters.HomeListAdapter;
import com.talredex.ui.adapters.MapListPagerAdapter;
import com.talredex.ui.foodiefragments.foodieAddCartSec.NewAddCartFragment;
import com.talredex.ui.foodiefragments.foodieDishDetailSec.FoodieDishDetailFragment;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeMapListFragment extends BaseFragment implements HomeListAdapter.HomeListRecylerListener,
        FoodHomeFoodView, OnMapReadyCallback, MapListPagerAdapter.MapListRecylerListener {
    /**
     * Created in init; the store for the user id, login type, search filters, guest cart and the
     * saved cart total read and written throughout.
     */
    private CustomSharePrefManager customSharePrefManager;
    /**
     * dishId first holds the first card's dish, then the dish last tapped as favorite, which
     * navigateToHome matches against. chefLat and chefLng are text that onMapReady parses as
     * doubles.
     */
    private String userType, search, catId, dishId, chefLat, chefLng, cartCount;
    /**
     * Position passed by the last delete tap.
     */
    private int userId, deleteItemPos;
    private static final int PERMISSION_REQUEST_CODE_LOCATION = 1;
    private FoodHomeFoodPresenter presenter;
    private HomeListAdapter homeListAdapter;
    private MapListPagerAdapter mapListPagerAdapter;
    /**
     * dishList backs the pager; sendDishList replaces it, while the guest merge in init and
     * navigateToHome change its items in place. guestDishList is the guest cart as stored under
     * "guest_dish_list"; it may be null, and the add and edit paths create it when needed.
     */
    private List<DishByCategoryModel.ResponseBean.DataBean> dishList = new ArrayList<>(), guestDishList = new ArrayList<>();
    /**
     * Cleared before each "User" add, so every add request carries exactly one dish.
     */
    private List<CartDataModel> cartDataList = new ArrayList<>();
    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    private MarkerOptions markerOptions;
    private IOperateOnToolbar toolbarCallback;
    /**
     * Favorite state of the dish before the tap, read by navigateToHome to decide which way to
     * flip it.
     */
    private Boolean isDishFav;
    private ViewPager pager;

    private CustomTextView txt_listNotFound;
    /**
     * Stays null unless the stored cart total is nonzero; passed to the pager adapter as the total
     * text.
     */
    private String totDishCountInCart = null;
    /**
     * count drives the badge. Being static, it keeps its value across instances of this fragment,
     * and init only reassigns it when the arguments carry a dish_list. guestCount is the sum of
     * guest quantities computed in init.
     */
    public static int count, guestCount;
    private int delPosition;
    /**
     * Filled by the geocoder in onMapReady; address becomes the marker title and the label for map
     * taps.
     */
    private String address, city, state, country, postalCode;
    private Boolean favDish = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_home_map_list;
    }

    @Override
    protected void findView() {
        // The map is found through the child fragment manager because it sits inside this
        // fragment's own layout.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        pager = (ViewPager) findViewByIds(R.id.pager);
        txt_listNotFound = (CustomTextView) findViewByIds(R.id.txt_listNotFound);
        // The host activity must implement IOperateOnToolbar, or this cast throws
        // ClassCastException.
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected void init() {
        // Uses the toolbar callback that findView obtained from the host activity.
        toolbarCallback.hideThrdLastImgDrawable();
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        userType = customSharePrefManager.getStringPref("login_type");
        search = customSharePrefManager.getStringPref("search");
        catId = customSharePrefManager.getStringPref("category_id");

        // May be null when no guest cart has been stored, which every guest path below checks for.
        guestDishList = customSharePrefManager.getGuestDishList("guest_dish_list");

        presenter = new FoodHomeFoodPresenterImpl(this);

        if (getArguments() != null) {
            if (getArguments().containsKey("dish_list")) {
                favDish = false;
                // A stored total of zero leaves totDishCountInCart null, which the count line
                // below turns into 0.
                if (customSharePrefManager.getIntPref("total_dish_count_in_cart") != 0) {
                    totDishCountInCart = String.valueOf(customSharePrefManager.getIntPref("total_dish_count_in_cart"));
                }
                // Unchecked cast: the argument must be a serialized List of DataBean.
                dishList = (List<DishByCategoryModel.ResponseBean.DataBean>) getArguments().getSerializable("dish_list");
                if (dishList != null) {
                    // Only "Guest" lists are merged; for other login types the dishes keep the
                    // quantities they arrived with.
                    if (userType.equalsIgnoreCase("Guest")) {
                        if (guestDishList != null) {
                            guestCount = 0;
                            // Each guest entry adds its quantity to guestCount and copies that
                            // quantity and its added flag onto every dish with the same id.
                            // Example: a guest cart of dish 7 ×2 and dish 9 ×1 gives guestCount 3,
                            // and the card for dish 7 shows 2.
                            for (int i = 0; i < guestDishList.size(); i++) {
                                Util.showLog("guest list size", guestDishList.size() + "");
                                DishByCategoryModel.ResponseBean.DataBean model = guestDishList.get(i);
                                int id = model.getDish_id();
                                int quantity = model.getAdd_quantity_in_cart();
                                guestCount = guestCount + quantity;
                                Util.showLog("dish id for guest", id + "" + "  " + guestCount);
                                for (int j = 0; j < dishList.size(); j++) {
                                    DishByCategoryModel.ResponseBean.DataBean model1 = dishList.get(j);
                                    int id1 = model1.getDish_id();
                                    if (id1 == id) {
                                        model1.setAdd_quantity_in_cart(model.getAdd_quantity_in_cart());
                                        model1.setIs_already_added_into_cart(model.isIs_already_added_into_cart());
                                    }
                                }
                            }
                        }
                    }
                    // Runs for every login type, with totDishCountInCart possibly still null.
                    setDishByCatRecAdapter(dishList, totDishCountInCart);
                }
                // The cart total is parsed only when it is a non-empty string of digits; null,
                // empty or a signed value like "-1" count as 0. For example, a stored total "4"
                // gives a badge of 4; guest choices are already counted in the stored total.
                count = (TextUtils.isEmpty(totDishCountInCart) || !TextUtils.isDigitsOnly(totDishCountInCart)) ? 0 : Integer.parseInt(totDishCountInCart);
                Util.showLog("count in dish list", String.valueOf(count));
                HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
                HomeActivity.txt_lastBadge.setText("" + count);
            }
        }

        // Also reached when there were no arguments, in which case count is whatever the static
        // field held from an earlier screen.
        if (count != 0) {
            Util.showLog("count in home screen", String.valueOf(count));
            HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
            HomeActivity.txt_lastBadge.setText("" + count);
        } else {
            HomeActivity.txt_lastBadge.setVisibility(View.GONE);
        }

        // Attaches to HomeActivity's static history image, replacing any listener set by an
        // earlier init.
        HomeActivity.img_History.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A "User" with a count of zero gets no response; any other login type gets the
                // login prompt.
                if (userType.equalsIgnoreCase("User")) {
                    if (count != 0) {
                        // The count is saved before opening the cart, so the cart screen can read
                        // the same total from preferences.
                        customSharePrefManager.setIntPref("total_dish_count_in_cart", count);
                        toolbarCallback.changeLastImgRes(R.mipmap.cart, String.valueOf(count));
                        Fragment newAddFragment = new NewAddCartFragment();

                        if (userType.equalsIgnoreCase("Guest")) {
                            if (guestDishList != null) {
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("guest_dish_list", (Serializable) guestDishList);
                                newAddFragment.setArguments(mBundle);
                            }
                        }
                        setFragments(R.id.frame, newAddFragment, true);
                    }
                } else {
                    // Yes opens LoginTypeActivity with title "add_cart" and finishes the host
                    // activity; No just closes the dialog.
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getResources().getString(R.string.app_name))
                            .setMessage("Please, login first")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(getActivity(), LoginTypeActivity.class);
                                    intent.putExtra("title", "add_cart");
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            })
                            .setNegativeButton(android.R.string.no, null).show();
                }
            }
        });
    }

    private void getFavDishList() {
        if (Util.isInterentAvaliable(getActivity(), false)) {
            String userId = String.valueOf(this.userId);
            presenter.getFavDishList(userId);
        }
    }

    /**
     * Only the first dish supplies the id and chef coordinates for the map. An empty list shows
     * the not-found text and leaves the pager's current adapter in place.
     */
    private void setDishByCatRecAdapter(List<DishByCategoryModel.ResponseBean.DataBean> dishList, String totDishCountInCart) {
        int size = dishList.size();
        if (size > 0) {
            DishByCategoryModel.ResponseBean.DataBean responseBean = dishList.get(0);
            dishId = String.valueOf(responseBean.getDish_id());
            chefLat = responseBean.getChef_lat();
            chefLng = responseBean.getChef_lon();

            if (mapFragment != null) {
                // getMapAsync ends in onMapReady, which reads the chefLat and chefLng set just
                // above.
                mapFragment.getMapAsync((OnMapReadyCallback) this);
            }
            // A fresh adapter each call, so every page is built again from the current list.
            mapListPagerAdapter = new MapListPagerAdapter(getActivity(), dishList, totDishCountInCart, this);
            pager.setAdapter(mapListPagerAdapter);

            for (int i = 0; i < dishList.size(); i++) {
                dishList.get(i).getAdd_quantity_in_cart();
            }
        } else {
            txt_listNotFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * count rises by one per tap whatever tempPos is, and the badge and saved total change before
     * any server reply; tempPos is used as the dish's quantity.
     */
    @Override
    public void onClickAtAddToCart(String dishId, int tempPos) {
        count++;
        Util.showLog("add cart quantity", count + "  " + tempPos);
        HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
        HomeActivity.txt_lastBadge.setText("" + count);
        customSharePrefManager.setIntPref("total_dish_count_in_cart", count);

        if (userType.equalsIgnoreCase("User")) {
            // Example: dish "12" with tempPos 3 becomes the request body
            // [{"dish_id":"12","quantity":"3"}].
            cartDataList.clear();
            CartDataModel cartDataModel = new CartDataModel();
            cartDataModel.setDishId(dishId);
            cartDataModel.setQuantity(String.valueOf(tempPos));
            cartDataList.add(cartDataModel);
            JSONArray jArray = new JSONArray();
            JSONObject jsonObj = null;
            for (int i = 0; i < cartDataList.size(); i++) {
                jsonObj = new JSONObject();
                try {
                    CartDataModel model = cartDataList.get(i);
                    jsonObj.put("dish_id", model.getDishId());
                    jsonObj.put("quantity", model.getQuantity());
                    jArray.put(i, jsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String reqArray = jArray.toString();
            if (userType.equalsIgnoreCase("User")) {
                if (Util.isInterentAvaliable(getActivity(), true)) {
                    // The server's reply arrives in sendAddToCartRes.
                    presenter.addToCartDish(String.valueOf(userId), "US", reqArray);
                }
            }
        } else {
            // dishId must be decimal integer text, or parseInt throws NumberFormatException.
            int id = Integer.parseInt(dishId);
            // A dish already in the guest cart has its quantity overwritten with tempPos rather
            // than added to; a new dish is appended flagged as added.
            if (guestDishList != null) {
                Boolean isExist = false;
                for (int i = 0; i < guestDishList.size(); i++) {
                    DishByCategoryModel.ResponseBean.DataBean model = guestDishList.get(i);
                    int existId = model.getDish_id();
                    if (id == existId) {
                        model.setAdd_quantity_in_cart(tempPos);
                        isExist = true;
                    }
                }
                if (!isExist) {
                    DishByCategoryModel.ResponseBean.DataBean model = new DishByCategoryModel.ResponseBean.DataBean();
                    model.setDish_id(id);
                    model.setAdd_quantity_in_cart(tempPos);
                    model.setIs_already_added_into_cart(true);
                    guestDishList.add(model);
                }
            } else {
                DishByCategoryModel.ResponseBean.DataBean model = new DishByCategoryModel.ResponseBean.DataBean();
                model.setDish_id(id);
                model.setAdd_quantity_in_cart(tempPos);
                model.setIs_already_added_into_cart(true);
                Util.showLog("dish id and quantity in add", id + " " + tempPos);
                guestDishList = new ArrayList<>();
                guestDishList.add(model);
            }
            // The whole guest list is written back to preferences after every change.
            customSharePrefManager.setGuestDishList("guest_dish_list", guestDishList);
        }
    }

    /**
     * For a "User" the server sets the quantity and editCartResponse resets count from its total.
     * Otherwise the guest entry is updated or added the same way as in onClickAtAddToCart, and
     * count then drops by one.
     */
    @Override
    public void onClickAtEditCart(String id, int quantity, int dishId) {
        Util.showLog("fst edit cart quantity", id + "  " + quantity);
        if (userType.equalsIgnoreCase("User")) {
            if (Util.isInterentAvaliable(getActivity(), true)) {
                presenter.editCartDish(String.valueOf(userId), id, String.valueOf(quantity));
            }
        } else {
            if (guestDishList != null) {
                Boolean isExist = false;
                for (int i = 0; i < guestDishList.size(); i++) {
                    DishByCategoryModel.ResponseBean.DataBean model = guestDishList.get(i);
                    int existId = model.getDish_id();
                    if (dishId == existId) {
                        model.setAdd_quantity_in_cart(quantity);
                        isExist = true;
                    }
                }
                if (!isExist) {
                    DishByCategoryModel.ResponseBean.DataBean model = new DishByCategoryModel.ResponseBean.DataBean();
                    model.setDish_id(dishId);
                    model.setAdd_quantity_in_cart(quantity);
                    model.setIs_already_added_into_cart(true);
                    guestDishList.add(model);
                }
            } else {
                DishByCategoryModel.ResponseBean.DataBean model = new DishByCategoryModel.ResponseBean.DataBean();
                model.setDish_id(dishId);
                model.setAdd_quantity_in_cart(quantity);
                model.setIs_already_added_into_cart(true);
                guestDishList = new ArrayList<>();
                guestDishList.add(model);
            }
            customSharePrefManager.setGuestDishList("guest_dish_list", guestDishList);
            // Drops by one per edit whatever the new quantity is; for example, count 5 with a dish
            // edited to 2 becomes 4.
            count--;
            Util.showLog("add cart quantity", count + "  " + quantity);
            HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
            HomeActivity.txt_lastBadge.setText("" + count);
            customSharePrefManager.setIntPref("total_dish_count_in_cart", count);
        }
    }

    /**
     * For a "User" the server deletes by cart id and sendDeleteCartRes resets count. Otherwise
     * entries matching dishId are removed from the guest cart; with no guest cart stored, nothing
     * changes.
     */
    @Override
    public void onClickAtDeleteCart(String id, int position, int dishId) {
        deleteItemPos = position;
        if (userType.equalsIgnoreCase("User")) {
            if (Util.isInterentAvaliable(getActivity(), true)) {
                presenter.deleteCartDish(String.valueOf(userId), id);
            }
        } else {
            if (guestDishList != null) {
                for (int i = 0; i < guestDishList.size(); i++) {
                    DishByCategoryModel.ResponseBean.DataBean model = guestDishList.get(i);
                    int existId = model.getDish_id();
                    if (dishId == existId) {
                        guestDishList.remove(i);
                    }
                }
                // Drops by one whatever quantity the removed dish had: count 5, removing a dish of
                // quantity 3, gives 4.
                count--;
                // At zero the badge is hidden, unlike the server-reply paths, which keep it
                // visible.
                if (count != 0) {
                    HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
                    HomeActivity.txt_lastBadge.setText("" + count);
                } else {
                    HomeActivity.txt_lastBadge.setVisibility(View.GONE);
                }
                customSharePrefManager.setGuestDishList("guest_dish_list", guestDishList);
                customSharePrefManager.setIntPref("total_dish_count_in_cart", count);
            }
        }
    }

    /**
     * The running count is passed as the cart total. Guests also receive it as guest_count, and the
     * full dish list.
     */
    @Override
    public void onClickAtDish(String dishId, int position) {
        Fragment newFragment = new FoodieDishDetailFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("total_dish_count_in_cart", String.valueOf(count));
        mBundle.putString("dish_id", dishId);

        if (userType.equalsIgnoreCase("Guest")) {
            mBundle.putString("guest_count", String.valueOf(count));
            mBundle.putSerializable("dish_list", (Serializable) dishList);
        }
        newFragment.setArguments(mBundle);
        setFragments(R.id.frame, newFragment, true);
    }

    /**
     * Records the dish and its state before the tap for navigateToHome; login types other than
     * "User" get the login prompt and nothing changes.
     */
    @Override
    public void onClickAtFav(String id, Boolean favDish) {
        isDishFav = favDish;
        dishId = id;
        if (userType.equalsIgnoreCase("User")) {
            if (Util.isInterentAvaliable(getActivity(), true)) {
                presenter.addFavUnFavDish(String.valueOf(userId), id);
            }
        } else {
            loginDialog("home_food_list");
        }
    }

    /**
     * Unlike the cart prompt in init, this leaves the host activity running; the title extra
     * carries the value the caller passes.
     */
    private void loginDialog(final String home) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage("Please, login first")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), LoginTypeActivity.class);
                        intent.putExtra("title", home);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Storing new coordinates and asking for the map again runs onMapReady, which adds a marker at
     * them.
     */
    @Override
    public void updateMarker(String lat, String lng) {
        this.chefLat = lat;
        this.chefLng = lng;

        Log.e("map lat lng: ", chefLat + " " + chefLng);
        if (mapFragment != null) {
            mapFragment.getMapAsync((OnMapReadyCallback) this);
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
    public void favOrUnFavDishRes() {
        // the server has the toggle: the tapped card's heart follows it
        navigateToHome();
    }

    /**
     * This compares against the field dishId, which onClickAtFav sets to the tapped dish. A true
     * isDishFav turns the favorite off, and false turns it on.
     */
    @Override
    public void navigateToHome() {
        // Every dish whose id equals the stored dishId has its favorite flag flipped, and the
        // cards are then rebuilt so the change shows.
        for (int i = 0; i < dishList.size(); i++) {
            DishByCategoryModel.ResponseBean.DataBean favModel = dishList.get(i);
            int favId = favModel.getDish_id();
            if (dishId.equals(String.valueOf(favId))) {
                if (isDishFav) {
                    favModel.setIs_my_favorite(false);
                } else {
                    favModel.setIs_my_favorite(true);
                }
            }
        }
        showCards(totDishCountInCart);
    }

    /**
     * Builds the cards anew from dishList, on the card shown now: a page once built is not
     * rebuilt by notifyDataSetChanged.
     */
    private void showCards(String totDishCountInCart) {
        // Example: on card 4, the cards are rebuilt and the pager jumps back to card 4 without
        // animation; ViewPager keeps the index within the new list's range.
        int shown = pager.getCurrentItem();
        setDishByCatRecAdapter(dishList, totDishCountInCart);
        pager.setCurrentItem(shown, false);
    }

    /**
     * The server's total replaces the local count; the badge stays visible even at zero, and the
     * saved preference is not updated here.
     */
    @Override
    public void editCartResponse(EditCartModel.ResponseBean.DataBean data) {
        int quantity = data.getCart_basic_detail().getTotal_dish_count_in_cart();
        Util.showLog("minus quantity is", String.valueOf(quantity));
        count = quantity;
        HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
        HomeActivity.txt_lastBadge.setText("" + count);
    }

    @Override
    public void sendDeleteCartRes(DeleteCartModel.ResponseBean.DataBean.CartBasicDetailBean basicDetail) {
        if (homeListAdapter != null) {
            homeListAdapter.notifyDataSetChanged();
        }
        // The server's remaining total replaces the local count, which the guest path otherwise
        // tracks locally.
        count = basicDetail.getTotal_dish_count_in_cart();
        Util.showLog("deleted cart and remain count", "" + count);
        HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
        HomeActivity.txt_lastBadge.setText("" + count);
    }

    /**
     * The local count is left as onClickAtAddToCart already raised it; the reload ends in
     * sendDishList, which rebuilds the cards.
     */
    @Override
    public void sendAddToCartRes(AddToCartModel.ResponseBean.DataBean data) {
        int totCount = data.getCart_basic_detail().getTotal_dish_count_in_cart();
        String.valueOf(totCount);
        // As the list does, the dishes are loaded again with the stored search and filter, so the
        // card just added carries its cart id.
        if (Util.isInterentAvaliable(getActivity(), true))
            presenter.getDishByCategory(search, catId, String.valueOf(userId), customSharePrefManager.getStringPref("sort_type"),
                    customSharePrefManager.getStringPref("service_range"), customSharePrefManager.getStringPref("gluten_status"),
                    customSharePrefManager.getStringPref("course"), customSharePrefManager.getStringPref("dish_name"),
                    customSharePrefManager.getBooleanPref("promotion"), customSharePrefManager.getStringPref("latitude"),
                    customSharePrefManager.getStringPref("longitude"));
    }

    @Override
    public void toastShow(String msg2) {
        Toast.makeText(getActivity(), msg2, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the whole list and the total text, keeping the pager on the card shown.
     */
    @Override
    public void sendDishList(List<DishByCategoryModel.ResponseBean.DataBean> dataList, String totDishCount) {
        dishList = dataList;
        showCards(totDishCount);
    }

    @Override
    public void sendPromotionDishList(List<PromotionModel.ResponseBean.DataBean> dataList) {

    }

    @Override
    public void sendFavDishList(List<FoodieFavDishModel.ResponseBean.DataBean> dataList) {

    }

    @Override
    public void onClickAtRemove(String id, int position) {

    }

    @Override
    public void responseFailError(String msg) {

    }

    @Override
    public void showSubscribeDialog(String msg) {

    }

    /**
     * Called each time getMapAsync is requested, from setDishByCatRecAdapter or updateMarker.
     */
    @Override
    public void onMapReady(GoogleMap arg0) {
        googleMap = arg0;

        // Without both coordinates the map is left without a marker and its camera unchanged.
        if (this.chefLat != null && this.chefLng != null) {

            Log.e("lat long map list:", this.chefLat + " " + this.chefLng);

            // Non-numeric coordinate text throws NumberFormatException here, outside the try
            // below.
            final Double c_Lat = Double.valueOf(this.chefLat);
            final Double c_Lng = Double.valueOf(this.chefLng);
            Geocoder geocoder = null;
            List<Address> addresses = null;
            geocoder = new Geocoder(getActivity(), Locale.getDefault());
            try {
                // Asks for at most one address; an empty result makes get(0) throw, which the
                // catch absorbs, so address and the other fields keep their earlier values, null
                // on the first call.
                addresses = geocoder.getFromLocation(c_Lat, c_Lng, 1);
                address = addresses.get(0).getAddressLine(0);
                city = addresses.get(0).getLocality();
                state = addresses.get(0).getAdminArea();
                country = addresses.get(0).getCountryName();
                postalCode = addresses.get(0).getPostalCode();
            } catch (Exception e) {
                e.printStackTrace(); // getFromLocation() may sometimes fail
            }

            final LatLng c_latLng = new LatLng(c_Lat, c_Lng);
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            MarkerOptions markerOptions = new MarkerOptions();
            // A local MarkerOptions shadows the field of the same name; the title may be null when
            // geocoding failed.
            markerOptions.position(c_latLng).title(address).icon(BitmapDescriptorFactory.fromResource(R.mipmap.home_logo_y));
            this.googleMap.addMarker(markerOptions);

            this.googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // The tapped marker's own position and title: at lat 12.5, lng 77.25 with title
                    // "Main St", this builds geo:12.5,77.25?q=12.5%2C77.25(Main%20St)&z=16;
                    // Uri.encode escapes the comma and the space but leaves the parentheses.
                    LatLng at = marker.getPosition();
                    String uri = "geo:" + String.valueOf(at.latitude) + "," + String.valueOf(at.longitude);
                    String geoUri = uri + "?q=" + Uri.encode(String.valueOf(at.latitude) + "," + String.valueOf(at.longitude) +
                            "(" + marker.getTitle() + ")") + "&z=16";
                    Uri gmmIntentUri = Uri.parse(geoUri);
                    Log.e("url map: ", gmmIntentUri + "   " + geoUri);
                    Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    startActivity(intent);
                    // Returning false keeps the map's default marker handling, showing the info
                    // window and centering, after the viewer is launched.
                    return false;
                }
            });
            // A tap anywhere on the map opens this call's chef position, labelled with the address
            // field as it stands at tap time rather than with the marker title.
            this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    String uri = "geo:" + String.valueOf(c_Lat) + "," + String.valueOf(c_Lng);
                    String geoUri = uri + "?q=" + Uri.encode(String.valueOf(c_Lat) + "," + String.valueOf(c_Lng) +
                            "(" + address + ")") + "&z=16";
                    Uri gmmIntentUri = Uri.parse(geoUri);
                    Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    startActivity(intent);
                }
            });

            // The bounds hold a single point, so they collapse to the chef position.
            builder.include(markerOptions.getPosition());
            LatLngBounds bounds = builder.build();

            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            // The bounds are fitted to the full screen size with no padding.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, 0);
            this.googleMap.animateCamera(cu);
            // This immediate move centers the chef position at street-level zoom 15.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(c_latLng, 15f));
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the view goes away.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
