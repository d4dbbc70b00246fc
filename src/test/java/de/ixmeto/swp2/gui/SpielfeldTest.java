package de.ixmeto.swp2.gui;

import junit.framework.TestCase;

/**
 * JUnit Testklasse fuer Spielfeld
 * 
 */
public class SpielfeldTest extends TestCase {

	/**
	 * Konstrukor
	 * @param name Name des Tests
	 */
	public SpielfeldTest(String name) {
		// JUnit 3 uses this name to pick the test method to run.
		super(name);
	}
	
}
