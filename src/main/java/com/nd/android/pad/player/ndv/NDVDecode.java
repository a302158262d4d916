/*
 * Exposes native encode and decode from a JNI library loaded on first use of the class, plus an
 * extension check for the video type.
 */
package com.nd.android.pad.player.ndv;

/**
 * NDV文件解码
 * 
 *
 */
public class NDVDecode {

    static {
        System.loadLibrary("playerdecoder-jni");
    }
    
    public static int getVideoFlag(String videoPath) {
        // Case-insensitive: "A.NDV" gives 1, "b.nsv" gives 2, and null or any other name gives 0.
        if (videoPath != null && videoPath.toLowerCase().endsWith(".ndv")) {
            return 1;
        } else if (videoPath != null && videoPath.toLowerCase().endsWith(".nsv")) {
            return 2;
        }        
        return 0;
    }
    
    public static native boolean encode(String path);
    
    public static native boolean decode(String path);
}
