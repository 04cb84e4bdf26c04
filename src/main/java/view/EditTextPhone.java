/*
 * Keeps a phone field in grouped "3 4 4" form. afterTextChanged strips everything but digits,
 * keeps at most 11 of them, puts a space before the 4th and 8th digit and writes the result back,
 * while getPhoneText removes the spaces again for callers.
 */
package view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Mobile number input shown in groups, e.g. "138 0013 8000". getPhoneText gives the digits
 * without the spaces.
 */
public class EditTextPhone extends EditText implements TextWatcher {

    /**
     * True only while afterTextChanged rewrites the text. The rewrite fires afterTextChanged
     * again, and this flag makes that nested call return at once instead of looping.
     */
    public boolean formatting;

    public EditTextPhone(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 13 characters fit 11 digits plus the two group spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(this);
    }

    public String getPhoneText() {
        return getText().toString().replace(" ", "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        // e.g. pasting "138-0013-80001" leaves "138001380001"; the loop keeps the first 11 digits
        // and yields "138 0013 8000".
        String digits = s.toString().replaceAll("[^0-9]", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length() && i < 11; i++) {
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        // Writes back only when the text differs, so an already formatted value causes no further
        // edit.
        if (!formatted.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
    }
}
