/* Sustituto (stand-in) de la libreria josm persistence del fabricante, que no se puede obtener: solo lo que llama el proyecto. */
package hn.com.tigo.josm.persistence.exception;

public class PersistenceException extends Exception {

    private static final long serialVersionUID = 1L;

    public PersistenceException(PersistenceError error, Throwable cause) {
        super(error + ": " + cause.getMessage(), cause);
    }

    public PersistenceException(String message) {
        super(message);
    }
}
