/*
 * Wraps an Activity's overridePendingTransition, so the stored Context must be an Activity or the
 * cast throws ClassCastException; the no-argument form applies the zoom_in and zoom_out animations
 * only when PlayerApplication.SDK is above 5.
 */
package com.nd.android.pad.player.util;

import android.app.Activity;
import android.content.Context;

import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.R;

/**
 * <pre>
 * 所有页面动画实现类
 * </pre>
 */
public class AnimationModel{
    
    private Context mContext;
    public AnimationModel(Context context){
        this.mContext = context;
    }
    
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        ((Activity)mContext).overridePendingTransition(enterAnim, exitAnim);
    }
    
    public void overridePendingTransition(){
        if (PlayerApplication.SDK > 5)
            ((Activity)mContext).overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }
}
