/*
 * Shows a bottom grid of room tools, and which tools appear depends on the user type and on flags
 * read from preferences and the MyApplication singleton. The caller must set the user type before
 * the dialog starts, because initData builds the list once from it; an unset type stays 0 and
 * counts as a guest. Each visible slot becomes a MoreItem that takes its id, icon and title from
 * three parallel arrays indexed by slot. A tap posts a RoomMangerEvent with the item's id on the
 * default EventBus, and ids 8 and 9 also close the dialog.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.adapter.ToolsMoreAdapter;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.entity.MoreItem;
import com.elvovel.chatroom.entity.event.RoomMangerEvent;
import com.elvovel.chatroom.util.LogUtil2;
import com.elvovel.chatroom.util.SharedPrefsManager;
import com.elvovel.chatroom.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ToolsMoreDialog extends BaseDialogFragment implements BaseQuickAdapter.OnItemClickListener{
    /**
     * These values are compared with userType. Type 3 is the only one that sees slot 2, and it
     * always passes the slot 8 and 9 test.
     */
    public static final int USER_TYPE_GUEST = 0;
    public static final int USER_TYPE_MEMBER = 1;
    public static final int USER_TYPE_ADMIN = 3;
    public static final int USER_TYPE_HOST = 9;
    private Context context;
    private int userType;
    boolean earOpen;
    boolean joinTreasureSettingShow;
    private ToolsMoreAdapter adapter;
    private List<MoreItem> items;
    @BindView(R.id.my_recycle)
    RecyclerView recycle;
    //数据
    private Integer[] iconIds = new Integer[]{
            R.drawable.icon_ear_open,
            R.drawable.icon_room_set,
            R.drawable.icon_my_mange,
            R.drawable.icon_word_list,
            R.drawable.icon_music,
            R.drawable.icon_gifts,
            R.drawable.icon_black_list,
            R.drawable.treasure_setting_icon,
            R.drawable.icon_clear_m,
            R.drawable.icon_head_time
    };
    /**
     * iconIds, titleIds and itemIds run in parallel: slot i uses entry i of each, so all three
     * must keep ten entries in the same order. Each initItems call overwrites entries 0 and 9 of
     * the icon and title arrays.
     */
    private Integer[] titleIds = new Integer[]{
            R.string.room_ear,
            R.string.room_setting,
            R.string.room_my_mange,
            R.string.room_forbidden_words_list,
            R.string.room_music,
            R.string.room_gift_list,
            R.string.room_black_list,
            R.string.room_treasure_box,
            R.string.room_clear_m,
            R.string.room_head_time
    };
    /**
     * The id posted for a slot differs from its index: slot 1 posts 0 and slot 6 posts 5, while
     * slots 7 to 9 post their own index.
     */
    private Integer[] itemIds = new Integer[]{ 6,0,1,2,3,4,5,7,8,9};//4： gift 2 ： word 1：mange 0：setting 7 宝箱设置
    @Override
    protected int getLayoutRes() {
        // Sets the window animation before returning the layout id, which relies on getDialog()
        // being non-null when the base class asks for the layout.
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.dialog_tools_more;
    }
    public void setUserType(int userType) {
        this.userType = userType;
    }


    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initItems();
    }

    private void initItems() {
        earOpen=SharedPrefsManager.getInstance().getBoolean("roomEar", false);
        joinTreasureSettingShow  = SharedPrefsManager.getInstance().getIntWithDefault("room_join_treasure_setting_show", 0) == 1;
        if(earOpen){
            iconIds[0] = R.drawable.icon_ear_open;
        }else {
            iconIds[0] = R.drawable.icon_ear_off;
        }
        // When countU is 1, slot 9 switches to the cancel icon and title; any other value restores
        // the defaults, so each rebuild reflects the current value.
        if(MyApplication.getInstance().countU==1){
            iconIds[9] = R.drawable.icon_time_off;
            titleIds[9] = R.string.room_head_time_cancle;

        }else{
            iconIds[9] = R.drawable.icon_head_time;
            titleIds[9] = R.string.room_head_time;
        }
        // Five columns, so for example eight items lay out as one row of five and one row of
        // three.
        recycle.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // onItemClick indexes this list by adapter position, so its order must match what the grid
        // shows.
        items = new ArrayList<>();
        // Filters apply in this order. Slots 0 and 7 never show. Slot 4 is hidden when flagR is 5
        // or the user is not on a seat (onMic). Guests see only slots 4 and 5, and hosts only 3, 4
        // and 5. Slot 2 needs userType 3. Slots 8 and 9 need flagN or userType 3. So a seated
        // guest with flagR not 5 gets two items.
        if (iconIds != null && iconIds.length > 0) {
            // For example, with userType 3, flagR not 5 and onMic true, slots 1 to 6, 8 and 9
            // pass, which gives eight items with ids 0 to 5, 8 and 9.
            for (int i = 0; i < iconIds.length; i++) {
                if(i == 0){
                    continue;
                }
                if(MyApplication.getInstance().flagR==5 && i == 4){
                    continue;
                }

                LogUtil2.d("MyApplication.getInstance().isDired is value : " + MyApplication.getInstance().flagN);
                LogUtil2.d("userTypeis value : " + userType);
                if(i == 7 ){
                    continue;
                }
                if(userType ==USER_TYPE_GUEST && i != 5  && i != 4){
                    continue;
                }
                if(userType ==USER_TYPE_HOST && i != 5 && i != 4 && i != 3){
                    continue;
                }
                //是否开启点歌
                if(i == 4 && !MyApplication.getInstance().onMic){
                    continue;
                }
                if(i == 2 && userType!=3){  //游客 会员 主持 不显示  工具栏管理
                    continue;
                }

                if((i==8 || i== 9) && (!MyApplication.getInstance().flagN && userType!=3)){
                    continue;
                }
                // type keeps the slot index, while id holds the value that is posted, taken from
                // itemIds.
                MoreItem item = new MoreItem();
                item.setId(itemIds[i]);
                item.setIcon(iconIds[i]);
                item.setName(titleIds[i]);
                item.setType(i);
                items.add(item);
            }
        }
        // Reuses the adapter when one exists; clearData sets it to null, so the next build creates
        // a new one.
        if (adapter == null) {
            adapter = new ToolsMoreAdapter(items);
        } else {
            adapter.setNewData(items);
            adapter.notifyDataSetChanged();
        }
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }
    public void  clearData(){
        if(items!=null)items.clear();
        if(adapter!=null) adapter=null;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        clearData();
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position is tested against the values in itemIds, which are 0 to 9, so
        // positions below 10 go on; any other position shows a toast and closes the dialog.
        if(Arrays.asList(itemIds).contains(position)){
            if(items.get(position).getId()==6){
                if(earOpen){
                    earOpen=false;
                    items.get(position).setIcon(R.drawable.icon_ear_off);
                }else {
                    earOpen=true;
                    items.get(position).setIcon(R.drawable.icon_ear_open);
                }
                this.adapter.notifyDataSetChanged();
            }

            // Each id that gets this far is posted before the dismiss checks, so the event goes
            // out even when the dialog then closes.
            EventBus.getDefault().post(new RoomMangerEvent(items.get(position).getId()));
            // Id 8 closes the dialog here and then returns; id 9 skips the return and closes
            // below; every other id leaves the dialog open.
            if(items.get(position).getId()==8){
                this.dismiss();
            }
            if(items.get(position).getId()!=9){
                return;
            }
        }else {
            ToastUtil.showContextToast(getContext(),getContext().getResources().getString(R.string.manger_error));
        }
        this.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchors the window to the bottom at full width, with no dim and a transparent
        // background, so only the layout's own drawing shows.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.dimAmount = (float) 0.0;
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lp);
    }
}
