/*
 * Builds a number pad from a key array supplied by the caller and routes taps to one listener.
 * setKeyBoardData creates a horizontal row for every three keys, with one TextView per key tagged
 * with its key string. onClick reads that tag back to call either onBackSpaceClick or
 * onNumItemClick, and then onTotalNum. The 1-pixel margins between cells let the gray background
 * show through as grid lines.
 */
package view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number pad for PIN entry: the keys are laid out three to a row in the order given. "backspace"
 * deletes, an empty key is a blank cell. After every key press onTotalNum follows, so the host can
 * redraw what has been entered.
 */
public class KeyBoardView extends LinearLayout implements View.OnClickListener {

    public static final String KEY_BACKSPACE = "backspace";

    public OnKeyBoardItemClickListener listener;

    public KeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#EEEEEE"));
    }

    /**
     * Replaces any earlier keys. A new row starts at indices 0, 3, 6 and so on, so twelve keys
     * make four rows, and a count not divisible by three leaves the last row shorter.
     */
    public void setKeyBoardData(String[] keys) {
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            String key = keys[i];
            TextView keyView = new TextView(getContext());
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            keyView.setTextColor(Color.parseColor("#333333"));
            keyView.setText(KEY_BACKSPACE.equals(key) ? "删除" : key);
            // The tag holds the raw key, so onClick sees "backspace" rather than the label shown.
            keyView.setTag(key);
            // Empty keys get no click listener and no white background, so they appear as gray
            // blank cells that cannot be pressed.
            if (!key.isEmpty()) {
                keyView.setBackgroundColor(Color.WHITE);
                keyView.setOnClickListener(this);
            }
            // Width 0 with weight 1 gives the three cells of a row equal width; the height is
            // 54dp.
            LayoutParams params = new LayoutParams(0, dp(54), 1);
            params.setMargins(1, 1, 1, 1);
            row.addView(keyView, params);
        }
    }

    public void setOnKeyBoardItemClickListener(OnKeyBoardItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (listener == null) {
            return;
        }
        String key = (String) v.getTag();
        if (KEY_BACKSPACE.equals(key)) {
            listener.onBackSpaceClick(v);
        } else {
            listener.onNumItemClick(v, key);
        }
        listener.onTotalNum(v);
    }

    /**
     * Converts dp to pixels for this screen, e.g. 54dp at density 2.0 gives 108 pixels.
     */
    public int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnKeyBoardItemClickListener {
        void onNumItemClick(View view, String num);

        void onBackSpaceClick(View view);

        void onTotalNum(View view);
    }
}
