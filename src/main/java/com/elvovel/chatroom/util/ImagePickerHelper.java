/*
 * Opens image pickers from an Activity, and each result returns to that activity under the
 * caller's request code. Two methods configure a photo-selector builder through a call chain
 * tinted with the app's bg_color resource; the single and multi variants differ in the settings
 * passed along the chain. The third method launches the Matisse gallery for images only, with
 * counted multi-selection and camera capture.
 */
package com.elvovel.chatroom.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v4.content.ContextCompat;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.constant.ConstantSaveFilePath;
import com.elvovel.chatroom.widget.MatisseImageEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public class ImagePickerHelper {
    /**
     * Every chained color is read from R.color.bg_color through ContextCompat, so changing that
     * resource restyles this picker. The last call in the chain takes the activity and request
     * code.
     */
    public static void openSinglePhotoSelector(Activity activity,int requsetCode,int maxSelectCount){
        com.winfo.photoselector.PhotoSelector.a()
                .a(true)
                .d(true)
                .f(1)
                .e(ContextCompat.getColor(activity, R.color.bg_color))
                .c(ContextCompat.getColor(activity, R.color.bg_color))
                .d(ContextCompat.getColor(activity, R.color.bg_color))
                .e(ContextCompat.getColor(activity, R.color.bg_color))
                .a(activity, requsetCode);
    }

    /**
     * Builds on the same builder as above with a different chain. The caller's maxSelectCount goes
     * in as the argument of the second call.
     */
    public static void openMultiPhotoSelector(Activity activity,int requsetCode,int maxSelectCount){
        com.winfo.photoselector.PhotoSelector.a()
                .b(true)
                .a(maxSelectCount)
                .b(3)
                .c(true)
                .c(ContextCompat.getColor(activity, R.color.bg_color))
                .d(ContextCompat.getColor(activity, R.color.bg_color))
                .e(ContextCompat.getColor(activity, R.color.bg_color))
                .a(activity, requsetCode);
    }

    //根据传入的选择上限参数，打开相册
    public static void openMatisseGallery(Activity activity, int requestCode, int maxSelectCount) {
        // The capture strategy stores shots in public storage and shares them through the
        // FileProvider authority in ConstantSaveFilePath, which must match the manifest's
        // provider. Thumbnails are scaled to 0.85 of the grid cell size, and orientation is left
        // to the device.
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)//让照相机功能可用
                .captureStrategy(new CaptureStrategy(true, ConstantSaveFilePath.FILEPROVIDER))
                .theme(R.style.Matisse_Dracula)
                .maxSelectable(maxSelectCount)
                .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new MatisseImageEngine())
                .forResult(requestCode);
    }
}
