/*
 * Shows the clusters as a single-choice list, tracking the choice by adapter position, with
 * selectItem rebinding every row so only one check box stays checked. Each row shows the cluster
 * name and up to five mobile names, looked up through StaticArgs, in the first five children of a
 * grid. When the cluster has more than five mobiles, the grid's sixth child opens a bottom sheet
 * listing them all. A hint is shown when the cluster's block flag is 1. getSelectedCluster reads
 * the stored position back against the current data.
 */
package com.brisarel.appstream.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisarel.appstream.R;
import com.brisarel.appstream.args.StaticArgs;
import com.brisarel.appstream.pojo.resp.ClusterQueryResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class RVAChooseCluster extends BaseQuickAdapter<ClusterQueryResp.DataBean.ClusterMsgBean, BaseViewHolder> {

  /**
   * Starts at 0, so the first cluster is already selected before the user taps anything.
   */
  private int selectedItemPos = 0;

  public RVAChooseCluster(List<ClusterQueryResp.DataBean.ClusterMsgBean> data) {
    super(R.layout.item_cluster_select, data);

    // Registers the enter button with the library's child-click mechanism, so taps on it reach the
    // adapter's child click listener rather than the row listener set in convert.
    addChildClickViewIds(R.id.bt_clickToEnter);
  }

  private void selectItem(int pos) {
    selectedItemPos = pos;
    // A full rebind is needed because the previously checked row must also be redrawn as
    // unchecked.
    notifyDataSetChanged();
  }

  @Override
  protected void convert(BaseViewHolder helper, ClusterQueryResp.DataBean.ClusterMsgBean item) {
    CheckBox cb_cluster = helper.getView(R.id.cb_cluster);

    helper.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        selectItem(helper.getLayoutPosition());
      }
    });

    // Set on every bind because recycled rows keep whatever checked state their last item left.
    if (selectedItemPos == helper.getLayoutPosition()) {
      cb_cluster.setChecked(true);
    } else {
      cb_cluster.setChecked(false);
    }

    cb_cluster.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        selectItem(helper.getLayoutPosition());
      }
    });

    helper.setText(R.id.tv_clusterName, item.getClustername());

    List<Long> midList = item.getMidlist();
    GridLayout gl_mobiles = helper.getView(R.id.gl_mobiles);

    // The sixth child opens the full list of the cluster's mobiles
    View tv_seeMoreMobiles = gl_mobiles.getChildAt(5);

    // Hides all five name slots first, since a recycled row may still show names from a cluster
    // with more mobiles.
    for (int i = 0; i < 5; i++) {
      gl_mobiles.getChildAt(i).setVisibility(View.GONE);
    }

    // With five or fewer mobiles the grid has room for them all, so the see-more child is hidden
    // and its stale listener is cleared.
    if (midList.size() <= 5) {
      tv_seeMoreMobiles.setVisibility(View.GONE);
      tv_seeMoreMobiles.setOnClickListener(null);
    }

    for (int i = 0; i < midList.size(); i++) {
      try {
        // For a cluster of 7 ids, indices 0 to 4 fill the five slots; at i = 5 the see-more child
        // is shown and the loop breaks, so ids 5 and 6 appear only in the bottom sheet.
        if (i >= 5) {
          tv_seeMoreMobiles.setVisibility(View.VISIBLE);

          tv_seeMoreMobiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              try {
                List<MobileBean> mobileBeanList = StaticArgs.getUserInfoResp().getData().getMobile();

                List<MobileBean> clusterMobileList = new ArrayList<>();

                // Keeps the order of the user's own mobile list, not the order of midList; the
                // inner break adds each mobile at most once.
                for (int i = 0; i < mobileBeanList.size(); i++) {
                  MobileBean mobileBean = mobileBeanList.get(i);

                  for (int j = 0; j < midList.size(); j++) {
                    if (mobileBean.getMobileId().equals(midList.get(j))) {
                      clusterMobileList.add(mobileBean);
                      break;
                    }
                  }
                }

                DialogUtils
                        .createBottomSheetListDialog(getContext(), getContext().getString(R.string.allMobiles), new GridLayoutManager(getContext(), 3),
                                new RVAClusterMobiles(clusterMobileList))
                        .show();
              } catch (StaticArgs.UserInfoIsNullException e) {
                e.printStackTrace();
              }
            }
          });

          break;
        }

        // If either lookup exception is thrown, it is caught per id, so that slot stays hidden and
        // the loop goes on to the next id.
        MobileBean mobileBeanByID = StaticArgs.getMobileByID(midList.get(i));
        TextView tv_mobile = (TextView) gl_mobiles.getChildAt(i);
        tv_mobile.setVisibility(View.VISIBLE);
        tv_mobile.setText(mobileBeanByID.getMobileName());
      } catch (StaticArgs.UserInfoIsNullException | StaticArgs.NoSuchMobileException e) {
        e.printStackTrace();
      }
    }

    // Block value 1 shows the hint; any other value removes it from the layout.
    if (item.getBlock() == 1) {
      helper.setVisible(R.id.ll_haveStackStorageHint, true);
    } else {
      helper.setGone(R.id.ll_haveStackStorageHint, true);
    }
  }

  /**
   * Returns null for an empty list; otherwise selectedItemPos must still be within the current
   * data.
   */
  public ClusterQueryResp.DataBean.ClusterMsgBean getSelectedCluster() {
    if (getData().size() > 0) {
      return getData().get(selectedItemPos);
    } else {
      return null;
    }
  }
}
