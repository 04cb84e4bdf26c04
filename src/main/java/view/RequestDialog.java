/*
 * Shows a loading dialog whose only content is an animated GIF loaded with Glide. The view is
 * inflated and the GIF is loaded in onCreate, which the platform runs when the dialog is first
 * shown, so constructing the dialog alone builds no content.
 */
package view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belteno.app.common.R;

public class RequestDialog extends Dialog {
    public Context mContext;

    public ImageView imageView;
    public AnimationDrawable anim;
    public RequestDialog(Context mContext) {
        // The stored context is used later for inflation and for the Glide request.
        super(mContext, R.style.dialog_background);
        this.mContext = mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.dialog_background_layout, null);
        imageView = (ImageView)v.findViewById(R.id.img);
        Glide.with(mContext).asGif().load(R.mipmap.gif_loading).into(imageView);
        setContentView(v);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
