/*
 * Reads the logging switch for a project and API method from DA_CONFIG_LOG_ANNOTATION.
 * getStatusMethod puts a LIKE pattern around the method text into the query and passes the project
 * as the only bind parameter to the inherited executeSelectStatement. fillList then maps each row
 * to a DTO that carries only STATUS.
 */
package hn.com.tigo.tool.annotations.module;

import hn.com.tigo.josm.persistence.core.EntityBase;
import hn.com.tigo.josm.persistence.core.SessionBase;
import hn.com.tigo.josm.persistence.exception.PersistenceError;
import hn.com.tigo.josm.persistence.exception.PersistenceException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ConfigLogAnnotationEntity extends EntityBase<ConfigLogAnnotationDTO>{

    /**
     * The <R> marker is swapped in as plain text by getStatusMethod, so only PROJECT is bound
     * through the parameter array.
     */
    private String _coreSelect = "SELECT * FROM DA_CONFIG_LOG_ANNOTATION WHERE PROJECT=? AND METHOD LIKE '<R>'";
    
    public ConfigLogAnnotationEntity(SessionBase sessionBase) throws PersistenceException {
        super(sessionBase);
    }

    @Override
    protected final ArrayList<ConfigLogAnnotationDTO> fillList(ResultSet result) throws PersistenceException {
        ArrayList<ConfigLogAnnotationDTO> lista = new ArrayList<ConfigLogAnnotationDTO>();
        try {
            while (result.next()) {
                ConfigLogAnnotationDTO dto = new ConfigLogAnnotationDTO();
                dto.setStatus(result.getString("STATUS"));
                lista.add(dto);
            }
        } catch (SQLException e) {
            throw new PersistenceException(PersistenceError.SQL, e);
        }
        return lista;
    }   

    public final ConfigLogAnnotationDTO getStatusMethod(String project, String method) throws PersistenceException {
    	// Example: method "getUser" yields METHOD LIKE '%getUser%', which also matches a stored
    	// "getUserById".
    	String sql = _coreSelect.replace("<R>", "%"+method+"%");
        List<ConfigLogAnnotationDTO> tempDTO = executeSelectStatement(sql, new Object[]{project});
        // An empty result gives null, which callers read as "no config". With several matches, the
        // first row returned is used, and the query sets no order.
        return (tempDTO.isEmpty()) ? null : tempDTO.iterator().next();
    }

}
