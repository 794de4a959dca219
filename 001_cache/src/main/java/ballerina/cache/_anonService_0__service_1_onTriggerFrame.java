/*
 * Holds slots _2, _3 and the state onTrigger keeps across a yield.
 */
package ballerina.cache;

public class _anonService_0__service_1_onTriggerFrame {
    public Object _1;
    public Object _2;
    public Object _3;
    public int state;
}
