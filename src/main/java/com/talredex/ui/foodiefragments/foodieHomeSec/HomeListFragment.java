/*
 * Shows a one-column list of dishes, keeps the cart badge in the host activity in step with cart
 * changes, and routes cart and favourite actions either to a presenter for logged-in users or into
 * a guest cart list kept in shared preferences. init reads filters, location, login type and the
 * saved cart count from preferences, merges saved guest quantities into any dish list passed in
 * the arguments, and fills the adapter. The adapter reports add, edit, delete, favourite and
 * open-dish taps through HomeListRecylerListener. The presenter is built with this fragment as its
 * view, and the FoodHomeFoodView methods below take its results. The static count is the shared
 * badge number, saved to "total_dish_count_in_cart" after each change so later screens and
 * instances read the same value.
 */
package com.talredex.ui.foodiefragments.foodieHomeSec;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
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
import com.talredex.ui.activities.LoginTypeActivity;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.adapters.HomeListAdapter;
import com.talredex.ui.foodiefragments.foodieAddCartSec.NewAddCartFragment;
import com.talredex.ui.foodiefragments.foodieDishDetailSec.FoodieDishDetailFragment;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeListFragment extends BaseFragment implements HomeListAdapter.HomeListRecylerListener, FoodHomeFoodView {
    /**
     * Read from the "promotion" preference and passed unchanged to the presenter's dish query.
     */
    boolean PROMOTION_FLAG;
    private HomeListAdapter homeListAdapter;
    private IOperateOnToolbar toolbarCallback;
    private RecyclerView rv_DishList;
    private CustomTextView txt_listNotFound;
    /**
     * Favourite state of the dish at the moment of the last favourite tap; navigateToHome sets the
     * matching row to the opposite of this value.
     */
    private Boolean isDishFav;
    private FoodHomeFoodPresenter presenter;
    /**
     * Dish id of the last favourite tap, used by navigateToHome to find the row to flip.
     */
    private int favDishId;
    private String dishId;
    private int delPosition;
    private CustomSharePrefManager customSharePrefManager;
    private String latitude, longitude;
    private String search, catId, userType;
    private int userId;
    private int deleteItemPos;
    /**
     * Cart total as text. It stays null unless the saved preference is non-zero or a server
     * response sets it, and it is handed to the adapter and to the dish detail screen.
     */
    private String totDishCountInCart = null;
    /**
     * Static, so the badge number outlives this fragment instance; each cart callback adjusts or
     * replaces it and most of them save it back to preferences.
     */
    public static int count;
    /**
     * Static; reset to zero when guest quantities are merged into an argument list, and otherwise
     * only logged.
     */
    public static int guestCount;
    /**
     * These filter values are loaded from preferences in init and written back unchanged by
     * getDishByCategory before each query.
     */
    private String SortType = "";
    private String ServiceRange = "";
    private String GlutenStatus = "";
    private String Course = "";
    private String DishName = "";
    /**
     * Given to the adapter constructor used for favourite lists; set to false whenever a dish list
     * arrives in the arguments.
     */
    private Boolean favDish = false;
    /**
     * Dishes currently shown, replaced by argument data or by sendDishList; navigateToHome scans
     * it and guests pass it on to the detail screen.
     */
    private List<DishByCategoryModel.ResponseBean.DataBean> dishList = new ArrayList<>();
    /**
     * Guest cart entries holding dish id, quantity and an added flag, persisted under
     * "guest_dish_list". It may be null after loading, and the guest paths then create a fresh
     * list.
     */
    private List<DishByCategoryModel.ResponseBean.DataBean> guestDishList = new ArrayList<>();
    /**
     * Scratch list that is cleared on each add, so the request built from it always carries
     * exactly one dish.
     */
    private List<CartDataModel> cartDataList = new ArrayList<>();
    private String filterType = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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

    /**
     * Binds the list and the empty-state label and hides the label. The host activity must
     * implement IOperateOnToolbar, or the cast throws ClassCastException.
     */
    @Override
    protected void findView() {
        rv_DishList = (RecyclerView) findViewByIds(R.id.rv_DishList);
        txt_listNotFound = (CustomTextView) findViewByIds(R.id.txt_listNotFound);
        txt_listNotFound.setVisibility(View.GONE);
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    /**
     * Runs after findView because it uses toolbarCallback and the list views. A dish list in the
     * arguments is shown at once without a network call; init itself makes no dish query, so
     * getDishByCategory must be called to load one otherwise.
     */
    @Override
    protected void init() {
        toolbarCallback.hideThrdLastImgDrawable();
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        userType = customSharePrefManager.getStringPref("login_type");
        search = customSharePrefManager.getStringPref("search");
        catId = customSharePrefManager.getStringPref("category_id");
        latitude = customSharePrefManager.getStringPref("latitude");
        longitude = customSharePrefManager.getStringPref("longitude");
        PROMOTION_FLAG = customSharePrefManager.getBooleanPref("promotion");
        SortType = customSharePrefManager.getStringPref("sort_type");
        ServiceRange = customSharePrefManager.getStringPref("service_range");
        GlutenStatus = customSharePrefManager.getStringPref("gluten_status");
        Course = customSharePrefManager.getStringPref("course");
        DishName = customSharePrefManager.getStringPref("dish_name");
        filterType = customSharePrefManager.getStringPref("filter_type");
        // A saved count of zero leaves totDishCountInCart null and leaves the static count as an
        // earlier screen left it.
        if (customSharePrefManager.getIntPref("total_dish_count_in_cart") != 0) {
            totDishCountInCart = String.valueOf(customSharePrefManager.getIntPref("total_dish_count_in_cart"));
            Log.e("tot list count: ", totDishCountInCart);
            count = Integer.parseInt(totDishCountInCart);
        }
        guestDishList = customSharePrefManager.getGuestDishList("guest_dish_list");
        presenter = new FoodHomeFoodPresenterImpl(this);
        /* for food dish adapter */
        if (getArguments() != null && getArguments().containsKey("dish_list")) {
            favDish = false;
            // Unchecked cast, so the argument must hold a list of DataBean. A null value skips the
            // adapter, but count is still recomputed below.
            dishList = (List<DishByCategoryModel.ResponseBean.DataBean>) getArguments().getSerializable("dish_list");
            if (dishList != null) {
                if (userType.equalsIgnoreCase("Guest")) {
                    if (guestDishList != null) {
                        guestCount = 0;
                        for (int i = 0; i < guestDishList.size(); i++) {
                            Util.showLog("guest list size", guestDishList.size() + "");
                            DishByCategoryModel.ResponseBean.DataBean dataBean = guestDishList.get(i);
                            int dishId = dataBean.getDish_id();
                            for (int j = 0; j < dishList.size(); j++) {
                                DishByCategoryModel.ResponseBean.DataBean dataBeanList = dishList.get(j);
                                if (dataBeanList.getDish_id() == dishId) {
                                    dataBeanList.setAdd_quantity_in_cart(dataBean.getAdd_quantity_in_cart());
                                    dataBeanList.setIs_already_added_into_cart(dataBean.isIs_already_added_into_cart());
                                }
                            }
                        }
                    }
                }
                // Passes totDishCountInCart to the adapter even while it is still null.
                setDishByCatRecAdapter(dishList, totDishCountInCart);
            }
            // Recomputes count from the text. Null or empty gives 0 and "3" gives 3, while "-1"
            // also gives 0 because isDigitsOnly rejects the sign.
            count = (!TextUtils.isEmpty(totDishCountInCart) && TextUtils.isDigitsOnly(totDishCountInCart))
                    ? Integer.parseInt(totDishCountInCart) : 0;
            Util.showLog("count in dish list", count + " " + guestCount);
        }
        presenter = new FoodHomeFoodPresenterImpl(this);
        // The badge shows the number only when it is non-zero; zero hides it.
        if (count != 0) {
            Util.showLog("count in home screen", String.valueOf(count));
            HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
            HomeActivity.txt_lastBadge.setText(count + "");
        } else {
            HomeActivity.txt_lastBadge.setVisibility(View.GONE);
        }
        // Cart icon in the host toolbar. Only login type "User" opens the cart screen. Any other
        // type, guests included, gets a login prompt whose yes button opens LoginTypeActivity with
        // title "add_cart" and finishes the host activity.
        HomeActivity.img_History.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userType.equalsIgnoreCase("User")) {
                    toolbarCallback.changeLastImgRes(R.mipmap.cart, String.valueOf(count));
                    Fragment NewaddToCart = new NewAddCartFragment();
                    if (userType.equalsIgnoreCase("Guest") && guestDishList != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("guest_dish_list", (Serializable) guestDishList);
                        NewaddToCart.setArguments(bundle);
                    }
                    setFragments(R.id.frame, NewaddToCart, true);
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getResources().getString(R.string.app_name))
                            .setMessage("Please, login first")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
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

    /**
     * Saves the current filters back to preferences, then asks the presenter for dishes using
     * search, category id, user id, filters, promotion flag and coordinates. No request is made
     * when Util reports no connection.
     */
    public void getDishByCategory() {
        String sortType = this.SortType;
        String service_Range = this.ServiceRange;
        String gluten_Status = this.GlutenStatus;
        String course = this.Course;
        String dishName = this.DishName;
        customSharePrefManager.setStringPref("sort_type", sortType);
        customSharePrefManager.setStringPref("service_range", service_Range);
        customSharePrefManager.setStringPref("gluten_status", gluten_Status);
        customSharePrefManager.setStringPref("course", course);
        customSharePrefManager.setStringPref("dish_name", DishName);
        if (sortType != null)
            Util.showLog("sort type is", sortType);
        if (service_Range != null)
            Util.showLog("service range is", service_Range);
        if (dishName != null)
            Util.showLog("dish name for filter", dishName);
        Log.e("location and cat id is", search + " " + catId);
        if (Util.isInterentAvaliable(getActivity(), true))
            presenter.getDishByCategory(search, catId, String.valueOf(userId), sortType, service_Range, gluten_Status, course, dishName, PROMOTION_FLAG, latitude, longitude);
    }

    /**
     * Asks the presenter for the user's favourite dishes only when a connection is present;
     * sendFavDishList is the view method that renders such a list.
     */
    private void getFavDishList() {
        if (Util.isInterentAvaliable(getActivity(), false)) {
            String userIds = String.valueOf(userId);
            presenter.getFavDishList(userIds);
        }
    }

    /**
     * Builds a new one-column adapter on every call instead of updating the existing one. An empty
     * list hides the list view and shows the not-found label.
     */
    private void setDishByCatRecAdapter(List<DishByCategoryModel.ResponseBean.DataBean> dataBeanList, String totalCount) {
        if (dataBeanList.size() > 0) {
            rv_DishList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            homeListAdapter = new HomeListAdapter(getActivity(), dataBeanList, totalCount, this);
            rv_DishList.setAdapter(homeListAdapter);
            for (int i = 0; i < dataBeanList.size(); i++) {
                int quantity = dataBeanList.get(i).getAdd_quantity_in_cart();
            }
        } else {
            txt_listNotFound.setVisibility(View.VISIBLE);
            rv_DishList.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one to the badge before any server reply, whatever quantity is passed. Users send a
     * one-element JSON array; for example, dish "12" with quantity 2 becomes an array holding one
     * object with dish_id 12 and quantity 2, tagged "US". Guests update or append their local
     * entry and persist it.
     */
    @Override
    public void onClickAtAddToCart(String dishId, int quantity) {
        count++;
        Util.showLog("add cart quantity", count + "  " + quantity);
        HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
        HomeActivity.txt_lastBadge.setText(count + "");
        // Saved immediately so other screens read the new total even before the server answers.
        customSharePrefManager.setIntPref("total_dish_count_in_cart", count);
        if (userType.equalsIgnoreCase("User")) {
            // Cleared first so that only the tapped dish is sent, never the items from earlier
            // taps.
            cartDataList.clear();
            CartDataModel cartDataModel = new CartDataModel();
            cartDataModel.setDishId(dishId);
            cartDataModel.setQuantity(String.valueOf(quantity));
            cartDataList.add(cartDataModel);
            JSONArray cartDataArr = new JSONArray();
            for (int i = 0; i < cartDataList.size(); i++) {
                JSONObject cartObj = new JSONObject();
                try {
                    CartDataModel cartModel = cartDataList.get(i);
                    cartObj.put("dish_id", cartModel.getDishId());
                    cartObj.put("quantity", cartModel.getQuantity());
                    cartDataArr.put(i, cartObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String cartJson = cartDataArr.toString();
            if (userType.equalsIgnoreCase("User") && Util.isInterentAvaliable(getActivity(), true))
                presenter.addToCartDish(String.valueOf(userId), "US", cartJson);
        } else {
            // Guest ids are parsed as int, so a non-numeric dishId throws NumberFormatException.
            int dish_id = Integer.parseInt(dishId);
            if (guestDishList != null) {
                Boolean isDishPresent = false;
                // Every matching entry takes the new quantity. An id that is not found is appended
                // as a new entry marked as added.
                for (int i = 0; i < guestDishList.size(); i++) {
                    DishByCategoryModel.ResponseBean.DataBean dataGuestDishModel = guestDishList.get(i);
                    int guest_dish_Id = dataGuestDishModel.getDish_id();
                    if (dish_id == guest_dish_Id) {
                        dataGuestDishModel.setAdd_quantity_in_cart(quantity);
                        isDishPresent = true;
                    }
                }
                if (!isDishPresent) {
                    DishByCategoryModel.ResponseBean.DataBean dataGuestDishModel = new DishByCategoryModel.ResponseBean.DataBean();
                    dataGuestDishModel.setDish_id(dish_id);
                    dataGuestDishModel.setAdd_quantity_in_cart(quantity);
                    dataGuestDishModel.setIs_already_added_into_cart(true);
                    guestDishList.add(dataGuestDishModel);
                }
            } else {
                DishByCategoryModel.ResponseBean.DataBean dataGuestDishModel = new DishByCategoryModel.ResponseBean.DataBean();
                dataGuestDishModel.setDish_id(dish_id);
                dataGuestDishModel.setAdd_quantity_in_cart(quantity);
                dataGuestDishModel.setIs_already_added_into_cart(true);
                Util.showLog("dish id and quantity in add", dish_id + " " + quantity);
                guestDishList = new ArrayList<>();
                guestDishList.add(dataGuestDishModel);
            }
            // Saved after every guest change so the cart screen and later init calls see the same
            // list.
            customSharePrefManager.setGuestDishList("guest_dish_list", guestDishList);
        }
    }

    /**
     * For users, only the server is told the new quantity, and editCartResponse later sets the
     * badge from the server total. For guests, the entry whose id equals dishPosId is updated or
     * created, then the count drops by one (5 becomes 4), is shown and is saved.
     */
    @Override
    public void onClickAtEditCart(String cartId, int quantity, int dishPosId) {
        Util.showLog("fst edit cart quantity", cartId + "  " + quantity);
        if (userType.equalsIgnoreCase("User")) {
            if (Util.isInterentAvaliable(getActivity(), true))
                presenter.editCartDish(String.valueOf(userId), cartId, String.valueOf(quantity));
        } else {
            if (guestDishList != null) {
                Boolean isDishPresent = false;
                for (int i = 0; i < guestDishList.size(); i++) {
                    DishByCategoryModel.ResponseBean.DataBean dataGuestDishModel = guestDishList.get(i);
                    int guest_dish_Id = dataGuestDishModel.getDish_id();
                    if (dishPosId == guest_dish_Id) {
                        dataGuestDishModel.setAdd_quantity_in_cart(quantity);
                        isDishPresent = true;
                    }
                }
                if (!isDishPresent) {
                    DishByCategoryModel.ResponseBean.DataBean dataGuestDishModel = new DishByCategoryModel.ResponseBean.DataBean();
                    dataGuestDishModel.setDish_id(dishPosId);
                    dataGuestDishModel.setAdd_quantity_in_cart(quantity);
                    dataGuestDishModel.setIs_already_added_into_cart(true);
                    guestDishList.add(dataGuestDishModel);
                }
            } else {
                DishByCategoryModel.ResponseBean.DataBean dataGuestDishModel = new DishByCategoryModel.ResponseBean.DataBean();
                dataGuestDishModel.setDish_id(dishPosId);
                dataGuestDishModel.setAdd_quantity_in_cart(quantity);
                dataGuestDishModel.setIs_already_added_into_cart(true);
                guestDishList = new ArrayList<>();
                guestDishList.add(dataGuestDishModel);
            }
            customSharePrefManager.setGuestDishList("guest_dish_list", guestDishList);
            count--;
            Util.showLog("add cart quantity", count + "  " + quantity);
            HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
            HomeActivity.txt_lastBadge.setText(count + "");
            customSharePrefManager.setIntPref("total_dish_count_in_cart", count);
        }
    }

    /**
     * Stores the position, then either asks the server to delete, in which case sendDeleteCartRes
     * sets the badge, or edits the guest list locally. For a guest with a null list nothing
     * changes, not even the count.
     */
    @Override
    public void onClickAtDeleteCart(String dishId, int deleteItemPos, int dishPosId) {
        this.deleteItemPos = deleteItemPos;
        if (userType.equalsIgnoreCase("User")) {
            if (Util.isInterentAvaliable(getActivity(), true))
                presenter.deleteCartDish(String.valueOf(userId), dishId);
        } else {
            if (guestDishList != null) {
                // Removes guest entries whose id equals dishPosId, identified by the adapter's
                // dishPosId rather than by dishId.
                for (int i = 0; i < guestDishList.size(); i++) {
                    int guest_dish_Id = guestDishList.get(i).getDish_id();
                    if (dishPosId == guest_dish_Id) {
                        guestDishList.remove(i);
                    }
                }
                // The count drops by exactly one per call, however many entries were removed, and
                // the badge hides when it reaches zero.
                count--;
                if (count != 0) {
                    HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
                    HomeActivity.txt_lastBadge.setText(count + "");
                } else {
                    HomeActivity.txt_lastBadge.setVisibility(View.GONE);
                }
                customSharePrefManager.setGuestDishList("guest_dish_list", guestDishList);
                customSharePrefManager.setIntPref("total_dish_count_in_cart", count);
            }
        }
    }

    /**
     * Opens the dish detail screen with the dish id and the cart count text. Guests also pass the
     * current count and the whole shown list, so their quantities carry over.
     */
    @Override
    public void onClickAtDish(String dishId, int position) {
        Fragment dishDetail = new FoodieDishDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("total_dish_count_in_cart", totDishCountInCart);
        bundle.putString("dish_id", dishId);
        if (userType.equalsIgnoreCase("Guest")) {
            bundle.putString("guest_count", String.valueOf(count));
            bundle.putSerializable("dish_list", (Serializable) dishList);
        }
        dishDetail.setArguments(bundle);
        setFragments(R.id.frame, dishDetail, true);
    }

    @Override
    public void onClickAtRemove(String dishId, int pos) {

    }

    /**
     * Same prompt as the cart icon, but the caller chooses the title extra passed to
     * LoginTypeActivity. Yes finishes the host activity; no only closes the dialog.
     */
    private void loginDialog(final String type) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage("Please, login first")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent(getActivity(), LoginTypeActivity.class);
                        intent.putExtra("title", type);
                        startActivity(intent);
                        getActivity().finish();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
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
    public void responseFailError(String error) {

    }

    /**
     * Sets each row whose id equals favDishId to the opposite of isDishFav, then redraws the whole
     * adapter. onClickAtFav must have run first, since isDishFav starts null and is unboxed here,
     * and an adapter must already exist.
     */
    @Override
    public void navigateToHome() {
        for (int k = 0; k < dishList.size(); k++) {
            DishByCategoryModel.ResponseBean.DataBean dataBeanDishList = dishList.get(k);
            int dishId = dataBeanDishList.getDish_id();
            if (favDishId == dishId) {
                if (isDishFav) {
                    dataBeanDishList.setIs_my_favorite(false);
                } else {
                    dataBeanDishList.setIs_my_favorite(true);
                }
            }
        }
        homeListAdapter.notifyDataSetChanged();
    }

    @Override
    public void favOrUnFavDishRes() {
    }

    /**
     * Shows no dialog and ignores the error text; it hides the list and shows the not-found label.
     */
    @Override
    public void showSubscribeDialog(String error) {
        txt_listNotFound.setVisibility(View.VISIBLE);
        rv_DishList.setVisibility(View.GONE);
    }

    @Override
    public void sendPromotionDishList(List<PromotionModel.ResponseBean.DataBean> promotionList) {

    }

    /**
     * Takes the server's cart total as the new count instead of adjusting locally, so the badge
     * matches the server. A total of 3 shows "3" and is saved as both the preference and the text.
     */
    @Override
    public void editCartResponse(EditCartModel.ResponseBean.DataBean cartData) {
        int total_dish_count_in_cart = cartData.getCart_basic_detail().getTotal_dish_count_in_cart();
        Util.showLog("minus quantity is", String.valueOf(total_dish_count_in_cart));
        count = total_dish_count_in_cart;
        HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
        HomeActivity.txt_lastBadge.setText(count + "");
        customSharePrefManager.setIntPref("total_dish_count_in_cart", count);
        totDishCountInCart = String.valueOf(count);
    }

    /**
     * Redraws the current adapter, then takes the remaining total from the server. A total of zero
     * hides the badge, and the total is stored as text and in preferences.
     */
    @Override
    public void sendDeleteCartRes(DeleteCartModel.ResponseBean.DataBean.CartBasicDetailBean cartBasicDetailBean) {
        homeListAdapter.notifyDataSetChanged();
        count = cartBasicDetailBean.getTotal_dish_count_in_cart();
        Util.showLog("deleted cart and remain count", count + "");
        if (count == 0) {
            HomeActivity.txt_lastBadge.setVisibility(View.GONE);
        } else {
            HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
            HomeActivity.txt_lastBadge.setText(count + "");
        }
        totDishCountInCart = String.valueOf(count);
        customSharePrefManager.setIntPref("total_dish_count_in_cart", count);
    }

    /**
     * Reloads the dish list with the saved filters instead of patching a single row, so the row
     * quantities and the cart total come from a fresh query.
     */
    @Override
    public void sendAddToCartRes(AddToCartModel.ResponseBean.DataBean cartBasicDetailBean) {
        String tot = String.valueOf(cartBasicDetailBean.getCart_basic_detail().getTotal_dish_count_in_cart());
        getDishByCategory();
    }

    /**
     * Records which dish was tapped and its state before the request, so navigateToHome can flip
     * it. A non-numeric id throws NumberFormatException, and a non-user gets the login prompt with
     * title "home_food_list".
     */
    @Override
    public void onClickAtFav(String dishId, Boolean isFav) {
        isDishFav = isFav;
        favDishId = Integer.parseInt(dishId);
        if (userType.equalsIgnoreCase("User")) {
            if (Util.isInterentAvaliable(getActivity(), true))
                presenter.addFavUnFavDish(String.valueOf(userId), dishId);
        } else {
            loginDialog("home_food_list");
        }
    }

    /**
     * Shows favourites through the adapter constructor that takes favDish instead of a count text;
     * an empty result shows the not-found label.
     */
    @Override
    public void sendFavDishList(List<FoodieFavDishModel.ResponseBean.DataBean> favDishList) {
        if (favDishList.size() > 0) {
            rv_DishList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            homeListAdapter = new HomeListAdapter(getActivity(), favDishList, favDish, this);
            rv_DishList.setAdapter(homeListAdapter);
        } else {
            txt_listNotFound.setVisibility(View.VISIBLE);
            rv_DishList.setVisibility(View.GONE);
        }
    }

    /**
     * The text "promotion", in any case, marks a list without a cart total and leaves the saved
     * count alone. Any other value must parse as an int, or parseInt throws; for example, "4"
     * saves 4 and passes "4" to the adapter.
     */
    @Override
    public void sendDishList(List<DishByCategoryModel.ResponseBean.DataBean> dishList, String totalCount) {
        if (!totalCount.equalsIgnoreCase("promotion")) {
            totDishCountInCart = totalCount;
            Log.e("tot count: ", totDishCountInCart);
            customSharePrefManager.setIntPref("total_dish_count_in_cart", Integer.parseInt(totDishCountInCart));
        }
        if (this.dishList == null) {
            this.dishList = new ArrayList<DishByCategoryModel.ResponseBean.DataBean>();
        }
        // The incoming list replaces the field, so later favourite flips and detail navigation act
        // on it.
        this.dishList = dishList;
        setDishByCatRecAdapter(this.dishList, totDishCountInCart);
    }

    @Override
    public void toastShow(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Calls presenter.onDestroy before the superclass tears down the view.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
