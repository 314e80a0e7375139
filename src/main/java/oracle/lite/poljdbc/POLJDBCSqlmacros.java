package oracle.lite.poljdbc;

import java.sql.Types;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Constants and ODBC macros shared by the transports and the statement front.
 */
class POLJDBCSqlmacros
{
  /** Port of the database's network service when the connect string names none. */
  static final int OL_DEFAULT_PORT = 1531;

  /** ODBC's SQL_LEN_DATA_AT_EXEC_OFFSET. */
  static final int SQL_LEN_DATA_AT_EXEC_OFFSET = -100;

  /** The ODBC SQL_LEN_DATA_AT_EXEC macro: the length indicator of a data-at-execution value. */
  static int SQL_LEN_DATA_AT_EXEC(int length)
  {
    // For example, a length of 10 gives -10 + -100 = -110, and a length of 0 gives -100 itself.
    return -length + SQL_LEN_DATA_AT_EXEC_OFFSET;
  }

  /**
   * JDBC type code to the ODBC 2 code the transports bind: date, time and timestamp become 9, 10
   * and 11, BLOB and CLOB the driver's -402 and -401; every other code is the same in both.
   */
  static int jSQLType2ODBCSQLType(int jType)
  {
    switch (jType)
    {
      case Types.DATE:      return 9;
      case Types.TIME:      return 10;
      case Types.TIMESTAMP: return 11;
      case Types.BLOB:      return -402;
      case Types.CLOB:      return -401;
      default:              return jType;
    }
  }

  /**
   * Returns the millis at which the clock of zone to shows what the clock of zone from shows at
   * date.
   */
  static long convertDate(java.util.Date date, TimeZone from, TimeZone to)
  {
    // Example: 12:00 read in UTC, rebuilt in a zone at UTC+2, gives the instant 10:00 UTC.
    Calendar src = Calendar.getInstance(from);
    src.setTime(date);
    Calendar dst = Calendar.getInstance(to);
    // clear drops the fields of the current time, so only the fields copied below decide the
    // result.
    dst.clear();
    // YEAR is the year of the era, so without ERA a BC date would come back as AD.
    dst.set(Calendar.ERA, src.get(Calendar.ERA));
    dst.set(src.get(Calendar.YEAR), src.get(Calendar.MONTH), src.get(Calendar.DAY_OF_MONTH),
            src.get(Calendar.HOUR_OF_DAY), src.get(Calendar.MINUTE), src.get(Calendar.SECOND));
    // The six-argument set leaves milliseconds at 0 after clear, so they are copied separately.
    dst.set(Calendar.MILLISECOND, src.get(Calendar.MILLISECOND));
    return dst.getTimeInMillis();
  }
}
