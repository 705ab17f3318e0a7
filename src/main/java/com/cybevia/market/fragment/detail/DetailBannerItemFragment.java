package com.cybevia.market.fragment.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybevia.market.R;
import com.cybevia.market.utils.ImageViewUtils;

import java.util.List;

/**
 * One picture of the goods page's banner: the list entry at the given position.
 */
public class DetailBannerItemFragment extends Fragment {

    private List<String> mBannerList;
    private int mPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflateView = inflater.inflate(R.layout.fragment_banner_item, container, false);
        ImageView imageView = (ImageView) inflateView.findViewById(R.id.imageView1);
        ImageViewUtils.displayImage(getContext(), getArguments().getString("path"), imageView);
        return inflateView;
    }

    public void setData(List<String> bannerList) {
        mBannerList = bannerList;
    }

    /** Keeps the picture's path in the arguments, which a recreated page keeps. */
    public void setPosition(int position) {
        mPosition = position;
        Bundle args = new Bundle();
        args.putString("path", mBannerList.get(position));
        setArguments(args);
    }
}
