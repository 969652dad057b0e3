/*
 * Drives one scripted walk through the app under Robolectric and saves a PNG at each step. The
 * test base provides the server, launching and tapping; this class adds the screen capture. Each
 * screen is opened with next from the intent the previous screen started, so the order of next
 * calls must follow the app's own navigation.
 */
package com.mivivan.spiderletter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.mivivan.spiderletter.ui.account.LoginActivity;
import com.mivivan.spiderletter.ui.account.LoginByAccountActivity;
import com.mivivan.spiderletter.ui.common.MainActivity;
import com.mivivan.spiderletter.ui.common.SplashActivity;
import com.mivivan.spiderletter.widget.AgreementDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not a unit test: its name is outside Surefire's default includes):
 * starts the backend stand-in, points the app at it, launches the launcher activity under
 * Robolectric, goes through the agreement and a login of the demo member (demo01 / abc12345, made
 * here in the stand-in) to the main screen and its tabs, and writes a PNG of each screen to
 * target/screens/.
 *
 * <pre>mvn -q test -Dtest=AppLauncher</pre>
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        server.state.addUser("demo01", "13800000001", "abc12345", "演示用户");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Finds the launcher activity from the manifest instead of naming it. The cast then fails
        // the run if the launcher is not SplashActivity.
        SplashActivity splash = (SplashActivity) launch(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // Advances the main looper clock by 2.1 s, so any posts delayed up to then run before the
        // agreement dialog is looked for.
        idleFor(2100);
        AgreementDialog agreement = dialog(splash, AgreementDialog.class);
        shot(splash, "1-splash");
        shot(splash, agreement.getDialog(), "2-agreement");
        click(agreement.getDialog().findViewById(R.id.tv_agree));

        LoginActivity login = next(LoginActivity.class);
        shot(login, "3-login");
        click(login, R.id.btn_login);
        LoginByAccountActivity byAccount = next(LoginByAccountActivity.class);
        type(byAccount, R.id.et_account, "demo01");
        type(byAccount, R.id.et_password, "abc12345");
        ((CheckBox) byAccount.findViewById(R.id.cb)).setChecked(true);
        shot(byAccount, "4-login-by-account");
        click(byAccount, R.id.btn_login);
        // The login is answered on another thread. Waiting for the stored token keeps next from
        // looking for MainActivity before that reply has been handled.
        waitUntil(() -> app.getSharedPreferences(app.getPackageName() + "_preferences", 0).contains("X-Access-Token"));

        MainActivity main = next(MainActivity.class);
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_conversation, R.id.tv_tab_contact, R.id.tv_tab_mine};
        String[] names = {"5-home", "6-conversations", "7-contacts", "8-mine"};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            // A real sleep followed by idle gives work on other threads time to finish before each
            // tab is captured.
            Thread.sleep(300);
            idle();
            shot(main, names[i]);
        }
    }

    private void shot(FragmentActivity activity, String name) throws Exception {
        save(activity.getWindow().getDecorView(), name);
    }

    private void shot(FragmentActivity activity, Dialog dialog, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        View top = dialog.getWindow().getDecorView();
        // The dialog has its own window, outside the activity's view tree. So the activity is
        // drawn first, darkened with black at 0x99 alpha (about 60%), and the dialog's window is
        // then drawn centred on top.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        canvas.drawColor(0x99000000);
        canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
        top.draw(canvas);
        write(bitmap, name);
    }

    private void save(View root, String name) throws Exception {
        // A zero-size window would make createBitmap throw, and this assert fails with a clearer
        // message instead.
        assertTrue("window not laid out", root.getWidth() > 0 && root.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        write(bitmap, name);
    }

    private void write(Bitmap bitmap, String name) throws Exception {
        File dir = new File("target/screens");
        // The directory is relative to the working directory and is created on first use.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File out = new File(dir, name + ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            // compress returns false if the PNG could not be written, which fails the run.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("screen: " + out.getAbsolutePath());
    }
}
