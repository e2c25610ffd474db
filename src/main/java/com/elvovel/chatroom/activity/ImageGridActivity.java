/*
 * Hosts an ImageGridFragment in the content view and forwards storage-permission results to it.
 * onCreate adds the fragment only when none with its tag exists, so a recreated activity reuses
 * the fragment the manager restored. Permission results go first to PermissionHelper. Then, for
 * request code 11, they either call onStoragePermissionGranted or show a notice.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.elvovel.chatroom.base.BaseActivity;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.util.permission.PermissionHelper;

public class ImageGridActivity extends BaseActivity {

    private static final String TAG = "ImageGridActivity";
    private ImageGridFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 防止重叠加载Fragment
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the tagged fragment, so
        // adding a new one would stack a second grid on top of it.
        Fragment tempFragment = fm.findFragmentByTag(TAG);
        if (tempFragment == null)
        {
            FragmentTransaction transaction = fm.beginTransaction();
            fragment = new ImageGridFragment();
            transaction.add(android.R.id.content, fragment, TAG);
            transaction.commit();
        }
        else fragment = (ImageGridFragment) tempFragment;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 11)
        {
            // Only the first result is checked, and an empty array, as from a cancelled request,
            // counts as denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if(granted){
                if (fragment != null) fragment.onStoragePermissionGranted();
            }
            else ToastUtil.showSuccessNotice(this,"读取存储权限不足！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
