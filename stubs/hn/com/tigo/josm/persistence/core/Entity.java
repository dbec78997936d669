/* Sustituto (stand-in) de la libreria josm persistence del fabricante, que no se puede obtener: solo lo que llama el proyecto. */
package hn.com.tigo.josm.persistence.core;

public interface Entity {
}
