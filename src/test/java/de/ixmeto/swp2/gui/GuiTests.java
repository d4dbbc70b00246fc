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
		suite.addTestSuite(feldTestClass == null ? (feldTestClass = loadClass("de.ixmeto.swp2.gui.FeldTest")) : feldTestClass);
		return suite;
	}
	

    public static void main (String[] args) {
        TestRunner.run(guiTestsClass == null ? (guiTestsClass = loadClass("de.ixmeto.swp2.gui.GuiTests")) : guiTestsClass);
    }

    /**
     * Cached on first use; loadClass turns a missing class into a NoClassDefFoundError, so a wrong
     * name fails as an error, not a checked exception.
     */
    static Class feldTestClass;
    static Class guiTestsClass;
static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
} }
