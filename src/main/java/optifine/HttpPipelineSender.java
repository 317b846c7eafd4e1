package optifine;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HttpPipelineSender extends Thread {
    private HttpPipelineConnection httpPipelineConnection = null;
    private static Charset ASCII;
    private static int[] intConstants;
    private static final String CRLF;
    private static String[] decodedStrings;

    static {
        HttpPipelineSender.initIntConstants();
        HttpPipelineSender.initDecodedStrings();
        CRLF = HttpPipelineSender.decodedStrings[HttpPipelineSender.intConstants[0]];
        ASCII = Charset.forName(HttpPipelineSender.decodedStrings[HttpPipelineSender.intConstants[1]]);
    }

    public HttpPipelineSender(HttpPipelineConnection httpPipelineConnection) {
        super(HttpPipelineSender.decodedStrings[HttpPipelineSender.intConstants[2]]);
        this.httpPipelineConnection = httpPipelineConnection;
    }

    @Override
    public void run() {
        HttpPipelineRequest httpPipelineRequest = null;
        try {
            this.connect();
            while (!HttpPipelineSender.isNonZero(Thread.interrupted() ? 1 : 0)) {
                httpPipelineRequest = this.httpPipelineConnection.getNextRequestSend();
                HttpRequest httpRequest = httpPipelineRequest.getHttpRequest();
                OutputStream outputStream = this.httpPipelineConnection.getOutputStream();
                this.writeRequest(httpRequest, outputStream);
                this.httpPipelineConnection.onRequestSent(httpPipelineRequest);
            }
        } catch (InterruptedException interruptedException) {
            return;
        } catch (Exception exception) {
            this.httpPipelineConnection.onExceptionSend(httpPipelineRequest, exception);
            return;
        }
    }

    private void connect() throws IOException {
        String host = this.httpPipelineConnection.getHost();
        int port = this.httpPipelineConnection.getPort();
        Proxy proxy = this.httpPipelineConnection.getProxy();
        Socket socket = new Socket(proxy);
        socket.connect(new InetSocketAddress(host, port), HttpPipelineSender.intConstants[3]);
        this.httpPipelineConnection.setSocket(socket);
    }

    private void writeRequest(HttpRequest httpRequest, OutputStream outputStream) throws IOException {
        this.write(outputStream, httpRequest.getMethod() + HttpPipelineSender.decodedStrings[HttpPipelineSender.intConstants[4]] + httpRequest.getFile() + HttpPipelineSender.decodedStrings[HttpPipelineSender.intConstants[5]] + httpRequest.getHttp() + HttpPipelineSender.decodedStrings[HttpPipelineSender.intConstants[6]]);
        Map<String, String> headers = httpRequest.getHeaders();
        Iterator<String> iterator = headers.keySet().iterator();
        while (!HttpPipelineSender.isZero(iterator.hasNext() ? 1 : 0)) {
            String key = iterator.next();
            String value = httpRequest.getHeaders().get(key);
            this.write(outputStream, key + HttpPipelineSender.decodedStrings[HttpPipelineSender.intConstants[7]] + value + HttpPipelineSender.decodedStrings[HttpPipelineSender.intConstants[8]]);
        }
        this.write(outputStream, HttpPipelineSender.decodedStrings[HttpPipelineSender.intConstants[9]]);
    }

    private void write(OutputStream outputStream, String text) throws IOException {
        outputStream.write(text.getBytes(ASCII));
    }

    // Decrypts a Base64 string with a DES key derived from the digest of the given key
    private static String decryptDes(String encoded, String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(messageDigest.digest(key.getBytes(StandardCharsets.UTF_8)), HttpPipelineSender.intConstants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(HttpPipelineSender.intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Decrypts a Base64 string with a key taken from the full digest of the given key
    private static String decryptCipher(String encoded, String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            SecretKeySpec secretKeySpec = new SecretKeySpec(messageDigest.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(HttpPipelineSender.intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 string and XORs it with the repeated key characters
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (HttpPipelineSender.isLessThan(i, length)) {
            char c = chars[i];
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initDecodedStrings() {
        decodedStrings = new String[HttpPipelineSender.intConstants[10]];
        HttpPipelineSender.decodedStrings[HttpPipelineSender.intConstants[0]] = HttpPipelineSender.decodeXor("YFg=", "mRbmW");
        HttpPipelineSender.decodedStrings[HttpPipelineSender.intConstants[1]] = HttpPipelineSender.decryptCipher("AY6o0uznWmPymqPhMuepKA==", "wfmrQ");
        HttpPipelineSender.decodedStrings[HttpPipelineSender.intConstants[2]] = HttpPipelineSender.decryptDes("ugobYesr4oVNwoNV5u/xey3xwHRlEZtd", "bikXH");
        HttpPipelineSender.decodedStrings[HttpPipelineSender.intConstants[4]] = HttpPipelineSender.decodeXor("dw==", "WNQuJ");
        HttpPipelineSender.decodedStrings[HttpPipelineSender.intConstants[5]] = HttpPipelineSender.decryptDes("z7ekFTVF1Ek=", "lYVHJ");
        HttpPipelineSender.decodedStrings[HttpPipelineSender.intConstants[6]] = HttpPipelineSender.decodeXor("VEI=", "YHVbE");
        HttpPipelineSender.decodedStrings[HttpPipelineSender.intConstants[7]] = HttpPipelineSender.decryptDes("GrX01nEKB4k=", "DMVhU");
        HttpPipelineSender.decodedStrings[HttpPipelineSender.intConstants[8]] = HttpPipelineSender.decodeXor("RGs=", "IaNzd");
        HttpPipelineSender.decodedStrings[HttpPipelineSender.intConstants[9]] = HttpPipelineSender.decryptDes("d+EFs87DGkM=", "HvrJL");
    }

    private static void initIntConstants() {
        intConstants = new int[11];
        HttpPipelineSender.intConstants[0] = 0;
        HttpPipelineSender.intConstants[1] = 1;
        HttpPipelineSender.intConstants[2] = 2;
        HttpPipelineSender.intConstants[3] = 5000;
        HttpPipelineSender.intConstants[4] = 3;
        HttpPipelineSender.intConstants[5] = 4;
        HttpPipelineSender.intConstants[6] = 5;
        HttpPipelineSender.intConstants[7] = 6;
        HttpPipelineSender.intConstants[8] = 7;
        HttpPipelineSender.intConstants[9] = 8;
        HttpPipelineSender.intConstants[10] = 9;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }
}
