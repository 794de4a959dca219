/*
 * Turns a batch of stream events into plain data for the query's output function. __init stores
 * the function through set. process keeps only the non-null events whose eventType equals
 * "CURRENT" and copies each one's data map, cutting every key after its first '.'. It then passes
 * the whole list in one call. process reads outputFunc through get, so __init must have run first.
 */
package ballerina.streams;

import java.util.Map;

import org.ballerinalang.jvm.BLock;
import org.ballerinalang.jvm.BallerinaErrors;
import org.ballerinalang.jvm.TypeChecker;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BArrayType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BObjectType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.util.exceptions.BLangRuntimeException;
import org.ballerinalang.jvm.values.AbstractObjectValue;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.ChannelDetails;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * Last processor of a query: hands the data of the CURRENT events, as maps keyed by attribute name
 * (the "stream." prefix taken off), to the output function in one call.
 */
public class $value$OutputProcess extends AbstractObjectValue implements ObjectValue {

    /**
     * Written only through set("outputFunc", ...) in __init; process reads it back through get
     * rather than directly.
     */
    FPValue outputFunc;
    public final BLock $lockoutputFunc = new BLock();

    public Object __init(Strand strand, FPValue outputFunc, boolean outputFuncProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        // On a resumed strand the top frame holds this call's saved state; a nonzero state is
        // pushed back as a fresh frame and the call returns null without storing anything.
        if (strand.resumeIndex > 0) {
            state = ((OutputProcess___initFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            OutputProcess___initFrame frame = new OutputProcess___initFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        this.set("outputFunc", outputFunc);
        return null;
    }

    /** Nothing is handed on when no CURRENT event came. */
    public Object process(Strand strand, ArrayValue streamEvents, boolean streamEventsProvided) {
        strand.updateChannelDetails(new ChannelDetails[0]);
        if (strand.cancel) {
            throw BallerinaErrors.createCancelledFutureError();
        }
        int state = 0;
        if (strand.resumeIndex > 0) {
            state = ((OutputProcess_processFrame) strand.frames[--strand.resumeIndex]).state;
        }
        if (state != 0) {
            OutputProcess_processFrame frame = new OutputProcess_processFrame();
            frame.state = state;
            strand.frames[strand.resumeIndex++] = frame;
            return null;
        }
        // Element type map<anydata>, open length (-1), starting empty; filled in the order the
        // events arrive.
        ArrayValue outputData = new ArrayValue(new BArrayType(new BMapType(BTypes.typeAnydata), -1), 0L);
        for (int i = 0; i < streamEvents.size(); i++) {
            ObjectValue event = (ObjectValue) streamEvents.getRefValue(i);
            // TypeChecker.isEqual compares by value, so null slots and events of every other type
            // are dropped here.
            if (event == null || !TypeChecker.isEqual(event.get("eventType"), "CURRENT")) {
                continue;
            }
            MapValue<String, Object> data = new MapValueImpl<>(new BMapType(BTypes.typeAnydata));
            for (Object entry : ((MapValue<?, ?>) event.get("data")).entrySet()) {
                String key = (String) ((Map.Entry<?, ?>) entry).getKey();
                // Everything up to and including the first '.' is cut: "stream.price" becomes
                // "price" and "a.b.c" becomes "b.c". A key with no dot stays whole, because
                // indexOf gives -1 and substring(0) keeps it all. If two keys end up equal, the
                // later value wins.
                data.put(key.substring(key.indexOf('.') + 1), ((Map.Entry<?, ?>) entry).getValue());
            }
            outputData.add(outputData.size(), data);
        }
        // The callee gets the strand, the list, and true as the list's provided flag.
        if (outputData.size() > 0) {
            ((FPValue) this.get("outputFunc")).call(new Object[]{strand, outputData, true});
        }
        return null;
    }

    public $value$OutputProcess(BObjectType type) {
        super(type);
    }

    @Override
    public Object call(Strand strand, String name, Object[] args) {
        // Dispatch by method name; each boolean in args is the provided flag of the value before
        // it. Unknown names throw BLangRuntimeException.
        switch (name) {
            case "__init":
                return __init(strand, (FPValue) args[0], (Boolean) args[1]);
            case "process":
                return process(strand, (ArrayValue) args[0], (Boolean) args[1]);
        }
        throw new BLangRuntimeException("No such field or method: " + name);
    }

    @Override
    public Object get(String fieldName) {
        switch (fieldName) {
            case "outputFunc":
                return outputFunc;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }

    @Override
    public void set(String fieldName, Object value) {
        // checkFieldUpdate is called before the name is matched; an unknown name still ends in
        // BLangRuntimeException.
        checkFieldUpdate(fieldName, value);
        switch (fieldName) {
            case "outputFunc":
                this.outputFunc = (FPValue) value;
                return;
        }
        throw new BLangRuntimeException("No such field or method: " + fieldName);
    }
}
