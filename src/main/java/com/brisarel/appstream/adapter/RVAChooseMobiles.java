/*
 * Shows mobiles as a multi-select list whose checked list is the one handed in by the caller, so
 * the caller sees changes directly. A click adds or removes the item, refuses to remove the last
 * checked mobile, and then passes the whole list to the optional listener.
 */
package com.brisarel.appstream.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisarel.appstream.R;
import com.brisarel.appstream.pojo.resp.MobileBean;

import java.util.ArrayList;
import java.util.List;

public class RVAChooseMobiles extends BaseQuickAdapter<MobileBean, BaseViewHolder> {

  public interface OnChangeListener {
    void onCheckedChange(List<MobileBean> checkedList);
  }

  private List<MobileBean> checkedMobile;
  private final OnChangeListener onChangeListener;

  public RVAChooseMobiles(List<MobileBean> data, List<MobileBean> checkedMobile, OnChangeListener onChangeListener) {
    super(R.layout.item_choose_mobile, data);

    this.checkedMobile = checkedMobile;
    this.onChangeListener = onChangeListener;
  }

  /**
   * Lazily creates an empty list when the adapter was built with a null checked list, so bind-time
   * checks never see null.
   */
  public List<MobileBean> getCheckedMobile() {
    if (checkedMobile == null) {
      checkedMobile = new ArrayList<>();
    }

    return checkedMobile;
  }

  @Override
  protected void convert(BaseViewHolder helper, final MobileBean item) {
    helper.setText(R.id.tv_mobileName, item.getMobileName());

    final CheckBox cbMobile = helper.getView(R.id.cb_mobile);

    helper.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Row taps go through the check box's own click, so toggling, the at-least-one rule and
        // the listener all run on one path.
        cbMobile.performClick();
      }
    });

    // Membership uses MobileBean's equals, so the checked list must hold matching instances or
    // equal beans.
    if (getCheckedMobile().contains(item)) {
      cbMobile.setChecked(true);
    } else {
      cbMobile.setChecked(false);
    }

    cbMobile.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // By the time onClick runs the box has already toggled, so isChecked is the new state.
        if (cbMobile.isChecked()) {
          checkedMobile.add(item);
        } else {
          // At least one mobile must stay selected
          if (checkedMobile.size() == 1) {
            Toast.makeText(getContext(), getContext().getString(R.string.pleaseSelectAtLeastOneMobile), Toast.LENGTH_SHORT).show();
            cbMobile.setChecked(true);
          } else {
            checkedMobile.remove(item);
          }
        }

        if (onChangeListener != null) {
          onChangeListener.onCheckedChange(checkedMobile);
        }
      }
    });
  }
}
