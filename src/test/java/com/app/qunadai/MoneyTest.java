/*
 * Robolectric tests cover the income tab, income details, withdrawal records, bank cards,
 * withdrawing and setting the withdrawal password, logged in as PHONE or as LISI. tab clicks a
 * bottom tab and returns the fragment root; most checks poll with waitFor lambdas because data
 * arrives after requests. Cards are added through a for-result intent that the test completes by
 * hand with added, and unbind and password drive the popup menu and the digit keyboard dialog.
 * server.lastCode supplies the SMS code, so the password flow runs end to end.
 */
package com.app.qunadai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.qunadai.dialog.KeyBoardDialog;
import com.app.qunadai.ui.income.AddCardActivity;
import com.app.qunadai.ui.income.IncomedetailActivity;
import com.app.qunadai.ui.income.PresentActivity;
import com.app.qunadai.ui.income.WithDrawalResActivity;
import com.app.qunadai.ui.income.WithdrawActivity;
import com.app.qunadai.ui.loan.BankCardActivity;
import com.app.qunadai.ui.personal.SetWithdrawalsActivity;
import com.app.qunadai.widget.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Income, bank cards, withdraw and the withdrawal password. */
public class MoneyTest extends AppTestCase {

    /**
     * This customer has no balance, and at first no withdrawal password; with no password the
     * cards screen finishes and sends the user to set one.
     */
    private static final String LISI = "13900000002";

    @Test
    public void incomeTabShowsTotalsAndOpensDetailsAndWithdrawals() throws Exception {
        final View income = tab(launchLoggedIn(PHONE), R.id.tab_three);
        // Polled until both totals show, since they come from a request.
        waitFor("totals", () -> "1550.50".equals(text(income, R.id.tv_total))
                && "￥100.50".equals(text(income, R.id.tv_red_all)));
        assertEquals("￥1650.00", text(income, R.id.tv_yonj_all));
        assertEquals("￥30.50", text(income, R.id.tv_month_red));
        assertEquals("￥350.00", text(income, R.id.tv_month_yj));

        income.findViewById(R.id.tv_income_det).performClick();
        IncomedetailActivity detail = open(main.get(), IncomedetailActivity.class);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        // Both pages are taken up front; the commission page stays empty until its tab is clicked.
        final ListView reds = page(pager, 0), comms = page(pager, 1);
        waitFor("red packets", () -> rows(reds) == 3);
        assertEquals("+30.50", text(row(reds, 0), R.id.tv_money));
        assertEquals("红包", text(row(reds, 0), R.id.tv_type));
        assertEquals(0, rows(comms));
        ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1)
                .performClick();
        // Commissions load only after the second tab in the strip is clicked.
        waitFor("commission", () -> rows(comms) == 3);
        assertEquals("孙七 放款佣金", text(row(comms, 0), R.id.tv_name));
        assertEquals("佣金", text(row(comms, 0), R.id.tv_type));

        income.findViewById(R.id.tv_wd).performClick();
        final ListView records = records(open(main.get(), PresentActivity.class));
        waitFor("records", () -> rows(records) == 1);
        assertEquals("-200.00", text(row(records, 0), R.id.tv_money));
        assertEquals("工商银行 尾号 3445", text(row(records, 0), R.id.tv_name));
    }

    @Test
    public void cardsAreListedAddedUnboundAndTappedToWithdraw() throws Exception {
        BankCardActivity cards = cards(PHONE);
        final ListView list = (ListView) cards.findViewById(R.id.list_card);
        View card = row(list, 0);
        assertEquals("工商银行", text(card, R.id.tv_bank_name));
        assertEquals("张三", text(card, R.id.tv_holder_name));
        // The card number is masked except for its last four digits.
        assertEquals("**** **** **** 3445", text(card, R.id.tv_card_number));
        assertEquals(R.drawable.ico_gh720, shadowOf(((ImageView) card.findViewById(R.id.img_logo))
                .getDrawable()).getCreatedFromResId());

        click(cards, R.id.title_right_textview);
        // The cards screen starts the add screen for a result; the test builds that screen from
        // the same intent.
        Intent started = shadowOf(cards).getNextStartedActivityForResult().intent;
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class, started).setup().get();
        type(add, R.id.et_card_name, "张三");
        click(add, R.id.tv_select);
        ((WheelView) popup().findViewById(R.id.wheel_view)).setCurrentItem(2);
        // Wheel item 2 is chosen and confirmed, which fills tv_select with the bank name.
        popup().findViewById(R.id.btn_sumbit).performClick();
        assertEquals("建设银行", text(add, R.id.tv_select));
        type(add, R.id.et_card_number, "6217000011112222");
        added(cards, started, add);
        assertEquals("建设银行", text(row(list, 1), R.id.tv_bank_name));
        assertEquals("**** **** **** 2222", text(row(list, 1), R.id.tv_card_number));

        // Unbinding the new card with 123456 succeeds, leaving the first card.
        unbind(list, 1, "123456");
        waitFor("unbound", () -> rows(list) == 1);
        assertEquals("**** **** **** 3445", text(row(list, 0), R.id.tv_card_number));
        // Tapping a card opens withdraw with that card's last digits.
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals("尾号：3445", text(open(cards, WithdrawActivity.class), R.id.tv_wh));
    }

    @Test
    public void addCardChecksItsFieldsAndUnbindNeedsTheRightPassword() throws Exception {
        BankCardActivity cards = cards(PHONE);
        ListView list = (ListView) cards.findViewById(R.id.list_card);
        click(cards, R.id.title_right_textview);
        Intent started = shadowOf(cards).getNextStartedActivityForResult().intent;
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class, started).setup().get();
        type(add, R.id.et_card_name, "zhang");
        click(add, R.id.btn_ok);
        assertToast("请输入正确的持卡人姓名");
        type(add, R.id.et_card_name, "李四");
        click(add, R.id.btn_ok);
        assertToast("请选择银行");
        click(add, R.id.tv_select);
        ((WheelView) popup().findViewById(R.id.wheel_view)).setCurrentItem(2);
        popup().findViewById(R.id.btn_sumbit).performClick();
        // Reopening and confirming without moving the wheel gives 工商银行 rather than the earlier
        // choice.
        click(add, R.id.tv_select);
        popup().findViewById(R.id.btn_sumbit).performClick();
        assertEquals("工商银行", text(add, R.id.tv_select));
        click(add, R.id.btn_ok);
        assertToast("请输入您的卡号");
        type(add, R.id.et_card_number, "123");
        added(cards, started, add);
        // A number shorter than four digits is shown whole after the mask.
        assertEquals("**** **** **** 123", text(row(list, 1), R.id.tv_card_number));
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals("尾号：123", text(open(cards, WithdrawActivity.class), R.id.tv_wh));

        // Five digits are refused and the keyboard stays open; one delete plus four digits make
        // the next try, which is refused as a wrong password.
        Dialog keyboard = unbind(list, 0, "12345");
        assertToast("请输入6位密码");
        assertTrue(keyboard.isShowing());
        keyboard.findViewById(R.id.pay_keyboard_del).performClick();
        password(keyboard, "1111");
        assertToast("提现密码错误");
        // A refused unbind leaves both cards listed.
        assertEquals(2, rows(list));

        unbind(list, 1, "123456");
        // The network is removed after the right password is sent; the toast asks the user to
        // check the network.
        shadowOf((ConnectivityManager) cards.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertToast("请检查网络是否正常");
        idle(100);
        // getChildCount counts the list's child views, not the rows that rows computes.
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void withdrawRefusesAnEmptyOrTooLargeAmountAndSendsTheRest() throws Exception {
        launchLoggedIn(PHONE);
        tab(main.get(), R.id.tab_three).findViewById(R.id.tv_wd).performClick();
        // The controller is kept so the records screen can be paused and resumed later.
        ActivityController<PresentActivity> present = openController(main.get(), PresentActivity.class);
        final ListView records = records(present.get());
        waitFor("records", () -> rows(records) == 1);

        // A null phone reuses the main activity already logged in as PHONE.
        BankCardActivity cards = cards(null);
        ListView list = (ListView) cards.findViewById(R.id.list_card);
        list.performItemClick(row(list, 0), 0, 0);
        final WithdrawActivity withdraw = open(cards, WithdrawActivity.class);
        assertEquals("工商银行", text(withdraw, R.id.tv_bank_name));
        assertEquals("张三", text(withdraw, R.id.tv_holder_name));
        waitFor("balance", () -> "可提现金额1550.50元".equals(text(withdraw, R.id.tv_amt_all)));
        click(withdraw, R.id.btn_ok);
        assertToast("请输入提现金额");
        // A lone "." is refused like an empty amount; 1550.51 is one cent over the balance;
        // exactly 1550.50 is accepted.
        type(withdraw, R.id.et_card_money, ".");
        click(withdraw, R.id.btn_ok);
        assertToast("请输入提现金额");
        type(withdraw, R.id.et_card_money, "1550.51");
        click(withdraw, R.id.btn_ok);
        assertToast("提现金额不能大于可提现金额");
        type(withdraw, R.id.et_card_money, "1550.50");
        click(withdraw, R.id.btn_ok);
        waitFor("sent", withdraw::isFinishing);
        open(withdraw, WithDrawalResActivity.class);

        // A resume and a pull reload the records, which show the new withdrawal first; the income
        // total drops to 0.00 while the commission total stays 1650.00.
        present.pause().resume();
        pull(records);
        waitFor("new record", () -> rows(records) == 2);
        assertEquals("-1550.50", text(row(records, 0), R.id.tv_money));
        final View income = tab(main.get(), R.id.tab_three);
        waitFor("new balance", () -> "0.00".equals(text(income, R.id.tv_total))
                && "￥1650.00".equals(text(income, R.id.tv_yonj_all)));
    }

    @Test
    public void withdrawalPasswordIsSetWithTheCodeAndThenTheCardsShow() throws Exception {
        BankCardActivity cards = cards(LISI);
        // With no withdrawal password, the cards screen finishes at once and starts
        // SetWithdrawalsActivity.
        assertTrue(cards.isFinishing());
        open(cards, SetWithdrawalsActivity.class);

        View me = tab(main.get(), R.id.tab_four);
        me.findViewById(R.id.ll_withdrawals).performClick();
        SetWithdrawalsActivity set = open(main.get(), SetWithdrawalsActivity.class);
        assertEquals("139****0002", text(set, R.id.tv_phone));
        click(set, R.id.btn_code);
        // Polls until the server has sent a code to LISI.
        waitFor("code", () -> server.lastCode(LISI) != null);
        idle(1000);
        // After one second the button shows a 59-second countdown and is disabled.
        assertEquals("59S", text(set, R.id.btn_code));
        assertFalse(set.findViewById(R.id.btn_code).isEnabled());
        type(set, R.id.filter_edit, server.lastCode(LISI));
        click(set, R.id.btn_commit);
        // A correct code opens the keyboard dialog, where 654321 becomes the password.
        waitFor("keyboard", () -> ShadowDialog.getLatestDialog() instanceof KeyBoardDialog);
        password(ShadowDialog.getLatestDialog(), "654321");
        assertToast("设置成功");
        assertTrue(set.isFinishing());

        me.findViewById(R.id.ll_card).performClick();
        final BankCardActivity listed = open(main.get(), BankCardActivity.class);
        // With a password set and no cards, the list shows its empty hint and no redirect starts.
        waitFor("empty list", () -> listed.findViewById(R.id.tv_card_ts).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(listed).getNextStartedActivity());
    }

    @Test
    public void withNothingTheZerosAndHintShowAndAWrongCodeIsRefused() throws Exception {
        final View income = tab(launchLoggedIn(LISI), R.id.tab_three);
        waitFor("zeros", () -> "0.00".equals(text(income, R.id.tv_total))
                && "￥0.00".equals(text(income, R.id.tv_red_all)));
        income.findViewById(R.id.tv_wd).performClick();
        final PresentActivity present = open(main.get(), PresentActivity.class);
        waitFor("empty hint", () -> present.findViewById(R.id.tv_card_ts).getVisibility() == View.VISIBLE);

        tab(main.get(), R.id.tab_four).findViewById(R.id.ll_withdrawals).performClick();
        SetWithdrawalsActivity set = open(main.get(), SetWithdrawalsActivity.class);
        type(set, R.id.filter_edit, "123");
        click(set, R.id.btn_commit);
        // Three digits are refused with the length message before any code has been asked for.
        assertToast("请输入4位验证码");
        click(set, R.id.btn_code);
        waitFor("code", () -> server.lastCode(LISI) != null);
        // Types a code that cannot match: 000000, or 111111 when the real code happens to be
        // 000000.
        type(set, R.id.filter_edit, "000000".equals(server.lastCode(LISI)) ? "111111" : "000000");
        click(set, R.id.btn_commit);
        assertToast("验证码错误");
        assertFalse(ShadowDialog.getLatestDialog() instanceof KeyBoardDialog);
        // After 60 seconds the countdown ends, and the button is enabled again with its retry
        // text.
        idle(60000);
        assertEquals("重新获取", text(set, R.id.btn_code));
        assertTrue(set.findViewById(R.id.btn_code).isEnabled());
    }

    /** Logs in (unless phone is null), opens me → cards, waits for the account check. */
    private BankCardActivity cards(String phone) throws Exception {
        MainActivity activity = phone == null ? main.get() : launchLoggedIn(phone);
        tab(activity, R.id.tab_four).findViewById(R.id.ll_card).performClick();
        final BankCardActivity cards = open(activity, BankCardActivity.class);
        final ListView list = (ListView) cards.findViewById(R.id.list_card);
        // Waits until either cards are listed or the screen has redirected; a screen that stays
        // open with an empty list would make this wait time out.
        waitFor("cards or redirect", () -> rows(list) > 0 || cards.isFinishing());
        return cards;
    }

    /** Confirms the add-card form and hands its result back to the cards screen. */
    private static void added(BankCardActivity cards, Intent started, AddCardActivity add) throws Exception {
        final ListView list = (ListView) cards.findViewById(R.id.list_card);
        // The row count before the add makes the check hold whatever was already listed.
        final int before = rows(list);
        click(add, R.id.btn_ok);
        waitFor("card added", add::isFinishing);
        // The add screen must finish with result code 5; the test hands that code and the result
        // intent to the cards screen as if it had returned.
        assertEquals(5, shadowOf(add).getResultCode());
        shadowOf(cards).receiveResult(started, 5, shadowOf(add).getResultIntent());
        waitFor("card listed", () -> rows(list) == before + 1);
    }

    /** Long-presses a card, picks unbind and types the password on the keyboard it shows. */
    private static Dialog unbind(ListView list, int position, String digits) {
        // Calls the long-click listener directly with the view built by row(), then picks unbind
        // from the popup it shows.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
        popup().findViewById(R.id.ll_unbind).performClick();
        Dialog keyboard = ShadowDialog.getLatestDialog();
        password(keyboard, digits);
        return keyboard;
    }

    private static void password(Dialog dialog, String digits) {
        // Digits index this array: c - '0' maps '7' to keys[7]; a character that is not a digit
        // would index out of range.
        int[] keys = {R.id.pay_keyboard_zero, R.id.pay_keyboard_one, R.id.pay_keyboard_two,
                R.id.pay_keyboard_three, R.id.pay_keyboard_four, R.id.pay_keyboard_five,
                R.id.pay_keyboard_sex, R.id.pay_keyboard_seven, R.id.pay_keyboard_eight,
                R.id.pay_keyboard_nine};
        for (char c : digits.toCharArray()) {
            dialog.findViewById(keys[c - '0']).performClick();
        }
        // pay_sure sends whatever digits were pressed.
        dialog.findViewById(R.id.pay_sure).performClick();
    }

    /** Drags the list down past its header and lets go. */
    private static void pull(ListView list) {
        // Calls onTouchEvent directly: down at y = 10, ten moves in 60-pixel steps from 60 to 600,
        // then up at 600.
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 600; y += 60) {
            list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    private static View popup() {
        // The latest popup window of the application holds both the bank wheel and the card menu.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View tab(MainActivity activity, int id) {
        click(activity, id);
        idle(0);
        // The fragment in main_fragment is the page that the clicked tab just showed.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment).getView();
    }

    private static ListView page(ViewPager pager, int i) {
        return (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView()
                .findViewById(R.id.xListView);
    }

    private static ListView records(PresentActivity present) {
        return (ListView) present.findViewById(R.id.list_present);
    }

    private static int rows(ListView list) {
        // getCount includes the header and footer, which are subtracted to leave the data rows.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }
}
