package com.synolix.dyspuser.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji from typed or pasted text and keeps the other characters.
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        for (int i = start; i < end; ) {
            int cp = Character.codePointAt(source, i);
            int count = Character.charCount(cp);
            if (isEmoji(cp)) {
                dropped = true;
            } else {
                kept.append(source, i, i + count);
            }
            i += count;
        }
        return dropped ? kept.toString() : null;
    }

    /** Pictographs, dingbats and misc symbols, plus the joiners and selectors that build emoji. */
    private static boolean isEmoji(int cp) {
        return cp >= 0x1F000 && cp <= 0x1FAFF
                || cp >= 0x2600 && cp <= 0x27BF
                || cp == 0x200D || cp == 0xFE0F || cp == 0x20E3;
    }
}
