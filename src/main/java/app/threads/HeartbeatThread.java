/*
 * Empty Thread subclass that adds no fields or behaviour of its own.
 */
package app.threads;

public class HeartbeatThread extends Thread {
}
