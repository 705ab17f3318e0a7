/*
 * Lists message categories, one row per MessageBean.ListBean. Each row shows an icon and label
 * chosen by the entry's type, along with the entry's title and time. Rows are recycled through a
 * ViewHolder kept in the view's tag. getItem and getItemId return null and 0 for every position,
 * so the beans can only be reached through the list passed to the constructor.
 */
package com.cybevia.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevia.market.R;
import com.cybevia.market.bean.MessageBean;

import java.util.List;

/**
 * 消息列表
 */
public class MessageListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<MessageBean.ListBean> mMessageList;

    public MessageListAdapter(Context context, List<MessageBean.ListBean> list) {
        mContext = context;
        mMessageList = list;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The list must not be null, and its size is the row count.
        return mMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Child views are looked up once per inflated row. A reused row gets the same holder back
        // from its tag.
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.item_message_list, null);

            viewHolder = new ViewHolder();
            viewHolder.imgInform = (ImageView) convertView.findViewById(R.id.img_inform);
            viewHolder.tvInform = (TextView) convertView.findViewById(R.id.tv_inform);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_latest_time);
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_newest_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MessageBean.ListBean messageBean = mMessageList.get(position);

        String type = messageBean.getType();
        // Only "system" and "comment" set the icon and label; other types set neither. A null type
        // throws on equals.
        if (type.equals("system")) {
            viewHolder.imgInform.setImageResource(R.drawable.common_message);
            viewHolder.tvInform.setText("系统通知");
        } else if (type.equals("comment")) {
            viewHolder.imgInform.setImageResource(R.drawable.common_comment);
            viewHolder.tvInform.setText("评论通知");
        }

        viewHolder.tvContent.setText(messageBean.getTitle());
        viewHolder.tvTime.setText(messageBean.getTime());

        return convertView;
    }

    class ViewHolder {

        ImageView imgInform;
        TextView tvInform;
        TextView tvTime;
        TextView tvContent;
    }
}
