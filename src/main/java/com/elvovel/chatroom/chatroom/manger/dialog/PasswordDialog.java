/*
 * Shows a centered modal dialog with a PasswordView and cancel and submit buttons, and reports the
 * outcome through PasswordDialogListener. onCreate sets the layout and window size before
 * initViews looks up the widgets, so the views exist only once the dialog has been created. The
 * PasswordView callback keeps passwordValid in step with the entered length. onClick reads that
 * flag to decide whether to pass the text to the listener and dismiss, or to show an error and
 * stay open.
 */
package com.elvovel.chatroom.chatroom.manger.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.util.ToastUtil;
import com.elvovel.chatroom.widget.PasswordView;

public class PasswordDialog extends Dialog implements View.OnClickListener {


    /**
     * Becomes true only while the PasswordView holds exactly four characters; onClick checks it
     * before submitting.
     */
    private boolean passwordValid =false;
    private TextView cancelButton;
    private TextView submitButton;
    private ImageView icon;
    PasswordView passwordView;
    private String password;
    private Context context;
    private String title;
    private TextView errorText;
    /**
     * Receives the cancel and submit results; constructors without a listener leave it null, and
     * setListener can fill it later. While it is null, the buttons still dismiss but report
     * nothing.
     */
    private PasswordDialogListener listener;
    private TextView hintText;
    private String defaultText;
    private int flags;
    public PasswordDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PasswordDialog(Context context, int themeResId) {
        super(context,themeResId);
        this.context = context;


    }

    public PasswordDialog(Context context, int themeResId, int flags, PasswordDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        this.flags = flags;
    }

    public PasswordDialog(Context context, int theme, PasswordDialogListener listener) {
        super(context, theme);
        this.context = context;

        this.listener = listener;


    }

    public PasswordDialog(Context context, int theme, String message) {
        super(context, theme);
        this.context = context;
        this.defaultText = message;


    }

    protected PasswordDialog(Context context, boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;

    }

    /**
     * Looks up ids that belong to the layout set in onCreate, so it must run after setContentView.
     */
    private void initViews() {

        cancelButton = (TextView) findViewById(R.id.cancel_action);
        submitButton = (TextView) findViewById(R.id.sumb_action);
        passwordView = (PasswordView) findViewById(R.id.verificationView);

        errorText = (TextView) findViewById(R.id.passwrod_error_tv);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        passwordView.setCipherEnable(false);
        passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void onPasswordCleared() {
               password = "";
            }

            @Override
            public void onPasswordChanged(String s) {

                // Recomputed from the view on every change: "123" gives false, "1234" gives true
                // and a five-character value gives false again.
                passwordValid = passwordView.getPassword().length() == 4;
            }

            @Override
            public void onKeyEnterPress(String s, boolean b) {

            }

            @Override
            public void onPasswordComplete() {

            }
        });

    }

    /**
     * Stores the title and returns this, so the call can be chained after construction.
     */
    public PasswordDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    public void setListener(PasswordDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Cancel reports onCancel and falls through to dismiss; submit either reports and
        // dismisses, or returns early; any other id returns without dismissing.
        switch (v.getId()) {
            case R.id.cancel_action:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.sumb_action:

                // With a valid four-character entry the text goes to onSubmit, and the break then
                // dismisses the dialog even when no listener is set.
                if (passwordValid){
                    if (listener != null) {
                        if (!passwordView.getPassword().equals("")){
                            listener.onSubmit(passwordView.getPassword());
                        }
                    }
                }else {
                    // On an invalid entry the error label and a toast show the same empty-password
                    // message, and the return keeps the dialog open for another try.
                    errorText.setText("密码不能为空");
                    errorText.setVisibility(View.VISIBLE);
                    ToastUtil.showContextToast(getContext(), "密码不能为空");
                    return;
                }

                break;
            default:
                return;
        }
        dismiss();
    }

    /**
     * 密码输入回调
     */
    public interface PasswordDialogListener {
        public void onCancel();  //监听取消

        public void onSubmit(String text);  //监听提交按钮
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_set_room);
        // Touches outside the window no longer close it, so it closes through the two buttons or
        // the default back-key cancel.
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置为居中
        WindowManager.LayoutParams params = window.getAttributes();
        // Wrap-content width and height let the layout decide the dialog's size around the
        // centered position.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Runs last, after the content view exists, so its lookups find the inflated widgets.
        initViews();
    }


}
