package oracle.lite.poljdbc;

/**
 * The database metadata class a connection hands out.
 */
class OracleDatabaseMetaData extends POLJDBCDatabaseMetaData
{
  /**
   * Accepts only an OracleConnection, not any POLJDBCConnection.
   */
  OracleDatabaseMetaData(OracleConnection conn)
  {
    super(conn);
  }
}
