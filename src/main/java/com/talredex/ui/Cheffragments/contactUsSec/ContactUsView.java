/*
 * Callbacks the presenter makes on the contact screen to show progress, contact details, messages
 * and a successful submission.
 */
package com.talredex.ui.Cheffragments.contactUsSec;

import com.talredex.restModels.responseModel.ContactUsModel;

public interface ContactUsView {
    void showProgress();
    void hideProgress();
    void sendContactDetail(ContactUsModel.ResponseBean.DataBean data);
    void navigateToHome();
    void toastShow(String msg);
}
