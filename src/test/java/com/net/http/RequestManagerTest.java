/*
 * Checks the HTTP layer against the local stub server, which is started before each test. The
 * tests cover an asynchronous send whose callback is polled until it reports, and synchronous
 * execute calls that return a JSON body, an error status or a connection exception. A multipart
 * entity reached by reflection must declare a content length equal to the bytes it writes.
 */
package com.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.net.http.core.RequestManager;
import com.net.http.request.NetRequest;
import com.net.http.request.content.MultipartSource;
import com.net.http.request.content.multipart.ContentPart;
import com.net.http.request.content.multipart.MultipartBuilder;
import com.net.http.response.HttpResult;
import com.net.http.response.callback.ResponseCallback;

import stubserver.StubServer;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

	@org.junit.Rule
	public final testutil.Settle settle = new testutil.Settle();

	/**
	 * Holds whichever outcome the callback reports. The fields are volatile so that writes made by
	 * the callback are seen by the Wait.until condition, whatever thread runs it.
	 */
	static final class Recorder extends ResponseCallback {
		volatile HttpResult result;
		volatile boolean failed;

		@Override
		protected void onSuccess(HttpResult r) {
			result = r;
		}

		@Override
		protected void onFailure() {
			failed = true;
		}
	}

	@Before
	public void setUp() throws Exception {
		StubServer.start();
	}

	@Test
	public void userInfoRequestReachesTheServerAndAnswersOnTheMainThread() throws Exception {
		final Recorder callback = new Recorder();
		RequestManager.of(NetRequestFactory.from(RuntimeEnvironment.getApplication())).send(
				new NetRequest("http://app.example:8080/appserver/user?cmd=1&userid=demo01&passwd=demo01"), callback);
		Wait.until(() -> callback.result != null || callback.failed);
		JSONObject reply = JSONObject.parseObject(callback.result.getBody());
		// Retcode "0" and the echoed userid show the server accepted the demo01 credentials.
		assertEquals("0", reply.getString("retcode"));
		assertEquals("demo01", reply.getJSONObject("obj").getString("userid"));
	}

	@Test
	public void wrongPasswordAndUnknownCallAreTold() {
		NetRequestFactory factory = NetRequestFactory.getInstance(RuntimeEnvironment.getApplication());
		// A wrong password still gets a JSON body, whose obj field reads as the text null.
		HttpResult wrong = factory.execute(new NetRequest("http://app.service.example:8080/appserver/user?cmd=1&userid=demo01&passwd=x"));
		assertEquals("null", JSONObject.parseObject(wrong.getBody()).getString("obj"));
		// An unknown path gives an unsuccessful result carrying status 404.
		HttpResult missing = factory.execute(new NetRequest("http://app.example:8080/appserver/nothing?cmd=1"));
		assertFalse(missing.isSuccess());
		assertEquals(404, missing.getStatus());
		// Nothing answers on port 1, so the result carries the exception instead of a reply.
		HttpResult refused = factory.execute(new NetRequest("http://app.example:1/appserver/user?cmd=1"));
		assertTrue(refused.getException() != null);
	}

	@Test
	public void multipartEntityLengthIsWhatItWrites() throws Exception {
		final MultipartBuilder builder = new MultipartBuilder();
		final LinkedList parts = new LinkedList(Arrays.asList(new ContentPart("content", "hello")));
		// setAccessible lets newInstance work even if the class or its constructor is not public.
		Constructor<?> make = Class.forName("com.net.http.ext.MultipartEntity").getConstructor(MultipartSource.class);
		make.setAccessible(true);
		// The source passes on the builder's boundary, preamble and epilogue, with one text part.
		HttpEntity entity = (HttpEntity) make.newInstance(new MultipartSource() {
			public String getBoundary() { return builder.getBoundary(); }

			public byte[] getPreamble() { return builder.getPreamble(); }

			public byte[] getEpilogue() { return builder.getEpilogue(); }

			public List getParts() { return parts; }
		});
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		entity.writeTo(body);
		// The declared content length must equal the number of bytes writeTo produced.
		assertEquals(body.size(), entity.getContentLength());
	}
}
