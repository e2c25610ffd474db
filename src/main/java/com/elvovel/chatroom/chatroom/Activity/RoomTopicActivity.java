/*
 * Edits a room topic's title and content. It prefills both fields from the launching intent and
 * returns them to the caller on save.
 */
package com.elvovel.chatroom.chatroom.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseGiftActivity;

public class RoomTopicActivity extends BaseGiftActivity {
    @BindView(R.id.et_content)
    EditText content;
    @BindView(R.id.et_title)
    EditText title;
    @BindView(R.id.header_back)
    ImageView cancle;
    @BindView(R.id.tv_bill)
    TextView tvSave;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_topic_setting;
    }

    @Override
    protected void init() {

        // Applies immersion status-bar styling to this activity with default options.
        ImmersionBar.with( this ).init();

        Intent intent = getIntent();
        String title1 = intent.getStringExtra("title");
        String content1 = intent.getStringExtra("content");
        // Only a non-null, non-empty extra overwrites the field, so a missing extra leaves the
        // layout's default text in place.
        if (title1 != null && !title1.equals("")) {
            title.setText(title1);
        }

        if (content1 != null && !content1.equals("")) {
            content.setText(content1);
        }

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button returns result code 1002 with no data, so the caller receives no
                // title or content.
                setResult(1002);
                finish();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("title", title.getText().toString());
                intent.putExtra("content", content.getText().toString());
                // Save returns code 1003 with both texts attached. A field the user cleared is
                // sent as an empty string.
                setResult(1003, intent);
                finish();
            }
        });
    }

}
