/*
 * Sets up process-wide state when the app starts: the static instance, the common network provider
 * for XApi, default pull-to-refresh header and footer, and, only when the saved agreement flag
 * equals 1, the RongIM SDK with its conversation screen, extension config and custom message
 * types. Network errors from XApi requests come back through the provider's handleError, which on
 * HTTP 401 calls goLogin to clear the saved token and log the user out.
 */
package com.mivivan.spiderletter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mivivan.common.utils.SharePreferenceUtil;
import com.mivivan.common.utils.StringUtils;
import com.mivivan.spiderletter.api.AddTokenInterceptor;
import com.mivivan.spiderletter.config.MyExtensionConfig;
import com.mivivan.spiderletter.provider.ArticleMessage;
import com.mivivan.spiderletter.provider.ArticleMessageProvider;
import com.mivivan.spiderletter.provider.AsyncMessage;
import com.mivivan.spiderletter.provider.CardMessage;
import com.mivivan.spiderletter.provider.CardMessageProvider;
import com.mivivan.spiderletter.provider.GroupInviteMessage;
import com.mivivan.spiderletter.provider.GroupInviteMessageProvider;
import com.mivivan.spiderletter.provider.InvitationMessage;
import com.mivivan.spiderletter.provider.InvitationMessageProvider;
import com.mivivan.spiderletter.provider.RecordSpeechMessage;
import com.mivivan.spiderletter.provider.RecordSpeechMessageProvider;
import com.mivivan.spiderletter.provider.SpiderDramaMessage;
import com.mivivan.spiderletter.provider.SpiderDramaMessageProvider;
import com.mivivan.spiderletter.provider.SpiderNewsMessage;
import com.mivivan.spiderletter.provider.SpiderNewsMessageProvider;
import com.mivivan.spiderletter.provider.SpiderShadowMessage;
import com.mivivan.spiderletter.provider.SpiderShadowMessageProvider;
import com.mivivan.spiderletter.provider.VideoSpeechMessage;
import com.mivivan.spiderletter.provider.VideoSpeechMessageProvider;
import com.mivivan.spiderletter.ui.chat.ChatActivity;
import com.mivivan.spiderletter.ui.common.MainActivity;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class SpiderLetterApplication extends Application {

    /**
     * Assigned in onCreate and read elsewhere, for example by Api.getService and goLogin, as the
     * application Context, so it is null until onCreate has started.
     */
    public static SpiderLetterApplication instance;
    private List<Activity> activityList;

    @Override
    protected void attachBaseContext(Context paramContext) {
        super.attachBaseContext(paramContext);
        // Lets classes in secondary dex files load; it runs before onCreate so the libraries set
        // up there can be found.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else because ViewDoubleHelper.init, SharePreferenceUtil and the
        // later API and error-handling code all take this instance as their Context.
        instance = this;
        configDefaultApi();
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder localBuilder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(localBuilder.build());
            localBuilder.detectFileUriExposure();
        }
        // These creators are global factories: each SmartRefreshLayout without its own header or
        // footer gets a MaterialHeader and a ClassicsFooter whose spinner moves with the content.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new MaterialHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        ViewDoubleHelper.init(instance, 1000);

        // The IM SDK is set up here only when the saved isAgreement value is exactly 1; any other
        // value skips it, and initSdkConfig is public so it can be called later.
        int agreement = SharePreferenceUtil.getInt(instance, "isAgreement");
        if (agreement == 1) {
            initSdkConfig();
        }
    }

    public void initSdkConfig() {
        // Init must run before the routing, extension and message-type calls below, which all
        // configure the initialized SDK.
        RongIM.init(instance, "YOUR_RONG_APP_KEY");
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ChatActivity.class);
        RongExtensionManager.getInstance().setExtensionConfig(new MyExtensionConfig());
        // These ten content classes are registered with the client so received messages of these
        // types can be decoded; each provider added below matches one of them, in the same order,
        // to render it in a conversation.
        List<Class<? extends MessageContent>> messageContentList = new ArrayList<>();
        messageContentList.add(CardMessage.class);
        messageContentList.add(ArticleMessage.class);
        messageContentList.add(RecordSpeechMessage.class);
        messageContentList.add(VideoSpeechMessage.class);
        messageContentList.add(SpiderShadowMessage.class);
        messageContentList.add(SpiderNewsMessage.class);
        messageContentList.add(InvitationMessage.class);
        messageContentList.add(SpiderDramaMessage.class);
        messageContentList.add(GroupInviteMessage.class);
        messageContentList.add(AsyncMessage.class);
        RongIMClient.registerMessageType(messageContentList);
        RongConfigCenter.conversationConfig().addMessageProvider(new CardMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new ArticleMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new RecordSpeechMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new VideoSpeechMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new SpiderShadowMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new SpiderNewsMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new InvitationMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new SpiderDramaMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new GroupInviteMessageProvider());
    }

    private void configDefaultApi() {
        // Registers the common provider that XApi uses: logging is on, and AddTokenInterceptor is
        // added to the interceptors of the clients XApi builds.
        XApi.registerProvider(new NetProvider() {
            @Override
            public boolean configLogEnable() {
                return true;
            }

            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[]{new AddTokenInterceptor()};
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {
            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public boolean handleError(NetError error) {
                // A 401 result is treated as an expired token: goLogin runs and true is returned
                // so the error counts as handled here; every other code returns false and is left
                // to the request's own handling.
                if (error.getResultCode() == 401) {//401 token过期
                    goLogin();
                    return true;
                }
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return false;
            }

        });
    }

    /**
     * Acts only while a token is still saved: the first 401 removes it and logs out, so later 401s
     * from requests already in flight find no token and do nothing.
     */
    private void goLogin() {
        String token = SharePreferenceUtil.getString(SpiderLetterApplication.instance, "X-Access-Token");
        if (StringUtils.isNotEmpty(token)) {
            SharePreferenceUtil.remove(SpiderLetterApplication.instance, "X-Access-Token");
            // 跳回到登录界面
            MainActivity.logout(SpiderLetterApplication.instance, false);
        }
    }

}
