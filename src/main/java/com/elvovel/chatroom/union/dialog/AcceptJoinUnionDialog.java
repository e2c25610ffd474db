/*
 * Shows a centered dialog asking the user to accept joining a union, then sends a signed join
 * request for the stored guild id. A caller constructs it, which inflates and binds the views,
 * then calls showUnionInfo to set the title and id. ButterKnife routes the cancel, accept and
 * agreement clicks into onViewClicked. Accept only goes ahead once the agreement checkbox is
 * ticked. On success the optional JoinResultListener is told and the dialog closes; on failure the
 * server message is toasted and the dialog stays open.
 */
package com.elvovel.chatroom.union.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.WebViewActivity;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.util.ChannelUtil;
import com.elvovel.chatroom.util.ResUtil;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;

import java.util.Map;
import java.util.TreeMap;

public class AcceptJoinUnionDialog extends Dialog {

    private Context context;

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    private String unionName;
    /**
     * Set only by showUnionInfo and sent by requestJoin, so it stays 0 if showUnionInfo was never
     * called.
     */
    private int guildId;

    private JoinResultListener joinListener;

    public void setJoinListener(JoinResultListener listener) {
        this.joinListener = listener;
    }

    /**
     * Call this only after construction, since tvTitle is bound in initView. A null or empty name
     * leaves the title blank. Otherwise the name is put into the resource string and parsed as
     * HTML, so markup in that resource is rendered.
     */
    public void showUnionInfo(final String unionName, final int guildId) {
        this.unionName = unionName;
        this.guildId = guildId;
        tvTitle.setText(TextUtils.isEmpty(unionName) ? "" : Html.fromHtml(String.format(getContext().getString(R.string.accept_join_union), unionName)));
    }

    public AcceptJoinUnionDialog(Context context) {
        super(context, R.style.accept_Dialog);
        this.context = context;
        // initView runs inside the constructor, so the bound views exist before any caller can
        // reach showUnionInfo.
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_accept_join_union);
        // Binding has to follow setContentView, because the views are looked up under the window's
        // decor view.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 90% of the screen, truncated to int; a 1080 px screen gives 972 px.
        layoutParams.width = (int) (0.9 * MyApplication.getScreenWidth(context));
        window.setAttributes(layoutParams);
        tvAgreement.setText(Html.fromHtml(String.format(ResUtil.getString(R.string.join_union_agreement), "《平台主播入会退会管理规则》")));
    }

    @OnClick({R.id.tv_cancel, R.id.tv_accept, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_accept:
                // With the box unticked, no request is sent; a reminder toast is shown and the
                // dialog stays open.
                if (cbCheck.isChecked()) {
                    requestJoin();
                } else {
                    ToastUtil.show(context,"请先同意《平台主播入会退会管理规则》");
                }
                break;
            case R.id.tv_agreement:
                Intent i = new Intent(context,WebViewActivity.class);
                // Opens the agreement page in WebViewActivity, with the app's channel appended as
                // a query parameter.
                i.putExtra("webUrl","https://h5.union.example:9445//guildAgreement.html?channel="+ChannelUtil.getChannel(MyApplication.appContext));
                getContext().startActivity(i);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void requestJoin() {
        // TreeMap iterates its keys in sorted order. The signature is computed from a map holding
        // only guildId, and signstr is added after it.
        Map<String, String> sIn = new TreeMap<>();
        sIn.put("guildId", String.valueOf(guildId));
        sIn.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(context, sIn));
        new BaseTask<>(context, RServices.get(context).joinUnion(sIn)).handleErrorResponse(new BaseTask.ResponseErrorListener<String>() {
            @Override
            public void onSuccess(String result) {
                handleJoinSuccess(result);
            }

            @Override
            public void onFail(String message) {
                // The dialog is not dismissed here, so the user can tick, retry or cancel.
                ToastUtil.show(getContext(), message);
            }
        });
    }

    /**
     * The listener always gets the same fixed string; the server result is not passed on.
     */
    private void handleJoinSuccess(String result) {
        if (joinListener != null) {
            joinListener.onResult("同意");
        }
        dismiss();
    }

    public interface JoinResultListener {
        void onResult(String msg);
    }
}
