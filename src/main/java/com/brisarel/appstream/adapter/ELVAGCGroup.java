/*
 * An expandable-list adapter that shows groups of mobiles with counts, in-place sorting of each
 * group by remaining time, ID or name, a search mode, and a popup to rename or delete a group.
 * When the context is a GroupControlActivity, the checkboxes read and write that activity's
 * getMobiles() collection and report changes through onAddedMobiles and onRemovedMobiles. With any
 * other context the checkboxes are hidden and a row tap goes to onClickMobile. Rename and delete
 * only call back with the group ID, so the shown data changes only when setData or search is
 * called.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.brisarel.appstream.GroupControlActivity;
import com.brisarel.appstream.R;
import com.brisarel.appstream.args.StaticArgs;
import com.brisarel.appstream.databinding.ItemGcGroupBinding;
import com.brisarel.appstream.databinding.ItemGcMobilesBinding;
import com.brisarel.appstream.pojo.GCGroupBean;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.utils.DialogUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ELVAGCGroup extends BaseExpandableListAdapter {
    private Context context;
    private List<GCGroupBean> gbList;
    private List<GCGroupBean> gbListBackup;
    private IGroupCallback iGroupCallback;
    /**
     * One popup is shared by every group row. It is created on the first tap of a functions icon.
     */
    private PopupWindow pw_groupMgr;
    private ExpandableListView expandableListView;

    public ELVAGCGroup(Context context, List<GCGroupBean> gbList, IGroupCallback iGroupCallback) {
        this.context = context;
        this.gbList = gbList;
        // Shared reference. setData later replaces both, so an empty search returns to the latest
        // list given here or through setData.
        this.gbListBackup = gbList;
        this.iGroupCallback = iGroupCallback;
    }

    /**
     * Works like the other search: an empty or null query restores the backup, and anything else
     * is trimmed and matched against the ID digits or name of each of the user's mobiles.
     */
    public void search(String s){
        if (TextUtils.isEmpty(s)){
            this.gbList = this.gbListBackup;
            notifyDataSetChanged();
            return;
        } else {
            s = s.trim();
        }
        try {
            // If user info is missing, the exception is caught and the current list stays shown.
            List<MobileBean> allMobile = StaticArgs.getUserInfoResp().getData().getMobile();
            List<GCGroupBean> searchResult = new ArrayList<>();
            GCGroupBean gcGroupBean = new GCGroupBean();
            // Gid -1 is at most 0, so getGroupView hides the functions icon for the search group.
            gcGroupBean.setGid(-1L);
            gcGroupBean.setGroupName(context.getString(R.string.searchResult));
            List<MobileBean> mobileBeans_search = new ArrayList<>();
            for (int j = 0; j< allMobile.size(); j++){
                MobileBean mobileBean = allMobile.get(j);
                if ((""+mobileBean.getMobileId()).contains(s) || mobileBean.getMobileName().contains(s))
                    mobileBeans_search.add(mobileBean);
            }
            gcGroupBean.setMobiles(mobileBeans_search);
            searchResult.add(gcGroupBean);
            this.gbList = searchResult;
            // expandableListView is set only by getGroupView, so it stays null until a group has
            // been drawn.
            if (expandableListView != null)
                expandableListView.expandGroup(0);
            notifyDataSetChanged();
        } catch (StaticArgs.UserInfoIsNullException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts each shown group's own mobile list in place. Because the GCGroupBean lists are
     * mutated, the new order stays after a search restores the backup groups.
     */
    public void sort2time(final boolean ascending) {
        for (GCGroupBean group : gbList){
            Collections.sort(group.getMobiles(), (o1, o2) -> {
                int time1 = 0;
                int time2 = 0;
                // A value containing "天" has it removed and is parsed as an int, and any other
                // value counts as 0. So "3天" and "5天" give 3 and 5, and ascending order puts an
                // unmatched value first, then 3, then 5.
                if(o1.getFeeRemains().contains("天"))
                    time1 = Integer.parseInt(o1.getFeeRemains().replace("天", ""));
                if (o2.getFeeRemains().contains("天"))
                    time2 = Integer.parseInt(o2.getFeeRemains().replace("天", ""));
                if(ascending)
                    return time1-time2;
                else
                    return time2-time1;
            });
        }
        notifyDataSetChanged();
    }

    /**
     * Ascending order puts the smaller mobile ID first, and descending order swaps the operands.
     */
    public void sort2Id(final boolean ascending) {
        for (GCGroupBean group : gbList){
            Collections.sort(group.getMobiles(), (o1, o2) -> {
                if (ascending){
                    return (int) (o1.getMobileId() - o2.getMobileId());
                } else {
                    return (int) (o2.getMobileId() - o1.getMobileId());
                }
            });
        }
        notifyDataSetChanged();
    }

    public void sort2Name(final boolean ascending) {
        // A Collator for Locale.CHINA sets the name order. Descending order multiplies the
        // comparison by -1.
        Collator instance = Collator.getInstance(Locale.CHINA);
        for (GCGroupBean group : gbList){
            Collections.sort(group.getMobiles(), (o1, o2) -> {
                instance.compare(o1.getMobileName(), o2.getMobileName());
                if (ascending){
                    return (instance.compare(o1.getMobileName(), o2.getMobileName()));
                } else {
                    return (instance.compare(o1.getMobileName(), o2.getMobileName())*-1);
                }
            });
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return gbList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return gbList.get(groupPosition).getMobiles().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return gbList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return gbList.get(groupPosition).getMobiles().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return gbList.get(groupPosition).getGid();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        MobileBean mobileBean = gbList.get(groupPosition).getMobiles().get(childPosition);
        return mobileBean.getMobileId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(expandableListView == null)
            expandableListView = (ExpandableListView) parent;
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_gc_group, null);
        }
        ItemGcGroupBinding binding = ItemGcGroupBinding.bind(convertView);

        GCGroupBean gcGroupBean = gbList.get(groupPosition);

        int checkedNum = 0;

        // Selection checkboxes exist only inside GroupControlActivity, whose getMobiles() holds
        // the shared selection.
        if (context instanceof GroupControlActivity){
            GroupControlActivity groupControlActivity = (GroupControlActivity) context;
            // A snapshot of the group's mobiles at bind time. The click listener adds or removes
            // exactly these.
            List<MobileBean> mobileBeans = new ArrayList<>(gcGroupBean.getMobiles());

            // An empty group gets a disabled checkbox, and checkedNum stays 0, so it shows
            // unchecked.
            if (mobileBeans.size()!=0){
                binding.cbGcGroup.setEnabled(true);
                binding.cbGcGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After the click, a checked box adds the whole group to the activity's
                        // selection and an unchecked one removes it. The callback receives the
                        // same snapshot.
                        if (binding.cbGcGroup.isChecked()){
                            groupControlActivity.getMobiles().addAll(mobileBeans);
                            iGroupCallback.onAddedMobiles(mobileBeans);
                        } else {
                            groupControlActivity.getMobiles().removeAll(mobileBeans);
                            iGroupCallback.onRemovedMobiles(mobileBeans);
                        }
                        notifyDataSetChanged();
                    }
                });

                // Counts how many of this group's mobiles are in the activity's selection, which
                // drives the three checkbox states below.
                for (int i = 0; i<mobileBeans.size(); i++){
                    if (groupControlActivity.getMobiles().contains(mobileBeans.get(i))){
                        checkedNum++;
                    }
                }
            } else {
                binding.cbGcGroup.setEnabled(false);
            }
            // partially selected groups show the half-checked background
            if (checkedNum == 0){
                binding.cbGcGroup.setChecked(false);
                binding.cbGcGroup.setBackgroundResource(R.drawable.cb_gc_groups);
            } else if (checkedNum == mobileBeans.size()){
                binding.cbGcGroup.setChecked(true);
                binding.cbGcGroup.setBackgroundResource(R.drawable.cb_gc_groups);
            } else {
                binding.cbGcGroup.setChecked(true);
                binding.cbGcGroup.setBackgroundResource(R.mipmap.gc_cb_half_checked);
            }
            binding.tvGroupName.setText(String.format("%s(%d/%d)", gcGroupBean.getGroupName(), checkedNum, gcGroupBean.getMobiles().size()));
        } else {
            binding.cbGcGroup.setVisibility(View.GONE);
            // Outside group control the label shows only the total, such as "Name(5)".
            binding.tvGroupName.setText(String.format("%s(%d)", gcGroupBean.getGroupName(), gcGroupBean.getMobiles().size()));
        }

        // Groups with a gid of 0 or less, including the search result group, have no rename or
        // delete menu.
        if(gcGroupBean.getGid() <=0){
            binding.ivGcGroupFunctions.setVisibility(View.GONE);
        } else {
            binding.ivGcGroupFunctions.setVisibility(View.VISIBLE);
        }

        binding.ivGcGroupFunctions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is inflated once, with wrap-content width and a fixed height from the
                // dp100 dimension.
                if (pw_groupMgr == null){
                    View view = View.inflate(context, R.layout.window_gc_group_mgr, null);
                    pw_groupMgr = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.dp100), true);
                    pw_groupMgr.setOutsideTouchable(true);
                    // A background drawable together with outside touch lets a tap outside the
                    // popup dismiss it.
                    pw_groupMgr.setBackgroundDrawable(new ColorDrawable());
                }
                // The popup's item listeners are reassigned each time the icon is tapped, so they
                // act on the group whose icon was tapped last.
                View view = pw_groupMgr.getContentView();
                view.findViewById(R.id.tv_renameGroup).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pw_groupMgr.dismiss();
                        // The input dialog is prefilled with the current name. On confirm, only
                        // the gid and the entered text go to the callback.
                        DialogUtils.createInputDialog(context, gcGroupBean.getGroupName(), context.getString(R.string.plzInputGroupName), context.getString(R.string.confirm), context.getString(R.string.cancel), false, new DialogUtils.OnInputPositiveListener() {
                            @Override
                            public void onInputPositive(View v, String s) {
                                iGroupCallback.onGroupNameChanged(gcGroupBean.getGid(), s);
                            }
                        }, null).show();
                    }
                });
                view.findViewById(R.id.tv_deleteGroup).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pw_groupMgr.dismiss();
                        // The delete confirmation dialog passes only the gid to the callback. The
                        // group stays in the list until the host supplies new data.
                        DialogUtils.createSelectDialog(context, context.getString(R.string.ruSureDeleteThisGroup), context.getString(R.string.confirm), context.getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iGroupCallback.onDeleteGroup(gcGroupBean.getGid());
                            }
                        }, null).show();
                    }
                });
                // Tapping the icon again while the popup is open closes it.
                if (pw_groupMgr.isShowing()){
                    pw_groupMgr.dismiss();
                } else {
                    pw_groupMgr.showAsDropDown(v);
                }
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_gc_mobiles, null);
        }

        ItemGcMobilesBinding binding = ItemGcMobilesBinding.bind(convertView);

        MobileBean gcMobileBean = gbList.get(groupPosition).getMobiles().get(childPosition);

        binding.tvMobileName.setText(gcMobileBean.getMobileName());
        // The remaining-time label is the resource prefix followed by the raw fee remains text.
        binding.tvTimeRemain.setText(context.getString(R.string.remainTime)+gcMobileBean.getFeeRemains());

        if (context instanceof GroupControlActivity){
            GroupControlActivity groupControlActivity = (GroupControlActivity) context;

            if (groupControlActivity.getMobiles().contains(gcMobileBean)){
                binding.cbGcMobile.setChecked(true);
            } else {
                binding.cbGcMobile.setChecked(false);
            }

            binding.cbGcMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Wraps the single mobile in a list so that it fits the list-based callbacks.
                    List<MobileBean> mobileBeans = new ArrayList<>();
                    mobileBeans.add(gcMobileBean);
                    if (binding.cbGcMobile.isChecked()){
                        groupControlActivity.getMobiles().add(gcMobileBean);
                        iGroupCallback.onAddedMobiles(mobileBeans);
                    } else {
                        groupControlActivity.getMobiles().remove(gcMobileBean);
                        iGroupCallback.onRemovedMobiles(mobileBeans);
                    }
                    notifyDataSetChanged();
                }
            });

        } else {
            binding.cbGcMobile.setVisibility(View.GONE);

            // Without group control, the whole row is the tap target and reports this row's
            // mobile.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iGroupCallback.onClickMobile(gcMobileBean);
                }
            });
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The host implements this interface to apply selection changes, renames and deletes, and to
     * handle mobile taps outside group control.
     */
    public interface IGroupCallback{
        public void onAddedMobiles(List<MobileBean> mobileBeans);
        public void onRemovedMobiles(List<MobileBean> mobileBeans);
        public void onDeleteGroup(Long gid);
        public void onGroupNameChanged(Long gid, String name);
        public void onClickMobile(MobileBean mobileBean);
    }

    /**
     * Replaces both the shown list and the backup, so a later empty search returns to this list.
     */
    public void setData(List<GCGroupBean> gbList) {
        this.gbList = gbList;
        this.gbListBackup = gbList;
        notifyDataSetChanged();
    }

}
