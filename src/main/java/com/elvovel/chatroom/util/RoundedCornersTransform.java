/*
 * Glide bitmap transformation that first center-crops an image to the requested size, then
 * repaints it inside a rectangle whose selected corners are rounded with one pixel radius. The
 * radius and corner choice are fixed at construction. drawCorners turns the choice into eight
 * per-corner radii, and drawRoundRect fills that outline with the cropped pixels through a bitmap
 * shader. equals, hashCode and updateDiskCacheKey tie instances to Glide's caches, and the disk
 * key is built from a fixed id plus the radius and corner type.
 */
package com.elvovel.chatroom.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.elvovel.chatroom.widget.addialog.util.DisplayUtils;

import java.security.MessageDigest;

/**
 * 圆角矩形转换类，传入枚举值设置哪些角是圆角、
 */

public class RoundedCornersTransform extends CenterCrop {

    /**
     * Part of ID, so changing it changes every disk cache key this transform produces.
     */
    private static final int VERSION = 1;


    private Context context;
    /**
     * 圆形半径
     */
    private float radius;
    /**
     * 圆角类型
     */
    private CornerType cornerType;

    public RoundedCornersTransform(Context context, float radius, CornerType cornerType) {
        this.context = context;
        // Converted once here. radius holds the value dpToPx returns, and every rounded corner
        // uses it for both its x and y radius.
        this.radius = DisplayUtils.dpToPx(context, radius);
        this.cornerType = cornerType;
    }

    /**
     * 进行圆角矩形的转换
     *
     * @param pool
     * @param source
     * @return
     */
    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        // A null input passes through as null.
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // The target matches the cropped size, so the shader maps pixels one to one. The pool may
        // hand back a reused bitmap of that size and config.
        Bitmap target = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (target == null) {
            // Falls back to a new bitmap when the pool returns none.
            target = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        /** 设置取色器**/
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // A fresh Path per call keeps the outline to a single rounded rectangle.
        Path path = new Path();
        /** 做圆角初步**/
        drawCorners(canvas, paint, path, width, height);
        return target;
    }

    /**
     * 画圆
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param path
     * @param width  宽
     * @param height 高
     */
    private void drawCorners(Canvas canvas, Paint paint, Path path, int width, int height) {
        float topLeftRadius = 0f;
        float topRightRadius = 0f;
        float bottomRightRadius = 0f;
        float bottomLeftRadius = 0f;
        // Each case sets which corners get radius and which get 0, then passes them in the order
        // Path.addRoundRect expects: top-left, top-right, bottom-right, bottom-left, each as an x
        // and y pair. Every CornerType constant has a case. A null cornerType makes the switch
        // throw NullPointerException before default is reached.
        switch (cornerType) {
            case ALL:
                /** 四个角全部为圆形**/
                topLeftRadius = radius;
                topRightRadius = radius;
                bottomRightRadius = radius;
                bottomLeftRadius = radius;
                // With radius 16 this array is {16,16,16,16,16,16,16,16}, while TOP would give
                // {16,16,16,16,0,0,0,0}.
                drawRoundRect(new float[]{topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT:
                /** 左上角为圆角 **/
                topLeftRadius = radius;
                topRightRadius = 0f;
                bottomRightRadius = 0f;
                bottomLeftRadius = 0f;
                drawRoundRect(new float[]{topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT:
                topLeftRadius = 0f;
                topRightRadius = radius;
                bottomRightRadius = 0f;
                bottomLeftRadius = 0f;
                drawRoundRect(new float[]{topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius}, canvas, paint, path, width, height);
                break;
            // Corners are listed in the array's order, so bottom-right fills slots 4 and 5:
            // {0,0,0,0,16,16,0,0} for radius 16.
            case BOTTOM_RIGHT:

                topLeftRadius = 0f;
                topRightRadius = 0f;
                bottomRightRadius = radius;
                bottomLeftRadius = 0f;
                drawRoundRect(new float[]{topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius}, canvas, paint, path, width, height);
                break;
            case BOTTOM_LEFT:
                topLeftRadius = 0f;
                topRightRadius = 0f;
                bottomRightRadius = 0f;
                bottomLeftRadius = radius;
                drawRoundRect(new float[]{topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius}, canvas, paint, path, width, height);
                break;
            case TOP:
                /** 上边为圆角 **/
                topLeftRadius = radius;
                topRightRadius = radius;
                bottomRightRadius = 0f;
                bottomLeftRadius = 0f;
                drawRoundRect(new float[]{topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius}, canvas, paint, path, width, height);
                break;
            case BOTTOM:
                /** 下边为圆角 **/
                topLeftRadius = 0f;
                topRightRadius = 0f;
                bottomRightRadius = radius;
                bottomLeftRadius = radius;
                drawRoundRect(new float[]{topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius}, canvas, paint, path, width, height);
                break;
            case LEFT:
                /** 左边为圆角 **/
                topLeftRadius = radius;
                topRightRadius = 0f;
                bottomRightRadius = 0f;
                bottomLeftRadius = radius;
                drawRoundRect(new float[]{topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius}, canvas, paint, path, width, height);
                break;
            case RIGHT:
                /** 右边为圆角 **/
                topLeftRadius = 0f;
                topRightRadius = radius;
                bottomRightRadius = radius;
                bottomLeftRadius = 0f;
                drawRoundRect(new float[]{topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                /** 左上角和右下角为圆角 **/
                topLeftRadius = radius;
                topRightRadius = 0f;
                bottomRightRadius = radius;
                bottomLeftRadius = 0f;
                drawRoundRect(new float[]{topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                /** 右上角和左下角为圆角 **/
                topLeftRadius = 0f;
                topRightRadius = radius;
                bottomRightRadius = 0f;
                bottomLeftRadius = radius;
                drawRoundRect(new float[]{topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius}, canvas, paint, path, width, height);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                /** 左上角、右上角和右下角为圆角 **/
                topLeftRadius = radius;
                topRightRadius = radius;
                bottomRightRadius = radius;
                bottomLeftRadius = 0f;
                drawRoundRect(new float[]{topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius}, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                /** 右上角、右下角和左下角为圆角 **/
                topLeftRadius = 0f;
                topRightRadius = radius;
                bottomRightRadius = radius;
                bottomLeftRadius = radius;
                drawRoundRect(new float[]{topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius}, canvas, paint, path, width, height);
                break;

            default:
                // Runs only for a constant with no case above; all thirteen current constants have
                // one.
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    /**
     * 做一个圆角矩形
     *
     * @param radius 各圆角半经
     */
    private void drawRoundRect(float[] radius, Canvas canvas, Paint paint, Path path, int width, int height) {
        // The outline spans the whole target, from (0,0) to (width,height), so only the rounded
        // corners are left unpainted by this draw.
        RectF roundRect = new RectF(0, 0, width, height);
        path.addRoundRect(roundRect, radius, Path.Direction.CW);
        /** 画路径 **/
        canvas.drawPath(path, paint);
    }

    /**
     * 圆角类型
     */
    public enum CornerType {
        /**
         * 四个角
         */
        ALL,
        /**
         * 左上角
         */
        TOP_LEFT,
        /**
         * 右上角
         */
        TOP_RIGHT,
        /**
         * 左下角
         */
        BOTTOM_LEFT,
        /**
         * 右下角
         */
        BOTTOM_RIGHT,
        /**
         * 上边的两个角
         */
        TOP,
        /**
         * 下边的两个角
         */
        BOTTOM,
        /**
         * 左边的两个角
         */
        LEFT,
        /**
         * 右边的两个角
         */
        RIGHT,
        /**
         * 左上角和右下角
         */
        TOP_LEFT_BOTTOM_RIGHT,
        /**
         * 右上角和左下角
         */
        TOP_RIGHT_BOTTOM_LEFT,
        /**
         * 左上角，右上角和右下角
         */
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        /**
         * 左下角，右上角和右下角
         */
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }

    //必须重写的方法
    private static final String ID = "com.elvovel.chatroomGlideRoundedCornersTransform." + VERSION;
    /**
     * ID and ID_BYTES are built once from VERSION. CHARSET comes from Glide's Key interface, which
     * CenterCrop inherits.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    public boolean equals(Object obj) {
        // Two instances are equal when their radius and cornerType match. This is consistent with
        // hashCode and updateDiskCacheKey.
        return obj instanceof RoundedCornersTransform
                && ((RoundedCornersTransform) obj).radius == radius
                && ((RoundedCornersTransform) obj).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Returns the same value for every instance, taken from ID, so equal instances share a
        // hash as Object.hashCode requires.
        return ID.hashCode();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                               int outWidth, int outHeight) {
        // CenterCrop runs first, so corners are rounded at the output size. For example, a 400x300
        // image requested at 100x100 is cropped to 100x100 and then rounded.
        return roundCorners(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Writes the fixed id, then the radius and corner type as text. For example, 16.0 and TOP
        // give "16.0TOP", so different settings produce different disk cache keys.
        messageDigest.update(ID_BYTES);
        messageDigest.update(("" + radius + cornerType).getBytes(CHARSET));
    }
}
