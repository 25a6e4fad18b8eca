package com.brisarel.appstream.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder for item_macro_layout, over ItemMacroLayoutBinding. The three buttons in row order:
 * set time, delete, play.
 */
public final class MacroItemHolder {
    public final TextView nameText;
    public final ImageView firstButton;
    public final ImageView secondButton;
    public final ImageView thirdButton;

    private MacroItemHolder(ItemMacroLayoutBinding binding) {
        nameText = binding.tvMacroName;
        firstButton = binding.ivSetTime;
        secondButton = binding.ivDelete;
        thirdButton = binding.ivPlay;
    }

    public static MacroItemHolder bind(View rootView) {
        return new MacroItemHolder(ItemMacroLayoutBinding.bind(rootView));
    }
}
