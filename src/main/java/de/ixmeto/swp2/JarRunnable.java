package de.ixmeto.swp2;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.concurrent.CountDownLatch;

/**
 * Loads a class from a jar on the system class path and calls its static main with the given
 * arguments on a separate thread.
 */
public class JarRunnable implements Runnable {
  private String jarFile;

  private String mainKlasse;
  private String[] argumente;
  private boolean isGestartet =false;
  /** Counted down once the main method is found, or once loading failed. */
  private final CountDownLatch geladen = new CountDownLatch(1);

  public JarRunnable(String jarFile, String mainKlasse, String[] argumente) {
    this.jarFile = jarFile;
    this.mainKlasse = mainKlasse;
    this.argumente = argumente;
  }

  /**
   *  Startet das übergebene Jar-File in einem eigenen Thread
   * @throws Exception
   */
  public void starteJar() throws Exception {
      new Thread(this).start();
      // Waits for the loading step of run, so a class or main method that cannot be loaded is
      // reported here.
      geladen.await();
      if (!isGestartet) {
          throw new Exception("Das Jar-File " + jarFile + " konnte nicht gestartet werden");
      }
  }

  public void run() {
      // The jar is looked up as a system resource, so jarFile is a class-path-relative name and
      // not a file system path.
      URL[] jarURL = {ClassLoader.getSystemResource(jarFile)};
      try {
          URLClassLoader cl = new URLClassLoader(jarURL);
          Class mainClass = cl.loadClass(mainKlasse);
          Class[] args = {String[].class};
          Method mainMethode = mainClass.getDeclaredMethod("main", args);
          Object[] arg = {argumente};
          isGestartet = true;
          geladen.countDown();
          mainMethode.invoke(null, arg);
      } catch (Exception ex) {
         // Any failure in loading or invoking only clears isGestartet, and nothing is rethrown
         // from the thread; starteJar reads the flag once loading has ended.
         isGestartet = false;

      } finally {
         geladen.countDown();
      }

  }
}
