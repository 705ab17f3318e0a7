/*
 * Static helpers that start a Glide load for a url into an ImageView. The shaped variants decode
 * the picture to a bitmap, centre-crop it and wrap it in a RoundedBitmapDrawable, with a negative
 * radius meaning a circle. Every method checks the url first and returns before reaching Glide
 * when it is blank.
 */
package com.cybevia.market.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads network pictures into ImageViews with Glide. A null or blank url leaves the view as it is.
 */
public class ImageViewUtils {

    public ImageViewUtils() {
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        if (StringUtils.isBlank(url)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void displayCircleImage(Context context, String url, ImageView imageView) {
        displayShaped(context, url, imageView, -1);
    }

    public static void displayRoundedImage(Context context, String url, ImageView imageView) {
        // 8 here is in dp; the overload below converts it to pixels, e.g. 8 × density 2.0 gives 16
        // px.
        displayRoundedImage(context, url, imageView, 8);
    }

    public static void displayRoundedImage(Context context, String url, ImageView imageView, int radius) {
        // A negative radius stays negative after scaling, so it too gives a circle.
        displayShaped(context, url, imageView, radius * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A negative radius makes the picture a circle.
     */
    private static void displayShaped(final Context context, String url, final ImageView imageView, final float radius) {
        if (StringUtils.isBlank(url)) {
            return;
        }
        // asBitmap is needed because the target below receives a Bitmap; centerCrop fills the view
        // before the corners are cut.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // setResource runs with each bitmap Glide delivers and wraps it before it is
                // shown.
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                if (radius < 0) {
                    drawable.setCircular(true);
                } else {
                    drawable.setCornerRadius(radius);
                }
                imageView.setImageDrawable(drawable);
            }
        });
    }
}
