package hn.com.tigo.tool.annotations.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marca un metodo REST cuyas llamadas guarda ContainerFilter en DA_LOG_ANNOTATION.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Log {

    /** Nombre JNDI del data source que recibe el log. */
    String value();

    /** Nombre del metodo del API, buscado en DA_CONFIG_LOG_ANNOTATION.METHOD. */
    String valueMethod();

    /** Proyecto del metodo, buscado en DA_CONFIG_LOG_ANNOTATION.PROJECT. */
    String project();
}
