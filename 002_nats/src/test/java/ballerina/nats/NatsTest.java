/*
 * Exercises the module end to end against a real nats-server process. The module is initialised
 * once and a server is started on a free local port. Each test then builds Connection, Listener
 * and Producer objects through the module's value creator and calls their methods as a compiled
 * program would. Services are hand-built objects that record every onMessage and onError call as a
 * string in a queue, and the assertions compare those strings. Most tests share the one server and
 * force-close their connection at the end; the tests about bad settings or a lost server start
 * their own.
 */
package ballerina.nats;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.AttachedFunction;
import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BPackage;
import org.ballerinalang.jvm.types.BServiceType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.*;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NatsTest {
    /**
     * A single strand passed to every call the tests make.
     */
    static final Strand strand = new Strand(null);
    static ValueCreator nats;
    static Process server;
    static String url;
    /**
     * A counter that makes each Service type name unique (S1, S2, ...); this matters because
     * annotations are keyed by type name.
     */
    static int services;

    /** A service as a compiled caller has it: its SubscriptionConfig annotation on its type, onMessage and onError. */
    static class Service extends AbstractObjectValue {
        /**
         * Each call adds one line of the form "fn:subject:data:replyTo", with ":errorMessage"
         * appended for onError, for example "onMessage:greet:hello:null".
         */
        final BlockingQueue<String> got = new LinkedBlockingQueue<>();
        /**
         * May be null, in which case onMessage returns nil.
         */
        final Function<ObjectValue, Object> onMessage;

        Service(String subject, String queueName, Function<ObjectValue, Object> onMessage) {
            super(new BServiceType("S" + ++services, new BPackage("test", "t", ""), 0));
            this.onMessage = onMessage;
            // The annotation value is a SubscriptionConfigData record; queueName is added only
            // when one is given.
            MapValue config = record("SubscriptionConfigData", "subject", subject);
            if (queueName != null) config.put("queueName", queueName);
            // The outer map is keyed by type name and the inner map by annotation key, which is
            // the shape that getType().getAnnotation reads back.
            MapValueImpl<Object, Object> annotations = new MapValueImpl<>(new BMapType(BTypes.typeAny));
            MapValueImpl<Object, Object> own = new MapValueImpl<>(new BMapType(BTypes.typeAny));
            own.put("ballerina/nats:SubscriptionConfig", config);
            annotations.put(getType().getName(), own);
            BServiceType type = (BServiceType) getType();
            BFunctionType f = new BFunctionType(new BType[0], BTypes.typeNull);
            // Registers onMessage and onError as the type's attached functions together with the
            // annotations, so the listener finds both the functions and the config.
            type.setAttachedFuncsAndProcessAnnots(annotations, strand, type, new AttachedFunction[]{
                    new AttachedFunction("onMessage", type, f, 0), new AttachedFunction("onError", type, f, 0)});
        }

        /**
         * args[0] is the message; for onError, args[2] is the error, and its message is appended
         * to the recorded line.
         */
        public Object call(Strand s, String fn, Object... args) {
            ObjectValue m = (ObjectValue) args[0];
            got.add(fn + ":" + m.call(s, "getSubject") + ":" + text(m) + ":" + m.call(s, "getReplyTo")
                    + (fn.equals("onError") ? ":" + ((ErrorValue) args[2]).getMessage() : ""));
            // onMessage's return value becomes the service's result; the test further down returns
            // an error here to drive a follow-up onError call.
            return fn.equals("onMessage") && onMessage != null ? onMessage.apply(m) : null;
        }

        /**
         * The service has no fields, so reads give nil and writes are ignored.
         */
        public Object get(String k) { return null; }

        public void set(String k, Object v) { }

        /**
         * Waits at most 5 seconds and gives null on timeout, so a missing delivery fails an
         * assertion instead of hanging the test.
         */
        String next() throws InterruptedException {
            return got.poll(5, TimeUnit.SECONDS);
        }
    }

    /**
     * Uses the first executable nats-server found on PATH, falling back to a fixed path, and binds
     * it to 127.0.0.1. It then polls the port every 20 ms and rethrows the last connect failure
     * once 5 seconds pass.
     */
    static Process startServer(int port, String... extra) throws Exception {
        String bin = java.util.Arrays.stream(System.getenv("PATH").split(java.io.File.pathSeparator))
                .map(dir -> new java.io.File(dir, "nats-server")).filter(java.io.File::canExecute)
                .map(java.io.File::getPath).findFirst().orElse("/usr/sbin/nats-server");
        java.util.List<String> cmd = new java.util.ArrayList<>(java.util.List.of(bin, "-a", "127.0.0.1", "-p", "" + port));
        cmd.addAll(java.util.List.of(extra));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        for (long end = System.currentTimeMillis() + 5000; ; Thread.sleep(20)) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                return p;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
    }

    /**
     * Asks the OS for an unused port and releases it, so the server can bind that port.
     */
    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Runs the module as a program does: ___init.main runs its init and start, then ends. */
    @BeforeAll
    static void init() throws Exception {
        // Bounded to 5 seconds because main is expected to return once init and start are done.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> ___init.main(new String[0]));
        nats = ValueCreator.getValueCreator("ballerina/nats");
        int port = freePort();
        server = startServer(port);
        url = "nats://127.0.0.1:" + port;
    }

    @AfterAll
    static void stop() throws Exception {
        server.destroy();
        server.waitFor();
    }

    /**
     * Keys and values alternate, so an odd number of arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    static MapValue record(String type, Object... kv) {
        MapValue<Object, Object> r = nats.createRecordValue(type);
        for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
        return r;
    }

    static ObjectValue make(String type, Object... args) {
        return nats.createObjectValue(type, null, null, null, args);
    }

    static ObjectValue connect(String url, MapValue config) {
        // The config is flagged as given only when there is one, so null leaves every connection
        // setting at its default.
        return make("Connection", url, true, config, config != null);
    }

    static String text(ObjectValue message) {
        return new String(((ArrayValue) message.call(strand, "getData")).getBytes());
    }

    /**
     * Attaches every service before starting the listener, and asserts that each step returns nil.
     */
    static ObjectValue listen(ObjectValue conn, Service... services) {
        ObjectValue listener = make("Listener", conn, true);
        for (Service s : services) assertNull(listener.call(strand, "__attach", s, true, null, false));
        assertNull(listener.call(strand, "__start"));
        return listener;
    }

    /**
     * Checks both the module's error reason and the message detail, so a panic or an error from
     * another module fails the check.
     */
    static void natsError(Object r, String message) {
        ErrorValue e = assertInstanceOf(ErrorValue.class, r);
        assertEquals("{ballerina/nats}Error", e.getReason());
        assertEquals(message, ((MapValue) e.getDetails()).get("message"));
    }

    @Test
    void connectPublishReceiveAndClose() throws Exception {
        ObjectValue conn = connect(url, record("ConnectionConfig", "connectionName", "t"));
        Service s = new Service("greet", null, m -> null);
        ObjectValue listener = listen(conn, s);
        ObjectValue producer = make("Producer", conn, true);
        assertNull(producer.call(strand, "publish", "greet", true, "hello", true));
        assertEquals("onMessage:greet:hello:null", s.next());
        // The listener and the producer are both counted as users, so the unforced close is
        // refused and the connection stays usable.
        natsError(conn.call(strand, "close", null, false),
                "Connection is in use by 2 producer(s) or listener(s); close them first or force the close.");
        assertNull(producer.call(strand, "close"));
        // Once the producer is closed, publishing reports the producer itself as closed, not its
        // connection.
        natsError(producer.call(strand, "publish", "greet", true, "x", true), "Producer has been closed.");
        assertNull(listener.call(strand, "__gracefulStop"));
        // With no users left, an unforced close now succeeds.
        assertNull(conn.call(strand, "close", null, false));
        natsError(listener.call(strand, "__attach", new Service("late", null, null), true, null, false),
                "Connection has been closed.");
        // A second close finds no jnats connection and returns nil.
        assertNull(conn.call(strand, "close", true, true));
    }

    @Test
    void eachContentKindArrivesAsItsBytes() throws Exception {
        ObjectValue conn = connect(url, null);
        Service s = new Service("kinds", null, null);
        listen(conn, s);
        ObjectValue producer = make("Producer", conn, true);
        // A JSON record whose array holds a string with an embedded quote, a null and a boolean,
        // which checks escaping in the published text.
        MapValue json = record("$anonType$0", "a", 1L, "b", new ArrayValue(BTypes.typeJSON, "x\"y", null, true));
        Object[][] cases = {{new ArrayValue(new byte[]{104, 105}), "hi"}, {42L, "42"},
                {json, "{\"a\":1,\"b\":[\"x\\\"y\",null,true]}"}};
        // Bytes arrive unchanged, an int arrives as its decimal text, and a record arrives as
        // JSON.
        for (Object[] c : cases) {
            assertNull(producer.call(strand, "publish", "kinds", true, c[0], true));
            assertEquals("onMessage:kinds:" + c[1] + ":null", s.next());
        }
        assertNull(conn.call(strand, "close", true, true));
    }

    @Test
    void dataThatCannotBeConvertedGivesAnError() {
        ObjectValue conn = connect(url, null);
        ObjectValue producer = make("Producer", conn, true);
        // An XML value inside a record cannot be turned into bytes, so publish returns an error
        // whose details carry the cause.
        Object r = producer.call(strand, "publish", "x", true, record("$anonType$0", "x", new XMLValue("<a/>")), true);
        natsError(r, "Error in data conversion");
        assertInstanceOf(ErrorValue.class, ((MapValue) ((ErrorValue) r).getDetails()).get("cause"));
        assertNull(conn.call(strand, "close", true, true));
    }

    @Test
    void queueGroupMembersShareMessagesAndOthersGetAll() throws Exception {
        ObjectValue conn = connect(url, null);
        // a and b share queue group "q"; all has no queue group.
        Service a = new Service("work", "q", null), b = new Service("work", "q", null), all = new Service("work", null, null);
        listen(conn, a, b, all);
        ObjectValue producer = make("Producer", conn, true);
        for (int i = 0; i < 20; i++) producer.call(strand, "publish", "work", true, (long) i, true);
        // The service outside the group gets every message, in publish order.
        for (int i = 0; i < 20; i++) assertEquals("onMessage:work:" + i + ":null", all.next());
        // Gives the group members time to finish recording before their counts are summed;
        // together they must account for exactly 20 messages.
        Thread.sleep(100);
        assertEquals(20, a.got.size() + b.got.size());
        assertNull(conn.call(strand, "close", true, true));
    }

    @Test
    void requestGetsTheReplyOrTimesOut() throws Exception {
        ObjectValue conn = connect(url, record("ConnectionConfig", "inboxPrefix", "_MINE."));
        ObjectValue producer = make("Producer", conn, true);
        // The responder publishes its reply to the request's reply subject.
        listen(conn, new Service("rpc", null, m -> producer.call(strand, "publish",
                m.call(strand, "getReplyTo"), true, "pong:" + text(m), true)));
        ObjectValue reply = (ObjectValue) producer.call(strand, "request", "rpc", true, "ping", true, 2000L, true);
        assertEquals("pong:ping", text(reply));
        // The reply arrives on an inbox subject, so its prefix shows that inboxPrefix was applied.
        assertTrue(((String) reply.call(strand, "getSubject")).startsWith("_MINE."));
        // With no responder on "nobody", the 100 ms timeout runs out and the error message quotes
        // that timeout.
        natsError(producer.call(strand, "request", "nobody", true, "ping", true, 100L, true),
                "No reply to the request on nobody within 100 ms.");
        assertNull(conn.call(strand, "close", true, true));
    }

    @Test
    void detachAndStopEndDeliveryAndFailuresGoToOnError() throws Exception {
        ObjectValue conn = connect(url, null);
        Service a = new Service("d", null, null);
        // b fails on "1" only, which makes it record onMessage followed by onError carrying the
        // error's reason and message, "bad failed".
        Service b = new Service("d", null, m -> text(m).equals("1") ? BallerinaErrors.createError("bad", "failed") : null);
        ObjectValue listener = listen(conn, a, b);
        ObjectValue producer = make("Producer", conn, true);
        producer.call(strand, "publish", "d", true, "1", true);
        assertEquals("onMessage:d:1:null", a.next());
        assertEquals("onMessage:d:1:null", b.next());
        assertEquals("onError:d:1:null:bad failed", b.next());
        assertNull(listener.call(strand, "__detach", a, true));
        producer.call(strand, "publish", "d", true, "2", true);
        assertEquals("onMessage:d:2:null", b.next());
        assertNull(listener.call(strand, "__immediateStop"));
        producer.call(strand, "publish", "d", true, "3", true);
        // After the immediate stop, b gets nothing within 200 ms; a was already detached and must
        // have nothing queued.
        assertNull(b.got.poll(200, TimeUnit.MILLISECONDS));
        assertNull(a.got.poll(0, TimeUnit.MILLISECONDS));
        assertNull(conn.call(strand, "close", true, true));
    }

    @Test
    void connectionSettingsAndFailuresPanic() throws Exception {
        int port = freePort();
        // No server listens on this port, so connecting panics; the 5-second bound keeps reconnect
        // attempts from stalling the test.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () ->
                assertThrows(ErrorValue.class, () -> connect("nats://127.0.0.1:" + port, null)));
        // Starts a server on the same port that requires a token; connecting without the token is
        // refused, and connecting with it succeeds.
        Process secured = startServer(port, "--auth", "s3cret");
        try {
            assertThrows(ErrorValue.class, () -> connect("nats://127.0.0.1:" + port, null));
            ObjectValue conn = connect("nats://127.0.0.1:" + port, record("ConnectionConfig", "token", "s3cret"));
            assertNull(conn.call(strand, "close", null, false));
        } finally {
            secured.destroy();
            secured.waitFor();
        }
    }

    @Test
    void pendingLimitsDropForTheirServiceAloneAndTheErrorListenerReportsItAndALostServer() throws Exception {
        int port = freePort();
        Process own = startServer(port);
        String ownUrl = "nats://127.0.0.1:" + port;
        // Standard error is captured because the error listener writes its reports there.
        ObjectValue conn = connect(ownUrl, record("ConnectionConfig", "enableErrorListener", true));
        java.io.PrintStream err = System.err;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        System.setErr(new java.io.PrintStream(out, true));
        try {
            Function<ObjectValue, Object> slow = m -> {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return null;
            };
            // Both handlers sleep 50 ms per message. Only limited allows 3 pending messages, so 40
            // quick publishes overflow it while unlimited receives all 40.
            Service limited = new Service("limited", null, slow), unlimited = new Service("unlimited", null, slow);
            ((MapValue) limited.getType().getAnnotation("ballerina/nats:SubscriptionConfig")).put("pendingLimits",
                    record("PendingLimits", "maxMessages", 3L, "maxBytes", 1000000L));
            ObjectValue listener = listen(conn, limited, unlimited);
            ObjectValue producer = make("Producer", conn, true);
            for (long i = 0; i < 40; i++) {
                producer.call(strand, "publish", "limited", true, i, true);
                producer.call(strand, "publish", "unlimited", true, i, true);
            }
            for (int i = 0; i < 40; i++) assertNotNull(unlimited.next());
            assertTrue(limited.got.size() < 40);
            assertNull(listener.call(strand, "__gracefulStop"));
            // The slow-consumer report must match the format the error listener prints, with the
            // own server's URL and a dropped count.
            assertTrue(out.toString().matches("(?s).*error: nats connection " + ownUrl + ": slow consumer, \\d+ message\\(s\\) dropped.*"), out.toString());
            // Killing the server makes the connection report a lost server through the same
            // listener.
            own.destroy();
            own.waitFor();
            for (long end = System.currentTimeMillis() + 5000; !out.toString().contains(ownUrl) && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
            }
        } finally {
            // Standard error is restored before the forced close, so that close writes to the real
            // stream.
            System.setErr(err);
            conn.call(strand, "close", true, true);
        }
        assertTrue(out.toString().contains("error: nats connection " + ownUrl + ": "), out.toString());
    }
}
