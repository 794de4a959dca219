/*
 * Keeps a doubly linked list of node objects whose links and payload are reached only through
 * get/set of "prev", "next" and "data", with head, tail and size kept by the add and unlink
 * methods and a cursor, curr, that next/previous move along. Each list operation first registers
 * an empty channel list on the strand and throws a cancelled-future error if the strand is
 * cancelled. The removal and cursor-reset methods also pop a saved frame state when the strand is
 * resuming, and a non-zero state re-pushes it and returns a default value. Outside callers reach
 * every operation by name through call, and fields through get and set.
 */
package ballerina.streams;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * A doubly linked list over $value$Node objects, with a cursor for walking it both ways
 * (resetToFront/next, resetToRear/previous) and removing the current element.
 */
public class $value$LinkedList extends AbstractObjectValue implements ObjectValue {

    /**
     * First node, or null when empty; the add and unlink methods keep it null exactly when tail is
     * null.
     */
    Object head;
    public final BLock $lockhead = new BLock();
    Object tail;
    public final BLock $locktail = new BLock();
    /**
     * Cursor node; null until resetToFront or resetToRear runs, and it may be a detached node with
     * null data that only points into the list.
     */
    Object curr;
    public final BLock $lockcurr = new BLock();
    /**
     * Node count, raised by one on each add and lowered by one on each unlink, whatever node is
     * passed.
     */
    long size;
    public final BLock $locksize = new BLock();

    public Object __init(Strand strand) {
        // The cancel check comes before any field is touched, so a cancelled strand leaves the
        // list unchanged.
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Clearing drops the whole chain by forgetting its ends; old nodes keep their links to
        // each other, and hasNext is false until the cursor is reset again.
        head = null;
        tail = null;
        curr = null;
        size = 0L;
        return null;
    }

    public long getSize(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        return size;
    }

    public Object addFirst(Strand strand, Object data, boolean dataProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // The new node starts with no prev and the old head as next; data may be null and is
        // stored as given.
        ObjectValue node = newNode(strand, null, data, head);
        // Example: list [a], addFirst(b) gives b.next = a, then a.prev = b, head = b, size 2; on
        // an empty list b becomes both head and tail.
        if (head == null) {
            tail = node;
        } else {
            ((ObjectValue) head).set("prev", node);
        }
        head = node;
        size = size + 1L;
        return null;
    }

    public Object addLast(Strand strand, Object data, boolean dataProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Mirror of addFirst: the new node points back at the old tail and has no next.
        ObjectValue node = newNode(strand, tail, data, null);
        if (tail == null) {
            head = node;
        } else {
            ((ObjectValue) tail).set("next", node);
        }
        tail = node;
        size = size + 1L;
        return null;
    }

    public Object addAll(Strand strand, ArrayValue data, boolean dataProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Elements are appended in index order through addLast, so [1, 2] added to [0] gives [0,
        // 1, 2] and size 3; an empty array changes nothing.
        for (int i = 0; i < data.size(); i++) {
            addLast(strand, data.getRefValue(i), true);
        }
        return null;
    }

    public Object getFirst(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Null for an empty list, but also for a head whose data is null, so the two cases look
        // the same to the caller.
        return head == null ? null : ((ObjectValue) head).get("data");
    }

    public Object getLast(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        return tail == null ? null : ((ObjectValue) tail).get("data");
    }

    public Object removeFirst(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // When the strand is resuming, the top saved frame is popped to read its state; a non-zero
        // state pushes a fresh frame with that state back and returns nil without changing the
        // list, while state 0 runs the body.
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((LinkedList_removeFirstFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            LinkedList_removeFirstFrame frame = new LinkedList_removeFirstFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Empty list returns nil; otherwise the head node is handed to unlinkFirst, which returns
        // its data.
        return head == null ? null : unlinkFirst(strand, (ObjectValue) head, true);
    }

    public Object removeLast(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((LinkedList_removeLastFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            LinkedList_removeLastFrame frame = new LinkedList_removeLastFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        return tail == null ? null : unlinkLast(strand, (ObjectValue) tail, true);
    }

    public boolean remove(Strand strand, Object data, boolean dataProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((LinkedList_removeFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            LinkedList_removeFrame frame = new LinkedList_removeFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return false;
        }
        // Same result as removeFirstOccurrence: true if a matching element was unlinked.
        return removeFirstOccurrence(strand, data, true);
    }

    public boolean removeFirstOccurrence(Strand strand, Object data, boolean dataProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((LinkedList_removeFirstOccurrenceFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            LinkedList_removeFirstOccurrenceFrame frame = new LinkedList_removeFirstOccurrenceFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return false;
        }
        // Walks from head and compares by value with TypeChecker.isEqual, unlinking only the first
        // match: removing 1 from [1, 2, 1] leaves [2, 1] and returns true.
        for (Object node = head; node != null; node = ((ObjectValue) node).get("next")) {
            if (TypeChecker.isEqual(((ObjectValue) node).get("data"), data)) {
                unlink(strand, (ObjectValue) node, true);
                return true;
            }
        }
        return false;
    }

    public Object resetToFront(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((LinkedList_resetToFrontFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            LinkedList_resetToFrontFrame frame = new LinkedList_resetToFrontFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // The cursor becomes a detached node just before the head.
        curr = newNode(strand, null, null, head);
        return null;
    }

    public Object resetToRear(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((LinkedList_resetToRearFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            LinkedList_resetToRearFrame frame = new LinkedList_resetToRearFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // The cursor becomes a detached node just after the tail.
        curr = newNode(strand, tail, null, null);
        return null;
    }

    public boolean hasNext(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // False when the cursor was never reset or has reached the last node.
        return curr != null && ((ObjectValue) curr).get("next") != null;
    }

    public Object next(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // At the end nil is returned and the cursor stays where it is.
        if (!hasNext(strand)) {
            return null;
        }
        // Example: [a, b] after resetToFront gives next() = a, next() = b, then nil; curr then
        // rests on node b.
        curr = ((ObjectValue) curr).get("next");
        return ((ObjectValue) curr).get("data");
    }

    public boolean hasPrevious(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        return curr != null && ((ObjectValue) curr).get("prev") != null;
    }

    public Object previous(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        if (!hasPrevious(strand)) {
            return null;
        }
        curr = ((ObjectValue) curr).get("prev");
        return ((ObjectValue) curr).get("data");
    }

    public Object removeCurrent(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((LinkedList_removeCurrentFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            LinkedList_removeCurrentFrame frame = new LinkedList_removeCurrentFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Unlinks the element last returned by next() or previous(); the cursor stays at its place, so
        // iteration goes on with the element after (or before) it. Nil when there is no such element.
        ObjectValue node = (ObjectValue) curr;
        // The cursor counts as a live element only if it is the head or its prev links back to it;
        // a reset cursor, or the detached node left by an earlier removeCurrent, fails this, so
        // calling removeCurrent twice without next/previous in between returns nil the second
        // time.
        if (node == null || !(node == head || (node.get("prev") != null
                && ((ObjectValue) node.get("prev")).get("next") == node))) {
            return null;
        }
        // The replacement cursor is built before unlink because unlink clears the removed node's
        // prev and next when it has neighbours, which would lose the position.
        curr = newNode(strand, node.get("prev"), null, node.get("next"));
        return unlink(strand, node, true);
    }

    public Object clear(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Delegates to __init, so clear and construction leave the same empty state.
        return __init(strand);
    }

    public ArrayValue asArray(Strand strand) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        // Open-length array of any starting empty; data is added head to tail, so an empty list
        // gives an empty array.
        ArrayValue array = new ArrayValue(new BArrayType(BTypes.typeAny, -1), 0L);
        long i = 0L;
        for (Object node = head; node != null; node = ((ObjectValue) node).get("next")) {
            array.add(i++, ((ObjectValue) node).get("data"));
        }
        return array;
    }

    public Object unlink(Strand strand, ObjectValue node, boolean nodeProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((LinkedList_unlinkFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            LinkedList_unlinkFrame frame = new LinkedList_unlinkFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Rewires both neighbours round the node; with no prev the head moves to next, with no
        // next the tail moves to prev. Example: unlinking b from [a, b, c] sets a.next = c, c.prev
        // = a, size 2. The node is assumed to be in this list.
        Object prev = node.get("prev");
        Object next = node.get("next");
        if (prev == null) {
            head = next;
        } else {
            ((ObjectValue) prev).set("next", next);
            node.set("prev", null);
        }
        if (next == null) {
            tail = prev;
        } else {
            ((ObjectValue) next).set("prev", prev);
            node.set("next", null);
        }
        size = size - 1L;
        return node.get("data");
    }

    public Object unlinkFirst(Strand strand, ObjectValue node, boolean nodeProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((LinkedList_unlinkFirstFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            LinkedList_unlinkFirstFrame frame = new LinkedList_unlinkFirstFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Assumes the node is the head; its successor, if any, becomes the new head with no prev,
        // otherwise the list becomes empty.
        Object next = node.get("next");
        node.set("next", null);
        head = next;
        if (next == null) {
            tail = null;
        } else {
            ((ObjectValue) next).set("prev", null);
        }
        size = size - 1L;
        return node.get("data");
    }

    public Object unlinkLast(Strand strand, ObjectValue node, boolean nodeProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((LinkedList_unlinkLastFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            LinkedList_unlinkLastFrame frame = new LinkedList_unlinkLastFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Assumes the node is the tail; its predecessor, if any, becomes the new tail with no
        // next, otherwise the list becomes empty.
        Object prev = node.get("prev");
        node.set("prev", null);
        tail = prev;
        if (prev == null) {
            head = null;
        } else {
            ((ObjectValue) prev).set("next", null);
        }
        size = size - 1L;
        return node.get("data");
    }

    /**
     * Builds a $value$Node of type ___init.$type$Node and runs its __init with prev, data and
     * next, each flagged as provided.
     */
    private ObjectValue newNode(Strand strand, Object prev, Object data, Object next) {
        ObjectValue node = new $value$Node((BObjectType) ___init.$type$Node);
        node.call(strand, "__init", prev, true, data, true, next, true);
        return node;
    }

    public $value$LinkedList(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // Arguments are positional as in each method's signature, and the Boolean flags are cast
        // and unboxed; an unknown name falls through to the runtime exception.
        switch (name) {
            case "__init":
                return __init(strand);
            case "getSize":
                return getSize(strand);
            case "addFirst":
                return addFirst(strand, args[0], (Boolean) args[1]);
            case "addLast":
                return addLast(strand, args[0], (Boolean) args[1]);
            case "addAll":
                return addAll(strand, (ArrayValue) args[0], (Boolean) args[1]);
            case "getFirst":
                return getFirst(strand);
            case "getLast":
                return getLast(strand);
            case "removeFirst":
                return removeFirst(strand);
            case "removeLast":
                return removeLast(strand);
            case "remove":
                return remove(strand, args[0], (Boolean) args[1]);
            case "removeFirstOccurrence":
                return removeFirstOccurrence(strand, args[0], (Boolean) args[1]);
            case "resetToFront":
                return resetToFront(strand);
            case "resetToRear":
                return resetToRear(strand);
            case "hasNext":
                return hasNext(strand);
            case "next":
                return next(strand);
            case "hasPrevious":
                return hasPrevious(strand);
            case "previous":
                return previous(strand);
            case "removeCurrent":
                return removeCurrent(strand);
            case "clear":
                return clear(strand);
            case "asArray":
                return asArray(strand);
            case "unlink":
                return unlink(strand, (ObjectValue) args[0], (Boolean) args[1]);
            case "unlinkFirst":
                return unlinkFirst(strand, (ObjectValue) args[0], (Boolean) args[1]);
            case "unlinkLast":
                return unlinkLast(strand, (ObjectValue) args[0], (Boolean) args[1]);
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String fieldName) {
        // Size comes back boxed as a Long.
        switch (fieldName) {
            case "head":
                return head;
            case "tail":
                return tail;
            case "curr":
                return curr;
            case "size":
                return size;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        // The update check runs before any field is assigned.
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "head":
                this.head = value;
                return;
            case "tail":
                this.tail = value;
                return;
            case "curr":
                this.curr = value;
                return;
            case "size":
                // The value must be a Long, or the cast throws.
                this.size = (Long) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}
