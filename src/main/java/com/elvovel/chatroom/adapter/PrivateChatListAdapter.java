package com.elvovel.chatroom.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseQucikAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Recent-contact rows for the private chat list.
 */
public class PrivateChatListAdapter extends CZBaseQucikAdapter {
    public PrivateChatListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * The badge rules: a count of 0 or less is invisible but keeps its space, 1-99 is shown as is,
     * and 100 or more shows "99+" (150 -> "99+").
     */
    private void setUnreadBadge(int unreadMsgCount, TextView view) {
        if (unreadMsgCount <= 0) {
            view.setVisibility(View.INVISIBLE);
        } else {
            if (unreadMsgCount < 100) {
                view.setVisibility(View.VISIBLE);
                view.setText(String.valueOf(unreadMsgCount));
            } else {
                view.setVisibility(View.VISIBLE);
                view.setText("99+");
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRecentContact(helper, (RecentContact) item);
    }

    protected void bindRecentContact(BaseViewHolder holder, RecentContact recentContact) {
        String nocname = null;
        // The extension map holds both sides' names and avatars. The code shows the peer: the
        // receiver's fields when the current user sent the last message, otherwise the sender's.
        if (recentContact.getExtension() != null) {
            String from = recentContact.getFromAccount();
            if (MyApplication.getUserId().equals(from)) {
                // A non-string avatar value falls back to "".
                String userIcon = recentContact.getExtension().get("recever_user_avatar") instanceof String ? (String) recentContact.getExtension().get("recever_user_avatar") : "";
                GlideApp.with(mContext)
                        .load(userIcon)
                        .error(R.drawable.icon_avatar_default)
                        .dontAnimate()
                        .into((CircleImageView) holder.getView(R.id.private_chat_list_head_img));
                nocname = (String) recentContact.getExtension().get("recever_user_nikeName");
            } else {
                String userIcon = recentContact.getExtension().get("sender_user_avatar") instanceof String ? (String) recentContact.getExtension().get("sender_user_avatar") : "";
                nocname = recentContact.getExtension().get("sender_user_nikeName") instanceof String ? (String) recentContact.getExtension().get("sender_user_nikeName") : "";
                GlideApp.with(mContext)
                        .load(userIcon)
                        .error(R.drawable.icon_avatar_default)
                        .dontAnimate()
                        .into((CircleImageView) holder.getView(R.id.private_chat_list_head_img));
                nocname = nocname + "";
            }
        }else{
            // Without an extension the NIM nick is used.
            nocname = recentContact.getFromNick();
        }
        //昵称
        holder.setText(R.id.private_chat_list_name_tv, nocname);
        //设置未读数
        setUnreadBadge(recentContact.getUnreadCount(), (TextView) holder.getView(R.id.private_chat_list_unread_tv));
        //消息内容
        if (null != recentContact.getContent() && !recentContact.getContent().equals("") && !recentContact.getContent().equals("null")) {
            if (mContext!=null) {
                MoonUtil.identifyRecentVHFaceExpressionAndTags(mContext, (TextView) holder.getView(R.id.private_chat_list_content_tv), recentContact.getContent(), -1, 0.45f);
            }
        }
        //消息会话更新数据
        holder.setText(R.id.private_chat_list_data_tv, TimeUtil.getTimeShowString(recentContact.getTime(), true));
    }

}
