/*
 * Robolectric tests drive the home page of MainActivity, filling forms by view id, sending with
 * btn_ok and checking toasts, the header, the shown city and the screens that links start. apply
 * fills one form, waits until the main activity has started another activity, and opens the
 * apply-success screen. myLoans follows that screen into the first my-loans tab and returns its
 * loans. The CityGeocoder shadow makes every geocoder lookup return the city held in a static
 * field. fix sets that field and a last-known GPS location; noCity clears the field before each
 * test so that one test's city never reaches the next.
 */
package com.app.qunadai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.app.qunadai.bean.Loan;
import com.app.qunadai.fragment.MyLoanFragment;
import com.app.qunadai.net.URL;
import com.app.qunadai.ui.ApplySuccessActivity;
import com.app.qunadai.ui.HelpLoanActivity;
import com.app.qunadai.ui.MicroloansActivity;
import com.app.qunadai.ui.SelfLoanActivity;
import com.app.qunadai.ui.WebCustomerActivity;
import com.app.qunadai.ui.WebViewActivity;
import com.app.qunadai.ui.loan.MyLoanActivity;
import com.app.qunadai.ui.personal.InviteActivity;
import com.app.qunadai.ui.personal.LoginActivity;
import com.app.qunadai.utils.DataManager;
import com.jauker.widget.BadgeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/** The home screen's forms, header, city and links, and the apply-success screen. */
@Config(shadows = HomeTest.CityGeocoder.class)
public class HomeTest extends AppTestCase {

    /** The device's geocoder: answers every position with the city in {@link #city}. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Written by the test thread and read in getFromLocation; volatile makes each write
         * visible to whatever thread calls the geocoder. Null makes every lookup return an empty
         * list.
         */
        static volatile String city;

        /**
         * Replaces Geocoder.getFromLocation; the coordinates and max are ignored, so any fix
         * resolves to the same city.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address a = new Address(Locale.CHINA);
            a.setLocality(city);
            // Null gives an empty list rather than an address with no locality, so the app sees no
            // result at all; fix("泉州") gives one Address whose locality is 泉州.
            return city == null ? new ArrayList<Address>() : Collections.singletonList(a);
        }
    }

    /**
     * Runs before every test, so a test that never calls fix gets no city from the geocoder.
     */
    @org.junit.Before
    public void noCity() {
        CityGeocoder.city = null;
    }

    /** Fills a form, sends it and waits for the apply-success screen. */
    private ApplySuccessActivity apply(int name, String n, int phone, String p, int amt, String a)
            throws Exception {
        // Types into whatever activity main currently holds, so the ids must belong to the form
        // that is on screen.
        final MainActivity activity = main.get();
        type(activity, name, n);
        type(activity, phone, p);
        type(activity, amt, a);
        click(activity, R.id.btn_ok);
        // peekNextStartedActivity leaves the started intent queued, so open can still take it
        // afterwards.
        waitFor("apply", new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return open(activity, ApplySuccessActivity.class);
    }

    /** 我的贷款 from the success screen: the loans of the first tab (全部). */
    private List<Loan> myLoans(ApplySuccessActivity done) throws Exception {
        // tv_myload must both finish the success screen and start the my-loans screen; the next
        // two lines check each.
        click(done, R.id.tv_myload);
        assertTrue(done.isFinishing());
        MyLoanActivity loans = open(done, MyLoanActivity.class);
        // The cast lets the test take the fragment for page 0 straight from the adapter and poll
        // its data source.
        final MyLoanFragment all = (MyLoanFragment) ((android.support.v4.app.FragmentPagerAdapter)
                ((ViewPager) loans.findViewById(R.id.pager)).getAdapter()).getItem(0);
        // Loans arrive after a request, so the list is polled; a customer with no loans would make
        // this wait time out.
        waitFor("my loans", new Callable<Boolean>() {
            public Boolean call() {
                return !all.getDataSource().isEmpty();
            }
        });
        return all.getDataSource();
    }

    /**
     * Only the first loan is checked, so the loan just sent must be listed first; a deal status of
     * "1" is the in-review state these tests expect.
     */
    private void assertInReview(List<Loan> loans, String name, String amt) {
        assertEquals(name, loans.get(0).getCust_name());
        assertEquals(amt, loans.get(0).getApply_amt());
        assertEquals("1", loans.get(0).getDeal_status());
    }

    /** The city id that the last apply sent, as the lending stand-in keeps it. */
    private static String sentCity() {
        // Reads the recorded applies by reflection from the server object; no app code takes part
        // in this check.
        List<?> loans = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "d"), "loans");
        // The last element is the most recent apply; if nothing was sent, the index is -1 and get
        // throws.
        return ReflectionHelpers.getField(loans.get(loans.size() - 1), "city");
    }

    private static void waitForCity(final Activity activity, final String city) throws Exception {
        waitFor("city " + city, new Callable<Boolean>() {
            public Boolean call() {
                // The whole text of tv_loacl must equal the city, so a city that only contains it
                // does not count.
                return city.equals(text(activity, R.id.tv_loacl));
            }
        });
    }

    @Test
    public void ownLoanGoesOutAndShowsInReviewAndARefusalKeepsTheInput() throws Exception {
        // The city is fixed before launch so that the first location lookup already finds it.
        fix("泉州");
        MainActivity activity = launchLoggedIn(PHONE);
        waitForCity(activity, "泉州");
        // The name field starts filled in for the logged-in PHONE user.
        assertEquals("张三", text(activity, R.id.et_name));
        ApplySuccessActivity done = apply(R.id.et_name, "张三", R.id.et_phone, PHONE, R.id.et_ed,
                "10000");
        // The shown city goes out as an id: 泉州 is sent as 350500.
        assertEquals("350500", sentCity());
        // Joining the three fields lets one assertion check that a successful send clears all of
        // them.
        assertEquals("", text(activity, R.id.et_name) + text(activity, R.id.et_phone)
                + text(activity, R.id.et_ed));
        // The own-loan amount is scaled before it is stored: 10000 typed comes back as
        // 100000000.00.
        assertInReview(myLoans(done), "张三", "100000000.00");

        // Pausing and resuming runs the screen's resume path before a second send with the same
        // phone.
        main.pause().resume();
        type(activity, R.id.et_ed, "3");
        click(activity, R.id.btn_ok);
        assertToast("该手机号已有贷款在审核中");
        // A refused send keeps the typed phone and amount in their fields.
        assertEquals(PHONE, text(activity, R.id.et_phone));
        assertEquals("3", text(activity, R.id.et_ed));
    }

    @Test
    public void loanForSomeoneNeedsALoginAndCarriesTheReferrer() throws Exception {
        MainActivity activity = launch();
        // Logged out, the right tab is refused with a login prompt: LoginActivity starts, the left
        // tab stays checked and ll_bandai stays hidden.
        click(activity, R.id.tab_right);
        // Runs queued main-looper work so the toast and the started activity exist before they are
        // checked.
        idle(0);
        assertToast("请先登录");
        open(activity, LoginActivity.class);
        assertTrue(((RadioButton) activity.findViewById(R.id.tab_left)).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bandai).getVisibility());

        activity = launchLoggedIn(PHONE);
        click(activity, R.id.tab_right);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bandai).getVisibility());
        // Unlike the own-loan form, the helper form sends the amount as typed: 10001 comes back as
        // 10001.00.
        ApplySuccessActivity done = apply(R.id.et_name_b, "王小二", R.id.et_phone_b,
                "13511112222", R.id.et_ed_b, "10001");
        // Only name and amount are checked as cleared; the phone field is left out of this check.
        assertEquals("", text(activity, R.id.et_name_b) + text(activity, R.id.et_ed_b));
        assertInReview(myLoans(done), "王小二", "10001.00");
    }

    @Test
    public void formsRefuseAnEmptyAmountAForeignNameAndAWrongPhone() throws Exception {
        // Each step fixes the field that the previous step refused, so every toast comes from the
        // first check that fails.
        MainActivity activity = launchLoggedIn(PHONE);
        type(activity, R.id.et_ed, "");
        click(activity, R.id.btn_ok);
        assertToast("请输入您的贷款额度");
        // Eleven digits get the same refusal as an empty amount.
        type(activity, R.id.et_ed, "10000000000");
        click(activity, R.id.btn_ok);
        assertToast("请输入您的贷款额度");
        type(activity, R.id.et_ed, "5");
        // The amount 5 passes, so the Latin name is now the first field refused.
        type(activity, R.id.et_name, "Tom");
        click(activity, R.id.btn_ok);
        assertToast("请输入正确的姓名");
        type(activity, R.id.et_name, "张三");
        // A number starting with 128 is refused as a phone number.
        type(activity, R.id.et_phone, "12800000001");
        click(activity, R.id.btn_ok);
        assertToast("请输入正确的手机号码！");

        // On the right tab btn_ok checks that tab's fields, so the Latin name in et_name_b is
        // refused with a message of its own.
        click(activity, R.id.tab_right);
        type(activity, R.id.et_name_b, "Tom");
        type(activity, R.id.et_phone_b, "13511112222");
        type(activity, R.id.et_ed_b, "5");
        click(activity, R.id.btn_ok);
        assertToast("请输入正确的贷款人姓名");
    }

    @Test
    public void headerShowsTheUserTotalAndUnreadCountOrDashes() throws Exception {
        final MainActivity in = launchLoggedIn(PHONE);
        assertEquals("张三", text(in, R.id.tv_name));
        assertEquals(View.GONE, in.findViewById(R.id.tv_login).getVisibility());
        assertEquals("1650.00", text(in, R.id.tv_yongjin));
        assertEquals("100.50", text(in, R.id.tv_hongb));
        // Total and badge are polled together; each becomes right at its own time after launch.
        waitFor("total and badge", new Callable<Boolean>() {
            public Boolean call() {
                return "1550.50".equals(text(in, R.id.tv_total_money)) && "3".equals(badge(in));
            }
        });

        // With no user and after a resume, the three money fields show six dashes in total,
        // tv_login shows, and the avatar falls back to head720.
        DataManager.setUser(null);
        main.pause().resume();
        assertEquals("------", text(in, R.id.tv_total_money) + text(in, R.id.tv_yongjin)
                + text(in, R.id.tv_hongb));
        assertEquals(View.VISIBLE, in.findViewById(R.id.tv_login).getVisibility());
        assertEquals(R.drawable.head720, shadowOf(((ImageView) in.findViewById(R.id.img_cir))
                .getDrawable()).getCreatedFromResId());

        // After logging in as another customer, the test polls the activity that main then holds
        // and expects 0.00 and a badge of 2.
        logIn("13900000002");
        final MainActivity other = main.get();
        waitFor("0.00 and badge", new Callable<Boolean>() {
            public Boolean call() {
                return "0.00".equals(text(other, R.id.tv_total_money)) && "2".equals(badge(other));
            }
        });
    }

    private static String badge(Activity activity) {
        // The badge is looked for as the last child of the parent of the message icon.
        ViewGroup frame = (ViewGroup) activity.findViewById(R.id.main_img_messages).getParent();
        View last = frame.getChildAt(frame.getChildCount() - 1);
        // A missing badge gives null, so the caller's equals check fails quietly instead of
        // throwing.
        return last instanceof BadgeView ? ((BadgeView) last).getText().toString() : null;
    }

    private void fix(String city) {
        // Only the geocoder field decides the city; the coordinates just need to exist because the
        // shadow ignores them.
        CityGeocoder.city = city;
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(24.9);
        location.setLongitude(118.6);
        // Set on the application's LocationManager, so any context that asks it finds this
        // last-known fix.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Test
    public void aPickedCityWinsOverLaterFixes() throws Exception {
        fix("泉州");
        MainActivity activity = launch();
        waitForCity(activity, "泉州");
        click(activity, R.id.tv_loacl);
        // This takes the city picker's intent off the queue; its addr extra carries the city
        // currently fixed.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals("泉州", pick.getStringExtra("addr"));
        // The picker is built from that same intent, so it sees the same extras.
        CityList list = Robolectric.buildActivity(CityList.class, pick).setup().get();
        ListView cities = (ListView) list.findViewById(R.id.city_list);
        int beijing = 0;
        // Walks the adapter until it reaches 北京; if 北京 were missing, getItem would run past the
        // end and throw.
        while (!"北京".equals(cities.getAdapter().getItem(beijing))) {
            beijing++;
        }
        // The row view is null and the id equals the position; the picker only needs the position
        // to choose the city.
        cities.performItemClick(null, beijing, beijing);
        assertTrue(list.isFinishing());
        // Passes the picker's result back to the main activity as if the picker had returned.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("北京", text(activity, R.id.tv_loacl));

        // A new fix followed by a resume must not replace a city that was picked by hand.
        fix("福州");
        main.pause().resume();
        // The sleep and idle give any lookup started on resume time to finish, so the unchanged
        // text is not just a lookup that has not arrived yet.
        Thread.sleep(300);
        idle(0);
        assertEquals("北京", text(activity, R.id.tv_loacl));
        click(activity, R.id.tv_loacl);
        // The picker still gets the fresh fix as addr, while the shown and sent city stay the
        // picked one.
        assertEquals("福州", shadowOf(activity).getNextStartedActivity().getStringExtra("addr"));
        apply(R.id.et_name, "李四", R.id.et_phone, "13900000002", R.id.et_ed, "3");
        // 北京 is sent as 110100.
        assertEquals("110100", sentCity());
    }

    @Test
    public void aCityNotInTheArraysHasNoIdAndNoFixShowsXiamen() throws Exception {
        // 东京 is not in the app's city arrays.
        fix("东京");
        MainActivity activity = launch();
        waitForCity(activity, "东京");
        // With no last-known location, the next resume shows 厦门.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        main.pause().resume();
        waitForCity(activity, "厦门");
        apply(R.id.et_name, "李四", R.id.et_phone, "13900000002", R.id.et_ed, "3");
        // The id sent is empty even though 厦门 is shown.
        assertEquals("", sentCity());
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        // Logged out, so at the end the invite link is refused with a login prompt.
        MainActivity activity = launch();
        click(activity, R.id.tv_loan_way);
        MicroloansActivity micro = open(activity, MicroloansActivity.class);
        click(micro, R.id.btn_sub);
        WebViewActivity web = open(micro, WebViewActivity.class);
        // The web page is URL.IP followed by the page path.
        assertEquals(URL.IP + "/faxindai.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        click(activity, R.id.ll_self_loan_intro);
        open(activity, SelfLoanActivity.class);
        click(activity, R.id.ll_help_loan_intro);
        open(activity, HelpLoanActivity.class);
        click(activity, R.id.tv_customer);
        WebCustomerActivity service = open(activity, WebCustomerActivity.class);
        // Only the start of the service URL is checked; its query is not.
        assertTrue(shadowOf((WebView) service.findViewById(R.id.webView1)).getLastLoadedUrl()
                .startsWith("http://www1.53kf.com/m.php"));
        click(activity, R.id.tv_invite);
        assertToast("请先登录");
        open(activity, LoginActivity.class);

        activity = launchLoggedIn(PHONE);
        click(activity, R.id.tv_invite);
        open(activity, InviteActivity.class);
    }

    @Test
    public void applySuccessSendsToLoginWhenLoggedOutAndBackCloses() throws Exception {
        MainActivity activity = launch();
        click(activity, R.id.tab_right); // refused: the left form is the one that goes out
        // Removes the intent for the login screen that the refused tab started, so apply waits
        // only for the intent from the send.
        shadowOf(activity).getNextStartedActivity();
        ApplySuccessActivity done = apply(R.id.et_name, "李四", R.id.et_phone, "13900000002",
                R.id.et_ed, "3");
        // Logged out, tv_myload prompts a login and finishes the success screen.
        click(done, R.id.tv_myload);
        assertToast("请先登录");
        open(done, LoginActivity.class);
        assertTrue(done.isFinishing());

        // A second send with another phone reaches the success screen again, and btn_back finishes
        // it.
        done = apply(R.id.et_name, "王小二", R.id.et_phone, "13511112222", R.id.et_ed, "3");
        click(done, R.id.btn_back);
        assertTrue(done.isFinishing());
    }
}
