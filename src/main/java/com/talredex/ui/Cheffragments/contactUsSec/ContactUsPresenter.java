/*
 * Actions the contact screen asks of its presenter, plus onDestroy to detach the view.
 */
package com.talredex.ui.Cheffragments.contactUsSec;

public interface ContactUsPresenter {
    void getContactDetail();
    void postInquiry(String name,String email,String phone,String message);
    void onDestroy();
}
