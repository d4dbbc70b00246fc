/*
 * Gathers five JUnit test classes from the logik package into one suite, which main runs in
 * JUnit's Swing test runner.
 */
package de.ixmeto.swp2;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.swingui.TestRunner;

public class AllTests {

    public static Test suite() {
        TestSuite suite = new TestSuite();
        suite.addTestSuite(de.ixmeto.swp2.logik.FeldTest.class);
		suite.addTestSuite(de.ixmeto.swp2.logik.LogikTest.class);
        suite.addTestSuite(de.ixmeto.swp2.logik.KITest.class);
        suite.addTestSuite(de.ixmeto.swp2.logik.BurgTest.class);
        suite.addTestSuite(de.ixmeto.swp2.logik.SpielerTest.class);
        return suite;

	}

	public static void main(String[] args) {
		// The runner is given only the class and builds the tests from its static suite method.
		TestRunner.run(AllTests.class);
		
	}

	
}
