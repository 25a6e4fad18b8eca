/*
 * Builds the id, token and language fields that request bodies carry, and checks server replies
 * before callers use them. Request builders read the user id and token from SharedPreferences and
 * take the language from the device locale. The four check methods follow one sequence: a
 * null-response test, a null-code test, then an accepted-code test that on failure shows the
 * server message and may log out, and in two of them a data test. logout wipes the stored session
 * through the same cached preferences and editor that the readers use.
 */
package com.brisarel.appstream.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import androidx.annotation.NonNull;

import com.brisarel.appstream.config.SessionManager;
import com.brisarel.appstream.eventbus.RefreshHomeData;
import com.brisarel.appstream.pojo.Transfer;
import com.brisarel.appstream.pojo.req.PhoneReq;
import com.brisarel.appstream.pojo.req.PhoneTransferReq;
import com.brisarel.appstream.pojo.req.UserInfoReq;
import com.brisarel.appstream.pojo.resp.BaseRespPojo;
import com.brisarel.appstream.utils.PrefsHelper;
import com.brisarel.appstream.utils.calendarReminderUtils.CalendarReminderHelper;

import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

public class ResponseHelper {
    /**
     * Cached on first use and never reset, so the first Context passed decides which preferences
     * are used and later contexts are ignored.
     */
    private SharedPreferences preferences;
    /**
     * A single Editor, created from the cached preferences and reused by every logout.
     */
    private SharedPreferences.Editor editor;

    /**
     * Relies on newUserInfoReq for id, language and token, so PhoneTransferReq needs an accessible
     * no-argument constructor; the phone id and transfer are wrapped in a DataBean.
     */
    public PhoneTransferReq buildPhoneTransferReq(Context context, Long mobileId, Transfer transfer) {
        PhoneTransferReq req = newUserInfoReq(context, PhoneTransferReq.class);
        PhoneTransferReq.DataBean dataBean = new PhoneTransferReq.DataBean();
        dataBean.setData(transfer);
        dataBean.setMobileid(mobileId);
        req.setData(dataBean);
        return req;
    }

    /**
     * Creates the request by reflection with Class.newInstance, then fills in id, language code
     * and token. If instantiation fails, the stack trace is printed and null is returned, because
     * the exception can only come from newInstance before any field is set.
     */
    public <T extends UserInfoReq> T newUserInfoReq(Context context, @NonNull Class<T> clazz) {
        T req = null;
        try {
            req = clazz.newInstance();
            req.setId(getUid(context));
            req.setLangcode(getLangCode(context));
            req.setToken(getToken2(context));
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        return req;
    }

    /**
     * Each step returns false at the first failure: null response, null code, code test, then data
     * test. showToast only controls the callbacks; a session code still logs out. Example: code
     * 302 with showToast false shows no message, but handleLoginExpired clears the session and
     * onLoginExpired still fires.
     */
    public boolean checkResponseWithData(BaseRespPojo respPojo, ResponseCallback callback, BaseApplication application, boolean showToast) {
        if (null == respPojo) {
            if (showToast) callback.onEmptyResult();
            return false;
        }
        final Integer code = respPojo.getCode();
        if (null == code) {
            if (showToast) callback.onEmptyResult();
            return false;
        }

        // Both 0 and 200 count as success here, unlike the codes variants below, which accept only
        // 0 unless the caller lists more.
        final boolean ok = 0 == code || 200 == code;
        if (!ok) {
            if (showToast) callback.showMessage(respPojo.getMsg());
            if (handleLoginExpired(code, application)) {
                callback.onLoginExpired();
            }
            return false;
        }
        // The empty test matches only a String equal to ""; an empty list or object in data
        // passes.
        if (null == respPojo.getData() || "".equals(respPojo.getData())) {
            if (showToast) callback.onEmptyResult();
            return false;
        }
        return true;
    }

    /**
     * Same as checkResponseWithData without the data test, and a null code returns false without
     * any callback.
     */
    public boolean checkResponseOk(BaseRespPojo respPojo, ResponseCallback callback, BaseApplication application, boolean showToast) {
        if (null == respPojo) {
            if (showToast) callback.onEmptyResult();
            return false;
        }
        final Integer code = respPojo.getCode();
        if (null == code) {
            return false;
        }
        final boolean ok = 0 == code || 200 == code;
        if (!ok) {
            if (showToast) callback.showMessage(respPojo.getMsg());
            if (handleLoginExpired(code, application)) {
                callback.onLoginExpired();
            }
            return false;
        }
        return true;
    }

    /**
     * Only 0 passes unless codes lists others. Example: with codes {200, 201}, code 201 passes,
     * and an empty array leaves 0 as the only success. codes must be non-null whenever the code is
     * not 0, or the loop throws NullPointerException.
     */
    public boolean checkResponseCodes(BaseRespPojo respPojo, ResponseCallback callback, BaseApplication application, boolean showToast, int[] codes) {
        if (null == respPojo) {
            if (showToast) callback.onEmptyResult();
            return false;
        }
        final Integer code = respPojo.getCode();
        if (null == code) {
            return false;
        }
        boolean ok = 0 == code;
        if (!ok) {
            for (int c : codes) {
                if (c == respPojo.getCode()) {
                    ok = true;
                    break;
                }
            }
        }
        if (!ok) {
            if (showToast) callback.showMessage(respPojo.getMsg());
            if (handleLoginExpired(code, application)) {
                callback.onLoginExpired();
            }
            return false;
        }
        return true;
    }

    /**
     * Like checkResponseCodes plus the data test, but empty data returns false without calling
     * onEmptyResult.
     */
    public boolean checkResponseCodesWithData(BaseRespPojo respPojo, ResponseCallback callback, BaseApplication application, boolean showToast, int[] codes) {

        if (null == respPojo) {
            if (showToast) callback.onEmptyResult();
            return false;
        }
        final Integer code = respPojo.getCode();
        if (null == code) {
            return false;
        }
        boolean ok = 0 == code;
        if (!ok) {
            for (int c : codes) {
                if (c == respPojo.getCode()) {
                    ok = true;
                    break;
                }
            }
        }
        if (!ok) {
            if (showToast) callback.showMessage(respPojo.getMsg());
            if (handleLoginExpired(code, application)) {
                callback.onLoginExpired();
            }
            return false;
        }
        if (null == respPojo.getData() || "".equals(respPojo.getData())) {
            return false;
        }
        return true;
    }

    // A missing code or one of the session codes logs the user out
    public boolean handleLoginExpired(Integer code, BaseApplication application) {
        // Every checker above returns early on a null code, so this branch is reached only when
        // handleLoginExpired is called directly.
        if (null == code) {
            logout(application);
            return true;
        }
        boolean handle = false;
        // Unboxing is safe here because null returned above; any code other than 302, 102 or 303
        // returns false with no side effects.
        switch (code) {
            case 302:
            case 102:
            case 303:
                handle = true;
                logout(application);
                break;

        }
        return handle;
    }

    /**
     * Runs in a fixed order: clear the in-memory user, wipe the stored credentials, remove
     * calendar entries, close screens except home, then post RefreshHomeData to subscribers.
     */
    public void logout(BaseApplication application) {
        SessionManager.setUserInfo(null);
        SharedPreferences.Editor editor = getEditor(application);
        editor.putLong("uid", 0L);
        // In SharedPreferences a null string removes the key, so afterwards getToken2 falls back
        // to "" and getUid reads the stored 0.
        editor.putString("token", null);
        editor.putString("userHeadImg", null);
        editor.putString("userHeadURL", null);
        // commit writes synchronously, so the cleared values are persisted before the cleanup
        // steps below run.
        editor.commit();
        CalendarReminderHelper helper = new CalendarReminderHelper(application, "com.brisarel.appstream");
        helper.deleteEventsByDisplayName();
        helper.deleteCalendar();
        application.finishActivitiesExceptHome();
        EventBus.getDefault().post(new RefreshHomeData());
    }

    /**
     * Compares only the language part, so zh-CN and zh-TW both give 0, while any other language,
     * such as en-US, gives 1.
     */
    public int getLangCode(Context context) {
        return getLocale(context).getLanguage().equals(Locale.CHINESE.getLanguage()) ? 0 : 1;
    }

    public Locale getLocale(Context context) {
        Locale locale;
        // From API 24 the first entry of the locale list is the primary locale; older versions
        // expose only the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale;
    }

    /**
     * Builds PhoneReq directly rather than by reflection, filling the same three fields as
     * newUserInfoReq.
     */
    public PhoneReq buildPhoneReq(Context context, Long mobileId) {
        PhoneReq req = new PhoneReq();
        req.setId(getUid(context));
        req.setLangcode(getLangCode(context));
        req.setToken(getToken2(context));
        PhoneReq.DataBean dataBean = new PhoneReq.DataBean();
        dataBean.setMobileid(mobileId);
        req.setData(dataBean);
        return req;
    }

    /**
     * If PrefsHelper throws, the stack trace is printed and null is returned; the field stays
     * null, so the next call tries again, while callers such as getToken2 use the result without a
     * null check.
     */
    protected SharedPreferences getPreferences(Context context) {
        if (null == preferences) {
            try {
                preferences = PrefsHelper.getPrefs(context);
            } catch (PrefsHelper.ContextNullException e) {
                e.printStackTrace();
            }
        }
        return preferences;
    }

    public SharedPreferences.Editor getEditor(Context context) {
        if (null == editor) {
            editor = getPreferences(context).edit();
        }
        return editor;
    }

    /**
     * Returns "" when no token is stored, which is also the state logout leaves.
     */
    public String getToken2(Context context) {
        return getPreferences(context).getString("token", "");
    }

    /**
     * Returns 0 when no user id is stored; logout writes 0 explicitly.
     */
    public long getUid(Context context) {
        return getPreferences(context).getLong("uid", 0L);
    }

    /**
     * Sets the same fields as newUserInfoReq, on a plain UserInfoReq without reflection.
     */
    protected UserInfoReq buildUserInfoReq(Context context) {
        UserInfoReq req = new UserInfoReq();
        req.setId(getUid(context));
        req.setToken(getToken2(context));
        req.setLangcode(getLangCode(context));
        return req;
    }

    /**
     * Retrofit's isSuccessful is true for HTTP 2xx codes and the body is not read, so a 200 reply
     * with an error code in its body still returns true; a null callback only skips the
     * notification.
     */
    public boolean handleCallResult(Response result, ResponseCallback callback) {
        boolean ok = result.isSuccessful();
        if (!ok && callback != null)
            callback.onEmptyResult();
        return ok;
    }

}
