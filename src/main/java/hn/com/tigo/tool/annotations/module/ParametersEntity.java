/*
 * Reads every row of DA_PARAMETERS through the session's data source and returns the rows as a
 * NAME to VALUE map. executeSelectStatement runs the query and hands the open result set to
 * fillList, which turns each row into a ParametersDTO, and listAllParam folds those DTOs into the
 * map.
 */
package hn.com.tigo.tool.annotations.module;

import hn.com.tigo.josm.persistence.core.EntityBase;
import hn.com.tigo.josm.persistence.core.SessionBase;
import hn.com.tigo.josm.persistence.exception.PersistenceError;
import hn.com.tigo.josm.persistence.exception.PersistenceException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class ParametersEntity extends EntityBase<ParametersDTO>{

    /**
     * The query takes no placeholders, so listAllParam runs it with an empty argument array.
     */
    private String _coreSelect = "SELECT * FROM DA_PARAMETERS";

    public ParametersEntity(SessionBase sessionBase) throws PersistenceException {
        super(sessionBase);
    }

    /**
     * Any SQLException raised while reading rows is wrapped as a PersistenceException with the SQL
     * error, so callers handle a single exception type.
     */
    @Override
    protected final ArrayList<ParametersDTO> fillList(ResultSet result) throws PersistenceException {
        ArrayList<ParametersDTO> lista = new ArrayList<ParametersDTO>();
        try {
            while (result.next()) {
                ParametersDTO dto = new ParametersDTO();
                dto.setIdApplication(result.getLong("ID_APPLICATION"));
                dto.setName(result.getString("NAME"));
                dto.setValue(result.getString("VALUE"));
                dto.setDescription(result.getString("DESCRIPTION"));
                dto.setCreatedDate(result.getTimestamp("CREATED_DATE"));
                lista.add(dto);
            }
        } catch (SQLException e) {
            throw new PersistenceException(PersistenceError.SQL, e);
        }
        return lista;
    }

    /**
     * Rows that share a NAME overwrite each other, so the row read last wins, and an empty table
     * gives an empty map.
     */
    public final HashMap<String, String> listAllParam() throws PersistenceException {
        HashMap<String, String> params = new HashMap<String, String>();
        for (ParametersDTO dto : executeSelectStatement(_coreSelect, new Object[]{})) {
            params.put(dto.getName(), dto.getValue());
        }
        return params;
    }

}
