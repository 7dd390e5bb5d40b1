/*
 * Gives every screen one start-up order and a few shared helpers. onCreate marks the activity as
 * current, sets the layout, then runs findView before init, so views exist before they are used.
 * Each activity keeps at most one loading dialog, built on first use and reused, and it also has
 * helpers for error dialogs, fresh-task navigation and fragment swaps.
 */
package com.talredex.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talredex.R;
import com.talredex.utilities.Env;

/**
 * Base of every screen: sets the layout, then calls findView and init.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The activity created or resumed last; Util and the fragments show their dialogs on it.
     */
    public static BaseActivity baseAppCompatActivity;

    private ProgressDialog mLoadingDialog;

    protected abstract int getLayoutResourceView();

    protected abstract void findView();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout, so any code in findView or init that reads the shared current
        // activity already sees this one.
        setCurrentActivity();
        setContentView(getLayoutResourceView());
        findView();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen's onCreate may have taken over the shared fields, so coming back here
        // claims them again.
        setCurrentActivity();
    }

    private void setCurrentActivity() {
        baseAppCompatActivity = this;
        Env.currentActivity = this;
    }

    @Override
    public void onClick(View v) {
    }

    public void displayErrorDialog(int titleRes, int msgRes) {
        new AlertDialog.Builder(this)
                .setTitle(titleRes)
                .setMessage(msgRes)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void displayLoadingDialog(boolean cancelable) {
        // Built once per activity on the first call; later calls reuse it, so only one spinner
        // exists.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage(getString(R.string.please_wait));
        }
        // Applied on every call, even while the dialog is showing, so the latest caller decides
        // whether Back or an outside tap closes it.
        mLoadingDialog.setCancelable(cancelable);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Opens cls as the only screen of a new task and finishes this one, so Back cannot return here.
     */
    public void startActivityAsNewTask(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // CLEAR_TASK only takes effect together with NEW_TASK, so both flags are needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Replaces the content of containerId; with addToBackStack the entry is named by the
     * fragment's simple class name.
     */
    public void setFragments(int containerId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.replace(containerId, fragment);
        // commit() applies the change later on the main thread, and calling it after the state is
        // saved throws IllegalStateException.
        transaction.commit();
    }
}
