/**
 * Build values of the network module.
 */
package belrevia.core.network;

public final class BuildConfig {
  // Hosts the debug toggle offers after the default one.
  public static final String[] DEBUG_HOSTS = new String[] {"https://test.service.example"};
}
