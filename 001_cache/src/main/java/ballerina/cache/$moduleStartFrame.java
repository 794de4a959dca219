/*
 * Plain holder for a resume state, a result object and one boolean flag.
 */
package ballerina.cache;

public class $moduleStartFrame {
    public int state;
    public Object _ret;
    public boolean _0;
}
