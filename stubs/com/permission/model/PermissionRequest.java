// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions) under the name
// com.permission.model.PermissionRequest: request(permissions...) emits one Boolean, true when
// the Android host grants every one of them (ContextCompat.checkSelfPermission), then completes.
// It asks nothing of the user: it reports what is granted.
package com.permission.model;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class PermissionRequest {

    private final Activity activity;
    private final Fragment fragment;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public PermissionRequest(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> isGranted(permissions));
    }

    private boolean isGranted(String... permissions) {
        Context context = activity != null ? activity : fragment.getActivity();
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
