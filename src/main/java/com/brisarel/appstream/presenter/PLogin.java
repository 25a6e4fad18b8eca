/*
 * Logs the user in, saves the returned token and user id in shared preferences, then reports the
 * device brand and model to the server. login encodes the password according to the authentication
 * type, enqueues the request and returns the Call to the caller. userLogin runs only after a
 * successful login and reads the token and id back from preferences, so it depends on the commit
 * before it. The activity must implement MLogin.
 */
package com.brisarel.appstream.presenter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;

import com.brisarel.appstream.R;
import com.brisarel.appstream.base.BaseActivity;
import com.brisarel.appstream.base.BaseApplication;
import com.brisarel.appstream.base.PBase;
import com.brisarel.appstream.module.MLogin;
import com.brisarel.appstream.pojo.req.LoginRegisterReq;
import com.brisarel.appstream.pojo.req.PhoneInfoReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.pojo.resp.LoginResp;
import com.brisarel.appstream.utils.MD5Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PLogin extends PBase
{
	private BaseApplication baseApplication;
	private MLogin mLogin;
	private Activity context;
	
	public PLogin(BaseActivity mView)
	{
		this.baseApplication = mView.getBaseApplication();
		this.mLogin = (MLogin) mView;
		this.context = mView;
	}
	
	/**
	 * 登录
	 */
	public Call login(int authType, String userName, String password)
	{
		LoginRegisterReq req = new LoginRegisterReq();
		req.setAuthType(authType);
		req.setUserName(userName);
		req.setLangcode(getLangCode(context));
		//认证类型1、2的密码以MD5传递，其余原样传递
		if(password != null)
		{
			// Example: authType 1 with "abc" sends the MD5 digest of "abc"; authType 3 sends "abc"
			// unchanged; a null password leaves the field unset.
			if(authType == 1 || authType == 2)
				req.setPasswd(MD5Util.MD5(password));
			else
				req.setPasswd(password);
		}
		Call<LoginResp> call = baseApplication.getRsBase().login(req);
		call.enqueue(new Callback<LoginResp>()
		{
			@Override
			public void onResponse(Call<LoginResp> call, Response<LoginResp> response)
			{
				if(!handleHttpResp(response, mLogin))
					return;
				LoginResp body = response.body();
				if(!checkResp(body, mLogin, baseApplication, true))
					return;
				// A reply missing either the token or the id is treated as a data error, and
				// nothing is stored.
				if(body.getData().getToken() == null || body.getData().getId() == null)
				{
					mLogin.toastMSG(context.getString(R.string.dataError));
					return;
				}
				
				SharedPreferences.Editor editor = getSharedPreferencesEditor(context);
				editor.putString("token", body.getData().getToken());
				editor.putLong("uid", body.getData().getId());
				// commit writes synchronously, so userLogin below can already read the new token
				// and uid.
				editor.commit();
				mLogin.onLoginSuccess();
				
				userLogin();
			}
			
			@Override
			public void onFailure(Call<LoginResp> call, Throwable t)
			{
				mLogin.onNetCrashed();
			}
		});
		
		return call;
	}
	
	/**
	 * 登录成功后上报设备型号
	 */
	private void userLogin()
	{
		PhoneInfoReq req = new PhoneInfoReq();
		// The model is sent as brand and model joined by "--".
		req.setModel(Build.BRAND+"--"+Build.MODEL);
		// The reply is ignored; a failed report does not affect the login.
		baseApplication.getRsBase().userLogin(getToken(context), getUID(context), req).enqueue(new Callback<BaseRespPojo>()
		{
			@Override
			public void onResponse(Call<BaseRespPojo> call, Response<BaseRespPojo> response)
			{
			}
			
			@Override
			public void onFailure(Call<BaseRespPojo> call, Throwable t)
			{
			}
		});
	}
}
