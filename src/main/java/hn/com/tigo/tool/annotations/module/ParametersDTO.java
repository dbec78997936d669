package hn.com.tigo.tool.annotations.module;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * Parameter record holding name, value and description. The ApiModelProperty annotations only
 * describe the fields for Swagger documentation and play no part in how values are read or stored.
 */
public class ParametersDTO extends DTO {


    @ApiModelProperty(value = "Attribute that determine idApplication", dataType = "Number", allowableValues = "Number values available", example = "1")
    private long idApplication;
    @ApiModelProperty(value = "Attribute that determine name", dataType = "String", allowableValues = "String values available", example = "name")
    private String name;
    @ApiModelProperty(value = "Attribute that determine value", dataType = "String", allowableValues = "String values available", example = "value")
    private String value;
    @ApiModelProperty(value = "Attribute that determine description", dataType = "String", allowableValues = "String values available", example = "any description")
    private String description;
    /**
     * The example is free text for the docs and is never parsed into the Date.
     */
    @ApiModelProperty(value = "Attribute that determine createdDate", dataType = "Date", allowableValues = "Date values available", example = "10/10/10")
    private Date createdDate;

    /**
     * Devuelve el valror de idApplication.
     *
     * @return El valor de idApplication
     */
    public final long getIdApplication() {
        return this.idApplication;
    }

    /**
     * Setea un valor para el atributo idApplication.
     *
     * @param idApplication the idApplication value to set
     */
    public final void setIdApplication(long idApplication) {
        this.idApplication = idApplication;
    }

    /**
     * Devuelve el valror de name.
     *
     * @return El valor de name
     */
    public final String getName() {
        return this.name;
    }

    /**
     * Setea un valor para el atributo name.
     *
     * @param name the name value to set
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Devuelve el valror de value.
     *
     * @return El valor de value
     */
    public final String getValue() {
        return this.value;
    }

    /**
     * Setea un valor para el atributo value.
     *
     * @param value the value value to set
     */
    public final void setValue(String value) {
        this.value = value;
    }

    /**
     * Devuelve el valror de description.
     *
     * @return El valor de description
     */
    public final String getDescription() {
        return this.description;
    }

    /**
     * Setea un valor para el atributo description.
     *
     * @param description the description value to set
     */
    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Devuelve el valror de createdDate.
     *
     * @return El valor de createdDate
     */
    public final Date getCreatedDate() {
        // Returns the stored Date instance itself, so a caller that changes it also changes this
        // object.
        return this.createdDate;
    }

    /**
     * Setea un valor para el atributo createdDate.
     *
     * @param createdDate the createdDate value to set
     */
    public final void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

}
