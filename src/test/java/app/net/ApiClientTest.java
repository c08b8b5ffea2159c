/*
 * Drives the real network client against a BackendServer that it reaches through the debugUrl
 * setting. Before and after each test, ApiClient.instance is cleared and the stored token is
 * dropped, so no client or sign-in from another test carries over. signIn runs the SMS flow: it
 * requests a code, reads back the code the server recorded for the prefixed number, submits it,
 * and stores the returned token and user id in UserHelper. The tests then call authenticated
 * endpoints or open the health socket with that state.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.helper.AppNotifySetter;
import com.google.gson.Gson;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.module.request.SmsLoginRequest;
import com.health.yanhe.module.request.SmsRequest;
import com.health.yanhe.module.request.UnitRequest;
import com.health.yanhe.user.UserHelper;
import com.zhpan.idea.net.module.BasicResponse;

import org.java_websocket.enums.ReadyState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.BackendServer;

/** The network client, pointed at the backend stand-in through the app's debugUrl setting. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private BackendServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = BackendServer.start(0, null);
        // Set before the client is reset, so every request in the test goes to this server.
        AppNotifySetter.put("debugUrl", server.baseUrl());
        ApiClient.instance = null;
        // refreshToken with the app acts as sign-out here, so each test starts with no stored
        // token or user.
        UserHelper.refreshToken(com.health.yanhe.App.get());
    }

    @After
    public void forgetClient() {
        UserHelper.refreshToken(com.health.yanhe.App.get());
        ApiClient.instance = null;
        // socketDebugUrl is set only by the socket test, but it is removed after every test so it
        // cannot reach the next one.
        AppNotifySetter.remove("debugUrl");
        AppNotifySetter.remove("socketDebugUrl");
    }

    /**
     * The prefix is "86", and the server keys codes by prefix plus number, which is why signIn
     * looks up "86" + mobile.
     */
    private static SmsRequest sms(String mobile) {
        SmsRequest request = new SmsRequest();
        request.setPrefix("86");
        request.setMobile(mobile);
        request.setType("1");
        return request;
    }

    private static SmsLoginRequest codeLogin(String mobile, String code) {
        SmsLoginRequest request = new SmsLoginRequest();
        request.setPrefix("86");
        request.setMobile(mobile);
        request.setCode(code);
        return request;
    }

    /**
     * Completes the SMS sign-in for one number and leaves its token and user id in UserHelper, so
     * later calls and the socket act as that user. Each step is asserted, so a failure points at
     * the step that broke, and the login message becomes the assertion text.
     */
    private void signIn(String mobile) {
        ApiService api = ApiClient.getApi();
        assertTrue(api.verifySms(sms(mobile)).blockingFirst().isSuccess());
        // The server keeps the last code sent to each full number, and reading it here takes the
        // place of receiving the SMS.
        String code = server.lastCode("86" + mobile);
        assertNotNull(code);

        BasicResponse login = api.validatePhoneCode(codeLogin(mobile, code)).blockingFirst();
        assertTrue(login.getMsg(), login.isSuccess());
        // The login data is decoded into UserBean with Gson, which gives the token and user id to
        // store.
        UserBean bean = new Gson().fromJson(login.getData(), UserBean.class);
        UserHelper.setUserToken(bean.getToken());
        UserHelper.updateUserId(bean.getUserId());
    }

    @Test
    public void signsInWithSmsCodeThenCallsWithTheToken() {
        // The service is fetched before sign-in and reused afterwards, so the call below passes
        // only if the token is picked up per request rather than fixed when the service is built.
        ApiService api = ApiClient.getApi();
        signIn("13800000001");

        UnitRequest unit = new UnitRequest();
        unit.setUnit(1);
        assertTrue(api.updateUnit(unit).blockingFirst().isSuccess());
    }

    @Test
    public void healthSocketOpensForTheSignedInUserOnly() throws Exception {
        AppNotifySetter.put("socketDebugUrl", server.socketAddress());
        WebSocketManager socket = new WebSocketManager();
        socket.connect(); // nobody signed in: no socket
        assertFalse(socket.isConnected());

        signIn("13800000003");
        socket.connect();
        // connect returns before the handshake ends, so the test polls isConnected.
        assertTrue(waitFor(socket::isConnected));
        socket.close();

        // The server does not know this token, so the socket ends in the CLOSED state and never
        // reports connected.
        UserHelper.setUserToken("unknown-token");
        WebSocketManager refused = new WebSocketManager();
        refused.connect();
        assertTrue(waitFor(() -> refused.client.getReadyState() == ReadyState.CLOSED));
        assertFalse(refused.isConnected());
        refused.close();
    }

    /**
     * Polls up to 100 times at 50 ms intervals, about 5 s in all, and returns the condition's last
     * value, so a timeout shows up as a failed assertion rather than an exception.
     */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void wrongCodeAndMissingTokenComeBackAsErrors() {
        ApiService api = ApiClient.getApi();
        // A code is requested first, so the rejection below comes from a code mismatch rather than
        // from having no code pending.
        api.verifySms(sms("13800000002")).blockingFirst();

        BasicResponse wrong = api.validatePhoneCode(codeLogin("13800000002", "000000-wrong")).blockingFirst();
        assertFalse(wrong.isSuccess());
        assertTrue(wrong.iserr());
        assertFalse(wrong.getMsg().isEmpty());

        UnitRequest unit = new UnitRequest();
        unit.setUnit(1);
        BasicResponse anonymous = api.updateUnit(unit).blockingFirst();
        // With no stored token the call still completes, and the 401 arrives in the response's
        // code field; an error on the stream would make blockingFirst throw instead.
        assertEquals("401", anonymous.getCode());
    }

    @Test
    public void callsByAbsoluteUrlGoToTheDebugUrlServer() {
        // requestAccessToken is declared with an absolute URL, yet it must reach this server, the
        // only one running.
        com.zhpan.idea.net.module.ThirdBasicResponse<com.zhpan.idea.bean.AccessTokenRespond> token =
                ApiClient.getApi().requestAccessToken(
                        new com.health.yanhe.third.request.AccessTokenRequest(7L, "secret")).blockingFirst();
        assertTrue(token.isSuccess());
        assertNotNull(token.getData().getAccessToken());
    }
}
