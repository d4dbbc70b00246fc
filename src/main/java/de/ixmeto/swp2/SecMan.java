package de.ixmeto.swp2;

import java.security.Permission;

/**
 * Security-Manager, der das Beenden der VM (System.exit) verhindert, bis es
 * mit setExitErlaubt(true) erlaubt wird. Alles andere ist erlaubt.
 */
public class SecMan extends SecurityManager {

	private boolean exitErlaubt = false;

	public void setExitErlaubt(boolean exitErlaubt) {
		this.exitErlaubt = exitErlaubt;
	}

	public void checkExit(int status) {
		if (!exitErlaubt) {
			throw new SecurityException("System.exit ist nicht erlaubt");
		}
	}

	public void checkPermission(Permission perm) {
	}

	public void checkPermission(Permission perm, Object context) {
	}
}
