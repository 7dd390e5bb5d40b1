/*
 * Shows the order confirmation screen after checkout. findView looks up the order-id text view and
 * takes the host activity as the toolbar controller. init then sets the toolbar and the
 * HomeActivity header, resets the stored cart in shared preferences and shows the order id passed
 * in the fragment arguments. init uses the text view and toolbar callback that findView sets, so
 * findView has to run first.
 */
package com.talredex.ui.foodiefragments.foodieConfirmationSec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.DishByCategoryModel;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;

import java.util.ArrayList;
import java.util.List;

public class ConfirmationFragment extends BaseFragment {

    private CustomTextView txt_orderId, txt_TransId;
    private IOperateOnToolbar toolbarCallback;
    private CustomSharePrefManager customSharePrefManager;
    private String orderId, transId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    protected void findView() {
        txt_orderId = (CustomTextView) findViewByIds(R.id.txt_orderId);
        // The host activity has to implement IOperateOnToolbar; any other activity makes this cast
        // throw ClassCastException.
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected void init() {
        List<DishByCategoryModel.ResponseBean.DataBean> guest_dish_list = new ArrayList<>();
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_odr_confirmation));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.setCategoryTitleVisibility(false);
        // txt_lastBadge is a static field on HomeActivity, so this hides the badge through the
        // class rather than through getActivity().
        HomeActivity.txt_lastBadge.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.VISIBLE);
        // the order is placed, so the cart is emptied
        customSharePrefManager = new CustomSharePrefManager(getActivity());
        customSharePrefManager.setIntPref("total_dish_count_in_cart", 0);
        // The empty list built at the start of init replaces the saved guest dish list, and the
        // zero count above matches it.
        customSharePrefManager.setGuestDishList("guest_dish_list", guest_dish_list);

        Bundle bundle = getArguments();
        // Without arguments no order id is shown, and the view keeps whatever text the layout
        // gives it.
        if (bundle != null) {
            orderId = bundle.getString("order_id");
            txt_orderId.setText(orderId);
        }
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_confirmation;
    }
}
