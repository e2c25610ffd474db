/*
 * Draws one card bitmap on a canvas turned about its vertical axis with a Camera, showing the back
 * image once the angle passes 90 degrees and the front otherwise. drawCard scales the front and
 * back to the bounds size on its first call and keeps both, so later calls with other bounds or
 * another back id reuse the first bitmaps. setRotation stores the angle that the next drawCard
 * applies.
 */
package com.elvovel.chatroom.chatroom.game.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

//绘制扑克卡片的渲染类
public class CardFlipRenderer {

    private float rotation;//旋转角度
    private Bitmap frontBitmap, backBitmap;//平面贴图
    private Camera camera = new Camera();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Resources resources;
    private Bitmap placeholderBitmap;
    private Matrix matrix;// 三维变换矩阵

    private Bitmap cachedBitmap;
    private Bitmap sourceBitmap;//原扑克牌正面

    public CardFlipRenderer(Resources resources, int resId) {
        paint.setColor(Color.WHITE);
        matrix = new Matrix();

        this.resources = resources;
        sourceBitmap = BitmapFactory.decodeResource(resources, resId);
    }

    public void setRotation(float angle) {
        rotation = angle;
    }

    public void drawCard(Canvas canvas, Rect bounds, int backResId) {
        if (backBitmap == null) {
            backBitmap = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(resources, backResId),
                    bounds.width(), bounds.height(), false);
        }

        canvas.save();
        // Example with bounds (0, 10, 100, 150): the origin moves to (100, 80), the right edge at
        // mid-height.
        canvas.translate(bounds.left + bounds.width(), bounds.top + bounds.height() / 2);

        camera.save();
        camera.translate(0, bounds.height() / 2, 0);
        camera.rotateY(rotation);
        camera.getMatrix(matrix);
        camera.restore();

        // 调整矩阵参数
        matrix.preTranslate(-bounds.width() / 2, 0);
        matrix.postTranslate(-bounds.width() / 2, 0);

        if (frontBitmap == null && sourceBitmap!=null) {
            frontBitmap = Bitmap.createScaledBitmap(sourceBitmap, bounds.width(), bounds.height(), false);
        }

        //判断背面和正面显示
        if (rotation > 90) {
            if (backBitmap != null) {
                canvas.drawBitmap(backBitmap, matrix, paint);
            }
        } else {
            if (frontBitmap != null) {
                canvas.drawBitmap(frontBitmap, matrix, paint);
            }
        }
        canvas.restore();

    }
}
