/*
 * Runs SQL text directly through a LiteJDBCStmt and exposes the outcome as a JDBC result set or
 * update count. Every execution calls closeResultSet first, which closes the previous cursor and
 * binds a new POLJDBCResultSet to the implementation statement before executeDirect runs. Whether
 * a result is a query is decided by asking the implementation for its result column count (option
 * 15), and getResultSet, getUpdateCount and getMoreResults share the noMoreResults flag to report
 * the end of a multi-result execution. Statement options are read and written as boxed values
 * keyed by short option numbers, and every public operation except the type, concurrency,
 * connection and warning-clearing getters checks that the statement is open.
 */
package oracle.lite.poljdbc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * The Java side of a JDBC statement over the factory's LiteJDBCStmt.
 * <br>
 * The statement always holds a result set object over its implementation statement: it is made
 * when the statement is built, so that a prepared statement can describe its columns before it
 * runs, and closeResultSet replaces it with a fresh one before every execution.
 */
class POLJDBCStatement implements Statement
{
  /**
   * Owning connection; its impFactory makes the implementation objects and it is handed this
   * statement when built.
   */
  OracleConnection conn;
  LiteJDBCStmt     impStmt;
  /**
   * Never null after construction; replaced on each execution and on getMoreResults.
   */
  POLJDBCResultSet result;
  /**
   * Set only by close; checkOpen throws STMT_CLOSED once it is true.
   */
  boolean          closed = false;
  /**
   * Default forward-only and read-only; only the four-argument constructor changes these.
   */
  int              resultSetType = ResultSet.TYPE_FORWARD_ONLY;
  int              resultSetConcurrency = ResultSet.CONCUR_READ_ONLY;
  /** Set once moreResults has answered that no result is left. */
  private boolean  noMoreResults = false;

  /**
   * Builds a fresh implementation statement from the connection's factory and connection handle.
   */
  POLJDBCStatement(OracleConnection owner) throws SQLException
  {
    this(owner, owner.impFactory.createStatement(owner.impConn));
  }

  POLJDBCStatement(OracleConnection owner, int resultSetType, int resultSetConcurrency)
    throws SQLException
  {
    this(owner, owner.impFactory.createStatement(owner.impConn), resultSetType,
         resultSetConcurrency);
  }

  /**
   * Creates the result set before calling addUnclosedStmt, so a statement the connection sees
   * already has one.
   */
  POLJDBCStatement(OracleConnection owner, LiteJDBCStmt impl) throws SQLException
  {
    conn = owner;
    impStmt = impl;
    result = new POLJDBCResultSet(this, conn.impFactory.createResultSet(impStmt));
    conn.addUnclosedStmt(this);
  }

  /**
   * A scroll-insensitive statement asks for a static cursor (option 6, cursor type 3) before
   * anything is prepared or executed on it.
   */
  POLJDBCStatement(OracleConnection owner, LiteJDBCStmt impl, int resultSetType,
                   int resultSetConcurrency) throws SQLException
  {
    this(owner, impl);
    this.resultSetType = resultSetType;
    this.resultSetConcurrency = resultSetConcurrency;
    // The option is set after the delegated constructor has made the result set, but before any
    // SQL reaches impStmt.
    if (resultSetType == ResultSet.TYPE_SCROLL_INSENSITIVE)
      impStmt.setOption((short)6, new Integer(3));
  }

  public boolean isClosed() throws SQLException
  {
    return closed;
  }

  void checkOpen() throws SQLException
  {
    if (isClosed())
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.STMT_CLOSED);
  }

  /**
   * Closes the current result set, which closes the cursor, and puts a fresh one in its place
   * for the next execution.
   */
  void closeResultSet() throws SQLException
  {
    if (result != null)
      result.close();
    result = new POLJDBCResultSet(this, conn.impFactory.createResultSet(impStmt));
    // A new execution starts a new sequence of results, so the end flag from an earlier
    // getMoreResults is cleared.
    noMoreResults = false;
  }

  /** Option 15: the number of result columns of the last execution. */
  int resultColumns() throws SQLException
  {
    return ((Integer)impStmt.getOption((short)15)).intValue();
  }

  public void close() throws SQLException
  {
    // A second close returns at once without freeing the implementation statement again.
    if (closed)
      return;
    if (result != null)
      result.close();
    // closed is set only after freeStmt returns, so if freeStmt throws, the statement still counts
    // as open.
    impStmt.freeStmt((short)1);
    closed = true;
  }

  public ResultSet executeQuery(String sql) throws SQLException
  {
    // Returns whatever result set execute left, without looking at execute's answer.
    execute(sql);
    return result;
  }

  public int executeUpdate(String sql) throws SQLException
  {
    execute(sql);
    // A negative row count is reported as 0; for example -1 becomes 0.
    int rowCount = impStmt.rowCount();
    if (rowCount < 0)
      rowCount = 0;
    return rowCount;
  }

  public boolean execute(String sql) throws SQLException
  {
    // The closed check comes first so nothing touches impStmt on a closed statement; the old
    // cursor is closed before executeDirect reuses impStmt.
    checkOpen();
    clearWarnings();
    closeResultSet();
    impStmt.executeDirect(sql);
    // true exactly when the execution produced at least one result column.
    return resultColumns() > 0;
  }

  public ResultSet getResultSet() throws SQLException
  {
    checkOpen();
    // null once the results are exhausted or when the current result has no columns.
    if (noMoreResults || resultColumns() <= 0)
      return null;
    return result;
  }

  public int getUpdateCount() throws SQLException
  {
    checkOpen();
    // -1 once the results are exhausted or when the current result is a query; otherwise the
    // driver's row count, which may itself be negative here, unlike executeUpdate.
    if (noMoreResults || resultColumns() > 0)
      return -1;
    return impStmt.rowCount();
  }

  public boolean getMoreResults() throws SQLException
  {
    checkOpen();
    // Moves to the next result first; the result set is replaced afterwards so it is bound to the
    // new position.
    boolean more = impStmt.moreResults();
    // the driver has closed the cursor of the result it moved past
    result.closed = true;
    // The old object is marked closed rather than closed through close(), since its cursor is
    // already gone.
    result = new POLJDBCResultSet(this, conn.impFactory.createResultSet(impStmt));
    noMoreResults = !more;
    // A further update result answers false here, but getUpdateCount then reports its row count
    // because noMoreResults stays false.
    return more && resultColumns() > 0;
  }

  public int getMaxFieldSize() throws SQLException
  {
    checkOpen();
    return ((Integer)impStmt.getOption((short)3)).intValue();
  }

  public void setMaxFieldSize(int max) throws SQLException
  {
    checkOpen();
    impStmt.setOption((short)3, new Integer(max));
  }

  public int getMaxRows() throws SQLException
  {
    checkOpen();
    return ((Integer)impStmt.getOption((short)1)).intValue();
  }

  public void setMaxRows(int max) throws SQLException
  {
    checkOpen();
    impStmt.setOption((short)1, new Integer(max));
  }

  /** Option 2 is the ODBC no-scan option, the opposite of escape processing. */
  public void setEscapeProcessing(boolean enable) throws SQLException
  {
    checkOpen();
    impStmt.setOption((short)2, Boolean.valueOf(!enable));
  }

  public int getQueryTimeout() throws SQLException
  {
    checkOpen();
    return ((Integer)impStmt.getOption((short)0)).intValue();
  }

  public void setQueryTimeout(int seconds) throws SQLException
  {
    checkOpen();
    impStmt.setOption((short)0, new Integer(seconds));
  }

  public void cancel() throws SQLException
  {
    checkOpen();
    impStmt.cancel();
  }

  public SQLWarning getWarnings() throws SQLException
  {
    checkOpen();
    return impStmt.getWarnings();
  }

  public void clearWarnings() throws SQLException
  {
    // Has no open check, so execute can call it and it also works after close.
    impStmt.clearWarnings();
  }

  public void setCursorName(String name) throws SQLException
  {
    checkOpen();
    impStmt.setCursorName(name);
  }

  public int getResultSetType() throws SQLException
  {
    // Returns the constructor's value even after close.
    return resultSetType;
  }

  public int getResultSetConcurrency() throws SQLException
  {
    return resultSetConcurrency;
  }

  public Connection getConnection() throws SQLException
  {
    return conn;
  }

  // Not supported
  public void setFetchDirection(int direction) throws SQLException { POLJDBCConnection.unimp(); }
  public int getFetchDirection() throws SQLException { POLJDBCConnection.unimp(); return 0; }
  public void setFetchSize(int rows) throws SQLException { POLJDBCConnection.unimp(); }
  public int getFetchSize() throws SQLException { POLJDBCConnection.unimp(); return 0; }
  public void addBatch(String sql) throws SQLException { POLJDBCConnection.unimp(); }
  public void clearBatch() throws SQLException { POLJDBCConnection.unimp(); }
  public int[] executeBatch() throws SQLException { POLJDBCConnection.unimp(); return null; }
  public boolean getMoreResults(int current) throws SQLException { POLJDBCConnection.unimp(); return false; }
  public ResultSet getGeneratedKeys() throws SQLException { POLJDBCConnection.unimp(); return null; }
  public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException { POLJDBCConnection.unimp(); return 0; }
  public int executeUpdate(String sql, int[] columnIndexes) throws SQLException { POLJDBCConnection.unimp(); return 0; }
  public int executeUpdate(String sql, String[] columnNames) throws SQLException { POLJDBCConnection.unimp(); return 0; }
  public boolean execute(String sql, int autoGeneratedKeys) throws SQLException { POLJDBCConnection.unimp(); return false; }
  public boolean execute(String sql, int[] columnIndexes) throws SQLException { POLJDBCConnection.unimp(); return false; }
  public boolean execute(String sql, String[] columnNames) throws SQLException { POLJDBCConnection.unimp(); return false; }
  public int getResultSetHoldability() throws SQLException { POLJDBCConnection.unimp(); return 0; }
  public void setPoolable(boolean poolable) throws SQLException { POLJDBCConnection.unimp(); }
  public boolean isPoolable() throws SQLException { POLJDBCConnection.unimp(); return false; }
  public void closeOnCompletion() throws SQLException { POLJDBCConnection.unimp(); }
  public boolean isCloseOnCompletion() throws SQLException { POLJDBCConnection.unimp(); return false; }
  public <T> T unwrap(Class<T> iface) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public boolean isWrapperFor(Class<?> iface) throws SQLException { POLJDBCConnection.unimp(); return false; }
}
