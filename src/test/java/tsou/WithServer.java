/*
 * Each test gets a new server on a free port and a cleared user id, and the server is stopped
 * afterwards. until and settle let tests wait for work finished off the main thread.
 */
package tsou;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import tsou.lib.base.AppShareData;
import tsou.lib.config.ServersPort;
import tsou.lib.task.Task;
import tsou.lib.task.TaskManager;
import tsou.stubs.ContentServer;

/** Points the app at a fresh stand-in server for each test; nobody is signed in at first. */
public abstract class WithServer {
	protected ContentServer server;

	@Before
	public void startServer() throws IOException {
		server = new ContentServer();
		// sServer is static, so it is reassigned before every test to the new server's port.
		ServersPort.sServer = server.url;
		AppShareData.userId = "";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper, where background tasks post their results, until done holds. */
	protected static void until(BooleanSupplier done) throws InterruptedException {
		// At most 1000 rounds of a 10 ms sleep plus a looper run, about 10 s, before the assertion
		// fails if done still does not hold.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Waits until both of TaskManager's threads are free, so the tasks before have run, then runs what they posted. */
	protected static void settle() throws Exception {
		// Three parties are the two tasks and this thread, so the barrier trips only when both
		// tasks run at the same time.
		final CyclicBarrier free = new CyclicBarrier(3);
		for (int i = 0; i < 2; i++) {
			TaskManager.getInstance().submit(new Task(0) {
				@Override
				protected void doTask() {
					try {
						free.await();
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
				}
			});
		}
		// A timeout throws here and fails the test; it also breaks the barrier, so the waiting
		// tasks end with IllegalStateException.
		free.await(10, TimeUnit.SECONDS);
		ShadowLooper.idleMainLooper();
	}
}
