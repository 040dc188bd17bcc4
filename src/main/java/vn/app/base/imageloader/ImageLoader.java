package vn.app.base.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    /**
     * The placeholder shows while loading, and stays when the url is null or fails to load.
     */
    public static void loadImage(Context context, int placeholderRes, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholderRes).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
