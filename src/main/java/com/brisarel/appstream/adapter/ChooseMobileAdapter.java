/*
 * Lists mobiles with checkboxes for multiple selection and edits a selected list supplied by the
 * caller, in place. A row click is forwarded to its checkbox, so both paths run the same handler.
 * That handler adds or removes the row's mobile and then passes the whole list to the optional
 * listener. Unticking the last selected mobile is refused with a toast, so the list never drops
 * from one entry to zero.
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

public class ChooseMobileAdapter extends BaseQuickAdapter<MobileBean, BaseViewHolder> {
    /**
     * This list comes from the caller and is changed directly, so the caller sees every add and
     * remove. It may be null until getSelectedMobiles replaces it.
     */
    private List<MobileBean> selectedMobiles;
    private final MobileSelectionListener selectionListener;

    public ChooseMobileAdapter(List<MobileBean> mobiles, List<MobileBean> selectedMobiles, MobileSelectionListener selectionListener) {
        super(R.layout.item_choose_mobile, mobiles);
        this.selectedMobiles = selectedMobiles;
        this.selectionListener = selectionListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, MobileBean item) {
        holder.setText(R.id.tv_mobileName, item.getMobileName());
        final CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_mobile);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.performClick();
            }
        });
        // contains matches by MobileBean.equals. convert calls getSelectedMobiles here before any
        // click can happen, so the field is non-null by the time the handler below uses it.
        checkBox.setChecked(getSelectedMobiles().contains(item));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the toggled state when onClick runs, so true means the
                // user has just ticked the box.
                if (checkBox.isChecked()) {
                    selectedMobiles.add(item);
                } else {
                    // With a single selected mobile, unticking is undone and the list stays
                    // unchanged, yet the listener below is still called with it.
                    if (selectedMobiles.size() == 1) {
                        Toast.makeText(getContext(), getContext().getString(R.string.pleaseSelectAtLeastOneMobile), Toast.LENGTH_SHORT).show();
                        checkBox.setChecked(true);
                    } else {
                        selectedMobiles.remove(item);
                    }
                }
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectedMobiles);

                }
            }
        });
    }

    /**
     * Swaps a null list for a new empty one the first time it is read and keeps it in the field.
     */
    public List<MobileBean> getSelectedMobiles() {
        if (selectedMobiles == null) {
            selectedMobiles = new ArrayList<>();
        }
        return selectedMobiles;
    }


    public interface MobileSelectionListener {
        void onSelectionChanged(List<MobileBean> selectedMobile);
    }
}
