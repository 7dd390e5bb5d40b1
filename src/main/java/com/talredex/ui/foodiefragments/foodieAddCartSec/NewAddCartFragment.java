/*
 * Shows the user's cart grouped by chef, keeps running figures for quantity, subtotal, discount
 * and payable total, and carries checkout through to an order insert. init reads the arguments and
 * shared preferences, then asks the presenter for cart data in one of two ways: the guest path
 * posts the locally kept dishes as JSON, and the logged-in path fetches the server cart. The
 * presenter answers through AddCartView callbacks such as addCartResponse, couponCodeResponse,
 * sendAddToCartRes and sendInsertOrderRes. Coupon and loyalty-point deductions come off totAmount
 * and are added to totDisPrice, and cancelling a coupon gives back dedAmtPer. Checkout validates
 * each chef's date, time and delivery type, then either opens AddAddressFragment with the order
 * data or calls insertOrder directly.
 */
package com.talredex.ui.foodiefragments.foodieAddCartSec;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.CartDataModel;
import com.talredex.restModels.responseModel.CartLoggedUserModel;
import com.talredex.restModels.responseModel.CountryListModelNew;
import com.talredex.restModels.responseModel.CouponDetailCodeModel;
import com.talredex.restModels.responseModel.DelTypeModel;
import com.talredex.restModels.responseModel.DishByCategoryModel;
import com.talredex.restModels.responseModel.InsertOrderResModel;
import com.talredex.restModels.responseModel.UserProfileModel;
import com.talredex.ui.activities.LoginTypeActivity;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.adapters.AddCartAdapter;
import com.talredex.ui.adapters.AddCartChefDetailAdapter;
import com.talredex.ui.foodiefragments.foodieConfirmationSec.ConfirmationFragment;
import com.talredex.ui.foodiefragments.foodieCoupon.ChooseCouponFragment;
import com.talredex.ui.foodiefragments.foodieCoupon.CouponApplyListener;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view and also as the listener for the chef adapters and the coupon
 * chooser, so rows and the coupon screen report back into the totals kept here.
 */
public class NewAddCartFragment extends BaseFragment implements AddCartView, AddCartChefDetailAdapter.AddCartChefRecylerListener, NewAddCartChefAdapter.AddCartChefRecylerListener, CouponApplyListener {
    private RecyclerView rv_chefDetail;
    private NestedScrollView nestedScrollView;
    private LinearLayout ll_AddCart, ll_coupon;
    private AddCartPresenter presenter;
    /**
     * et_CopCode is a text view, not an edit field: onCouponSelect fills it, and btn_apply reads
     * it.
     */
    private CustomTextView txt_totQuantity, txt_delPrice, txt_subTotPrice, txt_disPrice, txt_totPrice, txt_LoyPoint, txt_NoDataFound, et_CopCode;
    private CustomButton btn_apply, btn_redeem, btn_checkout, btn_cancelCoupon, btn_SelectCoupon;
    private NewAddCartChefAdapter addCartChefDetailAdapter;
    private CustomEditText et_RedeemAmt;
    /**
     * chefDetailList and dishDetail are filled side by side in addCartResponse, so index i of each
     * comes from the same chef record in chefMainList.
     */
    private List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean> chefMainList;
    private List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.ChefDetailBean> chefDetailList;
    private List<List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean>> dishDetail;
    private List<String> categoryIdArrList;
    /**
     * The subtotal and count sums are added onto whatever they already held; only onResume after a
     * pause zeroes subtotPrice. totAmount is the payable figure shown in txt_totPrice and sent
     * with the order, and totAmt_withoutDis keeps totAmount as it was just before a coupon was
     * applied.
     */
    private double subtotPrice, totAmount, amtReduceByPoint, totAmt_withoutDis;
    private CustomSharePrefManager customSharePrefManager;
    /**
     * cartIdArr holds the JSON array of cart ids from addCartResponse, chef_Detail holds the
     * per-chef JSON built at checkout, and coupon_detail holds the coupon JSON. The name, contact
     * and address fields come from the stored profile list.
     */
    private String cartCount, cartIdArr, chef_Detail, returnType, created, streetAdd, city, country, state, zipCode, fName,
            lName, email, phone, sDate, payPalTransId, couponType, dedPercent, coupon_detail;
    private IOperateOnToolbar toolbarCallback;
    /**
     * Static reference set to the live instance in onCreateView, so this fragment's
     * CouponApplyListener can be reached through the class.
     */
    public static CouponApplyListener onCouponSelect;
    private AddCartAdapter addCartAdapter;
    /**
     * dedAmtPer is the coupon deduction in whole units. lPoint is the number of points the user
     * entered, and totLoyPoint is the number of points available from the cart response.
     */
    private int userId, totQuantity, dishTotCount, year, month, day, lPoint, totLoyPoint, minAmtCoupon, copDisAmt, dedAmtPer;
    private int Date_Dialog_IDFRM = 0;
    private String userType;
    private Double minOrderPrice = 0.0;
    /**
     * totDisPrice sums every deduction shown in txt_disPrice. redeemPoint is the money value taken
     * off for points, truncated to an int.
     */
    private int totDisPrice = 0, redeemPoint = 0;
    private Calendar calendar;
    /**
     * DELIVERY_TYPE_DELIVER becomes true during validation when a chef that offers delivery is set
     * to "deliver". isCouponApplied tracks whether a coupon deduction is currently counted in
     * totAmount.
     */
    private Boolean DELIVERY_TYPE_DELIVER = false, isCouponApplied = false;
    private List<DelTypeModel> delTypeList = new ArrayList<>();
    private List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean> dishDetailFinalList = new ArrayList<>();
    private List<UserProfileModel.ResponseBean.DataBean> userProDataList = new ArrayList<>();
    private List<DishByCategoryModel.ResponseBean.DataBean> dishList = new ArrayList<>(); //for array of dish list
    private List<DishByCategoryModel.ResponseBean.DataBean> guestDishList = new ArrayList<>();
    private List<CartDataModel> cartDataList = new ArrayList<>();
    /**
     * COP_FLAG is raised when a coupon response arrives. IS_PAUSE_DEL_FLAG is raised in onPause
     * and read in onResume.
     */
    private boolean COP_FLAG = false, IS_PAUSE_DEL_FLAG = false;

    public NewAddCartFragment() {
    }

    /**
     * Request code used to recognise the PayPal result in onActivityResult.
     */
    public static final int PAYPAL_REQUEST_CODE = 123;

    /**
     * One sandbox configuration object is shared by the service start and the payment intent, so
     * both run against the same environment and client id.
     */
    private static PayPalConfiguration config = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_SANDBOX)
            .clientId("YOUR_PAYPAL_CLIENT_ID");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The PayPal service is started before the view is built, and onDestroy stops it, so the
        // two calls bracket the fragment's life.
        Intent intent = new Intent(getActivity(), PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        getActivity().startService(intent);
        // Publishes this instance through the static listener before any coupon can be chosen.
        onCouponSelect = this;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Stops the service started in onCreateView. This runs before super.onDestroy, while
        // getActivity is still usable.
        getActivity().stopService(new Intent(getActivity(), PayPalService.class));
        super.onDestroy();
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_new_add_cart;
    }

    @Override
    protected void findView() {
        calendar = Calendar.getInstance();
        rv_chefDetail = (RecyclerView) findViewByIds(R.id.rv_chefDetail);
        ll_AddCart = (LinearLayout) findViewByIds(R.id.ll_AddCart);
        ll_coupon = (LinearLayout) findViewByIds(R.id.ll_coupon);
        ll_coupon.setVisibility(View.GONE);
        txt_totQuantity = (CustomTextView) findViewByIds(R.id.txt_totQuantity);
        txt_delPrice = (CustomTextView) findViewByIds(R.id.txt_delPrice);
        txt_subTotPrice = (CustomTextView) findViewByIds(R.id.txt_subTotPrice);
        txt_disPrice = (CustomTextView) findViewByIds(R.id.txt_disPrice);
        txt_totPrice = (CustomTextView) findViewByIds(R.id.txt_totPrice);
        txt_LoyPoint = (CustomTextView) findViewByIds(R.id.txt_LoyPoint);
        txt_NoDataFound = (CustomTextView) findViewByIds(R.id.txt_NoDataFound);
        txt_NoDataFound.setVisibility(View.GONE);
        et_CopCode = (CustomTextView) findViewByIds(R.id.et_CopCode);
        et_RedeemAmt = (CustomEditText) findViewByIds(R.id.et_RedeemAmt);
        btn_apply = (CustomButton) findViewByIds(R.id.btn_apply);
        btn_redeem = (CustomButton) findViewByIds(R.id.btn_redeem);
        btn_checkout = (CustomButton) findViewByIds(R.id.btn_checkout);
        btn_cancelCoupon = (CustomButton) findViewByIds(R.id.btn_cancelCoupon);
        btn_cancelCoupon.setVisibility(View.GONE);
        btn_SelectCoupon = (CustomButton) findViewByIds(R.id.btn_SelectCoupon);
        nestedScrollView = (NestedScrollView) findViewByIds(R.id.scrollView);
        // Turns off nested scrolling on the outer scroll view; the chef list does the same in
        // setChefRecAdapter.
        nestedScrollView.setNestedScrollingEnabled(false);
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected void init() {
        // Sets up the toolbar for the cart screen, then casts the host to HomeActivity to switch
        // the header views, so this fragment needs HomeActivity as its host.
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_add_cart));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.setCategoryTitleVisibility(false);
        toolbarCallback.changeLastImgRes(R.mipmap.cart, null);
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);
        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.VISIBLE);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // A guest dish list passed in the arguments replaces dishList. The old list is cleared
            // first, then the reference moves to the deserialized one.
            if (bundle.containsKey("guest_dish_list")) {
                if (dishList != null) {
                    dishList.clear();
                } else {
                    dishList = new ArrayList<>();
                }
                dishList = (List<DishByCategoryModel.ResponseBean.DataBean>) getArguments().getSerializable("guest_dish_list");
            }
            // A "title" argument sets returnType. That sends init down the branch that reloads the
            // guest dish list from preferences instead of using the arguments.
            if (bundle.containsKey("title")) {
                returnType = bundle.getString("title");
            }
        }
        presenter = new AddCartPresenterImpl(this);
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        userType = customSharePrefManager.getStringPref("login_type");
        userProDataList = customSharePrefManager.getUserProfileList("profile_list");
        // The stored dish count is read as an int and turned into text. The adapter receives this
        // string as cartCount.
        cartCount = String.valueOf(customSharePrefManager.getIntPref("total_dish_count_in_cart"));
        if (cartCount == null) {
            ll_AddCart.setVisibility(View.GONE);
            txt_NoDataFound.setVisibility(View.VISIBLE);
        } else {
            // With returnType set, the dish list always comes from preferences.
            // getCartDataForGuestUser then picks the guest or logged-in call itself by userType.
            if (returnType != null) {
                dismissLoadingDialog();
                dishList.clear();
                dishList = customSharePrefManager.getGuestDishList("guest_dish_list");
                getCartDataForGuestUser();
            } else {
                // userType comes straight from preferences, so a missing "login_type" value would
                // make equalsIgnoreCase throw.
                if (userType.equalsIgnoreCase("Guest")) {
                    getCartDataForGuestUser();
                } else {
                    getCartDataForLoggedUser();
                }
            }
        }
        // Each profile entry overwrites the same fields, so when several entries exist the last
        // one supplies the name, contact and address used in the order.
        if (userProDataList != null) {
            for (int i = 0; i < userProDataList.size(); i++) {
                Util.showLog("user profile data list size", userProDataList.size() + "");
                UserProfileModel.ResponseBean.DataBean bean = userProDataList.get(i);
                fName = bean.getFirst_name();
                lName = bean.getLast_name();
                email = bean.getEmail();
                phone = bean.getContact();
                streetAdd = bean.getStreet_address();
                city = bean.getCity();
                zipCode = bean.getPincode();
                country = bean.getCountry();
                state = bean.getState();
            }
        }
        // All five buttons share the single onClick below, which switches on the view id.
        btn_checkout.setOnClickListener(this);
        btn_apply.setOnClickListener(this);
        btn_redeem.setOnClickListener(this);
        btn_cancelCoupon.setOnClickListener(this);
        btn_SelectCoupon.setOnClickListener(this);
    }

    /**
     * Turns dishList into a JSON cart and sends it to the presenter. A dish whose quantity is 0
     * still adds a CartDataModel with its id and quantity left unset, so it appears in the array
     * with whatever those getters return.
     */
    private void getCartDataForGuestUser() {
        dismissLoadingDialog();
        cartDataList.clear();
        if (dishList != null) {
            if (dishList.size() > 0) {
                for (int i = 0; i < dishList.size(); i++) {
                    DishByCategoryModel.ResponseBean.DataBean bean = dishList.get(i);
                    CartDataModel cartDataModel = new CartDataModel();
                    int quantity = bean.getAdd_quantity_in_cart();
                    if (quantity != 0) {
                        cartDataModel.setDishId(String.valueOf(bean.getDish_id()));
                        cartDataModel.setQuantity(String.valueOf(quantity));
                    }
                    cartDataList.add(cartDataModel);
                }
            }
        }
        // Builds one object per model at the same index. For example, dish 7 with quantity 2
        // becomes {"dish_id":"7","quantity":"2"}, with both values as strings.
        JSONArray array = new JSONArray();
        for (int i = 0; i < cartDataList.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                CartDataModel cartDataModel = cartDataList.get(i);
                jsonObject.put("dish_id", cartDataModel.getDishId());
                jsonObject.put("quantity", cartDataModel.getQuantity());
                array.put(i, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String coupleJsonObj = array.toString();
        Util.showLog("cart data is", coupleJsonObj);
        if (Util.isInterentAvaliable(getActivity(), true)) {
            // Guests get the cart priced from the posted list with currency "US". A logged-in user
            // with kept dishes uploads them through addToCart, which answers in sendAddToCartRes.
            // A logged-in user with an empty array fetches the server cart directly.
            if (userType.equalsIgnoreCase("Guest")) {
                presenter.getCartForGuestUser(coupleJsonObj, "US");
            } else if (array.length() > 0) {
                // back from logging in: the dishes kept on the phone go into the user's own cart
                presenter.addToCart(String.valueOf(userId), coupleJsonObj, "US");
            } else {
                presenter.addCartLoggedUser(String.valueOf(userId));
            }
        }
    }

    @Override
    public void sendAddToCartRes() {
        // the kept dishes are the user's cart rows now: the phone keeps none, and the cart shows them
        customSharePrefManager.setGuestDishList("guest_dish_list", new ArrayList<>());
        // Fetches the cart afresh so that addCartResponse rebuilds the lists and totals from the
        // server rows.
        getCartDataForLoggedUser();
    }

    /**
     * Asks for the server cart of the stored user id. Any loading dialog is closed first, because
     * the presenter drives its own progress through showProgress and hideProgress.
     */
    private void getCartDataForLoggedUser() {
        dismissLoadingDialog();
        if (Util.isInterentAvaliable(getActivity(), true)) {
            Util.showLog("user id in cart ", String.valueOf(userId));
            presenter.addCartLoggedUser(String.valueOf(userId));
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
     * The presenter reports an empty cart; the whole cart layout is hidden and its message is
     * shown in the empty-state text.
     */
    @Override
    public void onCartEmpty(String msg) {
        ll_AddCart.setVisibility(View.GONE);
        txt_NoDataFound.setVisibility(View.VISIBLE);
        txt_NoDataFound.setText(msg);
    }

    /**
     * Swaps in ConfirmationFragment, passing only the new order id, turned into a string, under
     * "order_id".
     */
    @Override
    public void sendInsertOrderRes(InsertOrderResModel.ResponseBean.DataBean.OrderDetailBean detailBean) {
        Fragment confirmationFragment = new ConfirmationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_id", String.valueOf(detailBean.getOrder_id()));
        confirmationFragment.setArguments(bundle);
        setFragments(R.id.frame, confirmationFragment, false);
    }

    /**
     * Applies a validated coupon to totAmount. For a percent coupon, a total of 250 with
     * dedPercent "10" gives 250/100*10 = 25, and totAmount becomes 225; a fractional result such
     * as 37.5 is cut to 37. Otherwise the flat branch deducts the value of min_amount; for example
     * 125.6 - 20 is cut to 105.
     */
    @Override
    public void couponCodeResponse(CouponDetailCodeModel.ResponseBean.DataBean dataBean) {
        COP_FLAG = true;
        btn_apply.setVisibility(View.GONE);
        couponType = dataBean.getCoupon_type();
        minAmtCoupon = dataBean.getMin_amount();
        dedPercent = dataBean.getDeductable_percent();
        isCouponApplied = true;
        // Keeps the total as it stood before this deduction.
        totAmt_withoutDis = totAmount;
        if (couponType.equalsIgnoreCase("percent")) {
            double perAmt = Double.parseDouble(dedPercent);
            double amtPer = totAmount / 100 * perAmt;
            dedAmtPer = (int) amtPer;
            Log.e("dis amt per: ", totAmount + " " + dedAmtPer);
            totAmount = totAmount - dedAmtPer;
        } else {
            dedAmtPer = minAmtCoupon;
            double amt = (int) (totAmount - dedAmtPer);
            totAmount = amt;
            Log.e("dis amt: ", totAmount + " " + dedAmtPer);
        }
        // The coupon deduction is added on top of any points already redeemed, so txt_disPrice
        // shows both together.
        totDisPrice = totDisPrice + dedAmtPer;
        txt_disPrice.setText("$" + String.valueOf(totDisPrice));
        txt_totPrice.setText("$" + String.valueOf(totAmount));
        Util.showLog("tot amt after redeem", totAmount + "");

        // This JSON stays as coupon_detail through checkout, which overwrites it only when no
        // coupon is applied.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("is_coupon_applied", isCouponApplied);
            jsonObject.put("coupan_variety", dataBean.getCoupan_variety());
            jsonObject.put("coupon_id", dataBean.getCoupon_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        coupon_detail = jsonObject.toString();
    }

    /**
     * Rebuilds the cart from the server response. It shows the loyalty points, reads the
     * point-to-money rule, splits chefs from dishes, collects cart and category ids, and sums
     * quantities and prices. getGained_loyality_point must be non-null here, or the first line
     * throws.
     */
    @Override
    public void addCartResponse(CartLoggedUserModel.ResponseBean.DataBean detailBean) {
        totLoyPoint = detailBean.getGained_loyality_point().getLoyality_point();
        txt_LoyPoint.setText(String.valueOf(totLoyPoint));

        CartLoggedUserModel.ResponseBean.DataBean.RoyalityPointRuleBean royalityPointRuleBean = detailBean.getRoyality_point_rule();
        if (royalityPointRuleBean != null) {
            if (royalityPointRuleBean.getPoint_count() != null)
                Integer.parseInt(royalityPointRuleBean.getPoint_count());
            if (royalityPointRuleBean.getAmount_reduce_by_point_count() != null) {
                // amtReduceByPoint is the money value of one point, used by btn_redeem. For
                // example, a rule of "0.5" makes 40 points worth 20.
                amtReduceByPoint = Double.parseDouble(royalityPointRuleBean.getAmount_reduce_by_point_count());
            }
        }
        chefDetailList = new ArrayList<>();
        dishDetail = new ArrayList<>();
        dishDetailFinalList = new ArrayList<>();
        categoryIdArrList = new ArrayList<>();
        chefMainList = new ArrayList<>();
        // The list built on the previous line is replaced at once by the server's chef list.
        chefMainList = detailBean.getChef_bise_data();

        for (int i = 0; i < chefMainList.size(); i++) {
            CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean chefDetail = chefMainList.get(i);
            chefDetailList.add(chefDetail.getChef_detail());
            dishDetail.add(chefDetail.getDishes_detail());
        }

        JSONArray array = new JSONArray();

        // Walks every dish of every chef. For example, a dish with quantity 3 and converted_price
        // "4.50" adds 13.5 to subtotPrice and 3 to both dishTotCount and totQuantity.
        // converted_price must parse as a double, or parseDouble throws.
        for (int i = 0; i < dishDetail.size(); i++) {
            dishDetailFinalList = dishDetail.get(i);
            for (int j = 0; j < dishDetailFinalList.size(); j++) {
                CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean dishDetailBean = dishDetailFinalList.get(j);
                try {
                    array.put(dishDetailBean.getCart_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These category ids are sent with a coupon code, so the server can match the
                // coupon against the dishes in the cart.
                categoryIdArrList.add(dishDetailBean.getCategory_id());
                int quant = dishDetailBean.getQuantity();
                double price = Double.parseDouble(dishDetailBean.getConverted_price());
                double dishTotPrice = quant * price;
                dishTotCount = dishTotCount + quant;
                subtotPrice = subtotPrice + dishTotPrice;
                totQuantity = totQuantity + dishDetailBean.getQuantity();
            }
        }
        // Re-applies an earlier deduction to the new subtotal, and a coupon takes precedence: with
        // dedAmtPer 25 and redeemPoint 10, only 25 is taken off here.
        if (dedAmtPer != 0) {
            subtotPrice = subtotPrice - dedAmtPer;
        } else {
            if (redeemPoint != 0) {
                subtotPrice = subtotPrice - redeemPoint;
            }
        }
        setChefRecAdapter(chefDetailList, dishDetail);
        Log.e("dish list size: ", dishDetail.size() + " " + chefDetailList.size());

        // Serialises the collected cart ids, for example [12,15], for checkout and the order
        // insert.
        cartIdArr = array.toString();
        txt_totQuantity.setText(String.valueOf(dishTotCount));
        txt_subTotPrice.setText("$" + String.valueOf(subtotPrice));
        // The total is reset to the subtotal just computed, so both labels show the same figure
        // until a later deduction.
        totAmount = subtotPrice;
        txt_totPrice.setText("$" + String.valueOf(totAmount));
    }

    /**
     * Shows the chefs in a single-column grid. The adapter receives the cart count string, the
     * subtotal and the quantity as they stand at this moment, along with this fragment as its
     * listener.
     */
    private void setChefRecAdapter(List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.ChefDetailBean> chefDetailList, List<List<CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.DishesDetailBean>> dishDetailFinalList) {
        GridLayoutManager gl = new GridLayoutManager(getActivity(), 1);
        rv_chefDetail.setLayoutManager(gl);
        rv_chefDetail.setNestedScrollingEnabled(false);
        rv_chefDetail.setHasFixedSize(true);
        addCartChefDetailAdapter = new NewAddCartChefAdapter(getActivity(), chefDetailList, dishDetailFinalList, cartCount, subtotPrice, totQuantity, this);
        rv_chefDetail.setAdapter(addCartChefDetailAdapter);
    }

    /**
     * No action here; at checkout the message, date and time are read from each ChefDetailBean.
     */
    @Override
    public void onClickAtMsg(String msg, int chefId) {

    }

    @Override
    public void onClickAtDate(String date, int chefId) {

    }

    @Override
    public void onClickAtTime(String time, int chefId) {

    }

    /**
     * Every radio choice appends a new entry, so choosing twice for the same chef leaves two
     * entries with that chef id.
     */
    @Override
    public void onClickAtRadioBtn(String type, int chefId) {
        DelTypeModel delTypeModel = new DelTypeModel();
        delTypeModel.setId(chefId);
        delTypeModel.setType(type);
        delTypeList.add(delTypeModel);
    }

    @Override
    public void toastShow(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void countryResList(CountryListModelNew.ResponseBean.DataBean dataBean) {
    }

    /**
     * Adapter callback after a row changes. price is the amount to move totAmount by: "minus" and
     * "delete" subtract it, "add" adds it, and any other word leaves the total unchanged. For
     * example, a total of 30 with "add" and price "4.5" becomes 34.5.
     */
    @Override
    public void setTotalDishesPrice(String price, String quantity, String minus, String category) {
        double dPrice = Double.parseDouble(price);
        if (minus.equalsIgnoreCase("minus")) {
            totAmount -= dPrice;
        } else if (minus.equalsIgnoreCase("add")) {
            totAmount += dPrice;
        } else if (minus.equalsIgnoreCase("delete")) {
            totAmount -= dPrice;
            // On delete, category ids equal to the removed dish's category are dropped, ignoring
            // case, so later coupon lookups send fewer ids.
            for (int k = 0; k < categoryIdArrList.size(); k++) {
                String catId = category;
                if (categoryIdArrList.get(k).equalsIgnoreCase(catId)) {
                    categoryIdArrList.remove(k);
                }
            }
            addCartChefDetailAdapter.notifyDataSetChanged();
        }
        // Subtotal and total both show totAmount after this change, including any earlier
        // deduction already taken from it.
        txt_subTotPrice.setText("$" + totAmount);
        txt_totPrice.setText("$" + totAmount);
        txt_totQuantity.setText(quantity);
        Util.showLog("add cart quantity", "  " + quantity + " dish price :" + totAmount);

        // quantity is the new cart count as text. A non-zero count updates the static badge in
        // HomeActivity; a count of "0" hides the badge and reloads the cart by user type.
        if (!quantity.equalsIgnoreCase("0")) {
            HomeActivity.txt_lastBadge.setVisibility(View.VISIBLE);
            HomeActivity.txt_lastBadge.setText(quantity);
        } else {
            HomeActivity.txt_lastBadge.setVisibility(View.GONE);
            if (userType.equalsIgnoreCase("Guest")) {
                getCartDataForGuestUser();
            } else {
                getCartDataForLoggedUser();
            }
        }
        // quantity must be an integer string, or parseInt throws before the count and dish list
        // are saved.
        customSharePrefManager.setIntPref("total_dish_count_in_cart", Integer.parseInt(quantity));
        customSharePrefManager.setGuestDishList("guest_dish_list", dishList);
    }

    /**
     * Asks a guest to log in. The positive button opens LoginTypeActivity with txt as its "title"
     * extra, and the negative button only closes the dialog.
     */
    private void loginDialog(final String txt) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage("Please, login first")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), LoginTypeActivity.class);
                        intent.putExtra("title", txt);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_apply:
                String copCode = et_CopCode.getText().toString();
                // The category list goes as List.toString text, for example "[3, 5]", alongside
                // the code shown in et_CopCode.
                String catIds = categoryIdArrList.toString();
                if (Util.isInterentAvaliable(getActivity(), true)) {
                    presenter.getCouponDetailByCode(copCode, catIds);
                }
                break;

            case R.id.btn_redeem:
                // This local shadows the field of the same name, which is why the field is written
                // through this.redeemPoint below.
                String redeemPoint = et_RedeemAmt.getText().toString();
                if (TextUtils.isEmpty(redeemPoint)) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.enter_loyality_point);
                } else {
                    // Non-numeric text makes parseInt throw. For example, with 100 points held, 40
                    // entered and a rate of 0.25, amt is 10: totDisPrice rises by 10 and totAmount
                    // falls by 10.
                    lPoint = Integer.parseInt(redeemPoint);
                    if (lPoint <= totLoyPoint) {
                        double amt = lPoint * amtReduceByPoint;
                        this.redeemPoint = (int) amt;
                        totDisPrice = totDisPrice + (int) amt;
                        txt_disPrice.setText("$" + String.valueOf(totDisPrice));
                        double amtDis = totAmount - this.redeemPoint;
                        totAmount = amtDis;
                        txt_totPrice.setText("$" + String.valueOf(totAmount));
                        Util.showLog("tot amt after redeem", totAmount + "");
                        et_RedeemAmt.setText("");
                        // The button is disabled and greyed after one redemption, so points can be
                        // redeemed only once while this view lives.
                        btn_redeem.setEnabled(false);
                        btn_redeem.setBackgroundColor(getResources().getColor(R.color.gray));
                    } else {
                        Toast.makeText(getActivity(), "Your entered amount of loyality is greater than Loyality you have", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.btn_checkout:
                // The count label must hold an integer; it is saved to preferences before the
                // guest check so the stored count matches the screen.
                int totDishCount = Integer.parseInt(txt_totQuantity.getText().toString());
                customSharePrefManager.setIntPref("total_dish_count_in_cart", totDishCount);
                if (userType.equalsIgnoreCase("Guest")) {
                    loginDialog("add_cart");
                } else {
                    // Reset before validation, because checkValidationForCheckout can only set it
                    // to true.
                    DELIVERY_TYPE_DELIVER = false;
                    String fVal = checkValidationForCheckout();
                    switch (fVal) {
                        case "date":
                            Toast.makeText(getActivity(), "Please, select date first", Toast.LENGTH_SHORT).show();
                            break;
                        case "time":
                            Toast.makeText(getActivity(), "Please, select time", Toast.LENGTH_SHORT).show();
                            break;
                        case "nullDel":
                            Toast.makeText(getActivity(), "Please, select delivery type", Toast.LENGTH_SHORT).show();
                            break;
                        case "lessAmt":
                            Toast.makeText(getActivity(), "Your Total price is less than the minimum order price, Please Select more dishes", Toast.LENGTH_SHORT).show();
                            break;
                        case "noDelivery":
                            Toast.makeText(getActivity(), "Delivery is not available", Toast.LENGTH_SHORT).show();
                            break;
                        case "true":
                            // Validation has already rejected a null or empty delivery type, so
                            // each chef reaching this loop has a type to compare. The chef's
                            // message, date and time are copied as they are.
                            JSONArray array = new JSONArray();
                            for (int i = 0; i < chefDetailList.size(); i++) {
                                CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.ChefDetailBean detailBean = chefDetailList.get(i);
                                Boolean isDel = false;
                                String delType = detailBean.getDelType();
                                if (delType.equalsIgnoreCase("deliver")) {
                                    isDel = true;
                                }
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("chef_id", detailBean.getChef_id());
                                    jsonObject.put("is_delivery", isDel);
                                    jsonObject.put("message_to_chef", detailBean.getMessage());
                                    jsonObject.put("order_date", detailBean.getDelDate());
                                    jsonObject.put("order_time", detailBean.getDelTime());
                                    array.put(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            chef_Detail = array.toString();
                            // Without a coupon, coupon_detail becomes {"is_coupon_applied":false};
                            // with one, the JSON from couponCodeResponse is kept.
                            if (!isCouponApplied) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("is_coupon_applied", isCouponApplied);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                coupon_detail = jsonObject.toString();
                            }
                            String payment = String.valueOf(totAmount);
                            Log.e("payment amt: ", payment);
                            // When some chef is set to deliver, the amount, chef JSON, cart ids,
                            // coupon JSON and redeemed point count go to AddAddressFragment;
                            // otherwise the order is inserted straight away with the profile
                            // address.
                            if (DELIVERY_TYPE_DELIVER) {
                                Fragment addAddressFragment = new AddAddressFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("amount", payment);
                                bundle.putString("chef_detail", chef_Detail);
                                bundle.putString("cart_id_arr", cartIdArr);
                                bundle.putString("coupon_detail", coupon_detail);
                                bundle.putString("redeem_point", String.valueOf(lPoint));
                                addAddressFragment.setArguments(bundle);
                                setFragments(R.id.frame, addAddressFragment, true);
                            } else {
                                callInsertOrder();
                            }
                            break;
                    }
                }
                break;

            // Undoes the coupon. totAmount gets dedAmtPer back and dedAmtPer returns to 0, and
            // totDisPrice drops only when that keeps it from going below zero. For example, 35
            // made of a 25 coupon and 10 in points becomes 10.
            case R.id.btn_cancelCoupon:
                btn_SelectCoupon.setVisibility(View.VISIBLE);
                btn_cancelCoupon.setVisibility(View.GONE);
                ll_coupon.setVisibility(View.GONE);
                Log.e("dis amt: ", totDisPrice + " " + dedAmtPer);
                if (totDisPrice >= dedAmtPer)
                    totDisPrice = totDisPrice - dedAmtPer;
                txt_disPrice.setText("$" + String.valueOf(totDisPrice));
                totAmount = totAmount + dedAmtPer;
                dedAmtPer = 0;
                isCouponApplied = false;
                // The subtotal label is also set to totAmount here, so it includes any redeemed
                // points.
                txt_subTotPrice.setText("$" + String.valueOf(totAmount));
                txt_totPrice.setText("$" + String.valueOf(totAmount));
                break;

            // Opens the coupon list with addFragments; the pick returns through onCouponSelect.
            case R.id.btn_SelectCoupon:
                Fragment fragment = new ChooseCouponFragment();
                addFragments(R.id.frame, fragment, true);
                break;
        }
    }

    /**
     * Checks chefs in list order and returns the first failure code: "date", "time", "nullDel",
     * "lessAmt" or "noDelivery". It returns "true" only when every chef passes. A chef with a
     * blank minimum keeps the minOrderPrice left by an earlier chef.
     */
    private String checkValidationForCheckout() {
        for (int i = 0; i < chefDetailList.size(); i++) {
            CartLoggedUserModel.ResponseBean.DataBean.ChefBiseDataBean.ChefDetailBean detailBean = chefDetailList.get(i);
            String sDate = detailBean.getDelDate();
            String sTime = detailBean.getDelTime();
            String sDelType = detailBean.getDelType();
            String message = detailBean.getMessage();
            if (detailBean.getMinimum_order_price() != null && !detailBean.getMinimum_order_price().isEmpty()) {
                minOrderPrice = Double.parseDouble(detailBean.getMinimum_order_price());
            }
            // getDelivery_status must be non-null, since equalsIgnoreCase is called on it once the
            // date, time and type checks pass.
            String isDel = detailBean.getDelivery_status();
            if (sDate == null || sDate.isEmpty()) {
                return "date";
            } else if (sTime == null || sTime.isEmpty()) {
                return "time";
            } else if (sDelType == null || sDelType.isEmpty()) {
                return "nullDel";
            } else if (isDel.equalsIgnoreCase("yes")) {
                if (sDelType.equalsIgnoreCase("deliver")) {
                    if (totAmount < minOrderPrice) {
                        return "lessAmt";
                    } else {
                        DELIVERY_TYPE_DELIVER = true;
                    }
                }
            } else if (sDelType.equalsIgnoreCase("deliver")) {
                return "noDelivery";
            }
        }
        return "true";
    }

    /**
     * Builds a USD sale for the given amount and starts PayPal's PaymentActivity for a result.
     * payment must be a plain decimal string, or new BigDecimal throws NumberFormatException.
     */
    private void getPayment(String payment) {
        //Creating a paypalpayment
        PayPalPayment payPalPayment = new PayPalPayment(new BigDecimal(payment), "US", "Simplified Coding Fee", PayPalPayment.PAYMENT_INTENT_SALE);
        //Creating Paypal Payment activity intent
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        //putting the paypal configuration to the intent
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        //Puting paypal payment to the intent
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payPalPayment);
        //Starting the intent activity for result
        startActivityForResult(intent, PAYPAL_REQUEST_CODE);
    }

    //In this method we will get the response from PayPal
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the PayPal request code is handled. A confirmed payment is printed with an indent
        // of 4, parsed back, and its "response" object is passed on; a missing key shows a toast.
        if (requestCode == PAYPAL_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra(com.paypal.android.sdk.payments.PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {
                        String paymentDetails = confirm.toJSONObject().toString(4);
                        Log.i("paymentExample", paymentDetails);
                        try {
                            JSONObject jsonDetails = new JSONObject(paymentDetails);
                            JSONObject responseObj = jsonDetails.getJSONObject("response");
                            showDetails(responseObj);
                        } catch (JSONException e) {
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Log.e("paymentExample", "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("paymentExample", "The user canceled.");
            } else if (resultCode == com.paypal.android.sdk.payments.PaymentActivity.RESULT_EXTRAS_INVALID) {
                Log.i("paymentExample", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        }
    }

    /**
     * Reads the transaction id, creation time and state, then places the order. A missing key
     * throws JSONException, which the inner catch in onActivityResult turns into a toast.
     */
    private void showDetails(JSONObject responseObj) throws JSONException {
        payPalTransId = responseObj.getString("id");
        created = responseObj.getString("create_time");
        // This local state is only logged; the order uses the state field from the profile.
        String state = responseObj.getString("state");
        Util.showLog("pay pal payment id", payPalTransId + " " + state);
        callInsertOrder();
    }

    /**
     * Stamps the order with the local time on a 12-hour clock with an AM/PM marker, replacing any
     * created value from PayPal. It then sends the order with the profile address, lPoint (0
     * unless points were redeemed) and totAmount.
     */
    private void callInsertOrder() {
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm aa");
        String formattedTime = df.format(currentTime);
        created = formattedTime;
        if (Util.isInterentAvaliable(getActivity(), true)) {
            presenter.insertOrder(String.valueOf(userId), chef_Detail, cartIdArr, streetAdd, city, country, state, phone, zipCode, coupon_detail, "US", String.valueOf(lPoint), created, fName, lName, email, String.valueOf(totAmount));
        }
    }

    /**
     * Fills in the chosen code and shows the apply and cancel buttons. No discount is taken until
     * btn_apply brings back couponCodeResponse.
     */
    @Override
    public void onCouponSelect(String coupon_id, String coupon_code) {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_add_cart));
        toolbarCallback.setCategoryTitleVisibility(false);
        et_CopCode.setText(coupon_code);
        Log.e("coupon applied", coupon_code);
        ll_coupon.setVisibility(View.VISIBLE);
        btn_apply.setVisibility(View.VISIBLE);
        btn_cancelCoupon.setVisibility(View.VISIBLE);
        btn_SelectCoupon.setVisibility(View.GONE);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Records the pause so that onResume can clear the sums that addCartResponse adds to.
        IS_PAUSE_DEL_FLAG = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a pause, dishTotCount and subtotPrice restart from zero for the next
        // addCartResponse; totQuantity keeps its value.
        if (IS_PAUSE_DEL_FLAG) {
            dishTotCount = 0;
            subtotPrice = 0.0;
        }
    }
}
