/*
 * Wraps the platform's default X509TrustManager, so every check and the issuer list come from it
 * unchanged. DEFAULT builds nothing until its first method call.
 */
package trust

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Container for [X509TrustManager] implementations.
 */
object TrustManagers {

    /** Validates certificates against the platform's default trust store. */
    val DEFAULT: X509TrustManager = DefaultTrustManager()

    private class DefaultTrustManager : X509TrustManager {
        // Platform trust manager that performs the actual certificate validation
        private val delegate: X509TrustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the default trust store, and the cast selects
            // the KeyStore overload of init.
            factory.init(null as KeyStore?)
            // first() throws if no X509 manager exists, and that happens on the first check call
            // rather than at startup.
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            delegate.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            delegate.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return delegate.acceptedIssuers
        }
    }
}
