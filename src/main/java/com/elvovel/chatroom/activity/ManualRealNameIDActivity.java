/*
 * Collects a real name and an ID number, checks them, and passes both to
 * ManualRealNameIdPicsActivity as intent extras. The ID box shows a warning on each edit that
 * leaves more than 18 characters. The next button needs both boxes filled and the ID at least 18
 * characters long before it moves on and closes this screen.
 */
package com.elvovel.chatroom.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.HeaderActivity;
import com.elvovel.chatroom.util.ToastUtil;

public class ManualRealNameIDActivity extends HeaderActivity {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.rl_next_id_certifacation)
    RelativeLayout rlNextIdCertifacation;

    @Override
    protected void setupHeader(TextView headerTvText, ImageView headerBack, ImageView headerRight) {
        headerTvText.setText("实名认证");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_certification_id;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        etId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns and keeps the text. Typing a 19th character shows the toast, and each
                // further character shows it again.
                if (s.length() > 18) {
                    ToastUtil.showContextToast(mContext, "身份证信息过长");
                }
            }
        });

    }


    @OnClick(R.id.rl_next_id_certifacation)
    public void onViewClicked() {
        // Compares the raw text, so a name made only of spaces passes this check.
        if (etId.getText().toString().equals("") ||
                etName.getText().toString().equals("")) {
            ToastUtil.showActivityToast(this, "请输入用户信息");
            return;
        }

        // Example: a 17-character ID is rejected here, while IDs of 18 or more characters pass.
        if (etId.getText().toString().length()<18) {
            ToastUtil.showActivityToast(this, "身份证号错误");
            return;
        }

        Intent intent = new Intent(mContext, ManualRealNameIdPicsActivity.class);
        // USER_REAL_NAME and USER_REAL_ID carry the text untrimmed.
        intent.putExtra("USER_REAL_NAME",etName.getText().toString());
        intent.putExtra("USER_REAL_ID",etId.getText().toString());
        startActivity(intent);
        // finish closes the form, so going back from the photo step skips it.
        finish();
    }
}
