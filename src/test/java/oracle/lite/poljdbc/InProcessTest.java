/*
 * Runs the shared TransportTest cases in-process, first pointing the polite.data property at a
 * temporary directory if none is set. Its own tests cover the server URL form, a second connection
 * built from an existing connection's handle, and the byte layout of getUnicodeStream.
 */
package oracle.lite.poljdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The driver in-process, through the native library and the engine stand-in. */
class InProcessTest extends TransportTest
{
  @BeforeAll
  static void dataDirectory() throws Exception
  {
    // An already set polite.data is kept; otherwise a new temporary directory is used.
    if (System.getProperty("polite.data") == null)
      System.setProperty("polite.data", Files.createTempDirectory("polite").toString());
    Class.forName("oracle.lite.poljdbc.POLJDBCDriver");
  }

  /**
   * For example url("scott/tiger", "mydb") gives jdbc:polite:scott/tiger:mydb, and url(null,
   * "mydb") gives jdbc:polite:mydb.
   */
  String url(String user, String dsn)
  {
    return "jdbc:polite:" + (user == null ? "" : user + ":") + dsn;
  }

  @Test
  void serverFormOpensTheDataSourceInProcess() throws Exception
  {
    try (Connection c = java.sql.DriverManager.getConnection("jdbc:polite@localhost:1531:sample"))
    {
      // The host and port form still opens in-process, and the metadata URL is the one given.
      assertEquals("jdbc:polite@localhost:1531:sample", c.getMetaData().getURL());
    }
  }

  @Test
  void hostCalledConnectionSharesTheSession() throws Exception
  {
    Connection first = open();
    Statement st = first.createStatement();
    fresh(st, "HOST", "ID INTEGER");
    // With autocommit off, the insert stays uncommitted while the called connection reads it.
    first.setAutoCommit(false);
    st.executeUpdate("INSERT INTO HOST VALUES (5)");

    // A connection built from the first one's handle sees its uncommitted row, so the two share
    // one session.
    int handle = ((POLJDBCConnection)first).getConnectionHdl();
    Connection called = POLJDBCDriver.getDriver(handle).connect(handle);
    ResultSet rs = called.createStatement().executeQuery("SELECT ID FROM HOST");
    assertTrue(rs.next());
    assertEquals(5, rs.getInt(1));
    // The called connection may not commit the shared session.
    assertThrows(SQLException.class, called::commit);
    called.close();

    // Closing the called connection leaves the first usable; the rollback then undoes the insert.
    assertTrue(st.executeQuery("SELECT ID FROM HOST").next());
    first.rollback();
    first.close();
  }

  @Test
  void unicodeStreamsCarryTheHighByte() throws Exception
  {
    try (Connection c = open(); Statement st = c.createStatement())
    {
      fresh(st, "UNI", "T VARCHAR(20)");
      st.executeUpdate("INSERT INTO UNI VALUES ('\u03a9mega \u0100')");
      ResultSet rs = st.executeQuery("SELECT T FROM UNI");
      assertTrue(rs.next());
      // Both characters U+03A9 and U+0100 have a nonzero high byte, so the UTF-16BE decode passes
      // only if each character comes as two bytes. The seven characters make 14 bytes, fewer than
      // the 16 asked for, so the stream must also end there.
      assertEquals("\u03a9mega \u0100", new String(rs.getUnicodeStream(1).readNBytes(16), "UTF-16BE"));
    }
  }
}
