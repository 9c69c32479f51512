/*
 * Drives the video list: initView attaches an adapter, an empty-state view and a search header to
 * the RecyclerView. refresh stores the video type and every edit of the search box stores the
 * search text; both call getListData, which requests videos for the current type and text and
 * replaces the adapter data. Clicking an item opens the play screen with that video's name and
 * serial number.
 */
package com.synolix.dyspuser.ui.commonvideo.VideoList;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorralor.common.base.BasePresenterImpl;
import com.dorralor.common.base.BaseResponse;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.network.BaseObserver;
import com.synolix.dyspuser.network.RetrofitManager;
import com.synolix.dyspuser.network.RxSchedulers;
import com.synolix.dyspuser.ui.videoplay.VideoPlayActivity;
import com.synolix.dyspuser.utils.EmojiFilter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoListPresenter extends BasePresenterImpl<VideoListContract.View> implements VideoListContract.Presenter {

    private RecyclerView mrecyclerView;
    private int mPageNum;
    private Context context;
    private VideoListAdapter adapter;
    private List<VideoListModel> list;
    private LinearLayout searchView;
    private ImageView noDataImg;
    private TextView noDataText;
    private EditText searchEdit;
    private SmartRefreshLayout refreshLayout;


    /**
     * Set by refresh and reused by every search-triggered request, so searches stay within the
     * current type.
     */
    private  int mtype;
    /**
     * Null until the first edit of the search box, then the latest text, or "" once the box is
     * cleared.
     */
    private String searchText;

    public VideoListPresenter(VideoListContract.View view, Context context) {
        super(view, context);
        // Created here so initView has a backing list for the adapter; getListData later replaces
        // this reference with each response list.
        list = new ArrayList<>();
    }


    @Override
    public void  initView(RecyclerView mRecyclerView, SmartRefreshLayout refreshLayout){

        this.mrecyclerView = mRecyclerView;
        this.refreshLayout = refreshLayout;
        // The context field is first assigned here; the item click handler uses it to start the
        // play activity.
        context = mRecyclerView.getContext();
        adapter = new VideoListAdapter(R.layout.item_vedio_list, list);
        this.mrecyclerView.setAdapter(adapter);
        View view1 = LayoutInflater.from(context).inflate(R.layout.normal_recy_no_data, this.mrecyclerView, false);
        noDataImg = (ImageView) view1.findViewById(R.id.no_data_img);
        noDataText = (TextView) view1.findViewById(R.id.no_data_text);
        noDataImg.setBackgroundResource(R.mipmap.no_video);
        noDataText.setText("暂无视频");
        adapter.setEmptyView(view1);
        // Keeps the search header visible while the empty view shows, so a search with no results
        // can still be edited or cleared.
        adapter.setHeaderAndEmpty(true);
        View view2 = LayoutInflater.from(context).inflate(R.layout.search_view, this.mrecyclerView, false);
        View searchLayout = (RelativeLayout) view2.findViewById(R.id.search_view);
        searchEdit = (EditText) searchLayout.findViewById(R.id.search_edit);
        searchEdit.setFilters(new InputFilter[]{new EmojiFilter()});
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including deleting back to an empty box, sends a new request;
                // clearing sets searchText to "" so the list reloads without a filter.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    searchText = s.toString();
                    getListData(true);
                } else {
                    searchText = "";
                    getListData(true);
                }
            }
        });
        adapter.addHeaderView(searchLayout);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked model supplies the name and serial number that the play activity
                // reads from the intent extras.
                VideoListModel model = (VideoListModel) adapter.getData().get(position);
                Intent intent = new Intent(VideoListPresenter.this.context, VideoPlayActivity.class);
                intent.putExtra("name", model.getVideoName());
                intent.putExtra("serialNumber", model.getSerialNumber());
                VideoListPresenter.this.context.startActivity(intent);

            }
        });


    }

    @Override
    public void refresh(int type) {
        // Stored before the request so getListData and later search edits use this type.
        mtype = type;
        getListData(true);
    }

    /**
     * 获取数据
     */
    private void getListData(boolean haveSearchView) {
        // The request always uses the current mtype and searchText, so a refresh keeps any active
        // search filter.
        RetrofitManager.getService().getVideoList(mtype, searchText)
                .compose(RxSchedulers.<BaseResponse<List<VideoListModel>>>applyProgressBarVisible(rxManager, view, false))
                .subscribe(new BaseObserver<List<VideoListModel>>(view, rxManager) {
                    @Override
                    public void onBizSuccess(BaseResponse<List<VideoListModel>> baseResponse) {
                        // When the response carries no data, the adapter keeps its old items and
                        // the header closes only through the fragment's timer.
                        if (baseResponse.getData() != null) {
                            list = baseResponse.getData();
                            if (list != null && list.size() != 0) {
                                // setNewData makes the response list the adapter's backing list
                                // and redraws the grid.
                                adapter.setNewData(list);
                                refreshLayout.finishRefresh();
                            } else {
                                // An empty result is still set so the adapter shows the no-video
                                // view below the search header.
                                adapter.setNewData(list);
                            }
                        }
                    }
                });
    }
}
