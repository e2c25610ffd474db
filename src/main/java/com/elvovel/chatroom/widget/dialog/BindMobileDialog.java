/*
 * Shows a centered prompt to bind a mobile number. On initData it records an analytics event
 * through MobclickAgent, then renders the content string with a coloured, tappable range that
 * opens WebViewActivity at a fixed address. onStart sizes the window to three quarters of the
 * screen width. Confirm starts BindMobileActivity and then dismisses; cancel only dismisses.
 */
package com.elvovel.chatroom.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.BindMobileActivity;
import com.elvovel.chatroom.activity.WebViewActivity;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.umeng.analytics.MobclickAgent;

public class BindMobileDialog extends BaseDialogFragment {

    @BindView(R.id.tv_content)
    TextView mTvContent;

    /**
     * Characters 2 to 16 (end index 17 is exclusive) get both a colour span and a click span, so
     * the string resource must be at least 17 characters long or setSpan throws. Overriding
     * updateDrawState without calling super sets only the colour, so the link is drawn without an
     * underline.
     */
    private void setupAgreementText() {
        String source = getString(R.string.bind_mobile_content);
        SpannableString ss = new SpannableString(source);
        int start = 2, end = 17;
        ss.setSpan(new ForegroundColorSpan(0xff0e8def), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("webUrl", "http://www.cac.gov.cn/2017-08/25/c_1121541842.htm");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xff0e8def);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContent.setText(ss);
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_bind_mobile;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The event id is a literal, and its label comes from a string resource resolved through
        // the application's base context.
        MobclickAgent.onEvent(MyApplication.getInstance().getBaseContext(), "pop_check_mobile_float", MyApplication.getInstance().getBaseContext().getString(R.string.umeng_pop_check_mobile_float));
        setupAgreementText();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null when the fragment is not shown as a dialog, so the sizing is
        // skipped then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // Width is 75% of the display; for example, a 1080 px wide screen gives (int) (0.75 *
            // 1080) = 810 px, and the height follows the content.
            window.setLayout((int) (0.75 * dm.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // The confirm case has no break, so it falls into the cancel case and both reach
        // dismiss(); any other id returns without dismissing.
        switch (view.getId()) {
            case R.id.tv_confirm:
                startActivity(new Intent(getActivity(), BindMobileActivity.class));
            case R.id.tv_cancel:
                break;
            default:
                return;
        }
        dismiss();
    }
}
