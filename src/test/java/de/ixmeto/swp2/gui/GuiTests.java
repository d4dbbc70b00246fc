package de.ixmeto.swp2.gui;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.swingui.TestRunner;

public class GuiTests {
	/**
	 * diese Klasse stellt eine Testsuide für die Gui bereit 
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite();
		suite.addTestSuite(FeldTest.class);
		return suite;
	}
	

    public static void main (String[] args) {
        TestRunner.run(GuiTests.class);
    }
}
