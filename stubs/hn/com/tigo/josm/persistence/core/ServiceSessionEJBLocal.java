/* Sustituto (stand-in) de la libreria josm persistence del fabricante, que no se puede obtener: solo lo que llama el proyecto. */
package hn.com.tigo.josm.persistence.core;

import hn.com.tigo.josm.persistence.exception.PersistenceException;

public interface ServiceSessionEJBLocal<T extends SessionBase> {

    T getSessionDataSource(Class<T> type, String dataSourceName) throws PersistenceException;
}
