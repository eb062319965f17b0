/*
 * Each test queues one canned reply on a MockWebServer, fires one ApiConnection call, then takes
 * the recorded request to check its path, body and Authorization header before checking what
 * reached the callback. The callback lambda stores what it gets and counts down a one-shot latch,
 * and replied polls that latch while idling the main looper, so both a reply and its absence
 * within a time limit can be asserted. setUp stores the token and clears ApiClient's instance
 * before each test; tearDown stops the server and clears it again.
 */
package com.api.sarathi.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.api.sarathi.model.BulkLocation;
import com.api.sarathi.model.Login;
import com.api.sarathi.model.PaySlipAcceptReject;
import com.api.sarathi.model.TripStartEnd;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.MyApp;
import com.api.sarathi.util.SharedData;
import com.github.ybq.android.spinkit.SpinKitView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * ApiConnection's dispatch methods against a local server on Constant.DOMAIN's address: each call
 * goes to ApiInterface's path with the fields from the map, sends the token only when
 * authenticated, and hands the parsed reply to the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiConnectionTest {

    private static final String TOKEN = "token-1";

    private MockWebServer server;
    private SpinKitView progress;
    /**
     * One count: each test expects the callback at most once, and reply holds the last object
     * passed to it.
     */
    private final CountDownLatch replied = new CountDownLatch(1);
    private final AtomicReference<Object> reply = new AtomicReference<>();
    private final CallBack callBack = object -> {
        reply.set(object);
        replied.countDown();
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // A fixed address and port rather than a random one, because the calls go to
        // Constant.DOMAIN.
        server.start(InetAddress.getByName("127.0.0.1"), 8089);
        // Authenticated calls must send this token as "Bearer token-1", and login must send none.
        new SharedData(MyApp.getAppContext()).setString(Constant.ACCESS_TOKEN, TOKEN);
        // Cleared after the token is stored so no client cached from an earlier test is reused.
        ApiClient.clearInstance();
        progress = new SpinKitView(MyApp.getAppContext());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        ApiClient.clearInstance();
    }

    private RecordedRequest answer(int code, String json) throws InterruptedException {
        // The call may already be waiting when its reply is queued; takeRequest waits up to five
        // seconds and returns null if no request came.
        server.enqueue(new MockResponse().setResponseCode(code).setBody(json));
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    /**
     * Whether the callback is reached within millis, running what Retrofit posts to the main looper.
     */
    private boolean replied(long millis) throws InterruptedException {
        // The callback runs only when the main looper is idled, so each 50 ms step idles it and
        // then waits on the latch; replied(1000) gives up after 20 steps.
        for (long waited = 0; waited < millis && replied.getCount() > 0; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            replied.await(50, TimeUnit.MILLISECONDS);
        }
        return replied.getCount() == 0;
    }

    private Object awaitReply() throws InterruptedException {
        assertTrue("callback reached", replied(5000));
        return reply.get();
    }

    /**
     * A multipart part named name whose content is value (after its header lines).
     */
    private static void assertPart(String body, String name, String value) {
        // Matches the part's name, then any further header lines, a blank line, and the value
        // literally (Pattern.quote) ended by CRLF.
        assertTrue(name, Pattern.compile("name=\"" + name + "\"\r\n(?:[^\r\n]+\r\n)*\r\n"
                + Pattern.quote(value) + "\r\n").matcher(body).find());
    }

    @Test
    public void callServiceSendsLoginFormWithoutToken() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put(Constant.TOKEN, "fcm-1");
        map.put(Constant.MOBILE, "9876543210");
        map.put(Constant.PASSWORD, "secret");
        ApiConnection.callService(Constant.API_LOGIN, map, progress, callBack);

        RecordedRequest request = answer(200, "{\"success\":1,\"access_token\":\"abc\","
                + "\"result\":{\"id\":7,\"role_id\":2,\"name\":\"Ravi\"}}");
        assertEquals("/api/auth/login", request.getPath());
        // Fields go out form-encoded under ApiInterface's names, e.g. the map's Constant.TOKEN
        // entry as firebase_token=fcm-1.
        assertEquals("firebase_token=fcm-1&mobile_no=9876543210&password=secret", request.getBody().readUtf8());
        assertNull(request.getHeader("Authorization"));

        Login login = (Login) awaitReply();
        // The getters return boxed Integers, so the (int) cast selects assertEquals(long, long).
        assertEquals(1, (int) login.getSuccess());
        assertEquals("abc", login.getAccessToken());
        assertEquals(2, (int) login.getResult().getRoleId());
        assertEquals("Ravi", login.getResult().getName());
    }

    @Test
    public void callAuthServiceSendsTripStartWithToken() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put(Constant.TRIP_ID, "5");
        map.put(Constant.TYPE, Constant.START);
        map.put(Constant.LAT, "12.5");
        map.put(Constant.LONG, "77.25");
        map.put(Constant.DISTANCE, "0");
        map.put(Constant.ADDRESS, "Gate-1");
        map.put(Constant.TRIP_ENDING, "0");
        map.put(Constant.DEVICE_ID, "dev-1");
        ApiConnection.callAuthService(Constant.API_TRIP_START_END, map, progress, true, callBack);

        RecordedRequest request = answer(200, "{\"success\":1,\"message\":\"Started\",\"status\":\"Start\"}");
        assertEquals("/api/startEndTripOne", request.getPath());
        // Constant.START is sent as type=start, and every map entry appears in the body.
        assertEquals("trip_id=5&type=start&lat=12.5&long=77.25&distance=0&address=Gate-1&trip_ending=0"
                + "&device_id=dev-1", request.getBody().readUtf8());
        assertEquals("Bearer " + TOKEN, request.getHeader("Authorization"));

        TripStartEnd tripStartEnd = (TripStartEnd) awaitReply();
        assertEquals("Started", tripStartEnd.getMessage());
        assertEquals("Start", tripStartEnd.getStatus());
    }

    @Test
    public void callAuthServiceDropsNon200Reply() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put(Constant.TRIP_ID, "5");
        map.put(Constant.TYPE, Constant.ACCEPT);
        ApiConnection.callAuthService(Constant.API_ACCEPT_TRIPS, map, progress, true, callBack);

        // The request still reaches the server, but a 202, though a success code, is dropped: the
        // callback is not reached within a second.
        RecordedRequest request = answer(202, "{\"success\":1,\"message\":\"Accepted\"}");
        assertEquals("/api/acceptTripOne", request.getPath());
        assertFalse(replied(1000));
    }

    @Test
    public void callAuthServiceDropsReplyThatIsNotJson() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put(Constant.TRIP_ID, "5");
        map.put(Constant.TYPE, Constant.ACCEPT);
        ApiConnection.callAuthService(Constant.API_ACCEPT_TRIPS, map, progress, true, callBack);

        // A 200 whose body is not JSON fails parsing and is also dropped without calling back.
        answer(200, "<html>Bad gateway</html>");
        assertFalse(replied(1000));
    }

    @Test
    public void callAuthSerSendsLocationArraysWithToken() throws Exception {
        ApiConnection.callAuthSer(Constant.API_BULK_LOCATION_TWO, "5", new String[]{"12.5", "12.6"},
                new String[]{"77.25", "77.35"}, new String[]{"A", "B"}, progress, false, callBack);

        RecordedRequest request = answer(200, "{\"success\":1}");
        assertEquals("/api/sendLocationTripTypeTwoBulk", request.getPath());
        // Each array is sent as repeated lat[]/long[]/address[] keys in array order, with the
        // brackets percent-encoded as %5B%5D.
        assertEquals("trip_id=5&lat%5B%5D=12.5&lat%5B%5D=12.6&long%5B%5D=77.25&long%5B%5D=77.35"
                + "&address%5B%5D=A&address%5B%5D=B", request.getBody().readUtf8());
        assertEquals("Bearer " + TOKEN, request.getHeader("Authorization"));

        assertEquals(1, (int) ((BulkLocation) awaitReply()).getSuccess());
    }

    @Test
    public void callAuthFileServiceSendsPaySlipPartsWithToken() throws Exception {
        MediaType text = MediaType.parse("text/plain");
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put(Constant.PAY_SLIP_ID, RequestBody.create("9", text));
        map.put(Constant.TYPE, RequestBody.create(Constant.PAY_SLIP_REJECT, text));
        map.put(Constant.MESSAGE, RequestBody.create("Wrong amount", text));
        // The audio goes as a file part named file[] with filename audioFile.mp3.
        MultipartBody.Part[] files = {MultipartBody.Part.createFormData("file[]", "audioFile.mp3",
                RequestBody.create("audio", MediaType.parse("audio/mpeg")))};
        ApiConnection.callAuthFileService(Constant.API_VEHICLE_PAY_SLIP_APPROVE_REJECT, progress, true, map,
                files, callBack);

        RecordedRequest request = answer(200, "{\"success\":1,\"message\":\"Rejected\"}");
        assertEquals("/api/vehiclePaySlipsApproveReject", request.getPath());
        String body = request.getBody().readUtf8();
        assertPart(body, "payslip_id", "9");
        assertPart(body, "type", "reject");
        assertPart(body, "message", "Wrong amount");
        // The file part is checked by its header only; the text parts are checked by value through
        // assertPart.
        assertTrue(body.contains("name=\"file[]\"; filename=\"audioFile.mp3\""));
        assertEquals("Bearer " + TOKEN, request.getHeader("Authorization"));

        assertEquals("Rejected", ((PaySlipAcceptReject) awaitReply()).getMessage());
    }
}
