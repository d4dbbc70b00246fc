/*
 * JUnit 3-style test case for Feld with only its name constructor and no tests.
 */
package de.ixmeto.swp2.gui;

import junit.framework.TestCase;

public class FeldTest extends TestCase {

	public FeldTest(String name) {
		super(name);
	}
	
}
