/*
 * Checks FileTools against the test assets and getKefuInfoByNet against an HttpServer on the
 * loopback address.
 */
package com.norlevik.tools;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KindnessToolsTest {

	@Test
	public void readsConfigFilesFromAssets() {
		Context context = RuntimeEnvironment.getApplication();
		// Missing files answer false or null rather than throwing; OperatorConfiguration.txt holds
		// unicom but not telecom, and GuDaWord.txt sets isEgame to 1.
		assertFalse(FileTools.isExistFile(context, "missing.txt"));
		assertTrue(FileTools.isExistFile(context, "OperatorConfiguration.txt"));
		assertTrue(FileTools.checkField(context, "OperatorConfiguration.txt", "unicom"));
		assertFalse(FileTools.checkField(context, "OperatorConfiguration.txt", "telecom"));
		assertEquals("1", FileTools.getStrValueOfFile(context, "GuDaWord.txt", "isEgame"));
		assertNull(FileTools.getStrValueOfFile(context, "GuDaWord.txt", "other"));
		assertNull(FileTools.getStrValueOfFile(context, "missing.txt", "isEgame"));
	}

	@Test
	public void fetchesKefuInfoOnTheMainThread() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "客服 QQ 123".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		Activity activity = Robolectric.setupActivity(Activity.class);
		List<String> got = new ArrayList<>();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		KindnessTools.getKefuInfoByNet(activity, base + "/complain/link.php", got::add);
		// The reply is posted to the main looper, so it arrives only when the looper is idled;
		// this waits up to about three seconds.
		for (int i = 0; i < 30 && got.isEmpty(); i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		server.stop(0); // a fetch that finds no server calls nothing
		KindnessTools.getKefuInfoByNet(activity, base + "/complain/link.php", got::add);
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		// One entry only, so the second fetch added nothing even after half a second and an idle.
		assertEquals(List.of("客服 QQ 123"), got);
	}
}
