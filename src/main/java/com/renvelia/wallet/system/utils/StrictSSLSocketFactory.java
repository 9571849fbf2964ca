/*
 * An Apache SSLSocketFactory subclass whose sockets come from its own TLS context, which trusts
 * the certificates of the given keystore. Layered sockets are also checked against the requested
 * host with the inherited hostname verifier before they are returned.
 */
package com.renvelia.wallet.system.utils;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class StrictSSLSocketFactory extends SSLSocketFactory{

    /**
     * Set before the constructor body runs; an unavailable TLS algorithm surfaces as the
     * constructor's NoSuchAlgorithmException.
     */
    private SSLContext sslContext = SSLContext.getInstance("TLS");

    public StrictSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {

        super(truststore);

        // 使用给定的信任库校验服务器证书（为空时使用系统默认信任库）
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(truststore);

        // No key managers are passed, so no client certificate is offered; the null random source
        // makes the context use its default.
        sslContext.init(null, tmf.getTrustManagers(),null);

    }

    @Override

    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException{
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,autoClose);
        // Verification failure throws an IOException, so a socket whose certificate does not match
        // the host is never handed back.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override

    public Socket createSocket() throws IOException {
        // Returns an unconnected socket from the same context; no hostname check is made at this
        // point.
        return sslContext.getSocketFactory().createSocket();
    }

}
