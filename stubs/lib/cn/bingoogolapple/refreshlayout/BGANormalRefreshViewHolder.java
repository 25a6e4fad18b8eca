// Stand-in for BGARefreshLayout's plain header style (cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder),
// which the registry does not serve. Written from its callers: fragment/ListViewFragment,
// fragment/RefreshFragment and MyOrderActivity create it with (context, true) and hand it to
// BGARefreshLayout.setRefreshViewHolder.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The texts BGARefreshLayout shows above its list while pulling or refreshing, and below it while
 * loading more.
 */
public class BGANormalRefreshViewHolder {

    private final boolean loadingMoreEnabled;
    private final TextView headerView;
    private final TextView footerView;

    /**
     * @param loadingMoreEnabled whether the layout may ask its delegate for more at the list end
     */
    public BGANormalRefreshViewHolder(Context context, boolean loadingMoreEnabled) {
        this.loadingMoreEnabled = loadingMoreEnabled;
        headerView = newStateView(context);
        footerView = newStateView(context);
        footerView.setText("Loading…");
    }

    private static TextView newStateView(Context context) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    boolean isLoadingMoreEnabled() {
        return loadingMoreEnabled;
    }

    TextView getHeaderView() {
        return headerView;
    }

    TextView getFooterView() {
        return footerView;
    }

    void changeToPullDown() {
        headerView.setText("Pull down to refresh");
    }

    void changeToReleaseRefresh() {
        headerView.setText("Release to refresh");
    }

    void changeToRefreshing() {
        headerView.setText("Refreshing…");
    }
}
