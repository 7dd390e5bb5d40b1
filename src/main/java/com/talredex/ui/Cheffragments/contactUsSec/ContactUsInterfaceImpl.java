/*
 * Performs the contact screen's two network calls with Retrofit and reports back through the
 * listener passed to each call. Both requests are queued asynchronously. The response handlers
 * read the status inside the body's response object, treating "1" as success and "0" as failure,
 * while any other status only hides progress. A missing body shows a connection-error toast, and
 * an exception while reading the body calls onError. A transport failure shows a timeout or
 * connection toast. postInquiry validates the form before building the request map that
 * postInquiryApiImplementation then sends.
 */
package com.talredex.ui.Cheffragments.contactUsSec;

import com.talredex.restClientSection.FoodieRestApis;
import com.talredex.restModels.responseModel.CommonResModel;
import com.talredex.restModels.responseModel.ContactUsModel;
import com.talredex.utilities.Util;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsInterfaceImpl implements ContactUsInterface {
    /**
     * Set to true on each failure path and to false on success.
     */
    private boolean error=false;
    /**
     * Inquiry request body. postInquiry fills it before calling postInquiryApiImplementation,
     * which reads it, so that order must hold.
     */
    Map<String,String> data;
    @Override
    public void getContactDetail(final ContactUsInterface.OnContactUsFinishedListener listener) {
        // Progress is shown before queuing, and both callbacks hide it, so each shown dialog is
        // dismissed.
        listener.showProgress();
        FoodieRestApis foodieRestApis = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        Call<ContactUsModel> contactUsModelCall = foodieRestApis.getContactDetailViaJson();
        contactUsModelCall.enqueue(new Callback<ContactUsModel>() {
            @Override
            public void onResponse(Call<ContactUsModel> call, Response<ContactUsModel> response) {
                listener.hideProgress();
                try{
                    if(response.body()!=null){
                        ContactUsModel.ResponseBean contactUsResponse= response.body().getResponse();
                        // String.valueOf turns the status into text so it can be compared with "0"
                        // and "1"; for example, a status of 1 becomes "1" and takes the success
                        // branch.
                        String responseStatus=String.valueOf(contactUsResponse.getStatus());
                        String responseMessage=contactUsResponse.getMessage();
                        Util.showLog("contact us response is",responseMessage);
                        if(responseStatus.equals("0")){
                            listener.showToastMsg(responseMessage);
                            error=true;
                            listener.onError();
                        }
                        else if(responseStatus.equals("1")){
                            error=false;
                            listener.sendContactDetail(contactUsResponse.getData());
                        }
                    }
                    else{
                        listener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    error=true;
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<ContactUsModel> call, Throwable t) {
                Util.showLog("onFailure..",t.toString());
                // Timeouts get their own message; any other failure shows the generic connection
                // error.
                if(t instanceof SocketTimeoutException){
                    listener.showToastMsg("Socket Time out. Please try again.");
                }
                else{
                    listener.showToastMsg(Util.errorUnableToConnectServer());
                }
                error=true;
                listener.onError();
                listener.hideProgress();
            }
        });

    }

    /*Post Inquiry Implementation*/
    @Override
    public void postInquiry(String name, String email, String phone, String message, OnContactUsFinishedListener listener) {
        // All four checks must pass. For example, a valid name, email and message with an invalid
        // phone number calls onError with no request and no toast.
        if(Util.validateUserName(name) && Util.isEmailValid(email)
                && Util.isValidMobileNumber(phone) && Util.validateDescription(message)){
            // A fresh map is built for each valid submission, so values from an earlier one do not
            // carry over.
            data= new HashMap<>();
            data.put("name",name);
            data.put("email",email);
            data.put("phone",phone);
            data.put("message",message);
            // Progress is shown only once validation passes; the callbacks below hide it.
            listener.showProgress();
            postInquiryApiImplementation(listener);
        }
        else{
            listener.onError();
            error=true;
        }
    }

    private void postInquiryApiImplementation(final OnContactUsFinishedListener listener) {
        FoodieRestApis foodieRestApis = FoodieRestApis.retrofit.create(FoodieRestApis.class);
        Call<CommonResModel> postInquiryCall = foodieRestApis.postInquiryViaJson(data);
        postInquiryCall.enqueue(new Callback<CommonResModel>() {
            @Override
            public void onResponse(Call<CommonResModel> call, Response<CommonResModel> response) {
                listener.hideProgress();
                try{
                    if(response.body()!=null){
                        CommonResModel.ResponseBean inquiryResponse=response.body().getResponse();
                        String responseStatus=String.valueOf(inquiryResponse.getStatus());
                        String responseMessage=inquiryResponse.getMessage();
                        Util.showLog("inquiry response is",responseMessage);
                        if(responseStatus.equals("0")){
                            listener.showToastMsg(responseMessage);
                            error=true;
                            listener.onError();
                        }
                        else if(responseStatus.equals("1")){
                            // On success the server's message is shown before onSuccess clears the
                            // form.
                            listener.showToastMsg(responseMessage);
                            error=false;
                            listener.onSuccess();
                        }
                    }
                    else{
                        listener.showToastMsg(Util.errorUnableToConnectServer());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    error=true;
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<CommonResModel> call, Throwable t) {
                Util.showLog("onFailure..",t.toString());
                if(t instanceof SocketTimeoutException){
                    listener.showToastMsg("Socket Time out. Please try again.");
                }
                else{
                    listener.showToastMsg(Util.errorUnableToConnectServer());
                }
                error=true;
                listener.onError();
                listener.hideProgress();
            }
        });

    }


}
