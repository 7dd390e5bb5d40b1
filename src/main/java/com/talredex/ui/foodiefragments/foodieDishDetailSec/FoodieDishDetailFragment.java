/*
 * Shows one dish's details and lets the user change how many of that dish are in the cart, keeping
 * the toolbar cart badge in step. init reads the user id, login type and stored guest dish list
 * from shared preferences, takes the dish id and starting cart total from the fragment arguments,
 * then asks the presenter for the dish detail, which comes back through the FoodDishDetailView
 * callbacks such as sendDishDetail. Two counters are shared by every handler: count is the cart
 * total shown on the badge, and countValue is this dish's own quantity. For a "Guest" login the
 * cart is kept as a local list written back to preferences after each change. For other logins
 * each add, plus, minus or remove goes to the presenter, and the badge is set when its response
 * arrives.
 */
package com.talredex.ui.foodiefragments.foodieDishDetailSec;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.AddToCartModel;
import com.talredex.restModels.responseModel.CartDataModel;
import com.talredex.restModels.responseModel.DeleteCartModel;
import com.talredex.restModels.responseModel.DishByCategoryModel;
import com.talredex.restModels.responseModel.EditCartModel;
import com.talredex.restModels.responseModel.FoodieDishDetailModel;
import com.talredex.ui.activities.LoginTypeActivity;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.foodiefragments.foodieAddCartSec.NewAddCartFragment;
import com.talredex.ui.foodiefragments.foodieChefProfileSec.FoodieChefProfileFragment;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the view for FoodDishDetailPresenter and the click listener for the add-cart,
 * review, plus, minus and favourite controls, all routed through onClick.
 */
public class FoodieDishDetailFragment extends BaseFragment implements FoodDishDetailView {

    private com.talredex.custom.CustomButton btn_AddCart, btn_addReview;
    private CircleImageView img_chef;
    private ImageView img_Dish, img_dishCat, img_fav;
    private CustomTextView txt_DishName, txt_ShortDes, txt_LongDes, txt_DishStory, txt_Price, txt_DeliveryPrice, txt_quantity,
            txt_add, txt_minus, txt_chefName, txt_Ingredients, txt_dayWeek, txt_ReviewDes, txt_PreOrder, txt_DishAva,
            txt_ReviewBy;
    private RatingBar rbar_Chef, rbar_Review;
    private ProgressBar progressBar,pBar_chefImg;
    /**
     * count is the total number of dishes across the whole cart, as shown on the badge, while
     * countValue is the quantity of this dish only. cartId and chefId stay 0 until sendDishDetail
     * fills them.
     */
    private int count = 0, userId, dishId, cartId, countValue = 0, chefId;
    private LinearLayout ll_CartQuantity;
    /**
     * userType is compared against "User" and "Guest" throughout. totDishCountInCart is the raw
     * string read from the arguments before it is parsed into count.
     */
    private String userType, totDishCountInCart;
    private CustomSharePrefManager customSharePrefManager;
    private FoodDishDetailPresenter presenter;
    /**
     * Rebuilt on every add so the JSON sent to the server holds just this dish.
     */
    private List<CartDataModel> cartDataList = new ArrayList<>();
    private List<DishByCategoryModel.ResponseBean.DataBean> dishList = new ArrayList<>();
    private Dialog dialog;
    private RelativeLayout rl_chef;
    private IOperateOnToolbar toolbarCallback;
    /**
     * The guest's local cart, loaded from preferences and saved back after each change. It may be
     * null, and every use checks for that. Each entry holds a dish id and its quantity.
     */
    private List<DishByCategoryModel.ResponseBean.DataBean> guestDishList = new ArrayList<>();
    /**
     * Mirrors the heart icon: set from the detail response and flipped on each favourite response.
     */
    private boolean isFav;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void findView() {
        img_Dish = findViewByIds(R.id.img_Dish);
        img_dishCat = findViewByIds(R.id.img_dishCat);
        img_fav = findViewByIds(R.id.img_fav);
        img_chef = findViewByIds(R.id.img_chef);

        rl_chef = findViewByIds(R.id.rl_chef);

        ll_CartQuantity = findViewByIds(R.id.ll_CartQuantity);
        txt_minus = findViewByIds(R.id.txt_minus);
        txt_quantity = findViewByIds(R.id.txt_Quantity);
        txt_add = findViewByIds(R.id.txt_add);
        txt_Price = findViewByIds(R.id.txt_Price);
        txt_DeliveryPrice = findViewByIds(R.id.txt_DeliveryPrice);

        txt_DishName = findViewByIds(R.id.txt_DishName);
        txt_ShortDes = findViewByIds(R.id.txt_ShortDes);
        txt_LongDes = findViewByIds(R.id.txt_LongDes);
        txt_DishStory = findViewByIds(R.id.txt_DishStory);
        txt_chefName = findViewByIds(R.id.txt_chefName);
        txt_Ingredients = findViewByIds(R.id.txt_Ingredients);
        txt_dayWeek = findViewByIds(R.id.txt_dayWeek);
        txt_PreOrder = findViewByIds(R.id.txt_PreOrder);
        txt_DishAva = findViewByIds(R.id.txt_DishAva);
        txt_ReviewDes = findViewByIds(R.id.txt_ReviewDes);
        txt_ReviewBy = findViewByIds(R.id.txt_ReviewBy);

        rbar_Chef = findViewByIds(R.id.rbar_Chef);
        rbar_Review = findViewByIds(R.id.rbar_Review);
        btn_AddCart = findViewByIds(R.id.btn_AddCart);
        btn_addReview = findViewByIds(R.id.btn_addReview);

        progressBar = findViewByIds(R.id.progressBar);
        pBar_chefImg = findViewByIds(R.id.pBar_chefImg);

        // The host activity must implement IOperateOnToolbar, or this cast throws
        // ClassCastException.
        toolbarCallback = (IOperateOnToolbar) getActivity();

    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_foodie_dish_detail;
    }

    /**
     * The order matters: the toolbar and preferences are set up first, then the arguments are
     * read, and the presenter is created before getUserDishDetail uses it. Listeners are attached
     * last.
     */
    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_dish_detail));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.cart, null);
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);

        ((HomeActivity)getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity)getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity)getActivity()).img_Brlogo.setVisibility(View.VISIBLE);

        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        userType = customSharePrefManager.getStringPref("login_type");
        guestDishList = customSharePrefManager.getGuestDishList("guest_dish_list");

        Bundle bundle = getArguments();
        if (bundle != null) {
            // dish_id must be a numeric string. If it is missing or not a number, Integer.parseInt
            // throws NumberFormatException.
            dishId = Integer.parseInt(getArguments().getString("dish_id"));
            // A "User" login reads the server cart total key. Any other login type reads
            // "guest_count" instead.
            if (userType.equalsIgnoreCase("User"))
                totDishCountInCart = getArguments().getString("total_dish_count_in_cart");
            else
                totDishCountInCart = getArguments().getString("guest_count");
            // Falls back to 0 unless the string is non-empty and all digits. For example, "3"
            // gives 3, while null, "" or "3a" give 0.
            count = !TextUtils.isEmpty(totDishCountInCart) && TextUtils.isDigitsOnly(totDishCountInCart) ? Integer.parseInt(totDishCountInCart) : 0;
            HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
            HomeActivity.txt_lastBadge.setText(count + "");
            if (bundle.containsKey("dish_list"))
                dishList = (List<DishByCategoryModel.ResponseBean.DataBean>) getArguments().getSerializable("dish_list");
        }
        // Created here so that getUserDishDetail on the next line has a presenter to call.
        presenter = new FoodDishDetailPresenterImpl(this);
        getUserDishDetail();
        btn_addReview.setOnClickListener(this);
        btn_AddCart.setOnClickListener(this);
        txt_add.setOnClickListener(this);
        txt_minus.setOnClickListener(this);
        img_fav.setOnClickListener(this);

        // The badge is hidden when the cart total is zero, overriding the unconditional show
        // above.
        if (count != 0) {
            HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
            HomeActivity.txt_lastBadge.setText(count + "");
        } else
            HomeActivity.txt_lastBadge.setVisibility(View.GONE);
        // For a "User" login with a non-zero total, the cart icon saves the total, updates the
        // toolbar badge and opens NewAddCartFragment. With a zero total nothing happens. Any other
        // login type gets a dialog offering to log in.
        HomeActivity.img_History.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userType.equalsIgnoreCase("User")) {
                    if (count != 0) {
                        customSharePrefManager.setIntPref("total_dish_count_in_cart", count);
                        toolbarCallback.changeLastImgRes(R.mipmap.cart, String.valueOf(count));
                        Fragment fragment = new NewAddCartFragment();
                        if (userType.equalsIgnoreCase("Guest")) {
                            if (guestDishList != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("guest_dish_list", (Serializable) guestDishList);
                                fragment.setArguments(bundle);
                            }
                        }
                        setFragments(R.id.frame, fragment, true);
                    }
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getResources().getString(R.string.app_name))
                            .setMessage("Please, login first")

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens the login screen with a "title" extra of "add_cart".
                                    // The host activity is then finished, which removes it from
                                    // the task.
                                    Intent intent = new Intent(getActivity(), LoginTypeActivity.class);
                                    intent.putExtra("title", "add_cart");
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            })

                            // A null listener allows the button to dismiss the dialog and take no further action.
                            .setNegativeButton(android.R.string.no, null)
                            .show();
                }
            }
        });

        // Opens the chef profile, passing chefId as a string. Before sendDishDetail has run this
        // sends "0".
        rl_chef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new FoodieChefProfileFragment();
                Bundle bundle = new Bundle();
                bundle.putString("chef_id", String.valueOf(chefId));
                fragment.setArguments(bundle);
                setFragments(R.id.frame, fragment, true);
            }
        });
    }

    /**
     * Requests the detail only when Util.isInterentAvaliable reports a connection. Otherwise the
     * screen keeps its layout defaults.
     */
    private void getUserDishDetail() {
        if (Util.isInterentAvaliable(getActivity(), true)) {
            presenter.getDishDetail(String.valueOf(userId), String.valueOf(dishId));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_AddCart:
                addCartData();
                break;
            case R.id.btn_addReview:
                showReviewDialog();
                break;
            // A guest raises both counters at once. For example, a badge of 4 with this dish at 2
            // becomes 5 and 3. A logged-in user raises only countValue here, and count is replaced
            // by the server total in editCartResponse.
            case R.id.txt_add:
                if (userType.equalsIgnoreCase("Guest")) {
                    count = count + 1;
                    countValue = countValue + 1;
                    Boolean isDishId = false;
                    txt_quantity.setText(String.valueOf(countValue));
                    // Updates the matching dish entry's quantity, or appends a new entry when no
                    // entry matches. A null list is replaced by a new one holding just this dish.
                    if (guestDishList != null) {
                        for (int i = 0; i < guestDishList.size(); i++) {
                            DishByCategoryModel.ResponseBean.DataBean dish = guestDishList.get(i);
                            int id = dish.getDish_id();
                            if (dishId == id) {
                                dish.setAdd_quantity_in_cart(countValue);
                                isDishId = true;
                            }
                        }
                        if (!isDishId) {
                            DishByCategoryModel.ResponseBean.DataBean response = new DishByCategoryModel.ResponseBean.DataBean();
                            response.setDish_id(dishId);
                            response.setAdd_quantity_in_cart(countValue);
                            response.setIs_already_added_into_cart(true);
                            guestDishList.add(response);
                        }
                    } else {
                        DishByCategoryModel.ResponseBean.DataBean response = new DishByCategoryModel.ResponseBean.DataBean();
                        response.setDish_id(dishId);
                        response.setAdd_quantity_in_cart(countValue);
                        response.setIs_already_added_into_cart(true);
                        guestDishList = new ArrayList<>();
                        guestDishList.add(response);
                    }
                    // Saves both the list and the total so the cart screen and later visits read
                    // the same guest state.
                    customSharePrefManager.setGuestDishList("guest_dish_list", guestDishList);
                    customSharePrefManager.setIntPref("total_dish_count_in_cart", count);
                    HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
                    HomeActivity.txt_lastBadge.setText(count + "");
                } else {
                    // countValue is raised before the request is sent, and the quantity text is
                    // refreshed from it in editCartResponse. Without a connection nothing changes.
                    if (Util.isInterentAvaliable(getActivity(), true)) {
                        countValue = countValue + 1;
                        presenter.editCartDish(String.valueOf(userId), String.valueOf(cartId), String.valueOf(countValue));
                    }
                }
                break;
            // A quantity above 1 is lowered by one. A quantity of exactly 1 removes the dish and
            // leaves this screen. A quantity of 0 does nothing.
            case R.id.txt_minus:
                if (countValue > 1) {
                    if (userType.equalsIgnoreCase("Guest")) {
                        count = count - 1;
                        countValue = countValue - 1;
                        // Same merge-and-save steps as the guest add path, with both counters
                        // lowered by one. For example, 5 and 3 become 4 and 2.
                        Boolean isDishId = false;
                        txt_quantity.setText(String.valueOf(countValue));
                        if (guestDishList != null) {
                            for (int i = 0; i < guestDishList.size(); i++) {
                                DishByCategoryModel.ResponseBean.DataBean dish = guestDishList.get(i);
                                int id = dish.getDish_id();
                                if (dishId == id) {
                                    dish.setAdd_quantity_in_cart(countValue);
                                    isDishId = true;
                                }
                            }
                            if (!isDishId) {
                                DishByCategoryModel.ResponseBean.DataBean response = new DishByCategoryModel.ResponseBean.DataBean();
                                response.setDish_id(dishId);
                                response.setAdd_quantity_in_cart(countValue);
                                response.setIs_already_added_into_cart(true);
                                guestDishList.add(response);
                            }
                        } else {
                            DishByCategoryModel.ResponseBean.DataBean response = new DishByCategoryModel.ResponseBean.DataBean();
                            response.setDish_id(dishId);
                            response.setAdd_quantity_in_cart(countValue);
                            response.setIs_already_added_into_cart(true);
                            guestDishList = new ArrayList<>();
                            guestDishList.add(response);
                        }
                        customSharePrefManager.setGuestDishList("guest_dish_list", guestDishList);
                        customSharePrefManager.setIntPref("total_dish_count_in_cart", count);
                        HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
                        HomeActivity.txt_lastBadge.setText(count + "");
                    } else {
                        // The server is sent the new lowered quantity for this cartId. The badge
                        // waits for editCartResponse.
                        if (Util.isInterentAvaliable(getActivity(), true)) {
                            countValue = countValue - 1;
                            presenter.editCartDish(String.valueOf(userId), String.valueOf(cartId), String.valueOf(countValue));
                        }
                    }
                } else if (countValue == 1) {
                    if (userType.equalsIgnoreCase("Guest")) {
                        count = count - 1;
                        if (guestDishList != null) {
                            for (int i = 0; i < guestDishList.size(); i++) {
                                int id = guestDishList.get(i).getDish_id();
                                if (dishId == id) {
                                    guestDishList.remove(i);
                                }
                            }
                            customSharePrefManager.setGuestDishList("guest_dish_list", guestDishList);
                            customSharePrefManager.setIntPref("total_dish_count_in_cart", count);
                            // The badge is hidden once the guest total reaches zero, as in init.
                            if (count != 0) {
                                HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
                                HomeActivity.txt_lastBadge.setText(count + "");
                            } else
                                HomeActivity.txt_lastBadge.setVisibility(View.GONE);
                        }
                        // Leaves the detail screen, since the dish is no longer in the cart. This
                        // runs even when the guest list was null.
                        getFragmentManager().popBackStack();
                    } else {
                        if (Util.isInterentAvaliable(getActivity(), true)) {
                            presenter.deleteCartDish(String.valueOf(userId), String.valueOf(cartId));
                        }
                    }
                }
                break;
            // The heart icon changes only in sendFavUnFavDishResponse, after the presenter
            // answers.
            case R.id.img_fav:
                presenter.addFavUnFavDish(String.valueOf(userId), String.valueOf(dishId));
                break;
        }
    }

    /**
     * Both counters rise and the Add button is swapped for the quantity controls right away,
     * before any server answer. A guest merges the dish into the local list. A logged-in user
     * sends the new quantity as a JSON array.
     */
    private void addCartData() {
        count = count + 1;
        countValue = countValue + 1;
        ll_CartQuantity.setVisibility(View.VISIBLE);
        btn_AddCart.setVisibility(View.GONE);
        if (userType.equalsIgnoreCase("Guest")) {
            txt_quantity.setText(String.valueOf(countValue));
            if (guestDishList != null) {
                Boolean isDishId = false;
                for (int i = 0; i < guestDishList.size(); i++) {
                    DishByCategoryModel.ResponseBean.DataBean dish = guestDishList.get(i);
                    int id = dish.getDish_id();
                    // Logs the entry's id followed by the list size, joined with no separator.
                    Util.showLog("guest dish id in add cart detail",""+id+guestDishList.size());
                    if (dishId == id) {
                        dish.setAdd_quantity_in_cart(countValue);
                        isDishId = true;
                    }
                }
                if (!isDishId) {
                    DishByCategoryModel.ResponseBean.DataBean response = new DishByCategoryModel.ResponseBean.DataBean();
                    response.setDish_id(dishId);
                    response.setAdd_quantity_in_cart(countValue);
                    response.setIs_already_added_into_cart(true);
                    guestDishList.add(response);
                }
            } else {
                DishByCategoryModel.ResponseBean.DataBean response = new DishByCategoryModel.ResponseBean.DataBean();
                response.setDish_id(dishId);
                response.setAdd_quantity_in_cart(countValue);
                response.setIs_already_added_into_cart(true);
                guestDishList = new ArrayList<>();
                guestDishList.add(response);
            }
            customSharePrefManager.setGuestDishList("guest_dish_list", guestDishList);
            customSharePrefManager.setIntPref("total_dish_count_in_cart", count);
            HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
            HomeActivity.txt_lastBadge.setText(count + "");
        } else {
            txt_quantity.setText(String.valueOf(countValue));
            // Cleared first so repeated adds never send earlier entries again.
            cartDataList.clear();
            CartDataModel cartDataModel = new CartDataModel();
            cartDataModel.setDishId(String.valueOf(dishId));
            cartDataModel.setQuantity(String.valueOf(countValue));
            cartDataList.add(cartDataModel);
            // Builds a one-element array with string values. For example, dishId 12 and countValue
            // 1 give [{"dish_id":"12","quantity":"1"}].
            JSONObject jsonObjectData;
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < cartDataList.size(); i++) {
                jsonObjectData = new JSONObject();
                try {
                    CartDataModel list = cartDataList.get(i);
                    jsonObjectData.put("dish_id", list.getDishId());
                    jsonObjectData.put("quantity", list.getQuantity());
                    jsonArray.put(i, jsonObjectData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String jsonArrayString = jsonArray.toString();
            if (Util.isInterentAvaliable(getActivity(), true)) {
                // The "US" literal is passed to the presenter unchanged alongside the user id and
                // JSON text.
                presenter.addToCartDish(String.valueOf(userId), "US", jsonArrayString);
            }
        }
    }

    /**
     * A new dialog is created on each tap and kept in the dialog field so that onAddRevSuccess can
     * dismiss it. The local rbar_Review shadows the field and refers to the dialog's own rating
     * bar.
     */
    private void showReviewDialog() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_add_review_lay);
        final EditText et_review = dialog.findViewById(R.id.et_review);
        final RatingBar rbar_Review = dialog.findViewById(R.id.rbar_Review);
        CustomButton btn_Submit = dialog.findViewById(R.id.btn_Submit);
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etReview = et_review.getText().toString();
                float starRate = rbar_Review.getRating();
                String rating = String.valueOf(starRate);
                String userID = String.valueOf(userId);
                // A zero-star rating is rejected with an error dialog. The review text is sent
                // even when empty.
                if (starRate == 0)
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.st_enter_rating);
                else if (Util.isInterentAvaliable(getActivity(), true)) {
                    presenter.addReview(userID, String.valueOf(dishId), rating, etReview);
                }
            }
        });
        dialog.show();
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
     * Dismisses the most recently shown review dialog. This relies on showReviewDialog having run
     * first.
     */
    @Override
    public void onAddRevSuccess() {
        dialog.dismiss();
    }

    @Override
    public void toastShow(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills every view from the server detail and stores chefId, plus cartId when the dish is
     * already in the cart. For a guest, the local list then overrides the quantity controls,
     * because the server result describes the server cart.
     */
    @Override
    public void sendDishDetail(FoodieDishDetailModel.ResponseBean.DataBean dataBean) {
        String dish_id = String.valueOf(dataBean.getDish_id());
        chefId = dataBean.getChef_id();
        // The chef image shows a dummy profile picture while loading and on failure. Its spinner
        // is hidden in both outcomes.
        Picasso.with(getActivity())
                .load(dataBean.getChef_pictire())
                .error(R.mipmap.profile_dummy)
                .placeholder(R.mipmap.profile_dummy)
                .into(img_chef, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        pBar_chefImg.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        pBar_chefImg.setVisibility(View.GONE);
                    }
                });
        // The dish image has no placeholder, so the progress bar stays visible until Picasso
        // reports success or error.
        Picasso.with(getActivity())
                .load(dataBean.getDish_image())
                .into(img_Dish, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
        // The food type is matched ignoring case. Any other value leaves the category icon as set
        // in the layout.
        String dishCat = dataBean.getFood_type();
        if (dishCat.equalsIgnoreCase("veg"))
            img_dishCat.setImageResource(R.mipmap.green_icon_dot);
        else if (dishCat.equalsIgnoreCase("Non-Veg"))
            img_dishCat.setImageResource(R.mipmap.non_veg);
        else if (dishCat.equalsIgnoreCase("vegan"))
            img_dishCat.setImageResource(R.mipmap.vegan);

        isFav = dataBean.isIs_my_favorite();
        if (isFav)
            img_fav.setImageResource(R.mipmap.red_heart);
        else
            img_fav.setImageResource(R.mipmap.favourite_g);

        // Server cart state: if the dish is already added, the quantity controls replace the Add
        // button, and cartId and countValue are taken from the response so that plus and minus can
        // edit that cart line.
        Boolean isAdded = dataBean.isIs_already_added_into_cart();
        if (isAdded) {
            ll_CartQuantity.setVisibility(View.VISIBLE);
            btn_AddCart.setVisibility(View.GONE);
            cartId = dataBean.getCart_id();
            countValue = dataBean.getAdd_quantity_in_cart();
            txt_quantity.setText(String.valueOf(countValue));
        } else {
            ll_CartQuantity.setVisibility(View.GONE);
            btn_AddCart.setVisibility(View.VISIBLE);
        }

        // A matching guest entry re-shows the quantity controls and replaces countValue with the
        // locally stored quantity.
        if (userType.equalsIgnoreCase("Guest")) {
            if (guestDishList != null) {
                for (int i = 0; i < guestDishList.size(); i++) {
                    DishByCategoryModel.ResponseBean.DataBean dish = guestDishList.get(i);
                    int id = dish.getDish_id();
                    Util.showLog("guest section dish id ",""+id+dishId);
                    if (dishId == id) {
                        ll_CartQuantity.setVisibility(View.VISIBLE);
                        btn_AddCart.setVisibility(View.GONE);
                        countValue = dish.getAdd_quantity_in_cart();
                        txt_quantity.setText(String.valueOf(countValue));
                    }
                }
            }
        }

        txt_DishName.setText(dataBean.getDish_name());
        txt_ShortDes.setText(dataBean.getShort_description());
        txt_LongDes.setText(dataBean.getLong_description());
        txt_Ingredients.setText(dataBean.getIngredients());
        txt_dayWeek.setText(dataBean.getDays_of_week());
        txt_chefName.setText(dataBean.getChef_name());
        // dish_rating arrives as a string and must parse as a float. A non-numeric value throws
        // NumberFormatException.
        float chefRating = Float.parseFloat(dataBean.getDish_rating());
        rbar_Chef.setRating(chefRating);
        String pre_order_time = dataBean.getPre_order_time();
        String pre_order_type = dataBean.getPre_order_type();
        // Joins the time and type with a space. For example, "2" and "Days" give "2 Days".
        String preOrderDayHour = pre_order_time + " " + pre_order_type;
        txt_PreOrder.setText(preOrderDayHour);
        // Only the first availability entry is shown. An empty or null list leaves the text
        // unchanged.
        List<String> dishAva = dataBean.getDish_available();
        if (dishAva != null && dishAva.size() > 0) {
            String currentDay = dishAva.get(0);
            txt_DishAva.setText(currentDay);
        }

        List<FoodieDishDetailModel.ResponseBean.DataBean.ReviewsBean> reviewsBeans = dataBean.getReviews();
        // Only the first review is shown. The review views are hidden when there are none, and
        // review ratings must also be numeric strings.
        if (reviewsBeans != null && reviewsBeans.size() > 0) {
            FoodieDishDetailModel.ResponseBean.DataBean.ReviewsBean reviewsBean = reviewsBeans.get(0);
            float reviewRating = Float.parseFloat(reviewsBean.getRating());
            rbar_Review.setRating(reviewRating);
            txt_ReviewDes.setText(reviewsBean.getDescription());
            txt_ReviewBy.setText(reviewsBean.getUser_name());
            rbar_Review.setVisibility(View.VISIBLE);
            txt_ReviewDes.setVisibility(View.VISIBLE);
            txt_ReviewBy.setVisibility(View.VISIBLE);
        } else {
            rbar_Review.setVisibility(View.GONE);
            txt_ReviewDes.setVisibility(View.GONE);
            txt_ReviewBy.setVisibility(View.GONE);
        }


        int dish_price = dataBean.getDish_price();
        // The integer price and the minimum delivery order are shown with a "$" prefix and no
        // decimal formatting.
        txt_Price.setText("$" + String.valueOf(dish_price));
        txt_DeliveryPrice.setText("$" + dataBean.getMin_order_for_delivery());
    }

    /**
     * The icon is flipped from the previous isFav value rather than read from the response, so it
     * stays correct only if each request really toggles the server state.
     */
    @Override
    public void sendFavUnFavDishResponse() {
        if (isFav) {
            img_fav.setImageResource(R.mipmap.favourite_g);
            isFav = false;
        } else {
            img_fav.setImageResource(R.mipmap.red_heart);
            isFav = true;
        }
    }

    /**
     * count becomes the server's cart total. The quantity text shows countValue, which onClick
     * already changed before sending the request.
     */
    @Override
    public void editCartResponse(EditCartModel.ResponseBean.DataBean dataBean) {
        int totDish = dataBean.getCart_basic_detail().getTotal_dish_count_in_cart();
        count = totDish;
        Log.e("edit cart count: ", "" + count);
        txt_quantity.setText(String.valueOf(countValue));
        HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
        HomeActivity.txt_lastBadge.setText(totDish + "");
    }

    /**
     * The server's total after deletion drives the badge, which is hidden at zero. The screen is
     * popped because this dish has left the cart.
     */
    @Override
    public void sendDeleteCartRes(DeleteCartModel.ResponseBean.DataBean.CartBasicDetailBean cartBasicDetailBean) {
        count = cartBasicDetailBean.getTotal_dish_count_in_cart();
        if (count == 0)
            HomeActivity.txt_lastBadge.setVisibility(View.GONE);
        else {
            HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
            HomeActivity.txt_lastBadge.setText(count + "");
        }
        getFragmentManager().popBackStack();
    }

    /**
     * The badge shows the count raised locally in addCartData. The detail is then reloaded so that
     * cartId and the server quantity are known before plus or minus try to edit the cart line.
     */
    @Override
    public void sendAddToCartRes(AddToCartModel.ResponseBean.DataBean dataBean) {
        HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
        HomeActivity.txt_lastBadge.setText(count + "");
        getUserDishDetail();
    }

    /**
     * Notifies the presenter before the views go away. The null check covers a view destroyed
     * before init created the presenter.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
