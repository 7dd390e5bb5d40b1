/*
 * Loads one order's details and shows them. init reads order_id and notification_id from the
 * arguments and the user id from shared preferences, then builds the presenter with this fragment
 * as its view and asks it for the order when Util.isInterentAvaliable returns true. The reply
 * comes back through viewOrderResList, which fills the summary text views, takes the chef, status
 * and address from the chef entries, gathers every chef's dishes into dishMainList and then
 * installs a new OrderDetailAdapter. onDestroyView tells the presenter before the view goes away.
 */
package com.talredex.ui.foodiefragments.foodieOrderDetailSec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.FoodieViewOrderModel;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.adapters.OrderDetailAdapter;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ViewOrderListFragment extends BaseFragment implements ViewOrderListView {

    /**
     * Created in init and released in onDestroyView; it is null before init runs, which is why
     * onDestroyView checks it.
     */
    private ViewOrderListPresenter presenter;
    private IOperateOnToolbar toolbarCallback;
    private RecyclerView rv_orderDetail;
    /**
     * notificationId starts as the empty string, so the request still sends a value when the
     * arguments leave it out; orderId stays null in that case.
     */
    private String orderId,notificationId="", orderStatus;
    private CustomTextView txt_DelStatus, txt_DelDate, txt_DelTime, txt_LoyPoint, txt_ChefName, txt_orderStatus,
            txt_pickUpAdd, txt_Quantity, txt_subTotPrice, txt_disPrice, txt_delPrice, txt_totPrice, delDate, delTime,
            addType;
    private CircleImageView img_chef;
    /**
     * Read from preferences in init and sent to the request as its decimal string; for example, 42
     * becomes "42".
     */
    private int userId;
    private CustomSharePrefManager customSharePrefManager;
    /**
     * Built by joining the delivery date and the delivery time with no separator, then handed to
     * the adapter.
     */
    private String delDateTime;
    /**
     * Refilled on each reply; the adapter receives this same list object rather than a copy.
     */
    private List<FoodieViewOrderModel.ResponseBean.DataBean.ChefBiseDataBean.DishesBean> dishMainList = new ArrayList<FoodieViewOrderModel.ResponseBean.DataBean.ChefBiseDataBean.DishesBean>();
    private OrderDetailAdapter orderDetailAdapter;

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_view_order_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    protected void findView() {
        txt_DelStatus = (CustomTextView) findViewByIds(R.id.txt_DelStatus);
        txt_DelDate = (CustomTextView) findViewByIds(R.id.txt_DelDate);
        txt_DelTime = (CustomTextView) findViewByIds(R.id.txt_DelTime);
        txt_LoyPoint = (CustomTextView) findViewByIds(R.id.txt_LoyPoint);
        txt_ChefName = (CustomTextView) findViewByIds(R.id.txt_ChefName);
        txt_orderStatus = (CustomTextView) findViewByIds(R.id.txt_orderStatus);
        txt_pickUpAdd = (CustomTextView) findViewByIds(R.id.txt_pickUpAdd);
        txt_Quantity = (CustomTextView) findViewByIds(R.id.txt_Quantity);
        txt_subTotPrice = (CustomTextView) findViewByIds(R.id.txt_subTotPrice);
        txt_disPrice = (CustomTextView) findViewByIds(R.id.txt_disPrice);
        txt_delPrice = (CustomTextView) findViewByIds(R.id.txt_delPrice);
        txt_totPrice = (CustomTextView) findViewByIds(R.id.txt_totPrice);
        delDate = (CustomTextView) findViewByIds(R.id.delDate);
        delTime = (CustomTextView) findViewByIds(R.id.delTime);
        addType = (CustomTextView) findViewByIds(R.id.addType);
        img_chef = (CircleImageView) findViewByIds(R.id.img_chef);
        rv_orderDetail = (RecyclerView) findViewByIds(R.id.rv_orderDetail);
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_view_odr_list));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.cart,null);
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.setCategoryTitleVisibility(false);
        HomeActivity ha = (HomeActivity) getActivity();
        // ll_Category is reached through the HomeActivity class, so it is a static field shared by
        // every instance, while the header views below are instance fields of the cast activity.
        HomeActivity.ll_Category.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.VISIBLE);

        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId=customSharePrefManager.getIntPref("user_id");
        Bundle bundle = getArguments();
        // Each key is read only when present, so a missing order_id leaves orderId null and a
        // missing notification_id keeps the empty default.
        if (bundle != null && bundle.containsKey("order_id")) {
            orderId = bundle.getString("order_id");
        }
        if (bundle != null && bundle.containsKey("notification_id")) {
            notificationId = bundle.getString("notification_id");

        }
        // The presenter must exist before getViewOrderList runs, because that method calls it
        // directly.
        presenter = new ViewOrderListPresenterImpl(this);
        getViewOrderList();
    }

    private void getViewOrderList() {
        // When the check returns false, no request is made and the views keep their layout text.
        if (Util.isInterentAvaliable(getActivity(), true)) {
            presenter.viewOrderDetailList(String.valueOf(userId), orderId,notificationId);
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
    public void viewOrderResList(FoodieViewOrderModel.ResponseBean.DataBean simpleDataBean) {
        // simpleDataBean and its simple_order_detail must both be non-null here, or the first
        // getter call throws NullPointerException.
        FoodieViewOrderModel.ResponseBean.DataBean.SimpleOrderDetailBean simpleBean = simpleDataBean.getSimple_order_detail();
        txt_DelStatus.setText(simpleBean.getDelivery_status());
        txt_DelDate.setText(simpleBean.getDelivery_date());
        txt_DelTime.setText(simpleBean.getDelivery_time());
        txt_LoyPoint.setText(simpleBean.getGained_loyality_point());
        // The "$" prefix is added here; amounts are shown as received, with no rounding or
        // formatting.
        txt_subTotPrice.setText("$" + simpleBean.getSub_total());
        // Both discount strings must parse as doubles, since Double.parseDouble throws on null or
        // non-numeric text; for example, "2.5" and "1" add up to 3.5 and show as "$3.5", while "2"
        // and "0" show as "$2.0" because a double always prints with a decimal part.
        double dis = Double.parseDouble(simpleBean.getDiscount()) + Double.parseDouble(simpleBean.getDiscount_by_redeem_point());
        txt_disPrice.setText("$" + dis);
        txt_delPrice.setText("$" + String.valueOf(simpleBean.getDelivery_charge()));
        txt_totPrice.setText("$" + simpleBean.getTotal());
        txt_Quantity.setText("" + simpleBean.getTotal_quantity());
        delDateTime = simpleBean.getDelivery_date() + simpleBean.getDelivery_time();
        // getChef_bise_data must return a non-null list, since size() is called on it directly.
        List<FoodieViewOrderModel.ResponseBean.DataBean.ChefBiseDataBean> chefDataList = simpleDataBean.getChef_bise_data();
        dishMainList.clear();
        if (chefDataList.size() > 0) {
            for (int i = 0; i < chefDataList.size(); i++) {
                FoodieViewOrderModel.ResponseBean.DataBean.ChefBiseDataBean chefDataBean = chefDataList.get(i);
                // The picture, name, status, address and type are written on each pass, so with
                // several chefs the views end up showing the last chef; Picasso shows
                // profile_dummy while loading and on failure.
                Picasso.with(getActivity()).load(chefDataBean.getChef_picture())
                        .placeholder(R.mipmap.profile_dummy)
                        .error(R.mipmap.profile_dummy)
                        .into(img_chef);
                txt_ChefName.setText(chefDataBean.getChef_name());
                // orderStatus keeps the last chef's status, and that value is what the adapter
                // receives.
                orderStatus = chefDataBean.getOrder_status();
                txt_orderStatus.setText(orderStatus);
                txt_pickUpAdd.setText(chefDataBean.getDelivery_address());
                String deliveryType = chefDataBean.getDelivery_type();
                addType.setText(deliveryType);
                // The labels depend on the delivery type, compared without regard to case:
                // "delivery address" or "Delivery Address" both give the Delivery labels, and any
                // other value gives the Pick-up labels; deliveryType must be non-null.
                if (deliveryType.equalsIgnoreCase("Delivery address")) {
                    delDate.setText("Delivery Date");
                    delTime.setText("Delivery Time");
                } else {
                    delDate.setText("Pick-up Date");
                    delTime.setText("Pick-up Time");
                }
                List<FoodieViewOrderModel.ResponseBean.DataBean.ChefBiseDataBean.DishesBean> dish_list = chefDataBean.getDishes();
                for (int j = 0; j < dish_list.size(); j++) {
                    FoodieViewOrderModel.ResponseBean.DataBean.ChefBiseDataBean.DishesBean dishesBean = dish_list.get(j);
                    // dishMainList is cleared before the chef loop, so each response replaces
                    // the dishes of any earlier one.
                    dishMainList.add(dishesBean);
                }
            }
        }
        // The adapter is built after the loop so it sees the full dish list, delDateTime and the
        // final orderStatus.
        setDishRecAdapter();
    }

    private void setDishRecAdapter() {
        // A grid with a span of 1 lays the dishes out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_orderDetail.setLayoutManager(gridLayoutManager);
        rv_orderDetail.setNestedScrollingEnabled(false);
        rv_orderDetail.setHasFixedSize(true);
        // A new adapter is created on each reply instead of updating the old one, and the layout
        // manager and settings above are applied again each time.
        orderDetailAdapter = new OrderDetailAdapter(getActivity(), dishMainList, delDateTime,orderStatus);
        rv_orderDetail.setAdapter(orderDetailAdapter);
    }

    @Override
    public void toastShow(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToHome() {

    }

    @Override
    public void onDestroyView() {
        // presenter can still be null if init never ran; onDestroy is called before super so the
        // presenter is told before the base class tears the view down.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
