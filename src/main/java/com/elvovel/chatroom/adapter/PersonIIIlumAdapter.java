/*
 * Shows avatar frames in item_person_illuma cards sized to fill two screen columns. Each card
 * shows a title, the days until expiry, a "use" marker and the frame image over the current user's
 * head image. A tap swaps in the animated image and reports the card's position to the
 * IllumClickListener passed to the constructor.
 */
package com.elvovel.chatroom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.entity.PersoIllBean;
import com.elvovel.chatroom.widget.addialog.util.DisplayUtils;

public class PersonIIIlumAdapter extends BaseQuickAdapter {

    private IllumClickListener listener;
    int itemWidth;

    public PersonIIIlumAdapter(Context context,IllumClickListener listener) {
        super(R.layout.item_person_illuma);
        this.listener=listener;

        // Subtracts four dp_7_5 gaps from the screen width and splits the rest between two
        // columns. With a 1080 px screen and a 20 px gap, this gives (1080 - 80) / 2 = 500 px.
        itemWidth = (int) ((DisplayUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.dp_7_5) * 4) / 2.0F);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        bindIllum(helper, (PersoIllBean.DataBean) item);
    }

    protected void bindIllum(final BaseViewHolder holder, final PersoIllBean.DataBean illBean) {
        FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)  holder.getView(R.id.pic_ill_rl).getLayoutParams();
        layoutParams.width=itemWidth;
        // Height keeps a fixed ratio of 1.164 to width, so a 500 px card is 582 px tall.
        layoutParams.height=(int) (itemWidth*1.164f);
        layoutParams.leftMargin=DisplayUtils.dpToPx(mContext,8.0F);
        layoutParams.rightMargin=DisplayUtils.dpToPx(mContext,8.0F);
        holder.getView(R.id.pic_ill_rl).setLayoutParams(layoutParams);
        // The same params object, margins included, is applied to use_iv, so the marker covers
        // exactly the card area.
        holder.getView(R.id.use_iv).setLayoutParams(layoutParams);
        holder.setText(R.id.pic_title, illBean.getTitle());
        holder.setText(R.id.pic_time, "到期时间" + illBean.getExpirationTime() + "天");
        holder.setVisible(R.id.use_iv, illBean.getIsUse() == 1);
        // The frame in use shows its GIF URL, and every other frame shows its still image from
        // getPath().
        Glide.with(mContext).load(illBean.getIsUse() == 1 ? illBean.getGifUrl() : illBean.getPath()).into((ImageView) holder.getView(R.id.avator_ill));
        Glide.with(mContext).load(MyApplication.getUserInfo().headImage).into((ImageView) holder.getView(R.id.iv_pic));
        holder.getView(R.id.pic_ill_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    Glide.with(mContext).load(illBean.getGifUrl()).into((ImageView) holder.getView(R.id.avator_ill));
                    listener.onItemClick(holder.getPosition());
                }
            }
        });
    }

    public interface IllumClickListener{
        void onItemClick(int pos);
    }
}
