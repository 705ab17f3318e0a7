/*
 * Fills a ListView-style list of delivery addresses, one recycled row per AddressBean.ListBean.
 * getView reuses the row's ViewHolder stored in the view tag, then writes name, phone, a joined
 * province/city/area line, street, and a default badge. When built for order checkout, each row
 * also shows a choose indicator mirroring the bean's chosen flag and reports edit-icon taps by
 * position to the caller's OnClickListener.
 */
package com.cybevia.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cybevia.market.R;
import com.cybevia.market.bean.AddressBean;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {
    /**
     * Fixed at construction; when false, the choose indicator is hidden and this adapter attaches
     * no listener to the edit icon.
     */
    private boolean isFromOrder;

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it show up once
     * the adapter is told to refresh.
     */
    public AddressListAdapter(Context mContext, List<AddressBean.ListBean> mAddressList,
                              boolean isFromOrder, OnClickListener onClickListener) {
        this.mContext = mContext;
        this.mAddressList = mAddressList;
        this.isFromOrder = isFromOrder;
        mOnClickListener = onClickListener;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Reads the live list size; a null list would throw here.
        return mAddressList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item, so callers cannot fetch a bean through the adapter; getView reads
        // mAddressList directly instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        // First use inflates a row and stores its holder in the tag; a recycled row gets its
        // holder back from that tag, skipping the view lookups.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.item_address_management, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Set on every bind so a recycled row reports its current position
        if (isFromOrder) {
            holder.ivEditAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null)
                        mOnClickListener.onClick(position);
                }
            });
        }
        AddressBean.ListBean addressBean = mAddressList.get(position);
        // The three parts are joined with single spaces, e.g. province "Zhejiang", city
        // "Hangzhou", area "Xihu" give "Zhejiang Hangzhou Xihu"; a null part prints as the text
        // "null".
        String city = addressBean.getReceive_province() + " " + addressBean.getReceive_city()
                + " " + addressBean.getReceive_area();
        holder.tvCityAddress.setText(city);
        holder.tvNameAddress.setText(addressBean.getReceive_name());
        holder.tvPhoneAddress.setText(addressBean.getReceive_mobile());
        holder.tvStreetAddress.setText(addressBean.getReceive_address());
        // Both visibility and selected state are set on every bind, since a recycled row keeps
        // whatever the previous address left.
        if (isFromOrder) {
            holder.ivChooseAddress.setVisibility(View.VISIBLE);
            if (addressBean.isChosen()) {
                holder.ivChooseAddress.setSelected(true);
            } else {
                holder.ivChooseAddress.setSelected(false);
            }
        } else {
            holder.ivChooseAddress.setVisibility(View.GONE);
        }
        // Only the value 1 marks the default address; any other value hides the badge with
        // INVISIBLE, so it still keeps its space in the row.
        if (addressBean.getSelected() == 1) {
            holder.tvDefaultAddress.setVisibility(View.VISIBLE);
        } else {
            holder.tvDefaultAddress.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    private Context mContext;

    private List<AddressBean.ListBean> mAddressList;
    private OnClickListener mOnClickListener;

    private LayoutInflater mInflater;


    /**
     * Receives the list position of the row whose edit icon was tapped.
     */
    public interface OnClickListener {
        void onClick(int position);
    }

    /**
     * Its fields are filled by the generated binder when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.iv_choose_address)
        ImageView ivChooseAddress;
        @Bind(R.id.tv_name_address)
        TextView tvNameAddress;
        @Bind(R.id.tv_phone_address)
        TextView tvPhoneAddress;
        @Bind(R.id.tv_city_address)
        TextView tvCityAddress;
        @Bind(R.id.tv_street_address)
        TextView tvStreetAddress;
        @Bind(R.id.iv_edit_address)
        ImageView ivEditAddress;
        @Bind(R.id.tv_default_address)
        TextView tvDefaultAddress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
