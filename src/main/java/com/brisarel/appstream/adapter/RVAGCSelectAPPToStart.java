/*
 * Shows apps as a single-choice list using the shared selection row layout, with each app's icon
 * shown. The choice is kept as an adapter position that row and check box taps move, rebinding
 * every row; getSelectedItem returns the app at that position.
 */
package com.brisarel.appstream.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisarel.appstream.R;
import com.brisarel.appstream.pojo.resp.APPListResp;
import com.brisarel.appstream.utils.GlideUtils;

import java.util.List;

public class RVAGCSelectAPPToStart extends BaseQuickAdapter<APPListResp.DataBean.ApplistBean, BaseViewHolder>{

  /**
   * Defaults to the first app.
   */
  private int selectedPosition = 0;

  public RVAGCSelectAPPToStart(List<APPListResp.DataBean.ApplistBean> data) {
    super(R.layout.item_selection_list, data);
  }

  public APPListResp.DataBean.ApplistBean getSelectedItem() {
    // The app list must not be empty, and the position must still be valid for it.
    return getData().get(selectedPosition);
  }

  @Override
  protected void convert(BaseViewHolder helper, APPListResp.DataBean.ApplistBean applistBean) {
    helper.setText(R.id.tv_selectionTitle, applistBean.getAppname());
    // Makes the icon view visible, as apps in this list need their icon shown.
    helper.setGone(R.id.iv_selection, false);

    // The icon comes as a base64 string, with ic_application passed as the default image.
    GlideUtils.loadBase64(getContext(), applistBean.getIcon(), R.mipmap.ic_application, (ImageView) helper.getView(R.id.iv_selection));

    final CheckBox cb_selection = helper.getView(R.id.cb_selection);

    if (helper.getLayoutPosition() == selectedPosition) {
      cb_selection.setChecked(true);
    } else {
      cb_selection.setChecked(false);
    }

    cb_selection.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Re-checks the box when the selected app is tapped again, so one app always stays
        // selected.
        if (selectedPosition != helper.getLayoutPosition()) {
          selectedPosition = helper.getLayoutPosition();

          notifyDataSetChanged();
        } else {
          cb_selection.setChecked(true);
        }
      }
    });

    helper.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A row tap selects its app and rebinds even if it was already selected.
        selectedPosition = helper.getLayoutPosition();

        notifyDataSetChanged();
      }
    });
  }
}
