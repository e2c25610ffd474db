// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: picks one image: it starts
// PickImageActivity, which lets the system picker choose an image, copies it to the option's
// outputPath and answers the caller's requestCode with RESULT_OK and the extra "file_path".
// (No cropping or multi-select in this plain form.)
package com.netease.nim.uikit.common.media.picker;

import android.app.Activity;
import android.content.Intent;

public class PickImageHelper {
    public static class PickImageOption {
        public int titleResId;
        public boolean multiSelect;
        public int multiSelectMaxCount;
        public boolean crop;
        public int cropOutputImageWidth;
        public int cropOutputImageHeight;
        public String outputPath;
    }

    public static void pickImage(Activity activity, int requestCode, PickImageOption option, boolean crop) {
        Intent intent = new Intent(activity, PickImageActivity.class);
        intent.putExtra(PickImageActivity.EXTRA_OUTPUT_PATH, option.outputPath);
        activity.startActivityForResult(intent, requestCode);
    }
}
