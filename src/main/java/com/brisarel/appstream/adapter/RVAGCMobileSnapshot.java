/*
 * Shows the group-control mobiles as a snapshot grid. Each row shows the name and remaining time,
 * has a settings popup whose actions go to the activity, connects on tap, and has a check box
 * whose state lives in a static list. A main-looper Handler started in the constructor asks every
 * three seconds for a screen capture of each snapshot view in viewHashMap. convert adds a view to
 * that map, and recycling or a failed capture removes it. Detaching stops the loop. setNewInstance
 * trims the checked list to mobiles the activity still has selected.
 */
package com.brisarel.appstream.adapter;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisarel.appstream.GroupControlActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.base.GlideApp;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.presenter.PPhoneOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RVAGCMobileSnapshot extends BaseQuickAdapter<MobileBean, BaseViewHolder> {

  /**
   * Delay in milliseconds between refresh rounds.
   */
  private static final int REFRESH_SLEEP_TIME = 3 * 1000;

  /**
   * Static, so getCheckedMobiles works without an adapter instance; the constructor and
   * setNewInstance replace it, so it reflects the most recently built adapter.
   */
  private static ArrayList<MobileBean> checkedMobiles;

  /**
   * When false, check box clicks are undone and a toast is shown instead.
   */
  private boolean checkBoxesEnable = true;

  /**
   * Maps layout position to the snapshot view bound there; the refresh loop walks only these
   * entries.
   */
  private HashMap<Integer, ImageView> viewHashMap;
  private Handler hdl_refreshSnapshot;
  private GroupControlActivity activity;

  /**
   * One popup is shared by all rows and created on the first settings tap.
   */
  private PopupWindow pw_mobileMgr;

  @Override
  public void onViewRecycled(BaseViewHolder holder) {
    super.onViewRecycled(holder);

    // Stops the refresh loop from drawing into a view that is about to be bound to another item.
    viewHashMap.remove(holder.getLayoutPosition());
  }

  @Override
  protected void convert(BaseViewHolder holder, final MobileBean mobileBean) {
    holder.setText(R.id.tv_gc_mobileName, mobileBean.getMobileName());
    holder.setText(R.id.tv_gc_remainTime, getContext().getString(R.string.remainTime) + mobileBean.getFeeRemains());

    holder.getView(R.id.iv_gc_mobileSetting).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (pw_mobileMgr == null) {
          View menuView = View.inflate(getContext(), R.layout.window_gc_mobile_mgr, null);

          pw_mobileMgr = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
          pw_mobileMgr.setOutsideTouchable(true);
          // Together with setOutsideTouchable, the background lets a tap outside the popup dismiss
          // it.
          pw_mobileMgr.setBackgroundDrawable(new ColorDrawable());
        }

        View contentView = pw_mobileMgr.getContentView();

        // Listeners are set again on each tap because the popup is shared, so they must act on
        // this row's mobile.
        contentView.findViewById(R.id.tv_gc_rebootMobile).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            activity.rebootPhone(mobileBean.getMobileId());
            pw_mobileMgr.dismiss();
          }
        });

        contentView.findViewById(R.id.tv_gc_oneKeyHome).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            activity.oneKeyHome(mobileBean);
            pw_mobileMgr.dismiss();
          }
        });

        contentView.findViewById(R.id.tv_gc_restoreFactorySetting).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            activity.restoreFactorySetting(mobileBean.getMobileId());
            pw_mobileMgr.dismiss();
          }
        });

        contentView.findViewById(R.id.tv_gc_moveToGroup).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            pw_mobileMgr.dismiss();

            activity.moveMobilesToGroup(mobileBean.getMobileId());
          }
        });

        contentView.findViewById(R.id.tv_gc_syncClipboard).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            pw_mobileMgr.dismiss();
            activity.syncClipboard(mobileBean);
          }
        });

        // A second tap on the same settings icon closes the popup instead of reopening it.
        if (pw_mobileMgr.isShowing()) {
          pw_mobileMgr.dismiss();
        } else {
          pw_mobileMgr.showAsDropDown(view);
        }
      }
    });

    holder.getView(R.id.cl_gc_mobile).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The mobile acting as main controller cannot be opened while group control is on; any
        // other mobile is connected.
        if (activity.isGCMode() && mobileBean.getMobileId().equals(activity.getMainCtrlMobile().getMobileid())) {
          activity.showToast(activity.getString(R.string.youHaveToExitGroupControl));
        } else {
          activity.connectPhone(mobileBean.getMobileId());
        }
      }
    });

    final CheckBox cb_gc_mobile = holder.getView(R.id.cb_gc_mobile);
    if (checkedMobiles.contains(mobileBean)) {
      cb_gc_mobile.setChecked(true);
    } else {
      cb_gc_mobile.setChecked(false);
    }
    cb_gc_mobile.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The box has already toggled here, so its state decides whether the mobile is added or
        // removed.
        if (checkBoxesEnable) {
          if (cb_gc_mobile.isChecked()) {
            checkedMobiles.add(mobileBean);
          } else {
            checkedMobiles.remove(mobileBean);
          }
        } else {
          activity.showToast(activity.getString(R.string.youHaveToExitGroupControl));

          // Undo the toggle while check boxes are locked
          if (cb_gc_mobile.isChecked()) {
            cb_gc_mobile.setChecked(false);
          } else {
            cb_gc_mobile.setChecked(true);
          }
        }
      }
    });

    final ImageView iv_gc_mobileSnapshot = holder.getView(R.id.iv_gc_mobileSnapshot);
    // Posted so it runs after the current bind pass; a width of 270 gives a height of 270 / 9 * 16
    // = 480.
    iv_gc_mobileSnapshot.post(new Runnable() {
      @Override
      public void run() {
        // Keep the snapshot at a 9:16 aspect ratio
        ViewGroup.LayoutParams layoutParams = iv_gc_mobileSnapshot.getLayoutParams();
        layoutParams.height = (int) ((layoutParams.width / 9D) * 16D);
        iv_gc_mobileSnapshot.setLayoutParams(layoutParams);

        try {
          // Shows the loading image until the refresh loop delivers a capture; load failures are
          // ignored.
          GlideApp.with(getContext()).load(R.mipmap.phone_load_img).placeholder(R.mipmap.phone_load_img).into(iv_gc_mobileSnapshot);
        } catch (Exception e) {
        }
      }
    });

    // The tag carries the bean so the refresh loop can find the mobile id and IP from the view
    // alone.
    iv_gc_mobileSnapshot.setTag(R.id.tagScreenCapMobileBean, mobileBean);

    // Registering by position replaces any earlier view stored for the same position.
    viewHashMap.put(holder.getLayoutPosition(), iv_gc_mobileSnapshot);
  }

  public static ArrayList<MobileBean> getCheckedMobiles() {
    return checkedMobiles;
  }

  @Override
  public void setNewInstance(List<MobileBean> list) {
    // Matches by mobile id and keeps the activity's instances: selected A, B and C with checked B
    // and D leaves just B checked.
    ArrayList<MobileBean> temp = new ArrayList<>();

    for (int i = 0; i < activity.getSelectedMobiles().size(); i++) {
      MobileBean mobileBean = activity.getSelectedMobiles().get(i);

      for (int j = 0; j < checkedMobiles.size(); j++) {
        if (mobileBean.getMobileId().equals(checkedMobiles.get(j).getMobileId())) {
          temp.add(mobileBean);
        }
      }
    }

    checkedMobiles = temp;

    // Trimmed before the list is replaced so the new rows bind against the updated checked state.
    super.setNewInstance(list);
  }

  public RVAGCMobileSnapshot(final GroupControlActivity activity, List<MobileBean> data, final PPhoneOperation pPhoneOperation) {
    super(R.layout.item_gc_mobile_snapshot, data);

    this.activity = activity;

    // Every mobile in the initial data starts checked.
    checkedMobiles = new ArrayList<>();
    checkedMobiles.addAll(data);

    viewHashMap = new HashMap<>();

    // Periodically refreshes the screen captures of all bound snapshot views
    hdl_refreshSnapshot = new Handler(activity.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Drops any pending tick so only one refresh chain runs, even if another message was
        // queued.
        removeMessages(0);

        // Returns without rescheduling, so the loop ends for good once the activity is going away.
        if (activity.isFinishing() || activity.isDestroyed()) return;

        if (!viewHashMap.isEmpty()) {
          List<Integer> removeKey = new ArrayList<>();

          Set<Integer> keySet = viewHashMap.keySet();
          Iterator<Integer> iterator = keySet.iterator();

          while (iterator.hasNext()) {
            int key = iterator.next();

            try {
              ImageView iv_gc_mobileSnapshot = viewHashMap.get(key);

              MobileBean mobileBean = (MobileBean) iv_gc_mobileSnapshot.getTag(R.id.tagScreenCapMobileBean);

              pPhoneOperation.getPhoneScreenCap(mobileBean.getMobileId(), mobileBean.getIP(), iv_gc_mobileSnapshot, true);
            } catch (Exception e) {
              e.printStackTrace();

              // Failed keys are collected and removed after the loop, because removing from the
              // map while iterating its key set would throw ConcurrentModificationException.
              removeKey.add(key);
            }
          }

          for (int i = 0; i < removeKey.size(); i++) {
            viewHashMap.remove(removeKey.get(i));
          }
        }

        // Schedules the next round, so the loop keeps going until detach or activity shutdown.
        sendEmptyMessageDelayed(0, REFRESH_SLEEP_TIME);
      }
    };

    // Runs the first round at once instead of after the delay.
    hdl_refreshSnapshot.sendEmptyMessage(0);
  }

  public void setCheckBoxesEnable(boolean enable) {
    this.checkBoxesEnable = enable;
  }

  public void addMobiles(List<MobileBean> mobiles) {
    for (int i = 0; i < mobiles.size(); i++) {
      // Skips mobiles already checked so the list gains no duplicates; the rebind then updates the
      // boxes.
      if (!checkedMobiles.contains(mobiles.get(i))) {
        checkedMobiles.add(mobiles.get(i));
      }
    }

    notifyDataSetChanged();
  }

  public void removeMobiles(List<MobileBean> mobiles) {
    // Removes by equals, including every duplicate of each given mobile.
    checkedMobiles.removeAll(mobiles);

    notifyDataSetChanged();
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);

    // Removes pending ticks so the loop stops; the handler is then cleared, so reattaching does
    // not restart it.
    hdl_refreshSnapshot.removeMessages(0);
    hdl_refreshSnapshot = null;
  }
}
