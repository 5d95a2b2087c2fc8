/*
 * Robolectric tests that drive the feedback SDK's screens against a local FeedbackServer. The
 * server is started before each test on the port of the app's feedback_server_url resource and
 * stopped after it. The first test follows one problem from the entry point through the form, the
 * list and the details screen, and then adds a follow-up. The second test seeds answered problems
 * over plain HTTP with post and rates them in the details screen, the second time with the server
 * stopped. initSdk must run before any screen is opened, because it gives the SDK the server URL
 * it talks to.
 */
package com.huawei.phoneservice.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedback.ui.FeedDetailsActivity;
import com.huawei.phoneservice.feedback.ui.FeedListActivity;
import com.huawei.phoneservice.feedback.ui.ProblemSuggestActivity;
import com.huawei.phoneservice.feedback.utils.SdkFeedbackProblemManager;
import com.huawei.phoneservice.server.FeedbackServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.AppTestRule;
import unnamed.DeviceInfo;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * Shared by the server's port, the SDK's GRS URL and the raw HTTP calls in post, so all three
     * reach the same server.
     */
    private String serverUrl;
    /**
     * The rating test stops this server itself and sets the field to null, so stopServer does not
     * stop it a second time.
     */
    private FeedbackServer server;

    @Before
    public void startServer() throws Exception {
        serverUrl = RuntimeEnvironment.getApplication().getString(R.string.feedback_server_url);
        // The single catalog entry given here is why the form waits for exactly one type row and
        // why the details screen later reports the code "voice".
        server = new FeedbackServer(Collections.singletonList(FaqConstants.MODULE_FEEDBACK),
                Collections.singletonMap("voice", "Voice"));
        server.start(Uri.parse(serverUrl).getPort());
        // Called with no arguments, setNetwork reports an internet connection with no extra
        // capabilities. This class does not use AppTestRule as a rule, so only the network is set
        // up from it; the backend it would start is not.
        AppTestRule.setNetwork();
    }

    @After
    public void stopServer() {
        // Null after the rating test has already stopped the server.
        if (server != null) {
            server.stop();
        }
    }

    private void initSdk() {
        Map<String, String> params = new HashMap<>();
        params.put(FaqConstants.GRS_URL_CCPC, serverUrl);
        params.put(FaqConstants.FAQ_ACCESS, "token-1");
        params.put(FaqConstants.FAQ_CHANNEL, "1001");
        // The same access token is sent in the JSON that submitAnswered posts, so the seeded
        // problems and the screens use one token.
        FaqSdk.getSdk().init(params, null);
    }

    @Test
    public void entryOpensTheFormAndASubmittedProblemIsListedBack() throws Exception {
        // An init with no URL or token leaves feedback unavailable; the following initSdk is what
        // turns it on.
        FaqSdk.getSdk().init(Collections.emptyMap(), null);
        assertFalse(DeviceInfo.isFeedbackAvailable());
        initSdk();
        assertTrue(DeviceInfo.isFeedbackAvailable());

        Activity host = Robolectric.setupActivity(Activity.class);
        SdkFeedbackProblemManager.getManager().gotoFeedback(host, null, -1);
        // The host only records the start request. The form is then built from that Intent, so the
        // extras that gotoFeedback set reach it.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ProblemSuggestActivity.class.getName(), started.getComponent().getClassName());
        ProblemSuggestActivity form = Robolectric.buildActivity(ProblemSuggestActivity.class, started).setup().get();

        RecyclerView types = form.questionList;
        // The type list is filled asynchronously from the server's catalog, so the test waits
        // until its single row is bound.
        AppTestRule.await(() -> types.getChildCount() == 1);
        // Without a type the form is not sent.
        form.descEdit.setText("Read aloud stops after one word");
        // The counter shows the description's length against the limit: "Read aloud stops after
        // one word" is 31 characters, giving "31/500".
        assertEquals("31/500", form.countText.getText().toString());
        form.submitButton.performClick();
        assertEquals(form.getString(R.string.feedback_sdk_problem_choose_type), ShadowToast.getTextOfLatestToast());

        // Choosing the only type is what lets the second submit go through.
        types.getChildAt(0).performClick();
        form.contactEdit.setText("user@example.com");
        form.submitButton.performClick();
        // Submission is asynchronous; the form finishes only once the send has completed, and it
        // sets RESULT_OK.
        AppTestRule.await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // A fresh list screen loads from the server, and its adapter is set only when that load
        // returns.
        FeedListActivity list = Robolectric.buildActivity(FeedListActivity.class).setup().get();
        ListView rows = list.listView;
        AppTestRule.await(() -> rows.getAdapter() != null);
        assertEquals(1, rows.getAdapter().getCount());
        // endsWith is used because the row's text carries more before the description.
        assertTrue(rows.getAdapter().getItem(0).toString().endsWith("Read aloud stops after one word"));

        shadowOf(rows).performItemClick(0);
        Intent details = shadowOf(list).getNextStartedActivity();
        FeedDetailsActivity detail = Robolectric.buildActivity(FeedDetailsActivity.class, details).setup().get();
        // One item: the original description, with no replies yet.
        AppTestRule.await(() -> detail.adapter.getItemCount() == 1);
        assertEquals("voice", detail.problem.getProblemCatalogCode());
        assertEquals("user@example.com", detail.problem.getContact());

        // A follow-up from the detail is listed under the problem.
        detail.continueButton.performClick();
        // The follow-up form is started from the details screen's Intent, so it knows which
        // problem it belongs to.
        Intent followUp = shadowOf(detail).getNextStartedActivity();
        ProblemSuggestActivity more = Robolectric.buildActivity(ProblemSuggestActivity.class, followUp).setup().get();
        more.descEdit.setText("It also stops in conversations");
        more.submitButton.performClick();
        AppTestRule.await(more::isFinishing);
        // Separately built activities are not linked, so the form's result code and Intent are
        // handed to the details screen by hand. After that the screen is expected to list two
        // items.
        shadowOf(detail).receiveResult(followUp, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        AppTestRule.await(() -> detail.adapter.getItemCount() == 2);
    }

    @Test
    public void ratingAnAnswerAndAFailedRating() throws Exception {
        initSdk();
        // Both problems are created and answered over HTTP rather than through the form, so each
        // details screen opens with one answer row.
        String rated = submitAnswered("No sound", "Turn the volume up");
        String failing = submitAnswered("No photo", "Allow the camera");

        FeedDetailsActivity detail = openDetail(rated);
        // Row 0 is the answer row that holds the resolved and not-resolved buttons.
        View row = detail.chatListView.getChildAt(0);
        row.findViewById(R.id.img_resolved).performClick();
        TextView result = row.findViewById(R.id.from_content);
        // Rating is sent asynchronously; the row's text is filled once the reply arrives.
        AppTestRule.await(() -> result.getText().length() > 0);
        assertEquals(detail.getString(R.string.feedback_sdk_question_details_evalua_yes), result.getText().toString());
        // Once rated, the opposite button is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.img_no_resolved).getVisibility());

        // With the server gone, the buttons come back for another try and the failure is told.
        View useless = openDetail(failing).chatListView.getChildAt(0).findViewById(R.id.img_no_resolved);
        // The detail for the second problem was loaded before this point, since loading it needs
        // the server. Setting the field to null stops the @After hook from stopping the server
        // twice.
        server.stop();
        server = null;
        useless.performClick();
        // The button is disabled at once while the request is pending; it is enabled again when
        // the request fails.
        assertFalse(useless.isEnabled());
        AppTestRule.await(useless::isEnabled);
        assertEquals(detail.getString(R.string.faq_sdk_common_server_disconnected), ShadowToast.getTextOfLatestToast());
    }

    private String submitAnswered(String problem, String answer) throws Exception {
        // The problem text is pasted into the JSON without escaping, so it must not contain quotes
        // or backslashes.
        String problemId = post("feedback/submit", "{\"accessToken\":\"token-1\",\"problemDesc\":\"" + problem + "\"}");
        post("feedback/answer", "{\"problemId\":\"" + problemId + "\",\"answer\":\"" + answer + "\"}");
        return problemId;
    }

    private FeedDetailsActivity openDetail(String problemId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedDetailsActivity.class).putExtra("questionId", problemId);
        FeedDetailsActivity detail = Robolectric.buildActivity(FeedDetailsActivity.class, intent).setup().get();
        // Loaded means the notice view is hidden and exactly the one answer row is shown.
        AppTestRule.await(() -> detail.noticeView.getVisibility() == View.GONE && detail.chatListView.getChildCount() == 1);
        return detail;
    }

    private String post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(serverUrl + path)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
            // Both endpoints must answer 2xx with a JSON object that holds problemId. If that
            // member is missing, get returns null and getAsString throws.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("problemId").getAsString();
        }
    }

}
