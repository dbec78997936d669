/*
 * Starts an embedded Jetty server that serves one POST endpoint marked with @Log, with
 * ContainerFilter registered in the same Jersey application. Before that, start publishes an H2
 * data source in JNDI under the name that the annotation and SingletonInvoice look up, and it
 * seeds the tables. The setup must come first so that the first request already finds the
 * parameter and the method configuration.
 */
package hn.com.tigo.tool.annotations.example;

import hn.com.tigo.tool.annotations.api.Log;
import hn.com.tigo.tool.annotations.module.ContainerFilter;

import java.sql.Connection;
import java.sql.Statement;

import javax.ws.rs.POST;
import javax.ws.rs.Path;

import org.eclipse.jetty.plus.jndi.Resource;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;
import org.h2.jdbcx.JdbcDataSource;

/**
 * Ejemplo: hace solo la parte de un servicio que usa la libreria y de su servidor de aplicaciones
 * (data source H2 en JNDI, schema.sql, parametros, Jersey sobre Jetty con ContainerFilter).
 */
public class ExampleServer {

    /**
     * This name must match the one SingletonInvoice looks up, because the parameters and the log
     * share this source.
     */
    public static final String DATA_SOURCE = "jdbc/logAnnotation";

    @Path("example")
    public static class ExampleResource {

        @POST
        @Path("echo")
        @Log(value = DATA_SOURCE, valueMethod = "echo", project = "example")
        public String echo(String body) {
            return "echo: " + body;
        }
    }

    public static Server start(int port, String url) throws Exception {
        JdbcDataSource dataSource = new JdbcDataSource();
        dataSource.setURL(url);
        // Constructing the Resource binds the data source in Jetty's JNDI, and the object itself
        // is not kept.
        new Resource(DATA_SOURCE, dataSource);
        try (Connection conx = dataSource.getConnection(); Statement stmt = conx.createStatement()) {
            stmt.execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
            // MERGE with KEY (NAME) updates the row instead of duplicating it, so a file database
            // reused across runs can be seeded again.
            stmt.execute("MERGE INTO DA_PARAMETERS (NAME, VALUE) KEY (NAME) VALUES ('INSERT_LOG_ANNOTATION', '1')");
            // Matches the project and valueMethod given to echo in its @Log annotation.
            stmt.execute("MERGE INTO DA_CONFIG_LOG_ANNOTATION KEY (PROJECT, METHOD) VALUES ('example', 'echo', '1')");
        }
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new ServletContainer(
                new ResourceConfig(ContainerFilter.class, ExampleResource.class))), "/*");
        // With port 0 the system picks a free port, and the test reads it back from the connector.
        Server server = new Server(port);
        server.setHandler(context);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        // join blocks main until the server stops. NON_KEYWORDS=VALUE lets H2 accept VALUE as a
        // column name.
        start(8080, "jdbc:h2:./target/logdb;AUTO_SERVER=TRUE;NON_KEYWORDS=VALUE").join();
    }
}
