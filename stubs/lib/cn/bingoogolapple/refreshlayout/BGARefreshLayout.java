// Stand-in for the pull-to-refresh layout cn.bingoogolapple.refreshlayout.BGARefreshLayout, which the
// registry does not serve. Written from its callers: MyOrderActivity, fragment/SystemInfoFragment,
// SystemMessageFragment, UserMessageFragment (setDelegate, beginRefreshing, endRefreshing,
// endLoadingMore), fragment/ListViewFragment, RefreshFragment (setRefreshViewHolder) and the view
// bindings that find it in their layouts (databinding/FragmentListViewBinding).
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling view (a ListView in this app). Pulling down while it is at its top, past the
 * header's height, starts a refresh; dragging up while it is at its end asks for more. Both go to the
 * delegate, and the layout shows its state until endRefreshing / endLoadingMore.
 */
public class BGARefreshLayout extends FrameLayout {

    public interface BGARefreshLayoutDelegate {

        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * @return true while more is being loaded (the layout shows so until endLoadingMore),
         * false when there is no more
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private final int touchSlop;
    private final int refreshDistance;
    private BGARefreshLayoutDelegate delegate;
    private BGANormalRefreshViewHolder viewHolder;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean pulling;
    private float downY;
    private float pullDistance;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder viewHolder) {
        if (this.viewHolder != null) {
            removeView(this.viewHolder.getHeaderView());
            removeView(this.viewHolder.getFooterView());
        }
        this.viewHolder = viewHolder;
        View header = viewHolder.getHeaderView();
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        View footer = viewHolder.getFooterView();
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Shows the refreshing header and calls the delegate's onBGARefreshLayoutBeginRefreshing, as a
     * pull past the header does.
     */
    public void beginRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (viewHolder != null) {
            viewHolder.changeToRefreshing();
            viewHolder.getHeaderView().setVisibility(VISIBLE);
        }
        moveContent(refreshDistance);
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        refreshing = false;
        if (viewHolder != null) {
            viewHolder.getHeaderView().setVisibility(GONE);
        }
        moveContent(0);
    }

    public void endLoadingMore() {
        loadingMore = false;
        if (viewHolder != null) {
            viewHolder.getFooterView().setVisibility(GONE);
        }
    }

    private void beginLoadingMore() {
        if (refreshing || loadingMore || delegate == null || (viewHolder != null && !viewHolder.isLoadingMoreEnabled())) {
            return;
        }
        loadingMore = delegate.onBGARefreshLayoutBeginLoadingMore(this);
        if (loadingMore && viewHolder != null) {
            viewHolder.getFooterView().setVisibility(VISIBLE);
        }
    }

    /**
     * The wrapped view: the child that is neither the header nor the footer.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (viewHolder == null || (child != viewHolder.getHeaderView() && child != viewHolder.getFooterView())) {
                return child;
            }
        }
        return null;
    }

    private void moveContent(float distance) {
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(distance);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContentView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!refreshing && dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                    pulling = true;
                    return true;
                }
                if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) {
                    beginLoadingMore();
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!pulling && !refreshing && dy > touchSlop) {
                    pulling = true;
                }
                if (!pulling && dy < -touchSlop) {
                    beginLoadingMore();
                }
                if (pulling) {
                    // Half the finger's travel, so the list follows with some resistance.
                    pullDistance = Math.max(0, dy) / 2;
                    moveContent(pullDistance);
                    if (viewHolder != null) {
                        if (pullDistance >= refreshDistance) {
                            viewHolder.changeToReleaseRefresh();
                        } else {
                            viewHolder.changeToPullDown();
                        }
                        viewHolder.getHeaderView().setVisibility(VISIBLE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pullDistance >= refreshDistance) {
                        beginRefreshing();
                    } else {
                        endRefreshing();
                    }
                    pullDistance = 0;
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
