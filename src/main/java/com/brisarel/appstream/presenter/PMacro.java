/*
 * Manages recorded macros for a view implementing MMacro: uploads a recording, lists macros, looks
 * up a name, starts and stops a macro on a phone, deletes macros, and queries and deletes
 * scheduled macro tasks. Every method builds a request, enqueues it, passes the reply through
 * handleHttpResp and then a checkResp variant, and reports to one MMacro callback; network
 * failures go to onNetCrashed. Start and stop go to a URL derived from the phone's IP, the others
 * to the default service. deleteMacro chains into browseMacro so the list is reloaded.
 */
package com.brisarel.appstream.presenter;

import android.content.Context;

import com.brisarel.appstream.R;
import com.brisarel.appstream.args.HttpArgs;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MMacro;
import com.brisarel.appstream.pojo.req.DeleteMacroTaskReq;
import com.brisarel.appstream.pojo.req.MacroOperateReq;
import com.brisarel.appstream.pojo.req.PhoneReq;
import com.brisarel.appstream.pojo.req.QueryMacroReq;
import com.brisarel.appstream.pojo.req.UploadMacroReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.BrowseMacroResp;
import com.brisarel.appstream.pojo.resp.DeleteMacroReq;
import com.brisarel.appstream.pojo.resp.QueryMacroResp;
import com.brisarel.appstream.pojo.resp.QueryMacroTaskResp;
import com.brisarel.appstream.utils.scriptRec.MacroRecorder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 回放、脚本
 */

public class PMacro extends PBase
{
	private MMacro mMacro;
	private BaseApplication baseApplication;
	private Context context;
	
	public PMacro(BaseActivity context)
	{
		this.mMacro = (MMacro) context;
		this.baseApplication = context.getBaseApplication();
		this.context = context;
	}
	
	public void uploadMacro(MacroRecorder recorder, String name)
	{
		// A null recorder is ignored without any message.
		if(recorder == null)
			return;
		UploadMacroReq req = buildUserReq(context, UploadMacroReq.class);
		UploadMacroReq.DataBean bean = new UploadMacroReq.DataBean();
		// The macro content sent is the recorder's text form from toString.
		bean.setMacro(recorder.toString());
		bean.setName(name);
		req.setData(bean);
		
		baseApplication.getRsBase().uploadMacro(req).enqueue(new Callback<BaseRespPojo>()
		{
			@Override
			public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response)
			{
				if(!handleHttpResp(response, mMacro))
					return;
				BaseRespPojo resp = response.body();
				// Null data is accepted because only success is reported, as a toast.
				if(!checkRespAllowNullData(resp, mMacro, baseApplication, true))
					return;
				mMacro.toastMSG(context.getString(R.string.uploadSuccess));
			}
			
			@Override
			public void onFailure(Call<BaseRespPojo> call, Throwable t)
			{
				mMacro.onNetCrashed();
			}
		});
	}
	
	/**
	 * 获取宏列表
	 */
	public void browseMacro()
	{
		// The list request sends the cached user info instead of a request built here.
		baseApplication.getRsBase().browseMacro(getUserInfoCache(context)).enqueue(new Callback<BrowseMacroResp>()
		{
			@Override
			public void onResponse(Call<BrowseMacroResp> call, Response<BrowseMacroResp> response)
			{
				if(!handleHttpResp(response, mMacro))
					return;
				BrowseMacroResp resp = response.body();
				// checkResp rather than the null-data variant is used because the reply's data is
				// handed to the view.
				if(!checkResp(resp, mMacro, baseApplication, true))
					return;
				mMacro.onGetMacroList(resp);
			}
			
			@Override
			public void onFailure(Call<BrowseMacroResp> call, Throwable t)
			{
				mMacro.onNetCrashed();
			}
		});
	}
	
	/**
	 * 查询脚本名称
	 */
	public void queryName(final Long macroId)
	{
		QueryMacroReq req = buildUserReq(context, QueryMacroReq.class);
		QueryMacroReq.DataBean bean = new QueryMacroReq.DataBean();
		bean.setMacroid(macroId);
		req.setData(bean);
		
		baseApplication.getRsBase().queryMacro(req).enqueue(new Callback<QueryMacroResp>()
		{
			@Override
			public void onResponse(Call<QueryMacroResp> call, Response<QueryMacroResp> response)
			{
				if(!handleHttpResp(response, mMacro))
					return;
				QueryMacroResp resp = response.body();
				if(!checkResp(resp, mMacro, baseApplication, true))
					return;
				// Only the name from the reply is passed on; the requested macroId is not checked
				// against it.
				mMacro.onGetMacroName(resp.getData().getName());
			}
			
			@Override
			public void onFailure(Call<QueryMacroResp> call, Throwable t)
			{
				mMacro.onNetCrashed();
			}
		});
	}
	
	/**
	 * 操作宏
	 *
	 * @param start 忽略不需要开始时间的宏类型
	 */
	public void startMacro(String ip, Long mobileId, final Long macroId, final String macroName, Long start, Long count, Long interval, Integer type)
	{
		// type must be non-null, and for types other than 2 so must start, since both are unboxed
		// below.
		MacroOperateReq req = buildUserReq(context, MacroOperateReq.class);
		MacroOperateReq.DataBean bean = new MacroOperateReq.DataBean();
		bean.setCount(count);
		bean.setInterval(interval);
		bean.setMacroid(macroId);
		bean.setMobileid(mobileId);
		bean.setType(type);
		
		// Type 2 sends no start time at all; every other type sends one.
		if(type.intValue() != 2)
		{
			// 为0时直接传0，否则将毫秒换算为秒
			bean.setStart(start == 0 ? start : start / 1000);
		}
		
		req.setData(bean);
		
		baseApplication.getRsBase().operateMacro(HttpArgs.getOperateMacroUrl(ip), req).enqueue(new Callback<BaseRespPojo>()
		{
			@Override
			public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response)
			{
				if(!handleHttpResp(response, mMacro))
					return;
				BaseRespPojo resp = response.body();
				if(!checkRespAllowNullData(resp, mMacro, baseApplication, true))
					return;
				// The view receives the id and name given to this call, not values from the reply.
				mMacro.onMacroStart(macroId, macroName);
			}
			
			@Override
			public void onFailure(Call<BaseRespPojo> call, Throwable t)
			{
				mMacro.onNetCrashed();
			}
		});
	}
	
	/**
	 * 停止脚本
	 */
	public void stopMacro(String ip, Long mobileId, Long macroId)
	{
		MacroOperateReq req = buildUserReq(context, MacroOperateReq.class);
		MacroOperateReq.DataBean bean = new MacroOperateReq.DataBean();
		bean.setMobileid(mobileId);
		bean.setMacroid(macroId);
		// Stop uses the same endpoint as start, with the stop flag set to 1 and count, interval
		// and type left unset.
		bean.setStop(1);
		req.setData(bean);
		
		baseApplication.getRsBase().operateMacro(HttpArgs.getOperateMacroUrl(ip), req).enqueue(new Callback<BaseRespPojo>()
		{
			@Override
			public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response)
			{
				if(!handleHttpResp(response, mMacro))
					return;
				BaseRespPojo resp = response.body();
				if(!checkRespAllowNullData(resp, mMacro, baseApplication, true))
					return;
				mMacro.onMacroStop();
			}
			
			@Override
			public void onFailure(Call<BaseRespPojo> call, Throwable t)
			{
				mMacro.onNetCrashed();
			}
		});
	}
	
	/**
	 * 删除脚本
	 */
	public void deleteMacro(Long macroId)
	{
		DeleteMacroReq req = buildUserReq(context, DeleteMacroReq.class);
		DeleteMacroReq.DataBean bean = new DeleteMacroReq.DataBean();
		bean.setMacroid(macroId);
		req.setData(bean);
		
		baseApplication.getRsBase().deleteMacro(req).enqueue(new Callback<BaseRespPojo>()
		{
			@Override
			public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response)
			{
				if(!handleHttpResp(response, mMacro))
					return;
				BaseRespPojo resp = response.body();
				if(!checkRespAllowNullData(resp, mMacro, baseApplication, true))
					return;
				// The server's message is shown, then browseMacro reloads the list so the deleted
				// macro disappears.
				mMacro.toast(resp.getMsg());
				browseMacro();
			}
			
			@Override
			public void onFailure(Call<BaseRespPojo> call, Throwable t)
			{
				mMacro.onNetCrashed();
			}
		});
	}
	
	/**
	 * 查询脚本任务
	 */
	public void queryMacroTasks(Long mobileId)
	{
		PhoneReq req = buildUserReq(context, PhoneReq.class);
		PhoneReq.DataBean bean = new PhoneReq.DataBean();
		bean.setMobileid(mobileId);
		req.setData(bean);
		
		baseApplication.getRsBase().queryMacroTasks(req).enqueue(new Callback<QueryMacroTaskResp>()
		{
			@Override
			public void onResponse(Call<QueryMacroTaskResp> call, Response<QueryMacroTaskResp> response)
			{
				if(!handleHttpResp(response, mMacro))
					return;
				QueryMacroTaskResp resp = response.body();
				// Code 115 is passed to the check as a filter, and null data is accepted here.
				if(!checkRespAllowNullDataWithFilter(resp, mMacro, baseApplication, true, new int[]{115}))
					return;
				// When the reply has no data the view receives null instead of a task list, so
				// onGetMacroTasks must handle null.
				mMacro.onGetMacroTasks(resp.getData()==null?null:resp.getData().getMacroTask());
			}
			
			@Override
			public void onFailure(Call<QueryMacroTaskResp> call, Throwable t)
			{
				mMacro.onNetCrashed();
			}
		});
	}
	
	/**
	 * 删除脚本任务
	 */
	public void deleteMacroTasks(Long[] taskIds)
	{
		DeleteMacroTaskReq req = buildUserReq(context, DeleteMacroTaskReq.class);
		DeleteMacroTaskReq.DataBean bean = new DeleteMacroTaskReq.DataBean();
		List<DeleteMacroTaskReq.DataBean.TasklistBean> tasklistBean = new ArrayList<>();
		// One task entry per id, in array order; an empty array still sends a request with an
		// empty list.
		for (int i = 0; i < taskIds.length; i++)
		{
			DeleteMacroTaskReq.DataBean.TasklistBean task = new DeleteMacroTaskReq.DataBean.TasklistBean();
			task.setTid(taskIds[i]);
			tasklistBean.add(task);
		}
		bean.setTasklist(tasklistBean);
		req.setData(bean);
		
		baseApplication.getRsBase().deleteMacroTasks(req).enqueue(new Callback<BaseRespPojo>()
		{
			@Override
			public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response)
			{
				if(!handleHttpResp(response, mMacro))
					return;
				BaseRespPojo resp = response.body();
				if(!checkRespAllowNullData(resp, mMacro, baseApplication, true))
					return;
				// Unlike deleteMacro, no reload follows; refreshing the tasks is left to the
				// view's callback.
				mMacro.onMacroTasksDeleted();
			}
			
			@Override
			public void onFailure(Call<BaseRespPojo> call, Throwable t)
			{
				mMacro.onNetCrashed();
			}
		});
	}
}
