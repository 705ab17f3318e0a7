// Stand-in for ImageSelector (com.yancy.imageselector), which no reachable registry serves: how the picker shows a picture.
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
