/*
 * Screen with a title bar over a LinearLayout: it sets the layout before super.onCreate, fills the
 * title from getActivityTitle and then calls onCreateAfter so subclasses add content to
 * linearLayout.
 */
package com.nd.android.pad.player.activity.base;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pad.player.R;

public abstract class AbsTitleLinearActivity extends BaseContentActivity {

    protected TextView titleView = null;

    protected LinearLayout linearLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.common_main_titlelinear);
        super.onCreate(savedInstanceState);
        titleView = (TextView) this.findViewById(R.id.top_title);
        // getActivityTitle runs before onCreateAfter, so it cannot depend on state that
        // onCreateAfter sets.
        titleView.setText(this.getActivityTitle());

        linearLayout = (LinearLayout) this.findViewById(R.id.common_linear);

        this.onCreateAfter(savedInstanceState);
    }

    protected abstract void onCreateAfter(Bundle savedInstanceState);

    protected abstract String getActivityTitle();
}
