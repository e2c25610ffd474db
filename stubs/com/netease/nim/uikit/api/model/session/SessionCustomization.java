// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the customization of a
// P2P session screen; it is handed the screen's activity results.
package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

public class SessionCustomization implements Serializable {
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
