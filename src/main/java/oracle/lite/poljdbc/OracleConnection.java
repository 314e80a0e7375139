package oracle.lite.poljdbc;

import java.sql.SQLException;

/**
 * The connection class the driver hands out.
 */
public class OracleConnection extends POLJDBCConnection
{
  OracleConnection(LiteJDBCFactory factory, String connectString) throws SQLException
  {
    super(factory, connectString);
  }

  /**
   * Builds on an int handle instead of a factory and a connect string.
   */
  OracleConnection(int handle) throws SQLException
  {
    super(handle);
  }
}
