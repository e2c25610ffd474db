/*
 * Hosts the message tab. When its data is initialised it adds a MessageChildFragment into its
 * container. Taps on the system-message and comment rows pass a login check, open their activities
 * and hide the matching badge. It also opts in to a dark-font status bar.
 */
package com.elvovel.chatroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.ImmersionBar;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.MessageActivity;
import com.elvovel.chatroom.activity.SystemMessageActivity;
import com.elvovel.chatroom.base.BaseLoadingFragment;
import com.elvovel.chatroom.entity.event.LoginSuccessEvent;
import com.elvovel.chatroom.entity.event.MessageEvent;
import com.elvovel.chatroom.util.LoginChecker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseLoadingFragment implements SimpleImmersionOwner {

    @BindView(R.id.tv_msg_num)
    TextView mTvMsgNum;
    @BindView(R.id.tv_system_num)
    TextView mTvSystemNum;
    @BindView(R.id.tv_praise_num)
    TextView mTvPraiseNum;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginSuccessEvent event) {
        refreshMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMsg(MessageEvent event) {
        refreshMessages();
    }

    /**
     * The list lives in a child fragment, so it is managed by this fragment's child
     * FragmentManager.
     */
    @Override
    protected void initData() {
        refreshMessages();

        MessageChildFragment msgFragment = new MessageChildFragment();
        getChildFragmentManager().beginTransaction()
                .add(R.id.private_msg_list_frag_parent_rl, msgFragment).commit();
    }

    private void refreshMessages() {
    }

    @OnClick({R.id.rl_system_message, R.id.rl_comment, R.id.rl_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_system_message:
                if (!LoginChecker.checkLogin(activity)) {
                    return;
                }
                startActivity(new Intent(activity, SystemMessageActivity.class));
                mTvSystemNum.setVisibility(View.GONE);
                break;
            case R.id.rl_comment:
                if (!LoginChecker.checkLogin(activity)) {
                    return;
                }
                startActivity(new Intent(activity, MessageActivity.class));
                mTvMsgNum.setVisibility(View.GONE);
                break;
            case R.id.rl_zan:
                if (LoginChecker.checkLogin(activity)) {
                    return;
                }
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister(this) in onDestroy.
        register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregister(this);
    }
}
