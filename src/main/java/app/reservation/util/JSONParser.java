/*
 * Issues one blocking GET and reads the whole body as UTF-8 text, line by line, disconnecting
 * whether the call succeeds or fails. The network I/O runs on the calling thread, so this must not
 * be called from the main thread, where Android throws NetworkOnMainThreadException.
 */
package app.reservation.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain GET requests that return the response body.
 */
public class JSONParser {

    /**
     * Returns the body, or null when the request fails.
     */
    public String makeServiceCall(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            // getInputStream() throws for an HTTP status of 400 or above. Such replies therefore
            // end in the catch and return null rather than their error body.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine() strips line endings, so a '\n' is put back after each line. A body
                // without a final newline gains one: "{}" comes back as "{}\n".
                sb.append(line).append('\n');
            }
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
