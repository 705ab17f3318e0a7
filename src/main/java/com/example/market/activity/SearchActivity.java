/*
 * Takes a search term, typed or picked from the saved history, and opens GoodsListActivity with it
 * as the "search_content" extra, then closes itself. The history list mirrors UserDao's stored
 * searches: it is reloaded on every resume and again right after the clear button empties the
 * store.
 */
package com.example.market.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.cybevia.market.R;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.utils.StringUtils;

/**
 * 搜索: a typed term or one from the history opens the goods list in search mode.
 */
public class SearchActivity extends Activity implements View.OnClickListener {

	private EditText mEtSearch;
	private ArrayAdapter<String> mHistoryAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		mEtSearch = (EditText) findViewById(R.id.et_search);
		// When the screen is opened with a term, the box shows it with the cursor after its last
		// character.
		String content = getIntent().getStringExtra("search_content");
		if (content != null) {
			mEtSearch.setText(content);
			mEtSearch.setSelection(content.length());
		}
		ListView lvHistory = (ListView) findViewById(R.id.lv_history);
		mHistoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
		lvHistory.setAdapter(mHistoryAdapter);
		lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				search(mHistoryAdapter.getItem(position));
			}
		});
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.tv_search).setOnClickListener(this);
		findViewById(R.id.tv_clear).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here, not just in onCreate, shows searches stored while the screen was away.
		showHistory();
	}

	private void showHistory() {
		// Cleared first, so each reload replaces the rows instead of adding to them.
		mHistoryAdapter.clear();
		mHistoryAdapter.addAll(UserDao.getInstance(this).getSharedSearch());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.tv_search:
			// Trimmed so that a term of only spaces counts as blank and gets the prompt toast
			// instead of a search.
			String content = mEtSearch.getText().toString().trim();
			if (StringUtils.isBlank(content)) {
				Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
			} else {
				search(content);
			}
			break;
		case R.id.tv_clear:
			UserDao.getInstance(this).clearSharedSearch();
			showHistory();
			break;
		}
	}

	private void search(String content) {
		Intent intent = new Intent(this, GoodsListActivity.class);
		intent.putExtra("search_content", content);
		startActivity(intent);
		// Finishing means that going back from the results skips this screen.
		finish();
	}
}
