/*
 * Builds a Toast with centred text and a custom background drawable. The static factories choose a
 * constructor by whether the tip is a string or a resource id and whether a duration is given, and
 * show() displays the stored toast. Each getInstance call creates a new toast.
 */
package com.nd.android.pad.player.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class BackGroundToast {

    /**
     * Built once in the constructor and reused by every show() call on this instance.
     */
    private Toast toast;

    public static BackGroundToast getInstance(Context context,
	    int tipResID, int BGResID) {
	return new BackGroundToast(context, tipResID, BGResID);
    }

    public static BackGroundToast getInstance(Context context,
	    String tip, int BGResID) {
	return new BackGroundToast(context, tip, BGResID);
    }

    public static BackGroundToast getInstance(Context context,
	    int tipResID, int BGResID,int duration) {
	return new BackGroundToast(context, tipResID, BGResID,duration);
    }
    
    private BackGroundToast(Context context, String tip, int BGResID) {

	toast = Toast.makeText(context, tip, 1000);
	// Assumes the toast's default view is a LinearLayout holding a TextView with id
	// android.R.id.message; the casts throw otherwise.
	LinearLayout layout = (LinearLayout) toast.getView();
	layout.setBackgroundResource(BGResID);
	TextView v = (TextView) layout.findViewById(android.R.id.message);
	v.setGravity(Gravity.CENTER);
    }

    private BackGroundToast(Context context, int tipResID, int BGResID) {

	String tip = context.getResources().getString(tipResID);
	toast = Toast.makeText(context, tip, 1000);
	LinearLayout layout = (LinearLayout) toast.getView();
	layout.setBackgroundResource(BGResID);
	TextView v = (TextView) layout.findViewById(android.R.id.message);
	v.setGravity(Gravity.CENTER);

    }

    private BackGroundToast(Context context, int tipResID,
	    int BGResID, int duration) {
	
	String tip = context.getResources().getString(tipResID);
	// Only this constructor passes a caller-supplied duration to makeText.
	toast = Toast.makeText(context, tip, duration);
	LinearLayout layout = (LinearLayout) toast.getView();
	layout.setBackgroundResource(BGResID);
	TextView v = (TextView) layout.findViewById(android.R.id.message);
	v.setGravity(Gravity.CENTER);

    }

    public void show() {

	toast.show();

    }

}
