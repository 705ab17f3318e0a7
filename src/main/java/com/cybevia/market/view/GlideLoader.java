/*
 * Lets the image picker draw each picture path with Glide, center-cropped to fill the given
 * ImageView.
 */
package com.cybevia.market.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.imageselector.ImageLoader;

/**
 * Shows the image picker's local pictures with Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
