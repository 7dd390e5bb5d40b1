/*
 * Holds app-wide constants; here only the name length limit.
 */
package com.talredex.utilities;

public class Config {

    /**
     * Longest accepted first name (also user, restaurant and dish name), after trimming.
     */
    public static final int MAXLENGTHOFFIRSTNAME = 20;
}
