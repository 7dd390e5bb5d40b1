/*
 * Screen where a logged-in user types and submits feedback, acting as the view side of an MVP
 * trio. init sets up the HomeActivity toolbar and header, reads the stored user id, creates a
 * FeedbackPresenterImpl bound to this fragment and wires the submit button. A valid click passes
 * the id and text to the presenter. The presenter later calls back into showProgress,
 * hideProgress, toastShow and navigateToHome as the network request goes on.
 */
package com.talredex.ui.foodiefragments.feedbackSec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talredex.R;
import com.talredex.base.BaseFragment;
import com.talredex.custom.CustomButton;
import com.talredex.custom.CustomEditText;
import com.talredex.ui.activities.homeDrawerSection.HomeActivity;
import com.talredex.ui.interfaces.IOperateOnToolbar;
import com.talredex.utilities.CustomSharePrefManager;
import com.talredex.utilities.Util;

public class FeedbackFragment extends BaseFragment implements FeedbackView {

    private FeedbackPresenter presenter;
    private CustomEditText et_feedback;
    private CustomButton btn_Submit;
    private int userId;
    private CustomSharePrefManager customSharePrefManager;
    private IOperateOnToolbar toolbarCallback;

    public FeedbackFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void findView() {
        et_feedback = (CustomEditText) findViewByIds(R.id.et_feedback);
        btn_Submit = (CustomButton) findViewByIds(R.id.btn_Submit);
        // The host must implement IOperateOnToolbar; init uses this reference right away.
        toolbarCallback = (IOperateOnToolbar) getActivity();
    }

    @Override
    protected void init() {
        toolbarCallback.setToolbarTitle(getResources().getString(R.string.st_feedback));
        toolbarCallback.hideThrdLastImgDrawable();
        toolbarCallback.changeLastImgRes(R.mipmap.cart, null);
        toolbarCallback.changeNotificationImgResource(R.mipmap.notification);
        toolbarCallback.setNavigationIcon(R.mipmap.nav_icon);
        toolbarCallback.setToolbarBackground(false);
        toolbarCallback.setCategoryTitleVisibility(false);
        ((HomeActivity) getActivity()).ll_headerTitle.setVisibility(View.VISIBLE);
        ((HomeActivity) getActivity()).img_headerLogo.setVisibility(View.GONE);
        ((HomeActivity) getActivity()).img_Brlogo.setVisibility(View.VISIBLE);
        customSharePrefManager = new CustomSharePrefManager(getActivity());

        // Stored as an int and sent as its decimal string, e.g. 42 becomes "42" in onClick.
        userId = customSharePrefManager.getIntPref("user_id");
        presenter = new FeedbackPresenterImpl(this);


        // The fragment itself handles clicks, and onClick dispatches on the view id.
        btn_Submit.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_Submit:
                String feedback = et_feedback.getText().toString();
                // The && short-circuits, so connectivity is checked only after the text passes
                // validation; nothing is sent when either check fails.
                if (Util.validateDescription(feedback) && Util.isInterentAvaliable(getActivity(), true)) {
                    presenter.postFeedback(String.valueOf(userId), feedback);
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


    @Override
    public void navigateToHome() {
        et_feedback.setText("");
    }

    @Override
    public void toastShow(String msg) {
        // Network callbacks can arrive after the fragment is detached, when getActivity returns
        // null; the toast is skipped then.
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutResourceView() {
        return R.layout.fragment_feedback;
    }
}
