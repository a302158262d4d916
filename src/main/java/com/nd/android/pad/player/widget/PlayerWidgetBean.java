/*
 * Static paging and selection state shared by the widget across broadcasts.
 */
package com.nd.android.pad.player.widget;

public class PlayerWidgetBean {
    public static int page = 1;
    public static String videoId = "-1";
    public static String hotKey = "";
}
