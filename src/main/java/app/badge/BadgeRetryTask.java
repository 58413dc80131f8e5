package app.badge;

/**
 * Deferred task that clears the connected state of the monitor reached through the owning watcher,
 * unless the flag came back on before it ran.
 */
public class BadgeRetryTask implements Runnable
{
    public final ConnectionMonitor.ConnectionWatcher owner;

    @Override
	public void run()
    {
	// Only reset the state when the flag has not been set in the meantime
	if (!owner.outer.connected.get())
	{
	    // Runs only while the flag is still false, so a connection restored in the meantime is
	    // never overwritten.
	    owner.outer.setConnected(false);
	}
    }

    public BadgeRetryTask(ConnectionMonitor.ConnectionWatcher owner)
    {
	this.owner = owner;
    }
}
