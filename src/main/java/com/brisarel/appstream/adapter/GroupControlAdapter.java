/*
 * Shows groups of mobiles as an expandable list and works in one of two modes chosen by the
 * context. When the context is GroupControlActivity, group and mobile checkboxes add to or remove
 * from the activity's own mobile list, the listener hears each change, and group rows show how
 * many of their mobiles are chosen; with any other context the checkboxes are hidden and tapping a
 * mobile reports it to the listener. Group rows with a positive gid open a shared popup that leads
 * to rename and delete dialogs, whose results go to the listener. filter swaps the shown groups
 * for one search-result group, and the sort methods reorder mobiles in place within each shown
 * group.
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
import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.databinding.ItemGcGroupBinding;
import com.brisarel.appstream.databinding.ItemGcMobilesBinding;
import com.brisarel.appstream.pojo.GCGroupBean;
import com.brisarel.appstream.pojo.resp.MobileBean;
import com.brisarel.appstream.utils.DialogHelper;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class GroupControlAdapter extends BaseExpandableListAdapter {

    /**
     * The groups being drawn: either allGroups or the single search-result group built by filter.
     */
    private List<GCGroupBean> groups;
    /**
     * Kept so that an empty filter key restores the list last given to the constructor or to
     * setGroups.
     */
    private List<GCGroupBean> allGroups;
    /**
     * Its type picks the mode; only a GroupControlActivity gets checkboxes.
     */
    private Context context;
    /**
     * Called without null checks on every click path, so it must not be null.
     */
    private GroupActionListener listener;

    /**
     * One popup shared by all group rows, created on first use and reused afterwards.
     */
    private PopupWindow menuWindow;

    /**
     * Taken from the parent of the first drawn group row so filter can expand its result group.
     */
    private ExpandableListView listView;

    public GroupControlAdapter(Context context, List<GCGroupBean> groups, GroupActionListener listener) {
        this.context = context;
        this.groups = groups;
        this.allGroups = groups;
        this.listener = listener;
    }

    @Override
    public Object getChild(int i, int i1) {
        return groups.get(i).getMobiles().get(i1);
    }

    @Override
    public long getChildId(int i, int i1) {
        return groups.get(i).getMobiles().get(i1).getMobileId();
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_gc_mobiles, null);
        }

        final ItemGcMobilesBinding binding = ItemGcMobilesBinding.bind(view);
        final MobileBean mobileBean = groups.get(i).getMobiles().get(i1);
        binding.tvMobileName.setText(mobileBean.getMobileName());
        // The remaining-time label is a string resource followed by the mobile's feeRemains text
        // as is.
        binding.tvTimeRemain.setText(context.getString(R.string.remainTime) + mobileBean.getFeeRemains());

        if (context instanceof GroupControlActivity) {
            final GroupControlActivity activity = (GroupControlActivity) context;
            // The checked state comes from the activity's list rather than from this adapter, so
            // it holds across filtering and sorting.
            binding.cbGcMobile.setChecked(activity.getMobiles().contains(mobileBean) ? true : false);
            binding.cbGcMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A single mobile is wrapped in a one-element list so mobile and group clicks
                    // share the same list-based listener callbacks.
                    List<MobileBean> arrayList = new ArrayList<>();
                    arrayList.add(mobileBean);

                    // CompoundButton toggles before calling the click listener, so isChecked
                    // already holds the new state.
                    if (binding.cbGcMobile.isChecked()) {
                        activity.getMobiles().add(mobileBean);
                        listener.onMobilesSelected(arrayList);
                    } else {
                        activity.getMobiles().remove(mobileBean);
                        listener.onMobilesDeselected(arrayList);
                    }

                    // A full redraw updates the parent group's count and half-checked look as well
                    // as this row.
                    notifyDataSetChanged();
                }
            });
        } else {
            // Outside the activity the whole row acts as a tap target for the listener.
            binding.cbGcMobile.setVisibility(View.GONE);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onMobileClicked(mobileBean);
                }
            });
        }

        return view;
    }

    @Override
    public int getChildrenCount(int i) {
        return groups.get(i).getMobiles().size();
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int i) {
        return groups.get(i).getGid();
    }

    @Override
    public View getGroupView(final int i, boolean b, View view, ViewGroup viewGroup) {

        if (listView == null) {
            listView = (ExpandableListView) viewGroup;
        }

        if (view == null) {
            view = View.inflate(context, R.layout.item_gc_group, null);
        }

        final ItemGcGroupBinding binding = ItemGcGroupBinding.bind(view);

        final GCGroupBean bean = groups.get(i);

        if (context instanceof GroupControlActivity) {
            final GroupControlActivity activity = (GroupControlActivity) context;

            int checkedSize = 0;

            // A copy of the group's mobiles at bind time; the click handler adds, removes and
            // reports this snapshot.
            final List<MobileBean> groupMobiles = new ArrayList<>(bean.getMobiles());

            // An empty group gets a disabled box with no click handler, and checkedSize stays 0,
            // so it is shown unchecked.
            if (groupMobiles.size() != 0) {
                binding.cbGcGroup.setEnabled(true);
                binding.cbGcGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (binding.cbGcGroup.isChecked()) {
                            activity.getMobiles().addAll(groupMobiles);
                            listener.onMobilesSelected(groupMobiles);
                        } else {
                            activity.getMobiles().removeAll(groupMobiles);
                            listener.onMobilesDeselected(groupMobiles);
                        }
                        notifyDataSetChanged();

                    }
                });

                // Counts this group's mobiles that are in the activity's list; for example, 2 of 5
                // chosen gives checkedSize 2.
                for (int j = 0; j < groupMobiles.size(); j++) {
                    MobileBean mobile = groupMobiles.get(j);
                    if (activity.getMobiles().contains(mobile)) {
                        checkedSize = checkedSize + 1;
                    }
                }
            } else {
                binding.cbGcGroup.setEnabled(false);
            }

            // partly selected groups show a half-checked box
            if (checkedSize == 0) {
                binding.cbGcGroup.setChecked(false);
                binding.cbGcGroup.setBackgroundResource(R.drawable.cb_gc_groups);
            } else if (checkedSize != groupMobiles.size()) {
                binding.cbGcGroup.setChecked(true);
                binding.cbGcGroup.setBackgroundResource(R.mipmap.gc_cb_half_checked);
            } else {
                binding.cbGcGroup.setChecked(true);
                binding.cbGcGroup.setBackgroundResource(R.drawable.cb_gc_groups);
            }

            // For example "name(2/5)": chosen count over group size.
            binding.tvGroupName.setText(String.format("%s(%d/%d)", bean.getGroupName(), checkedSize, bean.getMobiles().size()));
        } else {
            binding.cbGcGroup.setVisibility(View.GONE);
            binding.tvGroupName.setText(String.format("%s(%d)", bean.getGroupName(), bean.getMobiles().size()));
        }

        // Groups with gid 0 or below get no menu; filter's search-result group uses gid -1, so it
        // never shows one.
        if (bean.getGid() <= 0) {
            binding.ivGcGroupFunctions.setVisibility(View.GONE);

        } else {
            binding.ivGcGroupFunctions.setVisibility(View.VISIBLE);
        }

        binding.ivGcGroupFunctions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (menuWindow == null) {

                    View menuView = View.inflate(context, R.layout.window_gc_group_mgr, null);
                    menuWindow = new PopupWindow(
                            menuView,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            (int) context.getResources().getDimension(R.dimen.dp100),
                            true);
                    // A background drawable is set so that touches outside the popup dismiss it;
                    // the final true in the constructor makes it focusable.
                    menuWindow.setOutsideTouchable(true);
                    menuWindow.setBackgroundDrawable(new ColorDrawable());

                }

                View contentView = menuWindow.getContentView();

                // Handlers are set again each time the menu opens because the popup is shared, and
                // this is what ties it to the tapped group's bean.
                contentView.findViewById(R.id.tv_renameGroup).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        menuWindow.dismiss();

                        // The input dialog is prefilled with the current group name; confirm sends
                        // the gid and the typed text to the listener, and cancel has no handler.
                        DialogHelper.createInputDialog(
                                context,
                                bean.getGroupName(),
                                context.getString(R.string.plzInputGroupName),
                                context.getString(R.string.confirm),
                                context.getString(R.string.cancel),
                                false,
                                new DialogHelper.InputConfirmListener() {
                                    @Override
                                    public void onConfirm(View view, String inputText) {
                                        listener.renameGroup(bean.getGid(), inputText);
                                    }
                                },
                                null
                        ).show();

                    }
                });

                contentView.findViewById(R.id.tv_deleteGroup).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {

                        menuWindow.dismiss();

                        DialogHelper.createConfirmDialog(
                                context,
                                context.getString(R.string.ruSureDeleteThisGroup),
                                context.getString(R.string.confirm),
                                context.getString(R.string.cancel),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        listener.deleteGroup(bean.getGid());
                                    }
                                },
                                null
                        ).show();

                    }
                });

                // Tapping the icon while the menu is open closes it instead of opening it again.
                if (menuWindow.isShowing()) {
                    menuWindow.dismiss();
                } else {
                    menuWindow.showAsDropDown(view);
                }

            }
        });

        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Group ids come from gid and child ids from mobile id, so they follow the data rather
        // than the positions.
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Replaces both the shown and the kept groups, so an empty filter key brings back this list.
     */
    public void setGroups(List<GCGroupBean> groups) {
        this.groups = groups;
        this.allGroups = groups;
        notifyDataSetChanged();
    }

    /**
     * An empty key restores allGroups. Otherwise the trimmed key is matched as a case-sensitive
     * substring of each mobile's decimal id or name, across all of the logged-in user's mobiles
     * rather than only those in groups; for example "12" matches id 3120 and a name containing
     * "12". The matches form one group with gid -1. When no user is logged in, the exception is
     * printed and the shown groups stay unchanged.
     */
    public void filter(String key) {

        if (TextUtils.isEmpty(key)) {
            groups = allGroups;
            notifyDataSetChanged();
            return;
        }

        key = key.trim();

        try {

            List<MobileBean> mobiles = SessionManager.getUserInfo().getData().getMobile();

            List<GCGroupBean> filteredGroups = new ArrayList<>();

            GCGroupBean searchResultGroup = new GCGroupBean();
            searchResultGroup.setGid(-1L);
            searchResultGroup.setGroupName(context.getString(R.string.searchResult));
            List<MobileBean> filteredMobiles = new ArrayList<>();

            for (int i = 0; i < mobiles.size(); i++) {
                MobileBean mobileBean = mobiles.get(i);

                if (((mobileBean.getMobileId() + "").contains(key) || mobileBean.getMobileName().contains(key))) {
                    filteredMobiles.add(mobileBean);
                }
            }
            searchResultGroup.setMobiles(filteredMobiles);
            filteredGroups.add(searchResultGroup);

            groups = filteredGroups;

            if (listView != null) {
                // listView is null until a group row has been drawn, and then the result group is
                // not expanded here.
                listView.expandGroup(0);
            }
            notifyDataSetChanged();

        } catch (SessionManager.NotLoggedInException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sorts each shown group's list in place; when not filtered these are the same lists allGroups
     * holds, so the order survives clearing a filter.
     */
    public void sortByMobileId(final boolean ascending) {
        for (GCGroupBean g :
                groups) {
            Collections.sort(g.getMobiles(), (mobileBean, t1) -> {
                if (ascending) {
                    return (int) (mobileBean.getMobileId() - t1.getMobileId());
                } else {
                    return (int) (t1.getMobileId() - mobileBean.getMobileId());
                }
            });
        }

        notifyDataSetChanged();
    }

    public void sortByMobileName(final boolean ascending) {
        // A collator for the China locale orders names by that locale's collation rules rather
        // than by raw character codes.
        final Collator collator = Collator.getInstance(Locale.CHINA);

        for (GCGroupBean g :
                groups) {
            Collections.sort(g.getMobiles(), (mobileBean, t1) -> {
                collator.compare(mobileBean.getMobileName(), t1.getMobileName());

                if (ascending) {
                    return collator.compare(mobileBean.getMobileName(), t1.getMobileName());
                } else {
                    return collator.compare(mobileBean.getMobileName(), t1.getMobileName()) * (-1);
                }
            });
        }

        notifyDataSetChanged();
    }

    public void sortByRemainDays(final boolean ascending) {

        for (GCGroupBean g :
                groups) {
            // A feeRemains value containing "天" has that character removed and the rest parsed, so
            // "15天" gives 15; any other value counts as 0 days.
            Collections.sort(g.getMobiles(), (mobileBean, t1) -> {

                int mobileBeanDays = 0;
                int t1Days = 0;

                if (mobileBean.getFeeRemains().contains("天")) {
                    mobileBeanDays = Integer.parseInt(mobileBean.getFeeRemains().replace("天", ""));
                }

                if (t1.getFeeRemains().contains("天")) {
                    t1Days = Integer.parseInt(t1.getFeeRemains().replace("天", ""));
                }

                if (ascending) {
                    return mobileBeanDays - t1Days;
                } else {
                    return t1Days - mobileBeanDays;
                }
            });
        }

        notifyDataSetChanged();
    }

    /**
     * Selection callbacks always get a list, one element long for a single mobile. rename and
     * delete get the group's gid.
     */
    public interface GroupActionListener {
        void onMobileClicked(MobileBean mobileBean);

        void onMobilesSelected(List<MobileBean> mobileBeans);

        void onMobilesDeselected(List<MobileBean> mobileBeans);

        void renameGroup(Long gid, String newName);

        void deleteGroup(Long gid);
    }
}
