/*
 * Shows each cluster as a row with a check box, its name, up to five of its mobiles' names and a
 * storage hint, and keeps one selected row. A tap on the row or on its check box stores that row's
 * position and rebinds every row, and getSelectedItem later reads that position back. Mobile names
 * come from SessionManager lookups by id. When a cluster has more than five ids, a sixth grid
 * child opens a bottom sheet that lists all of the user's mobiles in the cluster.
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
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.pojo.resp.ClusterQueryResp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.utils.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class ClusterSelectAdapter extends BaseQuickAdapter<ClusterQueryResp.DataBean.ClusterMsgBean, BaseViewHolder> {
	/**
	 * Index into getData() of the chosen row. It starts at 0, so the first cluster counts as
	 * selected before any tap.
	 */
	private int selectedPosition = 0;
	
	public ClusterSelectAdapter(List<ClusterQueryResp.DataBean.ClusterMsgBean> clusterList) {
		super(R.layout.item_cluster_select, clusterList);
		
		// Registers the enter button with the base adapter, so taps on it reach the child-click
		// listener set on this adapter.
		addChildClickViewIds(R.id.bt_clickToEnter);
	}
	
	private void selectPosition(int position) {
		selectedPosition = position;
		// Rebinding all rows is what unchecks the previously selected row, because convert checks
		// only the row whose position equals selectedPosition.
		notifyDataSetChanged();
	}
	
	@Override
	protected void convert(BaseViewHolder holder, ClusterQueryResp.DataBean.ClusterMsgBean bean) {
		final CheckBox checkBox = holder.getView(R.id.cb_cluster);
		
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at click time rather than captured at bind time, because
				// the holder may have been rebound to another row since.
				selectPosition(holder.getLayoutPosition());
			}
		});
		
		// handle selected state
		if (selectedPosition == holder.getLayoutPosition()) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
		
		// handle check box directly
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectPosition(holder.getLayoutPosition());
			}
		});
		
		holder.setText(R.id.tv_clusterName, bean.getClustername());
		
		//fill mobiles
		final List midList = bean.getMidlist();
		GridLayout glMobileContainer = holder.getView(R.id.gl_mobiles);
		// Children 0 to 4 of the grid are the name slots and child 5 is the more button; the
		// indexes below rely on this layout.
		View moreBtn = glMobileContainer.getChildAt(5);
		
		if (midList.size() <= 5) {
			moreBtn.setVisibility(View.GONE);
			moreBtn.setOnClickListener(null);
		}
		
		// Hides every name slot. The loop below shows the slots it fills.
		for (int i = 0; i < 5; i++) {
			glMobileContainer.getChildAt(i).setVisibility(View.GONE);
		}
		
		// With seven ids, i from 0 to 4 fills the five slots, then i 5 shows the more button and
		// breaks. With three ids, slots 3 and 4 stay hidden and the button was already hidden
		// above.
		for (int i = 0; i < midList.size(); i++) {
			if (i >= 5) {
				moreBtn.setVisibility(View.VISIBLE);
				moreBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							List<MobileBean> mobiles = SessionManager.getUserInfo()
							                                         .getData()
							                                         .getMobile();
							List<MobileBean> selectedMobiles = new ArrayList<>();
							// The result keeps the user's mobile order, not the cluster's, and the
							// inner break adds each mobile at most once.
							for (int i = 0; i < mobiles.size(); i++) {
								MobileBean mobile = mobiles.get(i);
								for (int j = 0; j < midList.size(); j++) {
									if (mobile
											    .getMobileId()
											    .equals(midList.get(j))) {
										selectedMobiles.add(mobile);
										break;
									}
								}
							}
							// show all mobiles of the cluster
							DialogHelper.createBottomSheetList(getContext(), getContext().getString(R.string.allMobiles),
							                                   new GridLayoutManager(getContext(), 3),
							                                   new ClusterMobilesAdapter(selectedMobiles)
							).show();
						} catch (SessionManager.NotLoggedInException e) {
							e.printStackTrace();
						}
					}
				});
				break;
			}

			// show mobile names
			try {
				// When there is no session or the mobile is unknown, this slot stays hidden.
				MobileBean mobileBean = SessionManager.findMobileById((Long) midList.get(i));
				TextView tv_mobile = (TextView) glMobileContainer.getChildAt(i);
				tv_mobile.setVisibility(View.VISIBLE);
				tv_mobile.setText(mobileBean.getMobileName());
			} catch (SessionManager.NotLoggedInException | SessionManager.MobileNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		// A block value of 1 shows the hint. Any other value hides it, which also resets a
		// recycled row.
		if (bean.getBlock() == 1) {
			holder.setVisible(R.id.ll_haveStackStorageHint, true);
		} else {
			holder.setGone(R.id.ll_haveStackStorageHint, true);
		}
	}
	
	public ClusterQueryResp.DataBean.ClusterMsgBean getSelectedItem() {
		if (getData().size() > 0) {
			return getData().get(selectedPosition);
		} else {
			return null;
		}
	}
}
