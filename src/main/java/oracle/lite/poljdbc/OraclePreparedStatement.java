/*
 * Adds nothing to POLJDBCPreparedStatement: its four constructors forward their arguments
 * unchanged, starting either from SQL text or from an existing LiteJDBCStmt, each with or without
 * a result set type and concurrency.
 */
package oracle.lite.poljdbc;

import java.sql.SQLException;

/**
 * The prepared statement class the driver hands out.
 */
class OraclePreparedStatement extends POLJDBCPreparedStatement
{
  OraclePreparedStatement(OracleConnection owner, String sql) throws SQLException
  {
    super(owner, sql);
  }

  OraclePreparedStatement(OracleConnection owner, String sql, int resultSetType,
                          int resultSetConcurrency) throws SQLException
  {
    super(owner, sql, resultSetType, resultSetConcurrency);
  }

  /**
   * Wraps a LiteJDBCStmt the caller already holds instead of SQL text.
   */
  OraclePreparedStatement(OracleConnection owner, LiteJDBCStmt impl) throws SQLException
  {
    super(owner, impl);
  }

  OraclePreparedStatement(OracleConnection owner, LiteJDBCStmt impl, int resultSetType,
                          int resultSetConcurrency) throws SQLException
  {
    super(owner, impl, resultSetType, resultSetConcurrency);
  }
}
