package com.elvovel.chatroom.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji and other characters outside the Basic Multilingual Plane, and line breaks,
 * from typed or pasted text.
 */
public class TextInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean drop = Character.isSurrogate(c) || c == '\n' || c == '\r';
            if (drop && sb == null) {
                sb = new StringBuilder(source.subSequence(start, i));
            } else if (!drop && sb != null) {
                sb.append(c);
            }
        }
        return sb == null ? null : sb;
    }
}
