/*
 * A check box with no behaviour beyond AppCompatCheckBox; the constructors only forward, and XML
 * inflation uses the (Context, AttributeSet) one.
 */
package com.talredex.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CustomCheckBok extends AppCompatCheckBox {

    public CustomCheckBok(Context context) {
        super(context);
    }

    public CustomCheckBok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCheckBok(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
