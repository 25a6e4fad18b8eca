/*
 * Lists macros taken from a BrowseMacroResp. Each row has three buttons that hand that row's macro
 * to a MacroActionListener. The listener may be null, in which case the buttons do nothing.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.ItemMacroLayoutBinding;
import com.brisarel.appstream.pojo.resp.BrowseMacroResp;

import java.util.List;

public class MacroAdapter extends BaseAdapter {
    private List<BrowseMacroResp.DataBean.MacroBean> macros;
    private MacroActionListener listener;
    private Context context;

    public MacroAdapter(Context context, BrowseMacroResp macroResp, MacroActionListener listener) {
        this.context = context;
        // The list is read from the response's data on every construction and in setMacros, so a
        // response must carry a data object.
        macros = macroResp.getData().getMacro();
        this.listener = listener;
    }

    /**
     * 设置宏数据源
     */
    public void setMacros(BrowseMacroResp macroResp) {
        this.macros = macroResp.getData().getMacro();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return macros.size();
    }

    @Override
    public Object getItem(int i) {
        return macros.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the macro's own macroid.
        return macros.get(i).getMacroid();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_macro_layout, null);
        }
        ItemMacroLayoutBinding holder = ItemMacroLayoutBinding.bind(convertView);
        // Declared final so that each anonymous click listener captures this row's macro rather
        // than a position that may later be reused.
        final BrowseMacroResp.DataBean.MacroBean macro = macros.get(i);
        holder.tvMacroName.setText(macro.getName());

        // Buttons map to callbacks out of name order: ivSetTime calls onSecondAction, ivDelete
        // calls onThirdAction, ivPlay calls onFirstAction.
        holder.ivSetTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the adapter be used as a display-only list without
                // callbacks.
                if(listener != null) {
                    listener.onSecondAction(macro);
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onThirdAction(macro);
                }
            }
        });
        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onFirstAction(macro);
                }
            }
        });
        return convertView;
    }

    /**
     * 宏触发事件
     */
    public interface MacroActionListener {
        /**
         * Every callback receives the macro bean bound to the clicked row.
         */
        void onFirstAction(BrowseMacroResp.DataBean.MacroBean bean);
        void onSecondAction(BrowseMacroResp.DataBean.MacroBean bean);
        void onThirdAction(BrowseMacroResp.DataBean.MacroBean bean);
    }
}
