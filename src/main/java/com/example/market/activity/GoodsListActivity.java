/*
 * Shows the goods of one category, or the results of one search term, fetched page by page through
 * ApiClient into a single list that feeds both a list adapter and a grid adapter. onResume reads
 * the current intent and loads page 1, either through search() or through sort() with the current
 * ordering code. The sort buttons call sort() with a new code, which empties the list, resets the
 * page and fetches again. Pulling up at the end of either view calls loadMore, but only after page
 * 1 has arrived. changeGrid switches which view is visible and carries the scroll position across.
 */
package com.example.market.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;
import com.cybevia.market.R;
import com.cybevia.market.adapter.GoodsGridAdapter;
import com.cybevia.market.adapter.GoodsListAdapter;
import com.cybevia.market.bean.GoodsListDataBean;
import com.cybevia.market.bean.GoodsListDataBean.GoodsListBean;
import com.cybevia.market.dao.UserDao;
import com.cybevia.market.http.ApiClient;
import com.cybevia.market.http.result.DataJsonResult;
import com.cybevia.market.utils.OkHttpClientManager.ResultCallback;
import com.cybevia.market.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表页面
 */
public class GoodsListActivity extends FragmentActivity implements
		OnClickListener {
	private final static String TAG = "GoodsListActivity";
	/**
	 * Ordering codes 1 to 5, sent as the type argument of both API calls; UIModifyInSort reads
	 * them to decide which header is highlighted.
	 */
	private static final int PRICE_UP = 4;
	private static final int PRICE_DOWN = 5;
	private static final int SALES_UP = 2;
	private static final int SALES_DOWN = 3;
	private static final int GENERAL = 1;

	/**
	 * Both adapters are built with this one list object. The code only clears it or appends to it,
	 * then notifies both adapters, so the list and the grid always show the same items in the same
	 * order.
	 */
	private ArrayList<GoodsListBean> goodsList = new ArrayList<GoodsListBean>();

	private PullToRefreshListView mListView;

	private PullToRefreshGridView mGridView;

	private ProgressBar mProgressBar;

	private ImageView mIvPriceUp, mIvPriceDown, mImgOverlay, mImgMenu,
			mImgSearch;

	/**
	 * 显示grid或者list 的布尔值
	 */
	private boolean isGrid = true;

	private TextView mTvPrice, mTvGeneral, mTvSaleVolume, mTvSearchContent;

	private View mOverlayHeader;

	private GoodsListAdapter mListAdapter;

	private GoodsGridAdapter mGridAdapter;

	/**
	 * Page number of the last requested page, starting at 1. sort() and search() set it to 1, and
	 * loadMore moves it forward one page at a time.
	 */
	private int mPage;

	/**
	 * Taken from the "category_menu" extra, where -1 means the extra is absent and the screen
	 * works in search mode with category 1.
	 */
	private int mCategoryId;

	private String mSearchContent = null;

	/**
	 * Current ordering code. It survives onResume, so coming back to this screen refetches with
	 * the same ordering.
	 */
	private int type = GENERAL;

	/**
	 * Direction of the next price sort. The price button flips it; the volume and general buttons
	 * reset it to false, so the next price tap gives PRICE_UP.
	 */
	private boolean isSortUp;

	/**
	 * False from the start of sort() until page 1 arrives successfully. Both pull-up handlers
	 * check it before calling loadMore.
	 */
	private boolean isGoodsDisplayed = false;

	/**
	 * Selects searchGoods over getGoodsListData in sort() and loadMore.
	 */
	private boolean isSearch = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_list);
		initView();
		setOnListener();
		initListView();
		initGridView();
		mGridView.getRefreshableView().setVisibility(View.VISIBLE);
		mListView.getRefreshableView().setVisibility(View.VISIBLE);

	}

	private void initGoods() {
		// Refetches from page 1 with the ordering kept in the type field.
		sort(type);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 获取页面传过来的值
		Intent intent = getIntent();
		// onResume runs on every return to the screen, so the goods are fetched again each time.
		// Example: an intent with category_menu 7 gives mCategoryId 7, no search term, and a call
		// to initGoods.
		mCategoryId = intent.getIntExtra("category_menu", -1);
		// A category intent after a search one shows the category, not the old term.
		mSearchContent = null;
		if (mCategoryId == -1) {
			// With no category extra, the screen falls back to category 1 and takes the term from
			// "search_content". The term is added to search history before the null check below.
			mCategoryId = 1;
			mSearchContent = intent.getStringExtra("search_content");
			// 添加到搜索历史中
			UserDao.getInstance(GoodsListActivity.this).addSharedSearch(
					mSearchContent);
		}
		// When a term is present, the title bar shows the term in place of the search icon.
		if (mSearchContent != null) {
			mImgSearch.setVisibility(View.GONE);
			mTvSearchContent.setText(mSearchContent);
			isSearch = true;
			// search() fetches page 1 itself instead of going through sort(). The progress bar,
			// isGoodsDisplayed and the header highlight are left as they were before.
			search();
		} else {
			isSearch = false;
			initGoods();
		}

	}

	private void search() {
		// The list is cleared here, but the adapters are only notified when a non-empty result
		// arrives.
		mPage = 1;
		goodsList.clear();
		// 第一次开始搜索
		ApiClient.getInstance().searchGoods("", mSearchContent, mPage, type,
				new ResultCallback<DataJsonResult<GoodsListDataBean>>() {

					@Override
					public void onError(Request request, Exception e) {
						// 显示网络错误
						ToastUtils.showToast(GoodsListActivity.this,
								"网络连接错误,请检查网络");
					}

					@Override
					public void onResponse(
							DataJsonResult<GoodsListDataBean> response) {
						// 如果请求成功
						if ("true".equals(response.getSuccess())) {
							// 检查是否为空
							if (response.getData().getGoods_list().size() == 0) {
								Log.d(TAG, "空");
								ToastUtils.showToast(GoodsListActivity.this,
										"没有搜索到你想要的商品");
							} else {
								addAndNotifyGoodsListData(response);
								mProgressBar.setVisibility(View.GONE);
								// From now on, a pull up at the end of the view loads page 2.
								isGoodsDisplayed = true;
							}
						} else {
							Toast.makeText(GoodsListActivity.this,
									response.getMsg(), Toast.LENGTH_SHORT)
									.show();
							mProgressBar.setVisibility(View.GONE);
						}
					}

				});

	}

	public void setSelectedResult(String result) {

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// onResume runs after onNewIntent and reads getIntent(), so replacing the intent here
		// makes the new extras take effect.
		setIntent(intent);
	}

	private void initGridView() {
		mGridView = (PullToRefreshGridView) findViewById(R.id.gridView1);
		mGridView.setMode(Mode.PULL_FROM_END);
		mGridAdapter = new GoodsGridAdapter(this, goodsList);
		mGridView.setAdapter(mGridAdapter);
		mGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes the shared list directly, which works because both adapters
				// are built from it.
				GoodsListBean info = goodsList.get(position);
				gotoDetail(info.getPre_goods_id());

			}
		});
		mGridView
				.setOnRefreshListener(new OnRefreshListener2<GridView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						Log.d(TAG, "down-refresh");

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						Log.d(TAG, "up-refresh");
						if (isGoodsDisplayed) {
							loadMore();
						} else {
							// Page 1 is still on its way: the pull ends without asking for page 2.
							onRefreshCompleted();
						}

					}
				});
		mGridView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The overlay image appears once the first row has scrolled away; tapping it
				// scrolls both views back to item 0.
				if (firstVisibleItem > 0) {
					mImgOverlay.setVisibility(View.VISIBLE);
				} else {
					mImgOverlay.setVisibility(View.INVISIBLE);
				}
			}

		});

	}

	/**
	 * Advances the page counter before requesting, then appends the next page to the shared list.
	 * The pull indicator is closed on every outcome, including network errors, and a page that
	 * failed sets the counter back.
	 */
	private void loadMore() {
		// Example: page 1 is shown and a pull requests page 2. If that fails, mPage returns to 1,
		// so the next pull requests page 2 again.
		mPage++;
		if (isSearch) {
			ApiClient.getInstance().searchGoods("", mSearchContent, mPage,
					type,
					new ResultCallback<DataJsonResult<GoodsListDataBean>>() {

						@Override
						public void onError(Request request, Exception e) {
							// The page that failed is asked for again on the next pull.
							mPage--;
							onRefreshCompleted();
						}

						@Override
						public void onResponse(
								DataJsonResult<GoodsListDataBean> response) {
							if ("true".equals(response.getSuccess())) {
								// A successful page is appended after the items already shown. If
								// the page is empty, nothing is added and mPage stays advanced.
								addAndNotifyGoodsListData(response);
								onRefreshCompleted();
							} else {
								mPage--;
								onRefreshCompleted();
								Toast.makeText(GoodsListActivity.this,
										response.getMsg(), Toast.LENGTH_SHORT)
										.show();
							}

						}

					});
		} else {
			ApiClient.getInstance().getGoodsListData("", mCategoryId, mPage,
					type,
					new ResultCallback<DataJsonResult<GoodsListDataBean>>() {

						@Override
						public void onError(Request request, Exception e) {
							// The page that failed is asked for again on the next pull.
							mPage--;
							onRefreshCompleted();

						}

						@Override
						public void onResponse(
								DataJsonResult<GoodsListDataBean> response) {
							if ("true".equals(response.getSuccess())) {
								addAndNotifyGoodsListData(response);
								onRefreshCompleted();
							} else {
								mPage--;
								onRefreshCompleted();
								Toast.makeText(GoodsListActivity.this,
										response.getMsg(), Toast.LENGTH_SHORT)
										.show();
							}
						}

					});
		}

	}

	/**
	 * 关闭刷新的提示
	 */
	private void onRefreshCompleted() {
		// The visibility of the grid wrapper decides which wrapper gets closed; changeGrid sets
		// that visibility.
		if (mGridView.getVisibility() == View.VISIBLE) {
			mGridView.onRefreshComplete();
		} else {
			mListView.onRefreshComplete();
		}
	}

	private void setOnListener() {
		findViewById(R.id.img_back1).setOnClickListener(this);
		findViewById(R.id.btn_global).setOnClickListener(this);
		findViewById(R.id.btn_filter).setOnClickListener(this);
		findViewById(R.id.btn_price).setOnClickListener(this);
		findViewById(R.id.btn_salse_volume).setOnClickListener(this);
		findViewById(R.id.layout_category_search_bar).setOnClickListener(this);
		mOverlayHeader.setOnClickListener(this);
		mImgOverlay.setOnClickListener(this);
		mImgMenu.setOnClickListener(this);

	}

	private void initView() {
		mIvPriceUp = (ImageView) findViewById(R.id.iv_price_up);
		mIvPriceDown = (ImageView) findViewById(R.id.iv_price_down);
		mTvPrice = (TextView) findViewById(R.id.tv_price);
		mTvGeneral = (TextView) findViewById(R.id.tv_global);
		mTvSaleVolume = (TextView) findViewById(R.id.tv_salse_volume);
		mTvSearchContent = (TextView) findViewById(R.id.tv_goods_list_search_content);
		mOverlayHeader = findViewById(R.id.overlayHeader);
		mImgOverlay = (ImageView) findViewById(R.id.img_overlay);
		mImgMenu = (ImageView) findViewById(R.id.img_category_menu);
		mImgSearch = (ImageView) findViewById(R.id.img_search);
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
	}

	private void initListView() {
		mListView = (PullToRefreshListView) findViewById(R.id.listView1);
		// Only pulling up from the end is enabled, and that is what loads the next page; the
		// pull-down handler below only logs.
		mListView.setMode(Mode.PULL_FROM_END);
		mListAdapter = new GoodsListAdapter(this, goodsList);
		mListView.setAdapter(mListAdapter);

		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				GoodsListBean info = goodsList.get(position);
				gotoDetail(info.getPre_goods_id());
			}
		});
		mListView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem > 0) {
					mImgOverlay.setVisibility(View.VISIBLE);
				} else {
					mImgOverlay.setVisibility(View.INVISIBLE);
				}
			}

		});
		mListView
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						Log.d(TAG, "down-refresh");
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						Log.d(TAG, "up-refresh");
						if (isGoodsDisplayed) {
							loadMore();
						} else {
							onRefreshCompleted();
						}
					}
				});

	}

	/**
	 * Appends the page in server order and notifies both adapters, because both draw from
	 * goodsList.
	 */
	private void addAndNotifyGoodsListData(
			DataJsonResult<GoodsListDataBean> response) {
		GoodsListDataBean gldb = response.getData();
		List<GoodsListBean> list = gldb.getGoods_list();
		goodsList.addAll(list);
		mListAdapter.notifyDataSetChanged();
		mGridAdapter.notifyDataSetChanged();

	}

	private void sort(int type) {
		// The list is cleared and both adapters notified first, so the old ordering disappears
		// while the request is in flight.
		goodsList.clear();
		mListAdapter.notifyDataSetChanged();
		mGridAdapter.notifyDataSetChanged();
		isGoodsDisplayed = false;
		mProgressBar.setVisibility(View.VISIBLE);
		// The parameter hides the field. The field is stored before UIModifyInSort, which reads
		// the field rather than the parameter.
		this.type = type;
		mPage = 1;
		UIModifyInSort();
		if (isSearch) {
			ApiClient.getInstance().searchGoods("", mSearchContent, mPage,
					type,
					new ResultCallback<DataJsonResult<GoodsListDataBean>>() {

						@Override
						public void onError(Request request, Exception e) {
							mProgressBar.setVisibility(View.GONE);
						}

						@Override
						public void onResponse(
								DataJsonResult<GoodsListDataBean> response) {
							if ("true".equals(response.getSuccess())) {
								addAndNotifyGoodsListData(response);
								mProgressBar.setVisibility(View.GONE);
								isGoodsDisplayed = true;
							} else {
								Toast.makeText(GoodsListActivity.this,
										response.getMsg(), Toast.LENGTH_SHORT)
										.show();
								mProgressBar.setVisibility(View.GONE);
							}

						}

					});
		} else {
			ApiClient.getInstance().getGoodsListData("", mCategoryId, mPage,
					type,
					new ResultCallback<DataJsonResult<GoodsListDataBean>>() {

						@Override
						public void onError(Request request, Exception e) {
							mProgressBar.setVisibility(View.GONE);
						}

						@Override
						public void onResponse(
								DataJsonResult<GoodsListDataBean> response) {
							if ("true".equals(response.getSuccess())) {
								addAndNotifyGoodsListData(response);
								mProgressBar.setVisibility(View.GONE);
								isGoodsDisplayed = true;
							} else {
								Toast.makeText(GoodsListActivity.this,
										response.getMsg(), Toast.LENGTH_SHORT)
										.show();
								mProgressBar.setVisibility(View.GONE);
							}
						}

					});
		}

	}

	/**
	 * 排序时UI的修改
	 */
	private void UIModifyInSort() {
		// All three headers and both arrows are reset to normal before the active one is marked.
		// SALES_UP and SALES_DOWN only turn the volume label red and change no arrow.
		int textBlack = getResources().getColor(R.color.text_black);
		mTvSaleVolume.setTextColor(textBlack);
		mTvGeneral.setTextColor(textBlack);
		mTvPrice.setTextColor(textBlack);
		mIvPriceUp.setImageResource(R.drawable.aroow_up_normal);
		mIvPriceDown.setImageResource(R.drawable.arrow_down_normal);
		switch (type) {
		case GENERAL:
			mTvGeneral.setTextColor(Color.RED);
			break;
		case SALES_UP:
			mTvSaleVolume.setTextColor(Color.RED);
			break;
		case SALES_DOWN:
			mTvSaleVolume.setTextColor(Color.RED);
			break;
		case PRICE_UP:
			mTvPrice.setTextColor(Color.RED);
			mIvPriceUp.setImageResource(R.drawable.aroow_up_selected);
			break;
		case PRICE_DOWN:
			mTvPrice.setTextColor(Color.RED);
			mIvPriceDown.setImageResource(R.drawable.aroow_down_selected);
			break;
		}
	}

	/**
	 * 跳转到详细页面
	 * 
	 * @param goodsId
	 */
	private void gotoDetail(int goodsId) {
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("goodsId", goodsId);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_overlay:
			// Both views are scrolled, so the hidden one is also at the top when the user toggles
			// to it.
			mListView.getRefreshableView().setSelection(0);
			mGridView.getRefreshableView().setSelection(0);
			break;
		case R.id.img_back1:
			finish();
			break;
		case R.id.layout_category_search_bar:
			gotoSearch();
			break;
		case R.id.img_category_menu:
			changeGrid();
			break;
		case R.id.btn_global:
			sortByGeneral();
			break;
		case R.id.btn_salse_volume:
			sortByVolume();
			break;
		case R.id.btn_price:
			sortByPrice();
			break;
		}

	}

	private void sortByPrice() {
		// Example: isSortUp starts false, so the first tap sorts by PRICE_UP (4), the second by
		// PRICE_DOWN (5), and so on alternately.
		isSortUp = !isSortUp;
		if (isSortUp) {
			sort(PRICE_UP);
		} else {
			sort(PRICE_DOWN);
		}
	}

	private void sortByVolume() {
		isSortUp = false;
		// Example: from GENERAL, the first tap gives SALES_DOWN (3), the next SALES_UP (2), then
		// SALES_DOWN again.
		if (type == SALES_DOWN) {
			sort(SALES_UP);
		} else {
			sort(SALES_DOWN);
		}
	}

	private void sortByGeneral() {
		isSortUp = false;
		sort(GENERAL);
	}

	private void changeGrid() {
		isGrid = !isGrid;
		if (isGrid) {
			// The first visible position is copied between views, which is the same item because
			// both views index goodsList. Example: list row 10 becomes grid cell 10.
			mGridView.getRefreshableView().setSelection(
					mListView.getRefreshableView().getFirstVisiblePosition());
			mListView.setVisibility(View.INVISIBLE);
			mGridView.setVisibility(View.VISIBLE);
			mImgMenu.setImageResource(R.drawable.goods_list);
		} else {
			mListView.getRefreshableView().setSelection(
					mGridView.getRefreshableView().getFirstVisiblePosition());
			mGridView.setVisibility(View.INVISIBLE);
			mListView.setVisibility(View.VISIBLE);
			mImgMenu.setImageResource(R.drawable.goods_grid);
		}
	}

	public void toggleFilterMenu() {

	}

	private void gotoSearch() {
		Intent intent = new Intent(this, SearchActivity.class);
		// The current term is handed to the search screen, which opens with no transition
		// animation.
		if (mSearchContent != null) {
			intent.putExtra("search_content", mSearchContent);
		}
		startActivity(intent);
		overridePendingTransition(0, 0);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
