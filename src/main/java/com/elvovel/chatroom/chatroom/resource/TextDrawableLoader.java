/*
 * Lets a TextView show a remote image as a drawable. loadDrawable returns a DrawableHolder at once
 * and fills it later. An AsyncTask loads the bitmap through Glide off the main thread. On the UI
 * thread it wraps the bitmap at the requested height. It then invalidates both the holder and the
 * TextView so the real image is drawn.
 */
package com.elvovel.chatroom.chatroom.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.TextView;

import com.netease.nim.uikit.GlideApp;

public class TextDrawableLoader {

    private TextView textView;
    private Context context;
    /**
     * Target height in pixels; the width follows the bitmap's aspect ratio.
     */
    private int size;

    public TextDrawableLoader(TextView textView, Context context, int size) {
        this.textView = textView;
        this.context = context;
        this.size = size;
    }

    public Drawable loadDrawable(String url) {
        final DrawableHolder drawableHolder = new DrawableHolder();
        BitmapLoadTask task = new BitmapLoadTask(context, url, drawableHolder);
        task.execute(textView);
        // Returned still empty; applyBitmap sets its drawable and bounds once the load completes.
        return drawableHolder;
    }


    public class BitmapLoadTask extends AsyncTask<TextView, Integer, Bitmap> {

        private DrawableHolder drawableHolder;
        private String url;
        private Context context;
        private TextView view;

        public BitmapLoadTask(Context context, String url, DrawableHolder drawableHolder) {
            this.context = context;
            this.url = url;
            this.drawableHolder = drawableHolder;
        }

        protected Bitmap loadBitmap(TextView... params) {
            view = params[0];
            try {

                // get() blocks until Glide finishes, which is why this runs from doInBackground.
                // Requesting 3 × size on each side, fit-centered, leaves detail for scaling down.
                // Any failure returns null.
                Bitmap bitmap = GlideApp.with(context).
                        asBitmap()
                        .load(url)
                        .fitCenter()
                        .into(size * 3, size * 3)
                        .get();

                return bitmap;
            } catch (Exception e) {

            }
            return null;
        }

        //后期处理
        protected void applyBitmap(Bitmap bitmap) {
            try {
                // Example: size 40 and a 120×60 bitmap give ratio 2.0, so the bounds are 80×40. A
                // null bitmap lands in the catch and leaves the holder unchanged.
                float ratio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                drawable.setBounds(0, 0, (int) (size * ratio), size);
                // 将加载好的图片使用DrawableHolder重新封装
                drawableHolder.setBounds(0, 0, (int) (size * ratio), size);
                drawableHolder.drawable = drawable;
                // 使当前的DrawableHolder失效，并触发重绘，此时，Drawable已经是我们上面加载好的真实Drawable了
                drawableHolder.invalidateSelf();
                // The TextView is redrawn so it picks up the holder's new content and size.
                view.invalidate();
                return;
            } catch (Exception e) {
                return;
            }
        }

        @Override
        protected Bitmap doInBackground(TextView... params) {
            return loadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            applyBitmap(bitmap);
        }

    }
}
