package com.renvelia.global.common.bean;

import java.io.Serializable;

/**
 * ComTown
 */
public class ComTown implements Serializable {

}
