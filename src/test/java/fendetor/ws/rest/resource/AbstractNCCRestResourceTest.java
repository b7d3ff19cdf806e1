/*
 * Starts the example Restlet component, posts an order to its opm orders resource and checks the
 * JSON reply. The reply's data must echo the order code and expand pk_org into an organisation
 * object with name, code and pk. The component is stopped and the port property cleared in the
 * finally block, even when an assertion fails.
 */
package fendetor.ws.rest.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;
import org.restlet.Component;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fendetor.ws.rest.example.OpmExample;

class AbstractNCCRestResourceTest {

	@Test
	void servesTheExampleResource() throws Exception {
		assertEquals("opm", new OpmExample.OrderResource().getModule());
		// Port 0 asks for any free port; getActualPort on the first server then reports the one
		// chosen.
		System.setProperty("example.port", "0");
		Component component = OpmExample.start();
		try {
			int port = component.getServers().get(0).getActualPort();
			HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/opm/orders?app_id=demo-app"))
					.POST(HttpRequest.BodyPublishers.ofString("{\"code\":\"SO-1\",\"pk_org\":\"pk_hq\"}")).build();
			String body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
			JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
			assertEquals("SO-1", data.get("code").getAsString());
			assertEquals(JsonParser.parseString("{\"name\":\"总部\",\"code\":\"HQ\",\"pk\":\"pk_hq\"}"), data.get("pk_org"));
		} finally {
			component.stop();
			System.clearProperty("example.port");
		}
	}
}
