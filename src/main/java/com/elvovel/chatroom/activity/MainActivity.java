package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseGiftActivity;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.entity.event.DanmuSHowEvent;
import com.elvovel.chatroom.chatroom.view.SmallRoomView;
import com.elvovel.chatroom.entity.FinishRoomEvent;
import com.elvovel.chatroom.entity.chatroom.ChatRoomData;
import com.elvovel.chatroom.entity.event.HideSmallWindowEventBus;
import com.elvovel.chatroom.entity.event.SmallRoomEvent;
import com.elvovel.chatroom.fragment.HomeUnionFragment;
import com.elvovel.chatroom.fragment.MatchInfoFragment;
import com.elvovel.chatroom.fragment.MessageFragmentV3;
import com.elvovel.chatroom.fragment.MineInfoFragment;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.ImageLoader2;
import com.elvovel.chatroom.widget.bottombar.BottomBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

/**
 * The main screen: the tab fragments above a bottom bar, the centre button that opens a room of
 * one's own, and the small bar of the room the user is still in. Tabs: home 0, messages 1, match 2,
 * mine 3. Extras: INDEX picks the tab, action "join_im" opens the message tab, action "toRoom" with
 * roomId enters a room, fromstart (from the splash) logs into IM.
 */
public class MainActivity extends BaseGiftActivity {

    public static final String INDEX = "INDEX";

    private static MainActivity instance;

    @BindView(R.id.new_guide_small_ll)
    LinearLayout mGuideBottomBgLL;
    @BindView(R.id.new_guide_add_view)
    View mGuideBottomAddBgView;
    @BindView(R.id.bottomBar)
    BottomBarLayout mBottomBar;
    @BindView(R.id.chat_room_small_icon_drag)
    RelativeLayout dragLayout;
    @BindView(R.id.chat_room_small_parent_rl)
    SmallRoomView mSmallRoomRL;
    @BindView(R.id.main_room_small_head_img)
    ImageView mSmallRoomHeadIMg;
    @BindView(R.id.main_room_small_name_tv)
    TextView mSmallRoomNameTv;
    @BindView(R.id.main_room_small_id_tv)
    TextView mSmallRoomIdTv;
    @BindView(R.id.chat_room_small_icon_img)
    ImageView mRoomCloseImg;
    @BindView(R.id.main_room_small_anim_img)
    ImageView mRoomAnimImg;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.iv_speak)
    ImageView ivSpeak;

    /** The fragment of the selected tab. */
    public Fragment currentFragment;

    private final List<Fragment> tabs = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        instance = this;
        tabs.add(findTab(0, new HomeUnionFragment()));
        tabs.add(findTab(1, new MessageFragmentV3()));
        tabs.add(findTab(2, new MatchInfoFragment()));
        tabs.add(findTab(3, new MineInfoFragment()));
        mBottomBar.addItem(getString(R.string.main_tab_home));
        mBottomBar.addItem(getString(R.string.main_tab_message));
        mBottomBar.addItem(getString(R.string.main_tab_match));
        mBottomBar.addItem(getString(R.string.main_tab_mine));
        mBottomBar.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                showTab(index);
            }
        });
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HenpiUtil.getInstance().checkLoginAndCreateRoom(MainActivity.this);
            }
        });
        // The small bar of the room left running: a tap goes back into it, its close leaves it.
        mSmallRoomRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomApi.getInstance().joinRoom(MainActivity.this, MyApplication.getInstance().getRoomMode());
            }
        });
        mRoomCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FinishRoomEvent());
            }
        });
        setGuideVisible(false, false);
        if (getIntent().getBooleanExtra("fromstart", false)) {
            // Opened by the splash for a stored user: log into IM with the stored token.
            HenpiUtil.getInstance().loginNimWithToken();
        }
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        int index = "join_im".equals(intent.getStringExtra("action")) ? 1 : intent.getIntExtra(INDEX, 0);
        mBottomBar.setCurrentItem(index < tabs.size() ? index : 0);
        String roomId = intent.getStringExtra("roomId");
        if ("toRoom".equals(intent.getStringExtra("action")) && !TextUtils.isEmpty(roomId)) {
            HenpiUtil.getInstance().enterRoomWithLogin(this, roomId);
        }
    }

    private Fragment findTab(int index, Fragment fresh) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + index);
        return restored != null ? restored : fresh;
    }

    private void showTab(int index) {
        Fragment target = tabs.get(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            if (tab != target && tab.isAdded()) {
                transaction.hide(tab);
            }
        }
        if (!target.isAdded()) {
            transaction.add(R.id.main_container, target, "tab" + index);
        } else {
            transaction.show(target);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = target;
    }

    /**
     * Shows or hides the dark guide layer over the bottom bar, and the cut-out over the centre
     * button.
     */
    public void setGuideVisible(boolean showBackground, boolean showAddButton) {
        mGuideBottomBgLL.setVisibility(showBackground ? View.VISIBLE : View.GONE);
        mGuideBottomAddBgView.setVisibility(showAddButton ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showSmallRoom();
        // The home page's chat-square barrage runs while the home tab is in front (once the tab
        // has built its pages).
        if (tabs.indexOf(currentFragment) == 0 && !currentFragment.getChildFragmentManager().getFragments().isEmpty()) {
            EventBus.getDefault().post(new DanmuSHowEvent(true, 0));
        }
    }

    /** The small bar shows the room that RoomActivity left running (its SmallRoomEvent). */
    private void showSmallRoom() {
        SmallRoomEvent event = EventBus.getDefault().getStickyEvent(SmallRoomEvent.class);
        boolean inRoom = MyApplication.getInstance().isInRoom() && event != null && event.chatRoomData != null;
        dragLayout.setVisibility(inRoom ? View.VISIBLE : View.GONE);
        if (inRoom) {
            ChatRoomData room = event.chatRoomData;
            mSmallRoomNameTv.setText(room.getRoomName());
            mSmallRoomIdTv.setText(getString(R.string.room_small_id,
                    TextUtils.isEmpty(room.strutNumber) ? room.getRoomNo() : room.strutNumber));
            ImageLoader2.loadImage(this, mSmallRoomHeadIMg, room.owner == null ? null : room.owner.headimage, R.drawable.room_default_icon);
        }
    }

    /** Posted when the room is left: the bar goes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomLeft(HideSmallWindowEventBus event) {
        EventBus.getDefault().removeStickyEvent(SmallRoomEvent.class);
        dragLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public static void finishMainActivity() {
        if (instance != null) {
            instance.finish();
        }
    }
}
