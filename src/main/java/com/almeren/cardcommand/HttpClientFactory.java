/*
 * createHttpClient chooses between two clients: a pooled one whose registry holds only the http
 * scheme, and a TLS one whose SSLContext checks trust through PinningTrustManager. That manager
 * lets the platform's default trust manager judge the chain first. Only then does it look for a
 * pin, computed by pinOf, among the configured keys. Failures while building the TLS client come
 * back wrapped in WrappedException.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.util.Base64;

import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the Apache HTTP client of the request queue. In PUBLIC_KEY mode the server's certificate chain must also
 * hold one of the given public keys (Base64 of the SHA-256 of the key's encoded form).
 */
public class HttpClientFactory {

    public HttpClient createHttpClient(int authMode, String[] publicKeys, Context context)
            throws ConnectionSetupException, ClientSetupException, WrappedException {
        // Pinning needs both PUBLIC_KEY mode (value 1) and at least one key; mode 1 with a null or
        // empty array still gets the first client.
        if (authMode != ConnectionAuthMode.PUBLIC_KEY.getValue() || publicKeys == null || publicKeys.length == 0) {
            // no SSLConnectionSocketFactory here: its static set-up needs hostname verifiers that the platform's own
            // org.apache.http.conn.ssl classes (which come first) lack, so it fails with NoSuchFieldError INSTANCE
            return HttpClients.custom().setConnectionManager(new PoolingHttpClientConnectionManager(
                    RegistryBuilder.<ConnectionSocketFactory>create()
                            .register("http", PlainConnectionSocketFactory.getSocketFactory()).build())).build();
        }
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted CAs.
            factory.init((java.security.KeyStore) null);
            X509TrustManager platform = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered; the null
            // SecureRandom leaves the default source in use.
            sslContext.init(null, new TrustManager[]{new PinningTrustManager(platform, Arrays.asList(publicKeys))}, null);
            return HttpClients.custom().setSSLSocketFactory(new SSLConnectionSocketFactory(sslContext)).build();
        } catch (Exception e) {
            throw new WrappedException(e);
        }
    }

    static class PinningTrustManager implements X509TrustManager {
        private final X509TrustManager platform;
        private final List<String> pins;

        PinningTrustManager(X509TrustManager platform, List<String> pins) {
            this.platform = platform;
            this.pins = pins;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platform.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // A chain the platform rejects fails here before any pin is looked at, so a pin never
            // rescues an untrusted chain.
            platform.checkServerTrusted(chain, authType);
            // A match on any certificate in the chain, leaf or CA, is enough.
            for (X509Certificate certificate : chain) {
                if (pins.contains(pinOf(certificate))) {
                    return;
                }
            }
            throw new CertificateException("no pinned public key in the server's chain");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return platform.getAcceptedIssuers();
        }

        static String pinOf(X509Certificate certificate) throws CertificateException {
            try {
                // Hashes the key's encoded form, which for X.509 keys is the DER
                // SubjectPublicKeyInfo; the 32-byte SHA-256 gives a 44-character Base64 pin ending
                // in one "=".
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.getPublicKey().getEncoded());
                return Base64.encodeToString(digest, Base64.NO_WRAP);
            } catch (java.security.NoSuchAlgorithmException e) {
                // Turned into a CertificateException to fit the checkServerTrusted signature.
                throw new CertificateException(e);
            }
        }
    }
}
