package com.brisarel.appstream.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder for item_file_list (local files, local apps and the phone's files), over
 * ItemFileListBinding.
 */
public final class FileItemHolder {
    public final ImageView icon;
    public final TextView nameText;
    public final TextView sizeText;
    public final CheckBox checkBox;
    /** arrow shown on folders */
    public final ImageView directoryIcon;
    /** the unchecked box that starts selection mode */
    public final ImageView selectButton;

    private FileItemHolder(ItemFileListBinding binding) {
        icon = binding.ivIcon;
        nameText = binding.tvName;
        sizeText = binding.tvSize;
        checkBox = binding.cbFile;
        directoryIcon = binding.ivArrow;
        selectButton = binding.ivFakeCheckBox;
    }

    public static FileItemHolder bind(View rootView) {
        return new FileItemHolder(ItemFileListBinding.bind(rootView));
    }
}
