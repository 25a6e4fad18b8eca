/*
 * Shows a list of id and name pairs as a single-choice list, keeping the choice as an adapter
 * position. setSelectedID preselects an entry by id, taps on a row or check box move the choice
 * and rebind every row, and getSelectedItem returns the entry at the stored position.
 */
package com.brisarel.appstream.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brisarel.appstream.R;

import java.util.List;

public class RVADialogSelections extends BaseQuickAdapter<RVADialogSelections.Selections, BaseViewHolder>{

  public static class Selections {

    private Long id;
    private String name;

    public Long getId() {
      return id;
    }

    public void setId(Long id) {
      this.id = id;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

  /**
   * Defaults to the first entry.
   */
  private int selectedPosition = 0;

  public RVADialogSelections(List<Selections> data) {
    super(R.layout.item_selection_list, data);
  }

  public Selections getSelectedItem() {
    // The data must not be empty, and the position must still be valid for it.
    return getData().get(selectedPosition);
  }

  /**
   * Picks the first entry with an equal id and leaves the selection unchanged when none matches;
   * it does not rebind, so call it before the list is shown or refresh afterwards.
   */
  public void setSelectedID(Long id) {
    for (int i = 0;i < getData().size();i ++) {
      if (getData().get(i).id.equals(id)) {
        selectedPosition = i;

        break;
      }
    }
  }

  @Override
  protected void convert(BaseViewHolder helper, RVADialogSelections.Selections selections) {
    helper.setText(R.id.tv_selectionTitle, selections.getName());

    final CheckBox cb_selection = helper.getView(R.id.cb_selection);

    if (helper.getLayoutPosition() == selectedPosition) {
      cb_selection.setChecked(true);
    } else {
      cb_selection.setChecked(false);
    }

    cb_selection.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Tapping the already-selected box would uncheck it, so it is re-checked to keep exactly
        // one entry selected.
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
        // Unlike the box, a row tap rebinds even when the row is already selected.
        selectedPosition = helper.getLayoutPosition();

        notifyDataSetChanged();
      }
    });
  }
}
