package oracle.lite.poljdbc;

/**
 * ODBC return codes and null handles, as the server's replies carry them.
 */
class POLJDBCConst
{
  /**
   * Status codes are shorts, the same width as the status that LiteThinResult reads.
   */
  static final short SQL_SUCCESS = 0;
  static final short SQL_SUCCESS_WITH_INFO = 1;
  static final short SQL_STILL_EXECUTING = 2;
  static final short SQL_ERROR = -1;
  static final short SQL_INVALID_HANDLE = -2;
  static final short SQL_NEED_DATA = 99;
  static final short SQL_NO_DATA_FOUND = 100;

  /**
   * Zero is the null handle at every level: environment, connection and statement.
   */
  static final int SQL_NULL_HANDLE = 0;
  static final int SQL_NULL_HENV = 0;
  static final int SQL_NULL_HDBC = 0;
  static final int SQL_NULL_HSTMT = 0;

  /** endTxn codes. */
  static final short SQL_COMMIT = 0;
  static final short SQL_ROLLBACK = 1;
}
