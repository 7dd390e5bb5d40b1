/*
 * Gives each screen fragment the same set-up order as BaseActivity: onCreateView inflates the
 * layout, and onViewCreated then runs findView and init. Loading dialogs go to the host activity.
 * Fragment swaps go through the activity's fragment manager and either replace the current
 * fragment or stack on top of it.
 */
package com.talredex.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Base of every screen fragment: inflates the layout, then calls findView and init once the view
 * exists.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /** The inflated layout, for subclasses that look views up in it directly. */
    protected View view;

    protected abstract int getLayoutResourceView();

    protected abstract void findView();

    protected abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getLayoutResourceView(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after onCreateView has returned, so getView() and findViewByIds work inside
        // findView and init.
        findView();
        init();
    }

    @Override
    public void onClick(View v) {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewByIds(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned. getView() is null before onCreateView and after the view
        // is destroyed.
        return (T) getView().findViewById(id);
    }

    /**
     * The loading dialog belongs to the host activity, so HomeActivity can close it on Back.
     */
    public void displayLoadingDialog(boolean cancelable) {
        // When the fragment is detached, getActivity() is null, instanceof is false, and the call
        // does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).displayLoadingDialog(cancelable);
        }
    }

    public void dismissLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoadingDialog();
        }
    }

    public void setFragments(int containerId, Fragment fragment, boolean addToBackStack) {
        commitFragment(containerId, fragment, addToBackStack, true);
    }

    /**
     * Like setFragments, but the new fragment is added on top; the current one stays underneath.
     */
    public void addFragments(int containerId, Fragment fragment, boolean addToBackStack) {
        commitFragment(containerId, fragment, addToBackStack, false);
    }

    private void commitFragment(int containerId, Fragment fragment, boolean addToBackStack, boolean replace) {
        // Uses the activity's manager, not a child one, so containerId must sit in the activity
        // layout; getActivity() is null once the fragment is detached.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        if (replace) {
            transaction.replace(containerId, fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        transaction.commit();
    }

    /**
     * HomeActivity asks the fragment in its frame first on Back; true means it was handled.
     */
    public boolean handleBackPress() {
        return false;
    }
}
