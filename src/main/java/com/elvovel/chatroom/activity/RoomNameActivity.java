/*
 * Edits a room name in an EditText that starts with the KEY_NAME extra. A TextWatcher keeps a
 * "n/20" counter and a changed flag, and the flag colours the header save button. Saving posts a
 * ModifyRoomNameEvent, which the room edit screen picks up, and then closes after 200 ms.
 */
package com.elvovel.chatroom.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.entity.event.ModifyRoomNameEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间名字设置
 */

public class RoomNameActivity extends HeaderActivity {

    /**
     * Extra key for the starting name; RoomManageActivity fills it with the current room name.
     */
    public static final String KEY_NAME = "key_name";
    @BindView(R.id.room_welcome_left_words_tv)
    TextView mLeftWordTv;
    @BindView(R.id.room_name_et)
    EditText mRoomNameEt;
    TextView rightTv;
    /**
     * True while the text differs from originalName; the save click does nothing unless it is
     * true.
     */
    boolean changed = false;
    private String originalName = "";
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mRoomNameEt.getText() != null) {
                // If no name was passed, originalName is null and any text counts as a change,
                // even empty text. With original "Chess", typing "Chess" back clears the flag.
                if (originalName == null || !originalName.equals(mRoomNameEt.getText().toString())) {
                    changed = true;
                } else {
                    changed = false;
                }
            } else {
                changed = false;
            }
            // Shows the length over 20; "Chess" gives "5/20". This counter does not cap the input.
            if (TextUtils.isEmpty(s.toString())) {
                mLeftWordTv.setText("0/20");
            } else {
                int length = s.toString().length();
                mLeftWordTv.setText(length + "/20");
            }
            updateTextColor();
        }
    };

    private TextView getRightTextView() {
        try {
            if (rightTv == null) {
                rightTv = new TextView(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rightTv;
    }

    /**
     * The watcher is added after setText, so the prefill itself does not mark the name as changed.
     */
    private void initData() {
        try {
            originalName = getIntent().getStringExtra(KEY_NAME);
            if (!TextUtils.isEmpty(originalName)) {
                mRoomNameEt.setText(originalName);
                mLeftWordTv.setText(originalName.length() + "/20");
            }
            mRoomNameEt.addTextChangedListener(textWatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateTextColor() {
        try {
            if (changed) {
                rightTv.setTextColor(0xffee424f);
            } else {
                rightTv.setTextColor(0xff666666);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends an empty name if the field has no text. Closing is delayed 200 ms after posting the
     * event.
     */
    public void saveName() {
        if (mRoomNameEt.getText() == null) {
            EventBus.getDefault().post(new ModifyRoomNameEvent(""));
        } else {
            EventBus.getDefault().post(new ModifyRoomNameEvent(mRoomNameEt.getText().toString()));
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        }, 200);
    }

    @Override
    protected void setupHeader(TextView titleTv, ImageView leftImg, ImageView rightImg) {
        try {
            titleTv.setText("房间名字");
            getRightTextView().setText("保存");
            getRightTextView().setGravity(Gravity.CENTER);
            getRightTextView().setTextColor(0xff666666);
            getRightTextView().setTextSize(14);

            getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (changed) {
                        saveName();
                    }
                }
            });

            ViewGroup rl_header_50 = (ViewGroup) findViewById(R.id.rl_header_50);
            rl_header_50.addView(rightTv, rightImg.getLayoutParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_room_name;
    }

    @Override
    protected void init() {
        initData();
    }

    /**
     * Back closes the screen directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
