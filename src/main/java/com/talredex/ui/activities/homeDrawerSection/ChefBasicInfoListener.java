/*
 * Callback that receives a profile image and a name together.
 */
package com.talredex.ui.activities.homeDrawerSection;

public interface ChefBasicInfoListener {
    void setProfileImgAndName(String img, String name);
}
