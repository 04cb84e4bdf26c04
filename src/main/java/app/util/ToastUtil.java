/*
 * Shows a short, centered toast built from the toast_common layout. Its icon, title and message
 * views are hidden when they are not given. showToast is the plain form, with no icon and no
 * title.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belteno.app.common.R;

public class ToastUtil {

    public static void showToast(Context context, String message) {
        showToastWithIcon(context, "", message, -1);
    }

    /**
     * 显示ToastView
     * @param resId  为R资源 -1不设置
     */
    public static void showToastWithIcon(Context context, String title, String message, int resId) {
        View toastView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_common, null);

        // resId picks the icon: -1 hides it, 1 picks the built-in success icon, and any other
        // value is used as a drawable resource id. Example: 1 fails the first two tests and
        // reaches the last branch.
        ImageView toastImg = (ImageView) toastView.findViewById(R.id.toast_img);
        //设置图标
        if (resId == -1) {
            toastImg.setVisibility(View.GONE);
        } else if (resId != 1) {
            toastImg.setImageResource(resId);
        } else if (resId == 1) {
            toastImg.setImageResource(R.mipmap.icon_toast_success);
        }

        //设置标题
        TextView toastTitle = (TextView) toastView.findViewById(R.id.toast_title);
        // A null or empty title or message hides its view, so no blank line is shown.
        if (TextUtils.isEmpty(title)) {
            toastTitle.setVisibility(View.GONE);
        } else {
            toastTitle.setText(title);
        }


        //设置内容
        TextView toastPrompt = (TextView) toastView.findViewById(R.id.toast_content);
        if (TextUtils.isEmpty(message)) {
            toastPrompt.setVisibility(View.GONE);
        } else {
            toastPrompt.setText(message);
        }


        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }
}
