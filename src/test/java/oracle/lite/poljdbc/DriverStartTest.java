/*
 * Checks that loading POLJDBCDriver lets DriverManager find it for each accepted URL form, and
 * that malformed or foreign URLs are refused. Both connect and getPropertyInfo are checked to
 * answer null for a URL of another sub-protocol.
 */
package oracle.lite.poljdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.util.Properties;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DriverStartTest
{
  @BeforeAll
  static void load() throws Exception
  {
    // The tests below rely on loading this class being enough for DriverManager to find the
    // driver.
    Class.forName("oracle.lite.poljdbc.POLJDBCDriver");
  }

  @Test
  void driverManagerPicksTheDriverForEachUrlForm() throws Exception
  {
    // Covers the bare data source, a user/password block before it, and host:port forms for both
    // polite and polite4.
    for (String url : new String[] { "jdbc:polite:mydb", "jdbc:polite:scott/tiger:mydb",
        "jdbc:polite@localhost:1531:mydb", "jdbc:polite4@localhost:1531:mydb",
        "jdbc:polite4:scott/tiger@localhost:1531:mydb" })
      assertTrue(DriverManager.getDriver(url) instanceof POLJDBCDriver, url);
  }

  @Test
  void malformedUrlsAreRefused() throws Exception
  {
    Driver d = DriverManager.getDriver("jdbc:polite:mydb");
    // A host needs a port, a user block needs its '/' password part, and null is refused rather
    // than thrown on.
    assertFalse(d.acceptsURL("jdbc:polite@localhost:mydb"), "no port");
    assertFalse(d.acceptsURL("jdbc:polite4:scott@localhost:1531:mydb"), "no '/' in the user block");
    assertFalse(d.acceptsURL("jdbc:polite:scott:mydb"), "no '/' in the user block");
    assertFalse(d.acceptsURL("jdbc:odbc:mydb"), "another sub-protocol");
    assertFalse(d.acceptsURL(null));
  }

  @Test
  void connectAnswersNullForAForeignUrl() throws Exception
  {
    Driver d = DriverManager.getDriver("jdbc:polite:mydb");
    // null here, not an exception, is what lets DriverManager move on to other drivers.
    assertNull(d.connect("jdbc:odbc:mydb", new Properties()));
  }

  @Test
  void propertyInfoAsksForUserAndPassword() throws Exception
  {
    Driver d = DriverManager.getDriver("jdbc:polite:mydb");
    DriverPropertyInfo[] info = d.getPropertyInfo("jdbc:polite:mydb", new Properties());
    assertEquals("user", info[0].name);
    assertEquals("password", info[1].name);
    assertTrue(info[0].required && info[1].required);
    // A foreign URL gets null instead of a property list.
    assertNull(d.getPropertyInfo("jdbc:odbc:mydb", new Properties()));
  }
}
