/*
 * Robolectric tests that drive the app's messages screen, invite page, personal tab (avatar
 * upload, customer-service call, about page) and logout against the HTTP server reached through
 * base(). Small helpers read list sizes and tab badges, search a view tree for a label, send a
 * downward drag gesture, click the list footer and fetch URLs as raw bytes. These helpers let the
 * tests check both the UI and what the server stored. The paging test swaps in a larger data file
 * through the lending.data system property before server.reset(), and clears the property in
 * finally. Tests share static Robolectric state (latest toast, dialog and popup) and DataManager's
 * login state, so several tests reset or re-read these before asserting.
 */
package com.app.qunadai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.qunadai.fragment.MainFragment;
import com.app.qunadai.fragment.PersonFragment;
import com.app.qunadai.ui.MessageDetialActivity;
import com.app.qunadai.ui.MessagesActivity;
import com.app.qunadai.ui.personal.AboutActivity;
import com.app.qunadai.ui.personal.InviteActivity;
import com.app.qunadai.ui.personal.LoginActivity;
import com.app.qunadai.utils.DataManager;
import com.jauker.widget.BadgeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Messages, invite, the profile and log out. */
public class ProfileTest extends AppTestCase {

    /**
     * Logs in with the given phone, taps the home messages icon and expects MessagesActivity to
     * open. It returns once the personal list has a row or the empty-message hint is visible, so
     * callers can assert either outcome.
     */
    private MessagesActivity messages(String phone) throws Exception {
        click(launchLoggedIn(phone), R.id.main_img_messages);
        final MessagesActivity m = open(main.get(), MessagesActivity.class);
        // The "or" lets accounts without messages pass as well, which
        // messagesNeedALoginAndNoMessagesShowTheHint depends on.
        waitFor("messages", () -> rows(m, R.id.list_message_person) > 0
                || m.findViewById(R.id.tv_no_message).getVisibility() == View.VISIBLE);
        return m;
    }

    /**
     * The adapter wraps two items that are not messages, one of them the footer that loadMore
     * reads at the last position, so a count of 5 means 3 messages.
     */
    private static int rows(Activity a, int list) {
        return ((ListView) a.findViewById(list)).getAdapter().getCount() - 2;
    }

    /** The one badge on the tab button: its count, or "" while hidden. */
    private static String badge(Activity a, int button) {
        // The badge is looked for among the button's siblings, matching BadgeView.setTargetView,
        // which adds itself to the FrameLayout holding its target.
        ViewGroup frame = (ViewGroup) a.findViewById(button).getParent();
        BadgeView badge = null;
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof BadgeView) {
                // A second BadgeView in the same frame fails here, so a badge attached twice to
                // one tab is caught.
                assertNull("one badge a tab", badge);
                badge = (BadgeView) frame.getChildAt(i);
            }
        }
        // BadgeView hides itself for null, empty or "0" text, so a zero count and no count both
        // read as "".
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /**
     * Depth-first, pre-order search for the first TextView whose text equals the label exactly. It
     * returns null when none matches and is used to press dialog buttons by their caption.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof check sits in the loop condition, so leaf views never enter the loop.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /**
     * ISO-8859-1 maps every byte to one char, so binary bodies such as an uploaded image compare
     * byte for byte with a file read the same way in avatarOnServer.
     */
    private static String get(String path) throws Exception {
        try (InputStream in = new java.net.URL(path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    /**
     * Sends down at y=10, move to y=400 and up at y=400, all at x=50 and one timestamp. This is a
     * 390-pixel drag downward that the list treats as pull-to-refresh.
     */
    private static void pull(ListView list) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_UP, 400}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
    }

    @Test
    public void messagesListBothTabsWithBadgesAndReadingOneLowersThem() throws Exception {
        final MessagesActivity m = messages(PHONE);
        assertEquals(3, rows(m, R.id.list_message_person));
        // The system badge reads 1 while the personal badge is hidden on the personal tab.
        waitFor("system badge", () -> "1".equals(badge(m, R.id.btn_xitong_message)));
        assertEquals("", badge(m, R.id.btn_person_message));

        ListView list = (ListView) m.findViewById(R.id.list_message_person);
        list.performItemClick(null, 1, 1);
        MessageDetialActivity detail = open(m, MessageDetialActivity.class);
        assertEquals("提现到账", text(detail, R.id.txt_title));
        assertEquals("您的200.00元提现已到账，请注意查收。", text(detail, R.id.message_detial_content));
        // Passes once the latest dialog, raised after the detail screen opened, is no longer
        // showing.
        waitFor("read", () -> !ShadowDialog.getLatestDialog().isShowing());

        click(m, R.id.btn_xitong_message);
        // After switching, the system tab's badge is hidden and the personal tab's badge reads 1,
        // so each tab's badge shows only while the other tab is open.
        waitFor("system list", () -> rows(m, R.id.list_message_xitong) == 2
                && "1".equals(badge(m, R.id.btn_person_message)));
        assertEquals(View.VISIBLE, m.findViewById(R.id.list_message_xitong).getVisibility());
        assertEquals("", badge(m, R.id.btn_xitong_message));

        // Pausing and resuming runs MainActivity's resume path again before the home icon's badge
        // is read.
        main.pause().resume();
        waitFor("home badge", () -> "2".equals(badge(main.get(), R.id.main_img_messages)));
    }

    /**
     * Calling getView without a convertView at the last position gives the footer item. The
     * visibility check fails the test when no footer is offered.
     */
    private static void loadMore(ListView list) {
        HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
        View footer = a.getView(a.getCount() - 1, null, list).findViewById(R.id.xlistview_footer_content);
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
    }

    @Test
    public void messagesPageByTenRefreshFromTheFirstAndEachTabStartsThere() throws Exception {
        // Ten extra notices, ids 10 to 19 of type 1, each ending in a comma so the notices already
        // in the file stay valid JSON after them.
        StringBuilder more = new StringBuilder("\"notices\": [");
        for (int i = 10; i < 20; i++) {
            more.append("{\"id\": \"" + i + "\", \"type\": \"1\", \"cust_id\": \"1\", \"title\": \"t\", "
                    + "\"content\": \"c\", \"time\": \"2023-01-" + i + " 00:00:00\"},");
        }
        File data = File.createTempFile("notices", ".json");
        // String.replace swaps every occurrence of the key, so the data file is expected to hold
        // it once.
        Files.write(data.toPath(), new String(Files.readAllBytes(Paths.get("stubs/lendingstub/data.json")),
                StandardCharsets.UTF_8).replace("\"notices\": [", more).getBytes(StandardCharsets.UTF_8));
        // The property is set before server.reset() and cleared in finally, so a failure here does
        // not leave the larger data set for later tests.
        System.setProperty("lending.data", data.getPath());
        try {
            server.reset();
            final MessagesActivity m = messages(PHONE);
            final ListView list = (ListView) m.findViewById(R.id.list_message_person);
            // With the 3 personal notices of the plain data set plus these 10, the first page
            // holds 10 and loadMore adds the other 3 to reach 13.
            assertEquals(10, rows(m, R.id.list_message_person));
            loadMore(list);
            waitFor("page 2", () -> rows(m, R.id.list_message_person) == 13);
            click(m, R.id.btn_xitong_message);
            waitFor("system", () -> rows(m, R.id.list_message_xitong) == 2);
            click(m, R.id.btn_person_message);
            // Coming back to the personal tab shows 10 rows again, so a tab switch reloads from
            // the first page instead of keeping all 13.
            waitFor("personal", () -> rows(m, R.id.list_message_person) == 10);
            loadMore(list);
            waitFor("page 2 again", () -> rows(m, R.id.list_message_person) == 13);
            pull(list);
            // Pull-to-refresh likewise drops the list back to the first page of 10.
            waitFor("refreshed", () -> rows(m, R.id.list_message_person) == 10);
        } finally {
            System.clearProperty("lending.data");
        }
    }

    @Test
    public void messagesNeedALoginAndNoMessagesShowTheHint() throws Exception {
        // Logged out, the messages icon gives the login toast and opens LoginActivity instead of
        // the messages screen.
        click(launch(), R.id.main_img_messages);
        assertToast("请先登录");
        open(main.get(), LoginActivity.class);

        // This account has no personal messages but 2 unread system ones.
        MessagesActivity m = messages("13900000002");
        assertEquals(View.VISIBLE, m.findViewById(R.id.tv_no_message).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.list_message_person).getVisibility());
        assertEquals("2", badge(m, R.id.btn_xitong_message));
    }

    @Test
    public void inviteLoadsTheShareLinkAndSharesTheCustomersText() throws Exception {
        MainActivity a = me();
        click(a, R.id.ll_invite);
        InviteActivity invite = open(a, InviteActivity.class);
        final WebView web = (WebView) invite.findViewById(R.id.web_invite);
        // Passes once the shadow WebView records a load of the invite page on the test server.
        waitFor("link", () -> (base() + "/invite.html").equals(shadowOf(web).getLastLoadedUrl()));
        // Robolectric's WebView shadow records loads but runs no page callbacks, so onPageFinished
        // is called by hand. The share button is checked only after this call.
        shadowOf(web).getWebViewClient().onPageFinished(web, base() + "/invite.html");
        assertEquals(View.VISIBLE, invite.findViewById(R.id.btn_invite).getVisibility());
        for (int target : new int[] {R.id.tv_qq, R.id.tv_sina}) {
            // Clearing toasts each round makes the later toast check see only this round's toast.
            ShadowToast.reset();
            click(invite, R.id.btn_invite);
            PopupWindow popup = popup();
            popup.getContentView().findViewById(target).performClick();
            assertFalse(popup.isShowing());
            // The started activity carries the send intent inside EXTRA_INTENT, so the share text
            // is read from that inner intent.
            Intent send = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            String text = send.getStringExtra(Intent.EXTRA_TEXT);
            // The text must start with the customer's name, hold the referral number 1 and end
            // with the download link.
            assertTrue(text, text.startsWith("我是张三，") && text.contains("我的推荐号：1【去哪贷】")
                    && text.endsWith(" http://m.loanapp.example/download_app.html"));
            assertToast("分享成功啦");
        }
    }

    private static PopupWindow popup() {
        // Returns the most recent PopupWindow seen by the application's shadow, whichever screen
        // opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private MainActivity me() throws Exception {
        MainActivity a = launchLoggedIn(PHONE);
        click(a, R.id.tab_four);
        // idle(0) runs pending main-looper work so the fourth tab's fragment is in place before
        // callers read its views.
        idle(0);
        return a;
    }

    private static File png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 4 by 4 ARGB PNG at full quality. The file is returned so the call can be
            // nested where a File is needed.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks the action sheet item and returns the request it started. */
    private static Intent sheet(MainActivity a, String item) {
        // Tapping the avatar opens the action sheet as a dialog, and the item is pressed by its
        // label.
        click(a, R.id.img_cir);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).performClick();
        // Returns the intent of the next startActivityForResult, so the test can deliver a result
        // to that same request with receiveResult.
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /** The avatar the server gives at login, checked to hold the picture's bytes. */
    private static String avatarOnServer(File picture) throws Exception {
        // Logs in through a plain GET with the md5 of the password and reads data.cust.avatar from
        // the JSON reply.
        String login = get(base() + "/api/appHome/login?mobile_phone=" + PHONE + "&password="
                + com.app.qunadai.utils.CyptoUtils.md5(PASSWORD));
        String avatar = com.google.gson.JsonParser.parseString(login).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("cust").get("avatar").getAsString();
        // With a null picture only the URL is returned, which lets callers check that nothing was
        // stored ("").
        if (picture != null) {
            assertEquals(new String(Files.readAllBytes(picture.toPath()), StandardCharsets.ISO_8859_1), get(avatar));
        }
        return avatar;
    }

    @Test
    public void meTabShowsTheUserUploadsAPhotoCallsServiceAndOpensAbout() throws Exception {
        final MainActivity a = me();
        assertEquals("张三", text(a, R.id.tv_name));
        assertEquals(PHONE, text(a, R.id.tv_mobile_phone));

        Intent camera = sheet(a, "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test writes a PNG at the camera's EXTRA_OUTPUT path, then delivers RESULT_OK with no
        // data, as a camera app would after saving there.
        File photo = png(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        final ImageView avatar = (ImageView) a.findViewById(R.id.img_cir);
        final Drawable before = avatar.getDrawable();
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertToast("上传成功");
        String stored = avatarOnServer(photo);
        assertTrue(stored.startsWith(base() + "/files/"));
        // The same URL must be stored in the in-memory user, not only on the server.
        assertEquals(stored, DataManager.getUser().getCust().getAvatar());
        // The drawable is compared by identity, so any new drawable object counts as the new
        // avatar.
        waitFor("new avatar", () -> avatar.getDrawable() != null && avatar.getDrawable() != before);

        click(a, R.id.ll_customer);
        PopupWindow popup = popup();
        // Cancel must close the popup without starting anything; the second open then tests the
        // call item.
        popup.getContentView().findViewById(R.id.txt_cancel).performClick();
        assertFalse(popup.isShowing());
        click(a, R.id.ll_customer);
        popup = popup();
        popup.getContentView().findViewById(R.id.ll_call).performClick();
        assertFalse(popup.isShowing());
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        click(a, R.id.ll_about);
        open(a, AboutActivity.class);
    }

    @Test
    public void aPickedPictureUploadsAndACancelledOrEmptyPickUploadsNothing() throws Exception {
        MainActivity a = me();
        // Clearing toasts first lets assertNull prove the cancelled capture raised no toast of its
        // own.
        ShadowToast.reset();
        Intent camera = sheet(a, "拍照");
        shadowOf(a).receiveResult(camera, Activity.RESULT_CANCELED, null);
        idle(100);
        assertNull(ShadowToast.getTextOfLatestToast());
        // An empty avatar on the server shows the cancelled capture uploaded nothing.
        assertEquals("", avatarOnServer(null));

        Intent pick = sheet(a, "从手机相册选择");
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // RESULT_OK with an intent carrying no data URI gives the unsupported-type toast instead
        // of an upload.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertToast("不支持的图片类型");

        pick = sheet(a, "从手机相册选择");
        File picture = png(File.createTempFile("pick", ".png"));
        // A file URI to a real PNG uploads, and the server's stored name keeps the .png extension.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertToast("上传成功");
        assertTrue(avatarOnServer(picture).endsWith(".png"));
    }

    @Test
    public void logoutAsksFirstThenClearsTheUserAndHomeShowsLoggedOut() throws Exception {
        MainActivity a = me();
        click(a, R.id.ll_exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertTrue(find(root, "确认退出登录？").isShown());
        // Cancel must close the dialog and change nothing: the user stays logged in and the
        // personal tab stays shown.
        find(root, "取消").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(DataManager.isLogin());
        assertTrue(shown(a) instanceof PersonFragment);

        click(a, R.id.ll_exit);
        dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(DataManager.isLogin());
        // With null as the default, this passes only if the stored user entry was overwritten with
        // "", not removed.
        assertEquals("", AppContext.getPreferences("user").getString("data", null));
        assertTrue(shown(a) instanceof MainFragment);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_login).getVisibility());
    }

    private static android.support.v4.app.Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    private static String base() {
        // Integer.getInteger falls back to 18080 when lending.port is unset or not a number.
        return "http://127.0.0.1:" + Integer.getInteger("lending.port", 18080);
    }
}
