/*
 * Renders the rows of a chat room message list. Each ChatRoomBean is bound to one of eleven
 * layouts, selected by its item view type. The base adapter calls convert for each visible row,
 * and convert passes the item to bindMessage. bindMessage branches on the view type, then on
 * message.type or gameType, and builds styled text from colour spans, level-icon image spans and
 * inline drawables. Several branches put spaces in front of the text, as wide as the measured
 * ll_info layout, so the message starts to the right of that layout inside the same TextView.
 * Every addData call goes through addMessage, which removes the oldest row once the list holds
 * more than 100 items.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.GlideApp;
import com.opensource.svgaplayer.SVGAImageView;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.CZBaseMultiItemAdapter;
import com.elvovel.chatroom.chatroom.resource.DrawableSpan;
import com.elvovel.chatroom.chatroom.resource.TextDrawableLoader;
import com.elvovel.chatroom.entity.ChatRoomBean;
import com.elvovel.chatroom.entity.event.WelcomeEvent;
import com.elvovel.chatroom.util.CommonUtils;
import com.elvovel.chatroom.util.HenpiUtil;
import com.elvovel.chatroom.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The multi-item adapter binds each row by its view type. The field spannable is shared between
 * branches of bindMessage and is reassigned on every bind that uses it, so it holds no state that
 * lasts from one row to the next.
 */
public class ChatRoomAdapter extends CZBaseMultiItemAdapter {
    private SVGAImageView svgaImageView;
    private com.opensource.svgaplayer.SVGAParser svgaParser;
    /**
     * Card face drawables, indexed by (suit - 1) * 13 + number - 1. View types 7 and 8 look cards
     * up here and skip any index outside the array bounds.
     */
    private int[] cardImages =
            {
            };
    /**
     * A scratch field written by the welcome, type 23, type 4 and prize branches. Each of those
     * branches sets it and reads it in the same bind call.
     */
    SpannableString spannable;

    /**
     * Maps a matched emoji key to a drawable resource id. setEmojiText leaves any key with no
     * entry as plain text.
     */
    private HashMap<String, Integer> emojiResIds = new HashMap<String, Integer>();

    /**
     * Each number registered here is a view type tested in bindMessage, and each layout must
     * contain the view ids that its branch looks up. Adding a row kind needs a new addItemType
     * call and a new branch in bindMessage.
     */
    public ChatRoomAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_chat_room_enter_type_msg);
        addItemType(1, R.layout.item_chat_room_type_msg);
        addItemType(2, R.layout.item_chat_room_type_drive_seat);
        addItemType(3, R.layout.item_room_user_chat);
        addItemType(4, R.layout.item_chat_room_notice_msg);
        addItemType(5, R.layout.item_room_gift_chat);
        addItemType(6, R.layout.item_room_game_chat);
        addItemType(7, R.layout.item_room_tole3_chat);
        addItemType(8, R.layout.item_room_tole5_chat);
        addItemType(9, R.layout.item_room_mach1_chat);
        addItemType(10, R.layout.item_room_mach3_chat);
    }

    /**
     * Without a level, the text is the nickname, two spaces and the second argument. With a level,
     * a placeholder character "0" at index 0 is covered by the level icon. For nickname "Ann" and
     * level "5" the text is "0  Ann  " followed by the argument, and the icon covers index 0 to 1.
     * Callers in this file pass an empty second argument.
     */
    private SpannableString buildNameSpan(ChatRoomBean message, String nameColor) {
        if (!hasUserLevel(message)) {
            SpannableString spannable = new SpannableString(message.nickname + "  " + nameColor);

            return spannable;
        } else {
            SpannableString spannable = new SpannableString("0" + "  " + message.nickname + "  " + nameColor);
            spannable.setSpan(levelIconSpan(message.userLevel), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            return spannable;
        }
    }

    /**
     * The resource name is built from the level string: level "12" loads "icon_level_12". The
     * bitmap comes from HenpiUtil and is wrapped in an ImageSpan tied to mContext.
     */
    private ImageSpan levelIconSpan(String level) {
        return new ImageSpan(mContext, HenpiUtil.getInstance().loadLevelBitmap(mContext, "icon_level_" + level));
    }

    /**
     * Returns enough spaces to cover the natural width of the given layout, measured with a 14dp
     * paint. Example: a layout 130px wide and a space 10px wide give ceil(13.0) = 13 spaces. If
     * the paint is null the space width stays 0 and the builder comes back empty. The padding
     * lines up with the layout only when the receiving TextView draws spaces at the same size.
     */
    private StringBuilder spacesForWidth(LinearLayout layout) {
        TextView textView = new TextView(mContext);
        textView.setLineSpacing(0, 1);
        TextPaint paint = textView.getPaint();
        //空格所占长度
        float spacesWidth = 0;
        if(paint != null){
            paint.setTextSize(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(14.0F));
            spacesWidth = paint.measureText(" ");
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            if(fm != null){
                int lineHeight = fm.bottom - fm.top;
            }
        }

        int spacesCount = 0;

        // An UNSPECIFIED spec with size 0 lets the layout report its full content width, without
        // limits from its parent. This measures the real view inside the row, so each call
        // replaces the layout's measured size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        layout.measure(spec, spec);
        int width = layout.getMeasuredWidth();
        if(spacesWidth > 0){
            // Rounding up means the padding is never narrower than the layout, so the text starts
            // at or after the layout's right edge.
            spacesCount += Math.ceil((float) layout.getMeasuredWidth() / spacesWidth);
        }

        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < spacesCount; i++){
            builder.append(" ");
        }
        return builder;
    }


    // 将文本中匹配到的表情替换为图片
    private void setEmojiText(Context context, TextView textView, String text) {
        // Inline images are drawn at three times the TextView's text size. Both URL images and
        // emoji images are scaled to that height.
        float size = textView.getTextSize() * 3;
        //解析原始字符串，匹配内容
        SpannableString spannableString = new SpannableString(text);
        // Every match of this pattern is treated as an emoji key. Spans are set on the match's own
        // start and end offsets, so the length of the text never changes.
        String regexEmotion = "";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(text);
        while (matcherEmotion.find()) {
            // 获取匹配到的具体字符
            String key = matcherEmotion.group();
            if(key.contains("http")){
                String url = key.substring(1, key.length() -1);
                Drawable drawable = new TextDrawableLoader(textView, context, (int) size).loadDrawable(url);
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                spannableString.setSpan(imageSpan, matcherEmotion.start(), matcherEmotion.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                //加上空判断，是否能找到这个表情的图片
                if (emojiResIds.get(key) == null) {
                    // Keys with no resource are skipped, which leaves the original characters
                    // visible.
                    continue;
                }
                Drawable drawable = context.getResources().getDrawable(emojiResIds.get(key));
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                // Keeps the drawable's aspect ratio at the target height. Example: an intrinsic
                // size of 60x30 with a size of 42 gives bounds of 84x42.
                float ratio = 1 * ((float) intrinsicWidth) / intrinsicHeight;
                drawable.setBounds(0, 0, (int) (ratio * size), (int) size);
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                spannableString.setSpan(imageSpan, matcherEmotion.start(), matcherEmotion.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The text is set only after all matches have their spans, so the TextView is updated
        // once.
        textView.setText(spannableString);
    }

    /**
     * Makes the range start to end clickable and shows a toast when it is tapped. As with any
     * ClickableSpan, the TextView needs a movement method to deliver clicks.
     */
    private void setClickSpan(SpannableStringBuilder builder, int start, int end) {
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ToastUtil.showContextToast(mContext, "触发点击事件!");
            }

            // ClickableSpan underlines its text by default. This override removes the underline
            // and keeps the other paint settings.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * isClick is set before notifyItemChanged, so the rebind of that row sees the flag and hides
     * the welcome icon (message type 0 shows the icon only while isClick is false). The event then
     * carries a copy of the user fields. A null headUrl becomes "" and a null userLevel becomes
     * "0", so subscribers never receive null for those two fields.
     */
    private void onWelcomeClick(ChatRoomBean message, BaseViewHolder helper, View v) {
        message.isClick = true;
        notifyItemChanged(helper.getLayoutPosition());
        ChatRoomBean bean = new ChatRoomBean();
        bean.unid = message.unid;
        bean.nickname = message.nickname;
        bean.headUrl = message.headUrl != null ? message.headUrl : "";
        bean.userLevel = message.userLevel != null ? message.userLevel : "0";
        EventBus.getDefault().post(new WelcomeEvent(bean));
    }

    /**
     * Without a level, the text is nickname + ":  " + content. The first colour span covers the
     * nickname and the three characters ":  ". Example: "Ann" and "hi" give "Ann:  hi", with spans
     * 0 to 6 and 6 to 8. With a level, the three-character prefix "0  " moves the name span to 3
     * to nickname length + 3, and the icon covers index 0.
     */
    private SpannableString buildNameColorMsg(ChatRoomBean message) {
        if (!hasUserLevel(message)) {
            SpannableString spannable = new SpannableString(message.nickname + ":  " + message.content);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    0, message.nickname.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    spannable.length() - message.content.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        } else {
            SpannableString spannable = new SpannableString("0" + "  " + message.nickname + ":  " + message.content);
            spannable.setSpan(levelIconSpan(message.userLevel), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    3, message.nickname.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    spannable.length() - message.content.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
    }

    /**
     * Three colour ranges at fixed offsets: 0 to 4, 4 up to where the content starts, and the
     * content. With a level, the icon covers index 0 and the ranges become 3 to 7 and 7 to the
     * content start. setSpan throws IndexOutOfBoundsException if an end passes the text length, so
     * the nickname part must be long enough for these offsets.
     */
    private SpannableString buildNameColor4Msg(ChatRoomBean message) {
        if (!hasUserLevel(message)) {
            SpannableString spannable = new SpannableString("" + message.nickname + ":  " + message.content);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    4, spannable.length() - message.content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    spannable.length() - message.content.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        } else {
            SpannableString spannable = new SpannableString("" + message.nickname + ":  " + message.content);
            spannable.setSpan(levelIconSpan(message.userLevel), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    7, spannable.length() - message.content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    spannable.length() - message.content.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
    }

    /**
     * Same structure as buildNameColor4Msg, but with a five-character first range: 0 to 5, or 3 to
     * 8 with a level. Message type 5 rows in the default branch use it.
     */
    private SpannableString buildNameColor5Msg(ChatRoomBean message) {
        if (!hasUserLevel(message)) {
            SpannableString spannable = new SpannableString("" + message.nickname + ":  " + message.content);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    5, spannable.length() - message.content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    spannable.length() - message.content.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        } else {
            SpannableString spannable = new SpannableString("" + message.nickname + ":  " + message.content);
            spannable.setSpan(levelIconSpan(message.userLevel), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    8, spannable.length() - message.content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    spannable.length() - message.content.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
    }

    /**
     * Uses the same text and the same offsets as buildNameColor4Msg: 0 to 4 without a level, 3 to
     * 7 with one.
     */
    private SpannableString buildNameColor4AltMsg(ChatRoomBean message) {
        if (!hasUserLevel(message)) {
            SpannableString spannable = new SpannableString("" + message.nickname + ":  " + message.content);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    4, spannable.length() - message.content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    spannable.length() - message.content.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        } else {
            SpannableString spannable = new SpannableString("" + message.nickname + ":  " + message.content);
            spannable.setSpan(levelIconSpan(message.userLevel), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    7, spannable.length() - message.content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                    spannable.length() - message.content.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
    }

    /**
     * Joins nickname, a space, a fixed seven-character phrase ending in a newline, gift name,
     * count, money and count again. Colour spans are set at offsets computed from nickname, gift
     * name and count lengths, and they must stay in step with this concatenation or setSpan
     * throws. A null nickname or giftName throws NullPointerException at the length calls.
     */
    private SpannableString buildEggPrizeSpan(ChatRoomBean message) {
        SpannableString spannable = new SpannableString("" + message.nickname + " "
                + "砸金蛋获得了\n" + message.giftName + "" + message.giftNum + "" + message.giftMoney
                + "" + message.giftNum);
        int nameLength = message.nickname.length();
        int giftNameLength = message.giftName.length();
        // The count is measured as text, not as a number: giftNum 12 gives a length of 2.
        int giftNumLength = ("" + message.giftNum).length();
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")), 4, 4 + nameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")), 4 + nameLength, nameLength + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")), 13 + nameLength + giftNameLength,
                13 + nameLength + giftNameLength + 1 + giftNumLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Covers the last giftNumLength + 1 characters, which are the trailing count and the one
        // character before it. Example: giftNum 12 colours the final 3 characters.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")), spannable.length() - giftNumLength - 1,
                spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Same text as buildEggPrizeSpan without the trailing count. The span over the gift count is
     * also made bold by a StyleSpan with the same range.
     */
    private SpannableStringBuilder buildEggPrizeBuilder(ChatRoomBean message) {
        SpannableStringBuilder builder = new SpannableStringBuilder("" + message.nickname + " "
                + "砸金蛋获得了\n" + message.giftName + "" + message.giftNum + "" + message.giftMoney
                + "");

        int nameLength = message.nickname.length();
        int giftNameLength = message.giftName.length();
        int giftNumLength = ("" + message.giftNum).length();
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), 4, 4 + nameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), 4 + nameLength, nameLength + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), 13 + nameLength + giftNameLength,
                13 + nameLength + giftNameLength + 1 + giftNumLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 13 + nameLength + giftNameLength,
                13 + nameLength + giftNameLength + 1 + giftNumLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * True only for a non-empty level other than "0". A value such as "00" counts as having a
     * level, because it is compared as a string.
     */
    private boolean hasUserLevel(ChatRoomBean message) {
        return !TextUtils.isEmpty(message.userLevel) && !"0".equals(message.userLevel);
    }

    /**
     * Chooses a binding by helper.getItemViewType(). Types 3 to 10 each have their own branch, and
     * types 0, 1 and any unregistered type fall to the final branch, which switches on
     * message.type. Many branches write "0" into message.userLevel when it is missing, so the bean
     * is changed in place during binding.
     */
    protected void bindMessage(BaseViewHolder helper, ChatRoomBean message) {
        if (2 == helper.getItemViewType()) {

        } else if (3 == helper.getItemViewType()) {
            // The level defaults to "0" so that parseInt below has a number to parse. Any
            // non-numeric level throws NumberFormatException and fails the bind.
            if (message.userLevel == null || message.userLevel.equals("")) {
                message.userLevel = "0";
            }
            int userLevelType = Integer.parseInt(message.userLevel);
            // Only message type 2 fills this layout. Other types leave the row's views as they
            // were.
            if (message.type == 2) {
                ImageView light = (ImageView) helper.getView(R.id.light_hao_iv);
                // The light icon is shown only when strutNumber is non-empty. The same check
                // repeats in every branch that binds light_hao_iv.
                if (message.strutNumber == null || message.strutNumber.equals("")) {
                    light.setVisibility(View.GONE);
                } else {
                    light.setVisibility(View.VISIBLE);
                }
                helper.setGone(R.id.iv_user_manger, false);
                // Loads the avatar with the default avatar drawable as both placeholder and error
                // image, so a null or failing headUrl still shows an image. dontAnimate avoids a
                // fade when a recycled row gets a new image.
                GlideApp.with(mContext).load(message.headUrl).dontAnimate()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.icon_avatar_default)
                        .error(R.drawable.icon_avatar_default).into((ImageView) helper.getView(R.id.room_chat_userr_pic));
                helper.setBackgroundRes(R.id.tv_user_level, CommonUtils.getLevelIcon(userLevelType));
                helper.setText(R.id.tv_user_level, message.userLevel);
                // BaseViewHolder.setGone shows the view when its flag is true, and setVisible with
                // true shows it too. So role types 1, 2 and 3 show the badge and any other role
                // hides it with GONE.
                if (3 == message.roleType) {
                    helper.setGone(R.id.iv_user_manger, true);
                    helper.setText(R.id.iv_user_manger, "");
                } else if (1 == message.roleType) {
                    helper.setVisible(R.id.iv_user_manger, true);
                    helper.setText(R.id.iv_user_manger, "");
                } else if (2 == message.roleType) {
                    helper.setVisible(R.id.iv_user_manger, true);
                    helper.setText(R.id.iv_user_manger, "");
                } else {
                    helper.setGone(R.id.iv_user_manger, false);
                }
                LinearLayout layout = helper.getView(R.id.ll_info);
                if (message.content != null && !message.content.equals("")) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // The padding from spacesForWidth puts the text after the ll_info layout. Each
                    // later call to spacesForWidth measures again and must return the same count,
                    // or start and end drift from the text built here. Example: 13 spaces and
                    // "Ann" give a colour span from 14 to 19.
                    builder.append(spacesForWidth(layout) + " " + message.nickname + ": " + message.content);
                    int start = (spacesForWidth(layout) + " ").length();
                    int end = (spacesForWidth(layout) + " " + message.nickname + ": ").length();
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_chat_msg, builder);
                } else if (message.iconUrl != null && !message.iconUrl.equals("")) {
                    // For an icon message, the icon is loaded at the text size with its aspect
                    // ratio kept. It replaces the last character of ":  ", and four spaces are
                    // appended after the span is set. Because the span is EXCLUSIVE_EXCLUSIVE,
                    // those four spaces stay outside it.
                    TextView textView = helper.getView(R.id.tv_chat_msg);
                    float showSize = textView.getTextSize();

                    int size = (int) showSize;

                    Drawable drawable = new TextDrawableLoader(textView, mContext, size).loadDrawable(message.iconUrl);
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    float ratio = 1 * ((float) intrinsicWidth) / intrinsicHeight;
                    drawable.setBounds(0, 0, (int) (ratio * showSize), size);
                    DrawableSpan imageSpan = new DrawableSpan(drawable);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(spacesForWidth(layout) + " " + message.nickname + ":  ");
                    int start = (spacesForWidth(layout) + " ").length();
                    int end = (spacesForWidth(layout) + " " + message.nickname + ":  ").length();
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(imageSpan, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.append("    ");
                    textView.setText(builder);
                }

            }

        } else if (4 == helper.getItemViewType()) {
            // Notice rows write content only for message type 1.
            if (message.type == 1) {
                helper.setText(R.id.chat_room_msg_tv, message.content);
            }
        } else if (5 == helper.getItemViewType()) {
            // Gift and prize rows share the avatar, level and light icon. The background and text
            // then depend on whether message.type is 9 (gift) or 16 (prize).
            if (message.userLevel == null || message.userLevel.equals("")) {
                message.userLevel = "0";
            }
            int userLevelType = Integer.parseInt(message.userLevel);
            ImageView light = (ImageView) helper.getView(R.id.light_hao_iv);
            if (message.strutNumber == null || message.strutNumber.equals("")) {
                light.setVisibility(View.GONE);
            } else {
                light.setVisibility(View.VISIBLE);
            }
            LinearLayout layout = helper.getView(R.id.ll_info);
            if (message.type == 9) {
                helper.getView(R.id.rl_layout).setBackgroundResource(R.drawable.bg_chat_gift_msg);
                if (message.strutNumber == null || message.strutNumber.equals("")) {
                    helper.setGone(R.id.light_hao_iv, false);
                }else{
                    helper.setGone(R.id.light_hao_iv, true);
                }

                helper.setGone(R.id.tv_name, true);
                // The sender name plus a trailing space goes in its own TextView. Only type 9
                // shows tv_name, and type 16 hides it.
                helper.setText(R.id.tv_name, message.giftSender+" ");
                helper.setGone(R.id.iv_user_manger, false);
                GlideApp.with(mContext).load(message.headUrl).dontAnimate()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.icon_avatar_default)
                        .error(R.drawable.icon_avatar_default).into((ImageView) helper.getView(R.id.room_chat_userr_pic));
                helper.setBackgroundRes(R.id.tv_user_level, CommonUtils.getLevelIcon(userLevelType));
                helper.setText(R.id.tv_user_level, message.userLevel);
                // Padding, receiver, a space, gift name and count, then two spaces. The last of
                // those two spaces is the character the gift icon replaces.
                String content = spacesForWidth(layout)+""+message.giftReceiver+" "+message.giftName+""+message.giftNum+"  ";
                // The coloured form with the gift icon is used only when there is a receiver.
                // Otherwise the plain padded string is shown.
                if (message.giftReceiver != null && message.giftReceiver.length() > 0) {
                    TextView textView = helper.getView(R.id.tv_chat_msg);
                    float showSize = textView.getTextSize();

                    int size = (int) showSize;

                    Drawable drawable = new TextDrawableLoader(textView, mContext, size).loadDrawable(message.iconUrl);
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    float ratio = 1 * ((float) intrinsicWidth) / intrinsicHeight;
                    drawable.setBounds(0, 0, (int) (ratio * showSize), size);
                    DrawableSpan imageSpan = new DrawableSpan(drawable);
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    int start = 3 + spacesForWidth(layout).length();
                    // The receiver span ends one character past the receiver, so it also covers
                    // the space that follows. The second span starts there and covers giftName +
                    // giftNum as text.
                    int end = 3 + spacesForWidth(layout).length() + message.giftReceiver.length() + 1;
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    int start2 = end;
                    int end2 = end + (message.giftName + "" + message.giftNum).length();
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(imageSpan, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_chat_msg, builder);
                }else{
                    helper.setText(R.id.tv_chat_msg, content);
                }

            } else if (message.type == 16) {
                // Prize rows use a different background when bonusType is 3. The text spans also
                // move by one character for that bonus type.
                helper.setGone(R.id.tv_name, false);
                if (message.bonusType != 3) {
                    helper.getView(R.id.rl_layout).setBackgroundResource(R.drawable.bg_chat_prize_msg);
                } else {
                    helper.getView(R.id.rl_layout).setBackgroundResource(R.drawable.bg_chat_prize_pan_msg);
                }
                if (message.strutNumber == null || message.strutNumber.equals("")) {
                    helper.setGone(R.id.light_hao_iv, false);
                }else{
                    helper.setGone(R.id.light_hao_iv, true);
                }
                GlideApp.with(mContext).load(message.headUrl).dontAnimate()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.icon_avatar_default)
                        .error(R.drawable.icon_avatar_default).into((ImageView) helper.getView(R.id.room_chat_userr_pic));
                helper.setBackgroundRes(R.id.tv_user_level, CommonUtils.getLevelIcon(userLevelType));
                helper.setText(R.id.tv_user_level, message.userLevel);
                // Styling needs a non-empty nickname and a content that starts with it, because
                // every offset is measured from the padding plus the nickname length.
                if(message.content != null && message.nickname != null && message.nickname.length()>0) {

                    spannable = new SpannableString(spacesForWidth(layout) + message.content);
                    if (message.bonusType != 3) {

                        // Four ranges after the padding. For any bonusType other than 3 they are
                        // the nickname, the next 6 characters, the next 2, then the rest. Example:
                        // 13 spaces and "Ann" give 13 to 16, 16 to 22, 22 to 24 and 24 to the end.
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                                spacesForWidth(layout).length(), spacesForWidth(layout).length() + message.nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                                spacesForWidth(layout).length() + message.nickname.length(), spacesForWidth(layout).length() + message.nickname.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                                spacesForWidth(layout).length() + message.nickname.length() + 6, spacesForWidth(layout).length() + message.nickname.length() + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                                spacesForWidth(layout).length() + message.nickname.length() + 8, (spacesForWidth(layout) + message.content).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // For bonusType 3, the middle ranges are 7 and 2 characters long instead
                        // of 6 and 2. The other ranges follow the same rule.
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                                spacesForWidth(layout).length(), spacesForWidth(layout).length() + message.nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                                spacesForWidth(layout).length() + message.nickname.length(), spacesForWidth(layout).length() + message.nickname.length() + 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                                spacesForWidth(layout).length() + message.nickname.length() + 7, spacesForWidth(layout).length() + message.nickname.length() + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                                spacesForWidth(layout).length() + message.nickname.length() + 9, (spacesForWidth(layout) + message.content).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    helper.setText(R.id.tv_chat_msg, spannable);

                }else{
                    // With no usable nickname, the padded content is shown without colour. A null
                    // content is joined into the string as the text "null".
                    helper.setText(R.id.tv_chat_msg, spacesForWidth(layout) + message.content);
                }
            }


        } else if (6 == helper.getItemViewType()) {
            // The result drawable depends on gameType: "morra" maps results 1 to 3 and "dice" maps
            // results 1 to 6. For any other game or result, id stays 0 and getDrawable throws
            // Resources.NotFoundException. A null gameType throws NullPointerException at equals.
            int id = 0;
            if (message.gameType.equals("morra")) {
                switch (message.resultOne) {
                    case 1:
                        id = R.drawable.caiquan_1;
                        break;
                    case 2:
                        id = R.drawable.caiquan_2;
                        break;
                    case 3:
                        id = R.drawable.caiquan_3;
                        break;
                }

            } else if (message.gameType.equals("dice")) {
                switch (message.resultOne) {
                    case 1:
                        id = R.drawable.dice_1;
                        break;
                    case 2:
                        id = R.drawable.dice_2;
                        break;
                    case 3:
                        id = R.drawable.dice_3;
                        break;
                    case 4:
                        id = R.drawable.dice_4;
                        break;
                    case 5:
                        id = R.drawable.dice_5;
                        break;
                    case 6:
                        id = R.drawable.dice_6;
                        break;
                }
            }
            if (message.userLevel == null || message.userLevel.equals("")) {
                message.userLevel = "0";
            }
            int userLevelType = Integer.parseInt(message.userLevel);
            helper.setGone(R.id.iv_user_manger, false);
            GlideApp.with(mContext).load(message.headUrl).dontAnimate()
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.icon_avatar_default)
                    .error(R.drawable.icon_avatar_default).into((ImageView) helper.getView(R.id.room_chat_userr_pic));
            helper.setBackgroundRes(R.id.tv_user_level, CommonUtils.getLevelIcon(userLevelType));
            helper.setText(R.id.tv_user_level, message.userLevel);
            ImageView light = (ImageView) helper.getView(R.id.light_hao_iv);
            if (message.strutNumber == null || message.strutNumber.equals("")) {
                light.setVisibility(View.GONE);
            } else {
                light.setVisibility(View.VISIBLE);
            }
            if (3 == message.roleType) {
                helper.setGone(R.id.iv_user_manger, true);
                helper.setText(R.id.iv_user_manger, "");
            } else if (1 == message.roleType) {
                helper.setVisible(R.id.iv_user_manger, true);
                helper.setText(R.id.iv_user_manger, "");
            } else if (2 == message.roleType) {
                helper.setVisible(R.id.iv_user_manger, true);
                helper.setText(R.id.iv_user_manger, "");
            } else {
                helper.setGone(R.id.iv_user_manger, false);
            }
            TextView textView = helper.getView(R.id.tv_chat_msg);
            LinearLayout layout = helper.getView(R.id.ll_info);
            float showSize = textView.getTextSize();
            Drawable drawable = mContext.getResources().getDrawable(id);
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            float ratio = 1 * ((float) intrinsicWidth) / intrinsicHeight;
            // The result image is scaled to the TextView's text height with its aspect ratio kept.
            // It then replaces the last character of the ":  " that follows the nickname.
            drawable.setBounds(0, 0, (int) (ratio * showSize), (int) showSize);
            DrawableSpan imageSpan = new DrawableSpan(drawable);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(spacesForWidth(layout) + " " + message.nickname + ":  ");
            int start = (spacesForWidth(layout) + " ").length();
            int end = (spacesForWidth(layout) + " " + message.nickname + ":  ").length();
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(imageSpan, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);


        } else if (7 == helper.getItemViewType()) {
            // Each card maps to index (suit - 1) * 13 + number - 1. Example: suit 2, number 5
            // gives 13 + 4 = 17. Indices outside cardImages are skipped, and only the first three
            // cards have image views. Any further cards are ignored.
            if (message.toleBeans != null && message.toleBeans.size() > 0) {
                for (int i = 0; i < message.toleBeans.size(); i++) {
                    int resId = 0;
                    int suit = message.toleBeans.get(i).suit;
                    int number = message.toleBeans.get(i).number;
                    resId = (suit - 1) * 13 + number - 1;
                    if (resId < 0 || resId >= cardImages.length) {
                        continue;
                    }
                    switch (i) {
                        case 0:
                            helper.setImageResource(R.id.icon_one, cardImages[resId]);
                            break;
                        case 1:
                            helper.setImageResource(R.id.icon_two, cardImages[resId]);
                            break;
                        case 2:
                            helper.setImageResource(R.id.icon_three, cardImages[resId]);
                            break;

                        default:
                            break;
                    }


                }
            }
            if (message.userLevel == null || message.userLevel.equals("")) {
                message.userLevel = "0";
            }
            int userLevelType = Integer.parseInt(message.userLevel);
            ImageView light = (ImageView) helper.getView(R.id.light_hao_iv);
            if (message.strutNumber == null || message.strutNumber.equals("")) {
                light.setVisibility(View.GONE);
            } else {
                light.setVisibility(View.VISIBLE);
            }
            helper.setGone(R.id.iv_user_manger, false);
            // Card rows show the nickname as plain text and keep the role badge hidden.
            helper.setText(R.id.tv_name, message.nickname);
            GlideApp.with(mContext).load(message.headUrl).dontAnimate()
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.icon_avatar_default)
                    .error(R.drawable.icon_avatar_default).into((ImageView) helper.getView(R.id.room_chat_userr_pic));
            helper.setBackgroundRes(R.id.tv_user_level, CommonUtils.getLevelIcon(userLevelType));
            helper.setText(R.id.tv_user_level, message.userLevel);
        } else if (8 == helper.getItemViewType()) {
            // Same card mapping as view type 7, but with five image views, so the first five cards
            // are shown.
            if (message.toleBeans != null && message.toleBeans.size() > 0) {
                for (int i = 0; i < message.toleBeans.size(); i++) {
                    int resId = 0;
                    int suit = message.toleBeans.get(i).suit;
                    int number = message.toleBeans.get(i).number;
                    resId = (suit - 1) * 13 + number - 1;
                    if (resId < 0 || resId >= cardImages.length) {
                        continue;
                    }
                    switch (i) {
                        case 0:
                            helper.setImageResource(R.id.icon_one, cardImages[resId]);
                            break;
                        case 1:
                            helper.setImageResource(R.id.icon_two, cardImages[resId]);
                            break;
                        case 2:
                            helper.setImageResource(R.id.icon_three, cardImages[resId]);
                            break;
                        case 3:
                            helper.setImageResource(R.id.icon_four, cardImages[resId]);
                            break;
                        case 4:
                            helper.setImageResource(R.id.icon_five, cardImages[resId]);
                            break;

                        default:
                            break;
                    }


                }
            }
            if (message.userLevel == null || message.userLevel.equals("")) {
                message.userLevel = "0";
            }
            int userLevelType = Integer.parseInt(message.userLevel);
            ImageView light = (ImageView) helper.getView(R.id.light_hao_iv);
            if (message.strutNumber == null || message.strutNumber.equals("")) {
                light.setVisibility(View.GONE);
            } else {
                light.setVisibility(View.VISIBLE);
            }
            helper.setGone(R.id.iv_user_manger, false);
            helper.setText(R.id.tv_name, message.nickname);
            GlideApp.with(mContext).load(message.headUrl).dontAnimate()
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.icon_avatar_default)
                    .error(R.drawable.icon_avatar_default).into((ImageView) helper.getView(R.id.room_chat_userr_pic));
            helper.setBackgroundRes(R.id.tv_user_level, CommonUtils.getLevelIcon(userLevelType));
            helper.setText(R.id.tv_user_level, message.userLevel);
        } else if (9 == helper.getItemViewType()) {
            // Single-slot rows show the machine image and one digit image. Both views are made
            // visible before the result is applied.
            ImageView img = (ImageView) helper.getView(R.id.iv_img);
            img.setImageResource(R.drawable.mac_1);
            ImageView num = (ImageView) helper.getView(R.id.iv_num);
            helper.setGone(R.id.iv_img, true);
            helper.setGone(R.id.iv_num, true);
            ImageView light = (ImageView) helper.getView(R.id.light_hao_iv);
            if (message.strutNumber == null || message.strutNumber.equals("")) {
                light.setVisibility(View.GONE);
            } else {
                light.setVisibility(View.VISIBLE);
            }
            // The digit image changes only for gameType "slot1" and a result from 0 to 9. Any
            // other value leaves whatever image the recycled view had before.
            if (message.gameType.equals("slot1")) {
                switch (message.resultOne) {
                    case 0:
                        num.setImageResource(R.drawable.num_0);
                        break;
                    case 1:
                        num.setImageResource(R.drawable.num_1);
                        break;
                    case 2:
                        num.setImageResource(R.drawable.num_2);
                        break;
                    case 3:
                        num.setImageResource(R.drawable.num_3);
                        break;
                    case 4:
                        num.setImageResource(R.drawable.num_4);
                        break;
                    case 5:
                        num.setImageResource(R.drawable.num_5);
                        break;
                    case 6:
                        num.setImageResource(R.drawable.num_6);
                        break;
                    case 7:
                        num.setImageResource(R.drawable.num_7);
                        break;
                    case 8:
                        num.setImageResource(R.drawable.num_8);
                        break;
                    case 9:
                        num.setImageResource(R.drawable.num_9);
                        break;
                }

            }
            if (message.userLevel == null || message.userLevel.equals("")) {
                message.userLevel = "0";
            }
            int userLevelType = Integer.parseInt(message.userLevel);
            helper.setGone(R.id.iv_user_manger, false);
            helper.setText(R.id.tv_name, message.nickname + ":");
            GlideApp.with(mContext).load(message.headUrl).dontAnimate()
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.icon_avatar_default)
                    .error(R.drawable.icon_avatar_default).into((ImageView) helper.getView(R.id.room_chat_userr_pic));
            helper.setBackgroundRes(R.id.tv_user_level, CommonUtils.getLevelIcon(userLevelType));
            helper.setText(R.id.tv_user_level, message.userLevel);
            if (3 == message.roleType) {
                helper.setGone(R.id.iv_user_manger, true);
                helper.setText(R.id.iv_user_manger, "");
            } else if (1 == message.roleType) {
                helper.setVisible(R.id.iv_user_manger, true);
                helper.setText(R.id.iv_user_manger, "");
            } else if (2 == message.roleType) {
                helper.setVisible(R.id.iv_user_manger, true);
                helper.setText(R.id.iv_user_manger, "");
            } else {
                helper.setGone(R.id.iv_user_manger, false);
            }

        } else if (10 == helper.getItemViewType()) {
            // Three-slot rows fill three digit views from resultOne, resultTwo and resultThree.
            // Each digit updates only for gameType "slot3" and a value from 0 to 9.
            ImageView img = (ImageView) helper.getView(R.id.iv_img);
            img.setImageResource(R.drawable.mac_2);
            helper.setGone(R.id.iv_img, true);
            helper.setGone(R.id.mc_layout, true);
            ImageView num1 = (ImageView) helper.getView(R.id.ma_num1);
            ImageView num2 = (ImageView) helper.getView(R.id.ma_num2);
            ImageView num3 = (ImageView) helper.getView(R.id.ma_num3);
            ImageView light = (ImageView) helper.getView(R.id.light_hao_iv);
            if (message.strutNumber == null || message.strutNumber.equals("")) {
                light.setVisibility(View.GONE);
            } else {
                light.setVisibility(View.VISIBLE);
            }
            if (message.gameType.equals("slot3")) {
                switch (message.resultOne) {
                    case 0:
                        num1.setImageResource(R.drawable.num_0);
                        break;
                    case 1:
                        num1.setImageResource(R.drawable.num_1);
                        break;
                    case 2:
                        num1.setImageResource(R.drawable.num_2);
                        break;
                    case 3:
                        num1.setImageResource(R.drawable.num_3);
                        break;
                    case 4:
                        num1.setImageResource(R.drawable.num_4);
                        break;
                    case 5:
                        num1.setImageResource(R.drawable.num_5);
                        break;
                    case 6:
                        num1.setImageResource(R.drawable.num_6);
                        break;
                    case 7:
                        num1.setImageResource(R.drawable.num_7);
                        break;
                    case 8:
                        num1.setImageResource(R.drawable.num_8);
                        break;
                    case 9:
                        num1.setImageResource(R.drawable.num_9);
                        break;
                }
                switch (message.resultTwo) {
                    case 0:
                        num2.setImageResource(R.drawable.num_0);
                        break;
                    case 1:
                        num2.setImageResource(R.drawable.num_1);
                        break;
                    case 2:
                        num2.setImageResource(R.drawable.num_2);
                        break;
                    case 3:
                        num2.setImageResource(R.drawable.num_3);
                        break;
                    case 4:
                        num2.setImageResource(R.drawable.num_4);
                        break;
                    case 5:
                        num2.setImageResource(R.drawable.num_5);
                        break;
                    case 6:
                        num2.setImageResource(R.drawable.num_6);
                        break;
                    case 7:
                        num2.setImageResource(R.drawable.num_7);
                        break;
                    case 8:
                        num2.setImageResource(R.drawable.num_8);
                        break;
                    case 9:
                        num2.setImageResource(R.drawable.num_9);
                        break;
                }
                switch (message.resultThree) {
                    case 0:
                        num3.setImageResource(R.drawable.num_0);
                        break;
                    case 1:
                        num3.setImageResource(R.drawable.num_1);
                        break;
                    case 2:
                        num3.setImageResource(R.drawable.num_2);
                        break;
                    case 3:
                        num3.setImageResource(R.drawable.num_3);
                        break;
                    case 4:
                        num3.setImageResource(R.drawable.num_4);
                        break;
                    case 5:
                        num3.setImageResource(R.drawable.num_5);
                        break;
                    case 6:
                        num3.setImageResource(R.drawable.num_6);
                        break;
                    case 7:
                        num3.setImageResource(R.drawable.num_7);
                        break;
                    case 8:
                        num3.setImageResource(R.drawable.num_8);
                        break;
                    case 9:
                        num3.setImageResource(R.drawable.num_9);
                        break;
                }

            }
            if (message.userLevel == null || message.userLevel.equals("")) {
                message.userLevel = "0";
            }
            int userLevelType = Integer.parseInt(message.userLevel);
            helper.setGone(R.id.iv_user_manger, false);
            helper.setText(R.id.tv_name, message.nickname + ":");
            GlideApp.with(mContext).load(message.headUrl).dontAnimate()
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.icon_avatar_default)
                    .error(R.drawable.icon_avatar_default).into((ImageView) helper.getView(R.id.room_chat_userr_pic));
            helper.setBackgroundRes(R.id.tv_user_level, CommonUtils.getLevelIcon(userLevelType));
            helper.setText(R.id.tv_user_level, message.userLevel);
            if (3 == message.roleType) {
                helper.setGone(R.id.iv_user_manger, true);
                helper.setText(R.id.iv_user_manger, "");
            } else if (1 == message.roleType) {
                helper.setVisible(R.id.iv_user_manger, true);
                helper.setText(R.id.iv_user_manger, "");
            } else if (2 == message.roleType) {
                helper.setVisible(R.id.iv_user_manger, true);
                helper.setText(R.id.iv_user_manger, "");
            } else {
                helper.setGone(R.id.iv_user_manger, false);
            }

        } else {
            // Handles view types 0 and 1 and any view type not registered in the constructor. The
            // text layout depends on message.type, and a type with no case keeps the view's
            // previous text.
            helper.setBackgroundRes(R.id.chat_room_msg_tv, R.drawable.bg_chat_msg);
            switch (message.type) {
                // Welcome message: everything after the first nickname-length characters is
                // coloured, so the content is expected to start with the nickname. The welcome
                // icon shows only while isShow is true and isClick is false.
                case 0:
                    CharSequence sequence = message.content;
                    if (message.nickname != null && message.nickname.length() > 0) {
                        spannable = new SpannableString(sequence);
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                                message.nickname.length(), sequence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sequence = spannable;
                    }
                    helper.setText(R.id.chat_room_msg_tv, sequence);
                    ImageView img = helper.getView(R.id.iv_icon);
                    if (message.isShow && !message.isClick) {
                        img.setVisibility(View.VISIBLE);
                    } else {
                        img.setVisibility(View.GONE);
                    }
                    // The listener is replaced on every bind, so it always holds the message and
                    // holder of the current row. A click then runs onWelcomeClick, which hides the
                    // icon.
                    img.setOnClickListener(v -> onWelcomeClick(message, helper, v));
                    break;
                // Colours the content from the end of the nickname onward only when both nickname
                // and content are non-empty. Otherwise the content is set unchanged, including
                // null.
                case 23:
                    String text = message.content;
                    if (message.nickname != null && message.nickname.length() > 0 && text != null && text.length() > 0) {
                        spannable = new SpannableString(text);
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")),
                                message.nickname.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        helper.setText(R.id.chat_room_msg_tv, spannable);
                    } else {
                        helper.setText(R.id.chat_room_msg_tv, text);
                    }
                    break;
                case 5:
                    helper.setText(R.id.chat_room_msg_tv, buildNameColor5Msg(message));
                    break;
                // Wraps the content as a span-free SpannableString. A null content appears as the
                // text "null".
                case 4:
                    spannable = new SpannableString("" + message.content);
                    helper.setText(R.id.chat_room_msg_tv, spannable);
                    break;
                // Types 6 and 7 both show the nickname, with the level icon when hasUserLevel is
                // true, followed by two spaces.
                case 6:
                    helper.setText(R.id.chat_room_msg_tv, buildNameSpan(message, ""));
                    break;
                case 7:
                    helper.setText(R.id.chat_room_msg_tv, buildNameSpan(message, ""));
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Removes the first row only when the list already holds more than 100 items, then appends.
     * Starting from empty, adds 1 to 101 remove nothing, and every later add removes one row
     * first, so the list stays at 101. With null data nothing is removed, and the base addData
     * handles the append.
     */
    public void addMessage(ChatRoomBean message) {
        if (getData() == null) {

        } else {
            if (getData().size() > 100) {
                remove(0);
            }
        }
        super.addData(message);
    }

    /**
     * Sends every single-item add through addMessage so the size limit is applied. Any item that
     * is not a ChatRoomBean throws ClassCastException here.
     */
    @Override
    public void addData(Object data) {
        addMessage((ChatRoomBean) data);
    }

    /**
     * The base adapter calls this for each row it binds. It casts the item and binds the row based
     * on its view type.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ChatRoomBean chatRoomBean = (ChatRoomBean) item;
        bindMessage(helper, chatRoomBean);
    }
}
