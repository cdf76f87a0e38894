package com.ralderex.mosheng.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps emoji out of a text field: typed or pasted text with emoji characters (surrogate pairs
 * and the symbol blocks) is dropped.
 */
public class EmojiInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D) {
                return "";
            }
        }
        return null;
    }
}
