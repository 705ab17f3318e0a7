/*
 * Shows the pictures named by the "imgList" extra as swipeable pages, opening at the "position"
 * extra or at the first picture. Each page is an ImageView built in instantiateItem, filled by
 * ImageViewUtils and removed again in destroyItem. Tapping any picture closes the screen.
 */
package com.example.market.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybevia.market.R;
import com.cybevia.market.utils.ImageViewUtils;

/**
 * Pages through the pictures of "imgList", starting at "position".
 */
public class ViewPagerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		final String[] imgList = getIntent().getStringArrayExtra("imgList");
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				// The extra must be sent: a missing array has no length, and the pager can't be
				// set up without it.
				return imgList.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the view itself as the page key, so an identity test
				// tells pages apart.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(ViewPagerActivity.this);
				ImageViewUtils.displayImage(ViewPagerActivity.this, imgList[position], imageView);
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}
}
