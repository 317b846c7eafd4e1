package optifine;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;

public class HttpUtils {
    private static String decryptBlowfish(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish"
            );

            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(HttpUtils.intConstants[3], secretKey);

            return new String(
                    cipher.doFinal(
                            Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))
                    ),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(
                    Arrays.copyOf(
                            MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)),
                            HttpUtils.intConstants[9]
                    ),
                    "DES"
            );

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(HttpUtils.intConstants[3], secretKey);

            return new String(
                    cipher.doFinal(
                            Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))
                    ),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decoded = new StringBuilder();
        int keyIndex = HttpUtils.intConstants[1];
        char[] keyArray = key.toCharArray();

        for (char ch : encoded.toCharArray()) {
            decoded.append(
                    (char) (((int) ch) ^ (int) keyArray[keyIndex % keyArray.length])
            );

            keyIndex++;
        }

        return decoded.toString();
    }

    public static final String POST_URL;
    public static final String SERVER_URL;
    private static int[] intConstants;
    private static String[] stringTable;

    static {
        initIntConstants();
        initStringTable();

        POST_URL = stringTable[intConstants[11]];
        SERVER_URL = stringTable[intConstants[12]];
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    public static String post(String urlStr, Map headers, byte[] contentBytes) throws IOException {
        HttpURLConnection httpConn = null;

        try {
            URL url = new URL(urlStr);
            httpConn = (HttpURLConnection) url.openConnection(Minecraft.getMinecraft().getProxy());
            httpConn.setRequestMethod(stringTable[HttpUtils.intConstants[3]]);

            if (isNotNull(headers)) {
                Iterator iterator = headers.keySet().iterator();

                while (true) {
                    if (isZero((iterator.hasNext() ? 1 : 0))) {
                        break;
                    }

                    Object key = iterator.next();
                    String val = "" + headers.get(key);
                    httpConn.setRequestProperty((String) key, val);
                }
            }

            httpConn.setRequestProperty(stringTable[HttpUtils.intConstants[4]], stringTable[HttpUtils.intConstants[5]]);
            httpConn.setRequestProperty(stringTable[HttpUtils.intConstants[6]], "" + contentBytes.length);
            httpConn.setRequestProperty(stringTable[HttpUtils.intConstants[7]], stringTable[HttpUtils.intConstants[8]]);
            httpConn.setUseCaches(HttpUtils.intConstants[1] != 0);
            httpConn.setDoInput(HttpUtils.intConstants[0] != 0);
            httpConn.setDoOutput((HttpUtils.intConstants[0] != 0));
            OutputStream out = httpConn.getOutputStream();
            out.write(contentBytes);
            out.flush();
            out.close();
            InputStream in = httpConn.getInputStream();
            InputStreamReader inr = new InputStreamReader(in, stringTable[HttpUtils.intConstants[9]]);
            BufferedReader br = new BufferedReader(inr);
            StringBuffer sb = new StringBuffer();

            while (true) {
                String tempLine;

                if (isNull(tempLine = br.readLine())) {
                    br.close();

                    return sb.toString();
                }

                sb.append(tempLine);
                sb.append((char) HttpUtils.intConstants[10]);
            }
        } finally {
            if (isNotNull(httpConn)) {
                httpConn.disconnect();
            }
        }
    }

    public static byte[] get(String urlStr) throws IOException {
        HttpURLConnection httpConn = null;

        try {
            URL url = new URL(urlStr);
            httpConn = (HttpURLConnection) url.openConnection(Minecraft.getMinecraft().getProxy());
            httpConn.setDoInput(HttpUtils.intConstants[0] != 0);
            httpConn.setDoOutput(HttpUtils.intConstants[1] != 0);
            httpConn.connect();

            // Any status other than 2xx is treated as an error
            if (notEquals(httpConn.getResponseCode() / HttpUtils.intConstants[2], HttpUtils.intConstants[3])) {
                if (isNotNull(httpConn.getErrorStream())) {
                    Config.readAll(httpConn.getErrorStream());
                }

                throw new IOException(new StringBuilder(stringTable[HttpUtils.intConstants[1]]).append(httpConn.getResponseCode()).toString());
            } else {
                InputStream in = httpConn.getInputStream();
                int length = httpConn.getContentLength();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];

                while (isNegative(length) || !isAtLeast(body.size(), length)) {
                    int max = isNegative(length) ? buffer.length : Math.min(buffer.length, length - body.size());
                    int count = in.read(buffer, HttpUtils.intConstants[1], max);

                    if (isNegative(count)) {
                        if (isNegative(length)) {
                            break;
                        }

                        throw new IOException(new StringBuilder(stringTable[HttpUtils.intConstants[0]]).append(urlStr).toString());
                    }

                    body.write(buffer, HttpUtils.intConstants[1], count);
                }

                return body.toByteArray();
            }
        } finally {
            if (isNotNull(httpConn)) {
                httpConn.disconnect();
            }
        }
    }

    private static boolean notEquals(int a, int b) {
        return a != b;
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    private static boolean isNegative(int n) {
        return n < 0;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static void initStringTable() {
        HttpUtils.stringTable = new String[HttpUtils.intConstants[13]];

        HttpUtils.stringTable[HttpUtils.intConstants[1]] = decryptDes("qCjzfAFe2OdAU+T5iRZvxQ==", "FdDvS");
        HttpUtils.stringTable[HttpUtils.intConstants[0]] = decryptBlowfish("k3qspeiFnfLiq/6/hVdk0mL4fIOtm6B0", "fZZOi");
        HttpUtils.stringTable[HttpUtils.intConstants[3]] = decryptDes("9iRFi4qUlS0=", "YWSAl");
        HttpUtils.stringTable[HttpUtils.intConstants[4]] = decryptBlowfish("/U7nD41Iy7IAOFW8u9IA7Q==", "sEuQM");
        HttpUtils.stringTable[HttpUtils.intConstants[5]] = decryptDes("nGp8EyUIqIss4PQpnbSapA==", "GRGGK");
        HttpUtils.stringTable[HttpUtils.intConstants[6]] = decryptBlowfish("KBP9K3RsBFCDtCgVyepn7A==", "mQQzp");
        HttpUtils.stringTable[HttpUtils.intConstants[7]] = decryptBlowfish("9T1IZOriUPqwcH/B8V0hR1DXjw3lKDeh", "ggqKT");
        HttpUtils.stringTable[HttpUtils.intConstants[8]] = decryptBlowfish("PSJj5SBkJjg=", "pQCVl");
        HttpUtils.stringTable[HttpUtils.intConstants[9]] = xorDecode("JgYpRmA=", "sRokX");
        HttpUtils.stringTable[HttpUtils.intConstants[11]] = System.getProperty("optifine.postUrl", decryptBlowfish("+5+tZdp1VgP626GRAQIMwECRNp57WJmMJjGjVID1+zM=", "sqCdg"));
        HttpUtils.stringTable[HttpUtils.intConstants[12]] = System.getProperty("optifine.serverUrl", decryptBlowfish("nQlNaODyhOF+YkGp2xzs2YSmEd7GJwmq", "gWRzj"));
    }

    private static void initIntConstants() {
        HttpUtils.intConstants = new int[14];

        HttpUtils.intConstants[0] = 1;
        HttpUtils.intConstants[1] = 0;
        HttpUtils.intConstants[2] = 100;
        HttpUtils.intConstants[3] = 2;
        HttpUtils.intConstants[4] = 3;
        HttpUtils.intConstants[5] = 4;
        HttpUtils.intConstants[6] = 5;
        HttpUtils.intConstants[7] = 6;
        HttpUtils.intConstants[8] = 7;
        HttpUtils.intConstants[9] = 8;
        HttpUtils.intConstants[10] = 13;
        HttpUtils.intConstants[11] = 9;
        HttpUtils.intConstants[12] = 10;
        HttpUtils.intConstants[13] = 11;
    }
}
