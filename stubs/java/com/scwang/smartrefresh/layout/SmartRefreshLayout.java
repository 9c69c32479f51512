// Stand-in for SmartRefreshLayout 1.x: a vertical layout that holds one content view between a header and a
// footer line. Dragging down at the top of the content refreshes, dragging up at its bottom loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the library's layout, which extends ViewGroup, supports nested scrolling and animates the
 * content's offset, this is a LinearLayout whose header and footer bars change height at once,
 * with no animation, driven only by touch events.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private final int touchSlop;
    private final int barHeight;
    private TextView header;
    private TextView footer;
    private View content;
    private OnRefreshLoadMoreListener listener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private int state = IDLE;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        barHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        header = new ClassicsHeader(context);
        footer = new ClassicsFooter(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                header = (TextView) child;
            } else if (child instanceof ClassicsFooter) {
                footer = (TextView) child;
            } else {
                content = child;
            }
        }
        arrange();
    }

    public void setRefreshHeader(ClassicsHeader header) {
        this.header = header;
        arrange();
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        this.footer = footer;
        arrange();
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Turning load-more on again (after a fresh first page) also forgets an earlier "no more data". */
    @Override
    public void setEnableLoadMore(boolean enabled) {
        // The library's setEnableLoadMore leaves a "no more data" state in place, and there it is
        // cleared with setNoMoreData(false).
        enableLoadMore = enabled;
        if (enabled) {
            noMoreData = false;
        }
    }

    @Override
    public void finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            collapse(header, "下拉刷新");
        }
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(() -> finishRefresh(), delayed);
    }

    @Override
    public void finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            collapse(footer, "上拉加载更多");
        }
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(() -> finishLoadMore(), delayed);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        footer.setText("没有更多数据了");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startPull(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return state == IDLE && content != null;
            case MotionEvent.ACTION_MOVE:
                startPull(dy);
                if (state == PULL_DOWN) {
                    pull(header, dy, "下拉刷新", "释放立即刷新");
                } else if (state == PULL_UP) {
                    pull(footer, -dy, "上拉加载更多", "释放立即加载");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private boolean startPull(float dy) {
        if (state != IDLE || content == null) {
            return false;
        }
        // Loading more starts only from a drag at the content's bottom, while the library by
        // default also loads more when the content is scrolled to its end.
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            state = PULL_DOWN;
        } else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
            state = PULL_UP;
        }
        return state != IDLE;
    }

    private void pull(TextView bar, float distance, String pullText, String releaseText) {
        int height = (int) Math.max(0, Math.min(distance / 2, barHeight * 2));
        setBarHeight(bar, height);
        if (bar == footer && noMoreData) {
            bar.setText("没有更多数据了");
        } else {
            bar.setText(height >= barHeight ? releaseText : pullText);
        }
    }

    private void release() {
        if (state == PULL_DOWN && header.getLayoutParams().height >= barHeight) {
            state = REFRESHING;
            noMoreData = false;
            setBarHeight(header, barHeight);
            header.setText("正在刷新...");
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (state == PULL_UP && footer.getLayoutParams().height >= barHeight && !noMoreData) {
            state = LOADING;
            setBarHeight(footer, barHeight);
            footer.setText("正在加载...");
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else if (state == PULL_DOWN || state == PULL_UP) {
            state = IDLE;
            collapse(header, "下拉刷新");
            collapse(footer, noMoreData ? "没有更多数据了" : "上拉加载更多");
        }
    }

    private void collapse(TextView bar, String text) {
        bar.setText(text);
        setBarHeight(bar, 0);
    }

    private void setBarHeight(View bar, int height) {
        bar.getLayoutParams().height = height;
        bar.requestLayout();
    }

    /** Header, content (taking the rest of the height) and footer, in that order. */
    private void arrange() {
        removeAllViews();
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        if (content != null) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }
}
