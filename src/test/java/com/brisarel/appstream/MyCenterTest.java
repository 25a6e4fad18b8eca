package com.brisarel.appstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.brisarel.appstream.config.SessionManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelectActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** MyCenterActivity: log out, nickname and signature, avatar, WeChat/QQ binding, opening the password change. */
public class MyCenterTest extends StandInTest {
    private HomeActivity home;

    @Test
    public void logOutAfterConfirm() {
        MyCenterActivity center = openMyCenter();
        center.findViewById(R.id.tv_logout).performClick();
        dialog(center.getString(R.string.notifyLogout)).findViewById(R.id.bt_positive).performClick();
        assertEquals(0, prefs().getLong("uid", -1));
        waitFor("session cleared", () -> !SessionManager.hasUserInfo());
    }

    @Test
    public void editNickname() throws Exception {
        MyCenterActivity center = openMyCenter();
        center.findViewById(R.id.tv_nickname).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("New name");
        input.findViewById(R.id.bt_positive).performClick();
        waitFor("nickname", () -> "New name".equals(((TextView) center.findViewById(R.id.tv_nickname)).getText().toString()));
        assertEquals("New name", SessionManager.getUserInfo().getData().getAlias());
    }

    @Test
    public void emptyNicknameIsNotSent() throws Exception {
        MyCenterActivity center = openMyCenter();
        String before = ((TextView) center.findViewById(R.id.tv_nickname)).getText().toString();
        center.findViewById(R.id.tv_nickname).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("");
        input.findViewById(R.id.bt_positive).performClick();
        assertEquals("输入不能为空！", lastToast());
        assertEquals(before, SessionManager.getUserInfo().getData().getAlias());
    }

    @Test
    public void editSignatureOnEnter() throws Exception {
        MyCenterActivity center = openMyCenter();
        EditText sign = center.findViewById(R.id.et_sign);
        sign.setText("A new sign");
        sign.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("saved", () -> center.getString(R.string.editSuccess).equals(lastToast()));
        assertEquals("A new sign", SessionManager.getUserInfo().getData().getSign());
    }

    @Test
    public void changeAvatarFromThePicker() throws Exception {
        MyCenterActivity center = openMyCenter();
        center.findViewById(R.id.iv_head).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(PictureSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(21, picker.requestCode);

        File file = new File(center.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        shadowOf(center).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("picture_result", picture(file)));
        waitFor("avatar stored", () -> prefs().getString("userHeadImg", null) != null);
        waitFor("result", () -> shadowOf(center).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void changedAvatarIsShownFromTheServer() throws Exception {
        changeAvatarFromThePicker();
        String image = prefs().getString("userHeadImg", null);
        prefs().edit().remove("userHeadImg").commit();
        home.findViewById(R.id.ll_myCenter).performClick();
        waitFor("head image loaded", () -> prefs().getString("userHeadImg", null) != null);
        assertEquals(image.trim(), prefs().getString("userHeadImg", null).trim());
    }

    @Test
    public void bindWeChat() {
        MyCenterActivity center = openMyCenter();
        assertTrue(center.findViewById(R.id.iv_wechatBinder).isEnabled());
        center.findViewById(R.id.iv_wechatBinder).performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wechat-code";
        EventBus.getDefault().post(resp);
        waitFor("bound", () -> !center.findViewById(R.id.iv_wechatBinder).isEnabled());
        assertTrue(center.findViewById(R.id.iv_qqBinder).isEnabled());
    }

    @Test
    public void bindQqWithoutQqShowsLoginFailed() {
        MyCenterActivity center = openMyCenter();
        center.findViewById(R.id.iv_qqBinder).performClick();
        waitFor("toast", () -> center.getString(R.string.loginFailed).equals(lastToast()));
        assertTrue(center.findViewById(R.id.iv_qqBinder).isEnabled());
    }

    @Test
    public void changePasswordOpensWithCurrentPassword() {
        MyCenterActivity center = openMyCenter();
        center.findViewById(R.id.tv_changePassword).performClick();
        waitFor("password screen", () -> shadowOf(center).peekNextStartedActivity() != null);
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("hasPwd", false));
    }

    private MyCenterActivity openMyCenter() {
        loggedIn();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("user info", SessionManager::hasUserInfo);
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        waitFor("binder state", () -> !center.loadingDialog.isShowing());
        return center;
    }

    private static PictureBean picture(File file) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(file.getAbsolutePath());
        parcel.writeParcelable(Uri.fromFile(file), 0);
        parcel.writeByte((byte) 1);
        parcel.setDataPosition(0);
        PictureBean bean = PictureBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return bean;
    }

    private static Dialog dialog(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView msg = dialog.findViewById(R.id.tv_msg);
            if (msg != null && msg.getText().toString().equals(message)) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog " + message);
    }
}
