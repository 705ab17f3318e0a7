// Stand-in for the city picker: province, then city, then district, from the data file
// cities.json ({province: {city: [district, ...]}}). Answers result code 10010 with "city".
package com.an.cityselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends Activity {
    public static final int RESULT_CITY = 10010;
    private JSONObject mData;
    private String mProvince;
    private String mCity;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = new ListView(this);
        setContentView(mListView);
        mData = JSON.parseObject(read("cities.json"), Feature.OrderedField);
        show(new ArrayList<>(mData.keySet()));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = (String) parent.getItemAtPosition(position);
                if (mProvince == null) {
                    mProvince = name;
                    show(new ArrayList<>(mData.getJSONObject(name).keySet()));
                } else if (mCity == null) {
                    mCity = name;
                    show(mData.getJSONObject(mProvince).getJSONArray(name).toJavaList(String.class));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("city", new City(mProvince, mCity, name));
                    setResult(RESULT_CITY, intent);
                    finish();
                }
            }
        });
    }

    private void show(List<String> names) {
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private String read(String name) {
        try {
            InputStream in = getClass().getClassLoader().getResourceAsStream(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException("cities.json is missing", e);
        }
    }
}
