/*
 * Declares an activity with no code of its own, behaving as a plain Activity.
 */
package com.nd.android.pad.player.activity.main;

import android.app.Activity;

public class VideoDetailActivity extends Activity{
}
