/*
 * Runs the client's HTTP code against a local OptiFineServerStub: blocking gets and posts through
 * HttpUtils, the background FileDownloadThread and FileUploadThread with their listener callbacks,
 * and HttpPipeline's queued requests and response reader. Class setup starts the server, records
 * its base URL and a URL on a port that was free and is closed again, and constructs a Minecraft
 * instance without starting the game. Asynchronous results come back through blocking queues or a
 * synchronized list and are awaited with time limits, so a missing callback fails the test instead
 * of hanging it. responseReaderRules feeds fixed text straight to HttpPipelineReceiver with no
 * network at all.
 */
package optifine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import server.OptiFineServerStub;

/** O9: HttpUtils, FileDownloadThread, FileUploadThread and HttpPipeline against the server stand-in on a free port. */
public class OptiFineHttpTest
{
    private static OptiFineServerStub server;
    private static String base;
    private static String closedUrl;

    @BeforeClass
    public static void startServer() throws Exception
    {
        server = new OptiFineServerStub(0);
        server.start();
        server.setProperties();
        base = server.getBaseUrl();
        // Binding port 0 and closing the socket at once leaves a port nothing listens on, so
        // connections to closedUrl are refused.
        ServerSocket free = new ServerSocket(0);
        closedUrl = "http://127.0.0.1:" + free.getLocalPort() + "/x";
        free.close();
        new Minecraft(new File("."), 854, 480);
    }

    @AfterClass
    public static void stopServer() throws IOException
    {
        server.close();
    }

    @Test
    public void requestsReachTheServerAndBodiesComeBack() throws Exception
    {
        assertEquals("HD_U_M6\n", new String(HttpUtils.get(base + "version.txt"), StandardCharsets.UTF_8));

        Map<String, String> headers = new LinkedHashMap<String, String>();
        headers.put("X-Test", "1");
        byte[] data = "abc".getBytes(StandardCharsets.UTF_8);
        assertEquals(base + "upload", HttpUtils.POST_URL);
        // The expected reply carries 3, the length of the posted "abc"; the server also keeps the
        // exact bytes it received under the request path.
        assertEquals("OK\r3\r", HttpUtils.post(HttpUtils.POST_URL, headers, data));
        assertArrayEquals(data, server.received.get("/upload"));

        // Capacity 10 exceeds what any one step adds; each poll waits up to 10 s for a callback.
        final BlockingQueue<Object[]> results = new ArrayBlockingQueue<Object[]>(10);
        new FileUploadThread(base + "up2", headers, data, new IFileUploadListener()
        {
            public void fileUploadFinished(String url, byte[] content, Throwable exception)
            {
                results.add(new Object[] {url, content, exception});
            }
        }).start();
        // up[2] being null means the upload reported no exception.
        Object[] up = results.poll(10, TimeUnit.SECONDS);
        assertEquals(base + "up2", up[0]);
        assertNull(up[2]);
        assertArrayEquals(data, server.received.get("/up2"));

        // chunked body through the pipeline
        new FileDownloadThread(base + "capes/Steve.png", new IFileDownloadListener()
        {
            public void fileDownloadFinished(String url, byte[] bytes, Throwable exception)
            {
                results.add(new Object[] {url, bytes, exception});
            }
        }).start();
        Object[] down = results.poll(10, TimeUnit.SECONDS);
        assertNull(down[2]);
        // The bytes must equal makeCape("Steve") exactly, which the comment above says the server
        // sends chunked.
        assertArrayEquals(OptiFineServerStub.makeCape("Steve"), (byte[])down[1]);

        // several requests pipelined on one connection, answered in order (chunked and Content-Length bodies)
        int connections = server.connections.get();
        final List<String> got = Collections.synchronizedList(new ArrayList<String>());
        // The paths mix chunked cape bodies with fixed-length ones, and /up2 is fetched here with
        // a GET after the earlier upload.
        String[] paths = {"capes/A.png", "version.txt", "up2", "capes/B.png", "version.txt"};

        for (String path : paths)
        {
            HttpPipeline.addRequest(base + path, new HttpListener()
            {
                public void finished(HttpRequest req, HttpResponse resp)
                {
                    got.add(req.getFile() + " " + resp.getStatus() + " " + resp.getBody().length);
                }

                public void failed(HttpRequest req, Exception e)
                {
                    got.add(req.getFile() + " " + e);
                }
            });
        }

        // Waits up to 100 × 50 ms = 5 s for all five callbacks.
        for (int i = 0; i < 100 && got.size() < paths.length; i++)
        {
            Thread.sleep(50);
        }

        // The list must follow request order; version.txt is 8 bytes ("HD_U_M6\n") and /up2 gives
        // a 3-byte body.
        assertEquals("[/capes/A.png 200 " + OptiFineServerStub.makeCape("A").length + ", /version.txt 200 8, /up2 200 3, /capes/B.png 200 "
            + OptiFineServerStub.makeCape("B").length + ", /version.txt 200 8]", got.toString());
        assertEquals(connections, server.connections.get());
    }

    @Test
    public void errorsReachTheCaller() throws Exception
    {
        // A 404 must become an IOException naming the status through both HttpUtils and
        // HttpPipeline.get, and a refused connection must also end in an IOException.
        assertIOException("HTTP response: 404", base + "nothing", true);
        assertIOException("HTTP response: 404", base + "nothing", false);
        assertIOException("Connection refused", closedUrl, false);

        final BlockingQueue<Object> results = new ArrayBlockingQueue<Object>(10);
        HttpPipeline.addRequest(closedUrl, new HttpListener()
        {
            public void finished(HttpRequest req, HttpResponse resp)
            {
                results.add(resp);
            }

            public void failed(HttpRequest req, Exception e)
            {
                results.add(e);
            }
        });
        // The pipeline reports the refused connection through failed with an IOException, never
        // through finished.
        assertTrue(results.poll(10, TimeUnit.SECONDS) instanceof IOException);

        new FileDownloadThread(closedUrl, new IFileDownloadListener()
        {
            public void fileDownloadFinished(String url, byte[] bytes, Throwable exception)
            {
                // Null bytes means failure, so the exception is queued; otherwise the bytes are,
                // which would fail the instanceof check.
                results.add(bytes == null ? exception : bytes);
            }
        }).start();
        assertTrue(results.poll(10, TimeUnit.SECONDS) instanceof IOException);

        // A null header map is passed here; the failure must still come back as an exception.
        new FileUploadThread(closedUrl, null, new byte[1], new IFileUploadListener()
        {
            public void fileUploadFinished(String url, byte[] content, Throwable exception)
            {
                results.add(exception == null ? content : exception);
            }
        }).start();
        assertTrue(results.poll(10, TimeUnit.SECONDS) instanceof IOException);
    }

    /**
     * Calls one of two getters and passes only if it throws an IOException whose message contains
     * the given text; a normal return falls through to the AssertionError.
     */
    private static void assertIOException(String message, String url, boolean httpUtils)
    {
        try
        {
            if (httpUtils)
            {
                HttpUtils.get(url);
            }
            else
            {
                HttpPipeline.get(url, Proxy.NO_PROXY);
            }
        }
        catch (IOException e)
        {
            // e.toString() is the failure message, so a wrong message shows the whole exception.
            assertTrue(e.toString(), e.getMessage().contains(message));
            return;
        }

        throw new AssertionError("no IOException for " + url);
    }

    @Test
    public void responseReaderRules() throws Exception
    {
        // The request file keeps the query string, Host keeps the non-default port, and a URL with
        // no path gets "/".
        HttpRequest get = HttpPipeline.makeRequest("http://h:81/a?b", Proxy.NO_PROXY);
        assertEquals("/a?b", get.getFile());
        assertEquals("h:81", get.getHeaders().get("Host"));
        assertEquals("/", HttpPipeline.makeRequest("http://h", Proxy.NO_PROXY).getFile());

        // a 100 Continue is skipped; chunk extensions and trailers; header names in any case
        HttpResponse resp = read("HTTP/1.1 100 Continue\r\n\r\nHTTP/1.1 200 OK\r\ntransfer-encoding: chunked\r\n\r\n"
            + "3;x=y\r\nabc\r\n2\r\nde\r\n0\r\nT: 1\r\n\r\nNEXT", get);
        assertEquals(200, resp.getStatus());
        assertEquals("abcde", new String(resp.getBody(), StandardCharsets.US_ASCII));
        // The header arrived in lower case but is found under mixed case.
        assertEquals("chunked", resp.getHeader("Transfer-Encoding"));

        HttpRequest head = new HttpRequest("h", 80, Proxy.NO_PROXY, HttpRequest.METHOD_HEAD, "/", HttpRequest.HTTP_1_1, get.getHeaders(), null);
        // A HEAD response has no body even with Content-Length 5, and a 304 has none either.
        assertEquals(0, read("HTTP/1.1 200 OK\r\nContent-Length: 5\r\n\r\n", head).getBody().length);
        assertEquals(0, read("HTTP/1.1 304 Not Modified\r\n\r\n", get).getBody().length);
        // With neither a length nor chunking, an HTTP/1.0 body runs to the end of the stream.
        assertEquals("to end", new String(read("HTTP/1.0 200 OK\r\n\r\nto end", get).getBody(), StandardCharsets.US_ASCII));

        try
        {
            // Content-Length 9 with only 5 bytes present must raise an IOException; the empty
            // catch is the passing path.
            read("HTTP/1.1 200 OK\r\nContent-Length: 9\r\n\r\nshort", get);
            throw new AssertionError("no IOException for a short body");
        }
        catch (IOException e)
        {
        }
    }

    /**
     * Encodes the text as US-ASCII and reads one response for the given request, whose method
     * decides whether a body is expected.
     */
    private static HttpResponse read(String text, HttpRequest req) throws IOException
    {
        return HttpPipelineReceiver.readResponse(new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII)), req);
    }
}
