/*
 * Checks two response wrappers that keep a copy of the body for later reading, and the binding of
 * the current request and response to a thread. The servlet objects are dynamic proxies whose
 * every method returns null. Only the wrappers' own buffering and the thread binding are therefore
 * tested.
 */
package nc.ws.opm.pub.utils.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;

import fendetor.api.rest.utils.RestOperator;

class BodyWrapperTest {

	static <T> T servlet(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> null));
	}

	@Test
	void wrapperCapturesStreamAndWriter() throws Exception {
		// The test expects bytes from the stream and text from the writer to be joined in write
		// order and read back as UTF-8.
		BodyHttpServletResponseWrapper wrapper = new BodyHttpServletResponseWrapper(servlet(HttpServletResponse.class));
		wrapper.getOutputStream().write("流".getBytes(StandardCharsets.UTF_8));
		PrintWriter writer = wrapper.getWriter();
		writer.print("+文本");
		assertEquals("流+文本", wrapper.getBody());
	}

	@Test
	void wrapper4tPrefersTheStreamAndFallsBackToTheWriter() throws Exception {
		BodyHttpServletResponseWrapper4t wrapper = new BodyHttpServletResponseWrapper4t(servlet(HttpServletResponse.class));
		wrapper.getWriter().print("{\"w\":1}");
		// The stream holds only whitespace, so getBody falls back to the writer's text. Once the
		// stream has real content, its full text, leading blank included, wins.
		wrapper.getOutputStream().write(" \n".getBytes(StandardCharsets.UTF_8));
		assertEquals("{\"w\":1}", wrapper.getBody());
		wrapper.getOutputStream().write("{\"s\":2}".getBytes(StandardCharsets.UTF_8));
		assertEquals(" \n{\"s\":2}", wrapper.getBody());
	}

	@Test
	void restOperatorBindsToTheCallingThreadOnly() throws Exception {
		HttpServletRequest request = servlet(HttpServletRequest.class);
		HttpServletResponse response = servlet(HttpServletResponse.class);
		RestOperator.getInstance().bind(request, response);
		assertSame(request, RestOperator.getInstance().getHttprequest());
		assertSame(response, RestOperator.getInstance().getHttpresponse());
		// The test expects a pool thread to see nothing bound, because the binding belongs to the
		// calling thread.
		assertNull(CompletableFuture.supplyAsync(() -> RestOperator.getInstance().getHttprequest()).get());
		// unbind must clear both the request and the response.
		RestOperator.getInstance().unbind();
		assertNull(RestOperator.getInstance().getHttprequest());
		assertNull(RestOperator.getInstance().getHttpresponse());
	}
}
