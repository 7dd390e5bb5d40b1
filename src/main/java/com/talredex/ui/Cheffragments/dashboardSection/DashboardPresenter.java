/*
 * Declares the dashboard actions: profile fetch, delivery status update, teardown.
 */
package com.talredex.ui.Cheffragments.dashboardSection;

public interface DashboardPresenter {
    void onDestroy();
    void callPostApi(String user_id, String deliveryStatus) ;
    void callChefDeliveryStatus(String user_id,String flag);

}
