/*
 * Adds nothing to POLJDBCStatement: four constructors forward the owner, optionally an existing
 * LiteJDBCStmt, and optionally a result set type and concurrency, unchanged.
 */
package oracle.lite.poljdbc;

import java.sql.SQLException;

/**
 * The statement class the driver hands out.
 */
class OracleStatement extends POLJDBCStatement
{
  OracleStatement(OracleConnection owner) throws SQLException
  {
    super(owner);
  }

  OracleStatement(OracleConnection owner, int resultSetType, int resultSetConcurrency)
    throws SQLException
  {
    super(owner, resultSetType, resultSetConcurrency);
  }

  /**
   * Passes a LiteJDBCStmt the caller already holds to the superclass along with the owner.
   */
  OracleStatement(OracleConnection owner, LiteJDBCStmt impl) throws SQLException
  {
    super(owner, impl);
  }

  OracleStatement(OracleConnection owner, LiteJDBCStmt impl, int resultSetType,
                  int resultSetConcurrency) throws SQLException
  {
    super(owner, impl, resultSetType, resultSetConcurrency);
  }
}
