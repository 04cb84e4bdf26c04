/*
 * Wires the red packet dialog's close and open images to the AnimationCallback held in callback. A
 * tap on the close image cancels any running spin and calls onComplete. A tap on the open image
 * spins it one full turn about the Y axis and calls onReset only when that spin ends without being
 * cancelled. bind puts the image back to its start state, so one holder can serve several
 * showings.
 */
package com.belteno.freight.redpacket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belteno.freight.R;

import app.anim.AnimationCallback;
import app.anim.ToastParams;

/**
 * Holds the views of the red packet dialog (dialog_red_packet). The close mark reports
 * onComplete; the open button turns once and then reports onReset, on which the host claims the
 * packet.
 */
public class RedPacketViewHolder {

    /**
     * Length in ms of the one-turn spin of the open image.
     */
    public static final long OPEN_DURATION = 600;

    public ImageView closeView;
    public ImageView openView;
    public AnimationCallback callback;
    public ObjectAnimator openAnimator;

    public RedPacketViewHolder(Context context, View contentView) {
        closeView = contentView.findViewById(R.id.iv_close);
        openView = contentView.findViewById(R.id.iv_open);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first means a spin cut short by closing never reaches onReset,
                // because its listener records the cancel before the end arrives.
                stopAnimation();
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOpenAnimation();
            }
        });
    }

    /**
     * The dialog keeps the texts the layout has.
     */
    public void bind(ToastParams params) {
        stopAnimation();
        openView.setRotationY(0);
        openView.setEnabled(true);
    }

    public void setOnRedPacketDialogClickListener(AnimationCallback callback) {
        this.callback = callback;
    }

    public void startOpenAnimation() {
        // A second tap during a spin is ignored, so one spin gives at most one onReset.
        if (openAnimator != null && openAnimator.isRunning()) {
            return;
        }
        // Disabled so the spin cannot be restarted; it is enabled again in onAnimationEnd, which
        // also runs after a cancel.
        openView.setEnabled(false);
        openAnimator = ObjectAnimator.ofFloat(openView, "rotationY", 0f, 360f);
        openAnimator.setDuration(OPEN_DURATION);
        openAnimator.addListener(new AnimatorListenerAdapter() {
            // Set by onAnimationCancel, which the animator calls before onAnimationEnd, so a
            // cancelled spin ends without reporting onReset.
            public boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                openView.setEnabled(true);
                if (!cancelled && callback != null) {
                    callback.onReset();
                }
            }
        });
        openAnimator.start();
    }

    public void stopAnimation() {
        if (openAnimator != null) {
            openAnimator.cancel();
            openAnimator = null;
        }
    }
}
