/*
 * Keeps one connection flag in an AtomicBoolean: setConnected writes it, readers use the public
 * field directly, and each watcher points back to the monitor that created it.
 */
package app.badge;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds whether a connection is up; its watchers hand it to a BadgeRetryTask.
 */
public class ConnectionMonitor
{
    public final AtomicBoolean connected = new AtomicBoolean();

    public void setConnected(boolean connected)
    {
	this.connected.set(connected);
    }

    /**
     * Reaches its monitor through outer.
     */
    public class ConnectionWatcher
    {
	public final ConnectionMonitor outer = ConnectionMonitor.this;
    }
}
