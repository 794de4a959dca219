/*
 * Runs end-to-end tests of the NATS Streaming producer and listener against a StreamingServer from
 * the stubs package, started once for the class along with one shared connection and one shared
 * producer. Each test builds Service objects whose subscription settings travel as an annotation
 * record, attaches them to a listener, publishes through a producer and checks the exact sequence
 * each service recorded. Calls into producers, listeners and connections pass each argument
 * followed by a flag saying whether it was given, so null with false leaves it out. Tests that
 * close their connection open their own connection and producer.
 */
package ballerina.nats;

import static ballerina.nats.NatsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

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

import stubs.streaming.StreamingServer;

class StreamingTest {
    /**
     * Set once in start and shared by every test, so a test that closes conn or producer would
     * break the others.
     */
    static StreamingServer streaming;
    static ObjectValue conn, producer;

    /** A service with its StreamingSubscriptionConfig annotation; it notes "subject:data" or "onError:message". */
    static class Service extends AbstractObjectValue {
        /**
         * Filled by call and drained by expect, whose timed poll waits for deliveries that arrive
         * later.
         */
        final BlockingQueue<String> got = new LinkedBlockingQueue<>();
        /**
         * Optional hook run after each message is recorded; its return value becomes onMessage's
         * result, and null means no hook.
         */
        final Function<ObjectValue, Object> onMessage;

        /**
         * config holds alternating record field names and values, e.g. "subject", "pos",
         * "startPosition", "FIRST".
         */
        Service(Function<ObjectValue, Object> onMessage, Object... config) {
            // The shared counter gives each service type a distinct name such as SS3, so the
            // annotation keyed by that name below belongs to this service alone.
            super(new BServiceType("SS" + ++services, new BPackage("test", "t", ""), 0));
            this.onMessage = onMessage;
            MapValueImpl<Object, Object> annotations = new MapValueImpl<>(new BMapType(BTypes.typeAny));
            MapValueImpl<Object, Object> own = new MapValueImpl<>(new BMapType(BTypes.typeAny));
            // The config record is stored under the module-qualified annotation name.
            own.put("ballerina/nats:StreamingSubscriptionConfig", record("StreamingSubscriptionConfigData", config));
            // Annotations are looked up by service type name, so the outer map nests the config
            // under this type's name.
            annotations.put(getType().getName(), own);
            BServiceType type = (BServiceType) getType();
            BFunctionType f = new BFunctionType(new BType[0], BTypes.typeNull);
            // Registers onMessage and onError as attached functions that take nothing and return
            // nil, processing the annotations in the same step.
            type.setAttachedFuncsAndProcessAnnots(annotations, strand, type, new AttachedFunction[]{
                    new AttachedFunction("onMessage", type, f, 0), new AttachedFunction("onError", type, f, 0)});
        }

        public Object call(Strand s, String fn, Object... args) {
            // args[0] is cast to an object for both callbacks, so each must pass one first.
            ObjectValue m = (ObjectValue) args[0];
            if (fn.equals("onError")) {
                // onError takes the error from the third argument and records the message field of
                // its detail map.
                got.add("onError:" + ((MapValue) ((ErrorValue) args[2]).getDetails()).get("message"));
                return null;
            }
            got.add(m.call(s, "getSubject") + ":" + text(m));
            return onMessage == null ? null : onMessage.apply(m);
        }

        /**
         * The service has no fields: reads give null and writes are dropped.
         */
        public Object get(String k) { return null; }

        public void set(String k, Object v) { }

        /** Exactly these, in order, then nothing more for a while. */
        void expect(String... texts) throws InterruptedException {
            // Each expected entry must arrive within 5 seconds and in the given order; poll
            // removes it, so it is checked once.
            for (String t : texts) assertEquals(t, got.poll(5, TimeUnit.SECONDS));
            // Then 300 ms with nothing further shows no extra or duplicate delivery; with no
            // arguments expect checks only this.
            assertNull(got.poll(300, TimeUnit.MILLISECONDS));
        }
    }

    @BeforeAll
    static void start() throws Exception {
        NatsTest.init();
        // The server must be up before connect, and the connection before the producer.
        streaming = StreamingServer.start(url, "test-cluster");
        conn = connect(url, null);
        // The shared producer has no client id (null, not given) and passes a StreamingConfig
        // record.
        producer = make("StreamingProducer", conn, true, null, false, "test-cluster", true, record("StreamingConfig"), true);
    }

    @AfterAll
    static void end() throws Exception {
        // Passes true as the close argument; the detach test shows an unforced close fails while a
        // producer or listener still uses the connection, and the shared producer is never closed.
        assertNull(conn.call(strand, "close", true, true));
        streaming.close();
        NatsTest.stop();
    }

    static ObjectValue listen(ObjectValue conn, String clientId, Service... services) {
        // A null clientId goes as not given; a non-null one, e.g. dc in the durable test, is
        // reused to resume a durable subscription.
        ObjectValue listener = make("StreamingListener", conn, true, clientId, clientId != null, "test-cluster", true, null, false);
        // Every service is attached before __start; attach and start each return nil on success.
        for (Service s : services) assertNull(listener.call(strand, "__attach", s, true, null, false));
        assertNull(listener.call(strand, "__start"));
        return listener;
    }

    static Object publish(ObjectValue producer, String subject, String data) {
        // Returns the acked id string on success or an error value, e.g. once the producer is
        // closed.
        return producer.call(strand, "publish", subject, true, data, true);
    }

    @Test
    void publishReturnsTheAckedIdAndATakenClientIdPanics() {
        // A successful publish yields a non-empty id, and a second publish yields a different one.
        String id = assertInstanceOf(String.class, publish(producer, "pub", "a"));
        assertFalse(id.isEmpty());
        assertNotEquals(id, publish(producer, "pub", "b"));
        // A second producer with the client id already held by p panics with ErrorValue instead of
        // returning an error; p is then closed.
        ObjectValue p = make("StreamingProducer", conn, true, "taken", true, "test-cluster", true, null, false);
        assertThrows(ErrorValue.class, () -> make("StreamingProducer", conn, true, "taken", true, "test-cluster", true, null, false));
        assertNull(p.call(strand, "close"));
    }

    @Test
    void eachStartPositionPicksWhereDeliveryBegins() throws Exception {
        publish(producer, "pos", "1");
        // Message 1 goes out more than a second before 2 and 3, so the one-second TIME_DELTA_START
        // window covers 2, 3 and the later 4 only.
        Thread.sleep(1100);
        publish(producer, "pos", "2");
        publish(producer, "pos", "3");
        // Five subscriptions to one subject, each with a different start position; newOnly sets
        // none.
        Service newOnly = new Service(null, "subject", "pos"),
                last = new Service(null, "subject", "pos", "startPosition", "LAST_RECEIVED"),
                first = new Service(null, "subject", "pos", "startPosition", "FIRST"),
                delta = new Service(null, "subject", "pos", "startPosition", new ArrayValue(BTypes.typeAny, "TIME_DELTA_START", 1L)),
                sequence = new Service(null, "subject", "pos", "startPosition", new ArrayValue(BTypes.typeAny, "SEQUENCE_NUMBER", 2L));
        // All attach before 4 is published, so each gets 4 live after its replay: nothing, the
        // last (3), all from 1, those within one second (2, 3), and from sequence 2 on.
        ObjectValue listener = listen(conn, null, newOnly, last, first, delta, sequence);
        publish(producer, "pos", "4");
        newOnly.expect("pos:4");
        last.expect("pos:3", "pos:4");
        first.expect("pos:1", "pos:2", "pos:3", "pos:4");
        delta.expect("pos:2", "pos:3", "pos:4");
        sequence.expect("pos:2", "pos:3", "pos:4");
        assertNull(listener.call(strand, "close"));
    }

    @Test
    void unackedMessagesComeBackAfterTheAckWaitAndAckStopsThat() throws Exception {
        // Concurrent set, since the hook runs on delivery rather than on the test thread.
        Set<String> seen = ConcurrentHashMap.newKeySet();
        // The first delivery of a text returns null without acking, so after the one-second ack
        // wait it comes back; the repeat is found in seen and acked. maxInFlight 1 holds b back
        // until a is acked, giving a, a, b, b.
        Service manual = new Service(m -> seen.add(text(m)) ? null : m.call(strand, "ack"),
                "subject", "ack", "manualAck", true, "maxInFlight", 1L, "ackWaitInSeconds", 1L);
        // Acking in auto-ack mode fails, and the failure reaches onError right after the message.
        Service auto = new Service(m -> m.call(strand, "ack"), "subject", "auto");
        ObjectValue listener = listen(conn, null, manual, auto);
        publish(producer, "ack", "a");
        publish(producer, "ack", "b");
        publish(producer, "auto", "x");
        auto.expect("auto:x", "onError:Error while acknowledging the message: stan: cannot manually ack in auto-ack mode");
        manual.expect("ack:a", "ack:a", "ack:b", "ack:b");
        assertNull(listener.call(strand, "__immediateStop"));
    }

    @Test
    void detachEndsOneServiceAndCloseEndsTheRest() throws Exception {
        // Own connection and producer, since this test closes both and checks the connection's
        // in-use count.
        ObjectValue c = connect(url, null);
        ObjectValue p = make("StreamingProducer", c, true, null, false, "test-cluster", true, null, false);
        Service a = new Service(null, "subject", "cd"), b = new Service(null, "subject", "cd");
        ObjectValue listener = listen(c, null, a, b);
        publish(p, "cd", "1");
        a.expect("cd:1");
        b.expect("cd:1");
        // Detaching a leaves b receiving while a gets nothing more.
        assertNull(listener.call(strand, "__detach", a, true));
        publish(p, "cd", "2");
        b.expect("cd:2");
        a.expect();
        // The unforced close fails while p and the listener still use c, hence the count of 2.
        natsError(c.call(strand, "close", null, false),
                "Connection is in use by 2 producer(s) or listener(s); close them first or force the close.");
        // After __immediateStop, b receives nothing for 3.
        assertNull(listener.call(strand, "__immediateStop"));
        publish(p, "cd", "3");
        b.expect();
        assertNull(listener.call(strand, "close"));
        assertNull(p.call(strand, "close"));
        // Publishing on a closed producer returns an error instead of panicking.
        natsError(publish(p, "cd", "4"), "NATS Streaming Client has been closed.");
        // With both users closed, the unforced close succeeds.
        assertNull(c.call(strand, "close", null, false));
    }

    @Test
    void aDurableSubscriptionResumesWhereItStopped() throws Exception {
        // Shared by both services: durable name d and start position FIRST.
        Object[] config = {"subject", "dur", "durableName", "d", "startPosition", "FIRST"};
        Service before = new Service(null, config);
        ObjectValue listener = listen(conn, "dc", before);
        publish(producer, "dur", "1");
        before.expect("dur:1");
        assertNull(listener.call(strand, "close"));
        // Published while no listener is running.
        publish(producer, "dur", "2");
        Service after = new Service(null, config);
        // Client id dc is reused so the durable subscription is found again.
        listener = listen(conn, "dc", after);
        // Only 2 arrives although the start position is FIRST, because the durable subscription
        // resumes after 1.
        after.expect("dur:2");
        assertNull(listener.call(strand, "close"));
    }

    @Test
    void queueGroupMembersShareTheMessages() throws Exception {
        // Two listeners, each holding one member of queue group q.
        Service a = new Service(null, "subject", "work", "queueName", "q"), b = new Service(null, "subject", "work", "queueName", "q");
        ObjectValue la = listen(conn, null, a), lb = listen(conn, null, b);
        for (int i = 0; i < 10; i++) publish(producer, "work", "" + i);
        // Waits up to 5 seconds, checking every 20 ms, until all 10 have arrived across both
        // members.
        for (long end = System.currentTimeMillis() + 5000; a.got.size() + b.got.size() < 10 && System.currentTimeMillis() < end; ) Thread.sleep(20);
        // A further 200 ms lets any duplicate delivery show up before counting.
        Thread.sleep(200);
        // Exactly 10 means each message went to one member; both non-empty means the group split
        // them.
        assertEquals(10, a.got.size() + b.got.size());
        assertFalse(a.got.isEmpty() || b.got.isEmpty());
        assertNull(la.call(strand, "close"));
        assertNull(lb.call(strand, "close"));
    }
}
