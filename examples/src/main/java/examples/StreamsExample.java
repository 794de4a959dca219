/*
 * Runs a grouped sum-and-count query over trade events by wiring the streams module's processors
 * by hand. After the module init, runQuery is scheduled as a second function so that it gets a
 * strand from the scheduler. The processors are built from the end of the pipeline backwards,
 * because each one takes the process method of the next, so an event passes through the filter,
 * the length window, select and output. Each argument after the first becomes a stream event
 * pushed into the filter, and the output callback prints every row it receives.
 */
package examples;

import ballerina.streams.aggregator.count_aggregator;
import ballerina.streams.aggregator.sum_aggregator;
import ballerina.streams.processor.filter_processor;
import ballerina.streams.processor.output_processor;
import ballerina.streams.processor.select_processor;
import ballerina.streams.util.utils;
import ballerina.streams.window.length_window;

import org.ballerinalang.jvm.scheduling.Scheduler;
import org.ballerinalang.jvm.scheduling.Strand;
import org.ballerinalang.jvm.types.BFunctionType;
import org.ballerinalang.jvm.types.BMapType;
import org.ballerinalang.jvm.types.BType;
import org.ballerinalang.jvm.types.BTypes;
import org.ballerinalang.jvm.values.ArrayValue;
import org.ballerinalang.jvm.values.FPValue;
import org.ballerinalang.jvm.values.FutureValue;
import org.ballerinalang.jvm.values.MapValue;
import org.ballerinalang.jvm.values.MapValueImpl;
import org.ballerinalang.jvm.values.ObjectValue;

/**
 * The query "from trades where price > 0 window length(N) select symbol, sum(price) as total,
 * count() as trades group by symbol", built as generated code builds it. Args: N, then events as
 * symbol:price (int prices). Prints each output.
 */
public class StreamsExample {

    public static void main(String[] args) {
        Scheduler runtime = new Scheduler(false);
        FutureValue init = runtime.scheduleFunction(new Object[1],
                new FPValue<Object[], Object>(ballerina.streams.___init::$lambda$$moduleInit$, null), null, BTypes.typeAny);
        runtime.start();
        if (init.panic != null || init.result != null) {
            System.out.println("module init failed: " + (init.panic != null ? init.panic : init.result));
            return;
        }
        FutureValue run = runtime.scheduleFunction(new Object[1], new FPValue<Object[], Object>(p -> {
            runQuery((Strand) p[0], args);
            return null;
        }, null), null, BTypes.typeNull);
        // start is called again to run this second function; its panic, if any, is printed, and
        // its result is ignored.
        runtime.start();
        if (run.panic != null) {
            System.out.println("panic: " + run.panic);
        }
    }

    static void runQuery(Strand strand, String[] args) {
        ObjectValue output = output_processor.createOutputProcess(strand, fp(1, a -> {
            // In every function pointer here a[0] is the strand and the function's own arguments
            // start at a[1].
            ArrayValue rows = (ArrayValue) a[1];
            for (int i = 0; i < rows.size(); i++) {
                System.out.println("output: " + rows.getRefValue(i));
            }
            return null;
        }), true);
        // Sum sits at index 0 and count at index 1; selectFunc reads them back by these indexes,
        // so the two must stay in step.
        ArrayValue aggregators = new ArrayValue(BTypes.typeAny, sum_aggregator.sum(strand), count_aggregator.count(strand));
        // Event data keys are prefixed with the stream name given to buildStreamEvent, here
        // trades.
        ArrayValue groupBy = new ArrayValue(BTypes.typeAny, fp(1, a -> data(a[1]).get("trades.symbol")));
        FPValue selectFunc = fp(2, a -> {
            ObjectValue event = (ObjectValue) a[1];
            ArrayValue aggs = (ArrayValue) a[3];
            Object price = data(event).get("trades.price");
            MapValue<String, Object> row = new MapValueImpl<>(new BMapType(BTypes.typeAnydata));
            row.put("symbol", data(event).get("trades.symbol"));
            // Each aggregator's process gets the price and the event's eventType, and its return
            // value becomes the column.
            row.put("total", ((ObjectValue) aggs.getRefValue(0)).call(strand, "process", price, true, event.get("eventType"), true));
            row.put("trades", ((ObjectValue) aggs.getRefValue(1)).call(strand, "process", price, true, event.get("eventType"), true));
            return row;
        });
        ObjectValue select = select_processor.createSelect(strand, processOf(output), true, aggregators, true, groupBy, true,
                selectFunc, true, null, false);
        // The window takes its parameters as an array, here only N parsed from the first argument.
        ObjectValue window = length_window.length(strand, new ArrayValue(BTypes.typeAny, new Object[]{Long.parseLong(args[0])}), true,
                processOf(select), true);
        ObjectValue filter = filter_processor.createFilter(strand, processOf(window), true,
                fp(1, a -> (Long) ((MapValue) a[1]).get("trades.price") > 0), true);

        for (int i = 1; i < args.length; i++) {
            // An argument such as AAPL:120 gives symbol AAPL and price 120; one without a colon
            // fails with an index error, and a non-integer price fails with NumberFormatException.
            String[] trade = args[i].split(":");
            MapValue<String, Object> record = new MapValueImpl<>(new BMapType(BTypes.typeAnydata));
            record.put("symbol", trade[0]);
            record.put("price", Long.parseLong(trade[1]));
            System.out.println("input: " + record);
            filter.call(strand, "process", utils.buildStreamEvent(strand, record, true, "trades", true), true);
        }
    }

    static MapValue data(Object event) {
        return (MapValue) ((ObjectValue) event).get("data");
    }

    /** The processor's process method as a next-processor pointer. */
    static FPValue processOf(ObjectValue processor) {
        return fp(1, a -> processor.call((Strand) a[0], "process", a[1], true));
    }

    static FPValue fp(int arity, FPValue.Function f) {
        // The parameter types are left null; only their count, the arity, is set.
        return new FPValue<Object[], Object>(f, new BFunctionType(new BType[arity], BTypes.typeAny));
    }
}
