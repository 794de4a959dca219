/*
 * Public mutable holder for one Object local and an int state.
 */
package ballerina.task;

public class ballerina_task__stop_Frame {
    public Object _0;
    public int state;
}
