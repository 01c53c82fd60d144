package com.jaltatro.groups.model;

import java.io.Serializable;

/** The root of the model classes. */
public abstract class Base implements Serializable {

	private static final long serialVersionUID = 1L;
}
