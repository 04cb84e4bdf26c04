/*
 * Picks one image source from the launch intent in initView and puts it in the PhotoView: a
 * nonzero resId wins, then a path that exists as a local file is loaded through Glide, and
 * anything else, including a null or empty path, is handed to ImageLoader.
 */
package com.belteno.freight;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

import app.base.BaseActivity;
import app.ui.ImageLoader;

/**
 * Shows one photo large: the "path" extra (a local file, a server URL or a server-relative path)
 * or the drawable of the "resId" extra. The back arrow closes it.
 */
public class PhotoBigActivity extends BaseActivity {

    public PhotoView photo;
    public ImageView goBack;

    /**
     * Sets only resId, so a screen opened this way takes the resource branch whenever the id is
     * nonzero.
     */
    public static void start(Activity activity, int resId) {
        Intent intent = new Intent(activity, PhotoBigActivity.class);
        intent.putExtra("resId", resId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_big;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void initView() {
        // An absent resId reads as 0, which lets control fall through to the two path branches.
        int resId = getIntent().getIntExtra("resId", 0);
        String path = getIntent().getStringExtra("path");
        if (resId != 0) {
            photo.setImageResource(resId);
        } else if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            Glide.with(this).load(new File(path)).into(photo);
        } else {
            ImageLoader.loadImage(this, path, photo);
        }
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
