/*
 * Configures an OkHttp client builder to check server certificates with the platform's default
 * trust store and default hostname verifier. Any exception is printed and swallowed, so the
 * builder keeps whatever settings were applied before the failure.
 */
package com.brisarel.appstream.utils;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class SslTrustUtils {
    /**
     * 使用系统默认的证书校验
     */
    public static void useSystemTrust(OkHttpClient.Builder config) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");

            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // Only the first X509TrustManager is used. The same instance goes to both the SSL
            // context and config.sslSocketFactory, so both apply the same checks.
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (trustManager == null) {
                // Thrown inside the try, so it ends in the catch and leaves the builder unchanged.
                throw new IllegalStateException("No X509TrustManager available");
            }

            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            config.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            // Set last, so if installing the socket factory fails, the hostname verifier is not
            // changed either.
            config.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
