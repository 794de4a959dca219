/*
 * Builds jnats Options from the ConnectionConfig record, connects, and stores two entries on the
 * Connection object: the live jnats connection and an empty set of its users. The producer,
 * listener and close code read those entries later. Producers and streaming owners add themselves
 * to the set, and the set's size decides whether an unforced close is refused. SSL and the error
 * listener are built by the helpers below, and only when they are configured. Nats.connect runs
 * before either entry is stored, so a failed connect throws and leaves both unset.
 */
package org.ballerinalang.nats.connection;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.time.Duration;
import java.util.concurrent.ConcurrentHashMap;

import io.nats.client.Connection;
import io.nats.client.Consumer;
import io.nats.client.ErrorListener;
import io.nats.client.Nats;
import io.nats.client.Options;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.nats.Utils;

/**
 * Connects to the NATS server with the ConnectionConfig settings and keeps the jnats connection on
 * the Connection object. A failure to connect is thrown.
 */
public class Init {
    /**
     * Each setting is applied only when its field is non-null, so an absent field keeps the jnats
     * default; numeric fields arrive as Long and are cast without further checks.
     */
    public static void externInit(ObjectValue connection, String url, MapValue config) throws Exception {
        Options.Builder options = new Options.Builder().server(url);
        if (config.get("connectionName") != null) {
            options.connectionName((String) config.get("connectionName"));
        }
        if (config.get("maxReconnect") != null) {
            // The builder takes an int, so the Long is narrowed with intValue.
            options.maxReconnects(((Long) config.get("maxReconnect")).intValue());
        }
        if (config.get("reconnectWaitInSeconds") != null) {
            // Whole seconds become a Duration, so 2 gives a two-second wait between reconnect
            // attempts.
            options.reconnectWait(Duration.ofSeconds((Long) config.get("reconnectWaitInSeconds")));
        }
        if (config.get("connectionTimeoutInSeconds") != null) {
            options.connectionTimeout(Duration.ofSeconds((Long) config.get("connectionTimeoutInSeconds")));
        }
        if (config.get("pingIntervalInMinutes") != null) {
            // This interval is counted in minutes, unlike the timeouts above, which are in
            // seconds.
            options.pingInterval(Duration.ofMinutes((Long) config.get("pingIntervalInMinutes")));
        }
        if (config.get("maxPingsOut") != null) {
            options.maxPingsOut(((Long) config.get("maxPingsOut")).intValue());
        }
        if (config.get("inboxPrefix") != null) {
            options.inboxPrefix((String) config.get("inboxPrefix"));
        }
        // Only an explicit true turns echo off; false or an absent field leaves the default.
        if (Boolean.TRUE.equals(config.get("noEcho"))) {
            options.noEcho();
        }
        // Credentials are set only when both parts are present; a username alone or a password
        // alone is ignored.
        if (config.get("username") != null && config.get("password") != null) {
            options.userInfo((String) config.get("username"), (String) config.get("password"));
        }
        // The token is applied on its own, independent of the user credentials above.
        if (config.get("token") != null) {
            options.token((String) config.get("token"));
        }
        MapValue secureSocket = (MapValue) config.get("secureSocket");
        if (secureSocket != null) {
            options.sslContext(sslContext(secureSocket));
        }
        if (Boolean.TRUE.equals(config.get("enableErrorListener"))) {
            options.errorListener(errorListener(url));
        }
        // The connection is stored only after connect returns, so readers never see a half-built
        // entry.
        connection.addNativeData(Utils.NATS_CONNECTION, Nats.connect(options.build()));
        // A concurrent key set, because producers and listeners may add and remove themselves from
        // more than one thread.
        connection.addNativeData(Utils.CONNECTION_USERS, ConcurrentHashMap.newKeySet());
    }

    /** Reports each asynchronous error, exception and slow consumer of the connection on standard error. */
    private static ErrorListener errorListener(String url) {
        // Every line is prefixed with the server URL, so reports from several connections can be
        // told apart; the tests match this exact prefix.
        return new ErrorListener() {
            public void errorOccurred(Connection conn, String error) {
                System.err.println("error: nats connection " + url + ": " + error);
            }

            public void exceptionOccurred(Connection conn, Exception exp) {
                System.err.println("error: nats connection " + url + ": " + exp);
            }

            public void slowConsumerDetected(Connection conn, Consumer consumer) {
                // The dropped count comes from the consumer that fell behind, as jnats reports it
                // at the moment of detection.
                System.err.println("error: nats connection " + url + ": slow consumer, "
                        + consumer.getDroppedCount() + " message(s) dropped");
            }
        };
    }

    /** An SSL context for the protocol, with the key store (client certificate) and trust store given. */
    private static SSLContext sslContext(MapValue secureSocket) throws Exception {
        // The protocol string is passed straight to the JSSE lookup, so an unknown name fails here
        // with an exception.
        SSLContext context = SSLContext.getInstance((String) secureSocket.get("protocol"));
        // A factory left null means SSLContext.init falls back to the JVM's default key or trust
        // managers for that side.
        KeyManagerFactory keys = null;
        TrustManagerFactory trust = null;
        MapValue keyStore = (MapValue) secureSocket.get("keyStore");
        if (keyStore != null) {
            keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The same store password both opens the key store and unlocks the private keys in it.
            keys.init(load(keyStore), ((String) keyStore.get("password")).toCharArray());
        }
        MapValue trustStore = (MapValue) secureSocket.get("trustStore");
        if (trustStore != null) {
            trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(load(trustStore));
        }
        // A null SecureRandom lets the context use the platform's default source of randomness.
        context.init(keys == null ? null : keys.getKeyManagers(), trust == null ? null : trust.getTrustManagers(), null);
        return context;
    }

    /**
     * Opens the file at the record's path as a key store of the JVM's default type;
     * try-with-resources closes the file even when the password or format is wrong.
     */
    private static KeyStore load(MapValue store) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream((String) store.get("path"))) {
            keyStore.load(in, ((String) store.get("password")).toCharArray());
        }
        return keyStore;
    }
}
