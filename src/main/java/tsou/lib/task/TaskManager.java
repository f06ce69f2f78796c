/*
 * Shares one executor of two fixed threads through a lazily created singleton; tasks that find
 * both threads busy wait in a priority queue ordered by Task.compareTo.
 */
package tsou.lib.task;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs submitted tasks on its background threads, by priority. */
public class TaskManager {
	private static TaskManager sInstance;
	private final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(2, 2, 0L,
			TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>());

	public static synchronized TaskManager getInstance() {
		if (sInstance == null) {
			sInstance = new TaskManager();
		}
		return sInstance;
	}

	public void submit(Task task) {
		// execute queues the Task itself rather than a wrapper, so the priority queue can compare
		// it.
		mExecutor.execute(task);
	}
}
