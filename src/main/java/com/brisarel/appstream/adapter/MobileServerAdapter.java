/*
 * Lists phones from a MobileServerResp and supports narrowing the list by text. The full response
 * is kept unchanged, so each filter call searches all phones, and blank text restores the complete
 * list. getView shows only the phone name.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.ItemShortcutPhoneListBinding;
import com.brisarel.appstream.pojo.resp.MobileServerResp;

import java.util.ArrayList;
import java.util.List;

public class MobileServerAdapter extends BaseAdapter {
    private List<MobileServerResp.DataBean> items;
    private Context context;
    /**
     * The unfiltered source; items is either its data list or a filtered copy of it.
     */
    private MobileServerResp response;

    public MobileServerAdapter(MobileServerResp response, Context context) {
        this.response = response;
        items = response.getData();
        this.context = context;
    }

    public void filter(String toFilter) {
        // The trim only decides whether the text is blank; matching uses the text as typed, so "
        // 12" keeps its leading space.
        if (TextUtils.isEmpty(toFilter.trim())) {
            // 空
            items = response.getData();
        } else {
            // 过滤
            items = new ArrayList<>();
            MobileServerResp.DataBean temp;
            for (int i = 0; i < response.getData().size(); i++) {
                // Matching is a case-sensitive substring test: "12" keeps id 3120 and a phone
                // named "Phone12".
                temp = response.getData().get(i);
                // filter by id, or phone name
                if (temp.getMobileid().toString().contains(toFilter)
                        || temp.getMobilename().contains(toFilter)) {
                    items.add(temp);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the phone's mobileid.
        return items.get(i).getMobileid();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shortcut_phone_list, null);
        }
        ItemShortcutPhoneListBinding holder = ItemShortcutPhoneListBinding.bind(convertView);
        // name
        holder.tvPhoneName.setText(items.get(i).getMobilename());

        return convertView;
    }
}
