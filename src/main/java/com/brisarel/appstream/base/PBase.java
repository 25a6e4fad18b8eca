/*
 * Shared helper base for building requests and checking responses. It reads the logged-in user's
 * id and token from lazily cached SharedPreferences and the UI language from the device locale,
 * then stamps them onto request objects. The response checkers take a decoded BaseRespPojo and an
 * MBase view and judge success from the code and the data. They report failures back through MBase
 * toasts or network-error prompts. A failing code of 302, 102 or 303 goes through checkTokenValid,
 * which wipes the stored session, closes activities down to home and posts RefreshHomeData before
 * the loading dialog is hidden.
 */
package com.brisarel.appstream.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.brisarel.appstream.args.StaticArgs;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.pojo.Transfer;
import com.brisarel.appstream.pojo.req.PhoneReq;
import com.brisarel.appstream.pojo.req.PhoneTransferReq;
import com.brisarel.appstream.pojo.req.UserInfoReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.utils.SPUtils;
import com.brisarel.appstream.utils.calendarReminderUtils.CalendarReminderHelper;

import java.util.Arrays;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class PBase {
    /**
     * Set on first use by getSharedPreferences; the uid and token getters below read through it.
     */
    private SharedPreferences sharedPreferences;
    /**
     * One editor instance is reused for every write, so edits from separate calls share it until
     * committed.
     */
    private SharedPreferences.Editor sharedPreferencesEditor;

    /**
     * Loads the preferences once; if SPUtils throws ContextNullException, the trace is printed,
     * the field stays null and null is returned, so a later call tries again.
     */
    protected SharedPreferences getSharedPreferences(Context context) {
        if (sharedPreferences == null) {
            try {
                sharedPreferences = SPUtils.getSharedPreferences(context);
            } catch (SPUtils.ContextNullException e) {
                e.printStackTrace();
            }
        }
        return sharedPreferences;
    }

    public SharedPreferences.Editor getSharedPreferencesEditor(Context context) {
        if (sharedPreferencesEditor == null) {
            // Relies on getSharedPreferences having returned a non-null instance.
            sharedPreferencesEditor = getSharedPreferences(context).edit();
        }
        return sharedPreferencesEditor;
    }

    public long getUID(Context context) {
        // 0 means no logged-in user; clearSPAndExitToHome writes it back on logout.
        return getSharedPreferences(context).getLong("uid", 0);
    }

    public String getToken(Context context){
        // An absent token reads as the empty string.
        return getSharedPreferences(context).getString("token","");
    }

    public Locale getLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Only the first, highest-priority locale in the configuration's list is used.
        return configuration.getLocales().get(0);
    }

    /**
     * 获取本地语言 code
     * @param context activity进程
     * @return 本地语言 code （如果是中文, 返回 0; 否则一律返回1）
     */
    public int getLangCode(Context context) {
        // Only the language part is compared, so zh_CN and zh_TW both give 0, while en_US
        // (language "en") gives 1.
        return getLocale(context).getLanguage().equals(Locale.CHINESE.getLanguage()) ? 0 : 1;
    }

    /**
     * 获取用户信息创建对象的缓存
     *
     * @param context activity进程
     * @return 用户信息缓存
     */
    protected UserInfoReq getUserInfoCache(Context context) {
        // Built fresh from preferences and locale on every call, so it reflects the latest login
        // and language.
        UserInfoReq req = new UserInfoReq();
        req.setId(getUID(context));
        req.setToken(getToken(context));
        req.setLangcode(getLangCode(context));
        return req;
    }

    /**
     * 清空SharedPreferences, 用户登出, 推出首页
     * @param application 进程
     */
    public void clearSPAndExitToHome(BaseApplication application){
        // The teardown runs in this order: static user info, stored credentials, calendar data,
        // the activity stack, and finally a broadcast so the home screen reloads as logged out.
        StaticArgs.setUserInfoResp(null);
        SharedPreferences.Editor editor = getSharedPreferencesEditor(application);
        editor.putLong("uid", 0);
        // Putting null for a String key removes it, so getToken afterwards falls back to "".
        editor.putString("token", null);
        editor.putString("userHeadImg", null);
        editor.putString("userHeadURL", null);
        // commit writes synchronously, so the cleared uid and token are stored before the
        // activities are finished.
        editor.commit();
        // The helper is keyed by the package string; it deletes events by display name first and
        // then the calendar itself.
        CalendarReminderHelper calendarReminderUtils = new CalendarReminderHelper(application, "com.brisarel.appstream");
        calendarReminderUtils.deleteEventsByDisplayName();
        calendarReminderUtils.deleteCalendar();
        application.finishActivitiesExceptHome();

        EventBus.getDefault().post(new RefreshHomeData());
    }

    /**
     * Retrofit2, 对http 消息进行统一处理
     * @param response retrofit2.Response
     * @param mBase 消息抛出源
     * @return true http请求成功
     */
    public boolean handleHttpResp(Response response, MBase mBase){
        // isSuccessful is true only for HTTP 2xx; any other status shows the network-error prompt
        // when a view is passed.
        boolean flag = response.isSuccessful();
        if (!flag && mBase != null) mBase.onNetCrashed();
        return flag;
    }

    /**
     *  对 bean 内容进行可选择性的校验
     * @param bean bean对象
     * @param mBase 消息抛出源
     * @param application 进程
     * @param needHandleError bean校验失败是否需要异常抛出
     * @param ignoreCode 否掉有 ignoreCode 引起的异常
     * @return bean返回数据是否正确校验
     */
    public boolean checkRespWithFilter(BaseRespPojo bean, MBase mBase, BaseApplication application, boolean needHandleError, int... ignoreCode){
        // Success means code 0 or any code listed in ignoreCode, so 200 counts only if it is
        // listed; a null code returns false with no feedback.
        boolean flag = false;
        if (bean != null) {
            Integer code = bean.getCode();
            if (code == null) {
                flag = false;
            } else {
                flag = code == 0;

                // bean.getCode() is unboxed for the int comparison. Example: code 5 with
                // ignoreCode {5} is treated as success; with no ignore codes, only 0 passes.
                flag = flag ? flag : Arrays.stream(ignoreCode)
                        .anyMatch(it -> !(it != bean.getCode()));

                if (flag) {
                    // An accepted code still fails when data is null or the empty string, and in
                    // that case nothing is shown to the user.
                    flag = bean.getData() != null && !"".equals(bean.getData());
                } else {
                    if (needHandleError) mBase.toastMSG(bean.getMsg());
                    // Runs whether or not needHandleError is set: for 302, 102 or 303 the session
                    // is cleared and the loading dialog hidden; other codes leave the dialog as it
                    // is.
                    if (checkTokenValid(code, application)) mBase.hideLoadingWindow();
                }
            }
        } else {
            // A null bean is treated as a transport failure.
            if (needHandleError) mBase.onNetCrashed();
        }
        return flag;
    }

    public boolean checkResp(BaseRespPojo bean, MBase mBase, BaseApplication application, boolean needHandleError) {
        boolean flag = false;
        if (bean != null) {
            Integer code = bean.getCode();
            if (code == null) {
                flag = false;
                // Unlike the other checkers, a missing code here also shows the network-error
                // prompt.
                if (needHandleError) mBase.onNetCrashed();
                return flag;
            } else {
                // Unlike the filter variants, 200 also counts as success here.
                flag = code == 0 || code == 200;
                if (flag) {
                    flag = bean.getData() != null && !"".equals(bean.getData());
                    // A success with empty data is reported as a network crash rather than as a
                    // server message.
                    if (!flag && needHandleError) mBase.onNetCrashed();
                } else {
                    if (needHandleError) mBase.toastMSG(bean.getMsg());
                    if (checkTokenValid(code, application)) mBase.hideLoadingWindow();
                }
            }

        } else {
            flag = false;
            if (needHandleError) mBase.onNetCrashed();
        }

        return flag;
    }

    public boolean checkRespAllowNullData(BaseRespPojo bean, MBase mBase, BaseApplication application, boolean needHandleError) {
        boolean flag = false;
        if (bean != null) {
            Integer code = bean.getCode();
            if (code == null) {
                // A missing code fails silently.
                flag = false;
            } else {
                // Data is never inspected, so a success with null data still returns true.
                flag = code == 0 || code == 200;
                if (!flag) {
                    if (needHandleError) mBase.toastMSG(bean.getMsg());
                    if (checkTokenValid(code, application)) mBase.hideLoadingWindow();
                }
            }

        } else {
            flag = false;
            if (needHandleError) mBase.onNetCrashed();
        }
        return flag;
    }

    /**
     * Accepts the same codes as checkRespWithFilter (0 or a listed code) but skips the data check;
     * ignoreCode is a plain array here, not varargs.
     */
    public boolean checkRespAllowNullDataWithFilter(BaseRespPojo bean, MBase mBase, BaseApplication application, boolean needHandleError, int[] ignoreCode) {
        boolean flag = false;
        if (bean != null) {
            Integer code = bean.getCode();
            if (code == null) {
                flag = false;
            } else {
                flag = code == 0;

                flag = flag ? flag : Arrays.stream(ignoreCode)
                        .anyMatch(it -> !(it != bean.getCode()));

                if (!flag) {
                    if (needHandleError) mBase.toastMSG(bean.getMsg());
                    if (checkTokenValid(code, application)) mBase.hideLoadingWindow();
                }
            }

        } else {
            flag = false;
            if (needHandleError) mBase.onNetCrashed();
        }
        return flag;
    }

    /**
     * 判断if token是否失效
     * @param code 错误码
     * @return 判断token是否失效
     */
    public boolean checkTokenValid(Integer code, BaseApplication application){

        // Returns true, after logging the user out, for 302, 102, 303 and also for a null code;
        // every other code returns false with no side effect.
        if (code != null && code != 302 && code != 102 && code != 303) {
            return false;
        }
        clearSPAndExitToHome(application);
        return true;
    }

    /**
     * 构建用户请求对象
     * @param context 进程
     * @return 用户请求对象
     */
    public <T extends UserInfoReq > T buildUserReq(Context context, Class<T> clazz) {
        T req = null;

        try {
            // newInstance needs an accessible no-argument constructor; if it fails, the trace is
            // printed and null is returned.
            req = clazz.newInstance();

            req.setId(getUID(context));
            req.setLangcode(getLangCode(context));
            req.setToken(getToken(context));
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            e.printStackTrace();
        }

        return req;
    }

    /**
     * Fills the same user fields as buildUserReq, plus the mobile id wrapped in a nested DataBean.
     */
    public PhoneReq getPhoneReq(Context context, Long mobileId) {
        PhoneReq req = new PhoneReq();
        req.setId(getUID(context));
        req.setLangcode(getLangCode(context));
        req.setToken(getToken(context));

        PhoneReq.DataBean dataBean = new PhoneReq.DataBean();
        dataBean.setMobileid(mobileId);
        req.setData(dataBean);
        return req;
    }

    public PhoneTransferReq buildTransfer(Context context, Long mobileId, Transfer data) {
        // Reuses buildUserReq for id, language code and token, then nests the transfer payload
        // alongside the mobile id.
        PhoneTransferReq req = buildUserReq(context, PhoneTransferReq.class);
        PhoneTransferReq.DataBean dataBean = new PhoneTransferReq.DataBean();
        dataBean.setData(data);
        dataBean.setMobileid(mobileId);
        req.setData(dataBean);
        return req;
    }
}
