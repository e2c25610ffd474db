/*
 * Lets a logged-in user report a comment or a dynamic post by choosing one of eight reasons.
 * onCreate reads the target's id, content, nickname, kind and type from the intent extras.
 * initViews renders the nickname line and the comment as HTML and wires the reason buttons by
 * hand. submitReport posts the id, the chosen reason's label and the type. The network callback
 * hands the result to a Handler, which toasts the message and, when ret is "0", closes the screen.
 */
package com.elvovel.chatroom.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseActivity;
import com.elvovel.chatroom.entity.MyBaseEntity;
import com.elvovel.chatroom.http.HttpVolleyRequest;
import com.elvovel.chatroom.util.LoginChecker;

import java.util.Map;
import java.util.TreeMap;

/**
 * 举报界面
 */
public class ReportActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backIv;
    private TextView titleTv;
    private TextView nicknameTv; // 被举报人昵称
    private TextView contentTv; // 被举报内容
    private RadioButton[] optionButtons; // 举报理由
    private TextView submitTv; // 提交
    /**
     * Index into optionButtons of the reason that will be sent; it starts at 0, so the first
     * reason is submitted if the user taps none.
     */
    private int selectedIndex = 0; //记录被举报理由的位置
    private String reportedId; // 被举报评论的id
    private String commentContent;// 被举报评论的内容
    private String reportedNickname; // 被举报人昵称
    private boolean isDynamic = false;
    /**
     * onCreate always overwrites this with the "type" extra, which is null when the caller does
     * not pass one.
     */
    private String reportType = "dz";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        reportedId = getIntent().getStringExtra("id");
        commentContent = getIntent().getStringExtra("content");
        reportedNickname = getIntent().getStringExtra("nickname");
        // The "is" extra only chooses between the dynamic-post and the comment wording of the
        // nickname line.
        isDynamic = getIntent().getBooleanExtra("is", false);
        reportType = getIntent().getStringExtra("type");
        initViews();
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        backIv = (ImageView) findViewById(R.id.titleleft_iv);
        backIv.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("举报");
        nicknameTv = (TextView) findViewById(R.id.tv_nickname);
        contentTv = (TextView) findViewById(R.id.tv_content);

        Spanned sp;
        // The Html.fromHtml overload that takes a mode flag exists only from API 24; older
        // versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            String msg = isDynamic ? getString(R.string.report_dyn_nickname) : getString(R.string.report_nickname);
            // The nickname is put into the resource template first, and the whole result is then
            // parsed as HTML.
            sp = Html.fromHtml(String.format(msg, reportedNickname), Html.FROM_HTML_MODE_COMPACT);
        } else {
            String msg = isDynamic ? getString(R.string.report_dyn_nickname) : getString(R.string.report_nickname);
            sp = Html.fromHtml(String.format(msg, reportedNickname));

        }
        nicknameTv.setText(sp);

        String msg = reportedNickname + ":";
        String mingxi = String.format(getString(R.string.commet_nickname), msg);
        // The comment text is added after formatting, so any markup inside it is rendered as HTML
        // as well.
        String text = mingxi + commentContent;
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
        } else {
            spanned = Html.fromHtml(text);
        }
        contentTv.setText(spanned);
        // Slots 0–7 match rb_1 to rb_8. selectOption and onClick rely on this order.
        optionButtons = new RadioButton[8];
        optionButtons[0] = (RadioButton) findViewById(R.id.rb_1);
        optionButtons[1] = (RadioButton) findViewById(R.id.rb_2);
        optionButtons[2] = (RadioButton) findViewById(R.id.rb_3);
        optionButtons[3] = (RadioButton) findViewById(R.id.rb_4);
        optionButtons[4] = (RadioButton) findViewById(R.id.rb_5);
        optionButtons[5] = (RadioButton) findViewById(R.id.rb_6);
        optionButtons[6] = (RadioButton) findViewById(R.id.rb_7);
        optionButtons[7] = (RadioButton) findViewById(R.id.rb_8);
        optionButtons[0].setOnClickListener(this);
        optionButtons[1].setOnClickListener(this);
        optionButtons[2].setOnClickListener(this);
        optionButtons[3].setOnClickListener(this);
        optionButtons[4].setOnClickListener(this);
        optionButtons[5].setOnClickListener(this);
        optionButtons[6].setOnClickListener(this);
        optionButtons[7].setOnClickListener(this);

        submitTv = (TextView) findViewById(R.id.tv_submit);
        submitTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleleft_iv:
                finish();
                break;
            case R.id.tv_submit:
                submitReport();
                break;
            case R.id.rb_1:
                selectOption(0);
                break;
            case R.id.rb_2:
                selectOption(1);
                break;
            case R.id.rb_3:
                selectOption(2);
                break;
            case R.id.rb_4:
                selectOption(3);
                break;
            case R.id.rb_5:
                selectOption(4);
                break;
            case R.id.rb_6:
                selectOption(5);
                break;
            case R.id.rb_7:
                selectOption(6);
                break;
            case R.id.rb_8:
                selectOption(7);
                break;

        }
    }

    /**
     * 选择举报理由
     */
    private void selectOption(int index) {
        // The checked state is kept by hand: with selectedIndex 2, tapping rb_5 unchecks slot 2,
        // checks slot 4 and stores 4.
        optionButtons[selectedIndex].setChecked(false);
        optionButtons[index].setChecked(true);
        selectedIndex = index;
    }

    /**
     * 提交举报
     */
    private void submitReport() {
        // When the login check fails, nothing is sent.
        if (!LoginChecker.checkLogin(mActivity)) {
            return;
        }
        String url = "https://api.app.example:9443/index/report_pinglun";
        // A TreeMap keeps the parameters in sorted key order.
        Map<String, String> paramMap = new TreeMap<>();
        paramMap.put("pid", reportedId);
        // The reason sent is the chosen button's label, not the reported comment's content.
        paramMap.put("content", optionButtons[selectedIndex].getText().toString().trim());
        paramMap.put("type", reportType);
        // The error listener is null, so a failed request gets no toast from this screen.
        new HttpVolleyRequest<MyBaseEntity>(this).HttpVolleyRequestPost(url, paramMap, MyBaseEntity.class, new Response.Listener<MyBaseEntity>() {
            @Override
            public void onResponse(MyBaseEntity response) {
                Message msg;
                // ret "0" means success (what 0); any other value is treated as an error (what 1),
                // and both carry the server's msg.
                if (response.ret.equals("0")) {
                    msg = handler.obtainMessage();
                    msg.what = 0;
                } else {
                    msg = handler.obtainMessage();
                    msg.what = 1;
                }
                msg.obj = response.msg;
                handler.sendMessage(msg);
            }
        }, null);
    }

    /**
     * The Handler is created with the activity on the main thread, so the toasts and finish() run
     * on the UI thread even though they come from the network callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    showSuccessToast((String) message.obj);
                    // Only a successful report closes the screen; after an error the user can pick
                    // again and resubmit.
                    finish();
                    break;
                case 1:
                    showErrorToast((String) message.obj);
                    break;
            }
            return false;
        }
    });
}
