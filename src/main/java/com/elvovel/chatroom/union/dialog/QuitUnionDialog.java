/*
 * Shows a centered confirmation dialog for leaving a union and sends a signed quit request for
 * that union's id. showUnionInfo must be called before confirm, because it supplies both the tip
 * text and the id. On success the optional listener is told, a toast picked by agreement state is
 * shown, the app-wide union id, role and name are reset through MyApplication, and the dialog
 * closes. On failure the message is toasted and the dialog also closes.
 */
package com.elvovel.chatroom.union.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.http.BaseTask;
import com.elvovel.chatroom.http.RServices;
import com.elvovel.chatroom.union.entity.UnionInfoData;
import com.elvovel.chatroom.util.RequestParamBuilder;
import com.elvovel.chatroom.util.ToastUtil;

import java.util.Map;
import java.util.TreeMap;

public class QuitUnionDialog extends Dialog {

    private Context context;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    private UnionInfoData unionInfo;

    private QuitUnionDialog.QuitResultListener listener;

    public void setQuitListener(QuitUnionDialog.QuitResultListener listener) {
        this.listener = listener;
    }

    /**
     * info must be non-null, since it is dereferenced at once. Agreement state 0 shows the
     * probation message; any other value shows the agreement period message. A null or empty
     * message gives a blank tip.
     */
    public void showUnionInfo(final UnionInfoData info) {
        this.unionInfo = info;
        if (info.getAgreementState() == 0) {
            tvTip.setText(TextUtils.isEmpty(info.getProbationMsg()) ? "" : info.getProbationMsg());
        } else {
            tvTip.setText(TextUtils.isEmpty(info.getAgreementPeriodMsg()) ? "" : info.getAgreementPeriodMsg());
        }
    }

    public QuitUnionDialog(Context context) {
        super(context, R.style.accept_Dialog);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_quit_union);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 80% of the screen, truncated to int; a 1080 px screen gives 864 px.
        layoutParams.width = (int) (0.8 * MyApplication.getScreenWidth(context));
        window.setAttributes(layoutParams);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                requestQuit();
                break;
        }
    }

    private void requestQuit() {
        Map<String, String> sIn = new TreeMap<>();
        // Requires showUnionInfo to have run first, because unionInfo is dereferenced here for the
        // id.
        sIn.put("guildId", String.valueOf(unionInfo.getId()));
        sIn.put("signstr", RequestParamBuilder.getInstance().buildSignedParams(context, sIn));
        new BaseTask<>(context, RServices.get(context).quitUnion(sIn)).handleErrorResponse(new BaseTask.ResponseErrorListener<String>() {
            @Override
            public void onSuccess(String result) {
                handleQuitSuccess(result);
            }

            @Override
            public void onFail(String message) {
                ToastUtil.show(context, message);
                // Unlike the join dialog, a failed quit also closes the dialog.
                dismiss();
            }
        });
    }

    private void handleQuitSuccess(String result) {
        if (listener != null) {
            listener.onResult("同意");
        }
        // Branches on agreement state the same way as showUnionInfo: state 0 gets a plain success
        // toast, and any other state gets the message about the deducted penalty.
        if (unionInfo.getAgreementState() == 0) {
            ToastUtil.show(getContext(), "退出成功");
        } else {
            ToastUtil.show(getContext(), "已成功扣除违约金");
        }
        // Reset the cached union state after leaving
        MyApplication.setUnionId(0);
        MyApplication.setUnionRole(-1);
        MyApplication.setUnionName("");
        dismiss();
    }

    public interface QuitResultListener {
        void onResult(String msg);
    }
}
