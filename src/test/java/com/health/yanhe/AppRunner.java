package com.health.yanhe;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.util.Log;

import app.helper.AppNotifySetter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stub.server.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

/**
 * The start runner (README: "Start"): runs the app under Robolectric from its launcher intent,
 * lets the main looper run its timers and navigation, and prints each screen it reaches with its
 * visible texts. -Dagree=false leaves the first-run agreement unanswered; -Dlang=en runs the phone
 * in English (the default, zh, shows the splash with its countdown and skip); -Dseconds=N sets how
 * long the app runs; -Drobolectric.graphicsMode=NATIVE also saves each screen as a PNG in
 * app/target/screens/. It starts the backend stand-in (stubs/server) and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws IOException {
        RuntimeEnvironment.setQualifiers("+" + System.getProperty("lang", "zh"));
        // The backend stand-in (stubs/server) on a free local port; the app's own "debugUrl"
        // setting points it there.
        BackendServer server = BackendServer.start(0, null);
        AppNotifySetter.put("debugUrl", server.baseUrl());
        AppNotifySetter.put("socketDebugUrl", server.socketAddress());
        AppNotifySetter.put("ossEndpoint", server.objectStore().endpoint());
        AppNotifySetter.put("aliSocketDebugUrl", server.paySocket().address());
        System.out.println("[host] backend stand-in at " + server.baseUrl());
        boolean agree = !"false".equals(System.getProperty("agree"));
        int seconds = Integer.parseInt(System.getProperty("seconds", "15"));

        // With Robolectric's native graphics (-Drobolectric.graphicsMode=NATIVE, Linux x86-64, macOS,
        // Windows) each screen is also saved as a PNG.
        boolean png = "NATIVE".equals(System.getProperty("robolectric.graphicsMode"));
        File[] old = new File("target/screens").listFiles();
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
        ARouter.openLog();
        Host host = new Host();
        host.launch();
        String shown = "";
        int dialogSteps = 0;
        for (int step = 0; step <= seconds * 4; step++) {
            Activity activity = host.current();
            Dialog dialog = Host.dialog();
            String screen = describe(activity, dialog);
            printRouterLog();
            if (!screen.equals(shown)) {
                System.out.println(String.format("[%5.2fs] %s", step / 4.0, screen));
                shown = screen;
                if (png) {
                    savePng(activity, dialog, ++screens);
                }
            }
            if (activity == null) {
                break;
            }
            // The agree button is clicked after the agreement has been on screen for a second.
            dialogSteps = dialog == null ? 0 : dialogSteps + 1;
            if (agree && dialogSteps > 4 && dialog.findViewById(R.id.btn_agree) != null) {
                System.out.println("         (clicks the agree button)");
                dialog.findViewById(R.id.btn_agree).performClick();
            }
            host.run(Duration.ofMillis(250));
        }
        System.out.println("[host] agreement version from the server: " + SplashActivity.splashCount
                + ", stored protocol_version: " + AppNotifySetter.getInt("protocol_version"));
        server.stop();
    }

    private int logsSeen;
    private int screens;

    /** Saves the screen (the activity, and a dialog over it) as app/target/screens/NN-Name.png. */
    private static void savePng(Activity activity, Dialog dialog, int index) throws IOException {
        if (activity == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File("target/screens", String.format("%02d-%s.png", index, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("         saved " + file.getPath());
    }

    /** ARouter's warnings and errors (e.g. a route that no compiled screen holds yet). */
    private void printRouterLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsSeen < logs.size(); logsSeen++) {
            ShadowLog.LogItem item = logs.get(logsSeen);
            if (item.tag.startsWith("ARouter") && item.type >= Log.WARN) {
                System.out.println("         [" + item.tag + "] " + item.msg);
            }
        }
    }

    private static String describe(Activity activity, Dialog dialog) {
        if (activity == null) {
            return "no screen left: the app has ended";
        }
        StringBuilder out = new StringBuilder("screen " + activity.getClass().getSimpleName());
        appendTexts(out, Host.texts(activity.getWindow().getDecorView()));
        if (dialog != null) {
            out.append("\n         dialog:");
            appendTexts(out, Host.texts(dialog.getWindow().getDecorView()));
        }
        return out.toString();
    }

    private static void appendTexts(StringBuilder out, List<String> texts) {
        for (String text : texts) {
            out.append("\n           | ").append(text.replace("\n", "\n           | "));
        }
    }

}
