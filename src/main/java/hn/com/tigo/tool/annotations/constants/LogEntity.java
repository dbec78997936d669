package hn.com.tigo.tool.annotations.constants;

import hn.com.tigo.tool.annotations.module.DTO;

/**
 * Registro de una llamada REST en DA_LOG_ANNOTATION.
 */
public class LogEntity extends DTO {

    /**
     * Every field is text, dates and HTTP code included. ContainerFilterTest reads START_DATE and
     * END_DATE back as a four-digit year, month, day, hours, minutes and seconds, with no
     * fraction.
     */
    private String dataSource;
    private String startDate;
    private String endDate;
    /**
     * In the stored row the request keeps its headers as a map, such as X-Test=[abc], and its
     * entity unquoted; the response entity is quoted.
     */
    private String request;
    private String response;
    /**
     * METHOD holds the HTTP verb and API_METHOD the Log.valueMethod() name, for example POST and
     * echo for the example call.
     */
    private String method;
    private String apiMethod;
    private String httpResponseCode;
    private String uri;

    /** Devuelve el valor de dataSource. */
    public final String getDataSource() {
        return this.dataSource;
    }

    /** Setea un valor para el atributo dataSource. */
    public final void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /** Devuelve el valor de startDate. */
    public final String getStartDate() {
        return this.startDate;
    }

    /** Setea un valor para el atributo startDate. */
    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /** Devuelve el valor de endDate. */
    public final String getEndDate() {
        return this.endDate;
    }

    /** Setea un valor para el atributo endDate. */
    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /** Devuelve el valor de request. */
    public final String getRequest() {
        return this.request;
    }

    /** Setea un valor para el atributo request. */
    public final void setRequest(String request) {
        this.request = request;
    }

    /** Devuelve el valor de response. */
    public final String getResponse() {
        return this.response;
    }

    /** Setea un valor para el atributo response. */
    public final void setResponse(String response) {
        this.response = response;
    }

    /** Devuelve el valor de method. */
    public final String getMethod() {
        return this.method;
    }

    /** Setea un valor para el atributo method. */
    public final void setMethod(String method) {
        this.method = method;
    }

    /** Devuelve el valor de apiMethod. */
    public final String getApiMethod() {
        return this.apiMethod;
    }

    /** Setea un valor para el atributo apiMethod. */
    public final void setApiMethod(String apiMethod) {
        this.apiMethod = apiMethod;
    }

    /** Devuelve el valor de httpResponseCode. */
    public final String getHttpResponseCode() {
        return this.httpResponseCode;
    }

    /** Setea un valor para el atributo httpResponseCode. */
    public final void setHttpResponseCode(String httpResponseCode) {
        this.httpResponseCode = httpResponseCode;
    }

    /** Devuelve el valor de uri. */
    public final String getUri() {
        return this.uri;
    }

    /** Setea un valor para el atributo uri. */
    public final void setUri(String uri) {
        this.uri = uri;
    }

}
