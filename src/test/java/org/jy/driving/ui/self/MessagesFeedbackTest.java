/*
 * Drives the messages screen and the feedback form through Robolectric against the backend helper,
 * and every test starts from Robo.backend followed by Robo.loggedIn. Screens are reached from the
 * Me tab through SelfTabTest's helpers. Each asynchronous step is awaited with Robo.waitFor before
 * the next assertion, because loads, reads and deletions finish after the tap that starts them.
 * The paging test checks order as well as size: ids come back newest first, ten on the first page,
 * so the twelve messages fill a first page of ten and a second page of two. Server-side effects
 * are read back through Backend, not through the app's own state.
 */
package org.jy.driving.ui.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.jy.driving.ui.self.SelfTabTest.click;
import static org.jy.driving.ui.self.SelfTabTest.imageRes;
import static org.jy.driving.ui.self.SelfTabTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.talrator.network.http.manager.HttpManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.adapter.MessageAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.BaseContent;
import org.jy.driving.module.db_module.CommonModule;
import org.jy.driving.module.db_module.MessageModule;
import org.jy.driving.module.http.PostNormalRequest;
import org.jy.driving.stub.Backend;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.main.MainActivity;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Messages (list, read, delete) and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MessagesFeedbackTest {
    @Before
    public void backend() {
        Robo.backend();
        Robo.loggedIn();
    }

    /**
     * Copies the adapter's message ids in display order, so the assertions check both which
     * messages are listed and the order they are in.
     */
    private static List<Integer> ids(MessageAdapter adapter) {
        List<Integer> ids = new ArrayList<>();
        for (MessageModule message : adapter.getData()) {
            ids.add(message.getId());
        }
        return ids;
    }

    /**
     * Measures and lays out the list at a fixed 480 by 4000 pixels so that view holders exist;
     * before a layout pass findViewHolderForAdapterPosition returns null and the click below would
     * fail. The tall height keeps every tapped position (up to 2 here) laid out. idleFor(0) then
     * runs the main-looper work queued by the click, as click in SelfTabTest does.
     */
    private static void tapRow(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        Robo.idleFor(0);
    }

    /**
     * Taps the tab's iv_right icon, opens the MessagesActivity that the tap started and waits
     * until its adapter holds the ten rows of the first page. The adapter is fetched once before
     * the wait, so the check polls the same adapter that the screen fills.
     */
    private static MessagesActivity openMessages(MainActivity main) {
        click(main, R.id.iv_right);
        MessagesActivity messages = Robo.open(MessagesActivity.class, Robo.nextStarted(MessagesActivity.class));
        MessageAdapter adapter = (MessageAdapter) ((RecyclerView) messages.findViewById(R.id.messages_rv)).getAdapter();
        Robo.waitFor("the first page", () -> Robo.idleAndCheck(() -> adapter.getItemCount() == 10, 300));
        return messages;
    }

    @Test
    public void pagedListReadAndDeleteBySelection() throws Exception {
        MainActivity main = SelfTabTest.openTab();
        // The icon must first show the message drawable, which is the state the last step of this
        // test expects to turn into no_message once nothing is unread.
        Robo.waitFor("the unread mark", () -> imageRes(main, R.id.iv_right) == R.drawable.message);
        MessagesActivity messages = openMessages(main);
        RecyclerView rv = messages.findViewById(R.id.messages_rv);
        MessageAdapter adapter = (MessageAdapter) rv.getAdapter();
        // The first page holds the ten newest ids, 12 down to 3.
        assertEquals(Arrays.asList(12, 11, 10, 9, 8, 7, 6, 5, 4, 3), ids(adapter));

        // A push at the end loads the next page.
        Field push = SuperSwipeRefreshLayout.class.getDeclaredField("mPushLoadMoreListener");
        // Reflection reaches the swipe layout's load-more listener directly, so the test calls
        // onLoadMore without simulating a drag.
        push.setAccessible(true);
        ((SuperSwipeRefreshLayout.OnPushLoadMoreListener) push.get(messages.findViewById(R.id.messages_sw))).onLoadMore();
        // Two more rows make twelve, so the second page holds ids 2 and 1.
        Robo.waitFor("the second page", () -> Robo.idleAndCheck(() -> adapter.getItemCount() == 12, 300));

        // Opening an unread message shows its body and marks it read on the server.
        tapRow(rv, 0);
        // Outside edit mode a row tap opens the body in MessageWebViewActivity; the HTML is read
        // from the shadow WebView's last loadDataWithBaseURL call.
        MessageWebViewActivity body = Robo.open(MessageWebViewActivity.class, Robo.nextStarted(MessageWebViewActivity.class));
        String page = shadowOf((WebView) body.findViewById(R.id.home_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<p>科目二预约提醒。</p>"));
        // Status 1 on row 0 (id 12) shows that the list entry itself was updated to read.
        assertEquals(1, adapter.getData().get(0).getStatus());

        // Edit: select all and none, then rows 0 and 2, and delete them.
        click(messages, R.id.right_btn_text);
        // The edit button brings up the selection bar.
        assertEquals(View.VISIBLE, messages.findViewById(R.id.messages_bar).getVisibility());
        // messages_all toggles: the first press selects all 12 loaded rows and the second press
        // clears them.
        click(messages, R.id.messages_all);
        assertEquals(12, adapter.getSelects().size());
        click(messages, R.id.messages_all);
        assertEquals(0, adapter.getSelects().size());
        // In edit mode a row tap selects the row instead of opening it; positions 0 and 2 are ids
        // 12 and 10.
        tapRow(rv, 0);
        tapRow(rv, 2);
        click(messages, R.id.messages_delete);
        // Twelve rows minus the two selected leaves ten, the rest keep their order, and finishing
        // the deletion hides the bar.
        Robo.waitFor("the deletion", () -> adapter.getItemCount() == 10);
        assertEquals(Arrays.asList(11, 9, 8, 7, 6, 5, 4, 3, 2, 1), ids(adapter));
        assertEquals(View.GONE, messages.findViewById(R.id.messages_bar).getVisibility());

        // The server agrees; once the last unread one (11) is read too, the tab's mark goes.
        MessagesActivity again = openMessages(main);
        RecyclerView againRv = again.findViewById(R.id.messages_rv);
        // A fresh screen loads from the server, so seeing the same ten ids shows the deletions
        // were stored there and not only removed from the adapter.
        assertEquals(Arrays.asList(11, 9, 8, 7, 6, 5, 4, 3, 2, 1), ids((MessageAdapter) againRv.getAdapter()));
        // Row 0 is now id 11; the started body screen is only consumed, not opened.
        tapRow(againRv, 0);
        Robo.nextStarted(MessageWebViewActivity.class);
        // The unread count is polled on Backend, so the next step does not race the read request.
        Robo.waitFor("the read to reach the server", () -> Backend.unreadMessagesOf("13800000001") == 0);
        // Goes back from the messages screen; the tab icon is then polled until it shows
        // no_message, since the tab does not update at once.
        click(again, R.id.title_bar_left);
        Robo.waitFor("no unread mark", () -> Robo.idleAndCheck(() -> imageRes(main, R.id.iv_right) == R.drawable.no_message, 300));
    }

    @Test
    public void aParameterAddedToARequestReachesTheServer() {
        // Builds the read request with an empty parameter map and adds messageId afterwards, so
        // the test checks that a parameter added after construction is actually sent.
        PostNormalRequest<CommonModule> read = new PostNormalRequest<>(BaseContent.baseUrl + "user/messages/read",
                new HashMap<>(), CommonModule.class);
        read.addParam("messageId", "12");
        // With a null callback the response is ignored, and the result is checked on the server
        // instead.
        HttpManager.getInstance().sendRequest(read, null);
        // The first test shows 12 and 11 as the unread messages, so a count of 1 means message 12
        // was marked read.
        Robo.waitFor("message 12 read", () -> Backend.unreadMessagesOf("13800000001") == 1);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aFailedLoadMoreIsRetriedWithTheSamePage() {
        MessagesActivity messages = openMessages(SelfTabTest.openTab());
        MessageAdapter adapter = (MessageAdapter) ((RecyclerView) messages.findViewById(R.id.messages_rv)).getAdapter();
        View swipe = messages.findViewById(R.id.messages_sw);
        View spinner = messages.findViewById(R.id.footer_pb_view);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be restored after going offline.
        NetworkInfo network = cm.getActiveNetworkInfo();

        // Offline, the push fails and the list keeps the first page.
        shadowOf(cm).setActiveNetworkInfo(null);
        // SelfScreens.push triggers the swipe layout's load-more; with no network the request
        // fails, the footer spinner hides and the count stays at 10.
        SelfScreens.push(swipe);
        Robo.waitFor("the failed load", () -> Robo.idleAndCheck(() -> spinner.getVisibility() == View.GONE, 300));
        assertEquals(10, adapter.getItemCount());

        // Back online, the next push brings the second page, not the one after it.
        shadowOf(cm).setActiveNetworkInfo(network);
        // The saved network info is back in place, so this push can reach the server.
        SelfScreens.push(swipe);
        Robo.waitFor("the retried load", () -> Robo.idleAndCheck(() -> spinner.getVisibility() == View.GONE, 300));
        // All twelve ids in order: had the failed attempt advanced the page number, this push
        // would have asked for the page after the second, and the list would not end with 2 and 1.
        assertEquals(Arrays.asList(12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1), ids(adapter));
    }

    @Test
    public void unknownSessionOpensLogin() {
        // Overwrites the token set in backend() with one the backend does not know.
        ConfigManager.setStringSharedPreferences("token", "expired", BaseApplication.getInstance());
        // Opened directly with a plain intent rather than from the Me tab.
        MessagesActivity messages = Robo.open(MessagesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessagesActivity.class));
        // Waits for any activity to be started, then nextStarted checks that it is LoginActivity.
        Robo.waitFor("the login screen", () -> Robo.idleAndCheck(() ->
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 300));
        Robo.nextStarted(LoginActivity.class);
        // A rejected session leaves the list empty.
        assertEquals(0, ((RecyclerView) messages.findViewById(R.id.messages_rv)).getAdapter().getItemCount());
    }

    @Test
    public void feedbackNeedsAContactAndAText() {
        MainActivity main = SelfTabTest.openTab();
        click(main, R.id.self_feelback);
        FeedbackActivity feedback = Robo.open(FeedbackActivity.class, Robo.nextStarted(FeedbackActivity.class));
        EditText contact = feedback.findViewById(R.id.feedback_phone);
        EditText content = feedback.findViewById(R.id.feedback_content);

        // 501 characters go in but the field keeps 500, so it has a 500-character limit and the
        // hint counts down to 0.
        content.setText(String.join("", Collections.nCopies(501, "好")));
        assertEquals(500, content.length());
        assertEquals("还可以输入0个字", text(feedback, R.id.feedback_hint));

        // A ten-digit number is refused as the contact.
        contact.setText("1380000000");
        click(feedback, R.id.feedback_submint);
        assertEquals("请输入正确的手机号或者邮箱", ShadowToast.getTextOfLatestToast());
        contact.setText("student@example.com");
        // A valid contact with empty text gets the empty-content toast instead.
        content.setText("");
        click(feedback, R.id.feedback_submint);
        assertEquals("提交的内容不可以为空", ShadowToast.getTextOfLatestToast());

        content.setText("教练很耐心");
        click(feedback, R.id.feedback_submint);
        // A valid pair finishes the form, and Backend stores it as "contact: text".
        Robo.waitFor("the submission", feedback::isFinishing);
        assertEquals(Collections.singletonList("student@example.com: 教练很耐心"), Backend.feedbackOf("13800000001"));
        FeelBackSuccessActivity success = Robo.open(FeelBackSuccessActivity.class, Robo.nextStarted(FeelBackSuccessActivity.class));

        // Its button goes home.
        assertTrue(main.findViewById(R.id.main_tab_self).isSelected());
        // The Me tab was selected before this; the success screen's button finishes that screen
        // and switches MainActivity to the home tab.
        click(success, R.id.bespeak_back);
        assertTrue(success.isFinishing());
        assertTrue(main.findViewById(R.id.main_tab_home).isSelected());
    }
}
