/*
 * Serves a read-only, possibly scrollable view of the rows held by impRS for the statement stmt.
 * Typed getters narrow the column's reported SQL type with type() and pick a fetch form with
 * valType(), or a fixed form for text, decimals and LOBs. They read through value() and pass any
 * non-null result to the matching POLJDBC conversion; SQL NULL becomes null, false or 0. Moving
 * forward uses fetch or extendedFetch depending on the statement's result set type, and every
 * other move needs a scrollable statement. Most calls pass through checkOpen, which fails once
 * either this set or its statement is closed; the metadata object is built once and reused, and
 * the update methods and the getters in the last section call POLJDBCConnection.unimp.
 */
package oracle.lite.poljdbc;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The Java side of a JDBC result set over the factory's LiteJDBCResultSet.
 * <br>
 * A getter asks getVal for the value in the form the POLJDBC conversions take for the column's
 * SQL type, then converts it with the POLJDBC rule of that type. getVal signals SQL NULL with
 * POLJDBCNullException, which sets wasNull.
 */
class POLJDBCResultSet implements ResultSet
{
  /**
   * Owning statement; its closed state, result set type and concurrency, impStmt and connection
   * are all read through this reference.
   */
  POLJDBCStatement  stmt;
  /**
   * Factory-side cursor that does the fetching, the moving and the value reading.
   */
  LiteJDBCResultSet impRS;
  /**
   * Set only by close; checkOpen and isClosed also look at the statement, so closing the statement
   * closes this set in effect without touching this flag.
   */
  boolean           closed = false;
  /**
   * Describes only the latest value() or stream() read: cleared before each one and set when the
   * read reports SQL NULL. A getter that fails in type() before reading leaves the previous answer
   * in place.
   */
  private boolean   wasNull = false;
  /**
   * Built on first use by meta(), then shared by type(), findColumn() and getMetaData().
   */
  private POLJDBCResultSetMetaData metaData;

  POLJDBCResultSet(POLJDBCStatement stmt, LiteJDBCResultSet impRS)
  {
    this.stmt = stmt;
    this.impRS = impRS;
  }

  private void checkOpen() throws SQLException
  {
    // Raises the function sequence error when either this set or its statement is closed; close,
    // isClosed, clearWarnings, getStatement, getType and getConcurrency skip this check.
    if (closed || stmt.isClosed())
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.FN_SEQ_ERR);
  }

  private POLJDBCResultSetMetaData meta()
  {
    // No openness check here; getMetaData makes that check before calling.
    if (metaData == null)
      metaData = new POLJDBCResultSetMetaData(stmt, this);
    return metaData;
  }

  /**
   * The column's SQL type as the POLJDBC conversions know it; a type they do not name is read as
   * text.
   */
  private int type(int col) throws SQLException
  {
    // Example: a BOOLEAN column comes back as BIT and is then fetched in BOOLEAN form; an OTHER
    // column comes back as VARCHAR, so it is fetched as STRING and converted by the VARCHAR rule.
    int t = meta().getColumnType(col);
    switch (t)
    {
      case Types.BIT: case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER:
      case Types.BIGINT: case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
      case Types.NUMERIC: case Types.DECIMAL: case Types.CHAR: case Types.VARCHAR:
      case Types.LONGVARCHAR: case Types.BINARY: case Types.VARBINARY:
      case Types.LONGVARBINARY: case Types.DATE: case Types.TIME: case Types.TIMESTAMP:
      case Types.BLOB: case Types.CLOB:
        return t;
      case Types.BOOLEAN:
        return Types.BIT;
      default:
        return Types.VARCHAR;
    }
  }

  /** The getVal type code of the form the POLJDBC conversions take for a SQL type. */
  private static int valType(int sqlType)
  {
    // NUMERIC, DECIMAL and the character types fall to the default and are fetched as STRING; only
    // getBigDecimal asks for BIGDECIMAL. FLOAT and DOUBLE share the DOUBLE form, and only REAL
    // uses FLOAT.
    switch (sqlType)
    {
      case Types.BIT:           return LiteJDBCStmt.BOOLEAN;
      case Types.TINYINT:       return LiteJDBCStmt.BYTE;
      case Types.SMALLINT:      return LiteJDBCStmt.SHORT;
      case Types.INTEGER:       return LiteJDBCStmt.INT;
      case Types.BIGINT:        return LiteJDBCStmt.LONG;
      case Types.REAL:          return LiteJDBCStmt.FLOAT;
      case Types.FLOAT:
      case Types.DOUBLE:        return LiteJDBCStmt.DOUBLE;
      case Types.BINARY:
      case Types.VARBINARY:
      case Types.LONGVARBINARY: return LiteJDBCStmt.BYTES;
      case Types.DATE:          return LiteJDBCStmt.DATE;
      case Types.TIME:          return LiteJDBCStmt.TIME;
      case Types.TIMESTAMP:     return LiteJDBCStmt.TIMESTAMP;
      case Types.BLOB:          return LiteJDBCStmt.BLOB;
      case Types.CLOB:          return LiteJDBCStmt.CLOB;
      default:                  return LiteJDBCStmt.STRING;
    }
  }

  private Object value(int col, int valType) throws SQLException
  {
    // Checked before wasNull is cleared, so a read on a closed set throws and leaves wasNull as
    // the last good read set it.
    checkOpen();
    wasNull = false;
    try
    {
      return impRS.getVal(col, valType);
    }
    catch (POLJDBCNullException ne)
    {
      // Null is the signal every caller tests to choose its default result.
      wasNull = true;
      return null;
    }
  }

  private Object value(int col) throws SQLException
  {
    // Example: a DECIMAL column read by getInt fetches the STRING form here, and POLJDBC.toInt
    // then converts that text under the DECIMAL rule.
    return value(col, valType(type(col)));
  }

  // ****************** navigation ********************

  private boolean scrollable()
  {
    // True for both scroll-insensitive and scroll-sensitive types; only TYPE_FORWARD_ONLY counts
    // as not scrollable.
    return stmt.resultSetType != ResultSet.TYPE_FORWARD_ONLY;
  }

  /** extendedFetch orientations: 1 next, 2 first, 3 last, 4 prior, 5 absolute, 6 relative. */
  private boolean scroll(int orientation, int offset) throws SQLException
  {
    // The orientation numbers match ODBC's fetch orientation codes; callers pass an offset of 0
    // except from absolute and relative.
    checkOpen();
    // Forward-only sets reject every move except next, beforeFirst and afterLast included.
    if (!scrollable())
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.NOT_ALLOWED_FOR_CURSOR_FORWARD_ONLY);
    return impRS.extendedFetch(orientation, offset);
  }

  public boolean next() throws SQLException
  {
    checkOpen();
    // next alone works on every result set type: a forward-only set uses the plain fetch, and a
    // scrollable one uses extendedFetch with orientation 1.
    return scrollable() ? impRS.extendedFetch(1, 0) : impRS.fetch();
  }

  public boolean previous() throws SQLException { return scroll(4, 0); }
  public boolean first() throws SQLException { return scroll(2, 0); }
  public boolean last() throws SQLException { return scroll(3, 0); }
  /**
   * row and rows go through unchanged as the offset, negative values included.
   */
  public boolean absolute(int row) throws SQLException { return scroll(5, row); }
  public boolean relative(int rows) throws SQLException { return scroll(6, rows); }
  /**
   * Absolute position 0, which in ODBC places the cursor before the first row; the boolean is
   * dropped because no row is current there.
   */
  public void beforeFirst() throws SQLException { scroll(5, 0); }

  public void afterLast() throws SQLException
  {
    // Moves to the last row and then one past it; on an empty set last answers false and next is
    // never tried.
    if (scroll(3, 0))
      next();
  }

  /** Option 14 of the statement is the current row number. */
  public int getRow() throws SQLException
  {
    checkOpen();
    // The option value is cast to Integer, so the factory has to answer this option as an Integer.
    return ((Integer)stmt.impStmt.getOption((short)14)).intValue();
  }

  public void close() throws SQLException
  {
    // A second close returns at once without reaching impRS.
    if (closed)
      return;
    // The flag is set before impRS.close, so a close that throws still leaves this set closed, and
    // later calls fail in checkOpen.
    closed = true;
    impRS.close();
  }

  public boolean isClosed() throws SQLException
  {
    // Answers without checkOpen, and is true once the statement closes even if close was never
    // called on this set.
    return closed || stmt.isClosed();
  }

  public boolean wasNull() throws SQLException
  {
    // After close this throws instead of answering.
    checkOpen();
    return wasNull;
  }

  // ****************** getters by index ********************

  public String getString(int col) throws SQLException
  {
    // type() runs before value(), so the metadata lookup happens before the openness check. Date,
    // time and timestamp columns are fetched as text: a TIMESTAMP column is read with getVal(col,
    // STRING), then toString(text, TIMESTAMP) is called.
    int t = type(col);
    boolean asText = t == Types.DATE || t == Types.TIME || t == Types.TIMESTAMP;
    Object v = value(col, asText ? LiteJDBCStmt.STRING : valType(t));
    return v == null ? null : POLJDBC.toString(v, t);
  }

  public boolean getBoolean(int col) throws SQLException
  {
    int t = type(col);
    Object v = value(col);
    // SQL NULL reads as false here and as 0 in the numeric getters below; wasNull tells it apart
    // from a real false or 0.
    return v == null ? false : POLJDBC.toBoolean(v, t);
  }

  public byte getByte(int col) throws SQLException
  {
    int t = type(col);
    Object v = value(col);
    return v == null ? 0 : POLJDBC.toByte(v, t);
  }

  public short getShort(int col) throws SQLException
  {
    int t = type(col);
    Object v = value(col);
    // Each numeric getter follows the same path: type(), value() in the valType form, then the
    // POLJDBC rule picked by the column type. Example: a VARCHAR column read by getShort fetches
    // STRING and calls toShort(text, VARCHAR).
    return v == null ? 0 : POLJDBC.toShort(v, t);
  }

  public int getInt(int col) throws SQLException
  {
    int t = type(col);
    Object v = value(col);
    return v == null ? 0 : POLJDBC.toInt(v, t);
  }

  public long getLong(int col) throws SQLException
  {
    int t = type(col);
    Object v = value(col);
    return v == null ? 0 : POLJDBC.toLong(v, t);
  }

  public float getFloat(int col) throws SQLException
  {
    int t = type(col);
    Object v = value(col);
    return v == null ? 0 : POLJDBC.toFloat(v, t);
  }

  public double getDouble(int col) throws SQLException
  {
    int t = type(col);
    Object v = value(col);
    return v == null ? 0 : POLJDBC.toDouble(v, t);
  }

  public BigDecimal getBigDecimal(int col) throws SQLException
  {
    int t = type(col);
    boolean numeric = t == Types.NUMERIC || t == Types.DECIMAL;
    // Only NUMERIC and DECIMAL ask for BIGDECIMAL; any other column arrives in its valType form,
    // such as INT for INTEGER, and toBigDecimal converts it.
    Object v = value(col, numeric ? LiteJDBCStmt.BIGDECIMAL : valType(t));
    return v == null ? null : POLJDBC.toBigDecimal(v, t);
  }

  public BigDecimal getBigDecimal(int col, int scale) throws SQLException
  {
    BigDecimal bd = getBigDecimal(col);
    // Rounds half up to the requested scale: 2.345 at scale 2 gives 2.35, 2.344 gives 2.34 and
    // -2.345 gives -2.35; a larger scale pads zeros, so 2.3 at scale 3 gives 2.300.
    return bd == null ? null : bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
  }

  public byte[] getBytes(int col) throws SQLException
  {
    int t = type(col);
    Object v = value(col);
    return v == null ? null : POLJDBC.toBytes(v, t);
  }

  public Date getDate(int col) throws SQLException
  {
    int t = type(col);
    Object v = value(col);
    // Without a Calendar the value comes from toDate with no zone shift.
    return v == null ? null : POLJDBC.toDate(v, t);
  }

  public Time getTime(int col) throws SQLException
  {
    int t = type(col);
    Object v = value(col);
    return v == null ? null : POLJDBC.toTime(v, t);
  }

  public Timestamp getTimestamp(int col) throws SQLException
  {
    int t = type(col);
    Object v = value(col);
    return v == null ? null : POLJDBC.toTimestamp(v, t);
  }

  /** The Calendar forms read the value's clock as the clock of the calendar's zone. */
  public Date getDate(int col, Calendar cal) throws SQLException
  {
    // SQL NULL stays null and skips the shift; otherwise the milliseconds convertDate answers,
    // shifting from the default zone to the calendar's zone, become a new Date.
    Date d = getDate(col);
    return d == null ? null
      : new Date(POLJDBCSqlmacros.convertDate(d, TimeZone.getDefault(), cal.getTimeZone()));
  }

  public Time getTime(int col, Calendar cal) throws SQLException
  {
    // Same shift as the Calendar form of getDate, applied to the Time value.
    Time d = getTime(col);
    return d == null ? null
      : new Time(POLJDBCSqlmacros.convertDate(d, TimeZone.getDefault(), cal.getTimeZone()));
  }

  public Timestamp getTimestamp(int col, Calendar cal) throws SQLException
  {
    Timestamp d = getTimestamp(col);
    if (d == null)
      return null;
    // new Timestamp(long) keeps only millisecond precision, so the stored value's nanos are copied
    // back; example: .123456789 seconds would otherwise come back as .123000000.
    Timestamp ts = new Timestamp(POLJDBCSqlmacros.convertDate(d, TimeZone.getDefault(), cal.getTimeZone()));
    ts.setNanos(d.getNanos());
    return ts;
  }

  public Blob getBlob(int col) throws SQLException
  {
    int t = type(col);
    // Always fetched in BLOB form whatever the column type; the value is cast to LiteJDBCLob and
    // wrapped in BLOB before toBlob receives it with the column type.
    Object v = value(col, LiteJDBCStmt.BLOB);
    return v == null ? null : POLJDBC.toBlob(new BLOB((LiteJDBCLob)v), t);
  }

  public Clob getClob(int col) throws SQLException
  {
    int t = type(col);
    // Same path as getBlob, with the CLOB form and a CLOB wrapper.
    Object v = value(col, LiteJDBCStmt.CLOB);
    return v == null ? null : POLJDBC.toClob(new CLOB((LiteJDBCLob)v), t);
  }

  public Object getObject(int col) throws SQLException
  {
    // Only NUMERIC, DECIMAL, BLOB and CLOB columns go through a typed getter. Any other column
    // answers the raw getVal form with no POLJDBC conversion, such as the STRING form for a CHAR
    // or an OTHER column and the DATE form for a DATE column.
    int t = type(col);
    switch (t)
    {
      case Types.NUMERIC:
      case Types.DECIMAL:
        return getBigDecimal(col);
      case Types.BLOB:
        return getBlob(col);
      case Types.CLOB:
        return getClob(col);
      default:
        return value(col);
    }
  }

  /** mode 0 reads ASCII, 1 Unicode (two bytes a character, high byte first), 2 binary. */
  private InputStream stream(int col, short mode) throws SQLException
  {
    // The column type is never consulted; the connection's factory builds the stream over impRS
    // and the column, and a NULL column answers null.
    checkOpen();
    wasNull = false;
    try
    {
      return stmt.conn.impFactory.createPartialInputStream(impRS, col, mode);
    }
    catch (POLJDBCNullException ne)
    {
      wasNull = true;
      return null;
    }
  }

  public InputStream getAsciiStream(int col) throws SQLException { return stream(col, (short)0); }
  /**
   * These Unicode bytes are the ones getCharacterStream decodes.
   */
  public InputStream getUnicodeStream(int col) throws SQLException { return stream(col, (short)1); }
  public InputStream getBinaryStream(int col) throws SQLException { return stream(col, (short)2); }

  public Reader getCharacterStream(int col) throws SQLException
  {
    InputStream in = getUnicodeStream(col);
    // UTF-16BE decodes two bytes per character, high byte first, which matches mode 1; a NULL
    // column gives a null Reader rather than an empty one.
    return in == null ? null : new InputStreamReader(in, StandardCharsets.UTF_16BE);
  }

  // ****************** getters by name ********************

  public int findColumn(String name) throws SQLException
  {
    checkOpen();
    // Searches linearly from column 1, comparing names without regard to case, and the first match
    // wins when names repeat. A null name matches nothing, since equalsIgnoreCase(null) is false.
    int count = meta().getColumnCount();
    for (int i = 1; i <= count; i++)
      if (meta().getColumnName(i).equalsIgnoreCase(name))
        return i;
    // The name goes into the INVALID_ARGUMENT error; the return below is reached only if
    // throwSQLException returns.
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INVALID_ARGUMENT, name);
    return 0;
  }

  /**
   * Each by-name form resolves through findColumn, whose checkOpen makes a closed set fail before
   * any column is touched.
   */
  public String getString(String name) throws SQLException { return getString(findColumn(name)); }
  public boolean getBoolean(String name) throws SQLException { return getBoolean(findColumn(name)); }
  public byte getByte(String name) throws SQLException { return getByte(findColumn(name)); }
  public short getShort(String name) throws SQLException { return getShort(findColumn(name)); }
  public int getInt(String name) throws SQLException { return getInt(findColumn(name)); }
  public long getLong(String name) throws SQLException { return getLong(findColumn(name)); }
  public float getFloat(String name) throws SQLException { return getFloat(findColumn(name)); }
  public double getDouble(String name) throws SQLException { return getDouble(findColumn(name)); }
  public BigDecimal getBigDecimal(String name) throws SQLException { return getBigDecimal(findColumn(name)); }
  public BigDecimal getBigDecimal(String name, int scale) throws SQLException { return getBigDecimal(findColumn(name), scale); }
  public byte[] getBytes(String name) throws SQLException { return getBytes(findColumn(name)); }
  public Date getDate(String name) throws SQLException { return getDate(findColumn(name)); }
  public Time getTime(String name) throws SQLException { return getTime(findColumn(name)); }
  public Timestamp getTimestamp(String name) throws SQLException { return getTimestamp(findColumn(name)); }
  public Date getDate(String name, Calendar cal) throws SQLException { return getDate(findColumn(name), cal); }
  public Time getTime(String name, Calendar cal) throws SQLException { return getTime(findColumn(name), cal); }
  public Timestamp getTimestamp(String name, Calendar cal) throws SQLException { return getTimestamp(findColumn(name), cal); }
  public Blob getBlob(String name) throws SQLException { return getBlob(findColumn(name)); }
  public Clob getClob(String name) throws SQLException { return getClob(findColumn(name)); }
  public Object getObject(String name) throws SQLException { return getObject(findColumn(name)); }
  public InputStream getAsciiStream(String name) throws SQLException { return getAsciiStream(findColumn(name)); }
  public InputStream getUnicodeStream(String name) throws SQLException { return getUnicodeStream(findColumn(name)); }
  public InputStream getBinaryStream(String name) throws SQLException { return getBinaryStream(findColumn(name)); }
  public Reader getCharacterStream(String name) throws SQLException { return getCharacterStream(findColumn(name)); }

  // ****************** the result set itself ********************

  public ResultSetMetaData getMetaData() throws SQLException
  {
    // Unlike meta(), this fails once the set is closed.
    checkOpen();
    return meta();
  }

  public SQLWarning getWarnings() throws SQLException
  {
    checkOpen();
    // Warnings come from impRS, not from the statement.
    return impRS.getWarnings();
  }

  public void clearWarnings() throws SQLException
  {
    // No openness check, so clearing still works after close.
    impRS.clearWarnings();
  }

  public String getCursorName() throws SQLException
  {
    checkOpen();
    // Read from the statement's impStmt rather than from impRS.
    return stmt.impStmt.getCursorName();
  }

  public Statement getStatement() throws SQLException
  {
    // getStatement, getType and getConcurrency answer from the statement even after close.
    return stmt;
  }

  public int getType() throws SQLException
  {
    return stmt.resultSetType;
  }

  public int getConcurrency() throws SQLException
  {
    return stmt.resultSetConcurrency;
  }

  // ****************** not supported ********************
  public <T> T getObject(String p0, Class<T> p1) throws SQLException { POLJDBCConnection.unimp(); return null; }
  /**
   * Each method in this section calls POLJDBCConnection.unimp; the null, false or 0 after that
   * call is answered only if unimp returns.
   */
  public <T> T getObject(int p0, Class<T> p1) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public <T> T unwrap(Class<T> p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public Object getObject(String p0, java.util.Map<String, Class<?>> p1) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public Object getObject(int p0, java.util.Map<String, Class<?>> p1) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public String getNString(String p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public String getNString(int p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  /**
   * isBeforeFirst, isAfterLast, isFirst and isLast are not served, so position can be read only
   * through getRow and the booleans the moves answer.
   */
  public boolean isAfterLast() throws SQLException { POLJDBCConnection.unimp(); return false; }
  public boolean isBeforeFirst() throws SQLException { POLJDBCConnection.unimp(); return false; }
  public boolean isFirst() throws SQLException { POLJDBCConnection.unimp(); return false; }
  public boolean isLast() throws SQLException { POLJDBCConnection.unimp(); return false; }
  public boolean isWrapperFor(Class<?> p0) throws SQLException { POLJDBCConnection.unimp(); return false; }
  public boolean rowDeleted() throws SQLException { POLJDBCConnection.unimp(); return false; }
  public boolean rowInserted() throws SQLException { POLJDBCConnection.unimp(); return false; }
  public boolean rowUpdated() throws SQLException { POLJDBCConnection.unimp(); return false; }
  /**
   * Fetch direction, fetch size and holdability are neither read nor set by this class.
   */
  public int getFetchDirection() throws SQLException { POLJDBCConnection.unimp(); return 0; }
  public int getFetchSize() throws SQLException { POLJDBCConnection.unimp(); return 0; }
  public int getHoldability() throws SQLException { POLJDBCConnection.unimp(); return 0; }
  public java.io.Reader getNCharacterStream(String p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.io.Reader getNCharacterStream(int p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.net.URL getURL(String p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.net.URL getURL(int p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.Array getArray(String p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.Array getArray(int p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.NClob getNClob(String p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.NClob getNClob(int p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.Ref getRef(String p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.Ref getRef(int p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.RowId getRowId(String p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.RowId getRowId(int p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.SQLXML getSQLXML(String p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.SQLXML getSQLXML(int p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public void cancelRowUpdates() throws SQLException { POLJDBCConnection.unimp(); }
  public void deleteRow() throws SQLException { POLJDBCConnection.unimp(); }
  public void insertRow() throws SQLException { POLJDBCConnection.unimp(); }
  public void moveToCurrentRow() throws SQLException { POLJDBCConnection.unimp(); }
  public void moveToInsertRow() throws SQLException { POLJDBCConnection.unimp(); }
  public void refreshRow() throws SQLException { POLJDBCConnection.unimp(); }
  public void setFetchDirection(int p0) throws SQLException { POLJDBCConnection.unimp(); }
  public void setFetchSize(int p0) throws SQLException { POLJDBCConnection.unimp(); }
  /**
   * No update method is served, whether by index or by name, so the set is read-only whatever
   * getConcurrency reports.
   */
  public void updateArray(String p0, java.sql.Array p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateArray(int p0, java.sql.Array p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateAsciiStream(String p0, java.io.InputStream p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateAsciiStream(String p0, java.io.InputStream p1, int p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateAsciiStream(String p0, java.io.InputStream p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateAsciiStream(int p0, java.io.InputStream p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateAsciiStream(int p0, java.io.InputStream p1, int p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateAsciiStream(int p0, java.io.InputStream p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateBigDecimal(String p0, java.math.BigDecimal p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateBigDecimal(int p0, java.math.BigDecimal p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateBinaryStream(String p0, java.io.InputStream p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateBinaryStream(String p0, java.io.InputStream p1, int p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateBinaryStream(String p0, java.io.InputStream p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateBinaryStream(int p0, java.io.InputStream p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateBinaryStream(int p0, java.io.InputStream p1, int p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateBinaryStream(int p0, java.io.InputStream p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateBlob(String p0, java.io.InputStream p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateBlob(String p0, java.io.InputStream p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateBlob(String p0, java.sql.Blob p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateBlob(int p0, java.io.InputStream p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateBlob(int p0, java.io.InputStream p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateBlob(int p0, java.sql.Blob p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateBoolean(String p0, boolean p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateBoolean(int p0, boolean p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateByte(String p0, byte p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateByte(int p0, byte p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateBytes(String p0, byte[] p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateBytes(int p0, byte[] p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateCharacterStream(String p0, java.io.Reader p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateCharacterStream(String p0, java.io.Reader p1, int p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateCharacterStream(String p0, java.io.Reader p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateCharacterStream(int p0, java.io.Reader p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateCharacterStream(int p0, java.io.Reader p1, int p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateCharacterStream(int p0, java.io.Reader p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateClob(String p0, java.io.Reader p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateClob(String p0, java.io.Reader p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateClob(String p0, java.sql.Clob p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateClob(int p0, java.io.Reader p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateClob(int p0, java.io.Reader p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateClob(int p0, java.sql.Clob p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateDate(String p0, java.sql.Date p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateDate(int p0, java.sql.Date p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateDouble(String p0, double p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateDouble(int p0, double p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateFloat(String p0, float p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateFloat(int p0, float p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateInt(String p0, int p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateInt(int p0, int p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateLong(String p0, long p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateLong(int p0, long p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateNCharacterStream(String p0, java.io.Reader p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateNCharacterStream(String p0, java.io.Reader p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateNCharacterStream(int p0, java.io.Reader p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateNCharacterStream(int p0, java.io.Reader p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateNClob(String p0, java.io.Reader p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateNClob(String p0, java.io.Reader p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateNClob(String p0, java.sql.NClob p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateNClob(int p0, java.io.Reader p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateNClob(int p0, java.io.Reader p1, long p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateNClob(int p0, java.sql.NClob p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateNString(String p0, String p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateNString(int p0, String p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateNull(String p0) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateNull(int p0) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateObject(String p0, Object p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateObject(String p0, Object p1, int p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateObject(int p0, Object p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateObject(int p0, Object p1, int p2) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateRef(String p0, java.sql.Ref p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateRef(int p0, java.sql.Ref p1) throws SQLException { POLJDBCConnection.unimp(); }
  /**
   * updateRow, like insertRow, deleteRow and refreshRow above, goes no further than unimp.
   */
  public void updateRow() throws SQLException { POLJDBCConnection.unimp(); }
  public void updateRowId(String p0, java.sql.RowId p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateRowId(int p0, java.sql.RowId p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateSQLXML(String p0, java.sql.SQLXML p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateSQLXML(int p0, java.sql.SQLXML p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateShort(String p0, short p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateShort(int p0, short p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateString(String p0, String p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateString(int p0, String p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateTime(String p0, java.sql.Time p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateTime(int p0, java.sql.Time p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void updateTimestamp(String p0, java.sql.Timestamp p1) throws SQLException { POLJDBCConnection.unimp(); }
  /**
   * Last of the update pairs; each pair takes either a column index or a column name.
   */
  public void updateTimestamp(int p0, java.sql.Timestamp p1) throws SQLException { POLJDBCConnection.unimp(); }
}
