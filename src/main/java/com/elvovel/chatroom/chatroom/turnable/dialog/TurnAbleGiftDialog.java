/*
 * Shows a centered, undimmed dialog with a three-column grid of TurnableData items, a total-value
 * caption and a close button. setData must be called before the dialog builds its content, because
 * initData reads turnableList for the adapter and price for the caption. The only built-in action
 * is the button, which dismisses the dialog. onStart restyles the window on each start, and
 * onDestroy unregisters from EventBus and empties the list passed to setData.
 */
package com.elvovel.chatroom.chatroom.turnable.dialog;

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
import com.elvovel.chatroom.chatroom.adapter.TurnableGiftAdapter;
import com.elvovel.chatroom.entity.chatroom.TurnableData;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class TurnAbleGiftDialog extends BaseDialogFragment{

    private Context context;

    List<TurnableData> turnableList;

    private TurnableGiftAdapter adapter;

    private String price;

    @BindView(R.id.recycle_img)
    RecyclerView mRecycleGift;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.tv_total)
    TextView tvTotal;


    @Override
    protected int getLayoutRes() {
        // The enter/exit animation is set here as a side effect of supplying the layout, so
        // getDialog() must already exist whenever the base class asks for the layout.
        getDialog().getWindow().setWindowAnimations(R.style.centerAnim);
        return R.layout.dialog_turnable_gift;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        onReady();
        // Three items per row; for example, seven gift entries fill two full rows and one cell of
        // a third.
        mRecycleGift.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new TurnableGiftAdapter(turnableList);
        mRecycleGift.setAdapter(adapter);

        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    TurnAbleGiftDialog.this.dismiss();
            }
        });
        // The price is inserted as given; if setData was never called, string concatenation prints
        // "null" in the caption.
        tvTotal.setText("总价值"+price+"萌币");
    }

    /**
     * Stores both references as passed; calling it after initData has run changes neither the grid
     * nor the caption.
     */
    public void setData(List<TurnableData> turnableList,String price){
        this.turnableList=turnableList;
        this.price = price;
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
        // Empties the same list instance the caller handed to setData, so a caller still holding
        // it will see it cleared.
        if (turnableList!=null){
            turnableList.clear();
            turnableList = null;
        }
        if (adapter!=null){
            adapter = null;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // dimAmount 0 leaves the screen behind undarkened, and the transparent background lets
        // only the layout's own shapes show.
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0f;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }

}
