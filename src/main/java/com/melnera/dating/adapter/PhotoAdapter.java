/*
 * Pages through image URLs in a ViewPager, one ImageView per URL. instantiateItem() inflates the
 * view, starts a load with a placeholder and adds it to the container; the view itself is the page
 * key, which isViewFromObject() compares by identity and destroyItem() removes.
 */
package com.melnera.dating.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melnera.dating.R;

import java.util.List;

import vn.app.base.imageloader.ImageLoader;

public class PhotoAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> photoArrayList;

    public PhotoAdapter(Context context, List<String> photoArrayList) {
        this.mContext = context;
        this.photoArrayList = photoArrayList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout's root must be an ImageView, or this cast throws ClassCastException.
        ImageView photoView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_hangout_photo, container, false);
        // The placeholder drawable shows until the URL's image arrives.
        ImageLoader.loadImage(mContext, R.drawable.placeholder_image,
                photoArrayList.get(position), photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public int getCount() {
        return photoArrayList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
