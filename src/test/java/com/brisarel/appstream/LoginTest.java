package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

/** SMS code login (LoginActivity, LoginIdentifyingCodeActivity), WeChat and QQ login as far as their SDKs answer. */
public class LoginTest extends StandInTest {

    @Test
    public void smsCodeLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        login.findViewById(R.id.bt_getCode).performClick();
        waitFor("code screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginIdentifyingCodeActivity.class.getName(), next.getComponent().getClassName());

        typeCode(Robolectric.buildActivity(LoginIdentifyingCodeActivity.class, next).setup().get(), server.lastSmsCode(PHONE));
        waitFor("login", () -> prefs().getLong("uid", 0) == UID);
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        login.findViewById(R.id.bt_getCode).performClick();
        waitFor("code screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        String wrong = server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        typeCode(Robolectric.buildActivity(LoginIdentifyingCodeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get(), wrong);
        waitFor("refusal", () -> "wrong or expired verification code".equals(lastToast()));
        assertEquals(0, prefs().getLong("uid", 0));
    }

    @Test
    public void noCodeWithoutConsent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        login.findViewById(R.id.bt_getCode).performClick();
        assertEquals(login.getString(R.string.protocolHint), lastToast());
        assertNull(server.lastSmsCode(PHONE));
    }

    @Test
    public void weChatRefusalShowsLoginFailed() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_wechatLogin).performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        EventBus.getDefault().post(resp);
        waitFor("toast", () -> login.getString(R.string.loginFailed).equals(lastToast()));
    }

    @Test
    public void weChatCodeOfUnboundAccountIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wechat-code";
        EventBus.getDefault().post(resp);
        waitFor("refusal", () -> "this account is not bound to any user".equals(lastToast()));
        assertEquals(0, prefs().getLong("uid", 0));
    }

    @Test
    public void qqLoginWithoutQqShowsLoginFailed() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_qqLogin).performClick();
        waitFor("toast", () -> login.getString(R.string.loginFailed).equals(lastToast()));
    }

    private static void typeCode(LoginIdentifyingCodeActivity activity, String code) {
        LinearLayout boxes = activity.findViewById(R.id.ll_code);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(String.valueOf(code.charAt(i)));
        }
    }
}
