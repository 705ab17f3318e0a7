// Stand-in for ImageSelector: opens the picker for the activity the config was built with.
package com.yancy.imageselector;

import android.content.Intent;

public class ImageSelector {
    public static final int IMAGE_REQUEST_CODE = 1002;

    public static void open(ImageConfig config) {
        Intent intent = new Intent(config.activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_LOADER, config.loader);
        intent.putExtra(ImageSelectorActivity.EXTRA_MULTI, config.multiSelect);
        config.activity.startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }
}
