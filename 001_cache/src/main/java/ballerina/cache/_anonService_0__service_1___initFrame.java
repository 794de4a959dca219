/*
 * Holds the saved slot _2 and the state that the service's __init pushes and pops.
 */
package ballerina.cache;

public class _anonService_0__service_1___initFrame {
    public Object _1;
    public Object _2;
    public int state;
}
