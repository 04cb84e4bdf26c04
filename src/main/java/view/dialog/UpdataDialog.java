/*
 * Shows an update prompt with a version label, a message, a progress bar and a single action
 * button, and cannot be closed by the back key or an outside touch. Text set through
 * setVersionCode and setMessage is applied once in onCreate, while setProgress writes straight to
 * the ProgressBar, so progress updates can only follow the first show.
 */
package view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belteno.app.common.R;

public class UpdataDialog extends Dialog implements View.OnClickListener {

    public OnCloseListener listener;
    public TextView updateMessage;
    public ProgressBar versionPro;
    public Button shengji;
    public String message;
    public String versionCode;

    public TextView mVersionCode;

    public UpdataDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.versions_dialog);
        setCanceledOnTouchOutside(false);
        //取消返回键
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returning true consumes the back key while the dialog is visible, so it is not
                // cancelled; other keys fall through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        initView();
    }

    private void initView() {
        updateMessage = (TextView) findViewById(R.id.tv_version_message);
        versionPro = (ProgressBar) findViewById(R.id.pgb_progress_versions);
        mVersionCode = (TextView) findViewById(R.id.tv_version_code);
        shengji = (Button) findViewById(R.id.but_shengji_version);
        shengji.setOnClickListener(this);
        if (!TextUtils.isEmpty(versionCode)) {
            mVersionCode.setText(versionCode);
        }
        if (!TextUtils.isEmpty(message)) {
            updateMessage.setText(message);
        }
    }


    public UpdataDialog setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    /**
     * Both view getters return null until onCreate has run on first show.
     */
    public TextView getMessageView() {
        return updateMessage;
    }

    public TextView getVersionCode() {
        return mVersionCode;
    }

    /**
     * versionPro is assigned in initView, so this must be called after the dialog has been shown
     * at least once.
     */
    public UpdataDialog setProgress(int progress) {
        versionPro.setProgress(progress);
        return this;
    }


    @Override
    public void onClick(View v) {
        // Clicking does not dismiss; the button label changes only when a listener is set, and the
        // listener always receives confirm as true.
        if (v.getId() == R.id.but_shengji_version) {
            if (listener != null) {
                shengji.setText("更新中");
                listener.onClick(this, true);
            }
        }
    }

    public UpdataDialog setMessage(String message) {
        this.message = message;
        return this;
    }


    public UpdataDialog setOnListener(OnCloseListener listener) {
        this.listener = listener;
        return this;
    }


    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
