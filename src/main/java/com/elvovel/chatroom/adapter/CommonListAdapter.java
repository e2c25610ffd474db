/*
 * Binds chat-room member rows, choosing each row's action control from two values fixed at
 * construction: listType, which allows actions only in host and manager lists, and actionType,
 * which picks the action. Depending on actionType, a tap either posts a PushToMicEvent on EventBus
 * or calls RoomApi to remove an admin, clear a guest mic or release a mic seat. Each RoomApi call
 * passes the room mode, MyApplication.getUserId() and the row's uid. Every row also shows level,
 * sex, room role, avatar, nickname, a pretty-number flag and a mute-expiry line.
 */
package com.elvovel.chatroom.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.chatroom.event.PushToMicEvent;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;
import com.elvovel.chatroom.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CommonListAdapter extends CZBaseQucikAdapter {

    public static final int TYPE_LIMIT = 9;
    /**
     * Selects the row action: 4 push to mic, 1 remove admin plus online status, 2 clear guest mic,
     * 3 release mic seat, and 5 no control. Any other value leaves both controls untouched.
     */
    private int actionType;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_HOST = 1;
    //管理员
    public static final int TYPE_MANAGE = 3;

    /**
     * Only TYPE_MANAGE (3) or TYPE_HOST (1) enables the actions; any other list type hides both
     * tv_btn and iv_btn.
     */
    private int listType;

    public CommonListAdapter(List<RoomUserBean> data, int type, int listType) {
        super(R.layout.item_common_list, data);
        this.actionType = type;
        this.listType = listType;
    }

    protected void bindItem(BaseViewHolder baseViewHolder, final RoomUserBean item) {

        // tv_is_on_line starts hidden on every bind and is shown only by the actionType 1 branch,
        // so a reused row loses any earlier status.
        baseViewHolder.setGone(R.id.tv_is_on_line, false);
        if(listType == TYPE_MANAGE||listType == TYPE_HOST){
            if (actionType == 4) {
                baseViewHolder.setVisible(R.id.tv_btn,false);
                baseViewHolder.setVisible(R.id.iv_btn,true);
                // A new listener capturing this row's item replaces the old one on each bind, so a
                // recycled row acts on the user it currently shows.
                baseViewHolder.getView(R.id.iv_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new PushToMicEvent(item.uid));
                    }
                });
            }else if (actionType == 1) {
                baseViewHolder.setVisible(R.id.tv_btn,true);
                baseViewHolder.setVisible(R.id.iv_btn,false);
                baseViewHolder.setGone(R.id.tv_is_on_line, true);

                // When extra is true the row shows 在线 in white; when it is false it shows 离线 in
                // c_B3ffffff.
                if (item.extra) {
                    baseViewHolder.setText(R.id.tv_is_on_line, "在线");
                    baseViewHolder.setTextColor(R.id.tv_is_on_line,mContext.getResources().getColor(R.color.white));
                } else {
                    baseViewHolder.setText(R.id.tv_is_on_line, "离线");
                    baseViewHolder.setTextColor(R.id.tv_is_on_line,mContext.getResources().getColor(R.color.c_B3ffffff));
                }
                baseViewHolder.getView(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getContext() and the two MyApplication values are read when the tap
                        // happens, not when the row is bound.
                        RoomApi.getInstance().removeRoomAdmin(getContext(),
                                MyApplication.getInstance().getRoomMode(), MyApplication.getUserId(), item.uid);
                    }
                });
            }else if (actionType == 2) {
                baseViewHolder.setVisible(R.id.tv_btn,true);
                baseViewHolder.setVisible(R.id.iv_btn,false);
                // This blank text is replaced by the mute-expiry line that is set later in
                // bindItem.
                baseViewHolder.setText(R.id.tv_desc,"");
                baseViewHolder.getView(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RoomApi.getInstance().clearGuestMic(getContext(),
                                MyApplication.getInstance().getRoomMode(), MyApplication.getUserId(), item.uid);
                    }
                });
            }else if (actionType == 3) {
                baseViewHolder.setVisible(R.id.tv_btn,true);
                baseViewHolder.setVisible(R.id.iv_btn,false);
                baseViewHolder.getView(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RoomApi.getInstance().releaseMicSeat(getContext(),
                                MyApplication.getInstance().getRoomMode(), MyApplication.getUserId(), item.uid);
                    }
                });
            }else if (actionType == 5) {
                // actionType 5 hides both controls, even in host and manager lists.
                baseViewHolder.setVisible(R.id.tv_btn,false);
                baseViewHolder.setVisible(R.id.iv_btn,false);
            }

        }else{
            baseViewHolder.setVisible(R.id.tv_btn,false);
            baseViewHolder.setVisible(R.id.iv_btn,false);
        }
        // tv_desc, the mute-expiry line, is visible only for actionType 2, whatever the list type.
        if(actionType == 2){
           baseViewHolder.setGone(R.id.tv_desc,true);
        }else{
            baseViewHolder.setGone(R.id.tv_desc,false);

        }
        // The level drives both the badge background, through CommonUtils.getLevelIcon, and its
        // text; for example, level 12 shows "12" on that level's icon.
        baseViewHolder.setBackgroundRes(R.id.tv_user_level, CommonUtils.getLevelIcon(item.level));
        baseViewHolder.setText(R.id.tv_user_level, item.level+"");

        //靓号
        ImageView lightHaoIv = (ImageView) baseViewHolder.getView(R.id.light_hao_iv);
        // A null or empty strutNumber hides the pretty-number icon; any other value shows the icon
        // but not the number itself.
        if(item.strutNumber == null||item.strutNumber.equals("")){
            lightHaoIv.setVisibility(View.GONE);
        }else{
            lightHaoIv.setVisibility(View.VISIBLE);
        }

        //性别
        ImageView sexIv = (ImageView) baseViewHolder.getView(R.id.iv_sex);
        sexIv.setVisibility(View.VISIBLE);
        // sex 1 shows ic_man, 0 shows ic_woman, and any other value hides the icon. The icon is
        // first reset to VISIBLE so that a recycled row hidden earlier shows again.
        if(item.sex == 1){
            sexIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_man));
        }else if(item.sex == 0){
            sexIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_woman));
        }else{
            sexIv.setVisibility(View.GONE);
        }

        // inChatRoomPower 3 labels the row 房主, 1 labels it 房管 and 2 labels it 主持, each making the
        // label visible; any other value sets the label to GONE.
        if(item.inChatRoomPower == 3){
            baseViewHolder.setGone(R.id.iv_user_manger,true);
            baseViewHolder.setText(R.id.iv_user_manger,"房主");
        }else if(item.inChatRoomPower==1){
            baseViewHolder.setVisible(R.id.iv_user_manger,true);
            baseViewHolder.setText(R.id.iv_user_manger,"房管");
        }else if(item.inChatRoomPower == 2){
            baseViewHolder.setVisible(R.id.iv_user_manger,true);
            baseViewHolder.setText(R.id.iv_user_manger,"主持");
        }else{
            baseViewHolder.setGone(R.id.iv_user_manger,false);
        }

        // Set on every bind whatever actionType is, so it also overwrites the blank text from the
        // actionType 2 branch.
        baseViewHolder.setText(R.id.tv_desc,"禁言至" + item.expireTime );

        // The avatar loads as a center-cropped bitmap with DiskCacheStrategy.ALL, showing
        // icon_avatar_default until the load finishes.
        GlideApp.with(mContext)
                .asBitmap()
                .load(item.headimage)
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_avatar_default)
                .into((ImageView) baseViewHolder.getView(R.id.iv_pic));

        baseViewHolder.setText(R.id.tv_name,item.nickname);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (RoomUserBean) o);
    }
}
