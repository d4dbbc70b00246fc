/*
 * A button whose image shows whether there are any spectators. Its tooltip lists their names.
 */
package de.ixmeto.swp2.gui;

import java.util.Vector;

public class ZuschauerPanel extends BildButton {

	
	private Vector zuschauer;
	
	public ZuschauerPanel( BildBibliothek bilder ) {
		super("", "zuschauer_status_aus", 1, bilder );
		
		zuschauer = new Vector();
	}

	
	protected void neuerZuschauer( String name ) {
		this.setBild("zuschauer_status_an", 1 );
		// Duplicate names are kept, each as a separate entry.
		zuschauer.addElement( name );
		
		aktualisieren();
	}
	
	protected void entferneZuschauer( String name ) {
		String zuschauerName;
		for( int i  = 0; i < zuschauer.size();i++ ) {
			zuschauerName = (String) zuschauer.elementAt(i);
			// Only the first matching entry is removed, and an unknown name changes nothing.
			if( zuschauerName.equals(name) ) {
				zuschauer.remove(i);
				aktualisieren();
				if( zuschauer.size() == 0 ) {
					this.setBild("zuschauer_status_aus", 1 );
				}
				break;
			}
			
		}
	}
	
	private void aktualisieren() {
		
		String s = "Zuschauer:\n";
		String zuschauerName;
		for( int i  = 0; i < zuschauer.size();i++ ) {
			zuschauerName = (String) zuschauer.elementAt(i);
			// For ["a","b"], the text becomes "Zuschauer:\na\n,b\n".
			s += zuschauerName + "\n";
			if( i < zuschauer.size()-1)
				s += ",";
		}
		
		this.setToolTipText( s );
	}
	
	
}
