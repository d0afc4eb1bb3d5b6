/*
 * Tests SSERepository against a small HTTP server in the test that answers with exact headers and
 * bodies: the rate-limit header reaches the quota, a quoted or fenced explain answer gives the
 * Definition, a non-2xx or non-JSON answer reports the explain failure; and convertData's chunks.
 */
package com.torbenix.epic.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.torbenix.epic.share.viewmodel.SingleWordViewModel;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SSERepositoryTest {
    /**
     * Listens on loopback at port 0, so the system picks a free port; it is started before each
     * test and stopped after it.
     */
    private HttpServer server;
    /**
     * status, rateLimit and body are written on the test thread and read on the server's handler
     * thread, hence volatile.
     */
    private volatile int status;
    private volatile String rateLimit;
    private volatile String body;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The request body is drained before answering; its content is ignored and every
                // request gets the current status, header and body.
                exchange.getRequestBody().readAllBytes();
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // The header reads "current - max": "12 - 300" gives curQuery 12 and maxQuery 300.
                exchange.getResponseHeaders().add("X-Rate-Limit", rateLimit);
                // Giving the exact byte count sends a fixed-length body; a length of 0 would
                // switch the JDK server to chunked encoding.
                exchange.sendResponseHeaders(status, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Sets the answer, starts a GET_EXPLAIN request to the local server's explain path, idles the
     * main looper so results posted to it run, and returns the activity-scoped
     * SingleWordViewModel, the same instance on each call.
     */
    private SingleWordViewModel explain(TestActivity activity, int status, String rateLimit, String body) {
        this.status = status;
        this.rateLimit = rateLimit;
        this.body = body;
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/explain";
        new SSERepository(null, activity).init(new AiRequest(url, new HashMap<String, String>()), "demo-free-token", "GET_EXPLAIN");
        shadowOf(Looper.getMainLooper()).idle();
        return new ViewModelProvider(activity).get(SingleWordViewModel.class);
    }

    @Test
    public void theRateLimitHeaderAndAQuotedOrFencedAnswerReachTheActivity() {
        TestActivity activity = Screens.share(Screens.text("light"), null);

        // The body is a JSON string literal holding an escaped JSON object, so the answer has to
        // be unquoted before Definition, Example and Part of speech are read.
        SingleWordViewModel model = explain(activity, 200, "12 - 300",
                "\"{\\n\\\"Definition\\\": \\\"brightness\\\",\\n\\\"Example\\\": \\\"Soft light.\\\",\\n\\\"Part of speech\\\": \\\"noun\\\"}\"");
        assertEquals(12, (int) model.getCurQuery().getValue());
        assertEquals(300, (int) model.getMaxQuery().getValue());
        assertEquals("brightness", model.getExplain().getValue().getDefinition());
        assertEquals("Soft light.", model.getExplain().getValue().getExample());
        assertEquals("noun", model.getExplain().getValue().getPOS());

        // A fenced json block is read the same way; the missing Example comes back as an empty
        // string, and the error flag stays false.
        explain(activity, 200, "13 - 300", "```json\n{\"Definition\": \"to set burning\", \"Part of speech\": \"verb\"}\n```");
        assertEquals("to set burning", model.getExplain().getValue().getDefinition());
        assertEquals("", model.getExplain().getValue().getExample());
        assertFalse(model.getIsExplainError().getValue());
    }

    @Test
    public void aNon2xxOrNonJsonAnswerReportsTheExplainFailure() {
        TestActivity activity = Screens.share(Screens.text("light"), null);

        // A 500 with a JSON body still updates the quota from the header, sets the error flag and
        // leaves the definition empty.
        SingleWordViewModel model = explain(activity, 500, "3 - 3", "{\"error\":\"busy\"}");
        assertTrue(model.getIsExplainError().getValue());
        assertEquals(3, (int) model.getCurQuery().getValue());
        assertEquals("", model.getExplain().getValue().getDefinition());

        // The flag is cleared so the next check passes only if the non-JSON 200 answer sets it
        // again.
        model.getIsExplainError().setValue(false);
        explain(activity, 200, "1 - 3", "Sorry, try again later.");
        assertTrue(model.getIsExplainError().getValue());
    }

    @Test
    public void convertDataReadsDoneTextAndDeltaChunks() {
        // convertData is called without a context, so both constructor arguments are null.
        SSERepository repository = new SSERepository(null, null);

        // The "[DONE]" end marker still gives a non-null result.
        assertNotNull(repository.convertData("[DONE]"));
        // A completion-style chunk's choices[0].text becomes the answer.
        assertEquals("Light is", repository.convertData(
                "{\"id\":\"c1\",\"model\":\"text-davinci-003\",\"choices\":[{\"text\":\"Light is\"}]}").getData().getAnswer());
        // A chat-style chunk's delta.content becomes the answer, leading space kept.
        assertEquals(" bright", repository.convertData(
                "{\"id\":\"c2\",\"model\":\"gpt-4\",\"choices\":[{\"delta\":{\"content\":\" bright\"}}]}").getData().getAnswer());
        // A delta with only a role gives an empty answer, not null.
        assertEquals("", repository.convertData(
                "{\"id\":\"c3\",\"model\":\"gpt-4\",\"choices\":[{\"delta\":{\"role\":\"assistant\"}}]}").getData().getAnswer());
        // Truncated JSON gives null rather than an exception.
        assertNull(repository.convertData("{\"id\":\"c4\",\"choices\":"));
    }
}
