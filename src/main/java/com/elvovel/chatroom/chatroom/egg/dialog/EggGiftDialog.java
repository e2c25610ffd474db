/*
 * Centered dialog that lists gifts in a three-column grid and shows a total line, closed by its
 * single button. setData hands in the gift list and text before the view is built; initData wraps
 * the list in a BagGiftAdapter and sets the text only when it is non-null. onDestroy empties and
 * drops the list and drops the adapter.
 */
package com.elvovel.chatroom.chatroom.egg.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.adapter.BagGiftAdapter;
import com.elvovel.chatroom.entity.GiftData;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class EggGiftDialog extends BaseDialogFragment {
    private Context context;

    @BindView(R.id.recycle_img)
    RecyclerView mRecycleGift;
    @BindView(R.id.tv_btn)
    TextView tvBtn;

    @BindView(R.id.tv_total)
    TextView tvTotal;

    private BagGiftAdapter adapter;
    /**
     * Both are set by setData and read once in initData, so a later setData call does not refresh
     * a dialog already shown.
     */
    String totalText;
    List<GiftData.ListBean> gifts;

    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.centerAnim);
        return R.layout.dialog_egg_gift;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        onReady();


        // Three gifts per row; the adapter receives the list reference itself, so a null list
        // reaches BagGiftAdapter unchanged if setData was never called.
        mRecycleGift.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new BagGiftAdapter(gifts);
        mRecycleGift.setAdapter(adapter);

        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With null text the layout's own text for tvTotal stays.
        if(totalText != null) {
            tvTotal.setText(totalText);
        }
    }


    public void setData(List<GiftData.ListBean> gifts,String text){
        this.gifts = gifts;
        this.totalText = text;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // clear() empties the same list object that was passed to setData, so a caller still
        // holding it sees it empty afterwards.
        if(gifts != null) {
            gifts.clear();
            gifts = null;
        }
        if(adapter != null) {
            adapter = null;
        }

    }

    /**
     * Centered, with no dim and a transparent background; unlike the bottom sheets, the width is
     * left at the window's default.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;

        windowParams.dimAmount = 0.0f;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(windowParams);
    }
}
