/*
 * A thread whose run calls ___init.$moduleStop once.
 */
package ballerina.cache;

class ___init$SignalListener extends Thread {
    public ___init$SignalListener() {}

    @Override
    public void run() {
        ___init.$moduleStop();
    }
}
