/*
 * Gives a web view a fixed set of settings at construction and adds a tag to its user agent with
 * the app version, Android API level, screen size and density. Every constructor chains to the
 * three-argument one, so the settings run once for each instance. The app version is read from the
 * package manager only while the static AppInfo.versionName is still null, and later instances
 * reuse it.
 */
package com.health.yanhe.login.webview;

import appinfo.AppInfo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.webviewnew.QMUIWebView;
import com.tencent.smtt.sdk.WebSettings;

/**
 * 对WebView进行一些特化处理
 */
public class QDWebView extends QMUIWebView {

    public QDWebView(Context context) {
        this(context, null);
    }

    public QDWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public QDWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);

        // 支持缩放，是下面那个的前提。
        webSettings.setSupportZoom(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);

        // Pages that declare no charset are decoded as GBK.
        webSettings.setDefaultTextEncodingName("GBK");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);

        // 设置文件是否可访问
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);

        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Page text is drawn at 100 percent, neither enlarged nor shrunk.
        webSettings.setTextZoom(100);

        // 混合内容：兼容模式
        webSettings.setMixedContentMode(2);
        // UA
        float density = QMUIDisplayHelper.DENSITY;
        String screen = context.getResources().getDisplayMetrics().widthPixels + "x" + QMUIDisplayHelper.getScreenHeight(context);
        StringBuilder builder = new StringBuilder("vitacare/");
        // 缓存版本号
        if (AppInfo.versionName == null) {
            PackageManager packageManager = context.getPackageManager();
            try {
                // If the lookup fails, the field stays null and the version part of the tag is
                // left empty.
                AppInfo.versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String versionName = AppInfo.versionName;
        // For example, version 1.2.0 on API 30 with a 1080x2340 screen and density 3.0 gives
        // vitacare/1.2.0 (Android; 30; Screen/1080x2340; Scale/3.0).
        String UA = builder.append(versionName == null ? "" : versionName).append(" (Android; ").append(Build.VERSION.SDK_INT)
                .append("; Screen/").append(screen).append("; Scale/").append(QMUIDisplayHelper.getDensity(context)).append(")").toString();
        String userAgentString = getSettings().getUserAgentString();
        // The tag is appended only when it is missing, so the default user agent keeps its content
        // and the tag appears once.
        if (userAgentString == null || !userAgentString.contains(UA)) {
            getSettings().setUserAgentString(userAgentString + " " + UA);
        }
    }

    @Override
    public final int m(float density) {
        // Divides the top bar height attribute by the given density and truncates the result. For
        // example, 168 at density 3.0 gives 56.
        return (int) (QMUIResHelper.getAttrDimen(getContext(), R.attr.qmui_topbar_height) / density);
    }
}
