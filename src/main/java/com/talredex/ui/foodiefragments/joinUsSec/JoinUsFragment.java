/*
 * Shows the join-the-team screen and sends its application form through JoinUsPresenterImpl. On
 * init it sets up the host toolbar, creates the presenter, loads the page's title and description,
 * and wires the submit button. Submitting reads the five fields and hands them to the presenter
 * when the network is available. The presenter calls back to show progress, show toasts, fill in
 * the header text, or clear the form once the post succeeds. onDestroyView detaches the presenter
 * so those callbacks stop reaching the view.
 */
package com.talredex.ui.foodiefragments.joinUsSec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomEditText;
import com.talredex.custom.CustomTextView;
import com.talredex.restModels.responseModel.JoinOurTeamModel;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.Util;

public class JoinUsFragment extends BaseFragment implements JoinUsView {
    /**
     * The hosting activity, cast in findView. That activity must implement IOperateOnToolbar, or
     * the cast throws.
     */
    private IOperateOnToolbar toolbarCallback;
    private CustomEditText et_name, et_email, et_phone, et_message, et_totExp;
    private CustomTextView txt_title, txt_des;
    private CustomButton btn_Submit;
    private JoinUsPresenter presenter;

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_join_us;
    }

    @Override
    protected void findView() {
        txt_title = (CustomTextView) findViewByIds(R.id.txt_title);
        txt_des = (CustomTextView) findViewByIds(R.id.txt_des);
        et_name = (CustomEditText) findViewByIds(R.id.et_name);
        et_email = (CustomEditText) findViewByIds(R.id.et_email);
        et_phone = (CustomEditText) findViewByIds(R.id.et_phone);
        et_totExp = (CustomEditText) findViewByIds(R.id.et_totExp);
        et_message = (CustomEditText) findViewByIds(R.id.et_message);
        btn_Submit = (CustomButton) findViewByIds(R.id.btn_Submit);
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    /**
     * init reads views that findView assigned and calls through toolbarCallback, so both must
     * already be set when it runs.
     */
    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_join_us));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.cart, null);
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.setCategoryTitleVisibility(false);
        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity)getActivity()).img_Brlogo.setVisibility(View.VISIBLE);
        // The presenter is created before the detail request and before the submit listener, so
        // neither of them can reach a null presenter.
        presenter = new JoinUsPresenterImpl(this);
        getJoinTeamDetail();
        btn_Submit.setOnClickListener(this);
    }


    /**
     * The team details load only when connectivity is available; otherwise the title and
     * description keep their layout values.
     */
    private void getJoinTeamDetail() {
        if (Util.isInterentAvaliable(getActivity(), true)) {
            presenter.getJoinTeamDetail();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_Submit) {
            // The fields are passed untrimmed. Validation happens in JoinUsInterfaceImpl and fails
            // silently, so invalid input gives no message here.
            String userName = et_name.getText().toString();
            String userEmail = et_email.getText().toString();
            String userPhone = et_phone.getText().toString();
            String userMsg = et_message.getText().toString();
            String userTotalExp = et_totExp.getText().toString();
            if (Util.isInterentAvaliable(getActivity(), true)) {
                presenter.postJoinUsMsg(userName, userEmail, userPhone, userTotalExp, userMsg);
            }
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
    public void sendJoinUsDetail(JoinOurTeamModel.ResponseBean.DataBean list) {
        txt_title.setText(list.getTitle());
        txt_des.setText(list.getDescription());
    }

    /**
     * After a successful submission the presenter calls this, and it clears the form instead of
     * leaving the screen.
     */
    @Override
    public void navigateToHome() {
        et_name.setText("");
        et_email.setText("");
        et_phone.setText("");
        et_message.setText("");
        et_totExp.setText("");
    }

    @Override
    public void toastShow(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

    }

    /**
     * The presenter is detached before super, so responses that arrive afterwards do not touch
     * views that are being torn down.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroyView();
    }
}
