/*
 * Shows a paged, filterable list of log entries for the logged-in user, with every query going
 * through one shared GetLogRequest. The search box, the operator and device drop-down panels, the
 * date picker and the pull-to-refresh layout each change fields of mRequest, reset or advance
 * pageNum, and call presenter.getLog. Results come back through getLogSuccess or getLogFailed,
 * which replace or append rows and settle the refresh header and footer. The same request object
 * is reused, so a new filter combines with the filters already set. The three filter panels share
 * one overlay frame, and hideAll closes them together and resets every arrow icon.
 */
package com.synolix.dyspuser.ui.message.log;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorralor.common.base.BaseAdapter;
import com.dorralor.common.base.Const;
import com.synolix.dyspuser.DyspConstants;
import com.synolix.dyspuser.R;
import com.synolix.dyspuser.base.DyspBaseFragment;
import com.synolix.dyspuser.bean.request.GetLogRequest;
import com.synolix.dyspuser.bean.response.GetlogBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * @FileName: com.synolix.dyspuser.ui.message.log.LogFragment.java
 */
public class LogFragment extends DyspBaseFragment<LogPresenter> implements LogContract.View {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_log_time)
    TextView mTvLogTime;
    @BindView(R.id.tv_log_operator)
    TextView mTvLogOperator;
    @BindView(R.id.tv_log_device)
    TextView mTvLogDevice;
    @BindView(R.id.rv_log_content)
    RecyclerView mRvlogcontent;
    @BindView(R.id.rv_person)
    RecyclerView mRvPerson;
    @BindView(R.id.rv_device)
    RecyclerView mRvDevice;
    @BindView(R.id.ll_log_person)
    LinearLayout mLLperson;
    @BindView(R.id.ll_log_empty)
    LinearLayout mEmpty;
    @BindView(R.id.frame_time_picker)
    FrameLayout mFrameTime;
    @BindView(R.id.frame_search)
    FrameLayout mFrameSearch;
    @BindView(R.id.iv_time)
    ImageView mIvTime;
    @BindView(R.id.iv_operator)
    ImageView mIvOperator;
    @BindView(R.id.iv_device)
    ImageView mIvDevice;
    @BindView(R.id.smart_refresh_log)
    SmartRefreshLayout mSmartRefresh;

    /**
     * Formats a picked day as a yyyy-MM-dd string. The picker callback writes the same string to
     * both startTs and endTs, so the query covers a single day.
     */
    private String getTime(Date date) {
        SimpleDateFormat df = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault());//设置日期格式
        return df.format(date);
    }

    /**
     * Shared by every query. key, operatorName, deviceName and startTs/endTs stay set until a
     * handler clears them, so each query carries all active filters. pageNum is the only paging
     * state: 1 means replace the list, and any higher value means append to it.
     */
    private GetLogRequest mRequest = new GetLogRequest();

    //内容列表
    private LogAdapter mLogAdapter;
    //搜索列表
    private SearchAdapter mPersonAdapter;
    private SearchAdapter mDeviceAdapter;

    /**
     * Backing lists for the operator and device panels. The click handlers index into them by
     * adapter position, so each must be the same list handed to its adapter; the list callbacks
     * replace them with the server list plus a leading "全部" entry.
     */
    private List<String> mDataPerson;
    private List<String> mDataDevice;

    /**
     * Read once in initView and used both as receiverId and as the argument for the operator and
     * device list fetches.
     */
    private int mUserId;

    @Override
    protected void initData() {
        // The fragment is passed to the presenter as its view; the LogContract.View callbacks
        // below receive the presenter's results.
        presenter = new LogPresenter(this,activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_log;
    }

    @Override
    protected void initView(View view2) {
        // When this flag is false, no request is sent and the empty layout is shown;
        // onActivityResult checks the same flag again after a login attempt.
        boolean isLogin = sharedPreferences.getBoolean("isLogin", false);
        mUserId = sharedPreferences.getInt("userId");
        // Const.PAGE_SIZE rows per page. getLogSuccess treats a page shorter than Const.PAGE_SIZE
        // as the last one.
        mRequest.pageSize = Const.PAGE_SIZE;
        mEtSearch.clearFocus();
        // The keyboard's search action runs the same keyword query as the search button, and
        // returning true consumes the action.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey();
                    return true;
                }
                return false;
            }
        });
        //搜索列表
        mDataPerson = new ArrayList<>();
        // The adapters and the refresh layout are set up before the first getLog call below, so
        // getLogSuccess finds mLogAdapter and mSmartRefresh in place whenever the result arrives.
        mDataDevice = new ArrayList<>();
        //时间选择器
        initTimePicker();
        //初始化操作内容列表
        initLogList();
        //初始化人员搜索列表
        initPerson();
        //初始化设备搜索列表
        initDevice();
        //初始化下拉刷新
        initSmartRefresh();
        //请求网络
        if (isLogin) {
            // First page for this user, with no other filters set yet.
            mRequest.receiverId = mUserId;
            mRequest.pageNum = 1;
            presenter.getLog(mRequest);
        } else {
            setEmpty();
        }

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully empty box triggers this: it drops the keyword, reloads page 1 with
                // the remaining filters and hides the keyboard. Whitespace-only text does nothing
                // here, and searchKey ignores it too.
                if ("".equals(s.toString())) {
                    mRequest.receiverId = mUserId;
                    mRequest.pageNum = 1;
                    mRequest.key = "";
                    presenter.getLog(mRequest);
                    mEtSearch.clearFocus();
                    // requireNonNull throws if the fragment is no longer attached to an activity
                    // when the text changes.
                    InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * 空数据布局
     */
    private void setEmpty() {
        // Only visibility changes here; the adapter's rows are left as they are.
        mEmpty.setVisibility(View.VISIBLE);
        mRvlogcontent.setVisibility(View.GONE);
    }

    /**
     * 正常显示
     */
    private void setNormal() {
        mEmpty.setVisibility(View.GONE);
        mRvlogcontent.setVisibility(View.VISIBLE);
    }

    /**
     * 内容列表
     */
    private void initLogList() {
        mLogAdapter = new LogAdapter(activity);
        mRvlogcontent.setLayoutManager(new LinearLayoutManager(activity));
        mRvlogcontent.setAdapter(mLogAdapter);
        // Log rows currently do nothing when tapped.
        mLogAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {

            }
        });
    }

    /**
     * 人员搜索列表
     */
    private void initPerson() {
        mPersonAdapter = new SearchAdapter(activity);
        mRvPerson.setLayoutManager(new LinearLayoutManager(activity));
        mRvPerson.setAdapter(mPersonAdapter);
        mPersonAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes mDataPerson, which has "全部" at index 0 after
                // getOperatorListSuccess. Picking "全部" clears the operator filter and restores the
                // default label, while any other name becomes the filter. Either way paging
                // restarts at 1. An empty name sends no query but still closes the panel.
                String str = mDataPerson.get(position);
                if (!TextUtils.isEmpty(str)) {
                    if (!"全部".equals(str)) {
                        mRequest.operatorName = str;
                        mTvLogOperator.setText(str);
                    } else {
                        mRequest.operatorName = "";
                        mTvLogOperator.setText("操作人");
                    }
                    mRequest.pageNum = 1;
                    presenter.getLog(mRequest);
                }
                hideAll();
            }
        });
    }

    /**
     * 初始化设备列表
     */

    private void initDevice() {
        mDeviceAdapter = new SearchAdapter(activity);
        mRvDevice.setLayoutManager(new LinearLayoutManager(activity));
        mRvDevice.setAdapter(mDeviceAdapter);
        mDeviceAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Same rules as the operator panel: "全部" clears deviceName and restores the label,
                // any other non-empty name filters by it, and the panel closes in every case.
                String str = mDataDevice.get(position);
                if (!TextUtils.isEmpty(str)) {
                    if (!"全部".equals(str)) {
                        mRequest.deviceName = str;
                        mTvLogDevice.setText(str);
                    } else {
                        mRequest.deviceName = "";
                        mTvLogDevice.setText("设备");
                    }
                    mRequest.pageNum = 1;
                    presenter.getLog(mRequest);
                }
                hideAll();
            }
        });
    }

    private TimePickerView mPvTime;

    /**
     * 时间选择器-----带自定义布局
     */
    private void initTimePicker() {
        //精确到日
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();

        //设置起始时间--2015年01月23日
        startDate.set(2015, 0, 23);

        Calendar endDate = Calendar.getInstance();
        //设置最晚时间--2030年12月28日
        endDate.set(2030, 11, 28);
        //时间选择器
        mPvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //触发了列表刷新
                String time = getTime(date);
                mRequest.startTs = time;
                mRequest.endTs = time;
                mRequest.pageNum = 1;
                presenter.getLog(mRequest);
                mTvLogTime.setText(time);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // This custom layout supplies the picker's only buttons. Finish calls
                        // returnData, which triggers onTimeSelect, before dismissing. Cancel does
                        // more than close: it clears the date filter and reloads page 1.
                        final TextView finish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        finish.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mPvTime.returnData();
                                mPvTime.dismiss();
                                hideAll();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mPvTime.dismiss();
                                mRequest.startTs = "";
                                mRequest.endTs = "";
                                mRequest.pageNum = 1;
                                presenter.getLog(mRequest);
                                mTvLogTime.setText("操作时间");
                                hideAll();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(ContextCompat.getColor(activity, R.color.color_E0E8EE))
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(mFrameTime)
                .setOutSideColor(0x00000000)
                .setCancelColor(ContextCompat.getColor(activity, R.color.color_5A656D))
                .setOutSideCancelable(true)
                .build();
        // The back key does not close the picker; only finish, cancel or an outside tap do.
        mPvTime.setKeyBackCancelable(false);

        //监听dismiss
        mPvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Runs on every dismissal, whether by finish, cancel or an outside tap.
                mPvTime.setDate(null);
            }
        });
    }

    /**
     * 下拉刷新，上拉加载
     */
    private void initSmartRefresh() {
        mSmartRefresh.setRefreshHeader(new ClassicsHeader(activity));
        mSmartRefresh.setRefreshFooter(new ClassicsFooter(activity));

        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh keeps every filter and only restarts at page 1. finishRefresh(2000)
                // closes the header after 2000 ms unless getLogSuccess finishes it first.
                mRequest.pageNum = 1;
                presenter.getLog(mRequest);
                refreshLayout.finishRefresh(2000);
            }

            //加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is advanced before the request so that getLogSuccess sees a value above
                // 1 and appends instead of replacing.
                mRequest.pageNum = mRequest.pageNum + 1;
                presenter.getLog(mRequest);
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    /**
     * 全部隐藏
     */
    private void hideAll() {
        // INVISIBLE rather than GONE matters: onViewClicked opens a panel only when its view is
        // INVISIBLE. A GONE panel would make the next tap call hideAll instead of opening it.
        mFrameSearch.setVisibility(View.INVISIBLE);
        mFrameTime.setVisibility(View.INVISIBLE);
        mRvPerson.setVisibility(View.INVISIBLE);
        mRvDevice.setVisibility(View.INVISIBLE);
        mIvTime.setImageResource(R.mipmap.arrow_down);
        mIvOperator.setImageResource(R.mipmap.arrow_down);
        mIvDevice.setImageResource(R.mipmap.arrow_down);
    }

    @Override
    protected void initEvents() {
    }

    /**
     * Rows shown so far. It is replaced by the server list on page 1 and extended on later pages.
     */
    private List<GetlogBean.logBean> mList = new ArrayList<>();

    @Override
    public void getLogSuccess(GetlogBean bean) {
        // A null response shows the empty layout and leaves the refresh header and footer as they
        // are.
        if (null == bean) {
            setEmpty();
            return;
        }
        List<GetlogBean.logBean> list = bean.list;
        if (list != null && list.size() > 0) {
            setNormal();
            // The adapter is cleared and then given the whole list again. On page 1, mList becomes
            // the server list itself; on later pages the new rows are appended to the existing
            // mList.
            mLogAdapter.removeAll();
            if (mRequest.pageNum == 1) {
                mList = list;
                mLogAdapter.setData(mList);
                mSmartRefresh.finishRefresh();
                // Load more is switched back on here, because an earlier short or empty page may
                // have ended it.
                mSmartRefresh.setEnableLoadMore(true);
            } else {
                mList.addAll(list);
                mLogAdapter.setData(mList);
            }
            // 判断是否还有下一页
            if (list.size() < Const.PAGE_SIZE) {
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            // An empty first page clears the adapter and shows the empty layout. An empty later
            // page only ends load more and keeps the rows already shown.
            if (mRequest.pageNum == 1) {
                setEmpty();
                mLogAdapter.setData(null);
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void getLogFailed() {
        // On failure, rows already loaded stay visible; the empty layout appears only when nothing
        // has been loaded yet.
        if (mList == null || mList.size() == 0) {
            setEmpty();
        }
        mSmartRefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void getOperatorListSuccess(List<String> operatorNameList) {
        // The presenter's list is kept and "全部" is inserted at index 0, so adapter positions match
        // the click handler's lookup. Each opening of the panel fetches a fresh list, so the entry
        // is added once per list.
        mDataPerson = operatorNameList;
        mDataPerson.add(0, "全部");
        mPersonAdapter.setData(mDataPerson);
    }

    @Override
    public void getDeviceListSuccess(List<String> deviceNameList) {
        mDataDevice = deviceNameList;
        mDataDevice.add(0, "全部");
        mDeviceAdapter.setData(mDataDevice);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from login, only the visibility is switched; no log request is sent
        // here.
        if (requestCode == DyspConstants.REQUEST_TO_LOGIN) {
            boolean isLogin = sharedPreferences.getBoolean("isLogin", false);
            if (isLogin) {
                setNormal();
            } else {
                setEmpty();
            }
        }
    }

    /**
     * Left empty; the fragment's clicks are routed through onViewClicked instead.
     */
    @Override
    public void onClick(View v) {
    }
    /**
     * LogFragment_ViewBinding wires each of these ids to this method.
     */
    @OnClick({R.id.et_search, R.id.ll_log_time, R.id.ll_log_person, R.id.ll_log_device, R.id.frame_search, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                hideAll();
                break;
            //操作时间
            case R.id.ll_log_time:
                // Each panel case first closes the other two panels and points their arrows down,
                // then toggles its own panel: it opens when INVISIBLE and otherwise everything
                // closes.
                mRvDevice.setVisibility(View.INVISIBLE);
                mRvPerson.setVisibility(View.INVISIBLE);
                mIvOperator.setImageResource(R.mipmap.arrow_down);
                mIvDevice.setImageResource(R.mipmap.arrow_down);
                if (mFrameTime.getVisibility() == View.INVISIBLE) {
                    mFrameSearch.setVisibility(View.VISIBLE);
                    mFrameTime.setVisibility(View.VISIBLE);
                    mIvTime.setImageResource(R.mipmap.arrow_up);
                    // The picker is shown inside mFrameTime, which was just made visible.
                    mPvTime.show(mEtSearch, false);
                } else {
                    hideAll();
                }
                break;
            //操作人
            case R.id.ll_log_person:
                mFrameTime.setVisibility(View.INVISIBLE);
                mRvDevice.setVisibility(View.INVISIBLE);
                mIvTime.setImageResource(R.mipmap.arrow_down);
                mIvDevice.setImageResource(R.mipmap.arrow_down);
                if (mRvPerson.getVisibility() == View.INVISIBLE) {
                    mFrameSearch.setVisibility(View.VISIBLE);
                    mRvPerson.setVisibility(View.VISIBLE);
                    mIvOperator.setImageResource(R.mipmap.arrow_up);
                    // The operator names are fetched every time the panel opens and arrive through
                    // getOperatorListSuccess.
                    presenter.getOperatorList(mUserId);
                } else {
                    hideAll();
                }

                break;
            //设备
            case R.id.ll_log_device:
                mFrameTime.setVisibility(View.INVISIBLE);
                mRvPerson.setVisibility(View.INVISIBLE);
                mIvTime.setImageResource(R.mipmap.arrow_down);
                mIvOperator.setImageResource(R.mipmap.arrow_down);
                if (mRvDevice.getVisibility() == View.INVISIBLE) {
                    mFrameSearch.setVisibility(View.VISIBLE);
                    mRvDevice.setVisibility(View.VISIBLE);
                    mIvDevice.setImageResource(R.mipmap.arrow_up);
                    // The device names are also fetched on each opening and arrive through
                    // getDeviceListSuccess.
                    presenter.getDeviceList(mUserId);
                } else {
                    hideAll();
                }

                break;
            case R.id.frame_search:
                hideAll();
                break;
            // The search button closes any open panel and then runs the keyword query.
            case R.id.ll_search:
                hideAll();
                searchKey();
                break;
            default:
                break;
        }
    }

    /**
     * Sets a trimmed, non-empty key and reloads page 1, keeping the other filters. An empty key is
     * ignored here because clearing the search is handled by the TextWatcher in initView.
     */
    private void searchKey() {
        String key = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mRequest.key = key;
        mRequest.pageNum = 1;
        presenter.getLog(mRequest);
    }
}
