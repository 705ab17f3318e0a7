// Stand-in for ImageSelector: what the picker is opened with. The colours, crop and camera
// options are kept but not acted on: this picker only lists the pictures already on the device.
package com.yancy.imageselector;

import android.app.Activity;

public class ImageConfig {
    Activity activity;
    ImageLoader loader;
    boolean multiSelect = true;
    String filePath;

    public static class Builder {
        private ImageConfig config = new ImageConfig();

        public Builder(Activity activity, ImageLoader loader) {
            config.activity = activity;
            config.loader = loader;
        }

        public Builder steepToolBarColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            return this;
        }

        public Builder titleTextColor(int color) {
            return this;
        }

        public Builder crop() {
            return this;
        }

        public Builder singleSelect() {
            config.multiSelect = false;
            return this;
        }

        public Builder showCamera() {
            return this;
        }

        public Builder filePath(String path) {
            config.filePath = path;
            return this;
        }

        public ImageConfig build() {
            return config;
        }
    }
}
