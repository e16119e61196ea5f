package com.app.qunadai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.app.qunadai.ui.GuideActivity;
import com.app.qunadai.ui.personal.LoginActivity;
import com.app.qunadai.utils.DataManager;

import java.time.Duration;
import java.util.concurrent.Callable;

import lendingstub.LendingServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app from its launcher under Robolectric against the lending API stand-in, which it
 * starts once and resets before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "abc123";

    protected static LendingServer server;

    /** The main screen that launch() reached. */
    protected ActivityController<MainActivity> main;

    @Before
    public void resetState() {
        if (server == null) {
            server = LendingServer.start(Integer.getInteger("lending.port", 18080));
        }
        server.reset();
        DataManager.setUser(null);
    }

    /** Idles the main looper until the condition holds; fails after 5 s. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the toast and checks its text. */
    protected static void assertToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Builds the activity that `from` started last, which must be of the expected class. */
    protected static <T extends Activity> T open(Activity from, Class<T> expected) {
        return openController(from, expected).get();
    }

    protected static <T extends Activity> ActivityController<T> openController(Activity from,
                                                                          Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Starts the app from its launcher, through the guide on a first run; returns the main screen. */
    protected MainActivity launch() {
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        idle(2000);
        Intent intent = shadowOf(start).peekNextStartedActivity();
        if (intent.getComponent().getClassName().equals(GuideActivity.class.getName())) {
            GuideActivity guide = open(start, GuideActivity.class);
            ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            idle(0);
            guide.findViewById(R.id.start_btn).performClick();
            main = openController(guide, MainActivity.class);
        } else {
            main = openController(start, MainActivity.class);
        }
        return main.get();
    }

    /** Starts the app and logs in through the home screen's 登录 link. */
    protected MainActivity launchLoggedIn(String phone) throws Exception {
        launch();
        logIn(phone);
        return main.get();
    }

    /** Logs in through the home screen's 登录 link of the running app. */
    protected void logIn(String phone) throws Exception {
        click(main.get(), R.id.tv_login);
        final LoginActivity login = open(main.get(), LoginActivity.class);
        type(login, R.id.et_user, phone);
        type(login, R.id.et_psw, PASSWORD);
        click(login, R.id.btn_login);
        waitFor("login", new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        main.pause().resume();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
