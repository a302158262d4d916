/*
 * Fetches an image stream from a URL, decodes it to a Bitmap and writes it to the given path as a
 * JPEG at quality 100; if decoding yields no bitmap, no file is written.
 */
package com.nd.android.pad.player.thread;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nd.android.pad.player.util.HttpRemoteRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 获取图像线程
 */
public class GetImageThread implements Runnable {
    private String url;
    private String path;
    private Context ctx;

    public GetImageThread(Context _ctx, String _url, String _path) {
        this.url = _url;
        this.path = _path;
        this.ctx = _ctx;
    }

    public void run() {
        File file = new File(path);

        try {
            InputStream ips = HttpRemoteRequest.getInputStreamFromURL(this.ctx,
                    url, 2000L);
            Bitmap bm = BitmapFactory.decodeStream(ips);
            ips.close();
            // decodeStream returns null when the data is not a decodable image, and returning here
            // leaves the target path untouched.
            if (bm == null) {
                return;
            }
            // createNewFile does nothing if the file already exists, and FileOutputStream then
            // truncates it, so an existing file is overwritten.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
