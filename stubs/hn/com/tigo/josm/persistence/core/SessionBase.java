/* Sustituto (stand-in) de la libreria josm persistence del fabricante, que no se puede obtener: solo lo que llama el proyecto. */
package hn.com.tigo.josm.persistence.core;

import hn.com.tigo.josm.persistence.exception.PersistenceException;

import javax.sql.DataSource;

/** Sesion sobre un DataSource. */
public class SessionBase {

    final DataSource _dataSource;

    public SessionBase(DataSource dataSource) throws PersistenceException {
        _dataSource = dataSource;
    }
}
