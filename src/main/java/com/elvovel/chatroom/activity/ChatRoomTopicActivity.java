/*
 * Edits a chat room's topic title and content, then submits them to the server. init reads the
 * room id and any existing title and content from the launch intent, fills the two fields, and
 * attaches watchers that update the length labels and two non-empty flags. setupHeader adds a text
 * "save" button to the header, and initHeader recolours it whenever a flag changes. A tap on save
 * runs submitTopic. On success, submitTopic returns the new title and content to the caller with
 * result code 300 and closes the screen. Exceptions in these steps are printed and swallowed.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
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

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.HttpParams;
import com.elvovel.chatroom.http.RServices;

import java.util.Map;

/**
 * 发布话题
 */
public class ChatRoomTopicActivity extends HeaderActivity {

    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_title_length)
    TextView mTvTitleLength;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_content_length)
    TextView mTvContentLength;


    private String roomId;

    /**
     * Created in setupHeader rather than bound from the layout, so it stays null until the header
     * has been set up.
     */
    private TextView saveButton;
    /**
     * Set only by the text watchers, so both flags stay false until the user edits a field, even
     * when the intent supplied text.
     */
    private boolean titleNotEmpty;
    private boolean contentNotEmpty;

    /**
     * Validation stops at the first empty field: an empty title shows one toast and returns before
     * the content is checked.
     */
    private void submitTopic() {
        try {
            final String title = mEtTitle.getText().toString();
            final String content = mEtContent.getText().toString();
            if (TextUtils.isEmpty(title)) {
                this.showErrorToast("话题不能为空");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                this.showErrorToast("请输入话题内容");
                return;
            }
            // The request map starts from the shared parameters built by HttpParams for this
            // context, and the room and topic values are added on top.
            Map<String, String> param = HttpParams.getRequestNetArrayMap(mContext);
            param.put("roomNo", roomId);
            param.put("topic", title);
            param.put("topicContent", content);
            // BaseTask runs the updateTopic call. The listener's onSuccess or onFail then reports
            // the outcome.
            BaseTask baseTask = new BaseTask<>(mContext,
                    RServices.get(mContext).updateTopic(param));
            baseTask.handleErrorResponse(new BaseTask.ResponseErrorListener() {

                public void onUpdateSuccess(String t) {
                    showSuccessToast("更新成功");
                    Intent i = new Intent();
                    i.putExtra("TOPIC_TITLE", title);
                    i.putExtra("TOPIC_CONTENT", content);
                    // The caller receives result code 300 with the submitted title and content
                    // under the same extra keys that init reads.
                    setResult(300, i);
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    showErrorToast(msg);
                }

                @Override
                public void onSuccess(Object t) {
                    // The success payload is cast to String before it is passed to
                    // onUpdateSuccess.
                    onUpdateSuccess((String) t);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the save button as active only when both flags are true. For example, a title of "a"
     * with empty content keeps the grey colour.
     */
    public void initHeader() {
        try {
            if (contentNotEmpty && titleNotEmpty) {
                saveButton.setTextColor(0xffea1f2e);
            } else {
                saveButton.setTextColor(0xff333333);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void setupHeader(TextView title, ImageView left, ImageView right) {

        try {
            title.setText("编辑房间公告");
            // The button takes the right-hand header image's layout params, so it sits where that
            // image is laid out in the header.
            saveButton = new TextView(mContext);
            saveButton.setText("保存");
            saveButton.setGravity(Gravity.CENTER);
            saveButton.setTextColor(0xff333333);
            saveButton.setTextSize(15);
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitTopic();
                }
            });
            ((ViewGroup) findViewById(R.id.rl_header_50)).addView(saveButton, right.getLayoutParams());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {
        // The back key does nothing on this screen.
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_chat_room_topic;
    }

    @Override
    protected void init() {

        try {

            // ROOM_ID is read here and is later sent as roomNo on every submit.
            roomId = getIntent().getStringExtra("ROOM_ID");

            String topicTitle = getIntent().getStringExtra("TOPIC_TITLE");
            String topicContent = getIntent().getStringExtra("TOPIC_CONTENT");
            mEtTitle.setText(topicTitle);
            mEtContent.setText(topicContent);
            // A label is set only when its extra is present, so a title "abc" shows "3/15" and a
            // missing title leaves the label unchanged.
            if (topicTitle != null) {
                mTvTitleLength.setText(topicTitle.length() + "/15");
            }
            if (topicContent != null) {
                mTvContentLength.setText(topicContent.length() + "/500");

            }
            //初始标题_文本改变监听器
            mEtTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The label shows the current length over 15. For example, typing a fifth
                    // character shows "5/15".
                    mTvTitleLength.setText(s.length() + "/15");
                    if (s.length() > 0) {
                        titleNotEmpty = true;
                    } else {
                        titleNotEmpty = false;
                    }
                    initHeader();
                }
            });
            mEtContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The content label works the same way with a limit of 500. For example, 120
                    // characters shows "120/500".
                    mTvContentLength.setText(s.length() + "/500");
                    if (s.length() > 0) {
                        contentNotEmpty = true;
                    } else {
                        contentNotEmpty = false;
                    }
                    initHeader();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
