/*
 * Adds nothing to POLJDBCCallableStatement: both constructors hand the owning connection, the SQL
 * text and, in the second, the result set type and concurrency straight to it.
 */
package oracle.lite.poljdbc;

import java.sql.SQLException;

/**
 * The callable statement class the driver hands out.
 */
class OracleCallableStatement extends POLJDBCCallableStatement
{
  OracleCallableStatement(OracleConnection owner, String sql) throws SQLException
  {
    super(owner, sql);
  }

  OracleCallableStatement(OracleConnection owner, String sql, int resultSetType,
                          int resultSetConcurrency) throws SQLException
  {
    super(owner, sql, resultSetType, resultSetConcurrency);
  }
}
