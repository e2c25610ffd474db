// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the voice message player's
// output choice: earpiece mode turns the speakerphone off.
package com.netease.nim.uikit.business.session.audio;

import android.content.Context;
import android.media.AudioManager;

public class MessageAudioControl {
    private static MessageAudioControl instance;

    private final AudioManager audioManager;
    private boolean earPhoneModeEnable;

    private MessageAudioControl(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized MessageAudioControl getInstance(Context context) {
        if (instance == null) {
            instance = new MessageAudioControl(context);
        }
        return instance;
    }

    public void setEarPhoneModeEnable(boolean enable) {
        earPhoneModeEnable = enable;
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(!enable);
        }
    }
}
