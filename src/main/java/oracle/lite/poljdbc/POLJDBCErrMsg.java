/*
 * Maps small integer error codes to fixed message texts and builds SQLException, IOException or
 * SQLWarning objects from them. Each code is an index into msg, whose slot 0 is empty so that code
 * 1 lands on the first real text. The overloads that take a String append it after a colon, so
 * throwSQLException(INTERNAL_ERROR, "x") throws "Internal Error:x".
 */
package oracle.lite.poljdbc;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.SQLWarning;

class POLJDBCErrMsg
{
  // error types
  public static final int INVALID_ARGUMENT = 1;
  public static final int METHOD_NOT_SUPPORTED = 2;
  public static final int INTERNAL_ERROR = 3;
  public static final int READ_FAIL = 4;
  public static final int CONV_ERR = 5;
  public static final int STREAM_CLOSED = 6;
  public static final int NOT_MARKED_STREAM = 7;
  public static final int WRITE_FAIL = 8;
  public static final int ONLY_NUM_DECIMAL = 9;
  public static final int NOT_YET_IMPLEMENTED = 10;
  public static final int INVALID_PARAM_INDEX = 11;
  public static final int INVALID_SQL_TYPE = 12;
  public static final int INVALID_METHOD = 13;
  public static final int NEED_MORE_DATA = 14;
  public static final int FEATURE_NOT_SUPPORTED = 15;
  public static final int NOT_ALLOWED_FOR_CURSOR_FORWARD_ONLY = 16;
  public static final int CONNECTION_CLOSED= 17;
  public static final int STMT_CLOSED = 18;
  public static final int FN_SEQ_ERR = 19;

  /**
   * The order must match the constants above; a new code needs its text at the same index, and a
   * code outside 0 to 19 throws ArrayIndexOutOfBoundsException instead of the intended exception.
   */
  static String[] msg= {"",
                        "Invalid Argument",
                        "Method not supported",
                        "Internal Error",
                        "Read Failure",
                        "Data Conversion Error",
                        "Stream Is Closed",
                        "Not Marked Stream",
                        "Write Failure",
                        "Only register non-NUMERIC, and non-DECIMAL SQL type parameter",
                        "JDBC 2.0 feature is not yet implemented",
                        "Invalid Parameter Index",
                        "Invalid SQL Type",
                        "Invalid Method",
                        "Need More Data",
                        "Feature is not supported",
                        "Operation is not allowed for a cursor of TYPE_FORWARD_ONLY",
                        "Connection is closed",
                        "Statement is closed",
                        "Method call out of sequence"};

  /**
   * Declared void but always throws, so a caller's next statement runs only if the exception is
   * caught.
   */
  public static void throwSQLException(int type) throws SQLException
  {
    throw (new SQLException (msg[type]));
  }

  public static void throwSQLException(int type, String str) throws SQLException
  {
    throw (new SQLException (msg[type] + ":" + str));
  }

  public static void throwIOException(int type) throws IOException
  {
    throw (new IOException (msg[type]));
  }

  public static void throwIOException(int type, String str) throws IOException
  {
    throw (new IOException (msg[type] + ":" + str));
  }

  /**
   * Builds the warning without throwing it, leaving the caller to attach or discard it.
   */
  public static SQLWarning newSQLWarning(int type)
  {
    return (new SQLWarning (msg[type]));
  }
}
