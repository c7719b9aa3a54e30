package me.dalmero.ydmx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.math.BigInteger;
import java.util.function.BooleanSupplier;

import me.dalmero.ydmx.network.protocol.AsnProtocolTools;
import me.dalmero.ydmx.network.socket.SiyuHttpSocketImpl;
import me.dalmero.ydmx.utils.SiyuConstants;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Robolectric tests against the stub server, which each JVM starts once. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	/** Sends one packet on a short connection, as the app's requests go; the decoded answer. */
	protected static Object exchange(byte[] packet) {
		SiyuHttpSocketImpl http = SiyuHttpSocketImpl.getInstance();
		return AsnProtocolTools.analysisEasechatMsg(
				http.sent(http.getConnectedSock(null), packet, true).getResult_content());
	}

	/** One request built by the app's own packet code, as most of its requests are; the decoded answer. */
	protected static Object request(int type, Object req) {
		return request(type, SiyuConstants.MSG_PKG_CONSTANT_0, req);
	}

	/** One request built by the app's own packet code, from srcid; the decoded answer. */
	protected static Object request(int type, BigInteger srcid, Object req) {
		return exchange(AsnProtocolTools.getEasechatMsgByType(type, srcid, req,
				RuntimeEnvironment.getApplication()));
	}

	/** Runs the main looper (virtual clock included) until cond holds, while background threads work. */
	protected static void idleUntil(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 20000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in time");
			}
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
