package hn.com.tigo.tool.annotations.tool;

import hn.com.tigo.josm.persistence.core.ServiceSessionEJB;
import hn.com.tigo.josm.persistence.core.ServiceSessionEJBLocal;
import hn.com.tigo.josm.persistence.exception.PersistenceException;
import hn.com.tigo.tool.annotations.module.LogManager;

import java.util.HashMap;

/**
 * Parametros de DA_PARAMETERS, leidos en cada llamada.
 */
public class SingletonInvoice {

    /**
     * Must equal the JNDI name the data source is published under, as ExampleServer.DATA_SOURCE
     * does.
     */
    private static final String DATA_SOURCE = "jdbc/logAnnotation";

    /**
     * Devuelve los parametros como NAME -> VALUE.
     *
     * @return El mapa de parametros
     */
    public HashMap<String, String> getParams() throws PersistenceException {
        // Nothing is cached: each call reads DA_PARAMETERS again, so a changed VALUE applies from
        // the next call.
        ServiceSessionEJBLocal<LogManager> serviceSession = ServiceSessionEJB.getInstance();
        return serviceSession.getSessionDataSource(LogManager.class, DATA_SOURCE).listAllParam();
    }

}
