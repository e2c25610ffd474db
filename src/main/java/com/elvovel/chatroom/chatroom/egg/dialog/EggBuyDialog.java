/*
 * Bottom sheet for buying a quantity of egg items from one pool. setPoolData supplies pool id,
 * price, balance, listener and fragment manager before showing; initData shows price and balance
 * and wires the plus, minus, buy, cancel and wallet controls; buyGift sends the signed purchase
 * request. On success the new balance goes to the label and the listener and the prop amount is
 * posted on EventBus; on failure code 107 opens a recharge prompt, other codes show the message,
 * and both paths dismiss this dialog.
 */
package com.elvovel.chatroom.chatroom.egg.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.common.ToastHelper;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.WalletActivity;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.event.PropAmountEvent;
import com.elvovel.chatroom.entity.chatroom.PoolBean;
import com.elvovel.chatroom.http.HttpTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.dialog.TwoButtonDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.TreeMap;

public class EggBuyDialog extends BaseDialogFragment {

    /**
     * Captured in onAttach; used to launch WalletActivity from the recharge prompt and to sign
     * request parameters.
     */
    private Context context;

    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_drop)
    ImageView ivDrop;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.et_num)
    EditText editText;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_cancle)
    ImageView cancle;
    @BindView(R.id.rl_money_layout)
    RelativeLayout moneyLayout;


    /**
     * Set only through setPoolData; until then poolId is null and the numeric fields are zero.
     */
    private String poolId;
    private int position;
    private long balance;
    private long price;
    /**
     * May be null; every use in this class is guarded.
     */
    private EggDialogListener listener;
    /**
     * Needed to show the recharge prompt; when null, showNotEnoughDialog builds the prompt but
     * shows nothing.
     */
    private FragmentManager fragmentManager;
    private void onCancelClick(View view) {
        dismiss();
    }


    /**
     * Builds a two-button prompt whose right button opens WalletActivity with IS_FROM_CHAT_ROOM
     * set to true and then dismisses this buy dialog; the left button gets no listener here.
     */
    private void showNotEnoughDialog() {
        TwoButtonDialog dialog = new TwoButtonDialog();
        dialog.setContent("萌币不足，充个值吧");
        dialog.setLeftText("再想想");
        dialog.setRightText("去充值");
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    Intent intent = new Intent(context, WalletActivity.class);
                    intent.putExtra("IS_FROM_CHAT_ROOM", true);
                    context.startActivity(intent);
                }
                dismiss();
            }
        });
        if (fragmentManager != null)
            dialog.show(fragmentManager, null);
    }


    /**
     * Sets the bottom slide animation on the dialog window as a side effect of supplying the
     * layout, so the dialog must already exist when this is called.
     */
    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.dialog_egg_buy;
    }

    /**
     * The buy button calls this only with a parsed quantity above zero.
     */
    public void buyGift(int number){

        // The TreeMap holds the same values as the explicit arguments, all as strings except
        // roomId, in sorted key order, and is handed to buildSignedParams; a parameter added to
        // buyEggGift needs a matching entry here. The user id is sent as both userId and bizId.
        Map<String, Object> paramMap = new TreeMap<>();
        paramMap.put("roomId", MyApplication.getInstance().getRoomMode());
        paramMap.put("poolId", String.valueOf(poolId));
        paramMap.put("userId", MyApplication.getUserId());
        paramMap.put("bizId", MyApplication.getUserId());
        paramMap.put("number", String.valueOf(number));
        new HttpTask<>(getContext(),
                RServices.getRequest(getContext()).
                        buyEggGift(
                                MyApplication.getInstance().getRoomMode(),
                                poolId,
                                MyApplication.getUserId(),
                                MyApplication.getUserId(),
                                number,
                                RequestParamBuilder.getInstance().buildSignedParams(
                                        context,
                                        paramMap
                                )))
                .handleCodeResponse(new HttpTask.ResponseCodeListener() {
            @Override
            public void onSuccess(Object data) {
                // data is cast straight to PoolBean; its balance replaces the shown balance and
                // its propAmount is posted as a PropAmountEvent for any EventBus subscriber.
                PoolBean list = (PoolBean)data;

                tvMoney.setText(String.valueOf(list.balance));
                if(listener != null){

                    listener.setBalance(list.balance);
                }
                EventBus.getDefault().post(new PropAmountEvent(list.propAmount));
                ToastUtil.showSuccessMessage(getContext(),"购买成功");
                dismiss();
            }

            @Override
            public void onFail(String errMsg, int code) {
                // Code 107 is the only failure that leads to the recharge prompt; every other code
                // just shows the server's message.
                if (code == 107) {
                    showNotEnoughDialog();
                } else {
                    ToastUtil.showSuccessNotice(getContext(), errMsg);
                }
                dismiss();
            }
        });

    }


    /**
     * Must be called before the dialog's view is set up, because initData reads price and balance
     * only once.
     */
    public void setPoolData(int position,String poolId,long balance,long price,EggDialogListener listener,
                            FragmentManager fragmentManager){
        this.poolId = poolId;
        this.position = position;
        this.balance = balance;
        this.price = price;
        this.listener = listener;
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        onReady();

        // Turning off state saving keeps the framework from restoring an old quantity into the
        // field when the view is recreated.
        editText.setSaveEnabled(false);

        tvPrice.setText(String.valueOf(price));
        tvMoney.setText(String.valueOf(balance));

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text counts as 0, so a first tap on an empty field gives 1 and "4" becomes
                // 5.
                String text = editText.getText().toString();
                String num = text.isEmpty() ? "0" : text;
                int add = Integer.parseInt(num);
                add += 1;
                editText.setText(String.valueOf(add));
            }
        });

        cancle.setOnClickListener(view -> onCancelClick(view));

        // The count never goes below 0: "1" becomes 0 and "0" stays 0.
        ivDrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = editText.getText().toString();
                String num = text.isEmpty() ? "0" : text;
                int add = Integer.parseInt(num);
                if(add > 0){
                    add -= 1;
                }
                editText.setText(String.valueOf(add));
            }
        });


        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a positive quantity starts a purchase; empty text or 0 shows a toast
                // instead.
                String text = editText.getText().toString();
                String num = text.isEmpty() ? "0" : text;
                int add = Integer.parseInt(num);
                if(add > 0) {
                    buyGift(add);
                }else {
                    ToastHelper.showToast(getContext(),"请添加礼物数量");
                }
            }
        });

        // Tapping the balance area opens WalletActivity without the IS_FROM_CHAT_ROOM extra and
        // closes this dialog.
        moneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WalletActivity.class);
                startActivity(intent);
                dismiss();
            }
        });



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


    /**
     * The listener receives closeDialog(3) whenever this fragment is destroyed, whatever the
     * purchase outcome.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener!= null) {
            listener.closeDialog(3);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reapplied on each start: the window sits at the bottom, spans the full width, has no dim
     * behind it and a transparent background so the layout's own shape shows.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;

        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.dimAmount = 0.0f;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(windowParams);
    }
}
