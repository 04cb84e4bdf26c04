/*
 * Cleans each edit of the plate field in two steps. Each typed character is first checked against
 * the place it will take in the field. The kept text is then cut to the room left under
 * MAX_LENGTH.
 */
package h;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Filter of the plate number field: a province abbreviation first, then capital letters and
 * digits (letters are made upper case), 8 characters at most (new-energy plates).
 */
public class PlateInputFilter implements InputFilter {

    public static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领";
    public static final int MAX_LENGTH = 8;

    public PlateInputFilter(Context context) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        // position tracks where each kept character will land, so only the field's first character
        // must be a province abbreviation.
        int position = dstart;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (position == 0) {
                if (PROVINCES.indexOf(c) < 0) {
                    continue;
                }
            } else if (c >= 'a' && c <= 'z') {
                c = Character.toUpperCase(c);
            } else if (!((c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "挂学警港澳".indexOf(c) >= 0)) {
                continue;
            }
            kept.append(c);
            position++;
        }
        // Room is the limit less the characters that stay. For dest "京A123" (5 characters) with
        // nothing replaced, 8 - 5 = 3.
        int room = MAX_LENGTH - (dest.length() - (dend - dstart));
        if (kept.length() > room) {
            kept.setLength(Math.max(0, room));
        }
        // Returning null keeps the typed text as it is, spans included; any other result replaces
        // it.
        if (kept.length() == end - start && kept.toString().contentEquals(source.subSequence(start, end))) {
            return null;
        }
        return kept.toString();
    }
}
