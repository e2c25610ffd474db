// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the UIKit base fragment; it
// carries the id of the container it is placed in.
package com.netease.nim.uikit.common.fragment;

import android.support.v4.app.Fragment;

public class TFragment extends Fragment {
    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }
}
