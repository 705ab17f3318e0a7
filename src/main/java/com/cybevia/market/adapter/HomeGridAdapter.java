/*
 * Shows hot-selling goods in a grid, one cell per HotGoodsBean with its cover image, description
 * and a price prefixed with ￥. Cells are reused through a ViewHolder kept in the view's tag.
 * Tapping a cell opens DetailActivity with that item's pre_goods_id as the "goodsId" extra. A null
 * list shows no cells.
 */
package com.cybevia.market.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.market.activity.DetailActivity;
import com.cybevia.market.R;
import com.cybevia.market.bean.HotGoodsBean;
import com.cybevia.market.utils.ImageViewUtils;

import java.util.List;

/**
 * 首页热卖
 */
public class HomeGridAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<HotGoodsBean> hotGoodsList;

    public HomeGridAdapter(Context context, List<HotGoodsBean> hotGoodsList) {
        mContext = context;
        this.hotGoodsList = hotGoodsList;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a freshly inflated cell looks up its child views. A recycled cell gets the same
        // holder back from its tag, so the setTag below must stay paired with the getTag here.
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.item_goods_list_grid, null);
            viewHolder = new ViewHolder();
            viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.img_icon);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below can capture the bean for this position.
        final HotGoodsBean hotGoodsBean = hotGoodsList.get(position);
        viewHolder.tvTitle.setText(hotGoodsBean.getDescription());
        viewHolder.tvPrice.setText("￥" + hotGoodsBean.getPrice());
        ImageViewUtils.displayImage(mContext, hotGoodsBean.getCover_pic(), viewHolder.imgIcon);

        // Set on every bind, not only on inflate, so a recycled cell's old listener is replaced
        // and a tap opens the item the cell now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtra("goodsId", hotGoodsBean.getPre_goods_id());

                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        return hotGoodsList != null ? hotGoodsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return hotGoodsList != null ? hotGoodsList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views of one cell. getView fills only imgIcon, tvTitle and tvPrice.
     */
    class ViewHolder {
        ImageView imgIcon;
        ImageView imgVip;
        TextView  tvTitle;
        TextView tvNum;
        TextView tvPercent;
        TextView tvPrice;

    }
}
