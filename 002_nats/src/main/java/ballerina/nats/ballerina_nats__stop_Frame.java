/*
 * Only one Object field and an int state, the same as the start frame.
 */
package ballerina.nats;

public class ballerina_nats__stop_Frame {
    public Object _0;
    public int state;
}
