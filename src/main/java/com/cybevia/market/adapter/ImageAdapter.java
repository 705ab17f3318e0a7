/*
 * Backs a grid of picked image paths followed by a camera slot, with at most four cells. getCount
 * adds the camera slot while there are fewer than four images. In that case getView draws the last
 * cell as the camera icon; every other cell loads its path through ImageViewUtils.
 */
package com.cybevia.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cybevia.market.R;
import com.cybevia.market.utils.ImageViewUtils;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {
	private static final String TAG = "ImageAdapter";
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<String> list;
	private int selectIndex = -1;
	
	private static class ViewHolder {
		private ImageView ivImage;
	}
	
	public ImageAdapter(Context context, ArrayList<String> list) {
		mContext = context;
		this.list = list;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		// Images plus one trailing camera slot, at most 4 entries
		int count;
		if(list != null){
			// For example, 2 images give 3 cells, 3 images give 4, and 5 images give 4 with no
			// camera slot. A null list gives only the camera cell.
			if(list.size()+1 < 4){
				count = list.size()+1;
			}else{
				count = 4;
			}
		}else{
			count = 1;
		}
		return count;

	}

	@Override
	public Object getItem(int position) {
		
		return list.get(position);
	}
	
	/**
	 * Returns the path at this position as a String, the same element that getItem returns.
	 */
	public String get_uri(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = new ViewHolder();
		convertView = mInflater.inflate(R.layout.item_image, null);
		viewHolder.ivImage = (ImageView) convertView.findViewById(R.id.imageView);
		// With fewer than four images, the last position, getCount() - 1, is the camera slot. For
		// example, with 3 images positions 0 to 2 load paths and position 3 gets icon_camera. With
		// four or more images, each of the four cells shows an image.
		if(list == null || list.size() < 4){
			if(position < this.getCount() - 1){
				ImageViewUtils.displayImage(mContext,list.get(position),viewHolder.ivImage);
			}else{
				viewHolder.ivImage.setBackgroundResource(R.drawable.icon_camera);
			}
		}else{
			ImageViewUtils.displayImage(mContext,list.get(position),viewHolder.ivImage);
		}

		return convertView;
	}
	
	public void setSelectIndex(int i) {
		selectIndex = i;
	}
}
