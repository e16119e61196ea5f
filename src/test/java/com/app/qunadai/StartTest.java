/*
 * Robolectric tests of the launcher, the guide pages, switching between the four main tabs and
 * exiting with the back key. They start activities through helpers shared with the other tests,
 * then check which fragment fills R.id.main_fragment and which activity is opened next.
 */
package com.app.qunadai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.app.qunadai.fragment.IncomeFragment;
import com.app.qunadai.fragment.LoanFragment;
import com.app.qunadai.fragment.MainFragment;
import com.app.qunadai.fragment.PersonFragment;
import com.app.qunadai.ui.GuideActivity;
import com.app.qunadai.ui.personal.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher, the guide, the four tabs and the double back. */
public class StartTest extends AppTestCase {

    private Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    @Test
    public void firstRunShowsTheGuideThenTheTabsAndLaterRunsGoStraightOn() throws Exception {
        MainActivity activity = launchLoggedIn(PHONE);
        assertTrue(shown(activity) instanceof MainFragment);
        // Tabs are clicked two, three, four, one, so each click changes the fragment and the loop
        // ends back on home.
        int[] tabs = {R.id.tab_two, R.id.tab_three, R.id.tab_four, R.id.tab_one};
        Class<?>[] fragments = {LoanFragment.class, IncomeFragment.class, PersonFragment.class,
                MainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(activity, tabs[i]);
            idle(0);
            assertTrue(fragments[i].isInstance(shown(activity)));
            // The fragment must be resumed, not only attached, after each switch.
            assertTrue(shown(activity).isResumed());
        }

        // A second AppStart after idle(2000) must open MainActivity directly, not the guide.
        AppStart again = Robolectric.buildActivity(AppStart.class).setup().get();
        idle(2000);
        open(again, MainActivity.class);
    }

    @Test
    public void guideHasFourPagesAndTabsNeedALogin() throws Exception {
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        idle(2000);
        GuideActivity guide = open(start, GuideActivity.class);
        assertEquals(4, ((android.support.v4.view.ViewPager) guide.findViewById(R.id.view_pager))
                .getAdapter().getCount());

        MainActivity activity = launch();
        // Logged out, tab three gives the login toast and opens LoginActivity while the home
        // fragment stays in place.
        click(activity, R.id.tab_three);
        idle(0);
        assertToast("请先登录");
        open(activity, LoginActivity.class);
        assertTrue(shown(activity) instanceof MainFragment);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity activity = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertToast("再按一次退出程序");
        // 2001 ms passes the two-second window, so the next press only shows the hint again. The
        // press right after it falls inside the window and finishes the activity.
        idle(2001);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
