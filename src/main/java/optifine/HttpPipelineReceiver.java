/*
 * A thread that loops taking the next in-flight request from its connection and parsing that
 * request's response from the shared input stream. readResponse reads the status line, skips
 * interim 1xx responses, collects headers, then frames the body by HEAD/204/304, chunked encoding,
 * Content-Length or end of stream. An InterruptedException, thrown when the connection is
 * terminated, ends the loop quietly; any other exception is handed to onExceptionReceive with the
 * request being read.
 */
package optifine;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads the responses of a pipeline connection (status line, headers, chunked or Content-Length body) in request order.
 */
public class HttpPipelineReceiver extends Thread
{
    private HttpPipelineConnection httpPipelineConnection = null;

    public HttpPipelineReceiver(HttpPipelineConnection httpPipelineConnection)
    {
        super("HttpPipelineReceiver");
        this.httpPipelineConnection = httpPipelineConnection;
    }

    @Override
    public void run()
    {
        HttpPipelineRequest pr = null;

        try
        {
            // Thread.interrupted() clears the flag that terminate sets, ending the loop.
            while (!Thread.interrupted())
            {
                pr = this.httpPipelineConnection.getNextRequestReceive();
                HttpResponse resp = readResponse(this.httpPipelineConnection.getInputStream(), pr.getHttpRequest());
                this.httpPipelineConnection.onResponseReceived(pr, resp);
            }
        }
        catch (InterruptedException e)
        {
            return;
        }
        catch (Exception e)
        {
            this.httpPipelineConnection.onExceptionReceive(pr, e);
        }
    }

    public static HttpResponse readResponse(InputStream in, HttpRequest req) throws IOException
    {
        String statusLine;
        int status;
        Map<String, String> headers;

        // Interim responses such as 100 Continue are skipped by reading status line and headers
        // again until a final status.
        do
        {
            statusLine = readLine(in);
            // "HTTP/1.1 200 OK" splits into three parts; the limit keeps spaces in the reason
            // phrase, and "HTTP/1.1 200" still has two.
            String[] parts = statusLine.split(" ", 3);

            if (parts.length < 2 || !parts[0].startsWith("HTTP/"))
            {
                throw new IOException("Invalid status line: " + statusLine);
            }

            // A non-numeric status throws NumberFormatException, which run handles like any other
            // failure.
            status = Integer.parseInt(parts[1]);
            // Case-insensitive, so "content-length" is found as "Content-Length"; a repeated
            // header keeps its last value.
            headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

            // An empty line ends the headers; lines with no colon, or starting with one, are
            // ignored.
            for (String line = readLine(in); line.length() > 0; line = readLine(in))
            {
                int pos = line.indexOf(':');

                if (pos > 0)
                {
                    headers.put(line.substring(0, pos).trim(), line.substring(pos + 1).trim());
                }
            }
        }
        while (status / 100 == 1);

        byte[] body;
        String contentLength = headers.get("Content-Length");

        // These responses carry no body whatever the headers say; reading one would consume the
        // next response.
        if (req.getMethod().equals(HttpRequest.METHOD_HEAD) || status == 204 || status == 304)
        {
            body = new byte[0];
        }
        else if ("chunked".equalsIgnoreCase(headers.get("Transfer-Encoding")))
        {
            body = readChunked(in);
        }
        else if (contentLength != null)
        {
            body = readBytes(in, Integer.parseInt(contentLength.trim()), new ByteArrayOutputStream()).toByteArray();
        }
        else
        {
            // No framing: the body runs to end of stream, after which onResponseReceived closes
            // the connection.
            body = Config.readAll(in);
        }

        return new HttpResponse(status, statusLine, headers, body);
    }

    private static byte[] readChunked(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        while (true)
        {
            String line = readLine(in);
            // The size is hex with any ";" extension dropped: "1a;x=y" gives 26.
            int size = Integer.parseInt(line.split(";")[0].trim(), 16);

            if (size == 0)
            {
                break;
            }

            readBytes(in, size, out);
            // Consumes the line break after the chunk data.
            readLine(in);
        }

        // Skips trailer headers up to the empty line.
        while (readLine(in).length() > 0)
        {
        }

        return out.toByteArray();
    }

    private static ByteArrayOutputStream readBytes(InputStream in, int len, ByteArrayOutputStream out) throws IOException
    {
        // The buffer is capped at 8192 bytes; a length of 0 reads nothing.
        byte[] buf = new byte[Math.min(len, 8192)];

        while (len > 0)
        {
            // read() may return fewer bytes than asked, so the loop continues until len is used
            // up.
            int n = in.read(buf, 0, Math.min(len, buf.length));

            if (n < 0)
            {
                throw new EOFException("Connection closed");
            }

            out.write(buf, 0, n);
            len -= n;
        }

        return out;
    }

    private static String readLine(InputStream in) throws IOException
    {
        StringBuilder sb = new StringBuilder();

        while (true)
        {
            // Each byte becomes one char, so non-ASCII bytes are kept as Latin-1; every CR is
            // dropped and a bare LF also ends the line.
            int ch = in.read();

            if (ch < 0)
            {
                // End of stream even before the first byte throws, so a server closing between
                // responses surfaces as an exception.
                throw new EOFException("Connection closed");
            }

            if (ch == '\n')
            {
                break;
            }

            if (ch != '\r')
            {
                sb.append((char)ch);
            }
        }

        return sb.toString();
    }
}
