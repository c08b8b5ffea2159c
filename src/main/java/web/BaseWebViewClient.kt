package web

import com.tencent.smtt.sdk.WebViewClient

/** The page client the app's web screens extend; the X5 client's defaults apply. */
open class BaseWebViewClient : WebViewClient()
