/*
 * Runs ExampleServer on an in-memory H2 database and checks, through real HTTP calls, what
 * ContainerFilter writes to DA_LOG_ANNOTATION. The server and a second JDBC connection to the same
 * database are shared by all tests. reset empties the log table and switches logging back on
 * before each test, so the tests do not depend on their order.
 */
package hn.com.tigo.tool.annotations.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hn.com.tigo.tool.annotations.example.ExampleServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.io.IOUtils;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** ContainerFilter en su host: Jersey sobre Jetty, H2 en memoria publicado en JNDI. */
public class ContainerFilterTest {

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes, and
     * the identical URL makes the server's data source and conx open the same database.
     */
    private static final String URL = "jdbc:h2:mem:log;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE";
    private static Server server;
    private static Connection conx;

    @BeforeClass
    public static void start() throws Exception {
        server = ExampleServer.start(0, URL);
        conx = DriverManager.getConnection(URL);
    }

    @AfterClass
    public static void stop() throws Exception {
        conx.close();
        server.stop();
    }

    @Before
    public void reset() throws SQLException {
        update("DELETE FROM DA_LOG_ANNOTATION");
        // This also restores INSERT_LOG_ANNOTATION, which loggingOffStoresNoRow sets to '0'.
        update("UPDATE DA_PARAMETERS SET VALUE = '1'");
        update("UPDATE DA_CONFIG_LOG_ANNOTATION SET STATUS = '1'");
    }

    @Test
    public void callToLoggedMethodStoresOneRow() throws Exception {
        assertEquals("echo: hola", post("hola", "UTF-8"));
        try (ResultSet r = conx.createStatement().executeQuery("SELECT * FROM DA_LOG_ANNOTATION")) {
            assertTrue(r.next());
            assertEquals("jdbc/logAnnotation", r.getString("DATASOURCE"));
            assertTrue(r.getString("START_DATE").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            assertTrue(r.getString("END_DATE").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            String request = r.getString("REQUEST");
            assertTrue(request, request.contains("X-Test=[abc]") && request.contains("\"entity\": hola"));
            String response = r.getString("RESPONSE");
            assertTrue(response, response.contains("\"headers\": \"{Content-Type=") && response.contains("\"entity\": \"echo: hola\""));
            assertEquals("POST", r.getString("METHOD"));
            assertEquals("echo", r.getString("API_METHOD"));
            assertEquals("200", r.getString("HTTP_RESPONSE_CODE"));
            assertTrue(r.getString("URI").endsWith("/example/echo"));
            assertFalse(r.next());
        }
    }

    @Test
    public void loggingOffStoresNoRow() throws Exception {
        // A path with no resource returns 404, and the final count shows it leaves no row.
        assertEquals(404, open("/example/none").getResponseCode());
        // With the method's STATUS at '0' the call still succeeds, but it is expected to leave no
        // row.
        update("UPDATE DA_CONFIG_LOG_ANNOTATION SET STATUS = '0'");
        assertEquals("echo: hola", post("hola", "UTF-8"));
        update("UPDATE DA_CONFIG_LOG_ANNOTATION SET STATUS = '1'");
        // Next the method is switched back on and the global INSERT_LOG_ANNOTATION parameter is
        // turned off. Sending the body as ISO-8859-1 also checks that the ñ survives decoding by
        // the declared charset.
        update("UPDATE DA_PARAMETERS SET VALUE = '0' WHERE NAME = 'INSERT_LOG_ANNOTATION'");
        assertEquals("echo: a\u00f1o", post("a\u00f1o", "ISO-8859-1"));
        // Zero rows here covers all three calls, because reset emptied the table first.
        try (ResultSet r = conx.createStatement().executeQuery("SELECT COUNT(*) FROM DA_LOG_ANNOTATION")) {
            r.next();
            assertEquals(0, r.getInt(1));
        }
    }

    private static void update(String sql) throws SQLException {
        conx.createStatement().executeUpdate(sql);
    }

    private static HttpURLConnection open(String path) throws IOException {
        // The server was started on port 0, so the real port is read from its first connector.
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        return (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
    }

    /**
     * Encodes body in the given charset, fails the test unless the status is 200, and decodes the
     * reply as UTF-8.
     */
    private static String post(String body, String charset) throws IOException {
        HttpURLConnection http = open("/example/echo");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "text/plain; charset=" + charset);
        http.setRequestProperty("X-Test", "abc");
        http.getOutputStream().write(body.getBytes(charset));
        assertEquals(200, http.getResponseCode());
        return IOUtils.toString(http.getInputStream(), StandardCharsets.UTF_8);
    }
}
