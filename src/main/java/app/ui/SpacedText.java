/*
 * Stretches short text to a target width, counted in characters, by putting a horizontally scaled
 * full-width space between each pair of characters.
 */
package app.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;

public class SpacedText {

    public static SpannableStringBuilder spaceText(final String text, final int width) {
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(text)) {
            return builder;
        }

        final char[] chars = text.toCharArray();
        //字符数不少于目标宽度或只有一个字符时，直接返回原始文本
        if (chars.length >= width || chars.length == 1) {
            return builder.append(text);
        }

        final int count = chars.length;
        final int lastIndex = count - 1;
        // dt is the width each gap must fill, in full-width characters. Two characters stretched
        // to width 4 give (4-2)/1 = 2.0, so the text spans 2 + 2 = 4 cells. The earlier
        // single-character return keeps lastIndex from being 0 here.
        final float dt = (float) (width - count) / (float) lastIndex;
        for (int i = 0; i < count; i++) {
            builder.append(chars[i]);
            if (i != lastIndex) {
                final SpannableString space = new SpannableString("\u3000");
                space.setSpan(new ScaleXSpan(dt), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(space);
            }
        }

        return builder;
    }
}
