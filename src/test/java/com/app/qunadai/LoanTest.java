/*
 * Robolectric tests cover the loans tab, the my-loans screen and loan search, all built on a pager
 * of four status pages, each with an XListView. loansTab opens the tab_two page and returns its
 * root; showTab clicks a tab in the strip and returns that page's list. rows counts data rows
 * without the list's header and footer. row joins six text fields with "|", so a whole loan can be
 * compared as one string. Paging is driven by clicking the footer to load the next page and by a
 * synthetic pull gesture that reloads page one.
 */
package com.app.qunadai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.qunadai.ui.loan.MyLoanActivity;
import com.app.qunadai.ui.loan.SearchActivity;

import java.util.concurrent.Callable;

import org.junit.Test;

/** The loans tab, search and my loans. */
public class LoanTest extends AppTestCase {

    /**
     * Fields follow the order used by row(): type, name, applied amount, approved amount, time,
     * status.
     */
    private static final String NEWEST = "分期消费|林三|申请金额 25000.00元|放款金额 --|2025-03-12 19:40:00|审核中";

    /** The loans tab of the main screen, logged in as phone; returns its tab page root. */
    private View loansTab(String phone) throws Exception {
        MainActivity activity = launchLoggedIn(phone);
        click(activity, R.id.tab_two);
        idle(0);
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment).getView();
    }

    /** The list of the pager's page, after a click on its tab in the strip. */
    private static ListView showTab(View root, int page) {
        // Child 0 of the tabs view is the strip with one child per page, so clicking child i
        // selects page i.
        ViewGroup strip = (ViewGroup) ((ViewGroup) root.findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(page).performClick();
        idle(0);
        ViewPager pager = (ViewPager) root.findViewById(R.id.pager);
        // The fragment that getItem returns is expected to be the one the pager shows, so its list
        // is the live one.
        return (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView()
                .findViewById(R.id.xListView);
    }

    private static int rows(ListView list) {
        // An adapter count of 12 with one header and one footer gives 10 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void waitRows(final ListView list, final int n) throws Exception {
        waitFor(n + " rows", new Callable<Boolean>() {
            public Boolean call() {
                return rows(list) == n;
            }
        });
    }

    private static View rowView(ListView list, int i) {
        // Builds a fresh view with no convertView, shifted by the header count so that i = 0 is
        // the first loan.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    private static String row(ListView list, int i) {
        View v = rowView(list, i);
        int[] ids = {R.id.tv_type, R.id.tv_name, R.id.tv_apply_amt, R.id.tv_aprove_amt,
                R.id.tv_apply_time, R.id.tv_point};
        StringBuilder s = new StringBuilder(text(v, ids[0]));
        for (int k = 1; k < ids.length; k++) {
            s.append('|').append(text(v, ids[k]));
        }
        return s.toString();
    }

    private static void assertStatus(ListView list, int n, String status) throws Exception {
        waitRows(list, n);
        for (int i = 0; i < n; i++) {
            // The row text is the failure message, so a failure shows which loan had the wrong
            // status.
            assertTrue(row(list, i), row(list, i).endsWith("|" + status));
        }
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void loadMore(ListView list) {
        // Clicking the footer content loads the next page; whether this view is shown tells
        // whether another page is left.
        list.findViewById(R.id.xlistview_footer_content).performClick();
    }

    private static void pullDown(ListView list) {
        // Down at y = 10, move to 600, up at 600, all with the same timestamp; dispatchTouchEvent
        // sends the events through the list's full touch path.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {10, 600, 600};
        for (int i = 0; i < 3; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, ys[i], 0));
        }
    }

    /** Types the query into the focused search field and presses enter. */
    private static void search(Activity search, String query) {
        type(search, R.id.filter_edit, query);
        View edit = search.findViewById(R.id.filter_edit);
        // The field gets focus on the view and as the shadow's current focus before enter is sent
        // as a down event and then an up event.
        edit.requestFocus();
        shadowOf(search).setCurrentFocus(edit);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void loansTabShowsAllAtOnceAndEachStatusWhenItsTabIsShown() throws Exception {
        View root = loansTab(PHONE);
        ListView all = showTab(root, 0);
        // Ten rows is one page.
        waitRows(all, 10);
        assertEquals(NEWEST, row(all, 0));
        assertEquals("急借通|张三|申请金额 10000.00元|放款金额 10000.00元|2025-01-06 09:00:00|已放款",
                row(all, 4));
        ImageView icon = (ImageView) rowView(all, 0).findViewById(R.id.img_type);
        assertEquals(R.drawable.ico_fqxf720, shadowOf(icon.getDrawable()).getCreatedFromResId());

        ViewPager pager = (ViewPager) root.findViewById(R.id.pager);
        ListView failed = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3)
                .getView().findViewById(R.id.xListView);
        // The failed page has no rows until its tab is shown, so pages load only when they are
        // selected.
        assertEquals("lazy tab loaded before shown", 0, rows(failed));
        // The status pages hold 4 + 5 + 3 = 12 loans, the same 12 the all page reaches after one
        // load-more.
        assertStatus(showTab(root, 1), 4, "审核中");
        assertStatus(showTab(root, 2), 5, "已放款");
        assertStatus(showTab(root, 3), 3, "失败");
    }

    @Test
    public void loadMoreAppendsThePageOfTenUntilTheLastAndPullReloadsPageOne() throws Exception {
        ListView all = showTab(loansTab(PHONE), 0);
        waitRows(all, 10);
        assertTrue(shown(all, R.id.xlistview_footer_content));
        loadMore(all);
        // The second page adds the last 2 loans, giving 12, and the footer then hides because no
        // page is left.
        waitRows(all, 12);
        assertEquals(NEWEST, row(all, 0));
        assertEquals("车贷|王五|申请金额 50000.00元|放款金额 50000.00元|2024-10-08 09:30:00|已放款",
                row(all, 10));
        assertFalse(shown(all, R.id.xlistview_footer_content));

        // Pulling reloads from page one: back to 10 rows, newest first, with the footer shown
        // again.
        pullDown(all);
        waitRows(all, 10);
        assertEquals(NEWEST, row(all, 0));
        assertTrue(shown(all, R.id.xlistview_footer_content));
    }

    @Test
    public void aCustomerWithoutLoansSeesTheNoDataHint() throws Exception {
        // The no-data hint is looked for in the list's parent, not in the list.
        final View page = (View) showTab(loansTab("13900000002"), 0).getParent();
        waitFor("no data hint", new Callable<Boolean>() {
            public Boolean call() {
                return shown(page, R.id.tv_no_data);
            }
        });
    }

    @Test
    public void searchFindsDigitsAsPhoneAndChineseAsName() throws Exception {
        View root = loansTab(PHONE);
        root.findViewById(R.id.img_search).performClick();
        SearchActivity activity = open(main.get(), SearchActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.list_search);
        // Pulling before any query still leaves the search list empty.
        pullDown(list);
        idle(1000);
        assertEquals(0, rows(list));

        // A query of digits finds 9 rows by phone; a Chinese query finds the 3 rows with that
        // name, and with fewer than 10 the footer stays hidden.
        search(activity, "1351111");
        waitRows(list, 9);
        search(activity, "张三");
        waitRows(list, 3);
        for (int i = 0; i < 3; i++) {
            assertEquals("张三", text(rowView(list, i), R.id.tv_name));
        }
        assertFalse(shown(list, R.id.xlistview_footer_content));
    }

    @Test
    public void searchPagesByTenAndShowsTheHintWhenNothingIsFound() throws Exception {
        loansTab(PHONE).findViewById(R.id.img_search).performClick();
        final SearchActivity activity = open(main.get(), SearchActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.list_search);

        // "abc" fills a first page of 10 and then 2 more, with the footer hidden at the end and no
        // hint shown.
        search(activity, "abc");
        waitRows(list, 10);
        assertTrue(shown(list, R.id.xlistview_footer_content));
        loadMore(list);
        waitRows(list, 12);
        assertFalse(shown(list, R.id.xlistview_footer_content));
        assertFalse(shown(activity.getWindow().getDecorView(), R.id.tv_no_data));

        // A query with no match shows the hint and leaves zero rows.
        search(activity, "李");
        waitFor("no data hint", new Callable<Boolean>() {
            public Boolean call() {
                return shown(activity.getWindow().getDecorView(), R.id.tv_no_data);
            }
        });
        assertEquals(0, rows(list));
    }

    @Test
    public void myLoansShowTheFourStatusTabs() throws Exception {
        MainActivity activity = launchLoggedIn(PHONE);
        click(activity, R.id.tab_four);
        idle(0);
        click(activity, R.id.ll_my_loan);
        MyLoanActivity my = open(activity, MyLoanActivity.class);
        // The decor view is the root because showTab looks up tabs and pager by id beneath it.
        View root = my.getWindow().getDecorView();
        ListView all = showTab(root, 0);
        waitRows(all, 10);
        assertEquals(NEWEST, row(all, 0));
        assertStatus(showTab(root, 3), 3, "失败");
    }
}
