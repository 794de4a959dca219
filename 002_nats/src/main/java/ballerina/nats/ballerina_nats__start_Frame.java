/*
 * Only one Object field and an int state, the smallest frame layout here.
 */
package ballerina.nats;

public class ballerina_nats__start_Frame {
    public Object _0;
    public int state;
}
