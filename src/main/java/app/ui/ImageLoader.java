/*
 * Loads an image URL or a server-relative path into an ImageView with Glide. A null or empty path
 * does nothing and leaves the view's current image.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    public static void loadImage(Context context, String path, ImageView imageView){
        if(TextUtils.isEmpty(path)){
            return;
        }
        // A path containing "http" anywhere is loaded as it is; any other path, such as
        // "img/a.jpg", is appended to the server base address.
        if(path.contains("http")){
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }else {
            Glide.with(context)
                    .load("http://www.app-server.example/"+path)
                    .into(imageView);
        }

    }

    public static void loadImageDirect(Context context, String path, ImageView imageView){
        if(TextUtils.isEmpty(path)){
            return;
        }
        Glide.with(context)
                .load(path)
                .into(imageView);
    }



}
