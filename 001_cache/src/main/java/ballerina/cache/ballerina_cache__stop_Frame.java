/*
 * Plain holder for a result object and a resume state.
 */
package ballerina.cache;

public class ballerina_cache__stop_Frame {
    public Object _0;
    public int state;
}
