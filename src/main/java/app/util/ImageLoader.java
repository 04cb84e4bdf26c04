/*
 * Loads images into ImageViews with Glide, from a URL or a local file, through one shared instance
 * tied to the application context. A view that is GONE is made visible as soon as the load is
 * requested.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belteno.app.common.R;

import com.google.gson.Gson;

import java.io.File;

public class ImageLoader {

    public Context context;

    public static ImageLoader instance;

    public ImageLoader(Context mContext) {
        this.context=mContext;
        new Gson();
    }

    /**
     * synchronized 定义为同步锁防止两个线程同时执行一段代码
     */
    public static synchronized ImageLoader getInstance(Context mContext){
        // Only the first call creates the instance; later calls return it whatever context they
        // pass. The application context is kept so the static field holds no Activity.
        if(instance==null){
            instance=new ImageLoader(mContext.getApplicationContext());
            Glide.with(mContext.getApplicationContext());
        }
        return instance;
    }

    public void loadImageFromUrl(String url, ImageView view) {
        // Placeholder and error both use the camera_enpty image, so a failed load looks the same
        // as one still in progress.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.camera_enpty)
                .placeholder(R.mipmap.camera_enpty);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(view);
        // Visibility changes right after the request is queued, not when the image arrives.
        if(view.getVisibility()==View.GONE){
            view.setVisibility(View.VISIBLE);
        }
    }

    public void loadImageFromFile(File file, ImageView view) {
        RequestOptions options = new RequestOptions();
        Glide.with(context)
                .load(file)
                .apply(options)
                .into(view);
        if(view.getVisibility()==View.GONE){
            view.setVisibility(View.VISIBLE);
        }
    }
}
