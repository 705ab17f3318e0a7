/*
 * Shows up to three detail pictures for one goods item, with an overlay that returns the page to
 * the top. newInstance stores the id in the arguments. onCreateView reads the id, binds the views,
 * collects the image slots and starts the detail request; its callback fills the slots or shows
 * the server message. A touch listener on the scroll view shows the overlay once the content is
 * scrolled down, and tapping the overlay scrolls back up and hides it. onDestroyView unbinds,
 * which nulls the fields the callbacks test.
 */
package com.cybevia.market.fragment.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.ImageViewUtils;
import com.cybevia.market.utils.OkHttpClientManager;
import com.cybevia.market.view.BottomCustScrollView;

public class DetailFragment extends Fragment {
    private static final String TAG = "DetailFragment";

    @Bind(R.id.sc_detail)
    BottomCustScrollView scDetail;
    @Bind(R.id.img_overlay)
    ImageView imgOverlay;

    private String token;
    private int goodsId;
    ImageView ivImgs[];

    public static DetailFragment newInstance(int goodsId) {
        DetailFragment fragment = new DetailFragment();
        // Kept in the arguments, which a recreated fragment keeps.
        Bundle args = new Bundle();
        args.putInt("goodsId", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        // Requires creation through newInstance, because getArguments() returns null when no
        // arguments were set.
        goodsId = getArguments().getInt("goodsId");

        // Bind view
        ButterKnife.bind(this, view);

        // Slots are matched by index: entry i of "detail_pic" is shown in ivImgs[i]; pictures past
        // the third have no slot.
        ivImgs = new ImageView[3];
        ivImgs[0] = (ImageView) view.findViewById(R.id.iv_img1);
        ivImgs[1] = (ImageView) view.findViewById(R.id.iv_img2);
        ivImgs[2] = (ImageView) view.findViewById(R.id.iv_img3);

        // Runs after binding and slot lookup, so the callback finds scDetail and ivImgs already
        // assigned.
        initData();

        scDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only move events update the overlay. A scrollY of 0 means the page is at the
                // top, which hides it; any positive offset shows it.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (scDetail.getScrollY() > 0) {
                        imgOverlay.setVisibility(View.VISIBLE);
                    } else {
                        imgOverlay.setVisibility(View.INVISIBLE);
                    }
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls.
                return false;
            }
        });

        return view;
    }

    private void initData() {

        token = UserDao.getInstance(getContext()).getToken();
        ApiClient.getInstance().getGoodsDetailBot(token, goodsId, new OkHttpClientManager.ResultCallback<DataJsonResult<JSONObject>>() {
            @Override
            public void onError(Request request, Exception e) {
                // Uses the same check as onResponse, so the toast appears only while the view is
                // still bound.
                if (scDetail != null) {
                    Toast.makeText(getContext(), "获取数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(DataJsonResult<JSONObject> response) {
                // A screen left before the reply has no views to fill.
                if (scDetail == null) {
                    return;
                }
                // The success flag is a string. Any value other than "true", including null, takes
                // the message branch.
                if ("true".equals(response.getSuccess())) {
                    JSONArray array = response.getData().getJSONArray("detail_pic");

                    // With 5 pictures, min(5, 3) fills 3 slots. With 2 pictures, only the first
                    // two are filled and the third keeps its inflated content.
                    for (int i = 0; i < Math.min(array.size(), ivImgs.length); i ++){
                        String imgPath = array.getString(i);
                        ImageViewUtils.displayImage(getContext(), imgPath, ivImgs[i]);
                    }
                } else {
                    Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls scDetail and imgOverlay, which is the signal the pending request
        // callbacks check.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.img_overlay)
    public void onClick() {
        // A programmatic scroll raises no touch events, so the listener never hides the overlay
        // here and it is hidden directly.
        scDetail.smoothScrollTo(0, 0);
        imgOverlay.setVisibility(View.INVISIBLE);
    }
}
