/*
 * Turns plain http URLs into keep-alive GET requests and queues them on a shared
 * HttpPipelineConnection per host, port and proxy, creating a replacement when the stored one
 * refuses work. Asynchronous callers get their outcome through an HttpListener, while
 * executeRequest and get block the calling thread on a monitor until that listener fires.
 * addRequest(HttpPipelineRequest) is synchronized on the class, so lookup and replacement happen
 * as one step; connections call it again to requeue requests when they shut down.
 */
package optifine;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HTTP/1.1 pipelining: GET requests are queued on one connection per host, port and proxy.
 */
public class HttpPipeline
{
    /**
     * At most one entry per key; a connection that refuses work is overwritten here, not removed.
     */
    private static Map<String, HttpPipelineConnection> mapConnections = new HashMap<String, HttpPipelineConnection>();

    public static void addRequest(String urlStr, HttpListener listener) throws IOException
    {
        addRequest(urlStr, listener, Proxy.NO_PROXY);
    }

    public static void addRequest(String urlStr, HttpListener listener, Proxy proxy) throws IOException
    {
        addRequest(new HttpPipelineRequest(makeRequest(urlStr, proxy), listener));
    }

    public static HttpRequest makeRequest(String urlStr, Proxy proxy) throws IOException
    {
        URL url = new URL(urlStr);

        if (!url.getProtocol().equals("http"))
        {
            throw new IOException("Only protocol http is supported: " + url);
        }

        String file = url.getFile();
        String host = url.getHost();
        int port = url.getPort() <= 0 ? 80 : url.getPort();
        Map<String, String> headers = new LinkedHashMap<String, String>();
        headers.put("User-Agent", "Java/" + System.getProperty("java.version"));
        headers.put("Host", port == 80 ? host : host + ":" + port);
        headers.put("Accept", "*/*");
        headers.put("Connection", "keep-alive");
        return new HttpRequest(host, port, proxy, HttpRequest.METHOD_GET, file.isEmpty() ? "/" : file, HttpRequest.HTTP_1_1, headers, null);
    }

    public static synchronized void addRequest(HttpPipelineRequest pr)
    {
        HttpRequest hr = pr.getHttpRequest();
        // For example "h:80-DIRECT" for port 80 without a proxy.
        String key = hr.getHost() + ":" + hr.getPort() + "-" + hr.getProxy();
        HttpPipelineConnection conn = mapConnections.get(key);

        // Loops while the connection refuses the request; a fresh one is not yet idle past its
        // keep-alive, so it normally accepts at once.
        while (conn == null || !conn.addRequest(pr))
        {
            conn = new HttpPipelineConnection(hr.getHost(), hr.getPort(), hr.getProxy());
            mapConnections.put(key, conn);
        }
    }

    /** Blocking GET through the pipeline: the body of a 2xx response, else an IOException. */
    public static byte[] get(String urlStr, Proxy proxy) throws IOException
    {
        HttpResponse resp = executeRequest(makeRequest(urlStr, proxy));

        // Integer division: 204 gives 2 and passes, while 301 gives 3 and throws.
        if (resp.getStatus() / 100 != 2)
        {
            throw new IOException("HTTP response: " + resp.getStatus());
        }

        return resp.getBody();
    }

    public static HttpResponse executeRequest(HttpRequest req) throws IOException
    {
        // Slot shared by the callback thread and the waiting caller; it ends up holding either the
        // response or the exception.
        final Object[] result = new Object[1];
        HttpListener listener = new HttpListener()
        {
            public void finished(HttpRequest req, HttpResponse resp)
            {
                done(resp);
            }

            public void failed(HttpRequest req, Exception e)
            {
                done(e);
            }

            private void done(Object obj)
            {
                synchronized (result)
                {
                    result[0] = obj;
                    result.notifyAll();
                }
            }
        };
        addRequest(new HttpPipelineRequest(req, listener));

        synchronized (result)
        {
            try
            {
                // Checked under the same lock the callback takes, so an outcome stored before
                // wait() is not missed, and spurious wakeups loop back.
                while (result[0] == null)
                {
                    result.wait();
                }
            }
            catch (InterruptedException e)
            {
                throw new InterruptedIOException("Interrupted");
            }
        }

        // IOExceptions are rethrown as they are; any other exception is wrapped in one.
        if (result[0] instanceof IOException)
        {
            throw (IOException)result[0];
        }

        if (result[0] instanceof Exception)
        {
            throw new IOException((Exception)result[0]);
        }

        return (HttpResponse)result[0];
    }
}
