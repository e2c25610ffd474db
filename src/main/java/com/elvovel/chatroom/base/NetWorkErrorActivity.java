/*
 * Screen shown when there is no network. It returns result 200 when the network is available and
 * 404 otherwise on back press; the action button finishes with 200 only when online and otherwise
 * shows a toast and stays. It opts out of needing the network and sets an empty header title.
 */
package com.elvovel.chatroom.base;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.util.NetworkUtils;

public class NetWorkErrorActivity extends HeaderActivity {


    @Override
    protected void setupHeader(TextView tvTitle, ImageView vLeft, ImageView vRight) {
        tvTitle.setText("");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_network_error;
    }

    @Override
    protected boolean isNeedNetWork() {
        return false;
    }


    @Override
    protected void init() {

    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        setResult(NetworkUtils.isNetworkAvailable(NetWorkErrorActivity.this) ? 200 : 404);
        super.onBackPressed();
    }

    @OnClick({R.id.btn_action})
    public void onClick() {

        if(NetworkUtils.isNetworkAvailable(mContext)){
            setResult(200);
            finish();
        }else{
            showErrorToast("网络不可用");
        }
    }
}
