/*
 * Shrinks pictures on a worker thread and reports back through a CompressListener. compress calls
 * onStart on the caller's thread and starts a new thread for each call. That thread runs
 * compressNow, which reads only the image size, picks a power-of-two sample, decodes and writes a
 * JPEG temp file. It then posts exactly one of onSuccess or onError to the main looper.
 */
package com.elvovel.chatroom.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.elvovel.chatroom.lifecycle.CompressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks a picture before upload: at most MAX_SIDE pixels on the longer side, saved as JPEG
 * beside the system temp files. The work runs on a background thread.
 */
public class ImageCompressor {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private static ImageCompressor instance;
    /**
     * Bound to the main looper, so listener results arrive on the UI thread whatever thread did
     * the work.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ImageCompressor getInstance() {
        if (instance == null) {
            instance = new ImageCompressor();
        }
        return instance;
    }

    public void compress(final File source, final CompressListener listener) {
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compressNow(source);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(out);
                        }
                    });
                } catch (final Throwable e) {
                    // Catching Throwable rather than only IOException lets an OutOfMemoryError
                    // from decoding reach onError instead of ending the thread unreported.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private File compressNow(File source) throws IOException {
        if (source == null || !source.exists()) {
            throw new IOException("no such file: " + source);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        int sample = 1;
        // Doubles the sample until the longer side divided by it is at most MAX_SIDE: 4000x3000
        // goes 4000, 2000, 1000, so sample is 4 and the result is about 1000x750. When the size
        // pass cannot read the file its sizes are -1, sample stays 1, and the null bitmap below
        // raises the error.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        File out = File.createTempFile("compress_", ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            os.close();
            // Recycled only after the JPEG is written, freeing the pixel memory before the thread
            // ends.
            bitmap.recycle();
        }
        return out;
    }
}
