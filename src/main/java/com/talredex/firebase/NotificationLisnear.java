/*
 * Methods that the messaging service invokes on HomeActivity's listener fields, for a refresh or a
 * logout.
 */
package com.talredex.firebase;

public interface NotificationLisnear {

    void callNotificationApi();
    void callChefDeleteLogoutApi();
}
