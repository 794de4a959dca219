/*
 * Stand-in for a NATS Streaming server (no registry serves one). It speaks the streaming protocol of the
 * client library io.nats:java-nats-streaming (the protobuf messages that library ships) over a running
 * nats-server, and keeps every channel's messages in memory for as long as it runs.
 *
 * Start: java stubs.streaming.StreamingServer nats://127.0.0.1:4222 [clusterId]   (default "test-cluster"),
 * or in-process: StreamingServer s = StreamingServer.start(url, clusterId); ... s.close();
 */
package stubs.streaming;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import io.nats.client.Connection;
import io.nats.client.Dispatcher;
import io.nats.client.Message;
import io.nats.client.NUID;
import io.nats.client.Nats;
import io.nats.streaming.protobuf.Ack;
import io.nats.streaming.protobuf.CloseRequest;
import io.nats.streaming.protobuf.CloseResponse;
import io.nats.streaming.protobuf.ConnectRequest;
import io.nats.streaming.protobuf.ConnectResponse;
import io.nats.streaming.protobuf.MsgProto;
import io.nats.streaming.protobuf.Ping;
import io.nats.streaming.protobuf.PingResponse;
import io.nats.streaming.protobuf.PubAck;
import io.nats.streaming.protobuf.PubMsg;
import io.nats.streaming.protobuf.SubscriptionRequest;
import io.nats.streaming.protobuf.SubscriptionResponse;
import io.nats.streaming.protobuf.UnsubscribeRequest;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class StreamingServer {

    /** A connected streaming client. */
    private static final class Client {
        final String id;
        final String connId;
        final String hbInbox;
        final long pingMs;
        final int pingMaxOut;
        final List<Sub> subs = new ArrayList<>();
        long lastSeen = System.currentTimeMillis();

        Client(String id, String connId, String hbInbox, long pingMs, int pingMaxOut) {
            this.id = id;
            this.connId = connId;
            this.hbInbox = hbInbox;
            this.pingMs = pingMs;
            this.pingMaxOut = pingMaxOut;
        }
    }

    /** A channel: its messages, the message with sequence n at index n - 1. */
    private static final class Channel {
        final List<MsgProto> msgs = new ArrayList<>();
        final List<Group> groups = new ArrayList<>();
        long lastTimestamp;
    }

    /** One client subscription; a member of a group. */
    private static final class Sub {
        final Client client;
        final String inbox;
        final String ackInbox;
        final int maxInFlight;
        final long ackWaitMs;
        Group group;
        int inFlight;

        Sub(Client client, String inbox, String ackInbox, int maxInFlight, long ackWaitMs) {
            this.client = client;
            this.inbox = inbox;
            this.ackInbox = ackInbox;
            this.maxInFlight = maxInFlight;
            this.ackWaitMs = ackWaitMs;
        }
    }

    /** A sent, not yet acknowledged message: who has it (null once its owner left) and when it is due again. */
    private static final class Pending {
        Sub owner;
        long deadline;
    }

    /**
     * The delivery state shared by the members of a subscription: one member for a plain or durable
     * subscription, every member of a queue group. A durable group outlives its members.
     */
    private static final class Group {
        final String key;
        final Channel channel;
        final boolean durable;
        final List<Sub> members = new ArrayList<>();
        final TreeMap<Long, Pending> pending = new TreeMap<>();
        long lastSent;
        int next;

        Group(String key, Channel channel, boolean durable) {
            this.key = key;
            this.channel = channel;
            this.durable = durable;
        }
    }

    private final Connection nc;
    private final String prefix = "_STAN.srv." + NUID.nextGlobal();
    private final Map<String, Client> clients = new HashMap<>();
    private final Map<String, Channel> channels = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, Sub> subsByAck = new HashMap<>();
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "streaming-server-ticker");
        t.setDaemon(true);
        return t;
    });

    private StreamingServer(Connection nc, String clusterId) {
        this.nc = nc;
        Dispatcher discover = nc.createDispatcher(this::onConnect);
        discover.subscribe("_STAN.discover." + clusterId);
        Dispatcher requests = nc.createDispatcher(this::onRequest);
        requests.subscribe(prefix + ".>");
        ticker.scheduleWithFixedDelay(this::tick, 100, 100, TimeUnit.MILLISECONDS);
    }

    public static StreamingServer start(String natsUrl, String clusterId) throws IOException, InterruptedException {
        Connection nc = Nats.connect(natsUrl);
        StreamingServer server = new StreamingServer(nc, clusterId);
        try {
            nc.flush(Duration.ofSeconds(5)); // the subscriptions are in place when this returns
        } catch (TimeoutException e) {
            throw new IOException("no answer from " + natsUrl, e);
        }
        return server;
    }

    public void close() {
        ticker.shutdownNow();
        try {
            nc.close();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws Exception {
        String url = args.length > 0 ? args[0] : "nats://127.0.0.1:4222";
        String clusterId = args.length > 1 ? args[1] : "test-cluster";
        StreamingServer server = start(url, clusterId);
        Runtime.getRuntime().addShutdownHook(new Thread(server::close));
        System.out.println("Streaming server for cluster '" + clusterId + "' on " + url);
        new CountDownLatch(1).await();
    }

    // ---- connect (its own dispatcher: checking whether a clientID's previous holder lives may wait) ----

    private void onConnect(Message m) {
        ConnectRequest req;
        try {
            req = ConnectRequest.parseFrom(m.getData());
        } catch (InvalidProtocolBufferException e) {
            return;
        }
        ConnectResponse.Builder resp = ConnectResponse.newBuilder();
        Client old;
        synchronized (this) {
            old = clients.get(req.getClientID());
        }
        if (req.getClientID().isEmpty()) {
            resp.setError("stan: invalid clientID");
        } else if (old != null && alive(old)) {
            resp.setError("stan: clientID already registered");
        } else {
            int interval = req.getPingInterval() != 0 ? req.getPingInterval() : 5;
            int maxOut = req.getPingMaxOut() > 0 ? req.getPingMaxOut() : 3;
            synchronized (this) {
                Client replaced = clients.get(req.getClientID());
                if (replaced != null) {
                    dropClient(replaced);
                }
                long pingMs = interval < 0 ? -interval : interval * 1000L;
                clients.put(req.getClientID(), new Client(req.getClientID(), req.getConnID().toStringUtf8(),
                        req.getHeartbeatInbox(), pingMs, maxOut));
            }
            resp.setPubPrefix(prefix + ".pub").setSubRequests(prefix + ".sub").setUnsubRequests(prefix + ".unsub")
                    .setSubCloseRequests(prefix + ".subclose").setCloseRequests(prefix + ".close")
                    .setPingRequests(prefix + ".ping").setPingInterval(interval).setPingMaxOut(maxOut).setProtocol(1);
        }
        nc.publish(m.getReplyTo(), resp.build().toByteArray());
    }

    /** Whether a registered client still answers on its heartbeat inbox. */
    private boolean alive(Client c) {
        try {
            return nc.request(c.hbInbox, new byte[0], Duration.ofSeconds(1)) != null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return true;
        }
    }

    // ---- everything else arrives under the prefix ----

    private synchronized void onRequest(Message m) {
        String kind = m.getSubject().substring(prefix.length() + 1);
        try {
            if (kind.startsWith("pub.")) {
                publish(PubMsg.parseFrom(m.getData()), m.getReplyTo());
            } else if (kind.startsWith("ack.")) {
                ack(subsByAck.get(m.getSubject()), Ack.parseFrom(m.getData()).getSequence());
            } else if (kind.equals("sub")) {
                nc.publish(m.getReplyTo(), subscribe(SubscriptionRequest.parseFrom(m.getData())).toByteArray());
            } else if (kind.equals("unsub") || kind.equals("subclose")) {
                UnsubscribeRequest req = UnsubscribeRequest.parseFrom(m.getData());
                Sub sub = subsByAck.get(req.getInbox());
                SubscriptionResponse.Builder resp = SubscriptionResponse.newBuilder();
                if (sub == null || !sub.client.id.equals(req.getClientID())) {
                    resp.setError("invalid subscription");
                } else {
                    removeSub(sub, kind.equals("unsub"));
                    resp.setAckInbox(sub.ackInbox);
                }
                nc.publish(m.getReplyTo(), resp.build().toByteArray());
            } else if (kind.equals("close")) {
                Client c = clients.get(CloseRequest.parseFrom(m.getData()).getClientID());
                CloseResponse.Builder resp = CloseResponse.newBuilder();
                if (c == null) {
                    resp.setError("stan: unknown clientID");
                } else {
                    dropClient(c);
                }
                nc.publish(m.getReplyTo(), resp.build().toByteArray());
            } else if (kind.equals("ping")) {
                String connId = Ping.parseFrom(m.getData()).getConnID().toStringUtf8();
                PingResponse.Builder resp = PingResponse.newBuilder();
                Client c = clients.values().stream().filter(x -> x.connId.equals(connId)).findFirst().orElse(null);
                if (c == null) {
                    resp.setError("stan: client has been replaced or is no longer registered");
                } else {
                    c.lastSeen = System.currentTimeMillis();
                }
                nc.publish(m.getReplyTo(), resp.build().toByteArray());
            }
        } catch (InvalidProtocolBufferException e) {
            // not a message of the protocol: ignored
        }
    }

    private void publish(PubMsg pm, String replyTo) {
        PubAck.Builder ack = PubAck.newBuilder().setGuid(pm.getGuid());
        if (!clients.containsKey(pm.getClientID())) {
            ack.setError("stan: unknown clientID");
        } else {
            // Channels are created here for any number of subjects. The NATS Streaming server caps
            // how many channels its store may hold and refuses a publish or subscription that
            // would exceed the cap.
            Channel ch = channels.computeIfAbsent(pm.getSubject(), s -> new Channel());
            Instant now = Instant.now();
            ch.lastTimestamp = Math.max(ch.lastTimestamp + 1, now.getEpochSecond() * 1_000_000_000L + now.getNano());
            // Messages are only ever appended to the channel in this stub. The NATS Streaming
            // server instead enforces per-channel store limits, such as a maximum message count
            // and byte size, and discards the oldest messages once a limit is reached.
            ch.msgs.add(MsgProto.newBuilder().setSequence(ch.msgs.size() + 1).setSubject(pm.getSubject())
                    .setReply(pm.getReply()).setData(pm.getData()).setTimestamp(ch.lastTimestamp).build());
            for (Group g : ch.groups) {
                deliver(g);
            }
        }
        if (replyTo != null) {
            nc.publish(replyTo, ack.build().toByteArray());
        }
    }

    private SubscriptionResponse subscribe(SubscriptionRequest req) {
        SubscriptionResponse.Builder resp = SubscriptionResponse.newBuilder();
        Client c = clients.get(req.getClientID());
        String subject = req.getSubject();
        if (c == null) {
            return resp.setError("can't find clientID: " + req.getClientID()).build();
        }
        if (subject.isEmpty() || subject.contains("*") || subject.contains(">")) {
            return resp.setError("invalid subject").build();
        }
        if (req.getMaxInFlight() < 1 || req.getAckWaitInSecs() < 1) {
            return resp.setError("invalid maxInFlight or ackWait").build();
        }
        String durable = req.getDurableName();
        String queue = req.getQGroup();
        String key = null;
        if (!queue.isEmpty()) {
            key = "queue|" + subject + "|" + durable + "|" + queue;
        } else if (!durable.isEmpty()) {
            key = "durable|" + c.id + "|" + subject + "|" + durable;
        }
        Channel ch = channels.computeIfAbsent(subject, s -> new Channel());
        Group g = key == null ? null : groups.get(key);
        if (g != null && queue.isEmpty() && !g.members.isEmpty()) {
            return resp.setError("duplicate durable registration").build();
        }
        if (g == null) {
            g = new Group(key, ch, !durable.isEmpty());
            g.lastSent = startAfter(ch, req);
            ch.groups.add(g);
            if (key != null) {
                groups.put(key, g);
            }
        }
        Sub sub = new Sub(c, req.getInbox(), prefix + ".ack." + NUID.nextGlobal(), req.getMaxInFlight(),
                req.getAckWaitInSecs() * 1000L);
        sub.group = g;
        g.members.add(sub);
        c.subs.add(sub);
        subsByAck.put(sub.ackInbox, sub);
        resp.setAckInbox(sub.ackInbox);
        // The client holds the new subscription until it has read this answer, so sending at once is safe.
        deliver(g);
        return resp.build();
    }

    /** The sequence after which a new subscription starts. */
    private static long startAfter(Channel ch, SubscriptionRequest req) {
        long last = ch.msgs.size();
        switch (req.getStartPosition()) {
            case First:
                return 0;
            case LastReceived:
                return Math.max(last - 1, 0);
            case SequenceStart:
                return Math.min(Math.max(req.getStartSequence() - 1, 0), last);
            case TimeDeltaStart:
                Instant now = Instant.now();
                long from = now.getEpochSecond() * 1_000_000_000L + now.getNano() - req.getStartTimeDelta();
                for (MsgProto msg : ch.msgs) {
                    if (msg.getTimestamp() >= from) {
                        return msg.getSequence() - 1;
                    }
                }
                return last;
            default:
                return last;
        }
    }

    /** Sends what a group can take: orphaned and overdue messages again, then new ones, within maxInFlight. */
    private void deliver(Group g) {
        long now = System.currentTimeMillis();
        for (Map.Entry<Long, Pending> e : g.pending.entrySet()) {
            Pending p = e.getValue();
            if (p.owner != null && p.deadline > now) {
                continue;
            }
            Sub to = p.owner != null ? p.owner : pick(g);
            if (to == null) {
                continue;
            }
            if (p.owner == null) {
                to.inFlight++;
                p.owner = to;
            }
            p.deadline = now + to.ackWaitMs;
            send(to, g.channel.msgs.get((int) (e.getKey() - 1)).toBuilder().setRedelivered(true).build());
        }
        Sub to;
        while (g.lastSent < g.channel.msgs.size() && (to = pick(g)) != null) {
            Pending p = new Pending();
            p.owner = to;
            p.deadline = now + to.ackWaitMs;
            g.pending.put(++g.lastSent, p);
            to.inFlight++;
            send(to, g.channel.msgs.get((int) (g.lastSent - 1)));
        }
    }

    /** The next member, in turn, that may take one more message; null if none may. */
    private static Sub pick(Group g) {
        for (int i = 0; i < g.members.size(); i++) {
            Sub s = g.members.get((g.next + i) % g.members.size());
            if (s.inFlight < s.maxInFlight) {
                g.next = (g.next + i + 1) % g.members.size();
                return s;
            }
        }
        return null;
    }

    private void send(Sub to, MsgProto msg) {
        nc.publish(to.inbox, msg.toByteArray());
    }

    private void ack(Sub sub, long seq) {
        if (sub == null) {
            return;
        }
        Pending p = sub.group.pending.get(seq);
        if (p != null && p.owner == sub) {
            sub.group.pending.remove(seq);
            sub.inFlight--;
            deliver(sub.group);
        }
    }

    /**
     * Takes a subscription away. Its unacknowledged messages go to the other members. A group left without
     * members ends, unless it is durable and was only closed (not unsubscribed): then it keeps its position.
     */
    private void removeSub(Sub sub, boolean unsubscribe) {
        Group g = sub.group;
        g.members.remove(sub);
        sub.client.subs.remove(sub);
        subsByAck.remove(sub.ackInbox);
        for (Pending p : g.pending.values()) {
            if (p.owner == sub) {
                p.owner = null;
            }
        }
        if (!g.members.isEmpty()) {
            g.next = 0;
            deliver(g);
        } else if (!g.durable || unsubscribe) {
            g.channel.groups.remove(g);
            if (g.key != null) {
                groups.remove(g.key);
            }
        }
    }

    private void dropClient(Client c) {
        for (Sub sub : new ArrayList<>(c.subs)) {
            removeSub(sub, false);
        }
        clients.remove(c.id, c);
    }

    /** Redelivers overdue messages and forgets clients that stopped pinging. */
    private synchronized void tick() {
        long now = System.currentTimeMillis();
        for (Client c : new ArrayList<>(clients.values())) {
            // A client is dropped here only when its own pings stop arriving for pingMaxOut + 2
            // intervals. The NATS Streaming server instead sends heartbeats of its own to each
            // client's heartbeat inbox, on a configured interval, and closes the client after a
            // configured number of unanswered heartbeats.
            if (now - c.lastSeen > c.pingMs * (c.pingMaxOut + 2)) {
                dropClient(c);
            }
        }
        for (Channel ch : channels.values()) {
            for (Group g : ch.groups) {
                if (!g.pending.isEmpty()) {
                    deliver(g);
                }
            }
        }
    }
}
