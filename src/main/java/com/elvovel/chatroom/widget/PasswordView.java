/*
 * Extends EditText with a length filter, a single line and a numeric input type that is masked by
 * default. A TextWatcher turns each edit into listener calls, and onKeyDown catches the enter key
 * and reports it with whether the entry is full.
 */
package com.elvovel.chatroom.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * A field for a short numeric password or code (at most MAX_LENGTH digits). The listener hears
 * every change, the clearing of the field, the reaching of MAX_LENGTH and the enter key.
 * With the cipher on (the default) the digits are masked.
 */
public class PasswordView extends EditText {
    private static final int MAX_LENGTH = 6;
    private PasswordListener listener;

    public interface PasswordListener {
        void onPasswordCleared();

        void onPasswordChanged(String password);

        void onPasswordComplete();

        /**
         * @param complete whether the field holds MAX_LENGTH digits
         */
        void onKeyEnterPress(String password, boolean complete);
    }

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The filter drops input past MAX_LENGTH, so the length never exceeds 6 and the complete
        // check can test for equality.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        setSingleLine(true);
        setCipherEnable(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // onPasswordChanged comes first on every edit, then at most one of cleared or
                // complete; e.g. typing the sixth digit gives changed("123456") then complete, and
                // deleting the last digit gives changed("") then cleared.
                if (listener == null) {
                    return;
                }
                String password = s.toString();
                listener.onPasswordChanged(password);
                if (password.isEmpty()) {
                    listener.onPasswordCleared();
                } else if (password.length() == MAX_LENGTH) {
                    listener.onPasswordComplete();
                }
            }
        });
    }

    public void setPasswordListener(PasswordListener listener) {
        this.listener = listener;
    }

    public String getPassword() {
        // Returns an empty string rather than null, so callers can take length() directly.
        return getText() == null ? "" : getText().toString();
    }

    public void setCipherEnable(boolean cipher) {
        // The password variation masks the digits; without it the same numeric keyboard shows them
        // plainly.
        setInputType(cipher
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter is consumed only when a listener is set; otherwise the key goes to EditText's
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && listener != null) {
            String password = getPassword();
            listener.onKeyEnterPress(password, password.length() == MAX_LENGTH);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
