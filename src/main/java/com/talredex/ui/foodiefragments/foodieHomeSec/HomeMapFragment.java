/*
 * Shows the first dish passed in the arguments over a map centred on its chef's location, and lets
 * the user change that dish's quantity in the cart. Two counters drive the screen: count is the
 * cart total shown on HomeActivity's badge, and countValue is this dish's quantity. For guests the
 * cart is a list saved through CustomSharePrefManager, and both counters change at once. For
 * logged-in users the presenter sends add, edit or delete requests, and the counters change only
 * in the matching success callback. The marker is placed in onMapReady, which getMapAsync starts
 * after init has read the chef coordinates, and the toolbar history icon opens NewAddCartFragment
 * while the cart is not empty.
 */
package com.talredex.ui.foodiefragments.foodieHomeSec;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.AddToCartModel;
import com.talredex.restModels.responseModel.CartDataModel;
import com.talredex.restModels.responseModel.DeleteCartModel;
import com.talredex.restModels.responseModel.DishByCategoryModel;
import com.talredex.restModels.responseModel.EditCartModel;
import com.talredex.restModels.responseModel.FoodieFavDishModel;
import com.talredex.restModels.responseModel.PromotionModel;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.foodiefragments.foodieAddCartSec.NewAddCartFragment;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the map's ready callback and as the view the presenter reports results to, so every
 * network outcome comes back through the overridden FoodHomeFoodView methods below.
 */
public class HomeMapFragment extends BaseFragment implements OnMapReadyCallback, FoodHomeFoodView {

    private LinearLayout ll_DishLay, ll_CartQuantity;
    private CustomTextView txt_dishName, txt_dishDes, txt_price, txt_DeliveryPrice, txt_ChefName, txt_minus, txt_quantity, txt_add;
    private CustomButton btn_AddCart;
    private RatingBar rbar_user;
    private ImageView img_dish, img_fav, img_DishCat;
    private CircleImageView img_chef;
    /**
     * Dishes handed in through the "dish_list" argument; only the element at index 0 is shown.
     */
    private List<DishByCategoryModel.ResponseBean.DataBean> dishList = new ArrayList<>();
    /**
     * The guest cart, matched against this dish by dish id and written back to preferences after
     * every guest change.
     */
    private List<DishByCategoryModel.ResponseBean.DataBean> guestDishList = new ArrayList<>();
    private GoogleMap googleMap;
    private MapView mapView;
    private SupportMapFragment mapFragment;
    /**
     * The coordinates stay strings until onMapReady parses them; of the geocoded fields only
     * address is used, as the marker title.
     */
    private String chefLat, chefLng, address, city, state, country, postalCode;
    /**
     * cartId identifies this dish's cart row for edit and delete requests; it comes from the
     * arguments or, after an add, from sendDishList.
     */
    private int dishId, cartId, userId;
    /**
     * Holds the cart total as text from the arguments and starts as "0".
     */
    private String foodType, userType, totDishCountInCart = "0";
    private Boolean isFav, isAddToCart;
    /**
     * count is the cart total across all dishes, and countValue is the quantity of this dish
     * alone; the two must be changed together.
     */
    private int count = 0, countValue = 0;
    private CustomSharePrefManager customSharePrefManager;
    private FoodHomeFoodPresenter presenter;
    private List<CartDataModel> cartDataList = new ArrayList<>();
    private IOperateOnToolbar toolbarCallback;

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_home_map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void findView() {
        ll_DishLay = (LinearLayout) view.findViewById(R.id.ll_dishLay);
        txt_dishName = (CustomTextView) findViewByIds(R.id.txt_DishName);
        txt_dishDes = (CustomTextView) findViewByIds(R.id.txt_DishDes);
        txt_DeliveryPrice = (CustomTextView) findViewByIds(R.id.txt_DeliveryPrice);
        txt_price = (CustomTextView) findViewByIds(R.id.txt_PriceStatus);
        txt_minus = (CustomTextView) findViewByIds(R.id.txt_minus);
        txt_quantity = (CustomTextView) findViewByIds(R.id.txt_Quantity);
        txt_add = (CustomTextView) findViewByIds(R.id.txt_add);
        ll_CartQuantity = (LinearLayout) findViewByIds(R.id.ll_CartQuantity);
        btn_AddCart = (CustomButton) findViewByIds(R.id.btn_AddCart);
        rbar_user = (RatingBar) findViewByIds(R.id.rbar_user);
        img_dish = (ImageView) findViewByIds(R.id.img_Dish);
        img_DishCat = (ImageView) findViewByIds(R.id.img_dishCat);
        img_fav = (ImageView) findViewByIds(R.id.img_fav);
        // Looked up through the child fragment manager because the map fragment is nested in this
        // fragment's layout; it can be null, and that case is checked before the map is requested.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // The host activity must implement IOperateOnToolbar, or this cast throws
        // ClassCastException.
        toolbarCallback = (IOperateOnToolbar) getActivity();


    }

    @Override
    protected void init() {

        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        userType = customSharePrefManager.getStringPref("login_type");


        // The old list is cleared and the field is then replaced by the stored list; that value
        // may be null, and later code treats null as an empty guest cart.
        guestDishList.clear();
        guestDishList = customSharePrefManager.getGuestDishList("guest_dish_list");

        presenter = new FoodHomeFoodPresenterImpl(this);
        // Without these arguments no dish is bound: dishId stays 0 and the chef coordinates stay
        // null.
        if (getArguments() != null && getArguments().containsKey("dish_list")) {

            totDishCountInCart = getArguments().getString("total_dish_count_in_cart");
            // Only a non-empty string of digits is parsed. For example, "7" gives 7, while "" or
            // "-2" gives 0, because isDigitsOnly rejects the minus sign.
            count = (!TextUtils.isEmpty(totDishCountInCart) && TextUtils.isDigitsOnly(totDishCountInCart)) ?
                    Integer.parseInt(totDishCountInCart) : 0;

            Util.showLog("count in dish list", String.valueOf(count));
            // The badge is shown here even for 0; the check after getMapAsync hides it again when
            // count is still 0.
            HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
            HomeActivity.txt_lastBadge.setText("" + count);

            // Unchecked cast; the caller must put a serializable List of DataBean under this key.
            dishList = (List<DishByCategoryModel.ResponseBean.DataBean>) getArguments().getSerializable("dish_list");

            if (dishList != null && dishList.size() > 0) {
                DishByCategoryModel.ResponseBean.DataBean dataBean = dishList.get(0);
                dishId = dataBean.getDish_id();
                chefLat = dataBean.getChef_lat();
                chefLng = dataBean.getChef_lon();

                Glide.with(getActivity())
                        .load(dataBean.getDish_image())
                        .thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img_dish);


                txt_dishName.setText(dataBean.getDish_name());
                txt_dishDes.setText(dataBean.getDish_short_description());
                String price = String.valueOf(dataBean.getDish_price());
                String deliveryAmt = dataBean.getMin_order_for_delivery();
                txt_DeliveryPrice.setText("$ " + deliveryAmt);
                txt_price.setText("$ " + price);
                // The rating arrives as a string, so "4.5" becomes four and a half stars.
                rbar_user.setRating(Float.parseFloat(dataBean.getDish_rating()));
                // Shows the total as a first value; it is overwritten below by this dish's own
                // quantity when the dish is already in the cart.
                txt_quantity.setText(totDishCountInCart);

                foodType = dataBean.getDish_food_type();
                isFav = dataBean.isIs_my_favorite();
                // Filled icon for a favourite dish, grey icon otherwise.
                if (isFav) {
                    img_fav.setImageResource(R.mipmap.fav_w);
                } else {
                    img_fav.setImageResource(R.mipmap.favourite_g);
                }


                //food type
                if (foodType.equalsIgnoreCase("veg")) {
                    img_DishCat.setImageResource(R.mipmap.green_icon_dot);
                } else {
                    img_DishCat.setImageResource(R.mipmap.non_veg);
                }


                // The server flag decides between the quantity stepper and the add button, and
                // supplies cartId and quantity for later edit and delete calls.
                isAddToCart = dataBean.isIs_already_added_into_cart();
                if (isAddToCart) {
                    ll_CartQuantity.setVisibility(View.VISIBLE);
                    btn_AddCart.setVisibility(View.GONE);
                    cartId = dataBean.getCart_id();
                    countValue = dataBean.getAdd_quantity_in_cart();
                    txt_quantity.setText(String.valueOf(countValue));
                } else {
                    ll_CartQuantity.setVisibility(View.GONE);
                    btn_AddCart.setVisibility(View.VISIBLE);
                }

                //for guest
                if (userType.equalsIgnoreCase("Guest")) {
                    if (guestDishList != null) {
                        for (int i = 0; i < guestDishList.size(); i++) {
                            DishByCategoryModel.ResponseBean.DataBean dataBean1 = guestDishList.get(i);
                            int getDishId = dataBean1.getDish_id();
                            Util.showLog("guest section dish id ", "" + getDishId + dishId);
                            if (dishId == getDishId) {
                                ll_CartQuantity.setVisibility(View.VISIBLE);
                                btn_AddCart.setVisibility(View.GONE);
                                countValue = dataBean1.getAdd_quantity_in_cart();
                                txt_quantity.setText(String.valueOf(countValue));
                            }
                        }
                    }
                }


                // The total passed in already holds this dish's quantity, so the dish quantity
                // only serves as a floor. For example, a total of 5 and a dish quantity of 3 give 5.
                count = Math.max(count, countValue);
            }

        }


        // getMapAsync calls onMapReady once the map is ready, so the marker always uses the
        // coordinates read above.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        // Plus, minus and the add button all go to this fragment's onClick.
        txt_add.setOnClickListener(this);
        txt_minus.setOnClickListener(this);
        btn_AddCart.setOnClickListener(this);

        // Hides the badge for an empty cart; for example, no arguments leaves count at 0 and hides
        // it.
        if (count != 0) {
            HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
            HomeActivity.txt_lastBadge.setText("" + count);

        } else {
            HomeActivity.txt_lastBadge.setVisibility(View.GONE);

        }

        // Replaces any earlier listener on HomeActivity's shared toolbar icon, so the last
        // fragment to run init decides where it leads.
        HomeActivity.img_History.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty cart the tap does nothing.
                if (count != 0) {
                    // Saves the current total under "total_dish_count_in_cart" and updates the
                    // toolbar icon with it before leaving.
                    customSharePrefManager.setIntPref("total_dish_count_in_cart", count);
                    toolbarCallback.changeLastImgRes(R.mipmap.cart, String.valueOf(count));
                    Fragment fragment = new NewAddCartFragment();
                    // Only guests pass their cart list to the cart screen; logged-in users open it
                    // with no arguments.
                    if (userType.equalsIgnoreCase("Guest")) {
                        if (guestDishList != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("guest_dish_list", (Serializable) guestDishList);
                            fragment.setArguments(bundle);
                        }

                    }

                    setFragments(R.id.frame, fragment, true);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Plus and the add button share one path; minus either lowers the quantity or removes the
        // dish.
        switch (v.getId()) {
            case R.id.txt_add:
                addCartData();
                break;
            case R.id.txt_minus:

                // For guests the change is applied at once and saved. For logged-in users only the
                // request is sent, and editCartResponse lowers the counters; for example,
                // countValue 3 asks the server for quantity 2.
                if (countValue > 1) {
                    if (userType.equalsIgnoreCase("Guest")) {
                        count--;
                        countValue--;
                        txt_quantity.setText(String.valueOf(countValue));
                        if (guestDishList != null) {
                            boolean isUpDate = false;
                            for (int i = 0; i < guestDishList.size(); i++) {
                                DishByCategoryModel.ResponseBean.DataBean dataBean1 = guestDishList.get(i);
                                int getDishId = dataBean1.getDish_id();
                                if (dishId == getDishId) {
                                    dataBean1.setAdd_quantity_in_cart(countValue);
                                    isUpDate = true;
                                }
                            }
                            // No entry for this dish yet, so one is added with the new quantity
                            // and marked as in the cart.
                            if (!isUpDate) {
                                DishByCategoryModel.ResponseBean.DataBean dataBean = new DishByCategoryModel.ResponseBean.DataBean();
                                dataBean.setDish_id(dishId);
                                dataBean.setAdd_quantity_in_cart(countValue);
                                dataBean.setIs_already_added_into_cart(true);
                                guestDishList.add(dataBean);
                            }
                        } else {
                            DishByCategoryModel.ResponseBean.DataBean dataBean = new DishByCategoryModel.ResponseBean.DataBean();
                            dataBean.setDish_id(dishId);
                            dataBean.setAdd_quantity_in_cart(countValue);
                            dataBean.setIs_already_added_into_cart(true);
                            guestDishList = new ArrayList<>();
                            guestDishList.add(dataBean);
                        }
                        customSharePrefManager.setGuestDishList("guest_dish_list", guestDishList);

                        HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
                        HomeActivity.txt_lastBadge.setText("" + count);
                    } else {
                        if (Util.isInterentAvaliable(getActivity(), true)) {
                            int qantity = countValue - 1;
                            presenter.editCartDish(String.valueOf(userId), String.valueOf(cartId), String.valueOf(qantity));
                        }
                    }
                } else if (countValue == 1) {
                    if (userType.equalsIgnoreCase("Guest")) {
                        count--;
                        if (guestDishList != null) {
                            // Guest entries with this dish id are removed, and the shortened list
                            // is then saved.
                            for (int k = 0; k < guestDishList.size(); k++) {
                                int getDishId = guestDishList.get(k).getDish_id();
                                if (dishId == getDishId) {
                                    guestDishList.remove(k);
                                }
                            }
                            customSharePrefManager.setGuestDishList("guest_dish_list", guestDishList);
                        }
                        // Guests leave this screen once the dish is gone from the cart.
                        getFragmentManager().popBackStack();
                    } else {
                        if (Util.isInterentAvaliable(getActivity(), true)) {
                            // The stepper is hidden and the counters are reset only in
                            // sendDeleteCartRes, after the server succeeds.
                            presenter.deleteCartDish(String.valueOf(userId), String.valueOf(cartId));
                        }
                    }
                }

                break;
            case R.id.btn_AddCart:
                addCartData();
                break;


        }
    }

    /**
     * Guests have both counters raised at once; logged-in users have them raised in
     * sendAddToCartRes. The stepper replaces the add button once anything is in the cart.
     */
    private void addCartData() {
        if (userType.equalsIgnoreCase("Guest")) {
            count++;
            countValue++;
            ll_CartQuantity.setVisibility(View.VISIBLE);
            btn_AddCart.setVisibility(View.GONE);
            txt_quantity.setText(String.valueOf(countValue));
            if (guestDishList != null) {
                Boolean isUpDate = false;
                for (int i = 0; i < guestDishList.size(); i++) {
                    DishByCategoryModel.ResponseBean.DataBean dataBean1 = guestDishList.get(i);
                    int getDishId = dataBean1.getDish_id();

                    Util.showLog("guest dish id in map sec", "" + getDishId + guestDishList.size());

                    if (dishId == getDishId) {
                        dataBean1.setAdd_quantity_in_cart(countValue);
                        isUpDate = true;
                    }

                }
                if (!isUpDate) {
                    DishByCategoryModel.ResponseBean.DataBean dataBean = new DishByCategoryModel.ResponseBean.DataBean();
                    dataBean.setDish_id(dishId);
                    dataBean.setAdd_quantity_in_cart(countValue);
                    dataBean.setIs_already_added_into_cart(true);
                    guestDishList.add(dataBean);
                }
            } else {
                DishByCategoryModel.ResponseBean.DataBean dataBean = new DishByCategoryModel.ResponseBean.DataBean();
                dataBean.setDish_id(dishId);
                dataBean.setAdd_quantity_in_cart(countValue);
                dataBean.setIs_already_added_into_cart(true);
                guestDishList = new ArrayList<>();
                guestDishList.add(dataBean);
            }
            Util.showLog("guset list size in map sec", "" + guestDishList.size());

            customSharePrefManager.setGuestDishList("guest_dish_list", guestDishList);

            HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
            HomeActivity.txt_lastBadge.setText("" + count);
        } else {
            // For logged-in users the shown quantity stays unchanged until sendAddToCartRes raises
            // it.
            txt_quantity.setText(String.valueOf(countValue));

            // Each add request carries one line for this dish with quantity 1; for example, dish
            // 42 becomes [{"dish_id":"42","quantity":"1"}], with both values as strings.
            cartDataList.clear();
            CartDataModel cartDataModel = new CartDataModel();
            cartDataModel.setDishId(String.valueOf(dishId));
            cartDataModel.setQuantity(String.valueOf(1));
            cartDataList.add(cartDataModel);
            JSONArray Accesskey2 = new JSONArray();
            for (int i = 0; i < cartDataList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    CartDataModel cartDataMode = cartDataList.get(i);
                    jsonObject.put("dish_id", cartDataMode.getDishId());
                    jsonObject.put("quantity", cartDataMode.getQuantity());
                    Accesskey2.put(i, jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String string = Accesskey2.toString();
            if (Util.isInterentAvaliable(getActivity(), true)) {
                // Sends the user id, the literal "US" and the JSON text; nothing is sent when the
                // connectivity check fails.
                presenter.addToCartDish(String.valueOf(userId), "US", string);
            }
        }

    }

    /**
     * Returns a listener that reveals the dish panel whatever view was clicked; the getId result
     * is discarded.
     */
    View.OnClickListener getOnClickAction() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getId();
                ll_DishLay.setVisibility(View.VISIBLE);
            }
        };
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept in a field so the map can be used after this callback returns.
        this.googleMap = googleMap;

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // without any location permission the map is left as it is
            return;
        }
        // Parses the chef coordinates that init stored from the dish.
        Double latitude = Double.valueOf(chefLat);
        Double longitude = Double.valueOf(chefLng);


        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(getActivity(), Locale.getDefault());

        // Asks the Geocoder for at most one address. Any exception, including an empty result
        // list, is only logged, and the address fields then keep their earlier values, which are
        // null on the first run.
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            address = addresses.get(0).getAddressLine(0);
            city = addresses.get(0).getLocality();
            state = addresses.get(0).getAdminArea();
            country = addresses.get(0).getCountryName();
            postalCode = addresses.get(0).getPostalCode();

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The marker uses the yellow home logo, with the geocoded address line as its title.
        LatLng latLng = new LatLng(latitude, longitude);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .title(address)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.home_logo_y));

        googleMap.addMarker(options);

        // The bounds hold only the single chef point, so the camera is fitted to that one
        // location.
        builder.include(options.getPosition());

        LatLngBounds bounds = builder.build();

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        int padding = 0; // offset from edges of the map in pixels

        // Uses the full display size rather than the map view's size, with no padding, to fit the
        // bounds.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);

        googleMap.animateCamera(cameraUpdate);

    }

    /**
     * Returning true marks a marker click as consumed for the maps API.
     */
    public boolean onMarkerClick(Marker marker) {
        return true;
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
     * The dishList parameter hides the field of the same name, so only cartId is updated here.
     */
    @Override
    public void sendDishList(List<DishByCategoryModel.ResponseBean.DataBean> dishList, String totalCartInfo) {
        // The dishes loaded again after an add carry the cart id that minus edits or deletes.
        for (DishByCategoryModel.ResponseBean.DataBean bean : dishList) {
            // If several dishes share the id, the last one's cart id is kept.
            if (bean.getDish_id() == dishId) {
                cartId = bean.getCart_id();
            }
        }
    }

    @Override
    public void favOrUnFavDishRes() {

    }

    @Override
    public void sendFavDishList(List<FoodieFavDishModel.ResponseBean.DataBean> data) {

    }

    @Override
    public void sendPromotionDishList(List<PromotionModel.ResponseBean.DataBean> data) {

    }

    @Override
    public void editCartResponse(EditCartModel.ResponseBean.DataBean dataBean) {
        // Runs after a successful edit request from minus, so both counters drop by one here,
        // matching the guest branch; the returned data is not read.
        count--;
        countValue--;
        txt_quantity.setText(String.valueOf(countValue));
        HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
        HomeActivity.txt_lastBadge.setText("" + count);

    }

    @Override
    public void sendDeleteCartRes(DeleteCartModel.ResponseBean.DataBean.CartBasicDetailBean cartBasicDetailBean) {
        // Takes the total from the server instead of decrementing; for example, a server total of
        // 4 shows 4 on the badge, and the badge stays visible even at 0.
        count = cartBasicDetailBean.getTotal_dish_count_in_cart();
        countValue = 0;
        txt_quantity.setText(String.valueOf(countValue));
        ll_CartQuantity.setVisibility(View.GONE);
        btn_AddCart.setVisibility(View.VISIBLE);
        HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
        HomeActivity.txt_lastBadge.setText("" + count);

    }

    @Override
    public void sendAddToCartRes(AddToCartModel.ResponseBean.DataBean dataBean) {
        // The request asked for one more unit, so both counters are raised here.
        count++;
        countValue++;
        txt_quantity.setText(String.valueOf(countValue));
        ll_CartQuantity.setVisibility(View.VISIBLE);
        btn_AddCart.setVisibility(View.GONE);
        HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
        HomeActivity.txt_lastBadge.setText("" + count);
        // The reply has no cart id, so, as the list does, the dishes are loaded again with the
        // stored search and filter.
        if (Util.isInterentAvaliable(getActivity(), true))
            presenter.getDishByCategory(customSharePrefManager.getStringPref("search"), customSharePrefManager.getStringPref("category_id"),
                    String.valueOf(userId), customSharePrefManager.getStringPref("sort_type"),
                    customSharePrefManager.getStringPref("service_range"), customSharePrefManager.getStringPref("gluten_status"),
                    customSharePrefManager.getStringPref("course"), customSharePrefManager.getStringPref("dish_name"),
                    customSharePrefManager.getBooleanPref("promotion"), customSharePrefManager.getStringPref("latitude"),
                    customSharePrefManager.getStringPref("longitude"));
    }

    /**
     * Failures change nothing on screen; the counters only move in success callbacks, so they keep
     * their values.
     */
    @Override
    public void responseFailError(String error) {
    }

    @Override
    public void toastShow(String error) {
        // Shows presenter messages as a short toast.
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSubscribeDialog(String error) {

    }

    @Override
    public void navigateToHome() {

    }

    @Override
    public void onDestroyView() {
        // The presenter is null if init never ran, so it is checked before being released ahead of
        // the view teardown.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
