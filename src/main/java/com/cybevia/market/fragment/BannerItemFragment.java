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
        // it.
        if (mBannerHomepageBean.getPath() != null && StringUtils.isNotBlank(mBannerHomepageBean.getPath())) {
            ImageViewUtils.displayImage(getContext(), mBannerHomepageBean.getPath(), mImageView);
        }
        inflateView.setOnClickListener(this);
        return inflateView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only stores the reference; a view that already exists is not refreshed.
     */
    public void setData(HomeDataBean.BannerHomepageBean bannerHomepageBean) {
        mBannerHomepageBean = bannerHomepageBean;
    }
}
