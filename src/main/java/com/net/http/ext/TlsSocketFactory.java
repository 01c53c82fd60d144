/*
 * Builds an HttpClient SSL socket factory whose TLS context checks certificates through
 * DelegatingTrustManager, and so through the platform's default trust store. createSocketFactory
 * creates it with an empty keystore and browser-compatible hostname checks, falling back to
 * HttpClient's default factory on any failure. Both createSocket overrides draw sockets from this
 * class's own TLS context.
 */
package com.net.http.ext;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class TlsSocketFactory extends SSLSocketFactory{
    private TlsSocketFactory(KeyStore keystore)
            throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException,
            UnrecoverableKeyException{
        super(keystore);
        DelegatingTrustManager delegatingTrustManager = new DelegatingTrustManager(this);
        // No key managers and the default random source are passed; the context must be
        // initialized here before any createSocket call uses it.
        sslContext.init(null, new TrustManager[] {
                delegatingTrustManager
        }, null);
    }

    public static SSLSocketFactory createSocketFactory(){
        SSLSocketFactory factory;
        try{
            factory = new TlsSocketFactory(createKeyStore());
            factory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        }
        catch (Throwable throwable){
            throwable.printStackTrace();
            factory = SSLSocketFactory.getSocketFactory();
        }
        return factory;
    }

    private static KeyStore createKeyStore()
    {
        KeyStore keystore=null;
        try {
            keystore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null input creates an empty keystore; on any failure the error is
            // printed and null is returned.
            keystore.load(null, null);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }

        return keystore;
    }

    @Override
    public final Socket createSocket()
            throws IOException{
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException{
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // The layered socket is checked against the host name right after creation; a mismatch
        // throws and the socket is not returned.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    /**
     * SSLContext.getInstance can throw NoSuchAlgorithmException, which the constructor's throws
     * clause covers.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");
}
