/*
 * Receives the outcome of one pipelined request: its response, or the exception that ended it.
 */
package optifine;

public interface HttpListener
{
    void finished(HttpRequest req, HttpResponse resp);

    void failed(HttpRequest req, Exception e);
}
