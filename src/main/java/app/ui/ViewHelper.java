/*
 * Small view helpers for Android screens. One gives a drawable bounds from its own minimum size.
 * Two inflate the shared tab layout with a title from an array. The rest read and check the text
 * of views. Every text read goes through getViewText, which turns full-width spaces into ordinary
 * spaces and trims, so checkEmptyAndHint, getText and isEmpty agree on what counts as blank.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belteno.app.common.R;

import app.util.ToastUtil;
import http.utils.Constant;

public class ViewHelper {

    /**
     * The returned drawable already has bounds of (0, 0, minimum width, minimum height), so
     * callers can use it where explicit bounds are required.
     */
    public static Drawable getBoundedDrawable(Context context, int drawableResId) {
        Drawable drawable = context.getResources().getDrawable(drawableResId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * index must be within titles, or ArrayIndexOutOfBoundsException is thrown. The icon view is
     * hidden and the underline view gets the selector_tab background.
     */
    public static View createTabItem(Context context, int index, String[] titles) {
        View tabItem = LayoutInflater.from(context).inflate(R.layout.tab_item_layouts, null);
        ImageView imageView = tabItem.findViewById(R.id.iv_tab);
        imageView.setVisibility(View.GONE);
        TextView tabTitle = (TextView) tabItem.findViewById(R.id.tab_item_title);
        tabTitle.setText(titles[index]);
        TextView tabLineView = (TextView) tabItem.findViewById(R.id.tab_item_title_line);
        tabLineView.setBackgroundResource(R.drawable.selector_tab);
        return tabItem;
    }

    /**
     * Works like createTabItem, but also hides the count and underline views.
     */
    public static View createCompactTabItem(Context context, int index, String[] titles) {
        View tabItem = LayoutInflater.from(context).inflate(R.layout.tab_item_layouts, null);
        ImageView imageView = tabItem.findViewById(R.id.iv_tab);
        imageView.setVisibility(View.GONE);
        TextView tabTitle = (TextView) tabItem.findViewById(R.id.tab_item_title);
        tabTitle.setText(titles[index]);
        TextView tabLineCount = (TextView) tabItem.findViewById(R.id.tab_count);
        tabLineCount.setVisibility(View.GONE);
        TextView tabLineView = (TextView) tabItem.findViewById(R.id.tab_item_title_line);
        tabLineView.setBackgroundResource(R.drawable.selector_tab);
        tabLineView.setVisibility(View.GONE);
        return tabItem;
    }

    /**
     * 检查空，不为空返回false 为空返回true
     */
    public static boolean checkEmptyAndHint(View view) {
        // Blank means empty after full-width spaces are mapped and the text is trimmed, so a field
        // holding only spaces counts as empty. A toast with the view's hint is shown only when a
        // hint exists, and true is returned for blank text either way.
        String viewText = getViewText(view);
        if (viewText.isEmpty()) {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                if (textView.getHint() != null) {
                    ToastUtil.showToast(Constant.mContext, textView.getHint().toString());
                }
            } else if (view instanceof EditText) {
                EditText editText = (EditText) view;
                if (editText.getHint() != null) {
                    ToastUtil.showToast(Constant.mContext, editText.getHint().toString());
                }
            } else if (view instanceof Button) {
                Button button = (Button) view;
                if (button.getHint() != null) {
                    ToastUtil.showToast(Constant.mContext, button.getHint().toString());
                }
            }
            return true;
        } else {
            return false;
        }
    }


    public static String getViewText(View view) {
        if (view instanceof TextView) {
            // U+3000, the full-width space, is swapped for an ASCII space before trim, because
            // trim only strips characters at or below U+0020.
            String ret = ((TextView) view).getText().toString().replace('　',' ');
            return ret.trim();
        }
        if (view instanceof EditText) {
            String ret = ((EditText) view).getText().toString().replace('　',' ');
            return ret.trim();
        }
        if (view instanceof Button) {
            String ret = ((Button) view).getText().toString().replace('　',' ');
            return ret.trim();
        }
        // Views that carry no text, such as an ImageView, read as empty.
        return "";
    }

    /**
     * The trimmed text of the field.
     */
    public static String getText(EditText editText) {
        return getViewText(editText);
    }

    /**
     * True when the field holds only blanks; shows no message.
     */
    public static boolean isEmpty(EditText editText) {
        return getViewText(editText).isEmpty();
    }
}
