/*
 * Stand-in for the server's scheduled task: a runnable that the server's ticks run every period.
 */
package org.bukkit.scheduler;

public class BukkitTask {
    private final Runnable runnable;
    private final long period;
    private long next;
    private boolean cancelled;

    public BukkitTask(Runnable runnable, long next, long period) {
        this.runnable = runnable;
        this.next = next;
        this.period = period;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Runs the task when it is due at this tick. */
    public void tick(long tick) {
        if (!cancelled && tick >= next) {
            next = tick + period;
            runnable.run();
        }
    }
}
