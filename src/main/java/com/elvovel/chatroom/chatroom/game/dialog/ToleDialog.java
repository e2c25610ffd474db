package com.elvovel.chatroom.chatroom.game.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.game.view.CardView;
import com.elvovel.chatroom.entity.ToleBean;

import java.util.ArrayList;

/**
 * The card game's (tarot) dialog: a tip line, the money line and, when the cards are known, the
 * cards turning face up one after the other. setTole or setToleList must be called before show.
 */
public class ToleDialog extends BaseDialogFragment {

    /** Card size in dp (CardView draws the card inside this box). */
    private static final int CARD_WIDTH_DP = 60;
    private static final int CARD_HEIGHT_DP = 84;
    /** Delay between two cards turning over. */
    private static final long FLIP_STEP_MS = 300;

    private String tipText;
    private String money;
    private ArrayList<ToleBean> toleList;

    public void setTole(String tipText, String money) {
        this.tipText = tipText;
        this.money = money;
        this.toleList = null;
    }

    public void setToleList(String tipText, ArrayList<ToleBean> toleList, String money) {
        this.tipText = tipText;
        this.money = money;
        this.toleList = toleList;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_tole;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        View root = getView();
        TextView tvTip = root.findViewById(R.id.tv_tip);
        TextView tvMoney = root.findViewById(R.id.tv_money);
        LinearLayout cardsLayout = root.findViewById(R.id.ll_cards);
        tvTip.setText(tipText);
        tvMoney.setText(money);
        cardsLayout.removeAllViews();
        if (toleList == null || toleList.isEmpty()) {
            cardsLayout.setVisibility(View.GONE);
            return;
        }
        cardsLayout.setVisibility(View.VISIBLE);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < toleList.size(); i++) {
            ToleBean bean = toleList.get(i);
            // Suits 1..4 and numbers 1..13 name the 52 faces; anything else has no card.
            if (bean.suit < 1 || bean.suit > 4 || bean.number < 1 || bean.number > 13) {
                continue;
            }
            final CardView card = new CardView(getContext());
            // Level 0 binds the card on its back; its animator turns it face up.
            card.bindCard(getContext(), bean.suit, bean.number, CARD_WIDTH_DP, CARD_HEIGHT_DP, 0);
            // CardView keeps 10 dp above and below the card.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) (CARD_WIDTH_DP * density), (int) ((CARD_HEIGHT_DP + 20) * density));
            params.leftMargin = (int) (4 * density);
            params.rightMargin = (int) (4 * density);
            cardsLayout.addView(card, params);
            card.postDelayed(new Runnable() {
                @Override
                public void run() {
                    card.getAnimator().start();
                }
            }, FLIP_STEP_MS * (i + 1));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(windowParams);
    }
}
