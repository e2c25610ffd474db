// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: formats a number for
// display.
package com.netease.nim.uikit.common.media.picker.util;

public class PickerUtil {
    public static String getFormatNum(int num) {
        return String.valueOf(num);
    }
}
