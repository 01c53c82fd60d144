/*
 * Provides an X509 trust manager that hands every client and server certificate check, and the
 * accepted-issuer list, to the platform's default X509 trust manager. TlsSocketFactory builds one
 * in its constructor, passing itself as owner, and installs it as the only trust manager of its
 * TLS context.
 */
package com.net.http.ext;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class DelegatingTrustManager
        implements X509TrustManager{
    DelegatingTrustManager(TlsSocketFactory owner)
            throws NoSuchAlgorithmException, KeyStoreException{
        this.owner=owner;
        // certificates are checked against the platform's default trust store
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Passing a null KeyStore makes the factory load the default trust material.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        // Only the first X509TrustManager returned is used; if none exists the constructor throws
        // KeyStoreException, so no instance is ever built without a delegate.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        if (found == null) {
            throw new KeyStoreException("No X509TrustManager available");
        }
        this.delegate = found;
    }

    @Override
    public final void checkClientTrusted(X509Certificate chain[], String authType) throws CertificateException{
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate chain[], String authType) throws CertificateException{
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers(){
        return delegate.getAcceptedIssuers();
    }

    final TlsSocketFactory owner;
    private final X509TrustManager delegate;
}
