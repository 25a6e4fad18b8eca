/*
 * Drives the group-control grid of mobiles. Each cell shows the name, remaining fee time, a screen
 * snapshot, a checkbox and a settings popup whose entries call back into GroupControlActivity. The
 * constructor starts a main-looper Handler that ticks every 3000 ms while the activity is alive.
 * On each tick it asks PhoneController to reload the screen capture into every snapshot view that
 * convert registered by layout position, and it drops entries whose reload throws. The selection
 * is a static list seeded with all the initial data. It is edited by checkbox clicks, addMobiles
 * and removeMobiles, and setNewInstance reorders it to follow the activity's mobile order.
 * Detaching from the RecyclerView stops the tick loop.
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
import com.brisarel.appstream.base.GlideHelper;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.presenter.PhoneController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupMobileAdapter extends BaseQuickAdapter<MobileBean, BaseViewHolder> {
    /**
     * Static, so it is shared across instances and readable through getSelectedMobiles without an
     * adapter reference. Each constructor replaces it with a fresh list.
     */
    private static ArrayList<MobileBean> selectedMobiles;
    /**
     * Maps a row's layout position to its snapshot view. convert fills it, and onViewRecycled and
     * the refresh loop prune it. Each view carries its MobileBean in a tag that the loop reads.
     */
    private HashMap<Integer, ImageView> snapshotViews;
    private Handler refreshHandler;
    private GroupControlActivity groupActivity;
    /**
     * When false, checkbox clicks are reverted and a toast is shown instead of changing the
     * selection.
     */
    private boolean selectable = true;
    /**
     * Created on the first settings click and reused for every row.
     */
    private PopupWindow popupWindow;

    public GroupMobileAdapter(final GroupControlActivity activity, List<MobileBean> data, final PhoneController phoneController) {
        super(R.layout.item_gc_mobile_snapshot, data);
        groupActivity = activity;
        this.selectedMobiles = new ArrayList<>();
        // Every mobile starts out selected.
        selectedMobiles.addAll(data);
        snapshotViews = new HashMap<>();
        // Bound to the activity's main looper, so the reloads into ImageViews are started on the
        // UI thread.
        refreshHandler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Drops any pending tick so that only the one message rescheduled below is queued.
                removeMessages(0);
                // Once the activity is finishing or destroyed, nothing is rescheduled and the loop
                // ends.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (!snapshotViews.isEmpty()) {
                        List<Integer> removePosition = new ArrayList<>();
                        // Failed keys are collected and removed after the loop, because removing
                        // from the map while iterating its key set would throw
                        // ConcurrentModificationException.
                        for (int key : snapshotViews.keySet()) {
                            try {
                                ImageView imageView = snapshotViews.get(key);
                                MobileBean bean = (MobileBean) imageView.getTag(R.id.tagScreenCapMobileBean);
                                phoneController.loadScreenCap(bean.getMobileId(), bean.getIP(), imageView, true);
                            } catch (Exception ee) {
                                ee.printStackTrace();
                                removePosition.add(key);
                            }
                        }
                        for (int i = 0; i < removePosition.size(); i++) {
                            snapshotViews.remove(removePosition.get(i));
                        }
                    }
                    // Reschedules itself, giving one refresh roughly every 3 seconds.
                    sendEmptyMessageDelayed(0, 3000);
                }
            }
        };
        // Starts the loop at construction, before any row is bound. The first tick finds the map
        // empty and only reschedules.
        refreshHandler.sendEmptyMessage(0);
    }

    public static ArrayList<MobileBean> getSelectedMobiles() {
        // Returns the live static list, not a copy, so callers see the selection and can change
        // it.
        return selectedMobiles;
    }

    @Override
    public void setNewInstance(List<MobileBean> data) {
        //Keep the order of actually selected
        ArrayList<MobileBean> reorders = new ArrayList<>();
        // Rebuilds the selection by walking groupActivity.getMobiles() and keeping each bean whose
        // id matches a selected entry. For example, activity order [A,B,C] with selection [C,A]
        // gives [A,C]. Selected mobiles missing from the activity list are dropped. The new list
        // holds the activity's bean objects, and a bean matching two selected entries is added
        // twice.
        for (int i = 0; i < groupActivity.getMobiles().size(); i++) {
            MobileBean bean = groupActivity.getMobiles().get(i);
            for (int j = 0; j < selectedMobiles.size(); j++) {
                if (bean.getMobileId().equals(selectedMobiles.get(j).getMobileId())) {
                    reorders.add(bean);
                }
            }
        }
        selectedMobiles = reorders;
        // The selection is replaced first, so rows bound after the base class refreshes read the
        // reordered list.
        super.setNewInstance(data);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clears pending ticks, and the handler is then nulled so this adapter cannot start the
        // loop again.
        refreshHandler.removeMessages(0);
        refreshHandler = null;
    }

    public void addMobiles(List<MobileBean> data) {
        for (int i = 0; i < data.size(); i++) {
            // contains matches by equals, so mobiles already selected are not added twice. New
            // ones are appended at the end rather than in activity order.
            if (!selectedMobiles.contains(data.get(i))) {
                selectedMobiles.add(data.get(i));
            }
        }
        notifyDataSetChanged();
    }

    public void removeMobiles(List<MobileBean> data) {
        // removeAll matches by equals and removes every occurrence. The redraw updates the
        // checkboxes.
        selectedMobiles.removeAll(data);
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MobileBean bean) {
        helper.setText(R.id.tv_gc_mobileName, bean.getMobileName());
        helper.setText(R.id.tv_gc_remainTime, getContext().getString(R.string.remainTime) + bean.getFeeRemains());
        View iv_mobileSetting = helper.getView(R.id.iv_gc_mobileSetting);
        iv_mobileSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    View contentView = View.inflate(getContext(), R.layout.window_gc_mobile_mgr, null);
                    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable());
                }
                // The listeners below are rebound on each tap, so the popup's actions target the
                // mobile of the row whose icon was tapped last.
                View contentView = popupWindow.getContentView();
                View rebootMobile = contentView.findViewById(R.id.tv_gc_rebootMobile);
                rebootMobile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        groupActivity.rebootPhone(bean.getMobileId());
                        popupWindow.dismiss();
                    }
                });
                View oneKeyHome = contentView.findViewById(R.id.tv_gc_oneKeyHome);
                oneKeyHome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        groupActivity.oneKeyHome(bean);
                        popupWindow.dismiss();
                    }
                });
                View restoreFactorySetting = contentView.findViewById(R.id.tv_gc_restoreFactorySetting);
                restoreFactorySetting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        groupActivity.restoreFactorySetting(bean.getMobileId());
                        popupWindow.dismiss();
                    }
                });

                View moveToCluster = contentView.findViewById(R.id.tv_gc_moveToGroup);
                moveToCluster.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        groupActivity.showGroupPicker(bean.getMobileId());
                    }
                });
                View syncClipboard = contentView.findViewById(R.id.tv_gc_syncClipboard);
                syncClipboard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();

                        groupActivity.syncClipboard(bean);


                    }
                });
                // A tap while the popup is showing closes it. Because it is focusable and
                // outside-touchable with a background, a tap outside also dismisses it.
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
                else
                    popupWindow.showAsDropDown(v);
            }
        });
        helper.getView(R.id.cl_gc_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile currently being controlled cannot be opened while connected; the
                // user is told to leave group control first.
                if (groupActivity.isConnected()) {
                    // Compares with the activity's current phone through getMobileid. If the
                    // tapped mobile is the one being controlled, the click ends here with the
                    // toast.
                    if (bean.getMobileId().equals(groupActivity.getCurrentPhone().getMobileid())) {
                        groupActivity.showToast(groupActivity.getString(R.string.youHaveToExitGroupControl));
                        return;
                    }

                }
                // In every other case, including when not connected, the tapped mobile is opened
                // through the activity.
                groupActivity.connectPhone(bean.getMobileId());

            }
        });
        final CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_gc_mobile);
        checkBox.setChecked(selectedMobiles.contains(bean));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectable) {
                    // isChecked already reflects the state after the click when this runs.
                    if (checkBox.isChecked()) {
                        selectedMobiles.add(bean);
                    } else {
                        selectedMobiles.remove(bean);
                    }
                } else {
                    groupActivity.showToast(groupActivity.getString(R.string.youHaveToExitGroupControl));
                    // Flips the box back to its state before the click and leaves the selection
                    // untouched.
                    checkBox.setChecked(checkBox.isChecked() ? false : true);
                }
            }
        });
        final ImageView snapshot = (ImageView) helper.getView(R.id.iv_gc_mobileSnapshot);
        // Posted so the view has been laid out before its LayoutParams width is used.
        snapshot.post(new Runnable() {
            @Override
            public void run() {
                // Sets the height to width / 9 × 16, a portrait cell; for example, a width of 360
                // gives a height of 640.
                ViewGroup.LayoutParams layoutParams = snapshot.getLayoutParams();
                //16:9
                layoutParams.height = (int) (layoutParams.width / 9.0 * 16);
                snapshot.setLayoutParams(layoutParams);
                try {
                    // Shows a placeholder image until the refresh loop loads a capture. Any
                    // exception from the load is ignored.
                    GlideHelper.getAppGlide(getContext()).load(R.mipmap.phone_load_img).placeholder(R.mipmap.phone_load_img).into(snapshot);
                } catch (Exception ee) {
                }
            }
        });
        // The tag lets the refresh loop recover which mobile this view shows.
        snapshot.setTag(R.id.tagScreenCapMobileBean, bean);
        // Keyed by layout position, so binding another view at the same position replaces the
        // older entry.
        snapshotViews.put(helper.getLayoutPosition(), snapshot);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Unregisters the recycled row's view so the loop stops reloading into it. The next
        // convert call for that position registers it again.
        snapshotViews.remove(holder.getLayoutPosition());
    }
}
