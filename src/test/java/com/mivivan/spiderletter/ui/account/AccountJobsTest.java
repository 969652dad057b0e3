/*
 * Drives each account job through the real screens under Robolectric while a StubServer answers
 * the app's requests, then checks the server's state, saved preferences, the cached user info and
 * the IM client. Tests chain screens by tapping views and picking up each started activity with
 * next, or with await when the start only follows a server reply. Helpers set the stub's state
 * first, such as added users, cleared tokens or queued versions, and afterwards read what the app
 * sent back into it. The sms helper fetches the code the stub recorded, so a test can enter it as
 * a user would. The assertSignedIn and assertSignedOut helpers compare the same four kinds of
 * session state in every test that checks a login or logout.
 */
package com.mivivan.spiderletter.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.AppTestBase;
import com.mivivan.spiderletter.R;
import com.mivivan.spiderletter.model.MineMenuModel;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.mivivan.spiderletter.ui.adapter.MineMenuAdapter;
import com.mivivan.spiderletter.ui.common.ConfigActivity;
import com.mivivan.spiderletter.ui.common.MainActivity;
import com.mivivan.spiderletter.ui.common.ProtocolActivity;
import com.mivivan.spiderletter.ui.common.SplashActivity;
import com.mivivan.spiderletter.ui.contact.AddFriendActivity;
import com.mivivan.spiderletter.ui.home.ScanActivity;
import com.mivivan.spiderletter.ui.mine.AboutActivity;
import com.mivivan.spiderletter.ui.mine.AccountAndSafeActivity;
import com.mivivan.spiderletter.ui.mine.BindPhoneActivity;
import com.mivivan.spiderletter.ui.mine.ConfidentialChatActivity;
import com.mivivan.spiderletter.ui.mine.ConfidentialPrivateLetterActivity;
import com.mivivan.spiderletter.ui.mine.FunctionIntroductionActivity;
import com.mivivan.spiderletter.ui.mine.ResetPasswordActivity;
import com.mivivan.spiderletter.ui.mine.SettingPasswordActivity;
import com.mivivan.spiderletter.ui.mine.SuggestionActivity;
import com.mivivan.spiderletter.ui.mine.VerifyPhoneActivity;
import com.mivivan.spiderletter.widget.AgreementDialog;
import com.mivivan.spiderletter.widget.CurrencyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import server.Account;
import server.StubServer;
import server.User;

/** The account jobs, each from the screen a user starts it on, against the backend stand-in. */
public class AccountJobsTest extends AppTestBase {

    // ---- launch ----

    @Test
    public void launchAgreesSetsUpImAndOpensLogin() {
        // The instance is kept so the test can show that agreeing replaces the IM client instance,
        // which launchGates checks in reverse after a refusal.
        RongIMClient before = RongIMClient.getInstance();
        SplashActivity splash = launch(SplashActivity.class);
        // The agreement dialog is only looked for after 2100 ms of idle time following the launch.
        idleFor(2100);
        click(dialog(splash, AgreementDialog.class).getDialog().findViewById(R.id.tv_agree));
        // An isAgreement value of 1 records acceptance; launchGates shows that refusing stores 2
        // instead.
        assertEquals(1, SharePreferenceUtil.getInt(app, "isAgreement", 0));
        assertNotSame(before, RongIMClient.getInstance());
        await(LoginActivity.class);
    }

    @Test
    public void launchOffersNewerVersion() {
        // An updateType of 0 gives an optional update, whose dialog keeps its negative button.
        server.area(Account.class).versions.add(version("1.1.0", 0));
        SplashActivity splash = launch(SplashActivity.class);
        CommonAlertDialogFragment update = dialog(splash, CommonAlertDialogFragment.class);
        View view = update.getDialog().getWindow().getDecorView();
        assertEquals(app.getString(R.string.version_update_information, "1.1.0"), ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        // Dismissing the optional update lets the launch go on, so the agreement dialog still
        // appears after the delay.
        click(view.findViewById(R.id.tv_negative));
        idleFor(2100);
        dialog(splash, AgreementDialog.class);
    }

    @Test
    public void launchWithTokenOpensMain() {
        // With the agreement already stored and a session present, the splash skips both the
        // dialog and the login screen.
        agreed();
        signedIn("demo01", "13800000001", "演示");
        launch(SplashActivity.class);
        idleFor(2100);
        await(MainActivity.class);
    }

    // ---- register, log in, forgotten password ----

    @Test
    public void registerLogsInToMain() {
        agreed();
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = next(RegisterActivity.class);
        // The code is read back from the stub, so the test enters exactly what the app would have
        // been sent.
        String code = sms(register, R.id.et_phone, R.id.tv_sms, "13900000002");
        type(register, R.id.et_sms, code);
        click(register, R.id.tv_confirm);
        // await is needed here because the names screen only opens after the server accepts the
        // code.
        AccountAndNicknameSetActivity names = await(AccountAndNicknameSetActivity.class);
        type(names, R.id.et_account, "spider_02");
        type(names, R.id.et_nickname, "小蛛");
        type(names, R.id.et_area, "杭州");
        click(names, R.id.tv_confirm);
        SettingPwdActivity pwd = next(SettingPwdActivity.class);
        type(pwd, R.id.et_pwd, "abc12345");
        type(pwd, R.id.et_pwd_confirm, "abc12345");
        click(pwd, R.id.tv_confirm);
        RegisterSuccessActivity success = await(RegisterSuccessActivity.class);
        click(success, R.id.tv_use);
        await(MainActivity.class);
        // The server's record must hold the phone, nickname and area typed on the earlier screens.
        User user = server.state.userByAccount("spider_02");
        assertEquals("13900000002", user.mobile);
        assertEquals("小蛛", user.nickName);
        assertEquals("杭州", user.address);
        assertSignedIn(user);
        // Every screen of the registration chain must be finishing once Main opens.
        assertTrue(register.isFinishing() && names.isFinishing() && pwd.isFinishing());
    }

    @Test
    public void loginWithAccountAndPassword() {
        agreed();
        // The user exists only on the server, so the login must fetch the session from it.
        User user = server.state.addUser("demo01", "13800000001", "abc12345", "演示");
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btn_login);
        LoginByAccountActivity byAccount = next(LoginByAccountActivity.class);
        type(byAccount, R.id.et_account, "demo01");
        type(byAccount, R.id.et_password, "abc12345");
        ((CheckBox) byAccount.findViewById(R.id.cb)).setChecked(true);
        click(byAccount, R.id.btn_login);
        await(MainActivity.class);
        assertSignedIn(user);
    }

    @Test
    public void loginWithSmsCode() {
        agreed();
        User user = server.state.addUser("demo01", "13800000001", "abc12345", "演示");
        // The SMS login is reached from the account-login screen's link, not launched directly.
        click(launch(LoginByAccountActivity.class), R.id.tv_login_sms);
        LoginBySmsActivity bySms = next(LoginBySmsActivity.class);
        type(bySms, R.id.et_sms, sms(bySms, R.id.et_phone, R.id.tv_sms, "13800000001"));
        ((CheckBox) bySms.findViewById(R.id.cb)).setChecked(true);
        click(bySms, R.id.tv_confirm);
        await(MainActivity.class);
        assertSignedIn(user);
    }

    @Test
    public void forgotPasswordSetsNewOneAndLogsIn() {
        agreed();
        User user = server.state.addUser("demo01", "13800000001", "abc12345", "演示");
        click(launch(LoginActivity.class), R.id.tv_forget_pwd);
        // The forgotten-password flow reuses RegisterActivity, followed by the same
        // SettingPwdActivity as registration.
        RegisterActivity forget = next(RegisterActivity.class);
        type(forget, R.id.et_sms, sms(forget, R.id.et_phone, R.id.tv_sms, "13800000001"));
        click(forget, R.id.tv_confirm);
        SettingPwdActivity pwd = next(SettingPwdActivity.class);
        type(pwd, R.id.et_pwd, "new12345");
        type(pwd, R.id.et_pwd_confirm, "new12345");
        click(pwd, R.id.tv_confirm);
        await(MainActivity.class);
        // The stub's User object is changed in place, so the new password is visible on the same
        // reference.
        assertEquals("new12345", user.password);
        assertSignedIn(user);
        assertTrue(forget.isFinishing());
    }

    @Test
    public void readAgreementAndPrivacyPolicy() {
        LoginByAccountActivity byAccount = launch(LoginByAccountActivity.class);
        TextView policy = byAccount.findViewById(R.id.tv_policy);
        // The first two clickable spans in the policy text are taken in order as the user
        // agreement and then the privacy policy.
        ClickableSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class);
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            String title = titles[i];
            links[i].onClick(policy);
            ProtocolActivity protocol = next(ProtocolActivity.class);
            // The title arrives after the screen starts, so the test waits for it before checking
            // the content.
            waitUntil(() -> text(protocol, R.id.tv_title).equals(title));
            assertTrue(text(protocol, R.id.tv_content).contains(i == 0 ? "注册或登录即表示您同意" : "不会向第三方出售"));
        }
    }

    // ---- from About ----

    @Test
    public void pointAppAtAnotherServerFromAbout() throws Exception {
        signedIn("demo01", "13800000001", "演示");
        agreed();
        // A second stub serves the other address, so a response from the new base URL can be told
        // apart by its version 9.9.9.
        StubServer other = StubServer.start(0);
        try {
            other.area(Account.class).versions.add(version("9.9.9", 0));
            AboutActivity about = fromMine(AboutActivity.class);
            // Six taps on the local version label open the hidden server configuration screen.
            for (int i = 0; i < 6; i++) {
                click(about, R.id.tv_local_version);
            }
            ConfigActivity config = next(ConfigActivity.class);
            // The address field starts out holding the base URL of the running server.
            assertEquals(server.getBaseUrl(), text(config, R.id.et_address));
            type(config, R.id.et_address, other.getBaseUrl());
            click(config, R.id.tv_save);
            // Saving stores the address under serviceAddress in the shared preferences.
            assertEquals(other.getBaseUrl(), SharePreferenceUtil.getString(app, "serviceAddress"));
            // A fresh About screen must query the other server, which alone offers 9.9.9, so the
            // new-version label and marker prove the switch.
            AboutActivity again = launch(AboutActivity.class);
            waitUntil(() -> text(again, R.id.tv_new_version).equals("9.9.9"));
            assertEquals(View.VISIBLE, again.findViewById(R.id.tv_new).getVisibility());
        } finally {
            // Stopping in finally frees the second server even when an assertion fails.
            other.stop();
        }
    }

    @Test
    public void versionHistoryFromAbout() {
        signedIn("demo01", "13800000001", "演示");
        agreed();
        AboutActivity about = fromMine(AboutActivity.class);
        // The marker going GONE shows the default server offered no newer version.
        waitUntil(() -> !about.isFinishing() && about.findViewById(R.id.tv_new).getVisibility() == View.GONE);
        click(about, R.id.tv_function_introduction);
        FunctionIntroductionActivity history = next(FunctionIntroductionActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_list);
        // The history list is filled from a server reply, and the stub lists just the current
        // version, so the wait is for a count of one.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Idling lets the list lay out its child before the first row is read.
        idle();
        assertEquals("蛛信" + Account.APP_VERSION, ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, history.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void suggestionFromAbout() {
        User user = signedIn("demo01", "13800000001", "演示");
        agreed();
        click(fromMine(AboutActivity.class), R.id.tv_suggest);
        SuggestionActivity suggestion = next(SuggestionActivity.class);
        type(suggestion, R.id.et_content, "希望增加夜间模式");
        click(suggestion, R.id.tv_operate);
        waitUntil(suggestion::isFinishing);
        // The stub records each suggestion as a map holding the sender's member id and the text.
        Map<String, Object> sent = server.area(Account.class).suggestions.get(0);
        assertEquals(user.id, sent.get("memberId"));
        assertEquals("希望增加夜间模式", sent.get("suggestion"));
    }

    // ---- PC login ----

    @Test
    public void confirmPcLoginFromScannedCode() {
        User user = signedIn("demo01", "13800000001", "演示");
        agreed();
        String oldToken = SharePreferenceUtil.getString(app, "X-Access-Token");
        click(launch(AddFriendActivity.class), R.id.tv_scan);
        ScanActivity scan = next(ScanActivity.class);
        // Scanned content is typed into the scan screen's field, and the uuid query value pc-42
        // becomes the key the stub files the confirmation under.
        type(scan, R.id.et_content, "https://pc.example/login?uuid=pc-42&from=web");
        click(scan, R.id.tv_sure);
        LoginPCActivity pc = next(LoginPCActivity.class);
        ((CheckBox) pc.findViewById(R.id.cb)).setChecked(true);
        click(pc, R.id.tv_login);
        waitUntil(pc::isFinishing);
        Map<String, Object> confirmed = server.area(Account.class).pcLogins.get("pc-42");
        assertEquals(user.id, confirmed.get("memberId"));
        // A type of 1 is what the app sends when confirming the PC login.
        assertEquals(1, confirmed.get("type"));
        // Confirming issues a new access token, and assertSignedIn then checks that the new token
        // still maps to the same user.
        assertNotEquals(oldToken, SharePreferenceUtil.getString(app, "X-Access-Token"));
        assertSignedIn(user);
    }

    // ---- account and safety ----

    @Test
    public void cancelAccountLogsOut() {
        User user = signedIn("demo01", "13800000001", "演示");
        agreed();
        AccountAndSafeActivity safe = fromMine(AccountAndSafeActivity.class);
        // The account and safety screen shows the account name and bound phone of the signed-in
        // user.
        assertEquals("demo01", text(safe, R.id.tv_name));
        assertEquals("13800000001", text(safe, R.id.tv_phone));
        click(safe, R.id.ll_cancel_account);
        // The cancellation only goes ahead after the confirmation dialog's sure button.
        click(dialog(safe, CurrencyDialog.class).getDialog().findViewById(R.id.tv_sure));
        await(LoginActivity.class);
        // The stub deletes the user, and the app must clear its session and return to login.
        assertNull(server.state.users.get(user.id));
        assertSignedOut();
    }

    @Test
    public void expiredTokenLogsOut() {
        signedIn("demo01", "13800000001", "演示");
        agreed();
        // Clearing the stub's tokens makes the stored token unknown, so the first request from
        // Main is rejected.
        server.state.tokens.clear();
        launch(MainActivity.class);
        await(LoginActivity.class);
        // The app reports the rejection with the login_expired toast while returning to login.
        assertEquals(app.getString(R.string.login_expired), toast());
        assertSignedOut();
    }

    @Test
    public void changeBoundPhone() {
        User user = signedIn("demo01", "13800000001", "演示");
        agreed();
        click(fromMine(AccountAndSafeActivity.class), R.id.ll_phone);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        click(bind, R.id.tv_change);
        VerifyPhoneActivity verify = next(VerifyPhoneActivity.class);
        // The new number receives the code, so the stub's last code for that number is what must
        // be entered.
        type(verify, R.id.et_code, sms(verify, R.id.et_phone, R.id.tv_code, "13900000009"));
        ((CheckBox) verify.findViewById(R.id.cb)).setChecked(true);
        click(verify, R.id.tv_next);
        waitUntil(verify::isFinishing);
        // The verify screen's result is handed to the bind screen by hand, and idling then lets it
        // update its label.
        shadowOf(bind).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        idle();
        assertEquals("13900000009", user.mobile);
        assertEquals(app.getString(R.string.bind_phone, "13900000009"), text(bind, R.id.tv_phone));
        // The cached user info must carry the new phone too, not just the server record.
        assertEquals("13900000009", ((UserInfoModel) ACache.get(app).getAsObject("userInfo")).getMobile());
    }

    @Test
    public void changePasswordKnowingTheOldOne() {
        User user = signedIn("demo01", "13800000001", "演示");
        agreed();
        click(fromMine(AccountAndSafeActivity.class), R.id.ll_pwd);
        // The old password is checked on its own screen before the new one can be entered.
        SettingPasswordActivity old = next(SettingPasswordActivity.class);
        type(old, R.id.et_password, "abc12345");
        click(old, R.id.tv_next);
        ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        // The reset screen shows the account name of the signed-in user.
        assertEquals("demo01", text(reset, R.id.tv_account));
        type(reset, R.id.et_new_password, "new12345");
        type(reset, R.id.et_check_password, "new12345");
        click(reset, R.id.tv_finish);
        waitUntil(reset::isFinishing);
        assertEquals("new12345", user.password);
    }

    @Test
    public void resetPasswordBySmsFromConfidentialChat() {
        User user = signedIn("demo01", "13800000001", "演示");
        agreed();
        // The forgotten-password link of the confidential chat gate leads to SMS verification
        // instead of the old password.
        click(fromMine(ConfidentialChatActivity.class), R.id.tv_forget);
        VerifyPhoneActivity verify = next(VerifyPhoneActivity.class);
        type(verify, R.id.et_code, sms(verify, R.id.et_phone, R.id.tv_code, "13800000001"));
        click(verify, R.id.tv_next);
        ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        type(reset, R.id.et_new_password, "new12345");
        type(reset, R.id.et_check_password, "new12345");
        click(reset, R.id.tv_finish);
        // Both the reset screen and the verify screen before it must close once the new password
        // is saved.
        waitUntil(() -> reset.isFinishing() && verify.isFinishing());
        assertEquals("new12345", user.password);
    }

    @Test
    public void openConfidentialChatWithLoginPassword() {
        signedIn("demo01", "13800000001", "演示");
        agreed();
        ConfidentialChatActivity gate = fromMine(ConfidentialChatActivity.class);
        // The gate accepts the login password, abc12345 here, as the one given when the stub user
        // was made.
        type(gate, R.id.et_password, "abc12345");
        click(gate, R.id.tv_enter);
        await(ConfidentialPrivateLetterActivity.class);
        assertTrue(gate.isFinishing());
    }

    // ---- rules ----

    @Test
    public void launchGates() {
        RongIMClient before = RongIMClient.getInstance();
        SplashActivity splash = launch(SplashActivity.class);
        idleFor(2100);
        // Refusing stores 2 and leaves the IM client instance untouched, yet still goes to login.
        click(dialog(splash, AgreementDialog.class).getDialog().findViewById(R.id.tv_disagree));
        assertEquals(2, SharePreferenceUtil.getInt(app, "isAgreement", 0));
        assertSame(before, RongIMClient.getInstance());
        await(LoginActivity.class);

        // An updateType of 1 forces the update: the dialog hides its negative button and no screen
        // starts even after the delay.
        server.area(Account.class).versions.add(version("2.0.0", 1));
        SplashActivity forced = launch(SplashActivity.class);
        View view = dialog(forced, CommonAlertDialogFragment.class).getDialog().getWindow().getDecorView();
        assertEquals(View.GONE, view.findViewById(R.id.tv_negative).getVisibility());
        idleFor(2100);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wrongSmsCodesAreRefused() {
        server.state.addUser("demo01", "13800000001", "abc12345", "演示");
        // The arg_name extra of register opens RegisterActivity in its registration mode.
        RegisterActivity register = launch(RegisterActivity.class, intent(RegisterActivity.class).putExtra("arg_name", "register"));
        sms(register, R.id.et_phone, R.id.tv_sms, "13900000002");
        // Picks a code sure to differ from the one sent: if the stub sent 000000, the test types
        // 111111, otherwise 000000.
        type(register, R.id.et_sms, "000000".equals(server.lastSmsCode("13900000002")) ? "111111" : "000000");
        click(register, R.id.tv_confirm);
        waitUntil(() -> "验证码错误".equals(toast()));
        // A refused code must leave the app on the same screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        LoginBySmsActivity bySms = launch(LoginBySmsActivity.class);
        sms(bySms, R.id.et_phone, R.id.tv_sms, "13800000001");
        // The send button stays disabled right after a code is requested.
        assertFalse(bySms.findViewById(R.id.tv_sms).isEnabled());
        type(bySms, R.id.et_sms, "000000".equals(server.lastSmsCode("13800000001")) ? "111111" : "000000");
        ((CheckBox) bySms.findViewById(R.id.cb)).setChecked(true);
        // The toast from the first half is cleared so the wait below can only match the new toast.
        ShadowToast.reset();
        click(bySms, R.id.tv_confirm);
        waitUntil(() -> "验证码错误".equals(toast()));
        // A refused login leaves the stored token an empty string.
        assertEquals("", SharePreferenceUtil.getString(app, "X-Access-Token"));
    }

    @Test
    public void loginNeedsAgreementAndRightPassword() {
        server.state.addUser("demo01", "13800000001", "abc12345", "演示");
        LoginByAccountActivity byAccount = launch(LoginByAccountActivity.class);
        type(byAccount, R.id.et_account, "demo01");
        type(byAccount, R.id.et_password, "abc12");
        // With the five-character password abc12 the login button stays disabled, while the
        // eight-character abc12399 enables it.
        assertFalse(byAccount.findViewById(R.id.btn_login).isEnabled());
        type(byAccount, R.id.et_password, "abc12399");
        click(byAccount, R.id.btn_login);
        // The agreement check comes before any request, so the toast shows at once without
        // waiting.
        assertEquals(app.getString(R.string.agree_service_protocol_and_privacy_policy), toast());
        ((CheckBox) byAccount.findViewById(R.id.cb)).setChecked(true);
        click(byAccount, R.id.btn_login);
        // The wrong password is only refused once the server replies, hence the wait.
        waitUntil(() -> "账号或密码错误".equals(toast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void registerFormChecks() {
        AccountAndNicknameSetActivity names = launch(AccountAndNicknameSetActivity.class);
        type(names, R.id.et_area, "杭州");
        // An account with a hyphen breaks the account rule; swapping it for an underscore passes,
        // so the next toast names the nickname rule instead.
        type(names, R.id.et_account, "spider-2");
        type(names, R.id.et_nickname, "小蛛");
        click(names, R.id.tv_confirm);
        assertEquals(app.getString(R.string.spider_account) + app.getString(R.string.please_input_account_rule), toast());
        type(names, R.id.et_account, "spider_2");
        // The nickname with a digit is refused by the nickname rule.
        type(names, R.id.et_nickname, "蛛蛛9");
        click(names, R.id.tv_confirm);
        assertEquals(app.getString(R.string.spider_nickname) + app.getString(R.string.please_input_nickname_rule), toast());
        // Neither refusal may start the next screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The type extra register sets the password screen to its registration mode.
        SettingPwdActivity pwd = launch(SettingPwdActivity.class, intent(SettingPwdActivity.class).putExtra("type", "register"));
        type(pwd, R.id.et_pwd, "abc123");
        type(pwd, R.id.et_pwd_confirm, "abc123");
        // Six characters keep the confirm button disabled; seven enable it, but abc1234 is still
        // refused as not standard.
        assertFalse(pwd.findViewById(R.id.tv_confirm).isEnabled());
        type(pwd, R.id.et_pwd, "abc1234");
        type(pwd, R.id.et_pwd_confirm, "abc1234");
        click(pwd, R.id.tv_confirm);
        assertEquals(app.getString(R.string.pwd_not_standard), toast());
        // Both fields are eight characters and differ only in the last digit, so only the mismatch
        // message can follow.
        type(pwd, R.id.et_pwd_confirm, "abc12345");
        type(pwd, R.id.et_pwd, "abc12346");
        click(pwd, R.id.tv_confirm);
        assertEquals(app.getString(R.string.inconsistent_password_confirmation), toast());
    }

    @Test
    public void passwordChecksOnChangeAndGate() {
        User user = signedIn("demo01", "13800000001", "演示");
        // The old password is passed in as the password extra; wrong123 does not match the user's,
        // so the server must refuse the change.
        ResetPasswordActivity reset = launch(ResetPasswordActivity.class, intent(ResetPasswordActivity.class).putExtra("password", "wrong123"));
        // Eight letters without a digit are refused locally before any request.
        type(reset, R.id.et_new_password, "abcdefgh");
        type(reset, R.id.et_check_password, "abcdefgh");
        click(reset, R.id.tv_finish);
        assertEquals(app.getString(R.string.pwd_not_standard), toast());
        type(reset, R.id.et_new_password, "new12345");
        type(reset, R.id.et_check_password, "new12345");
        click(reset, R.id.tv_finish);
        waitUntil(() -> "原密码错误".equals(toast()));
        // The stub keeps the user's password unchanged after the refusal.
        assertEquals("abc12345", user.password);

        ConfidentialChatActivity gate = launch(ConfidentialChatActivity.class);
        type(gate, R.id.et_password, "abc1234x");
        click(gate, R.id.tv_enter);
        waitUntil(() -> app.getString(R.string.password_error).equals(toast()));
        // A wrong password at the gate clears the field and so disables the enter button again.
        assertEquals("", text(gate, R.id.et_password));
        assertFalse(gate.findViewById(R.id.tv_enter).isEnabled());
    }

    // ---- helpers ----

    /** Waits until the app starts a screen (after a server reply), then opens it. */
    private <T extends Activity> T await(Class<T> type) {
        // Same as next, except it first waits for the start, which only happens after an
        // asynchronous server reply.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return next(type);
    }

    /** Types the phone, asks for a code and returns the code the stand-in sent. */
    private String sms(Activity activity, int phoneId, int buttonId, String phone) {
        type(activity, phoneId, phone);
        click(activity, buttonId);
        // Waits until the stub has recorded a code for this phone and the button is disabled, so
        // the returned code belongs to this request.
        waitUntil(() -> server.lastSmsCode(phone) != null && !activity.findViewById(buttonId).isEnabled());
        return server.lastSmsCode(phone);
    }

    /** Opens the Mine tab of MainActivity and taps the menu row that leads to type. */
    private <T extends Activity> T fromMine(Class<T> type) {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tv_tab_mine);
        RecyclerView menu = main.findViewById(R.id.rv_menu);
        MineMenuAdapter adapter = (MineMenuAdapter) menu.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            MineMenuModel row = adapter.getItem(i);
            // Rows are matched by the screen they lead to, with the same class reference, not by
            // their label.
            if (row.getTo() == type) {
                // Scrolling and idling bind a view holder for the row, which may be off screen on
                // this layout, before it is tapped.
                menu.scrollToPosition(i);
                idle();
                click(menu.findViewHolderForAdapterPosition(i).itemView);
                return next(type);
            }
        }
        // Thrown when no menu row leads to the wanted screen.
        throw new AssertionError("no Mine row for " + type.getSimpleName());
    }

    private Intent intent(Class<?> type) {
        // Explicit intents let tests launch a screen with the extras that choose its mode.
        return new Intent(app, type);
    }

    /**
     * Builds a version record in the shape the stub returns; updateType 0 makes the update
     * optional and 1 forces it, as the launch tests show.
     */
    private static Map<String, Object> version(String number, int updateType) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", 2L);
        v.put("type", "0");
        v.put("versionNumber", number);
        v.put("versionTitle", "蛛信");
        v.put("updateType", updateType);
        v.put("url", "");
        v.put("remarks", "<p>新版本</p>");
        return v;
    }

    private void assertSignedIn(User user) {
        // The saved token must map to the user in the stub's token table, so a stale or foreign
        // token fails here.
        String token = SharePreferenceUtil.getString(app, "X-Access-Token");
        assertEquals(Long.valueOf(user.id), server.state.tokens.get(token));
        assertEquals(Long.valueOf(user.id), SharePreferenceUtil.getLong(app, "userId"));
        // The stored IM token is expected to be the user's id as text.
        assertEquals(String.valueOf(user.id), SharePreferenceUtil.getString(app, "imToken"));
        // The cached user info must name the same user.
        assertEquals(user.userName, ((UserInfoModel) ACache.get(app).getAsObject("userInfo")).getUserName());
    }

    private void assertSignedOut() {
        // Signing out leaves the token an empty string and removes the cached user info.
        assertEquals("", SharePreferenceUtil.getString(app, "X-Access-Token"));
        assertNull(ACache.get(app).getAsObject("userInfo"));
        // A null current user id shows the IM client was logged out too.
        assertNull(RongIMClient.getInstance().getCurrentUserId());
    }
}
