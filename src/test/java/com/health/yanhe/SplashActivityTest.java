package com.health.yanhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.helper.AppNotifySetter;
import app.net.ApiClient;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.host.Host;
import com.health.yanhe.router.ActivityRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stub.server.BackendServer;

import java.io.IOException;
import java.time.Duration;

/** The start: launcher intent, splash with countdown and skip, first-run privacy agreement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class SplashActivityTest {

    private final Host host = new Host();
    private BackendServer server;

    @Before
    public void pointAppAtBackendStandIn() throws IOException {
        server = BackendServer.start(0, null);
        AppNotifySetter.put("debugUrl", server.baseUrl());
        ApiClient.instance = null;
    }

    @After
    public void resetProcessState() {
        server.stop();
        ApiClient.instance = null;
        SplashActivity.splashCount = 0;
        SplashActivity.setPrivacyDialogShown(false);
        ActivityRouter.appReady = false;
    }

    @Test
    public void launcherShowsSplashAndAgreementThenCountsDownAfterAgree() throws InterruptedException {
        Activity splash = host.launch();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(SplashActivity.isShowing);
        Dialog dialog = Host.dialog();
        assertNotNull(dialog);
        String agreement = String.join("\n", Host.texts(dialog.getWindow().getDecorView()));
        assertTrue(agreement, agreement.contains(splash.getString(R.string.FA0966)));
        TextView countDown = splash.findViewById(R.id.tv_count_down);
        assertEquals(View.INVISIBLE, countDown.getVisibility());
        // The splash asks the server for the agreement version (1 on the stand-in).
        for (int i = 0; i < 50 && SplashActivity.splashCount == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, SplashActivity.splashCount);

        dialog.findViewById(R.id.btn_agree).performClick();
        host.run(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, countDown.getVisibility());
        assertEquals(splash.getString(R.string.skip) + " 5s", countDown.getText().toString());
        assertTrue(AppNotifySetter.getBoolean(SplashActivity.KEY_PROTOCOL_AGREED));
        assertEquals(1, AppNotifySetter.getInt("protocol_version"));
        host.run(Duration.ofSeconds(2));
        assertEquals(splash.getString(R.string.skip) + " 3s", countDown.getText().toString());

        host.run(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        assertFalse(SplashActivity.isShowing);
        assertTrue(ActivityRouter.appReady);
    }

    @Test
    public void disagreeFinishesWithoutCountdown() {
        Activity splash = host.launch();
        Host.dialog().findViewById(R.id.tv_disagree).performClick();
        host.run(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        assertFalse(AppNotifySetter.getBoolean(SplashActivity.KEY_PROTOCOL_AGREED));
        assertEquals(null, host.current());
    }
}
