/*
 * Contract for list entries that report whether they are a section or a subsection.
 */
package com.health.interfaceimpl;

public interface Item {
	boolean isSection();

	boolean isSubSection();
}
