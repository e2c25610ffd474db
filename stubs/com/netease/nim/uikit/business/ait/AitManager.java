// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the @-mention of a robot in
// the input text: it remembers the robot inserted, strips its mention from the text to send, and
// forgets it when the mention is edited away or on reset.
package com.netease.nim.uikit.business.ait;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

public class AitManager implements TextWatcher {
    private final Context context;
    private AitTextChangeListener listener;
    private String robotAccount;
    private String robotAitText;

    public AitManager(Context context, String teamId, boolean robot) {
        this.context = context;
    }

    public void setTextChangeListener(AitTextChangeListener listener) {
        this.listener = listener;
    }

    public String getAitRobot() {
        return robotAccount;
    }

    public void insertAitRobot(String account, String name, int start) {
        robotAccount = account;
        robotAitText = "@" + name + " ";
        if (listener != null) {
            listener.onTextAdd(robotAitText, start, robotAitText.length());
        }
    }

    public String removeRobotAitString(String text, String account) {
        if (text == null || robotAitText == null || account == null || !account.equals(robotAccount)) {
            return text;
        }
        return text.replace(robotAitText, "");
    }

    public void reset() {
        robotAccount = null;
        robotAitText = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (robotAitText != null && !s.toString().contains(robotAitText)) {
            reset();
        }
    }
}
