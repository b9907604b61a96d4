/*
 * Supplies TLS sockets from the platform's default SSL socket factory, with their enabled
 * protocols narrowed to the list from PlatformDelegate.getAllowedSslProtocols(). Each createSocket
 * overload passes its arguments to the wrapped factory, casts the result to SSLSocket and applies
 * that list before returning it, so a caller never gets a socket with the platform's default
 * protocol set.
 */
package com.solrator.identityGuard.mobile.sdk;

import android.content.Context;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * An SSLSocketFactory that wraps the default factory and enables only the protocols allowed by
 * {@link PlatformDelegate#getAllowedSslProtocols()} on every socket it creates.
 *
 */
public class SecureSocketFactory extends SSLSocketFactory {

    private final SSLSocketFactory defaultSocketFactory;

    public SecureSocketFactory(Context context) {
        // The default factory is read once here, so a later change to HttpsURLConnection's default
        // factory does not reach sockets made by this instance.
        defaultSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    }

    @Override
    public Socket createSocket() throws IOException {
        SSLSocket socket = (SSLSocket) defaultSocketFactory.createSocket();
        // The socket is not yet connected, so the protocol list is in place before any handshake
        // and only an allowed protocol can be negotiated; setEnabledProtocols throws
        // IllegalArgumentException for a name the socket does not support.
        socket.setEnabledProtocols(PlatformDelegate.getAllowedSslProtocols());
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        SSLSocket socket = (SSLSocket) defaultSocketFactory.createSocket(host, port);
        socket.setEnabledProtocols(PlatformDelegate.getAllowedSslProtocols());
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        SSLSocket socket = (SSLSocket) defaultSocketFactory.createSocket(host, port, localHost, localPort);
        socket.setEnabledProtocols(PlatformDelegate.getAllowedSslProtocols());
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        SSLSocket socket = (SSLSocket) defaultSocketFactory.createSocket(host, port);
        socket.setEnabledProtocols(PlatformDelegate.getAllowedSslProtocols());
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocket socket = (SSLSocket) defaultSocketFactory.createSocket(address, port, localAddress, localPort);
        socket.setEnabledProtocols(PlatformDelegate.getAllowedSslProtocols());
        return socket;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This overload layers TLS over the already connected socket s; with autoClose true,
        // closing the returned socket also closes s.
        SSLSocket socket = (SSLSocket) defaultSocketFactory.createSocket(s, host, port, autoClose);
        socket.setEnabledProtocols(PlatformDelegate.getAllowedSslProtocols());
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return null;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return null;
    }
}
