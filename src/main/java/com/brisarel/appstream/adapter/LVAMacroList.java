/*
 * Shows the macros from a BrowseMacroResp as rows with a name and three buttons: set time, delete
 * and play. Each button passes that row's MacroBean to the matching method of OnEventListener, so
 * the adapter itself never changes or deletes macros. The caller reacts to the event and, when the
 * data changes, hands a new response to setMacros.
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

public class LVAMacroList extends BaseAdapter {
    private OnEventListener onEventListener;

    /**
     * Takes the macro list straight from the response and redraws the rows.
     */
    public void setMacros(BrowseMacroResp browseMacroResp) {
        this.macros = browseMacroResp.getData().getMacro();
        notifyDataSetChanged();
    }

    /**
     * Receives the macro bean of the row whose button was pressed; callbacks come from button
     * clicks.
     */
    public interface OnEventListener {
        void onPressSetTime(BrowseMacroResp.DataBean.MacroBean macroBean);

        void onPressDelete(BrowseMacroResp.DataBean.MacroBean macroBean);

        void onPressPlay(BrowseMacroResp.DataBean.MacroBean macroBean);
    }

    private Context context;

    private List<BrowseMacroResp.DataBean.MacroBean> macros;

    public LVAMacroList(Context context, BrowseMacroResp browseMacroResp, OnEventListener onEventListener) {
        this.context = context;
        this.macros = browseMacroResp.getData().getMacro();
        this.onEventListener = onEventListener;
    }

    @Override
    public int getCount() {
        return macros.size();
    }

    @Override
    public Object getItem(int position) {
        return macros.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the macro's own id rather than the position.
        return macros.get(position).getMacroid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_macro_layout, null);
        }
        ItemMacroLayoutBinding itemMacroLayoutBinding = ItemMacroLayoutBinding.bind(convertView);
        BrowseMacroResp.DataBean.MacroBean macroBean = this.macros.get(position);
        itemMacroLayoutBinding.tvMacroName.setText(macroBean.getName());
        // Listeners are rebound on each bind so they capture the macro currently shown in this
        // recycled row.
        itemMacroLayoutBinding.ivSetTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the buttons do nothing rather than throw.
                if (onEventListener != null) {
                    onEventListener.onPressSetTime(macroBean);
                }
            }
        });
        itemMacroLayoutBinding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventListener != null) {
                    onEventListener.onPressDelete(macroBean);
                }
            }
        });
        itemMacroLayoutBinding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventListener != null) {
                    onEventListener.onPressPlay(macroBean);
                }
            }
        });
        return convertView;
    }
}
