/* Sustituto (stand-in) de la libreria josm persistence del fabricante, que no se puede obtener: solo lo que llama el proyecto. */
package hn.com.tigo.josm.persistence.core;

import hn.com.tigo.josm.persistence.exception.PersistenceException;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/** Crea sesiones sobre los DataSource que el servidor de aplicaciones publica en JNDI. */
public class ServiceSessionEJB<T extends SessionBase> implements ServiceSessionEJBLocal<T> {

    public static <T extends SessionBase> ServiceSessionEJBLocal<T> getInstance() {
        return new ServiceSessionEJB<T>();
    }

    @Override
    public T getSessionDataSource(Class<T> type, String dataSourceName) throws PersistenceException {
        try {
            DataSource dataSource = (DataSource) new InitialContext().lookup(dataSourceName);
            return type.getConstructor(DataSource.class).newInstance(dataSource);
        } catch (Exception e) {
            throw new PersistenceException(dataSourceName + ": " + e);
        }
    }
}
