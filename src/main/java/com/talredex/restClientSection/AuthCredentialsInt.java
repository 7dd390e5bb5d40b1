/*
 * Single-method callback that hands an email and password pair to its implementer.
 */
package com.talredex.restClientSection;

public interface AuthCredentialsInt {

    void setLoginAuthCredentials(String email, String password);
}
