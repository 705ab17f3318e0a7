/*
 * Builds a two-pane screen: onCreateView wires a ListView of class names and a GridView of menus,
 * then requests the data once. The reply fills mClassList and the name adapter and shows the first
 * class's menus. A class tap refills mMenuList from that class, and a menu tap starts
 * GoodsListActivity with that menu's class_append_id. mMenuList is shared with MenuAdapter, which
 * reads it on every getView, so it is cleared and refilled in place rather than replaced.
 */
package com.cybevia.market.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybevia.market.R;
import com.cybevia.market.bean.CategoryDataBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.ImageViewUtils;
import com.cybevia.market.utils.OkHttpClientManager;
import com.example.market.activity.GoodsListActivity;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类: the classes on the left, the chosen class's menus on the right. A menu opens its goods
 * list.
 */
public class CategoryFragment extends Fragment {
    /**
     * Set in onCreateView; the callbacks and MenuAdapter use it for toasts, inflating rows and
     * loading pictures.
     */
    private Context context;
    /**
     * Replaced, not filled, by the reply, so it stays empty until then and a class tap before the
     * reply shows no menus.
     */
    private List<CategoryDataBean.CategoryInfoBean> mClassList = new ArrayList<>();
    /**
     * Never reassigned: MenuAdapter reads this same list, so showMenus clears and refills it.
     */
    private List<CategoryDataBean.CategoryInfoBean.CategoryMenuBean> mMenuList = new ArrayList<>();
    private ArrayAdapter<String> mClassAdapter;
    private MenuAdapter mMenuAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_category, container, false);
        context = getContext();
        ListView lvClass = (ListView) layout.findViewById(R.id.lv_category_class);
        GridView gvMenu = (GridView) layout.findViewById(R.id.gv_category_menu);
        // Starts with an empty list of names; the reply adds one name per class in mClassList
        // order, so a row's position is also its index in mClassList.
        mClassAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvClass.setAdapter(mClassAdapter);
        lvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showMenus(position);
            }
        });
        mMenuAdapter = new MenuAdapter();
        gvMenu.setAdapter(mMenuAdapter);
        gvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                // position indexes mMenuList, which the grid mirrors row for row.
                intent.putExtra("category_menu", mMenuList.get(position).getClass_append_id());
                startActivity(intent);
            }
        });
        // Requested once per view creation; until the reply arrives both panes are empty.
        getCategoryData();
        return layout;
    }

    private void getCategoryData() {
        // The callbacks change adapters and show toasts, so they rely on being run on the main
        // thread.
        ApiClient.getInstance().getCategoryData(UserDao.getInstance(context).getToken(),
                new OkHttpClientManager.ResultCallback<DataJsonResult<CategoryDataBean>>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(context, "获取数据失败,请检查网络连接", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(DataJsonResult<CategoryDataBean> response) {
                        // success is compared as the string "true"; any other value, null
                        // included, shows the server's msg instead.
                        if ("true".equals(response.getSuccess())) {
                            mClassList = response.getData().getCategoryInfo();
                            mClassAdapter.clear();
                            for (CategoryDataBean.CategoryInfoBean info : mClassList) {
                                mClassAdapter.add(info.getClass_name());
                            }
                            // Shows the first class's menus; with an empty class list showMenus(0)
                            // just leaves the grid empty.
                            showMenus(0);
                        } else {
                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Clears first, so an out-of-range position, such as 0 with no classes, leaves the grid empty
     * instead of throwing.
     */
    private void showMenus(int position) {
        mMenuList.clear();
        if (position < mClassList.size()) {
            // addAll copies the entries across, so mMenuList stays the list MenuAdapter holds.
            mMenuList.addAll(mClassList.get(position).getCategory_menu());
        }
        mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * An inner, non-static class, so it reads the fragment's mMenuList and context directly.
     */
    class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMenuList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMenuList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the grid passes one; the child views are still looked up
            // on each call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_category_menu, parent, false);
            }
            CategoryDataBean.CategoryInfoBean.CategoryMenuBean menu = mMenuList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(menu.getClass_name());
            // A blank imgurl leaves a recycled row's old picture in place, because displayImage
            // returns without touching the view.
            ImageViewUtils.displayImage(context, menu.getImgurl(), (ImageView) convertView.findViewById(R.id.iv_img));
            return convertView;
        }
    }
}
