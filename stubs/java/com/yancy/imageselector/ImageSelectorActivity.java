// Stand-in for ImageSelector: lists the .jpg, .jpeg and .png files under external storage. A tap
// picks one in single mode; in multi mode taps mark pictures and the title bar's button returns
// them. The paths come back under "select_result".
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_LOADER = "loader";
    static final String EXTRA_MULTI = "multi";
    private ArrayList<String> mSelected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImageLoader loader = (ImageLoader) getIntent().getSerializableExtra(EXTRA_LOADER);
        final boolean multi = getIntent().getBooleanExtra(EXTRA_MULTI, true);
        final ArrayList<String> images = new ArrayList<>();
        // Pictures are found by walking the external storage tree, in directory-listing order,
        // rather than by the media-store query, newest first, that the library uses.
        collect(Environment.getExternalStorageDirectory(), images);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button submit = new Button(this);
        submit.setText("完成");
        submit.setVisibility(multi ? View.VISIBLE : View.GONE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(mSelected);
            }
        });
        root.addView(submit);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
                view.setBackgroundColor(mSelected.contains(getItem(position)) ? Color.RED : Color.TRANSPARENT);
                view.setPadding(4, 4, 4, 4);
                if (loader != null) {
                    loader.displayImage(getContext(), getItem(position), view);
                }
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                if (!multi) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(path);
                    finishWith(one);
                } else if (!mSelected.remove(path)) {
                    mSelected.add(path);
                    view.setBackgroundColor(Color.RED);
                } else {
                    view.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
        root.addView(grid);
        setContentView(root);
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private static void collect(File dir, ArrayList<String> images) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file, images);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                images.add(file.getAbsolutePath());
            }
        }
    }
}
