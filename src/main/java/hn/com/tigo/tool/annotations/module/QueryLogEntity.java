/*
 * Reads and writes records in DA_LOG_ANNOTATION as LogEntity objects. insertLog takes a connection
 * from the inherited getConnection and binds nine LogEntity fields in the column order of
 * _coreInsert. It runs the insert, then commits and closes the connection in a finally block. SQL
 * errors are logged, not thrown, and turned into a result of 0.
 */
package hn.com.tigo.tool.annotations.module;

import hn.com.tigo.josm.persistence.core.EntityBase;
import hn.com.tigo.josm.persistence.core.SessionBase;
import hn.com.tigo.josm.persistence.exception.PersistenceError;
import hn.com.tigo.josm.persistence.exception.PersistenceException;
import hn.com.tigo.tool.annotations.constants.LogEntity;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryLogEntity extends EntityBase<LogEntity>{
	
	private static final Logger LOGGER = LoggerFactory.getLogger(QueryLogEntity.class);
	
	private final String _coreInsert;

    public QueryLogEntity(SessionBase sessionBase) throws PersistenceException {
        super(sessionBase);
        // The column order here fixes the setObject indexes 1 to 9 in insertLog, so both must
        // change together.
        _coreInsert = "INSERT INTO DA_LOG_ANNOTATION (DATASOURCE, START_DATE, END_DATE, REQUEST, RESPONSE, METHOD, API_METHOD, HTTP_RESPONSE_CODE, URI) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }
    
    /**
     * Construye la lista de registros a partir del ResultSet.
     *
     * @param r The ResultSet to read.
     * @return List of log records.
     */
	@Override
	protected List<LogEntity> fillList(ResultSet r) throws PersistenceException {
	    
	    ArrayList<LogEntity> lista = new ArrayList<LogEntity>();
        try {
            while (r.next()) {

                LogEntity dto = new LogEntity();
                
    			// REQUEST and RESPONSE are CLOB columns, while the other fields are read as plain
    			// strings.
    			Clob request = r.getClob("REQUEST");
    			Clob response = r.getClob("RESPONSE");

                dto.setDataSource(r.getString("DATASOURCE"));
                dto.setStartDate(r.getString("START_DATE"));
                dto.setEndDate(r.getString("END_DATE"));
                dto.setRequest(request.toString());
                dto.setResponse(response.toString());
                dto.setMethod(r.getString("METHOD"));
                dto.setApiMethod(r.getString("API_METHOD"));
                dto.setHttpResponseCode(r.getString("HTTP_RESPONSE_CODE"));

                lista.add(dto);
            }
        } catch (SQLException e) {
            throw new PersistenceException(PersistenceError.SQL, e);
        }
        return lista;
	}
	
	/**
	 * Returns the row count from executeUpdate, widened to long, or 0 when any SQL step fails.
	 */
	public long insertLog(LogEntity log) {
		
	    Connection conx = null;
	    int result = 0;
	    
		try {		
			conx = getConnection();

			PreparedStatement stmt = conx.prepareStatement(_coreInsert);
			
			stmt.setObject(1, log.getDataSource());
			stmt.setObject(2, log.getStartDate());
			stmt.setObject(3, log.getEndDate());
			stmt.setObject(4, log.getRequest());
			stmt.setObject(5, log.getResponse());
			stmt.setObject(6, log.getMethod());
			stmt.setObject(7, log.getApiMethod());
			stmt.setObject(8, log.getHttpResponseCode());
			stmt.setObject(9, log.getUri());

			// A single VALUES insert affects one row, so a normal run returns 1.
			result = stmt.executeUpdate();
		} catch (SQLException e) {
		    LOGGER.error(e.getLocalizedMessage(), e);
			// Zero is the failure signal that LogManager.insertLog checks for.
			result = 0;
		}finally {
		    try {
		        // Commit runs after a failed statement as well, whenever the connection is still
		        // open. The inner finally closes the connection even if commit throws.
		        if(conx != null && !conx.isClosed()) {
		        	try {
		        		conx.commit();
		        	} finally {
		        		conx.close();
		        	}
		        }
		    } catch (SQLException e) {
                // Commit or close errors are only logged; the returned count comes from
                // executeUpdate alone.
                LOGGER.error(e.getLocalizedMessage(), e);
            }
		}
		
		return result;
	}
	
}
