/*
 * Shows a searchable list of phone servers by name. The full response in mobileServerResp is never
 * changed. search builds a filtered list in mobileServerList, which getCount, getItem and getView
 * read, and a blank query points it back at the full data.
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

public class LVAPhoneList extends BaseAdapter {
    private Context context;
    private MobileServerResp mobileServerResp;
    private List<MobileServerResp.DataBean> mobileServerList;

    public LVAPhoneList(MobileServerResp mobileServerResp, Context context) {
        this.mobileServerResp = mobileServerResp;
        // Starts unfiltered, showing the response's data list itself.
        mobileServerList = mobileServerResp.getData();
        this.context = context;
    }

    /**
     * content must not be null. Only the blank test uses the trimmed text; matching uses the query
     * as given and is case-sensitive. A row passes if its id as text or its name contains the
     * query, so "12" matches ids 12 and 312.
     */
    public void search(String content) {
        if (TextUtils.isEmpty(content.trim())) {
            mobileServerList = mobileServerResp.getData();
            notifyDataSetChanged();
            return;
        }
        List<MobileServerResp.DataBean> temp = new ArrayList<>();
        for (int i = 0; i < mobileServerResp.getData().size(); i++) {
            MobileServerResp.DataBean data = mobileServerResp.getData().get(i);
            if (data.getMobileid().toString().contains(content) || data.getMobilename().contains(content)) {
                temp.add(data);
            }
        }
        mobileServerList = temp;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mobileServerList.size();
    }

    @Override
    public Object getItem(int i) {
        return mobileServerList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The mobile id is the row id, so ids follow the server rather than the row's position in
        // the filtered list.
        return mobileServerList.get(i).getMobileid();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null)
            view = View.inflate(context, R.layout.item_shortcut_phone_list, null);
        ItemShortcutPhoneListBinding binding = ItemShortcutPhoneListBinding.bind(view);
        binding.tvPhoneName.setText(mobileServerList.get(position).getMobilename());
        return view;
    }
}
