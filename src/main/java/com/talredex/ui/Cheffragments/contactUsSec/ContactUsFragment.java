/*
 * Shows the contact details fetched from the server and a form that posts an inquiry. init sets up
 * the toolbar and the HomeActivity header, creates the presenter and immediately requests the
 * contact details. Requests go view to presenter to ContactUsInterfaceImpl, and results come back
 * through the presenter to the view methods below. onDestroyView detaches the view from the
 * presenter, so responses that arrive later are dropped.
 */
package com.talredex.ui.Cheffragments.contactUsSec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.ContactUsModel;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

public class ContactUsFragment extends BaseFragment implements ContactUsView {
    private IOperateOnToolbar toolbarCallback;
    private CustomSharePrefManager customSharePrefManager;
    private String userType;
    private CustomTextView txt_address,txt_Phone,txt_email,txt_PhoneSec;
    private ContactUsPresenter presenter;
    private CustomEditText et_name,et_email,et_phone,et_message;
    private CustomButton btn_Submit;

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_contact_us;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    protected void findView() {
        txt_address=(CustomTextView) findViewByIds(R.id.txt_address);
        txt_Phone=(CustomTextView) findViewByIds(R.id.txt_Phone);
        txt_email=(CustomTextView) findViewByIds(R.id.txt_email);
        txt_PhoneSec=(CustomTextView) findViewByIds(R.id.txt_PhoneSec);
        et_name=(CustomEditText) findViewByIds(R.id.et_name);
        et_email=(CustomEditText) findViewByIds(R.id.et_email);
        et_phone=(CustomEditText) findViewByIds(R.id.et_phone);
        et_message=(CustomEditText) findViewByIds(R.id.et_message);
        btn_Submit=(CustomButton) findViewByIds(R.id.btn_Submit);
        // The host activity must implement IOperateOnToolbar, or this cast throws
        // ClassCastException.
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected void init() {
        customSharePrefManager=new CustomSharePrefManager(getActivity());
        userType=customSharePrefManager.getStringPref("login_type");
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_contact_us));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.setCategoryTitleVisibility(false);
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);
        // ll_Category is a static field on HomeActivity, while the header views below are reached
        // through the host instance, which must be a HomeActivity.
        HomeActivity.ll_Category.setVisibility(View.GONE);
        ((HomeActivity)getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity)getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity)getActivity()).img_Brlogo.setVisibility(View.VISIBLE);
        // Assumes a login type has been stored; only "chef" (case-insensitive) gets the history
        // icon, and every other value gets the cart.
        if(userType.equalsIgnoreCase("chef")){
            toolbarCallback.changeLastImgRes(R.mipmap.history,null);
        }
        else{
            toolbarCallback.changeLastImgRes(R.mipmap.cart,null);
        }
        // The presenter must exist before getContactDetail runs and before any click, since both
        // call into it.
        presenter = new ContactUsPresenterImpl(this);
        getContactDetail();
        btn_Submit.setOnClickListener(this);
    }

    /*Get Contact Detail Api Hit*/
    private void getContactDetail() {
        // No request is made when Util reports that no connection is available.
        if(Util.isInterentAvaliable(getActivity(),true)){
            presenter.getContactDetail();
        }
    }

    /**
     * Overrides the click handler inherited through BaseFragment; only the submit button is
     * handled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_Submit:
                // Field text is read as typed. ContactUsInterfaceImpl.postInquiry validates it and
                // drops the whole submission, sending no request, if any field fails.
                String name=et_name.getText().toString();
                String email=et_email.getText().toString();
                String phone=et_phone.getText().toString();
                String message=et_message.getText().toString();
                if(Util.isInterentAvaliable(getActivity(),true)){
                    presenter.postInquiry(name,email,phone,message);
                }
                break;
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

    /*Get Contact Data From Presenter*/
    @Override
    public void sendContactDetail(ContactUsModel.ResponseBean.DataBean data) {
        // Called by the presenter only after a response with status "1"; it fills the four labels
        // from the returned data.
        txt_address.setText(data.getCONTACT_STREET());
        txt_Phone.setText(data.getPHONE());
        txt_email.setText(data.getEMAIL());
        txt_PhoneSec.setText(data.getMOBILE());
    }

    @Override
    public void navigateToHome() {
        // Called after a successful inquiry post; despite its name, it only clears the form and
        // stays on this screen.
        et_name.setText("");
        et_email.setText("");
        et_phone.setText("");
        et_message.setText("");
    }

    @Override
    public void toastShow(String msg) {
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // Detaching the view first means responses arriving after the view is gone no longer touch
        // its widgets.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
