/*
 * Lists system messages with their title, content and time. addMessages appends a further batch,
 * while setMessages replaces the whole list. Both ignore null input, and the constructor turns a
 * null list into an empty one.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.ItemSystemInfoBinding;
import com.brisarel.appstream.pojo.resp.SystemInformResp;

import java.util.ArrayList;
import java.util.List;

public class SystemInfoAdapter extends BaseAdapter {
    private List<SystemInformResp.DataBean.SysMsgBean> messages;
    private Context context;

    public SystemInfoAdapter(Context context, List<SystemInformResp.DataBean.SysMsgBean> messages) {
        this.context = context;
        // A null list becomes an empty one, so getCount and addAll work from the start.
        this.messages = messages == null ? new ArrayList<SystemInformResp.DataBean.SysMsgBean>() : messages;
    }

    public void addMessages(List<SystemInformResp.DataBean.SysMsgBean> messages) {
        if (messages == null) {
            // A null batch leaves the list unchanged and triggers no refresh.
            return;
        }
        // The batch is appended to the list object held here, which may be the one passed to the
        // constructor.
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    public void setMessages(List<SystemInformResp.DataBean.SysMsgBean> messages) {
        if (messages == null) {
            // Passing null does not clear the list; the current messages stay.
            return;
        }
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the message's iid.
        return messages.get(i).getIid();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_system_info, null);
        }
        ItemSystemInfoBinding holder = ItemSystemInfoBinding.bind(convertView);
        SystemInformResp.DataBean.SysMsgBean msgBean = messages.get(i);
        holder.tvTitle.setText(msgBean.getTitle());
        holder.tvContent.setText(msgBean.getContent());
        // The time string is shown exactly as received.
        holder.tvDate.setText(msgBean.getTime());

        return convertView;
    }
}
