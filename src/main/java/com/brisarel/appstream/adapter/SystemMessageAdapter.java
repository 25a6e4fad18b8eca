/*
 * Feeds a ListView with system messages, binding each message's title, content and time into a
 * recycled row through view binding. The list can be replaced or appended to, and a null list
 * passed to either method is ignored so the current rows stay.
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

public class SystemMessageAdapter extends BaseAdapter {
	private Context context;
	private List<UserMessageResp.DataBean.SysMsgBean> messages;
	
	public SystemMessageAdapter(Context context, List<UserMessageResp.DataBean.SysMsgBean> messages) {
		this.context  = context;
		// A null list becomes an empty one, so getCount and addMessages work before any data
		// arrives.
		this.messages = messages == null ? new ArrayList<>() : messages;
	}
	
	public void addMessages(List<UserMessageResp.DataBean.SysMsgBean> messages) {
		if (messages == null)
			return;
		// Appends into the list object held here, which is the same object the caller passed in,
		// not a copy of it.
		this.messages.addAll(messages);
		notifyDataSetChanged();
	}
	
	public void setMessages(List<UserMessageResp.DataBean.SysMsgBean> messages) {
		if (messages == null)
			return;
		this.messages = messages;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return messages.size();
	}
	
	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The message id doubles as the row id.
		return messages.get(position).getMsgid();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_system_info, null);
		final ItemSystemInfoBinding holder = ItemSystemInfoBinding.bind(convertView);
		
		UserMessageResp.DataBean.SysMsgBean message = messages.get(position);
		
		holder.tvTitle.setText(message.getTitle());
		holder.tvContent.setText(message.getContent());
		holder.tvDate.setText(message.getTime());
		
		return convertView;
	}
}
