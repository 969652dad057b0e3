package com.mivivan.spiderletter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mivivan.common.utils.ACache;
import com.mivivan.common.utils.ButtonUtils;
import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.spiderletter.api.Api;
import com.mivivan.spiderletter.audioHelper.AudioPlayManager;
import com.mivivan.spiderletter.audioHelper.AudioRecordManager;
import com.mivivan.spiderletter.model.UserInfoModel;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.plugins.RxJavaPlugins;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.notification.RongNotificationManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.StubServer;
import server.User;

/**
 * Base of the app's tests: a fresh backend stand-in on a free port that the app is pointed at
 * through the preference serviceAddress, and the steps a user takes (launch, type, tap, wait for
 * the network).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Counts the tests of this JVM; OWNER is the test whose RxJava work a thread is running. */
    private static volatile int generation;
    private static final ThreadLocal<Integer> OWNER = new ThreadLocal<>();

    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // What one test leaves in static fields of the libraries must not reach the next: a tap
        // ButterKnife still debounces (its re-enable was queued on the reset looper) and the
        // FileProvider roots of the first test's app folders.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        newProcess();
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.putString(app, "serviceAddress", server.getBaseUrl());
        Api.changeConfig();
    }

    /**
     * What a new process starts with, for the state kept in static fields: the screens of earlier
     * tests are never destroyed, so their bus subscriptions and IM listeners would still answer
     * (an old chat marks this test's messages read), and the IM stand-in's store, the players and
     * the double-tap guard would hold the last test's state.
     */
    private static void newProcess() throws Exception {
        RxJavaPlugins.setScheduleHandler(AppTestBase::owned);
        renew(RxBus.getDefault());
        RongIM.init(RuntimeEnvironment.getApplication(), null);
        ((List<?>) staticField(RongIMClient.class, "LISTENERS").get(null)).clear();
        ((Map<?, ?>) staticField(RouteUtils.class, "ACTIVITIES").get(null)).clear();
        renew(IMCenter.getInstance());
        renew(RongNotificationManager.getInstance());
        renew(RongExtensionManager.getInstance());
        renew(AudioPlayManager.getInstance());
        staticField(AudioRecordManager.class, "instance").set(null, null);
        for (String name : new String[]{"lastClickTime", "lastClickWallTime", "lastButtonId"}) {
            staticField(ButtonUtils.class, name).set(null, 0);
        }
    }

    /**
     * RxJava work runs only within the test that scheduled it: a reply still on its way when its
     * test ended (its server is gone) would otherwise reach that test's screens during the next
     * one, toasting and filling the IM caches there.
     */
    private static Runnable owned(Runnable run) {
        Integer scheduler = OWNER.get();
        int owner = scheduler != null ? scheduler : generation;
        return () -> {
            if (owner != generation) {
                return;
            }
            Integer outer = OWNER.get();
            OWNER.set(owner);
            try {
                run.run();
            } finally {
                OWNER.set(outer);
            }
        };
    }

    private static Field staticField(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Gives a singleton the fields of a new instance. */
    private static void renew(Object singleton) throws Exception {
        Constructor<?> constructor = singleton.getClass().getDeclaredConstructor();
        constructor.setAccessible(true);
        Object fresh = constructor.newInstance();
        for (Field field : singleton.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(singleton, field.get(fresh));
            }
        }
    }

    @After
    public void stopServer() {
        generation++;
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
        // the clock moves on without running the looper, so a list row found by the caller is
        // not rebound to another item before it is tapped
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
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

    /** The text of view's child id (0: view itself). */
    protected static String text(View view, int id) {
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }

    /** The view of a list row, the list laid out at a phone's width and tall enough to hold it. */
    protected View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The number of rows in the screen's list. */
    protected int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether the screen's loading dialog has closed: its request has been answered and shown. */
    protected boolean loaded(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment") == null;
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

    /** Pulls the list under root up past its end, as a user asks for the next page. */
    protected void pullUp(View root) {
        View srl = root.findViewById(R.id.srl_refresh);
        RecyclerView rv = root.findViewById(R.id.rv_list);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        for (ViewParent p = rv.getParent(); p != srl; p = p.getParent()) {
            if (p instanceof NestedScrollView) ((NestedScrollView) p).scrollTo(0, Integer.MAX_VALUE);
        }
        idle();
        long t = SystemClock.uptimeMillis();
        int[] ys = {500, 300, 100};
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, ys[0], 0));
        for (int y : ys) {
            srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, ys[2], 0));
        idle();
    }

    /** The signed-in member's messages with targetId, newest first. */
    protected List<Message> history(Conversation.ConversationType type, long targetId) {
        List<Message> list = new ArrayList<>();
        RongIMClient.getInstance().getHistoryMessages(type, String.valueOf(targetId), null, -1, 100, result(list::addAll));
        return list;
    }

    /** The messages user has in a conversation, newest first (the IM is then user's). */
    protected List<Message> history(User user, Conversation.ConversationType type, long targetId) {
        RongIMClient.connect(String.valueOf(user.id), null);
        return history(type, targetId);
    }

    /** The signed-in member's newest message with targetId; there must be one. */
    protected Message last(Conversation.ConversationType type, long targetId) {
        List<Message> list = history(type, targetId);
        assertFalse("no messages", list.isEmpty());
        return list.get(0);
    }

    /** user's newest message in a conversation; there must be one (the IM is then user's). */
    protected Message last(User user, Conversation.ConversationType type, long targetId) {
        RongIMClient.connect(String.valueOf(user.id), null);
        return last(type, targetId);
    }

    /** An IM callback that hands on the result and fails the test on an error. */
    protected static <T> RongIMClient.ResultCallback<T> result(Consumer<T> then) {
        return new RongIMClient.ResultCallback<T>() {
            @Override
            public void onSuccess(T t) {
                then.accept(t);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                throw new AssertionError(e);
            }
        };
    }

    /**
     * A content provider of the device (its media store, its phone book): the rows a test puts in,
     * under the columns the app asks for.
     */
    public static class DeviceStore extends ContentProvider {
        public static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
