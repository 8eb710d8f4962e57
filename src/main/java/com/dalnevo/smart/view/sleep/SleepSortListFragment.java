/*
 * Shows the music list for one sleep category tab as a two-column staggered grid with
 * pull-to-refresh and load-more. The tab id and name come from the arguments built by newInstance.
 * loadData reads them first because the per-tab cache key depends on the id, then shows any cached
 * first page and asks the presenter for fresh data. Refresh and load-more results arrive through
 * loadRecListSuccess, and setAdapterData ends whichever gesture is pending.
 */
package com.dalnevo.smart.view.sleep;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dalnevo.smart.base.BaseFragment;
import com.dalnevo.smart.bean.sleep.SleepListBean;
import com.dalnevo.smart.utils.CommonUtils;
import com.dalnevo.smart.utils.GsonUtils;
import com.dalnevo.smart.utils.LogUtils;
import com.dalnevo.smart.utils.Utils;
import com.dalnevo.smart.widget.LoadingView;
import com.dalnevo.smart.widget.dialog.AddDeviceTipDialog;

import java.util.List;

import unnamed.CacheKey;
import unnamed.CacheUtils;
import unnamed.FragmentSleepSortListBinding;
import unnamed.HttpRequestManager;
import unnamed.JsonUtils;
import unnamed.RefreshLoadMoreListener;
import unnamed.SortListAdapter;
import unnamed.SortListPresenterImpl;
import unnamed.RefreshLayout;

/**
 * 根据tab获取列表
 */
public class SleepSortListFragment extends BaseFragment<FragmentSleepSortListBinding> implements SleepContract.SortListView, LoadingView.CallBack, RefreshLoadMoreListener {

    public static final String TAG = "SleepSortListFragment";
    public static final String SORT_ID_KEY = "sortId";
    public static final String SORT_NAME_KEY = "sortName";
    public SortListAdapter sortListAdapter;
    public FragmentSleepSortListBinding binding;
    public RecyclerView recyclerView;
    public SortListPresenterImpl presenter;
    public int mId;
    public String mSortName;
    public AddDeviceTipDialog addDeviceTipDialog;
    /**
     * Set after the first refreshed page is cached, so later refreshes by this instance do not
     * overwrite that cache.
     */
    public boolean isSave = false;

    public SleepSortListFragment() {

    }

    @Override
    public String getPageName() {
        // For tab id 7 this gives "sleep_sort_7".
        return "sleep"+"_"+"sort"+"_"+mId;
    }

    /**
     * Copies the caller's arguments first, so the sort id and name written afterwards win over any
     * keys of the same name.
     */
    public static SleepSortListFragment newInstance(int id, String sortName, Bundle args) {
        SleepSortListFragment fragment = new SleepSortListFragment();
        Bundle bundle = new Bundle();
        if (args != null) {
            bundle.putAll(args);
        }
        bundle.putInt(SORT_ID_KEY, id);
        bundle.putString(SORT_NAME_KEY, sortName);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void initVariables() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing id key gives -1; with no arguments bundle at all, mId keeps its default of
            // 0.
            mId = bundle.getInt(SORT_ID_KEY, -1);
            mSortName = bundle.getString(SORT_NAME_KEY);
        }
        LogUtils.d(TAG, "[initVariables] mId=" + mId + " mSortName:" + mSortName);
    }

    private void initListView() {
        binding.loadingView.setLoadingViewCallBack(this);
        // Change animations are turned off and ids are stable, which keeps items from flashing
        // when notifyDataSetChanged rebinds them.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        sortListAdapter = new SortListAdapter(getActivity());
        sortListAdapter.setHasStableIds(true);
        recyclerView.setAdapter(sortListAdapter);
        Utils.addUnifyItemDecoration(recyclerView, 2);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        sortListAdapter.setOnItemClickListener(new SortListAdapter.OnItemClickListener() {
            @Override
            public void click(SleepListBean item) {
                PlayMusicActivity.actionStart(getActivity(), String.valueOf(item.getId()), item.getMusicUrl(), item.getName(), item.getImageUrl());
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        presenter = new SortListPresenterImpl(this);
        recyclerView = binding.refreshLayout.getRecyclerView();
    }

    @Override
    public void loadData() {
        initVariables();
        initListView();
        // The cache key is the list key with the tab id appended, so each tab keeps its own cached
        // first page.
        String cache = CacheUtils.getCacheData(CacheKey.SLEEP_LIST_CACHE_KEY.getKey() + mId);
        if (!TextUtils.isEmpty(cache)) {
            binding.loadingView.setVisibility(View.GONE);
            // Cached items go in with isRefresh false, so setAdapterData ends a load-more rather
            // than a refresh.
            setAdapterData(JsonUtils.parseArray(cache, SleepListBean.class), false);
        }
        presenter.refreshData(mId);
    }

    @Override
    public FragmentSleepSortListBinding createBinding(ViewGroup container) {
        return binding = FragmentSleepSortListBinding.inflate(getLayoutInflater(), container, false);
    }


    @Override
    public void showLoading() {
        binding.loadingView.showLoadingView();

    }


    @Override
    public void loadRecListSuccess(List<SleepListBean> list, boolean hasMore,boolean isCache, boolean isRefresh) {
        if (!CommonUtils.isEmpty(list)) {
            // Only a refreshed, non-empty page is cached, and only the first one this instance
            // receives.
            if (isRefresh&&!isSave){
                String json = GsonUtils.toJson(list);
                CacheUtils.putToCache(CacheKey.SLEEP_LIST_CACHE_KEY.getKey() + mId, json);
                isSave=true;
            }
            setAdapterData(list, isRefresh);
        }
    }

    @SuppressLint(value = {"NotifyDataSetChanged"})
    private void setAdapterData(List<SleepListBean> list, boolean isRefresh) {
        sortListAdapter.setData(mId, list, isRefresh);
        sortListAdapter.notifyDataSetChanged();
        if (binding != null) {
            if (isRefresh) {
                binding.refreshLayout.finishRefresh();
            } else {
                binding.refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void showEmpty() {
        binding.loadingView.showNoDataView();
    }

    @Override
    public void showNetError(int code) {
        // Both gestures are ended because the failing request may have been either one.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // The error view replaces the list only when the adapter reports exactly one item; any
        // other count leaves the list shown.
        if (sortListAdapter.getItemCount() == 1) {
            if (code==HttpRequestManager.NO_DATA){
                binding.loadingView.showNoDataView();
            }else{
                binding.loadingView.showNoNetView();
            }
        }
    }

    @Override
    public void hideLoadingView() {
        if (null != binding) {
            binding.loadingView.hide();
            binding.loadingView.hideAllView();
        }
    }

    @Override
    public void updateHasMore(boolean hasMore) {
        if (null != binding) {
            binding.refreshLayout.updateHasMore(hasMore);
            binding.refreshLayout.finishLoadMore();
        }
    }




    @Override
    public void onRetry() {
        if (null != presenter){
            presenter.refreshData(mId);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.refreshData(mId);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return super.onCreateView(inflater, container, savedInstanceState);
    }


}
