/*
 * Shows the logged-in user's profile and hosts the refer-a-friend, subscribe and change-password
 * dialogs, along with navigation to order history and account details. findView binds the views
 * and the toolbar callback. init then styles the toolbar, reads the user id and login type from
 * preferences, creates the presenter and loads the profile. Requests go out through the presenter
 * and results come back through the FoodEditProfileView methods. The dialog field holds the most
 * recently opened change-password or refer dialog so that those results can close it.
 */
package com.talredex.ui.foodiefragments.foodieEditProfileSec;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.UserProfileModel;
import com.talredex.ui.Cheffragments.orderHistorySection.OrderHistoryFragment;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.foodiefragments.foodieUpdateAccDetSec.FoodieUpdateAccountFragment;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FoodieEditProfileFragment extends BaseFragment implements FoodEditProfileView
{

    private CustomButton btn_Refer, btn_subscribe, btn_ChangePass, btn_OrderHistory;
    private CustomTextView et_Name, et_Phone, et_Email, txt_AccDetail, txt_loyPoint;
    private IOperateOnToolbar toolbarCallback;
    /**
     * Holds the last opened change-password or refer dialog and stays null until one of them is
     * opened. The subscribe dialog is never stored here.
     */
    private Dialog dialog;
    private FoodEditProfilePresenter presenter;
    /**
     * Read from the "user_id" int preference in init. It is sent as a String for the profile and
     * referral requests and as an int for the password change.
     */
    private int userId;
    private String dishId, usertype;
    private CustomSharePrefManager customSharePrefManager;
    /**
     * Holds at most one entry, the last profile received, and is handed to the account detail
     * screen. It is empty until the first profile reply arrives.
     */
    private List<UserProfileModel.ResponseBean.DataBean> userProDataList=new ArrayList<>();

    @Override
    protected void init()
    {
        // toolbarCallback is assigned in findView, so this line relies on findView having run
        // before init.
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_profile));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.changeLastImgRes(R.mipmap.cart, null);
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);
        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.VISIBLE);

        customSharePrefManager = new CustomSharePrefManager(getActivity());
        userId = customSharePrefManager.getIntPref("user_id");
        usertype = customSharePrefManager.getStringPref("login_type");
        // The presenter must exist before getUserProfileData below, which calls through it.
        presenter = new FoodEditProfilePresenterImpl(this);
        getUserProfileData();

        // The fragment handles these clicks itself in onClick, choosing the action by view id.
        txt_AccDetail.setOnClickListener(this);
        btn_Refer.setOnClickListener(this);
        btn_OrderHistory.setOnClickListener(this);
        btn_ChangePass.setOnClickListener(this);
        btn_subscribe.setOnClickListener(this);


    }

    private void getUserProfileData() {
        // Without a connection nothing is requested, so the profile fields are not filled in.
        if (Util.isInterentAvaliable(getActivity(), true)) {
            Util.showLog("user id in profile", String.valueOf(userId));
            presenter.getUserProfileData(String.valueOf(userId));
        }
    }

    @Override
    protected void findView()
    {
        btn_Refer = findViewByIds(R.id.btn_Refer);
        btn_ChangePass = findViewByIds(R.id.btn_ChangePass);
        btn_subscribe = findViewByIds(R.id.btn_subscribe);
        btn_OrderHistory = findViewByIds(R.id.btn_OrderHistory);
         et_Name= findViewByIds(R.id.et_Name);
         et_Phone= findViewByIds(R.id.et_Phone);
         et_Email= findViewByIds(R.id.et_Email);
         txt_AccDetail= findViewByIds(R.id.txt_AccDetail);
         txt_loyPoint= findViewByIds(R.id.txt_loyPoint);
        toolbarCallback = (IOperateOnToolbar) getActivity();

    }
    @Override
    protected int getLayoutResourceView()
    {
        return R.layout.fragment_foodie_edit_profile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_ChangePass:
                showChangePassDialog();
                break;
            case R.id.btn_OrderHistory:
                Fragment fragment = new OrderHistoryFragment();
                Bundle bundle = new Bundle();
                // Passes the login type on to the order history screen under the key "user_type".
                bundle.putString("user_type", usertype);
                fragment.setArguments(bundle);
                setFragments(R.id.frame, fragment, true);
                break;
            case R.id.btn_Refer:
                showReviewDialog();
                break;
            case R.id.btn_subscribe:
                showSubscribeDialog();
                break;
            case R.id.txt_AccDetail:
                Fragment mFragment = new FoodieUpdateAccountFragment();
                Util.showLog("user profile data list", String.valueOf(userProDataList.size()));
                Bundle mbundle = new Bundle();
                // ArrayList is Serializable, so the list can go into the bundle as is. If the
                // profile has not loaded yet, the logged size is 0 and an empty list is passed.
                mbundle.putSerializable("profile_list", (Serializable) userProDataList);
                mFragment.setArguments(mbundle);
                setFragments(R.id.frame, mFragment, true);
                break;
        }
    }


    private void showChangePassDialog() {

        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_change_password_lay);

        // The stored password is read once, when the dialog opens. After a successful change the
        // interactor saves the new password, so the next dialog compares against that.
        String oldPassword = customSharePrefManager.getStringPref("password");

        EditText et_OldPass = dialog.findViewById(R.id.et_OldPass);
        EditText et_NewPass = dialog.findViewById(R.id.et_NewPass);
        EditText et_ConfirmPass = dialog.findViewById(R.id.et_ConfirmPass);

        CustomTextView submitButton = dialog.findViewById(R.id.btn_Submit);
        CustomTextView cancelButton = dialog.findViewById(R.id.btn_Cancel);

        // Fires both when the box gains focus and when it loses it. Whenever the box holds text
        // that differs from the stored password an error dialog appears; an empty box is ignored.
        et_OldPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String typedOldPass = et_OldPass.getText().toString();

                if (typedOldPass.length() != 0) {
                    if (!typedOldPass.equals(oldPassword)) {
                        BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.wrong_old_pass);
                    }
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Util.isInterentAvaliable(getActivity(), true)) {

                    String typedOldPass = et_OldPass.getText().toString();
                    String newPass = et_NewPass.getText().toString();
                    String confirmPass = et_ConfirmPass.getText().toString();

                    // Only the old password is checked here: an empty one gives password_error_msg
                    // and a mismatch gives wrong_old_pass. A match sends all three values, leaving
                    // the new and confirm checks to the interactor.
                    if (typedOldPass.length() != 0) {
                        if (!typedOldPass.equals(oldPassword))
                            BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.wrong_old_pass);
                        else
                            presenter.callChangePassApi(userId, typedOldPass, newPass, confirmPass);
                    } else {
                        BaseActivity.baseAppCompatActivity.displayErrorDialog(R.string.app_name, R.string.password_error_msg);
                    }
                }

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }



    private void showReviewDialog()
    {
        Dialog referDialog = new Dialog(getActivity());
        // kept in the field so onAddRefererSuccess dismisses this dialog
        dialog = referDialog;
        referDialog.setContentView(R.layout.dialog_refer_frnd_lay);
        referDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent_rectangle));
        // Not cancelable, so the back key and taps outside leave it open. It closes through
        // img_cancel or after a successful referral.
        referDialog.setCancelable(false);
        EditText et_FrndEmail = referDialog.findViewById(R.id.et_FrndEmail);
        ImageView img_cancel = referDialog.findViewById(R.id.img_cancel);
        img_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                referDialog.dismiss();
            }
        });

        CustomButton btn_submit = referDialog.findViewById(R.id.btn_Submit);
        btn_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The address is validated by the interactor, not here. An invalid one yields only
                // onError, which the presenter ignores, so the dialog simply stays open.
                String refererEmail = et_FrndEmail.getText().toString();
                String userID = String.valueOf(userId);
                if (Util.isInterentAvaliable(getActivity(), true)) {
                    presenter.addReferer(userID, refererEmail);
                }
            }
        });

        referDialog.show();
    }

    private void showSubscribeDialog()
    {
        // Kept local, unlike the other dialogs, so no presenter callback can close it; only
        // img_cancel does.
        Dialog subscribeDialog = new Dialog(getActivity());
        subscribeDialog.setContentView(R.layout.dialog_subscribe_lay);
        subscribeDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_transparent_rectangle));
        subscribeDialog.setCancelable(false);
        ImageView img_cancel = subscribeDialog.findViewById(R.id.img_cancel);
        img_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                subscribeDialog.dismiss();
            }
        });

        subscribeDialog.show();
    }

    @Override
    public void showProgress() { displayLoadingDialog(false); }

    @Override
    public void hideProgress() { dismissLoadingDialog(); }

    @Override
    public void onAddRefererSuccess() {
        // Dismisses whichever dialog the field holds. The refer dialog stores itself there, which
        // is how this call reaches it.
        dialog.dismiss();
    }

    @Override
    public void sendUserProfileData(UserProfileModel.ResponseBean.DataBean dataBean) {
        // Clearing first keeps the list at a single entry even if the profile is loaded again.
        userProDataList.clear();
        userProDataList.add(dataBean);

        // Joins first and last name with one space, so "A" and "B" give "A B". Through string
        // concatenation, a null part prints as "null".
        et_Name.setText(dataBean.getFirst_name()+" "+dataBean.getLast_name());

        et_Phone.setText(dataBean.getContact());

        et_Email.setText(dataBean.getEmail());

        int loyPoint = dataBean.getLoyalty_point();
        // The int is turned into text before display, so 120 becomes "120".
        txt_loyPoint.setText(String.valueOf(loyPoint));
    }

    @Override
    public void toastShow(String msg) {
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void responseChangePass(String msg) {
        // Called for both accepted and rejected changes, so the change-password dialog closes
        // after any server reply that has a body.
        dialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        // presenter is null if init never ran. Otherwise onDestroy detaches this view before super
        // tears the view down.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
