package com.mivivan.spiderletter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;
import server.User;

/**
 * Base of the app's tests: a fresh backend stand-in on a free port that the app is pointed at
 * through the preference serviceAddress, and the steps a user takes (launch, type, tap, wait for
 * the network).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.putString(app, "serviceAddress", server.getBaseUrl());
        Api.changeConfig();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The state after the agreement was accepted: the IM SDK is set up, as Splash does. */
    protected void agreed() {
        SharePreferenceUtil.putInt(app, "isAgreement", 1);
        SpiderLetterApplication.instance.initSdkConfig();
    }

    /** A registered member, signed in as a login stores it (token, userId, imToken, userInfo). */
    protected User signedIn(String userName, String mobile, String nickName) {
        User user = server.state.addUser(userName, mobile, "abc12345", nickName);
        signIn(user);
        return user;
    }

    protected void signIn(User user) {
        JsonObject json = user.toJson();
        json.addProperty("token", server.state.login(user));
        json.addProperty("tripartiteToken", String.valueOf(user.id));
        UserInfoModel info = new Gson().fromJson(json, UserInfoModel.class);
        SharePreferenceUtil.putString(app, "X-Access-Token", info.getToken());
        SharePreferenceUtil.putLong(app, "userId", user.id);
        SharePreferenceUtil.putString(app, "imToken", info.getTripartiteToken());
        ACache.get(app).put("userInfo", info);
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app, type));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen the app started last, checking that it is the expected one. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started, expected " + type.getSimpleName(), intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        return launch(type, intent);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run, e.g. for a delayed post or a countdown. */
    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for work on other threads (OkHttp) while the main looper and its clock run on. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            idleFor(10);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps a view as a user would: later than the app's double-tap guards. */
    protected void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        idle();
        view.performClick();
        idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog fragment shown by a screen, waiting until it is there. */
    @SuppressWarnings("unchecked")
    protected <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return (T) found[0];
    }
}
