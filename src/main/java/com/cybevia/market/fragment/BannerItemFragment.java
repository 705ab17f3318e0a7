package com.cybevia.market.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybevia.market.R;
import com.cybevia.market.bean.HomeDataBean;
import com.cybevia.market.utils.ImageViewUtils;
import com.cybevia.market.utils.StringUtils;

/**
 * Shows one banner image. The bean must be supplied through setData before the view is created,
 * because onCreateView reads it without a null check.
 */
public class BannerItemFragment extends Fragment implements View.OnClickListener{

    private ImageView mImageView;
    private HomeDataBean.BannerHomepageBean mBannerHomepageBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflateView = inflater.inflate(R.layout.fragment_banner_item, container, false);
        mImageView = (ImageView)inflateView.findViewById(R.id.imageView1);

        // A null or blank path skips loading, so the image view keeps whatever the layout gives
        // it. The path is read from the arguments, which a recreated fragment keeps.
        String path = getArguments().getString("path");
        if (path != null && StringUtils.isNotBlank(path)) {
            ImageViewUtils.displayImage(getContext(), path, mImageView);
        }
        inflateView.setOnClickListener(this);
        return inflateView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Stores the reference and its picture's path in the arguments; a view that already exists is
     * not refreshed.
     */
    public void setData(HomeDataBean.BannerHomepageBean bannerHomepageBean) {
        mBannerHomepageBean = bannerHomepageBean;
        Bundle args = new Bundle();
        args.putString("path", bannerHomepageBean.getPath());
        setArguments(args);
    }
}
