/*
 * Fetches a third-party access token and stores it for later use. The shared fetcher picks a
 * client id and secret, sends an AccessTokenRequest through ApiClient on an IO thread, and hands
 * the reply to TokenResponseObserver on the main thread. The observer calls either the caller's
 * success action or its failure action, and only an accepted reply writes the token to MMKV under
 * third_token.
 */
package app.third.home

import android.os.Parcelable
import app.base.FragmentHost
import com.health.yanhe.third.request.AccessTokenRequest
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.ThirdBasicResponse
import config.AppHolder
import app.util.MiscHelpers
import app.net.ApiClient
import trace.Logger3
import utils.MMKVUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccessTokenHelper: FragmentHost() {
    companion object {
        @JvmField
        val fetcher = AccessTokenFetcher()
    }

    class AccessTokenFetcher {
        fun requestAccessToken(successAction: () -> Unit, failureAction: () -> Unit) {
            // Both values depend only on AppHolder.clientId. When it is 0, the id and the secret
            // are both read from MMKV; otherwise both come from AppHolder, so the pair never mixes
            // sources.
            val hySecret = if (AppHolder.clientId == 0L) {
                MMKVUtils.decodeString(MMKVUtils.KEY_CLIENT_SECRET)
            } else {
                AppHolder.hySecret
            }

            val clientId = if (AppHolder.clientId == 0L) {
                MMKVUtils.decodeLong(MMKVUtils.KEY_CLIENT_ID)
            } else {
                AppHolder.clientId
            }
            val accessTokenRequest = AccessTokenRequest(clientId = clientId, clientSecret = hySecret)
            val accessTokenObservable = ApiClient.getApi().accessToken(accessTokenRequest)
            accessTokenObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TokenResponseObserver(successAction, failureAction))
        }

       class TokenResponseObserver(private val successAction: () -> Unit, private val failureAction: () -> Unit): ResponseObserver<ThirdBasicResponse<*>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                MiscHelpers.reportError("", e, Logger3.tag("getAccessToken"))
                failureAction()
            }

            override fun onSuccess(response: ThirdBasicResponse<*>) {
                // A reply is accepted only with code 200 and non-null data, and that data must be
                // Parcelable because it is cast before encoding.
                if (response.code == 200 && response.data != null) {
                    MMKVUtils.encode("third_token", response.data as Parcelable)
                    successAction()
                } else {
                    failureAction()
                }
            }
        }
    }
}
