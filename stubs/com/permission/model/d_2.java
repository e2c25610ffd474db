// Stand-in for RxPermissions under the obfuscated name com.permission.model.d_2: d(...) is
// request(...). The work is done by com.permission.model.PermissionRequest.
package com.permission.model;

import android.app.Activity;
import android.support.v4.app.Fragment;

import io.reactivex.Observable;

public class d_2 extends PermissionRequest {

    public d_2(Activity activity) {
        super(activity);
    }

    public d_2(Fragment fragment) {
        super(fragment);
    }

    public Observable<Boolean> d(String... permissions) {
        return request(permissions);
    }
}
