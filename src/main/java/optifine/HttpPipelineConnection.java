/*
 * Owns one socket and two daemon threads that share this object's monitor. The sender takes
 * requests from listRequests through getNextRequestSend, which moves each to listRequestsSend; the
 * receiver, started once setSocket supplies the streams, reads responses for the head of
 * listRequestsSend and reports them through onResponseReceived, which removes it. Waits time out
 * every second so both threads recheck terminated. The connection ends through terminate, when
 * idle past its keep-alive, when the server closes, or on an error; its pending requests are then
 * requeued through HttpPipeline.addRequest or failed.
 */
package optifine;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * One socket to a host: the sender writes the queued requests, the receiver reads the responses in the same order.
 */
public class HttpPipelineConnection
{
    /**
     * A receiver read blocked longer than this throws, which ends the connection through
     * onExceptionReceive.
     */
    private static final int TIMEOUT_READ_MS = 20000;
    private String host = null;
    private int port = 0;
    private Proxy proxy = Proxy.NO_PROXY;
    private LinkedList<HttpPipelineRequest> listRequests = new LinkedList<HttpPipelineRequest>();
    /**
     * Requests already taken for writing and still awaiting a response, in write order; the head
     * is the one the receiver reads next.
     */
    private LinkedList<HttpPipelineRequest> listRequestsSend = new LinkedList<HttpPipelineRequest>();
    private Socket socket = null;
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    private HttpPipelineSender httpPipelineSender = null;
    private HttpPipelineReceiver httpPipelineReceiver = null;
    private boolean terminated = false;
    /**
     * Idle time after which isClosed ends the connection; a server Keep-Alive header can lower it.
     */
    private long keepaliveTimeoutMs = 5000L;
    private long timeLastActivityMs = System.currentTimeMillis();

    public HttpPipelineConnection(String host, int port, Proxy proxy)
    {
        this.host = host;
        this.port = port;
        this.proxy = proxy;
        this.httpPipelineSender = new HttpPipelineSender(this);
        // Daemon threads do not keep the JVM running.
        this.httpPipelineSender.setDaemon(true);
        this.httpPipelineReceiver = new HttpPipelineReceiver(this);
        this.httpPipelineReceiver.setDaemon(true);
        // The receiver is not started here; setSocket starts it once the input stream exists.
        this.httpPipelineSender.start();
    }

    /** Queues the request; false when this connection is closed and a new one is needed. */
    public synchronized boolean addRequest(HttpPipelineRequest pr)
    {
        // isClosed may itself terminate an idle connection, so a stale pooled one refuses and
        // HttpPipeline builds a new one.
        if (this.isClosed())
        {
            return false;
        }

        this.listRequests.add(pr);
        // Wakes the sender waiting in getNextRequestSend.
        this.notifyAll();
        return true;
    }

    public synchronized boolean isClosed()
    {
        // Idle closing applies only with both queues empty: with last activity at t and a timeout
        // of 5000, the first check after t+5000 terminates.
        if (!this.terminated && this.listRequests.isEmpty() && this.listRequestsSend.isEmpty() && System.currentTimeMillis() > this.timeLastActivityMs + this.keepaliveTimeoutMs)
        {
            this.terminate();
        }

        return this.terminated;
    }

    public synchronized void setSocket(Socket socket) throws IOException
    {
        // A socket arriving after termination is closed at once, and the caller gets the
        // exception.
        if (this.terminated)
        {
            socket.close();
            throw new IOException("Connection closed");
        }

        this.socket = socket;
        // No Nagle delay, so small pipelined requests go out immediately.
        socket.setTcpNoDelay(true);
        socket.setSoTimeout(TIMEOUT_READ_MS);
        // Buffered because the receiver reads headers one byte at a time.
        this.inputStream = new BufferedInputStream(socket.getInputStream());
        this.outputStream = socket.getOutputStream();
        this.httpPipelineReceiver.start();
    }

    public synchronized HttpPipelineRequest getNextRequestSend() throws InterruptedException
    {
        while (this.listRequests.isEmpty())
        {
            this.checkTerminated();
            this.wait(1000L);
        }

        this.checkTerminated();
        // Moved to listRequestsSend before it is written, so the receiver expects responses in the
        // same order the requests go out.
        HttpPipelineRequest pr = this.listRequests.removeFirst();
        this.listRequestsSend.add(pr);
        this.timeLastActivityMs = System.currentTimeMillis();
        // Wakes the receiver waiting in getNextRequestReceive.
        this.notifyAll();
        return pr;
    }

    public synchronized HttpPipelineRequest getNextRequestReceive() throws InterruptedException
    {
        while (this.listRequestsSend.isEmpty())
        {
            this.checkTerminated();
            this.wait(1000L);
        }

        this.checkTerminated();
        // Peeked, not removed: the request stays in listRequestsSend until answered, so takeAll
        // still finds it if reading fails.
        return this.listRequestsSend.getFirst();
    }

    /**
     * Callers hold the monitor; the InterruptedException makes the receiver's loop return quietly.
     */
    private void checkTerminated() throws InterruptedException
    {
        if (this.terminated)
        {
            throw new InterruptedException("Connection closed");
        }
    }

    public synchronized void onRequestSent(HttpPipelineRequest pr)
    {
        this.timeLastActivityMs = System.currentTimeMillis();
    }

    public void onResponseReceived(HttpPipelineRequest pr, HttpResponse resp)
    {
        List<HttpPipelineRequest> retry = null;

        // State changes happen under the lock, but callbacks and requeueing run after it: calling
        // HttpPipeline.addRequest here would take its class lock while holding this one, the
        // reverse of its own order.
        synchronized (this)
        {
            this.listRequestsSend.remove(pr);
            this.timeLastActivityMs = System.currentTimeMillis();
            String connection = resp.getHeader("Connection");
            String keepAlive = resp.getHeader("Keep-Alive");

            if (keepAlive != null && keepAlive.trim().startsWith("timeout="))
            {
                // "timeout=10, max=100" becomes "10, max=100"; the text before the first comma,
                // 10, gives 9000 ms.
                int timeoutSec = Config.parseInt(keepAlive.trim().substring(8).split(",")[0], 5);
                // One second under the server's timeout, so this side stops reusing the socket
                // first; 0 or 1 gives 0.
                this.keepaliveTimeoutMs = Math.max(0, timeoutSec - 1) * 1000L;
            }

            boolean http10 = resp.getStatusLine().startsWith(HttpRequest.HTTP_1_0) && !"keep-alive".equalsIgnoreCase(connection);
            // Without Content-Length or chunking, a non-empty body was read to end of stream, so
            // the socket cannot carry more.
            boolean toEof = resp.getHeader("Content-Length") == null && resp.getHeader("Transfer-Encoding") == null && resp.getBody().length > 0;

            if ("close".equalsIgnoreCase(connection) || http10 || toEof)
            {
                // pr was already removed above, so this collects only the other in-flight and
                // unsent requests, to be resent on a new connection.
                retry = this.takeAll(null);
                this.terminate();
            }
        }

        this.deliver(pr, resp, null);

        if (retry != null)
        {
            for (HttpPipelineRequest r : retry)
            {
                HttpPipeline.addRequest(r);
            }
        }
    }

    public void onExceptionSend(HttpPipelineRequest pr, Exception e)
    {
        this.onException(pr, e);
    }

    public void onExceptionReceive(HttpPipelineRequest pr, Exception e)
    {
        this.onException(pr, e);
    }

    /**
     * Send and receive failures are handled alike.
     */
    private void onException(HttpPipelineRequest pr, Exception e)
    {
        List<HttpPipelineRequest> list;
        boolean closedBefore;

        synchronized (this)
        {
            // If the connection was already terminated, the exception is taken as a result of
            // that, and pending requests not yet answered are requeued instead of failed.
            closedBefore = this.terminated;
            list = this.takeAll(pr);
            this.terminate();
        }

        for (HttpPipelineRequest r : list)
        {
            if (closedBefore && !r.isClosed())
            {
                HttpPipeline.addRequest(r);
            }
            else
            {
                this.deliver(r, null, e);
            }
        }
    }

    /**
     * Order is pr first, then in-flight requests in write order, then unsent ones; removing pr
     * first keeps it from appearing twice, and a null pr adds nothing.
     */
    private List<HttpPipelineRequest> takeAll(HttpPipelineRequest pr)
    {
        List<HttpPipelineRequest> list = new ArrayList<HttpPipelineRequest>();

        if (pr != null)
        {
            list.add(pr);
        }

        this.listRequestsSend.remove(pr);
        list.addAll(this.listRequestsSend);
        list.addAll(this.listRequests);
        this.listRequestsSend.clear();
        this.listRequests.clear();
        return list;
    }

    private void deliver(HttpPipelineRequest pr, HttpResponse resp, Exception e)
    {
        // The closed flag is checked and set under the request's own lock, so each request gets at
        // most one callback even when two threads deliver it.
        synchronized (pr)
        {
            if (pr.isClosed())
            {
                return;
            }

            pr.setClosed(true);
        }

        try
        {
            if (e == null)
            {
                pr.getHttpListener().finished(pr.getHttpRequest(), resp);
            }
            else
            {
                pr.getHttpListener().failed(pr.getHttpRequest(), e);
            }
        }
        catch (RuntimeException re)
        {
            // A listener's RuntimeException is logged instead of ending the sender or receiver
            // thread that delivered it.
            Config.warn("HttpListener: " + re);
        }
    }

    /**
     * Closing the socket unblocks a pending read, the interrupts stop both threads, and notifyAll
     * wakes any wait so it sees terminated.
     */
    private synchronized void terminate()
    {
        this.terminated = true;

        try
        {
            if (this.socket != null)
            {
                this.socket.close();
            }
        }
        catch (IOException e)
        {
        }

        this.httpPipelineSender.interrupt();
        this.httpPipelineReceiver.interrupt();
        this.notifyAll();
    }

    /**
     * Synchronized because setSocket assigns the streams on another thread.
     */
    public synchronized InputStream getInputStream()
    {
        return this.inputStream;
    }

    public synchronized OutputStream getOutputStream()
    {
        return this.outputStream;
    }

    public String getHost()
    {
        return this.host;
    }

    public int getPort()
    {
        return this.port;
    }

    public Proxy getProxy()
    {
        return this.proxy;
    }
}
