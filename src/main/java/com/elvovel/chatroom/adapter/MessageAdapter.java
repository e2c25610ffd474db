/*
 * Lists comment and reply notifications using one of three layouts per view type. All types share
 * a nickname, time, unread dot, avatar, badge icons and an HTML-styled content line. The holder's
 * view type then chooses what fills the rest: plain info text for type 0, the yybinfo card for
 * type 1, or the scjinfo folder card for type 2. Reply, avatar and card clicks go to the adapter's
 * child-click listener.
 */
package com.elvovel.chatroom.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseMultiItemAdapter;
import com.elvovel.chatroom.entity.MessageList;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.RoundedCornersTransform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageAdapter extends CZBaseMultiItemAdapter<MessageList.ListBean> {

    public MessageAdapter(List data) {
        super(data);
        // View types 0, 1 and 2 map to the plain, yyb and fav message layouts, and the switch in
        // bindMessageItem uses the same numbers.
        addItemType(0, R.layout.item_message);
        addItemType(1, R.layout.item_message_yyb);
        addItemType(2, R.layout.item_message_fav);
    }

    protected void bindMessageItem(BaseViewHolder helper, MessageList.ListBean item) {
        // An isdu of "0" makes the new-message dot visible. fid "0" gives the prefix 评论你: and any
        // other value gives 回复你:. The content is wrapped in a #333333 font tag and parsed with
        // Html.fromHtml.
        helper.setText(R.id.tv_nickname, item.nickname)
                .setText(R.id.tv_time, item.adate)
                .setGone(R.id.iv_is_new, item.isdu.equals("0"))
                .addOnClickListener(R.id.tv_reply)
                .addOnClickListener(R.id.iv_pic)
                .setText(R.id.tv_content, Html.fromHtml((item.fid.equals("0") ? "评论你:" : "回复你:") +
                        "<font color ='#333333'>" + item.content + "</font>"));
        // Unread rows (isdu "0") get a light grey background; others get white.
        helper.itemView.setBackgroundColor(item.isdu.equals("0") ? 0xFFF7F7F7 : 0xFFFFFFFF);

        // A medal of "1" shows the medal badge, and any other non-empty value hides it. An empty
        // medal leaves the badge as it already was.
        if (!TextUtils.isEmpty(item.medal)) {
            if ("1".equals(item.medal)) {
                helper.setGone(R.id.iv_tag, true);
                helper.setImageResource(R.id.iv_tag, R.mipmap.ic_tag_xsxz);
            } else {
                helper.setGone(R.id.iv_tag, false);
            }
        }

        // Runs after the medal check, so an inspector's icon replaces the medal icon in the same
        // view.
        if (!TextUtils.isEmpty(item.is_inspector) && item.is_inspector.equals("yes")) {
            helper.setGone(R.id.iv_tag, true);
            helper.setImageResource(R.id.iv_tag, R.mipmap.ic_tag_gl);
        }

        // An addv of "1" shows the mark on the avatar, and any other non-empty value hides it. An
        // empty addv leaves it unchanged.
        if (!TextUtils.isEmpty(item.addv)) {
            if (item.addv.equals("1")) {
                helper.setGone(R.id.iv_pic_tag, true);
            } else {
                helper.setGone(R.id.iv_pic_tag, false);
            }
        }

        // Any exception from the avatar load is swallowed, so binding goes on to the type-specific
        // part.
        try {
            GlideApp.with(mContext)
                    .load(item.imgphoto)
                    .placeholder(R.drawable.icon_avatar_default)
                    .dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.iv_pic));
        } catch (Exception e) { }

        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_info, item.info);
                break;
            case 1:
                // With no yybinfo, nothing in the card is bound and no click listener is added.
                if (item.yybinfo != null) {
                    // isdel "yes" shows fixed deleted-item text and the placeholder image instead
                    // of loading the voice pack.
                    if ("yes".equals(item.isdel)) {
                        helper.setText(R.id.tv_yyb_title, "该语音包已经被删除了~")
                                .setImageResource(R.id.iv_yyb_img, R.mipmap.iv_yyb_circle_bg);
                    } else {
                        GlideApp.with(mContext)
                                .load(item.yybinfo.newimg)
                                .placeholder(R.mipmap.iv_yyb_circle_bg)
                                .into((CircleImageView) helper.getView(R.id.iv_yyb_img));

                        helper.setText(R.id.tv_yyb_title, item.yybinfo.title);
                    }
                    helper.addOnClickListener(R.id.ll_yyb);
                }
                break;
            case 2:
                // Mirrors type 1 for folders: no scjinfo means nothing is bound. isdel "yes" shows
                // the deleted text, a formatted null count and the empty-folder image.
                if (item.scjinfo != null) {
                    if ("yes".equals(item.isdel)) {
                        helper.setText(R.id.tv_fav_title, "该收藏夹已经被删除了~")
                                .setText(R.id.tv_play_num, HenpiUtil.formatCount(null))
                                .setImageResource(R.id.iv_fav_pic, R.mipmap.empty_fav);
                    } else {
                        helper.setText(R.id.tv_fav_title, item.scjinfo.folder_name)
                                .setText(R.id.tv_play_num, HenpiUtil.formatCount(item.scjinfo.click));
                        // The folder cover is centre-cropped and then rounded on all corners, with
                        // empty_fav shown while it loads.
                        GlideApp.with(mContext)
                                .asBitmap()
                                .load(item.scjinfo.pic)
                                .dontAnimate()
                                .centerCrop()
                                .transform(new RoundedCornersTransform(mContext, 3, RoundedCornersTransform.CornerType.ALL))
                                .placeholder(R.mipmap.empty_fav)
                                .into((ImageView) helper.getView(R.id.iv_fav_pic));
                    }
                    helper.addOnClickListener(R.id.ll_fav);
                }
                break;
            default:
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageList.ListBean item) {
        bindMessageItem(helper, item);
    }
}
