/*
 * A CheckedTextView subclass whose one- and two-argument constructors chain to the three-argument
 * one, passing a null attribute set and a zero default style.
 */
package com.nd.android.pad.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class MenuCheckedTextView extends CheckedTextView {

    public MenuCheckedTextView(Context context) {
	this(context, null);
    }

    public MenuCheckedTextView(Context context, AttributeSet attrs) {
	this(context, attrs, 0);

    }

    public MenuCheckedTextView(Context context, AttributeSet attrs,
	    int defStyle) {
	super(context, attrs, defStyle);
    }
}
