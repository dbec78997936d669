/* Sustituto (stand-in) de la libreria josm persistence del fabricante, que no se puede obtener: solo lo que llama el proyecto. */
package hn.com.tigo.josm.persistence.core;

import hn.com.tigo.josm.persistence.exception.PersistenceError;
import hn.com.tigo.josm.persistence.exception.PersistenceException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/** Acceso a una tabla por la sesion que lo crea. */
public abstract class EntityBase<T extends Entity> {

    private final SessionBase _session;

    public EntityBase(SessionBase session) throws PersistenceException {
        _session = session;
    }

    protected abstract List<T> fillList(ResultSet result) throws PersistenceException;

    /** Conexion sin auto-commit: quien la pide hace commit y la cierra. */
    protected Connection getConnection() throws SQLException {
        Connection conx = _session._dataSource.getConnection();
        conx.setAutoCommit(false);
        return conx;
    }

    protected List<T> executeSelectStatement(String sql, Object[] params) throws PersistenceException {
        try (Connection conx = _session._dataSource.getConnection();
                PreparedStatement stmt = conx.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                stmt.setObject(i + 1, params[i]);
            }
            try (ResultSet result = stmt.executeQuery()) {
                return fillList(result);
            }
        } catch (SQLException e) {
            throw new PersistenceException(PersistenceError.SQL, e);
        }
    }
}
