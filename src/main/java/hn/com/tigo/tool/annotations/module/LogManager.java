/*
 * Serves as the session over a DataSource that the entity classes run their SQL through. Each
 * method builds a new entity bound to this session for that one call. insertLog only logs the
 * outcome and swallows persistence errors. listAllParam and getStatusMethod rethrow failures as a
 * new PersistenceException built from the message text.
 */
package hn.com.tigo.tool.annotations.module;

import hn.com.tigo.josm.persistence.core.SessionBase;
import hn.com.tigo.josm.persistence.exception.PersistenceException;
import hn.com.tigo.tool.annotations.constants.LogEntity;

import java.util.HashMap;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogManager extends SessionBase {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(LogManager.class);

    public LogManager(DataSource dataSource) throws PersistenceException {
        super(dataSource);
    }
    
    public void insertLog(LogEntity dto) throws PersistenceException {
        QueryLogEntity entity = null;
        try {            
            entity = new QueryLogEntity(this);
            // QueryLogEntity returns the executeUpdate count, or 0 after an SQL error. For a
            // single-row insert, 1 means success and anything else is logged as a failure.
            if(entity.insertLog(dto)== 1) {
                LOGGER.info("Registros insertados en la tabla LOG_ANNOTATION correcta!");
            }else {
                LOGGER.info("No se pudo realizar el insert en la tabla LOG_ANNOTATION");
            }
        } catch (PersistenceException e) {
                // The error is not rethrown, so callers such as the response filter carry on
                // unaware.
                LOGGER.error(e.getMessage(), e);
        }
    }
    
    public HashMap<String, String> listAllParam() throws PersistenceException {
        ParametersEntity entity = null;
        try {            
            entity = new ParametersEntity(this);
            return entity.listAllParam();
        } catch (PersistenceException e) {
            // Only the message is carried over into the new exception.
            throw new PersistenceException(e.getMessage());
        }
    }
    
    public ConfigLogAnnotationDTO getStatusMethod(String project, String method) throws PersistenceException {
        ConfigLogAnnotationEntity entity = null;
        try {            
            entity = new ConfigLogAnnotationEntity(this);
            // Returns null when no config row matches, as ConfigLogAnnotationEntity does.
            return entity.getStatusMethod(project,method);
        } catch (PersistenceException e) {
            throw new PersistenceException(e.getMessage());
        }
    }

}
