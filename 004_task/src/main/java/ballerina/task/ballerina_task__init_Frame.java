package ballerina.task;

/**
 * Locals of the suspended module init; state is the resume label.
 */
public class ballerina_task__init_Frame {
    public Object _0;
    public int state;
}
