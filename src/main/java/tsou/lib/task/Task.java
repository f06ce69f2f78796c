/*
 * Wraps work so that TaskManager's queue can order it by priority.
 */
package tsou.lib.task;

/** Work for TaskManager's background threads; a higher priority runs first. */
public abstract class Task implements Runnable, Comparable<Task> {
	public static final int TASK_PRIORITY_HEIGHT = 10;
	private final int mPriority;

	public Task(int priority) {
		mPriority = priority;
	}

	protected abstract void doTask();

	@Override
	public void run() {
		doTask();
	}

	@Override
	public int compareTo(Task another) {
		// Higher priority comes first: with 10 here and 5 in another, 5 - 10 is negative, so this
		// task sorts ahead.
		return another.mPriority - mPriority;
	}
}
