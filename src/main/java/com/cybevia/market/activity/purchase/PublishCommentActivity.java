/*
 * Publishes a review for one goods item of an order. Photos picked through ImageSelector collect
 * in mPictures, which also backs the grid adapter. Submitting requires text and at least one star.
 * With no photos the comment is sent at once; otherwise the photos are uploaded first and the
 * returned addresses are joined and passed to publish. Order and goods ids come from the launching
 * intent, and success sets RESULT_OK and closes the screen.
 */
package com.cybevia.market.activity.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.cybevia.market.R;
import com.cybevia.market.adapter.ImageAdapter;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.OkHttpClientManager;
import com.cybevia.market.utils.StringUtils;
import com.cybevia.market.view.GlideLoader;
import com.squareup.okhttp.Request;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;

/**
 * 发表评价 for one goods of an order: stars, text and up to four photos. The photos are uploaded
 * first; the comment then carries their addresses.
 */
public class PublishCommentActivity extends Activity implements View.OnClickListener {

    /**
     * Cap on photos, checked both before opening the picker and while adding its results.
     */
    private static final int MAX_PICTURES = 4;
    /**
     * Local file paths in pick order. The list is shared with ImageAdapter, which is notified
     * after each change.
     */
    private ArrayList<String> mPictures = new ArrayList<>();
    private ImageAdapter mImageAdapter;
    private RatingBar rbStar;
    private EditText etContent;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_comment);
        token = UserDao.getInstance(this).getToken();
        rbStar = (RatingBar) findViewById(R.id.rb_comment);
        etContent = (EditText) findViewById(R.id.et_content);
        GridView gvImages = (GridView) findViewById(R.id.gridView1);
        mImageAdapter = new ImageAdapter(this, mPictures);
        gvImages.setAdapter(mImageAdapter);
        gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the trailing camera cell adds a photo.
                if (position == mPictures.size() && mPictures.size() < MAX_PICTURES) {
                    ImageSelector.open(new ImageConfig.Builder(PublishCommentActivity.this, new GlideLoader())
                            .singleSelect()
                            .filePath(Environment.getExternalStorageDirectory().getPath())
                            .build());
                }
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 with RESULT_OK and non-null data is handled; a cancelled pick
        // changes nothing.
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            for (String path : data.getStringArrayListExtra("select_result")) {
                // Paths beyond the cap are dropped without notice: 3 held and 2 returned keeps
                // only the first new path.
                if (mPictures.size() < MAX_PICTURES) {
                    mPictures.add(path);
                }
            }
            mImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                // A rating below 1 includes an untouched bar at 0.
                if (StringUtils.isBlank(etContent.getText().toString()) || rbStar.getRating() < 1) {
                    Toast.makeText(this, "请填写评价内容并打分", Toast.LENGTH_SHORT).show();
                } else if (mPictures.isEmpty()) {
                    // With no photos the upload step is skipped and an empty picture string is
                    // sent.
                    publish("");
                } else {
                    uploadPictures();
                }
                break;
        }
    }

    private void uploadPictures() {
        // Every path becomes a File, and all of them go in one upload call.
        File[] files = new File[mPictures.size()];
        for (int i = 0; i < files.length; i++) {
            files[i] = new File(mPictures.get(i));
        }
        ApiClient.getInstance().uploadPics(token, files, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {
            @Override
            public void onError(Request request, Exception e) {
                // On upload failure nothing is published; pressing OK again uploads all the photos
                // again.
                Toast.makeText(PublishCommentActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(DataJsonResult<JSONObject> response) {
                if ("true".equals(response.getSuccess())) {
                    StringBuilder pictures = new StringBuilder();
                    // The "original" entries are joined with commas in returned order: two
                    // addresses u1 and u2 give "u1,u2".
                    for (Object url : response.getData().getJSONArray("original")) {
                        pictures.append(pictures.length() == 0 ? "" : ",").append(url);
                    }
                    publish(pictures.toString());
                } else {
                    Toast.makeText(PublishCommentActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void publish(String pictures) {
        Intent intent = getIntent();
        // orderId and goodsId default to 0 when missing. The rating is truncated to an int, so 3.5
        // stars send 3.
        ApiClient.getInstance().publishComment(token, intent.getIntExtra("orderId", 0), intent.getIntExtra("goodsId", 0),
                etContent.getText().toString(), pictures, (int) rbStar.getRating(),
                new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(PublishCommentActivity.this, "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(DataJsonResult<String> response) {
                        if ("true".equals(response.getSuccess())) {
                            Toast.makeText(PublishCommentActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                            // RESULT_OK tells the caller that a comment was added.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(PublishCommentActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
