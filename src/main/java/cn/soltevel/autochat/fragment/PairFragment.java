/*
 * Shows a paged grid of pairs with pull-down refresh and pull-up loading. pairList returns nothing
 * here. Results arrive on the host activity's rxManage under "pair_list", and showPairList renders
 * them using the shared page counter and load-more flag. Two other events open an IM chat with the
 * adapter's OpenIM id and reload page 1 after the pairing time is extended. Page 1 is requested
 * from initView and again on every onStart.
 */
package cn.soltevel.autochat.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.soltevel.autochat.R;
import cn.soltevel.autochat.adapter.PairAdapter;
import cn.soltevel.autochat.application.MyApplication;
import cn.soltevel.sharylibrary.api.AutoChatApi;
import cn.soltevel.sharylibrary.base.BaseActivity;
import cn.soltevel.sharylibrary.base.BaseFragment;
import cn.soltevel.sharylibrary.pojo.Pair1;
import cn.soltevel.sharylibrary.pojo.Pair2;
import cn.soltevel.sharylibrary.pull.AutoPullAbleGridView;
import cn.soltevel.sharylibrary.pull.AutoPullToRefreshLayout;
import cn.soltevel.sharylibrary.util.ToastUtil;

import com.alibaba.mobileim.YWIMKit;

import java.util.List;

import rx.functions.Action1;

public class PairFragment extends BaseFragment {

	private static final String TAG = "PairFragment";
	@Bind(R.id.gv_pair_list)AutoPullAbleGridView mListView;
    @Bind(R.id.tv_no_data) TextView mTvNoData;
    @Bind(R.id.refresh_view) AutoPullToRefreshLayout mPullLayout;
    private PairAdapter mPairAdapter;
    /**
     * Set true on the first pull-up load and never reset in this class.
     */
    private boolean mLoadMore = false;
    /**
     * Marks a pending pull-down refresh so showPairList closes the refresh header once the next
     * result arrives.
     */
    private boolean mDownFlag = false;
    /**
     * One-based page of the latest request. The pair_list handler reads it when the result is
     * delivered, not when it was requested.
     */
    int mCurrentPage = 1;
    private BaseActivity mBaseActivity;


    @Override
	public int getLayoutId() {
		return R.layout.fragment_pair;
	}

	@Override
	public void initView() {
        
		// Assumes the host is a BaseActivity. initData dereferences this field, so it must be set
		// before initData runs.
		mBaseActivity = (BaseActivity) getActivity();
		
        /**
         * 下拉刷新 + 加载更多
         */
        mPullLayout.setOnRefreshListener(listener);
        mListView.setOnLoadListener(autoListener);
        mListView.finishLoading(0);
        mTvNoData.setVisibility(View.GONE);

		getPairList(mCurrentPage);
		
	}
	
	@Override
	protected void initData() {
		super.initData();

        /**
         * 配对列表
         */
        mBaseActivity.rxManage.on("pair_list", new Action1<Pair1>() {
            @Override
            public void call(Pair1 pair) {
            	// Renders with the page and flag values current at delivery, so a result that
            	// arrives late is paired with the newest request's page.
            	showPairList(pair.getData(),mCurrentPage,mLoadMore);
            }
        });
		
        /**
         * 打开配对聊天
         */
        mBaseActivity.rxManage.on("pair_chat", new Action1<Boolean>() {
            @Override
            public void call(Boolean clicked) {
				YWIMKit imkit = MyApplication.getMyApplicationInstance().getIMKit();
				// Needs mPairAdapter, which exists only once a non-empty page has been shown, and
				// an IM kit from initIMKit. The Boolean payload is ignored.
				Intent chattingIntent = imkit.getChattingActivityIntent(mPairAdapter.getOpenImId());
				startActivity(chattingIntent);
            }
        });

        
        /**
         * 延长配对时间成功
         */
        mBaseActivity.rxManage.on("pair_index", new Action1<Object>() {
			@Override
			public void call(Object t) {
				ToastUtil.toast(mBaseActivity, "延长配对时间成功！");
				// Resetting to page 1 makes the next result replace the adapter items instead of
				// appending them.
				mCurrentPage = 1;
				getPairList(mCurrentPage);
			}
        });
		
	}

	final void getPairList(int currentPage) {
		AutoChatApi.getInstance().pairList(currentPage);
	}
	
    /**
     * 配对列表
     * @param pairs
     * @param currentPage
     * @param loadMore
     */
    private void showPairList(List<Pair2> pairs, int currentPage,boolean loadMore){
        // Closes the refresh header only when the request came from a pull-down.
        if (mDownFlag) {
			mDownFlag = false;
			mPullLayout.refreshFinish(0);
		}
        if (pairs != null && pairs.size() > 0) {
            mTvNoData.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mListView.setLoadDataFlag(true);
            mListView.finishLoading(0);
            // The first non-empty result creates the adapter whatever its page. After that, page 1
            // replaces the items and later pages append: 10 rows on page 1 and 10 on page 2 give
            // 20.
            if (null == mPairAdapter) {
            	mPairAdapter = new PairAdapter(getActivity(),pairs);
            	mListView.setAdapter(mPairAdapter);
            } else {
                if (currentPage == 1) {
                	mPairAdapter.setItems(pairs);
                } else {
                	mPairAdapter.addItems(pairs);
                }
            }
        } else {
            // A null or empty result turns off further loading and ends the load footer with state
            // 2.
            mListView.setLoadDataFlag(false);
            mListView.finishLoading(2);
            // Because mLoadMore stays true, an empty page 1 after any pull-up load keeps the old
            // adapter rows but hides the grid.
            if (loadMore) {
                if (currentPage == 1) {
                    mTvNoData.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            } else {
            	if (null != mPairAdapter) {
            		mPairAdapter.setItems(pairs);
            	}
                if (currentPage == 1) {
                    mTvNoData.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }
        }
    }

	
    /**
     * 下拉刷新
     */
    private AutoPullToRefreshLayout.OnRefreshListener listener = new AutoPullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(final AutoPullToRefreshLayout pullToRefreshLayout) {
            // The no-argument Handler uses the Looper of the thread running onRefresh and sends
            // the request 2000 ms later.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    mDownFlag = true;
                    mCurrentPage = 1;
                    getPairList(mCurrentPage);
                }
            }.sendEmptyMessageDelayed(0, 2000);
        }
    };

    /**
     * 上拉加载更多
     */
    AutoPullAbleGridView.OnLoadListener autoListener = new AutoPullAbleGridView.OnLoadListener() {
        @Override
        public void onLoad(final AutoPullAbleGridView pullAbleGridView) {
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    mLoadMore = true;
                    // Advanced before the response arrives and never rolled back. From page 2, an
                    // empty page 3 leaves the counter at 3.
                    mCurrentPage ++;
                    getPairList(mCurrentPage);
                }
            }.sendEmptyMessageDelayed(0, 2000);
        }
    };

	@Override
	public void onStart() {
		super.onStart();
		// Reloads page 1 each time the fragment starts, on top of the request made in initView.
		mCurrentPage = 1;
		getPairList(mCurrentPage);
	}
	
}
