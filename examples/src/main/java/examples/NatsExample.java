/*
 * Connects to a NATS server through the nats module and drives it from plain Java, where service()
 * wraps a Java lambda as a Ballerina service whose annotation carries the subject. In plain mode a
 * Printer service counts three published messages down on a latch. Only after that is a request
 * sent to a Responder, which publishes its answer to the request's reply subject. Streaming mode
 * repeats the publish-and-print part with the streaming producer and listener. Every call runs on
 * the one shared strand, and each mode closes the listener, the producer and the connection in
 * that order.
 */
package examples;

import java.util.concurrent.CountDownLatch;

import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.AttachedFunction;
import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BPackage;
import org.ballerinalang.jvm.types.BServiceType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.FutureValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;
import org.ballerinalang.jvm.values.ValueCreator;

/**
 * Args: a NATS server URL and a subject. Attaches a service that prints what arrives on the
 * subject and one that answers requests on subject.rpc, publishes three messages, makes one
 * request and prints the reply. With a third arg "streaming" (and optionally a cluster id, default
 * "test-cluster") it does the same over NATS Streaming instead: a StreamingListener service prints
 * what arrives and a StreamingProducer prints the id of each message it publishes.
 */
public class NatsExample {
    /**
     * A strand without a scheduler, used for every object call here, including those made from
     * inside the message handlers.
     */
    static final Strand strand = new Strand(null);

    /** A service with its (Streaming)SubscriptionConfig annotation; onMessage runs the handler. */
    static ObjectValue service(ValueCreator nats, String name, String subject, boolean streaming,
                               java.util.function.Consumer<ObjectValue> handler) {
        BServiceType type = new BServiceType(name, new BPackage("examples", "nats", ""), 524288);
        MapValue<Object, Object> config = nats.createRecordValue(streaming ? "StreamingSubscriptionConfigData" : "SubscriptionConfigData");
        config.put("subject", subject);
        MapValueImpl<Object, Object> own = new MapValueImpl<>(new BMapType(BTypes.typeAny));
        // The annotation map is keyed by the service's name, then by the qualified annotation
        // name, whose value is the config record holding the subject; a Printer on subject foo
        // gives {Printer: {ballerina/nats:SubscriptionConfig: {subject: foo}}}.
        own.put(streaming ? "ballerina/nats:StreamingSubscriptionConfig" : "ballerina/nats:SubscriptionConfig", config);
        MapValueImpl<Object, Object> annotations = new MapValueImpl<>(new BMapType(BTypes.typeAny));
        annotations.put(name, own);
        // Declares onMessage as the service's only attached function, with no parameters and a nil
        // return.
        type.setAttachedFuncsAndProcessAnnots(annotations, strand, type, new AttachedFunction[]{
                new AttachedFunction("onMessage", type, new BFunctionType(new BType[0], BTypes.typeNull), 0)});
        return new AbstractObjectValue(type) {
            // Whatever function is called, the first argument is taken as the message and handed
            // to the handler; the function name is not checked.
            public Object call(Strand s, String function, Object... args) {
                handler.accept((ObjectValue) args[0]);
                return null;
            }

            public Object get(String field) {
                return null;
            }

            public void set(String field, Object value) {
            }
        };
    }

    /**
     * getData gives the payload bytes, which are decoded here with the platform's default charset.
     */
    static String text(ObjectValue message) {
        return new String(((ArrayValue) message.call(strand, "getData")).getBytes());
    }

    public static void main(String[] args) throws Exception {
        String url = args[0];
        String subject = args[1];
        Scheduler runtime = new Scheduler(false);
        FutureValue init = runtime.scheduleFunction(new Object[1],
                new FPValue<Object[], Object>(ballerina.nats.___init::$lambda$$moduleInit$, null), null, BTypes.typeAny);
        runtime.start();
        if (init.panic != null || init.result != null) {
            System.out.println("module init failed: " + (init.panic != null ? init.panic : init.result));
            return;
        }
        ValueCreator nats = ValueCreator.getValueCreator("ballerina/nats");
        // The null followed by false leaves the second constructor argument out.
        ObjectValue conn = nats.createObjectValue("Connection", runtime, strand, null, new Object[]{url, true, null, false});
        if (args.length > 2 && args[2].equals("streaming")) {
            streaming(nats, runtime, conn, subject, args.length > 3 ? args[3] : "test-cluster");
            return;
        }
        ObjectValue producer = nats.createObjectValue("Producer", runtime, strand, null, new Object[]{conn, true});
        ObjectValue listener = nats.createObjectValue("Listener", runtime, strand, null, new Object[]{conn, true});

        // Counts the three messages published below; await has no timeout, so the request is sent
        // only after all three have been printed.
        CountDownLatch received = new CountDownLatch(3);
        ObjectValue printer = service(nats, "Printer", subject, false, m -> {
            System.out.println("received on " + m.call(strand, "getSubject") + ": " + text(m));
            received.countDown();
        });
        // Answers by publishing "reply to " plus the request text to the request's reply-to
        // subject, through the same producer that makes the request.
        ObjectValue responder = service(nats, "Responder", subject + ".rpc", false, m -> producer.call(strand, "publish",
                m.call(strand, "getReplyTo"), true, "reply to " + text(m), true));
        System.out.println("attach: " + listener.call(strand, "__attach", printer, true, null, false));
        System.out.println("attach: " + listener.call(strand, "__attach", responder, true, null, false));
        System.out.println("start: " + listener.call(strand, "__start"));
        for (int i = 1; i <= 3; i++) {
            System.out.println("publish: " + producer.call(strand, "publish", subject, true, "message " + i, true));
        }
        received.await();
        // Waits up to the 2000 passed here for the Responder's answer; a message is printed as
        // text, and anything else, such as an error, is printed as it is.
        Object reply = producer.call(strand, "request", subject + ".rpc", true, "question", true, 2000L, true);
        System.out.println("request: " + (reply instanceof ObjectValue ? text((ObjectValue) reply) : reply));
        System.out.println("stop: " + listener.call(strand, "__gracefulStop"));
        System.out.println("producer close: " + producer.call(strand, "close"));
        System.out.println("connection close: " + conn.call(strand, "close", null, false));
    }

    static void streaming(ValueCreator nats, Scheduler runtime, ObjectValue conn, String subject, String clusterId)
            throws InterruptedException {
        // One argument array serves both constructors: the connection, an omitted argument (null
        // with false), the cluster id and another omitted argument.
        Object[] args = {conn, true, null, false, clusterId, true, null, false};
        ObjectValue producer = nats.createObjectValue("StreamingProducer", runtime, strand, null, args);
        ObjectValue listener = nats.createObjectValue("StreamingListener", runtime, strand, null, args);
        CountDownLatch received = new CountDownLatch(3);
        ObjectValue printer = service(nats, "StreamingPrinter", subject, true, m -> {
            System.out.println("received on " + m.call(strand, "getSubject") + ": " + text(m));
            received.countDown();
        });
        System.out.println("attach: " + listener.call(strand, "__attach", printer, true, null, false));
        System.out.println("start: " + listener.call(strand, "__start"));
        for (int i = 1; i <= 3; i++) {
            System.out.println("publish: " + producer.call(strand, "publish", subject, true, "message " + i, true));
        }
        received.await();
        // The streaming listener is shut down with close, where the plain listener used
        // __gracefulStop.
        System.out.println("listener close: " + listener.call(strand, "close"));
        System.out.println("producer close: " + producer.call(strand, "close"));
        System.out.println("connection close: " + conn.call(strand, "close", null, false));
    }
}
