// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the image picking screen
// behind PickImageHelper (manifest: <activity android:name="com.netease.nim.uikit.common.media.picker.PickImageActivity"/>).
package com.netease.nim.uikit.common.media.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PickImageActivity extends Activity {
    static final String EXTRA_OUTPUT_PATH = "output_path";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Offers only the system content picker, while the UIKit screen can also take a photo
            // with the camera and crop it.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        String outputPath = getIntent().getStringExtra(EXTRA_OUTPUT_PATH);
        if (resultCode != RESULT_OK || uri == null || outputPath == null || !copy(uri, new File(outputPath))) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("file_path", outputPath));
        }
        finish();
    }

    private boolean copy(Uri uri, File out) {
        File dir = out.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
