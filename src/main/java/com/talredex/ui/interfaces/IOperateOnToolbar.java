/*
 * Lets a fragment set the host toolbar's title, background, navigation icon and action images
 * without knowing the activity type.
 */
package com.talredex.ui.interfaces;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Toolbar controls of the host activity (HomeActivity), used by the fragments shown in it.
 */
public interface IOperateOnToolbar {

    void setActionOnImage(Fragment fragment, Boolean isToolbar_show);

    void setIntentActionOnImage(Intent intent);

    void setToolbarBackground(Boolean isAccent);

    void setNavigationIcon(int iconResource);

    void setToolbarTitle(String title);

    void showThrdLastImgResource(int imgResource);

    void hideThrdLastImgDrawable();

    /**
     * TrackOrderFragment passes null for countItem along with the cart icon.
     */
    void changeLastImgRes(int imgResource, String countItem);

    void changeNotificationImgResource(int imgResource);

    void setCategoryTitleVisibility(Boolean isVisible);
}
