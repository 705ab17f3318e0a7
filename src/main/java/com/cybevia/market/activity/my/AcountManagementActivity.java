/*
 * Shows the signed-in user's nickname and avatar from UserDao and lets the user change them, or
 * open the security and address screens. A new nickname comes back from NicknameActivity through
 * onActivityResult and is sent with modifyNickname. It is shown and cached only if the server
 * reports success. An image path returned under request code 1002 goes to compress, which
 * downsamples it, shrinks the JPEG, writes it under the external TzMarket/pic folder and uploads
 * it. The upload reply's "original" value is then sent with modifyAvatar before the avatar is
 * shown and cached.
 */
package com.cybevia.market.activity.my;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.DialogUtils;
import com.cybevia.market.utils.ImageViewUtils;
import com.cybevia.market.utils.OkHttpClientManager;
import com.cybevia.market.view.GlideLoader;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AcountManagementActivity extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind in onCreate, so no view field may be used before that call.
     */
    @Bind(R.id.iv_back_account)
    ImageView ivBackAccount;
    @Bind(R.id.iv_avatar_account)
    ImageView ivAvatarAccount;
    @Bind(R.id.rl_avatar_account)
    RelativeLayout rlAvatarAccount;
    @Bind(R.id.tv_nickname_account)
    TextView tvNicknameAccount;
    @Bind(R.id.rl_nickname_account)
    RelativeLayout rlNicknameAccount;
    @Bind(R.id.rl_security_account)
    RelativeLayout rlSecurityAccount;
    @Bind(R.id.rl_address_account)
    RelativeLayout rlAddressAccount;
    /**
     * Read once in onCreate and passed to every ApiClient call here, so a token changed elsewhere
     * while this screen is open is not picked up.
     */
    private String token;
    private static final String TAG="account";
    /**
     * Avatar dialog rows: index 0 starts image selection, and index 1 matches no case in the
     * dialog listener, so it triggers nothing.
     */
    private static final CharSequence[] mItems = {"上传图片", "取消"};
    /**
     * Static, so the path is built once when the class loads; compress writes its files into this
     * same folder.
     */
    private static File tempPicDirectory = new File(
            Environment.getExternalStorageDirectory() + "/TzMarket/pic/");
    private static final int IMAGE_MAX_SIZE = 1024;  //图片最大分辨率
    /**
     * Set in onCreate; getBitmap opens the image through it, so compress must not run earlier.
     */
    private ContentResolver mContentResolver;
    String uploadPath;  //上传头像的本地路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acount_management);
        ButterKnife.bind(this);
        mContentResolver=getContentResolver();
        token= UserDao.getInstance(this).getToken();
        initUI();
    }

    private void initUI() {
        // Values come from the local UserDao cache, not the server; the nickname and avatar
        // callbacks update this cache after each successful change.
        String nickname=UserDao.getInstance(this).getNickname();
        String avatar=UserDao.getInstance(this).getAvatar();
        tvNicknameAccount.setText(nickname);
        ImageViewUtils.displayCircleImage(this,avatar,ivAvatarAccount);
    }


    @OnClick({R.id.iv_back_account, R.id.rl_avatar_account, R.id.rl_nickname_account, R.id.rl_security_account, R.id.rl_address_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_account:
                finish();
                break;
            case R.id.rl_avatar_account:
                // The dialog is shown with an empty title, and only row 0 has an action.
                DialogUtils.getInstance(this).showListDialog("", mItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                selectImage();
                                break;
                        }
                    }
                });
                break;
            case R.id.rl_nickname_account:
                // onActivityResult matches request code 1, together with result code 2, to read
                // the new nickname.
                startActivityForResult(new Intent(this, NicknameActivity.class),1);
                break;
            case R.id.rl_security_account:
                startActivity(new Intent(this, AccountSecurityActivity.class));
                break;
            case R.id.rl_address_account:
                Intent intent=new Intent(this,AddressManagementActivity.class);
                intent.putExtra("from_order",false);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In the nickname branch, data must carry a "nickname" extra. The name reaches the label
        // and UserDao only inside a successful response, so a failed call leaves the old name
        // everywhere.
        if (requestCode ==  1  && resultCode ==  2) {
            final String nickname=data.getStringExtra("nickname");
            ApiClient.getInstance().modifyNickname(token, nickname, new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                @Override
                public void onError(Request request, Exception e) {
                    Toast.makeText(AcountManagementActivity.this,"获取数据失败，请检查网络连接",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(DataJsonResult<String> response) {
                    // Success is the string "true"; any other value, including null, takes the
                    // error branch and shows the server's message.
                    if("true".equals(response.getSuccess())){  //数据获取成功
                        String code=response.getData();
                        Log.e(TAG,code);
                        tvNicknameAccount.setText(nickname);
                        UserDao.getInstance(AcountManagementActivity.this).setNickname(nickname);
                        Toast.makeText(AcountManagementActivity.this,"已保存",Toast.LENGTH_SHORT).show();
                    }else{  //返回错误
                        Toast.makeText(AcountManagementActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else if (requestCode ==  1002 && resultCode == RESULT_OK && null != data) {
            // Only the first path is used; selectImage asks for single selection.
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            String path=pathList.get(0);
            compress(path);
        }
    }

    private void selectImage() {
        // The folder is created before the selector opens; compress later writes its output here.
        if (!tempPicDirectory.exists()) {
            tempPicDirectory.mkdirs();
        }
        ImageConfig imageConfig = new ImageConfig.Builder(this, new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.blue))
                .titleBgColor(getResources().getColor(R.color.blue))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .crop()
                .singleSelect()
                .showCamera()
                .filePath("/TzMarket/pic")
                .build();
        ImageSelector.open(imageConfig);

    }

    /**
     * Builds the upload file in steps. getBitmap decodes a downsampled copy, and the loop
     * re-encodes it as JPEG at falling quality until it is small enough. The bytes are then
     * decoded again, saved under a new timestamped name, and that file is uploaded. A null bitmap
     * stops here with a toast and no upload.
     */
    private void compress(String filePath) {  //对图片进行压缩~~
        Bitmap image = getBitmap(filePath);
        if (image == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // This first encoding at quality 100 only feeds the size check; the loop's first pass
        // encodes at 100 again.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Integer division keeps the loop going while the data is 103424 bytes (101 * 1024) or
        // more. For 150000 bytes, 150000 / 1024 = 146 > 100, so it re-encodes at 100, then 90, 80
        // and so on, ten lower each pass.
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // Decoding the shrunken bytes gives a bitmap that carries the reduced-quality pixels into
        // the saved file.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        long time=System.currentTimeMillis();
        uploadPath=Environment.getExternalStorageDirectory() + "/TzMarket/pic/"+time+".jpg";
        final File file=new File(uploadPath);
        // Example: passes at 100 and 90 followed by a passing check leave options at 80, so the
        // file is saved at 90. If the first check already passes, options stays 100 and Math.min
        // keeps the quality at 100.
        if (!file.exists()){
            // Written at the quality the loop stopped at, so the file keeps about that size.
            saveMyBitmap(bitmap,uploadPath,Math.min(options + 10, 100));
        }
        //上传图片到服务器
        ApiClient.getInstance().uploadPic(token, file, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e(TAG,"onError");
                Toast.makeText(AcountManagementActivity.this,"获取数据失败，请检查网络连接",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(DataJsonResult<JSONObject> response) {
                // The "original" string in the upload reply becomes the avatar path sent to
                // modifyAvatar; it is final so the nested callback can use it.
                if("true".equals(response.getSuccess())){  //上传成功
                    //获取图片的url
                    final String path = response.getData().getString("original");
                    //修改用户头像
                    ApiClient.getInstance().modifyAvatar(token, path, new OkHttpClientManager.ResultCallback<DataJsonResult<String>>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Toast.makeText(AcountManagementActivity.this,"获取数据失败，请检查网络连接",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(DataJsonResult<String> response) {
                            // The new avatar is shown and cached only after both the upload and
                            // modifyAvatar succeed, so a rejected change leaves the old avatar in
                            // place.
                            if("true".equals(response.getSuccess())){  //数据获取成功
                                String code=response.getData();
                                Log.e(TAG,code);
                                //刷新头像界面
                                ImageViewUtils.displayCircleImage(AcountManagementActivity.this,path,ivAvatarAccount);
                                //更新本地头像
                                UserDao.getInstance(AcountManagementActivity.this).setAvatar(path);
                            }else{  //返回错误
                                Toast.makeText(AcountManagementActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }else{  //上传错误
                    Toast.makeText(AcountManagementActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Decodes in two passes: the first reads only the image size, and the second decodes pixels
     * downsampled by a power of two to bring the larger side near IMAGE_MAX_SIZE. Returns null
     * when the file cannot be opened or read, which compress reports with a toast.
     */
    private Bitmap getBitmap(String filepath) {
        Uri uri = getImageUri(filepath);
        InputStream in;
        try {
            in = mContentResolver.openInputStream(uri);
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds, only outWidth and outHeight are filled and no pixels are
            // allocated. The stream is consumed by this pass, so it is closed and opened again for
            // the real decode.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, o);
            in.close();
            int scale = 1;
            if (o.outHeight > IMAGE_MAX_SIZE
                    || o.outWidth > IMAGE_MAX_SIZE) {
                // scale is 2 raised to round(log2(larger side / 1024)). A 4000 px side gives
                // log2(3.906) ≈ 1.97, rounded to 2, so scale 4 and about 1000 px. A 1500 px side
                // gives 0.55, rounded to 1, so scale 2 and 750 px.
                scale = (int) Math
                        .pow(2,
                                (int) Math.round(Math.log((double) IMAGE_MAX_SIZE
                                        / Math.max(o.outHeight, o.outWidth))
                                        / Math.log(0.5)));
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            in = mContentResolver.openInputStream(uri);
            Bitmap b = BitmapFactory.decodeStream(in, null, o2);
            in.close();
            return b;
        } catch (FileNotFoundException e) {
            Log.e(TAG, "file " + filepath + " not found");
        } catch (IOException e) {
            Log.e(TAG, "file " + filepath + " not found");
        }
        return null;
    }

    private Uri getImageUri(String filepath) {
        return Uri.fromFile(new File(filepath));
    }

    /**
     * Writes the bitmap as JPEG at the given quality to uploadPath, replacing any file already
     * there. Nothing is written when the file cannot be created.
     */
    private void saveMyBitmap(Bitmap mBitmap,String uploadPath,int quality) {
        File f=new File(uploadPath);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // close runs in its own try, so a failed flush still closes the stream.
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
