/*
 * Declares the data layer for the contact screen: fetching contact details and posting an inquiry,
 * each reporting progress, results and messages back through the nested listener.
 */
package com.talredex.ui.Cheffragments.contactUsSec;

import com.talredex.restModels.responseModel.ContactUsModel;

public interface ContactUsInterface {
    void getContactDetail(ContactUsInterface.OnContactUsFinishedListener listener);
    void postInquiry(String name,String email,String phone,String message, ContactUsInterface.OnContactUsFinishedListener listener);

    interface OnContactUsFinishedListener{
        void showProgress();
        void hideProgress();
        void sendContactDetail(ContactUsModel.ResponseBean.DataBean data);
        void onSuccess();
        void onError();
        void showToastMsg(String msg);
    }
}
