/*
 * Answers JDBC column-description questions for one result set by asking its implementation result
 * set for numbered SQLColAttributes fields through attr, which every getter except getColumnCount
 * uses. attr checks on each call that the owning statement is still open, so a metadata object
 * kept after its statement closes throws instead of reading a freed cursor. The typed helpers cast
 * the returned object, so each field number must be paired with the helper matching the type the
 * engine returns for it. Names stored with setColumnName take priority over the engine's name and
 * label for their column.
 */
package oracle.lite.poljdbc;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Column descriptions read through getColAttribute (the SQLColAttributes fields). Names set with
 * setColumnName replace the engine's names for this object and for findColumn of its result set.
 */
class POLJDBCResultSetMetaData implements ResultSetMetaData
{
  /**
   * Statement whose open state guards every attribute read.
   */
  private POLJDBCStatement stmt;
  /**
   * Result set whose impRS is queried for column counts and attributes.
   */
  private POLJDBCResultSet rs;
  /**
   * One-based columns map to index col - 1; null until setColumnName is first called, and null
   * entries fall back to the engine's values.
   */
  private String[] names;

  POLJDBCResultSetMetaData(POLJDBCStatement stmt, POLJDBCResultSet rs)
  {
    this.stmt = stmt;
    this.rs = rs;
  }

  /**
   * Throws STMT_CLOSED before touching impRS, so no attribute is read through a closed statement.
   */
  private Object attr(int field, int col) throws SQLException
  {
    if (stmt.isClosed())
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    return rs.impRS.getColAttribute((short)field, col);
  }

  private int intAttr(int field, int col) throws SQLException
  {
    return ((Integer)attr(field, col)).intValue();
  }

  private boolean flag(int field, int col) throws SQLException
  {
    return ((Boolean)attr(field, col)).booleanValue();
  }

  /**
   * Sizes the array from the column count on first use, so a col outside 1..getColumnCount() fails
   * with an array index error rather than growing the array.
   */
  void setColumnName(int col, String name) throws SQLException
  {
    if (names == null)
      names = new String[getColumnCount()];
    names[col - 1] = name;
  }

  /**
   * Repeats the closed check itself because it calls impRS directly instead of going through attr.
   */
  public int getColumnCount() throws SQLException
  {
    if (stmt.isClosed())
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
    return rs.impRS.getColumnCount();
  }

  /**
   * A stored name wins over field 1.
   */
  public String getColumnName(int col) throws SQLException
  {
    if (names != null && names[col - 1] != null)
      return names[col - 1];
    return (String)attr(1, col);
  }

  /**
   * The same stored name also replaces field 18, so a renamed column has matching name and label.
   */
  public String getColumnLabel(int col) throws SQLException
  {
    if (names != null && names[col - 1] != null)
      return names[col - 1];
    return (String)attr(18, col);
  }

  public int getColumnType(int col) throws SQLException { return intAttr(2, col); }
  public int getPrecision(int col) throws SQLException { return intAttr(4, col); }
  public int getScale(int col) throws SQLException { return intAttr(5, col); }
  public int getColumnDisplaySize(int col) throws SQLException { return intAttr(6, col); }
  public int isNullable(int col) throws SQLException { return intAttr(7, col); }
  /**
   * Negates field 8, so a true flag from the engine means the column is unsigned.
   */
  public boolean isSigned(int col) throws SQLException { return !flag(8, col); }
  public boolean isCurrency(int col) throws SQLException { return flag(9, col); }
  public boolean isWritable(int col) throws SQLException { return flag(10, col); }
  /**
   * isWritable, isReadOnly and isDefinitelyWritable all read field 10; isReadOnly is simply its
   * negation.
   */
  public boolean isReadOnly(int col) throws SQLException { return !flag(10, col); }
  public boolean isDefinitelyWritable(int col) throws SQLException { return flag(10, col); }
  public boolean isAutoIncrement(int col) throws SQLException { return flag(11, col); }
  public boolean isCaseSensitive(int col) throws SQLException { return flag(12, col); }
  /**
   * Any nonzero searchability level counts as searchable; only 0 answers false.
   */
  public boolean isSearchable(int col) throws SQLException { return intAttr(13, col) != 0; }
  public String getColumnTypeName(int col) throws SQLException { return (String)attr(14, col); }
  public String getTableName(int col) throws SQLException { return (String)attr(15, col); }
  public String getSchemaName(int col) throws SQLException { return (String)attr(16, col); }
  public String getCatalogName(int col) throws SQLException { return (String)attr(17, col); }

  /** The class getObject returns for the column's type. */
  public String getColumnClassName(int col) throws SQLException
  {
    // Mapping goes through getColumnType, so FLOAT and DOUBLE both give Double while REAL gives
    // Float; CHAR, VARCHAR and any type code not listed fall to String.
    switch (getColumnType(col))
    {
      case Types.BIT:
      case Types.BOOLEAN:       return "java.lang.Boolean";
      case Types.TINYINT:       return "java.lang.Byte";
      case Types.SMALLINT:      return "java.lang.Short";
      case Types.INTEGER:       return "java.lang.Integer";
      case Types.BIGINT:        return "java.lang.Long";
      case Types.REAL:          return "java.lang.Float";
      case Types.FLOAT:
      case Types.DOUBLE:        return "java.lang.Double";
      case Types.NUMERIC:
      case Types.DECIMAL:       return "java.math.BigDecimal";
      case Types.BINARY:
      case Types.VARBINARY:
      case Types.LONGVARBINARY: return "[B";
      case Types.DATE:          return "java.sql.Date";
      case Types.TIME:          return "java.sql.Time";
      case Types.TIMESTAMP:     return "java.sql.Timestamp";
      case Types.BLOB:          return "java.sql.Blob";
      case Types.CLOB:          return "java.sql.Clob";
      default:                  return "java.lang.String";
    }
  }

  public <T> T unwrap(Class<T> iface) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public boolean isWrapperFor(Class<?> iface) throws SQLException { POLJDBCConnection.unimp(); return false; }
}
