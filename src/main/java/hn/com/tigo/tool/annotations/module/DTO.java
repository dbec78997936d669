package hn.com.tigo.tool.annotations.module;

import hn.com.tigo.josm.persistence.core.Entity;

/**
 * SuperClase para DTO's implementada para heredar de Entity de josm.
 */
public abstract class DTO implements Entity {

}
