/*
 * Chef screen that shows one order's customer details, prices and dish lines. init reads the user
 * id and login type from shared preferences and the order and notification ids from the fragment
 * arguments. It then creates the presenter and requests the order detail. The presenter answers
 * through viewOrderResList, which fills the text views, turns the numeric status into a label and
 * builds a fresh RecyclerView adapter from the dish list. init uses the toolbar callback that
 * findView sets, so findView has to run first.
 */
package com.talredex.ui.Cheffragments.orderDetailSec;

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
import com.talredex.restModels.responseModel.ChefOrderDetailModel;
import com.talredex.ui.adapters.OrderDetailAdapter;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailFragment extends BaseFragment implements OrderDetailView {

    private CustomTextView txt_cusName,txt_address,txt_Phone,txt_EmailAdd,txt_DelStatus,txt_DelDate,txt_DelTime,txt_CusMsg,txt_Quantity;
    private CustomTextView txt_subTotPrice,txt_disPrice,txt_delPrice,txt_totPrice,txt_date,txt_time,txt_status;

    private RecyclerView rv_orderDetail;
    private OrderDetailAdapter orderDetailAdapter;
    private int userId;
    private IOperateOnToolbar toolbarCallback;
    private CustomSharePrefManager customSharePrefManager;
    /**
     * notificationId starts as an empty string, so a request made without that argument sends a
     * string rather than null.
     */
    private String orderId,notificationId="",delDateTime,orderStatus,userType;
    private OrderDetailPresenter presenter;
    /**
     * Holds the single dish list from the response; detailsubList ends up pointing at its last
     * entry, which is the list the adapter receives.
     */
    private List<List<ChefOrderDetailModel.ResponseBean.DataBean.DetailBean>> detailMainList = new ArrayList<>();
    private List<ChefOrderDetailModel.ResponseBean.DataBean.DetailBean> detailsubList = new ArrayList<>();

    public OrderDetailFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void findView() {
        txt_cusName = (CustomTextView) findViewByIds(R.id.txt_cusName);
        txt_address = (CustomTextView) findViewByIds(R.id.txt_address);
        txt_Phone = (CustomTextView) findViewByIds(R.id.txt_Phone);
        txt_EmailAdd = (CustomTextView) findViewByIds(R.id.txt_EmailAdd);
        txt_DelStatus = (CustomTextView) findViewByIds(R.id.txt_DelStatus);
        txt_DelDate = (CustomTextView) findViewByIds(R.id.txt_DelDate);
        txt_DelTime = (CustomTextView) findViewByIds(R.id.txt_DelTime);
        txt_CusMsg = (CustomTextView) findViewByIds(R.id.txt_CusMsg);
        txt_Quantity = (CustomTextView) findViewByIds(R.id.txt_Quantity);
        txt_subTotPrice = (CustomTextView) findViewByIds(R.id.txt_subTotPrice);
        txt_disPrice = (CustomTextView) findViewByIds(R.id.txt_disPrice);
        txt_delPrice = (CustomTextView) findViewByIds(R.id.txt_delPrice);
        txt_totPrice = (CustomTextView) findViewByIds(R.id.txt_totPrice);
        txt_status = (CustomTextView) findViewByIds(R.id.txt_status);
        txt_date = (CustomTextView) findViewByIds(R.id.txt_date);
        txt_time = (CustomTextView) findViewByIds(R.id.txt_time);
        rv_orderDetail = (RecyclerView) findViewByIds(R.id.rv_orderDetail);

        // The hosting activity must implement IOperateOnToolbar, or this cast throws
        // ClassCastException.
        toolbarCallback = (IOperateOnToolbar) getActivity();

    }

    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.nav_order_detail));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.history, null);

        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        userType = customSharePrefManager.getStringPref("login_type");

        Bundle args = getArguments();
        // The two keys are checked separately; a missing order_id leaves orderId null, and that
        // null is still sent with the request.
        if (args != null && args.containsKey("order_id")){
            orderId = args.getString("order_id");
        }
        if (args != null && args.containsKey("notification_id")){
            notificationId = args.getString("notification_id");
        }
        presenter = new OrderDetailPresenterImpl(this);

        getOrderDetail();

    }

    private void getOrderDetail() {
        Util.showLog("user id and order id",userId+"  "+orderId);
        // When this check fails, no request is made and nothing retries it.
        if (Util.isInterentAvaliable(getActivity(), true)) {
            presenter.getOrderDetailList(String.valueOf(userId),orderId,notificationId);
        }
    }

    /**
     * Reads delDateTime, orderStatus and userType as they are at this moment, so it has to be
     * called only after viewOrderResList has set them; each response replaces the adapter.
     */
    private void setRecAdapter(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        rv_orderDetail.setLayoutManager(gridLayoutManager);

        // Nested scrolling is turned off so the list scrolls together with the surrounding layout.
        rv_orderDetail.setNestedScrollingEnabled(false);
        rv_orderDetail.setHasFixedSize(true);

        orderDetailAdapter = new OrderDetailAdapter(getActivity(), detailsubList, delDateTime,orderStatus,userType);

        rv_orderDetail.setAdapter(orderDetailAdapter);

    }
    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_order_detail;
    }
    @Override
    public void navigateToHome() {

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
    public void viewOrderResList(ChefOrderDetailModel.ResponseBean.DataBean dataBean) {
        txt_cusName.setText(dataBean.getFirst_name()+" "+dataBean.getLast_name());
        txt_address.setText(dataBean.getStreet_address());
        txt_Phone.setText(dataBean.getPhone());
        txt_EmailAdd.setText(dataBean.getEmail());

        // The boolean delivery flag is shown as the text yes or no.
        if (dataBean.isDelivery_type()){
            txt_DelStatus.setText("yes");
        }else {
            txt_DelStatus.setText("no");
        }
        txt_DelDate.setText(dataBean.getOrder_date());
        txt_DelTime.setText(dataBean.getOrder_time());
        txt_CusMsg.setText(dataBean.getMsg_to_chef());
        txt_Quantity.setText(String.valueOf(dataBean.getTotal_quantity()));
        // Amounts are shown exactly as the server sends them, with a dollar sign in front and no
        // number formatting.
        txt_subTotPrice.setText("$"+dataBean.getSub_total());
        txt_disPrice.setText("$"+dataBean.getDiscount_amount());
        txt_delPrice.setText("$"+dataBean.getDelivery_amount());
        txt_totPrice.setText("$"+dataBean.getTotal_payed_price());

        // Example: a response with three dishes gives detailMainList a single entry. The loop then
        // sets detailsubList to that three-item list. Calling clear beforehand empties the
        // previous list object before it is replaced.
        detailMainList.clear();
        detailMainList.add(dataBean.getDetail());

        detailsubList.clear();
        for (int i=0; i<detailMainList.size(); i++){
            detailsubList = detailMainList.get(i);
        }

        // Combines date and time with a space, for example an order_date and order_time of "a" and
        // "b" give "a b"; the adapter receives this value.
        delDateTime = dataBean.getOrder_date()+" "+dataBean.getOrder_time();

        String dishStatus = dataBean.getStatus();
        // Maps status codes 1, 2, 3 and 0 to labels; any other code keeps whatever orderStatus
        // held before, which is null on the first response.
        if (dishStatus.equalsIgnoreCase("1")){
            orderStatus = "Pending";
        }else if (dishStatus.equalsIgnoreCase("2")){
            orderStatus = "Processing";
        }else if (dishStatus.equalsIgnoreCase("3")) {
            orderStatus = "Ready To Pickup";
        }else if (dishStatus.equalsIgnoreCase("0")){
            orderStatus = "Complete";
        }

        setRecAdapter();

    }

    @Override
    public void toastShow(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // Detaches the view from the presenter so a response that arrives late does not write to
        // views that have been destroyed.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
