/*
 * Runs the shared TransportTest cases over URLs of the form
 * jdbc:polite4[:user]@localhost:port:dsn, against a Server that is started once for the class in a
 * daemon thread and closed after all tests. It adds two checks of its own: an engine error must
 * reach the caller with its message and SQL state, and a port with no server must fail to connect.
 */
package oracle.lite.poljdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import stubs.Server;

/** The driver over the remote transport, against the server stand-in on a free loopback port. */
class RemoteTest extends TransportTest
{
  static Server server;

  @BeforeAll
  static void startServer() throws Exception
  {
    // The data folder is set only when it is absent, so a folder given on the command line is
    // kept; otherwise each run gets a new temporary folder.
    if (System.getProperty("polite.data") == null)
      System.setProperty("polite.data", Files.createTempDirectory("polite").toString());
    Class.forName("oracle.lite.poljdbc.POLJDBCDriver");
    // The port the server really listens on is read back through getPort when each URL is built.
    server = new Server(0);
    Thread t = new Thread(server);
    t.setDaemon(true);
    t.start();
  }

  @AfterAll
  static void stopServer() throws Exception
  {
    server.close();
  }

  String url(String user, String dsn)
  {
    // With user "scott/tiger", port 5000 and dsn "sample" this gives
    // jdbc:polite4:scott/tiger@localhost:5000:sample; with a null user the ":user" part is left
    // out.
    return "jdbc:polite4" + (user == null ? "" : ":" + user) + "@localhost:" + server.getPort() + ":" + dsn;
  }

  @Test
  void engineErrorsAreReadFromTheServer() throws Exception
  {
    try (Connection c = open())
    {
      SQLException e = assertThrows(SQLException.class,
        () -> c.createStatement().executeUpdate("INSERT INTO NO_SUCH_TABLE VALUES (1)"));
      assertTrue(e.getMessage().contains("NO_SUCH_TABLE"), e.getMessage());
      assertNotNull(e.getSQLState());
    }
  }

  @Test
  void noServerOnThePortFailsToConnect()
  {
    assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:polite4@localhost:1:sample"));
  }
}
