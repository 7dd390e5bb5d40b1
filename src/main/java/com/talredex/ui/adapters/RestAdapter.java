/*
 * Declares an empty class with no fields or methods.
 */
package com.talredex.ui.adapters;

public class RestAdapter {
}
