/*
 * Every constructor calls init, which removes the key listener and focus, so the text changes only
 * through a tap that opens the list.
 */
package com.weiwangcn.betterspinner.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

// Stand-in for the BetterSpinner library's widget: a text field that can't be typed in; a tap opens
// its whole list, and picking an item sets the text and calls the item click listener (the usual
// AutoCompleteTextView completion).
public class BetterSpinner extends AutoCompleteTextView {

    public BetterSpinner(Context context) {
        super(context);
        init();
    }

    public BetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BetterSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setKeyListener(null);
        setFocusable(false);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        showDropDown();
        return super.performClick();
    }

    // The list is never narrowed to the text.
    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
    }
}
