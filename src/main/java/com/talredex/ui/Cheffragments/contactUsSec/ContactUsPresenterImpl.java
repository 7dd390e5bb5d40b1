/*
 * Connects the contact screen to ContactUsInterfaceImpl. The view calls into it, it forwards each
 * request with itself as the listener, and it relays each callback back to the view. Every relay
 * checks the view reference, which onDestroy clears, so callbacks arriving after teardown are
 * dropped. onSuccess maps to navigateToHome, which clears the form, while onError passes nothing
 * on.
 */
package com.talredex.ui.Cheffragments.contactUsSec;

import com.talredex.restModels.responseModel.ContactUsModel;

public class ContactUsPresenterImpl implements ContactUsPresenter,ContactUsInterface.OnContactUsFinishedListener {
    private ContactUsView contactUsView;
    private ContactUsInterface contactUsInterface;

    public ContactUsPresenterImpl(ContactUsView contactUsView) {
        this.contactUsView=contactUsView;
        // Each presenter creates and owns its own data-layer instance.
        this.contactUsInterface=new ContactUsInterfaceImpl();
    }

    @Override
    public void getContactDetail() {
        contactUsInterface.getContactDetail(this);
    }

    @Override
    public void postInquiry(String name, String email, String phone, String message) {
        contactUsInterface.postInquiry(name,email,phone,message,this);
    }

    @Override
    public void onDestroy() {
        contactUsView=null;
    }

    @Override
    public void onSuccess() {
        if(contactUsView!=null){
            contactUsView.navigateToHome();
        }
    }

    @Override
    public void onError() {
        if(contactUsView!=null){

        }
    }

    @Override
    public void showToastMsg(String msg) {
        if(contactUsView!=null){
            contactUsView.toastShow(msg);
        }
    }

    @Override
    public void showProgress() {
        if(contactUsView!=null){
            contactUsView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if(contactUsView!=null){
            contactUsView.hideProgress();
        }
    }

    @Override
    public void sendContactDetail(ContactUsModel.ResponseBean.DataBean data) {
        if(contactUsView!=null){
            contactUsView.sendContactDetail(data);
        }
    }
}
