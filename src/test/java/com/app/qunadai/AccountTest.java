/*
 * Drives login, registration and password reset end to end from the home screen, checking the
 * toasts shown and what the server and DataManager hold afterwards. Each test opens the login
 * screen with openLogin and then uses login, getCode and submit, which fill fields, tap buttons
 * and wait for the expected toast. A test that goes on to the register or reset screen later logs
 * in again on the same login activity. Codes come from the server's record of the last code sent
 * to a phone. idle(60000) waits out the code button's countdown before a second request.
 */
package com.app.qunadai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.app.qunadai.ui.personal.FrogetPswActivity;
import com.app.qunadai.ui.personal.LoginActivity;
import com.app.qunadai.ui.personal.RegistActivity;
import com.app.qunadai.utils.DataManager;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register and reset the password, each from the home screen's 登录 link. */
public class AccountTest extends AppTestCase {

    /**
     * A phone the server does not know at the start: registration sends it a code, while reset
     * refuses it.
     */
    private static final String NEW_PHONE = "13700000003";

    /**
     * launch replaces main, and the login link on that screen must start LoginActivity.
     */
    private LoginActivity openLogin() {
        launch();
        click(main.get(), R.id.tv_login);
        return open(main.get(), LoginActivity.class);
    }

    /** Fills the login form, taps 登录 and waits for the given toast. */
    private static void login(LoginActivity login, String phone, String psw, String toast)
            throws Exception {
        // Toasts are cleared first so only a toast from this attempt can match, even when it
        // repeats the previous text.
        ShadowToast.reset();
        type(login, R.id.et_user, phone);
        type(login, R.id.et_psw, psw);
        click(login, R.id.btn_login);
        assertToast(toast);
    }

    /** Types the phone, taps 获取验证码 and waits for the check's toast or the code sent. */
    private static void getCode(Activity screen, final String phone, String toast) throws Exception {
        ShadowToast.reset();
        type(screen, R.id.et_phone, phone);
        click(screen, R.id.btn_code);
        // When a refusal toast is expected, the test waits for that toast and not for a code.
        if (toast != null) {
            assertToast(toast);
            return;
        }
        // A request counts as sent once the server has recorded a code for the phone.
        waitFor("code for " + phone, new Callable<Boolean>() {
            public Boolean call() {
                return server.lastCode(phone) != null;
            }
        });
    }

    /** Fills code and the password twice and taps the confirming button, expecting the toast. */
    private static void submit(Activity screen, int repeat, String code, String psw, String toast)
            throws Exception {
        ShadowToast.reset();
        type(screen, R.id.et_code, code);
        type(screen, R.id.et_psw, psw);
        // repeat is the id of the confirm-password field, which differs between the register and
        // reset screens.
        type(screen, repeat, psw);
        click(screen, R.id.btn_ok);
        assertToast(toast);
    }

    @Test
    public void logInKeepsTheUserAndHomeShowsTheFigures() throws Exception {
        LoginActivity login = openLogin();
        assertEquals("VER 1.0", text(login, R.id.tv_version));
        login(login, PHONE, PASSWORD, "登录成功");
        assertTrue(login.isFinishing());
        // The home screen is paused and resumed before its fields are read, so they are checked
        // after onResume.
        main.pause().resume();
        assertEquals("张三", text(main.get(), R.id.tv_name));
        assertEquals("100.50", text(main.get(), R.id.tv_hongb));
        assertEquals("1650.00", text(main.get(), R.id.tv_yongjin));

        // the next start: a fresh process has only what DataManager stored
        Field user = DataManager.class.getDeclaredField("sUser");
        // Clearing the static sUser by reflection and calling initUser mimics a fresh start: the
        // user must come back from what DataManager stored.
        user.setAccessible(true);
        user.set(null, null);
        DataManager.initUser();
        launch();
        assertEquals("张三", text(main.get(), R.id.tv_name));
        assertEquals(PHONE, DataManager.getUser().getCust().getMobile_phone());
    }

    @Test
    public void logInRefusesABadPhoneAnEmptyPasswordAndAWrongOne() throws Exception {
        LoginActivity login = openLogin();
        login(login, "1380000000", PASSWORD, "请输入正确的手机号码！");
        login(login, "12800000001", PASSWORD, "请输入正确的手机号码！");
        login(login, PHONE, "", "密码不能为空");
        // The first three attempts are refused without any dialog being shown.
        assertNull("nothing was sent", ShadowDialog.getLatestDialog());

        // A well-formed but wrong password must fail and leave nobody logged in.
        login(login, PHONE, "abc124", "手机号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(DataManager.isLogin());
    }

    @Test
    public void registerWithACodeThenLogIn() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_regist);
        RegistActivity regist = open(login, RegistActivity.class);
        getCode(regist, NEW_PHONE, null);
        Button button = (Button) regist.findViewById(R.id.btn_code);
        // While counting down, the code button shows the seconds left and stays disabled. Sixty
        // seconds of looper time bring back the retry label and re-enable it.
        assertTrue(button.getText().toString().matches("\\d+S"));
        assertFalse(button.isEnabled());
        idle(60000);
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isEnabled());

        type(regist, R.id.et_really_name, "王小明");
        type(regist, R.id.et_yqm, "1");
        submit(regist, R.id.et_r_psw, server.lastCode(NEW_PHONE), "abc789", "注册成功");
        assertTrue(regist.isFinishing());

        // The register screen has finished, so the original login activity is used to log in as
        // the new user.
        login(login, NEW_PHONE, "abc789", "登录成功");
        assertEquals("王小明", DataManager.getUser().getCust().getCust_name());
    }

    @Test
    public void registerRefusesAKnownPhoneBadFieldsAndAWrongCode() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_regist);
        RegistActivity regist = open(login, RegistActivity.class);
        getCode(regist, PHONE, "已注册的手机号");
        // The first request still starts the countdown, so it is waited out before asking again
        // for the new phone.
        idle(60000);
        getCode(regist, NEW_PHONE, null);
        assertNull("no code for a known phone", server.lastCode(PHONE));
        String code = server.lastCode(NEW_PHONE);
        type(regist, R.id.et_really_name, "Tom");
        // Each bad field is tried with the real code so that only that field can cause the toast:
        // first the name, then password strength, a mismatch and finally the code.
        submit(regist, R.id.et_r_psw, code, "abc789", "请输入正确的姓名");
        type(regist, R.id.et_really_name, "王小明");
        submit(regist, R.id.et_r_psw, code, "123456", "请输入6位以上数字和字母组合");
        type(regist, R.id.et_psw, "abc789");
        // Mismatched passwords are typed by hand because submit always types the same value into
        // both fields.
        type(regist, R.id.et_r_psw, "abc780");
        ShadowToast.reset();
        click(regist, R.id.btn_ok);
        assertToast("两次输入密码不一致");
        submit(regist, R.id.et_r_psw, "0000", "abc789", "验证码错误");
        assertFalse(regist.isFinishing());
    }

    @Test
    public void resetThePasswordWithACode() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_forget);
        FrogetPswActivity reset = open(login, FrogetPswActivity.class);
        getCode(reset, PHONE, null);
        assertFalse(reset.findViewById(R.id.btn_code).isEnabled());
        submit(reset, R.id.et_psw_c, server.lastCode(PHONE), "xyz789", "密码修改成功");
        assertTrue(reset.isFinishing());

        // After the reset the old password is refused and the new one works.
        login(login, PHONE, PASSWORD, "手机号或密码错误");
        login(login, PHONE, "xyz789", "登录成功");
    }

    @Test
    public void resetRefusesAnUnknownPhoneAndAWrongCode() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_forget);
        FrogetPswActivity reset = open(login, FrogetPswActivity.class);
        getCode(reset, NEW_PHONE, "客户不存在");
        // The refused request still starts the countdown, so it is waited out before asking for
        // the known phone.
        idle(60000);
        getCode(reset, PHONE, null);
        assertNull("no code for an unknown phone", server.lastCode(NEW_PHONE));
        submit(reset, R.id.et_psw_c, "0000", "xyz789", "验证码错误");
        assertFalse(reset.isFinishing());
        // A failed reset leaves the original password working.
        login(login, PHONE, PASSWORD, "登录成功");
    }
}
