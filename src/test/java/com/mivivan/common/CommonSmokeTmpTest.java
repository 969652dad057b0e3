package com.mivivan.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivivan.common.adapter.GridImageAdapter;
import com.mivivan.common.dialog.CommonAlertDialogFragment;
import com.mivivan.common.dialog.CommonInputDialogFragment;
import com.mivivan.common.dialog.LoadingDialogFragment;
import com.mivivan.common.danmakulib.danmaku.Danmaku;
import com.mivivan.common.danmakulib.danmaku.DanmakuManager;
import com.mivivan.common.richeditor.RichEditor;
import com.mivivan.common.utils.*;
import com.mivivan.spiderletter.model.UserInfoModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonSmokeTmpTest {
    @Test
    public void smoke() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        boolean[] clicked = {false};
        new CommonAlertDialogFragment.Builder(a).setTitle("T").setMessage("M")
                .setPositiveButtonText(android.R.string.ok, w -> clicked[0] = true)
                .setNegativeButtonText(android.R.string.cancel, null).create()
                .show(a.getSupportFragmentManager(), CommonAlertDialogFragment.FRAGMENT_TAG);
        shadowOf(Looper.getMainLooper()).idle();
        CommonAlertDialogFragment f = (CommonAlertDialogFragment) a.getSupportFragmentManager().findFragmentByTag(CommonAlertDialogFragment.FRAGMENT_TAG);
        TextView pos = f.getDialog().findViewById(R.id.tv_positive);
        assertEquals("T", ((TextView) f.getDialog().findViewById(R.id.tv_title)).getText().toString());
        pos.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clicked[0]);

        LoadingDialogFragment.showLoadingDialogFragment(a, true);
        LoadingDialogFragment.dismissLoadingDialogFragment(a);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment"));
        LoadingDialogFragment.showLoadingDialogFragment(a, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment"));
        LoadingDialogFragment.dismissLoadingDialogFragment(a);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment"));

        CommonInputDialogFragment.showInputDialogFragment(a, "title", "hint", "abc", 5, t -> {});
        shadowOf(Looper.getMainLooper()).idle();

        RichEditor editor = new RichEditor(a);
        editor.setHtml("<p>hello</p>");
        editor.insertImage("http://x/y.png", "");
        String html = editor.getHtml();
        System.out.println("HTML=" + html);
        assertTrue(html.contains("<img src=\"http://x/y.png\">"));
        editor.setHtml(html);
        assertTrue(editor.getHtml().contains("http://x/y.png"));

        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new GridLayoutManager(a, 3));
        GridImageAdapter g = new GridImageAdapter();
        g.setAdd(true);
        g.setData(Arrays.asList("a", "b"));
        g.appendItem("c");
        assertEquals(4, g.getItemCount());
        rv.setAdapter(g);
        a.setContentView(rv);
        rv.measure(0, 0); rv.layout(0, 0, 720, 1280);

        FrameLayout fl = new FrameLayout(a);
        DanmakuManager.getInstance().init(a, fl);
        Danmaku d = new Danmaku(); d.text = "hi"; DanmakuManager.getInstance().send(d);
        assertEquals(1, fl.getChildCount());

        ACache.get(a).put("userInfo", new Gson().fromJson("{\"id\":5,\"nickName\":\"n\",\"token\":\"t\"}", UserInfoModel.class));
        UserInfoModel u = (UserInfoModel) ACache.get(a).getAsObject("userInfo");
        assertEquals(5, u.getId()); assertEquals("n", u.getShowName());
        assertEquals(0, SharePreferenceUtil.getInt(a, "isAgreement"));
        assertEquals(Long.valueOf(0), SharePreferenceUtil.getLong(a, "userId"));
        assertTrue(CheckUtil.checkBankCard("6222 0212 3456 7894"));
        assertFalse(ButtonUtils.isFastDoubleClick());
        assertTrue(ButtonUtils.isFastDoubleClick());
        assertEquals("138****5678", StringUtils.showPhone("13812345678"));
        assertTrue(CheckUtil.isPassword("abc12345"));
    }
}
