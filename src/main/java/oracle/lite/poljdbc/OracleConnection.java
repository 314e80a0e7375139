package oracle.lite.poljdbc;

import java.sql.SQLException;

/**
 * The connection class the driver hands out.
 */
public class OracleConnection extends POLJDBCConnection
{
  OracleConnection(LiteJDBCFactory factory, String url) throws SQLException
  {
    super(factory, url);
  }

  OracleConnection(int handle) throws SQLException
  {
    super(handle);
  }
}
