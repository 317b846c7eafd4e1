/*
 * Holds one HTTP request together with the listener meant for it, plus a closed flag callers can
 * read and set; the flag's start value comes from a static array filled when the class
 * initializes.
 */
package optifine;

public class HttpPipelineRequest {
    private HttpRequest httpRequest = null;
    private HttpListener httpListener = null;
    private static int[] intConstants;
    /**
     * Reading intConstants here works because the static block fills the array at class
     * initialization, before any constructor runs.
     */
    private boolean closed = (HttpPipelineRequest.intConstants[0])!= 0;

    public HttpListener getHttpListener() {
        return httpListener;
    }

    public HttpRequest getHttpRequest() {
        return httpRequest;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean value) {
        closed = value;
    }
    // The expression evaluates to 0, so requests start out not closed
    private static void initIntConstants(){
        intConstants = new int[1];
        intConstants[0] = ((11 + 119 - 71 + 127)^(24 + 113 - -39 + 14))&((1^0x22)^(0x6c^0x4b)^ -" ".length());
    }

    static {
        initIntConstants();
    }

    /**
     * Neither argument is checked, so a null request or listener is stored and later returned by
     * the getters as is.
     */
    public HttpPipelineRequest(HttpRequest request, HttpListener listener) {
        httpRequest = request;
        httpListener = listener;
    }
}
