/*
 * Displays a list of completed orders passed in through the fragment arguments, either a
 * customer's completed orders or a chef's, in a single-column grid. findView binds the views and
 * takes the toolbar callback from the host activity, and init must run after it because it uses
 * both. init sets up the toolbar and the delivery date/time label according to the stored login
 * type. It then reads the argument bundle and builds one adapter for whichever list key is
 * present. With no arguments, or with neither key, the list gets no adapter.
 */
package com.talredex.ui.Cheffragments.completeOrderDetailSec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.ChefOrderHistoryModel;
import com.talredex.restModels.responseModel.UserOrderHistoryModel;
import com.talredex.ui.Cheffragments.orderHistorySection.OrderHistoryPresenter;
import com.talredex.ui.adapters.CompleteOrderHistoryAdapter;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;

import java.util.ArrayList;
import java.util.List;

public class CompleteOrderDetailFragment extends BaseFragment {
    private OrderHistoryPresenter presenter;
    private RecyclerView rv_OrderHistory;
    private IOperateOnToolbar toolbarCallback;
    private CustomSharePrefManager customSharePrefManager;
    private int userId;
    private String userType, email, password;
    /**
     * Customer list taken from the "complete_list" argument; the deserialized value replaces this
     * initial empty list and may be null.
     */
    private List<UserOrderHistoryModel.ResponseBean.DataBean.CompletedBean> completedHisList = new ArrayList<UserOrderHistoryModel.ResponseBean.DataBean.CompletedBean>();
    private CustomTextView txt_Status, txt_delDateTime;
    private CompleteOrderHistoryAdapter completeOrderHistoryAdapter;
    /**
     * Chef list taken from the "chef_complete_list" argument; like the customer list, it is
     * replaced and may be null.
     */
    private List<ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean> chefCompleteOrderList = new ArrayList<>();

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_complete_order_detail;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected void findView() {
        rv_OrderHistory=(RecyclerView) findViewByIds(R.id.rv_OrderHistory);
        txt_Status=(CustomTextView) findViewByIds(R.id.txt_Status);
        txt_delDateTime=(CustomTextView) findViewByIds(R.id.txt_delDateTime);
        // The host activity must implement IOperateOnToolbar, or this cast throws
        // ClassCastException.
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.order_history));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.setCategoryTitleVisibility(false);
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        userType = customSharePrefManager.getStringPref("login_type");
        // Assumes a login type has been stored. Any value other than "user" (compared
        // case-insensitively), such as "chef", shows the delivery date/time label and the history
        // icon instead of the cart.
        if(userType.equalsIgnoreCase("user")){
            txt_delDateTime.setVisibility(View.GONE);
            toolbarCallback.changeLastImgRes(R.mipmap.cart,null);
        }
        else{
            txt_delDateTime.setVisibility(View.VISIBLE);
            toolbarCallback.changeLastImgRes(R.mipmap.history,null);
        }
        Bundle b=getArguments();

        if(b!=null){
            // The customer key is checked first, so if both keys are present only the customer
            // list is shown.
            if(b.containsKey("complete_list")){
                completedHisList= (List<UserOrderHistoryModel.ResponseBean.DataBean.CompletedBean>) b.getSerializable("complete_list");
                setRecAdapter();
            }else if(b.containsKey("chef_complete_list"))
            {
                chefCompleteOrderList= (List<ChefOrderHistoryModel.ResponseBean.DataBean.OrdersBean>) b.getSerializable("chef_complete_list");
                setChefRecAdapter();
            }
        }
    }

    private void setRecAdapter() {
        // getSerializable yields null when the key maps to null, so this check keeps the list from
        // getting an adapter without data.
        if(completedHisList!=null) {
            // A span count of 1 makes the grid lay out as a single vertical column.
            rv_OrderHistory.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            completeOrderHistoryAdapter = new CompleteOrderHistoryAdapter(getActivity(), completedHisList,userType);
            rv_OrderHistory.setAdapter(completeOrderHistoryAdapter);
        }
    }

    private void setChefRecAdapter() {
        if(chefCompleteOrderList!=null) {
            rv_OrderHistory.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            // Uses the adapter constructor without a user type, unlike the customer path, which
            // passes userType along.
            completeOrderHistoryAdapter = new CompleteOrderHistoryAdapter(getActivity(), chefCompleteOrderList);
            rv_OrderHistory.setAdapter(completeOrderHistoryAdapter);
        }
    }

}
