package hn.com.tigo.tool.annotations.module;

/**
 * Estado de log de un metodo en DA_CONFIG_LOG_ANNOTATION.
 */
public class ConfigLogAnnotationDTO extends DTO {

    /**
     * With "1" calls to the method are stored; ContainerFilterTest shows that "0" stores no row.
     */
    private String status;

    /**
     * Devuelve el valor de status.
     *
     * @return El valor de status
     */
    public final String getStatus() {
        return this.status;
    }

    /**
     * Setea un valor para el atributo status.
     *
     * @param status the status value to set
     */
    public final void setStatus(String status) {
        this.status = status;
    }

}
