/*
 * Connects a PhotoBigActivity to its layout. The constructor finds the photo and back views in the
 * source view and assigns them to the activity's fields, and unbind clears those fields again.
 */
package com.belteno.freight;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;

import butterknife.internal.Utils;

public class PhotoBigActivity_ViewBinding implements Unbinder {

    public PhotoBigActivity_ViewBinding(PhotoBigActivity target, View source) {
        this.target = target;

        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", PhotoView.class);
        target.goBack = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'goBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhotoBigActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second unbind call reaches the exception above
        // instead of clearing twice.
        this.target = null;
        target.photo = null;
        target.goBack = null;
    }

    public PhotoBigActivity target;
}
