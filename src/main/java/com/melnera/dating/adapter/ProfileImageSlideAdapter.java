/*
 * Pages through profile images in a ViewPager. Each page inflates dialog_profile_image_slide_item,
 * loads its URL into ivAvatar, and is itself the key returned to the pager; destroyItem() removes
 * it and isViewFromObject() matches by identity.
 */
package com.melnera.dating.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melnera.dating.R;

import java.util.ArrayList;

import vn.app.base.imageloader.ImageLoader;

public class ProfileImageSlideAdapter extends PagerAdapter {

    private Context context;

    private ArrayList<String> imageList;

    private LayoutInflater inflater;

    public ProfileImageSlideAdapter(Context ctx, ArrayList<String> imageList) {
        this.context = ctx;
        this.imageList = imageList;
        // The inflater is fetched once from the system service and reused for every page.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are built fresh each time; no views are cached for reuse.
        View itemView = getItemView(container, position);
        container.addView(itemView);
        return itemView;
    }

    private View getItemView(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.dialog_profile_image_slide_item, container, false);

        ImageView ivAvatar = (ImageView) itemView.findViewById(R.id.ivAvatar);
        ProgressBar pbLoading = (ProgressBar) itemView.findViewById(R.id.pbLoading);
        String imageUrl = imageList.get(position);
        // A null or empty URL skips loading, so that page keeps the layout exactly as inflated.
        if(imageUrl != null && !imageUrl.isEmpty()) {
            ImageLoader.loadImage(context, imageUrl, ivAvatar);
        }

        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, matching what instantiateItem() returns.
        return (view == object);
    }
}
