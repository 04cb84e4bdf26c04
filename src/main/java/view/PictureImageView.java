/*
 * Shows an image view that, when tapped, opens a full-screen dialog with a zoomable PhotoView of
 * the same picture. The picture comes from the stored URL when one is set, or from the view's
 * current drawable otherwise. The dialog is built on the first tap and reused after that. The back
 * icon inside it goes through the same click handler, which tells the two taps apart by view id.
 */
package view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.belteno.app.common.R;

import app.util.ImageLoader;

public class PictureImageView extends ImageView implements View.OnClickListener {
    /**
     * When false, taps on the image no longer open the viewer.
     */
    public boolean isPhotoView = true;
    public Dialog photoDialog;
    public PhotoView photoView;
    /**
     * Unlike the other two constructors, this one registers no click listener, so taps do nothing
     * unless a listener is set later.
     */
    public PictureImageView(Context context) {
        super(context);
    }

    public PictureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public PictureImageView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        setOnClickListener(this);
    }


    public void initDialog(Drawable drawable) {
        if (photoDialog == null) {
            photoDialog = new Dialog(getContext(), R.style.Dialog_Fullscreen);
            View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_photo_viewer, null);
            photoView = (PhotoView) v.findViewById(R.id.photo_show);
            ((ImageView) v.findViewById(R.id.iv_back_photoviewer)).setOnClickListener(this);
            // Sizes the inflated content to the screen's full pixel width and height.
            v.setLayoutParams(new ViewGroup.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels, getContext().getResources().getDisplayMetrics().heightPixels));
            photoDialog.setContentView(v);
            photoDialog.getWindow().setGravity(Gravity.RIGHT);
            photoDialog.getWindow().setWindowAnimations(R.style.rightDialog_Animation);
        }
        // A non-empty URL stored by setImageUrl takes precedence. Otherwise the drawable passed in
        // is shown, which is the view's own current drawable when called from onClick.
        if(!imageUrl.isEmpty()){
            ImageLoader.getInstance(getContext()).loadImageFromUrl(imageUrl ,photoView );
        }else{
            photoView.setImageDrawable(drawable);
        }
        photoDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_photoviewer) {
            photoDialog.dismiss();
        } else if (isPhotoView) {
            initDialog(getDrawable());
        }
    }

    public String imageUrl ="";
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        ImageLoader.getInstance(getContext()).loadImageFromUrl(imageUrl ,this );
    }
}
