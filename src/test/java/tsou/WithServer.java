package tsou;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import tsou.lib.base.AppShareData;
import tsou.lib.config.ServersPort;
import tsou.stubs.ContentServer;

/** Points the app at a fresh stand-in server for each test; nobody is signed in at first. */
public abstract class WithServer {
	protected ContentServer server;

	@Before
	public void startServer() throws IOException {
		server = new ContentServer();
		ServersPort.sServer = server.url;
		AppShareData.userId = "";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper, where background tasks post their results, until done holds. */
	protected static void until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}
}
