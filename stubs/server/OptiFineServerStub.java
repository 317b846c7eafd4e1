// Stand-in for the OptiFine servers (cape server, version server, upload server): a small local HTTP/1.1 server.
// GET /capes/<name>.png  -> a generated 22x17 cape PNG (chunked body); 404 for the name "nocape"
// GET /version.txt       -> the latest version text (Content-Length body), property optifine.stub.version
// POST <any path>        -> keeps the body (see received); GET of that path gives it back
// Connections are kept alive, so pipelined requests are answered in order on one socket.
// Start beside the game: java -cp target/classes server.OptiFineServerStub [port]   (default 8765)
package server;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class OptiFineServerStub extends Thread
{
    public final Map<String, byte[]> received = Collections.synchronizedMap(new HashMap<String, byte[]>());
    public final AtomicInteger connections = new AtomicInteger();
    public volatile String version = System.getProperty("optifine.stub.version", "HD_U_M6");
    private final ServerSocket serverSocket;
    private boolean verbose;

    public OptiFineServerStub(int port) throws IOException
    {
        super("OptiFineServerStub");
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.setDaemon(true);
    }

    public static void main(String[] args) throws Exception
    {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("optifine.stub.port", "8765"));
        OptiFineServerStub stub = new OptiFineServerStub(port);
        System.out.println("OptiFine server stand-in on " + stub.getBaseUrl());
        stub.verbose = true;
        stub.run();
    }

    public int getPort()
    {
        return this.serverSocket.getLocalPort();
    }

    public String getBaseUrl()
    {
        return "http://127.0.0.1:" + this.getPort() + "/";
    }

    /** Points the client's server addresses (system properties) at this stand-in. */
    public void setProperties()
    {
        System.setProperty("optifine.capeUrl", this.getBaseUrl() + "capes/");
        System.setProperty("optifine.versionUrl", this.getBaseUrl() + "version.txt");
        System.setProperty("optifine.postUrl", this.getBaseUrl() + "upload");
        System.setProperty("optifine.serverUrl", this.getBaseUrl());
    }

    public void close() throws IOException
    {
        this.serverSocket.close();
    }

    @Override
    public void run()
    {
        try
        {
            while (true)
            {
                final Socket socket = this.serverSocket.accept();
                this.connections.incrementAndGet();
                Thread t = new Thread("OptiFineServerStub connection")
                {
                    public void run()
                    {
                        serve(socket);
                    }
                };
                t.setDaemon(true);
                t.start();
            }
        }
        catch (IOException e)
        {
            // closed
        }
    }

    private void serve(Socket socket)
    {
        try
        {
            socket.setSoTimeout(60000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            boolean keepAlive = true;

            while (keepAlive)
            {
                String requestLine = readLine(in);

                if (requestLine == null)
                {
                    break;
                }

                String[] parts = requestLine.split(" ");
                Map<String, String> headers = new HashMap<String, String>();

                for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in))
                {
                    int pos = line.indexOf(':');
                    headers.put(line.substring(0, pos).trim().toLowerCase(), line.substring(pos + 1).trim());
                }

                String len = headers.get("content-length");
                byte[] body = new byte[len == null ? 0 : Integer.parseInt(len)];

                for (int n = 0; n < body.length; )
                {
                    int r = in.read(body, n, body.length - n);

                    if (r < 0)
                    {
                        throw new IOException("EOF");
                    }

                    n += r;
                }

                keepAlive = !"close".equalsIgnoreCase(headers.get("connection")) && !parts[2].equals("HTTP/1.0");
                this.answer(parts[0], parts[1], body, out, keepAlive);
            }
        }
        catch (IOException e)
        {
            // the client went away
        }
        finally
        {
            try
            {
                socket.close();
            }
            catch (IOException e)
            {
            }
        }
    }

    private void answer(String method, String path, byte[] body, OutputStream out, boolean keepAlive) throws IOException
    {
        if (this.verbose)
        {
            System.out.println(method + " " + path);
        }

        if (method.equals("POST"))
        {
            this.received.put(path, body);
            send(out, 200, "text/plain", ("OK\n" + body.length + "\n").getBytes(StandardCharsets.UTF_8), false, keepAlive);
        }
        else if (path.startsWith("/capes/") && path.endsWith(".png") && !path.equals("/capes/nocape.png"))
        {
            send(out, 200, "image/png", makeCape(path.substring(7, path.length() - 4)), true, keepAlive);
        }
        else if (path.equals("/version.txt"))
        {
            send(out, 200, "text/plain", (this.version + "\n").getBytes(StandardCharsets.UTF_8), false, keepAlive);
        }
        else if (this.received.containsKey(path))
        {
            send(out, 200, "application/octet-stream", this.received.get(path), false, keepAlive);
        }
        else
        {
            send(out, 404, "text/plain", "Not found\n".getBytes(StandardCharsets.UTF_8), false, keepAlive);
        }
    }

    /** A 22x17 cape in a colour made from the name. */
    public static byte[] makeCape(String name) throws IOException
    {
        BufferedImage img = new BufferedImage(22, 17, BufferedImage.TYPE_INT_ARGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(0xFF000000 | name.hashCode() & 0xFFFFFF, true));
        g.fillRect(0, 0, 22, 17);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    private static void send(OutputStream out, int status, String type, byte[] data, boolean chunked, boolean keepAlive) throws IOException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type + "\r\n" + (keepAlive ? "" : "Connection: close\r\n") + (chunked ? "Transfer-Encoding: chunked\r\n\r\n" : "Content-Length: " + data.length + "\r\n\r\n");
        bos.write(head.getBytes(StandardCharsets.US_ASCII));

        if (chunked)
        {
            for (int pos = 0; pos < data.length; pos += 100)
            {
                int n = Math.min(100, data.length - pos);
                bos.write((Integer.toHexString(n) + "\r\n").getBytes(StandardCharsets.US_ASCII));
                bos.write(data, pos, n);
                bos.write("\r\n".getBytes(StandardCharsets.US_ASCII));
            }

            bos.write("0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        }
        else
        {
            bos.write(data);
        }

        out.write(bos.toByteArray());
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException
    {
        StringBuilder sb = new StringBuilder();

        for (int ch = in.read(); ch != '\n'; ch = in.read())
        {
            if (ch < 0)
            {
                return sb.length() == 0 ? null : sb.toString();
            }

            if (ch != '\r')
            {
                sb.append((char)ch);
            }
        }

        return sb.toString();
    }
}
