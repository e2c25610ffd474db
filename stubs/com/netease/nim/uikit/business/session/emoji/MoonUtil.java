// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: turns message text into the
// text shown (no emoji images here: the text as it is).
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

public class MoonUtil {
    public static SpannableString makeSpannableStringTags(Context context, String value, float scale, int align) {
        return new SpannableString(value == null ? "" : value);
    }

    public static void identifyRecentVHFaceExpressionAndTags(Context context, View textView, String value, int align,
                                                            float scale) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(makeSpannableStringTags(context, value, scale, align));
        }
    }
}
