/*
 * Lists a user's messages in the same row layout as system notices, showing title, content and
 * time. setUserMessageBean replaces the data and addUserMessageBean appends to it. Both ignore
 * null, so the list stays non-null after construction. Row ids come from each message's msgid.
 */
package com.brisarel.appstream.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisarel.appstream.R;
import com.brisarel.appstream.databinding.ItemSystemInfoBinding;
import com.brisarel.appstream.pojo.resp.UserMessageResp;

import java.util.ArrayList;
import java.util.List;

public class LVAUserMessage extends BaseAdapter {
    private Context context;
    private List<UserMessageResp.DataBean.SysMsgBean> sysMsgBeans;

    public void setUserMessageBean(List<UserMessageResp.DataBean.SysMsgBean> sysMsgBeans) {
        if (sysMsgBeans == null)
            return;
        this.sysMsgBeans = sysMsgBeans;
        notifyDataSetChanged();
    }

    public void addUserMessageBean(List<UserMessageResp.DataBean.SysMsgBean> sysMsgBeans) {
        if (sysMsgBeans == null)
            return;
        // Appends into the list held, which may be the one given to the constructor, so that list
        // must accept addAll.
        this.sysMsgBeans.addAll(sysMsgBeans);
        notifyDataSetChanged();
    }

    public LVAUserMessage(Context context,
                          final List<UserMessageResp.DataBean.SysMsgBean> msgBeans) {
        this.context = context;
        // A null list becomes an empty one, so getCount works before any data loads.
        this.sysMsgBeans = msgBeans == null ? new ArrayList<UserMessageResp.DataBean.SysMsgBean>() : msgBeans;
    }

    @Override
    public int getCount() {
        return sysMsgBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return sysMsgBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The message id is the row id, so ids stay the same when more messages are appended.
        return sysMsgBeans.get(i).getMsgid();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null)
            view = View.inflate(context, R.layout.item_system_info, null);
        // Every text field is rewritten on each bind, because rows are recycled.
        ItemSystemInfoBinding binding = ItemSystemInfoBinding.bind(view);
        UserMessageResp.DataBean.SysMsgBean sysMsgBean = sysMsgBeans.get(position);
        binding.tvTitle.setText(sysMsgBean.getTitle());
        binding.tvContent.setText(sysMsgBean.getContent());
        binding.tvDate.setText(sysMsgBean.getTime());
        return view;
    }
}
