package oracle.lite.poljdbc;

import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * A <code>LiteEmbStatement</code> object represents a SQL statement
 * without parameters, executed through the embedded native driver.
 */
class LiteEmbStatement
    implements LiteJDBCStmt
{

    // handle of statement
    protected int jhstmt;

    /**
     * Returns the native statement handle allocated in the constructor; it is never reallocated,
     * so it stays valid after freeStmt with any option.
     */
    int getStatementHdl()
    {
        return jhstmt;
    }

    // handle of database connection
    protected int jhdbc;

    /**
     * Returns the connection handle as last refreshed by a method of this class, not a fresh read
     * from the connection.
     */
    int getConnectionHdl()
    {
        return jhdbc;
    }
    protected LiteEmbJDBCConnection conn;

    LiteEmbJDBCConnection getConnection()
    {
        return conn;
    }
    /**
     * Set only by freeStmt and cleared again by executeDirect; a new statement starts open.
     */
    protected boolean closed = false;

    boolean isClosed()
    {
        return closed;
    }

  /**
   * Constructs new <code>LiteEmbStatement</code> object.
   */
  LiteEmbStatement(LiteEmbJDBCConnection conn)
                                       throws SQLException
  {
    // The connection is kept so every later call can re-read its handle, since the handle read
    // here may become zero once the connection is closed.
    this.conn = conn;

    // allocate statement handle
    this.jhdbc = conn.getConnectionHdl();
    // A zero handle means the connection has no open native connection, so no statement can be
    // allocated on it; error 17 is raised instead of passing zero to native code.
    if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);
    // The statement handle is bound to this connection handle; all later native calls pass both,
    // refreshed connection handle first.
    this.jhstmt = jniAllocStmt(this.jhdbc);
  }

    /**
     * Sets option value for this <code>Statement</code> object.
     *
     * @param option - option code (LiteJDBC specific)
     * @param value option value (Boolean or Integer, depending on the option)
     *
     * @throws SQLException if an error occurs
     */
    public void setOption(short option, Object value) throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      // Every public method re-reads the connection handle and rejects zero, so a statement
      // outliving its connection fails with error 17 instead of calling native code with a stale
      // handle.
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      // Only the option codes listed here are accepted; any other code raises error 3 before
      // native code is reached.
      switch (option)
      {
        // The value must be a Boolean; any other type, or null, throws ClassCastException or
        // NullPointerException rather than SQLException.
        case 2:          /* Boolean */
          jniSetStmtOptionBool(this.jhdbc,
                               this.jhstmt,
                               option, ((Boolean) value).booleanValue());
          break;

        // For these codes the value must be an Integer; a Boolean or null here fails the cast or
        // the unboxing before native code is called.
        case 0:          /* INT32   */
        case 1:          /* INT32   */
        case 3:          /* INT32   */
        case 6:          /* INT32   */
        case 7:          /* INT32   */
          jniSetStmtOptionInt(this.jhdbc, this.jhstmt,
                              option, ((Integer) value).intValue());
          break;

        default:
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
      }
    }


    /**
     * Returns value of the option for this statement.
     *
     * @param option option code
     *
     * @throws SQLException
     *           throws an exception in the following cases:
     *           <ul><li> option is not valid. </ul>
     *
     * @return integer option value
     */
    public Object getOption(short option) throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      // Options 14 and 15 can be read but not set; setOption rejects them with error 3.
      switch (option)
      {
        case 0:          /* INT32   */
        case 1:          /* INT32   */
        case 3:          /* INT32   */
        case 6:          /* INT32   */
        case 7:          /* INT32   */
        case 14:         /* INT32   */
        case 15:         /* INT32   */
          return new Integer(jniGetStmtOptionInt(this.jhdbc,
                                                 this.jhstmt, option));
        default:
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
      }

      // Reached only if throwSQLException returns without throwing; the compiler needs a return
      // after the default branch.
      return null;
    }


    /**
     * Executes the SQL query directly.
     *
     * @param sql the SQL statement to be executed
     *
     * @throws SQLException
     *           throws an exception in the following cases:
     *           <ul><li> execution failed. </ul>
     */
    public void executeDirect(String sql) throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      this.jniExecDirect(this.jhdbc, this.jhstmt, sql);
      // A successful execute reopens a statement that an earlier freeStmt marked closed; if
      // execution throws, the flag keeps its old value.
      closed = false;
    }


    /**
     * Gets the number of rows that was affected by
     * last executed statement.
     *
     * @throws SQLException
     *           throws an exception in the following cases:
     *           <ul><li> method failed. </ul>
     *
     * @return The number of rows that was affected.
     */
    public int rowCount() throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      return this.jniRowCount(this.jhdbc, this.jhstmt);
    }

    /**
     * The closed flag is updated before the handle check, so it changes even when error 17 is
     * thrown and native free never runs.
     */
    public void freeStmt(short option) throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      // option 1 drops the statement
      if (option == 1)
          closed = true;
      else
          closed = false;
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      this.jniFreeStmt(this.jhdbc, this.jhstmt, option);
    }
    public void setCursorName(String name) throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      this.jniSetCursorName(this.jhdbc, this.jhstmt, name);
    }

    public String getCursorName() throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      return this.jniGetCursorName(this.jhdbc, this.jhstmt);
    }

    public boolean moreResults() throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      return this.jniMoreResults(this.jhdbc, this.jhstmt);
    }

    public void cancel() throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      this.jniCancel(this.jhdbc, this.jhstmt);
    }

    /* warnings */
    private SQLWarning warning;

    /**
     * This method returns the first warning reported by the statement.
     * All warnings after the first one are chained to that first SQLWarning.
     *
     * @return the first SqlWarning or null
     */
    public SQLWarning getWarnings() throws SQLException
    {
        return warning;
    }

    /**
     * Appends warning to warning chain.
     *
     * @param warning - SQLWarning to add to the warning chain
     */
    public void appendWarning(SQLWarning warning) throws SQLException
    {
      // New warnings go to the end of the existing chain, so getWarnings keeps returning the first
      // warning reported.
      if(this.warning != null)
      {
        SQLWarning chain = this.warning;
        // Walks to the last link; the cost grows with the chain length, since no tail reference is
        // kept.
        while(chain.getNextWarning() != null)
        {
            chain = chain.getNextWarning();
        }
        chain.setNextWarning(warning);
      }
      else
      {
           // With no chain yet, the given warning starts one; appending null here leaves the chain
           // empty.
           this.warning = warning;
      }
    }

    /**
     * This method removes the current warning chain.
     * After this is called, getWarnings will return null until a new warning
     * is reported for the statement.
     */
    public void clearWarnings() throws SQLException
    {
      this.warning = null;
    }


    public void getProcedures(String catalogName,
                              String schemaPattern,
                              String procedureNamePattern)
                 throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      this.jniSQLProcedures(this.jhdbc, this.jhstmt,
                            catalogName,
                            schemaPattern,
                            procedureNamePattern);
    }


    public void getProcedureColumns(String catalogName,
                                    String schemaPattern,
                                    String procedureNamePattern,
                                    String columnNamePattern)
                 throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      this.jniSQLProcedureColumns(this.jhdbc, this.jhstmt,
                                  catalogName,
                                  schemaPattern,
                                  procedureNamePattern,
                                  columnNamePattern);
    }


    public void getTables(String catalogName,
                          String schemaPattern,
                          String tableNamePattern,
                          String types)
                 throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      this.jniSQLTables(this.jhdbc, this.jhstmt,
                        catalogName,
                        schemaPattern,
                        tableNamePattern,
                        types);
    }


    public void getColumns(String catalogName,
                           String schemaPattern,
                           String tableNamePattern,
                           String columnNamePattern)
                 throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      this.jniSQLColumns(this.jhdbc, this.jhstmt,
                         catalogName,
                         schemaPattern,
                         tableNamePattern,
                         columnNamePattern);
    }


    public void getColumnPrivileges(String catalogName,
                                    String schema,
                                    String table,
                                    String columnNamePattern)
                 throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      this.jniSQLColumnPrivileges(this.jhdbc, this.jhstmt,
                                  catalogName,
                                  schema,
                                  table,
                                  columnNamePattern);
    }


    public void getTablePrivileges(String catalogName,
                                    String schemaPattern,
                                    String tableNamePattern)
                 throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      this.jniSQLTablePrivileges(this.jhdbc, this.jhstmt,
                                  catalogName,
                                  schemaPattern,
                                  tableNamePattern);
    }


    public void getSpecialColumns(int identifierType,
                                  String catalogName,
                                  String schema,
                                  String table,
                                  int scope,
                                  boolean nullable)
                     throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      // The identifier type is cast to short, so values outside the short range are truncated
      // before they reach native code.
      this.jniSQLSpecialColumns(this.jhdbc, this.jhstmt,
                                (short) identifierType,
                                catalogName,
                                schema,
                                table,
                                scope,
                                nullable);
    }


    public void getPrimaryKeys(String catalogName,
                               String schema,
                               String table)
                     throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      this.jniSQLPrimaryKeys(this.jhdbc, this.jhstmt,
                             catalogName,
                             schema,
                             table);
    }


    public void getForeignKeys(String PKcatalogName,
                               String PKschema,
                               String PKtable,
                               String FKcatalogName,
                               String FKschema,
                               String FKtable)
                     throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      this.jniSQLForeignKeys(this.jhdbc, this.jhstmt,
                             PKcatalogName,
                             PKschema,
                             PKtable,
                             FKcatalogName,
                             FKschema,
                             FKtable);
    }


    public void getTypeInfo()
                     throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      this.jniGetTypeInfo(this.jhdbc, this.jhstmt);
    }


    public void getStatistics(String catalogName,
                              String schema,
                              String table,
                              boolean unique,
                              boolean approximate)
                     throws SQLException
    {
      // statement and connection handles
      this.jhdbc = conn.getConnectionHdl();
      if (this.jhdbc == 0)
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      this.jniStatistics(this.jhdbc, this.jhstmt,
                         catalogName,
                         schema,
                         table,
                         unique,
                         approximate);
    }


    /**
     * Allocates a new statement within connection.
     *
     * @param hdbc handle of the connection.
     *
     * @return handle of a statement
     *
     * @throws SQLException
     *           throws an exception in the following cases:
     *           <ul><li> statement can not be allocated. </ul>
     */
    private native int jniAllocStmt(int hdbc)
                       throws SQLException;

    /**
     * Frees the statement.
     *
     * @param option determines what to free
     * @param hdbc handle of database
     * @param hstmt statement handle
     *
     * @throws SQLException throws an exception if the method fails to
     *                      free the statement
     */
    private native void jniFreeStmt(int hdbc, int hstmt, short option)
                        throws SQLException;


    /**
     * Sets boolean option value for the statement.
     *
     * @param hdbc handle of the connection to database
     * @param hstmt statement handle
     * @param option statement option
     * @param optVal option value
     *
     * @throws SQLException throws an exception if the method fails to set
     *                      the option value
     */
    private native void jniSetStmtOptionBool(int hdbc,
                                             int hstmt,
                                             short option,
                                             boolean optVal)
                        throws SQLException;


    /**
     * Sets int option value for the statement.
     *
     * @param hdbc handle of the connection to database
     * @param hstmt statement handle
     * @param option statement option
     * @param optVal option value
     *
     * @throws SQLException throws an exception if the method fails to set
     *                      the option value
     */
    private native void jniSetStmtOptionInt(int hdbc,
                                            int hstmt,
                                            short option,
                                            int optVal)
                        throws SQLException;

    /**
     * Sets string option value for the statement.
     *
     * @param hdbc handle of the connection to database
     * @param hstmt statement handle
     * @param option statement option
     * @param optVal option value
     *
     * @throws SQLException throws an exception if the method fails to set
     *                      the option value
     */
    private native void jniSetStmtOptionStr(int hdbc,
                                            int hstmt,
                                            short option,
                                            String optVal)
                        throws SQLException;


    /**
     * Fetches boolean option value of the statement.
     *
     * @param hdbc handle of the connection to database
     * @param hstmt statement handle
     * @param option option code
     *
     * @return boolean option value
     *
     * @throws SQLException throws an exception if the method fails to get
     *                      the option value
     */
    private native boolean jniGetStmtOptionBool(int hdbc,
                                                int hstmt,
                                                short option)
                        throws SQLException;


    /**
     * Fetches int option value of the statement.
     *
     * @param hdbc handle of the connection to database
     * @param hstmt statement handle
     * @param option option code
     *
     * @return int option value
     *
     * @throws SQLException throws an exception if the method fails to get
     *                      the option value
     */
    private native int jniGetStmtOptionInt(int hdbc, int hstmt, short option)
                       throws SQLException;

    /**
     * Fetches string option value of the statement.
     *
     * @param hdbc handle of the connection to database
     * @param hstmt statement handle
     * @param option option code
     *
     * @return string option value
     *
     * @throws SQLException throws an exception if the method fails to get
     *                      the option value
     */
    private native String jniGetStmtOptionStr(int hdbc, int hstmt, short option)
                          throws SQLException;


    /**
     * Executes the SQL statement.
     *
     * @param hdbc handle of database connection
     * @param hstmt statement handle
     * @param sql SQL statement
     *
     * @throws SQLException
     *           throws an exception in the following cases:
     *           <ul><li> execution failed. </ul>
     */
    private native void jniExecDirect(int hdbc, int hstmt, String sql)
                        throws SQLException;

    /**
     * Cancels execution of the SQL statement.
     *
     * @param hdbc handle of database connection
     * @param hstmt statement handle
     *
     * @throws SQLException
     *           throws an exception in the following cases:
     *           <ul><li> execution failed. </ul>
     */
    private native void jniCancel(int hdbc, int hstmt)
                        throws SQLException;


    /**
     * Gets the number of rows that was affected by
     * last executed statement.
     *
     * @param hdbc handle of the connection to database.
     * @param hstmt statement handle
     *
     * @return count of rows that was affected
     *
     * @throws SQLException
     *           throws an exception in the following cases:
     *           <ul><li> method failed. </ul>
     */
    private native int jniRowCount(int hdbc, int hstmt)
                       throws SQLException;

    /**
     * Checks whether more results are available for the statement.
     *
     * @param hdbc connection handle
     * @param hstmt statement handle
     *
     * @return true if another result is available
     *
     * @throws SQLException
     *           throws an exception in the following cases:
     *           <ul><li> method failed. </ul>
     */
    private native boolean jniMoreResults(int hdbc, int hstmt)
                           throws SQLException;

    private native void jniSetCursorName(int hdbc, int hstmt, String name)
                        throws SQLException;

    private native String jniGetCursorName(int hdbc, int hstmt)
                          throws SQLException;


    private native void jniSQLProcedures(int hdbc, int hstmt,
                                         String catalogName,
                                         String schemaPattern,
                                         String procedureNamePattern)
                        throws SQLException;


    private native void jniSQLProcedureColumns(int hdbc, int hstmt,
                                               String catalogName,
                                               String schemaPattern,
                                               String procedureNamePattern,
                                               String columnNamePattern)
                        throws SQLException;


    private native void jniSQLTables(int hdbc, int hstmt,
                                     String catalogName,
                                     String schemaPattern,
                                     String tableNamePattern,
                                     String types)
                        throws SQLException;


    private native void jniSQLColumns(int hdbc, int hstmt,
                                      String catalogName,
                                      String schemaPattern,
                                      String tableNamePattern,
                                      String columnNamePattern)
                        throws SQLException;


    private native void jniSQLColumnPrivileges(int hdbc, int hstmt,
                                               String catalogName,
                                               String schema,
                                               String table,
                                               String columnNamePattern)
                        throws SQLException;


    private native void jniSQLTablePrivileges(int hdbc, int hstmt,
                                               String catalogName,
                                               String schema,
                                               String table)
                        throws SQLException;


    private native void jniSQLPrimaryKeys(int hdbc, int hstmt,
                                          String catalogName,
                                          String schema,
                                          String table)
                        throws SQLException;


    private native void jniSQLForeignKeys(int hdbc, int hstmt,
                                          String PKcatalogName,
                                          String PKschema,
                                          String PKtable,
                                          String FKcatalogName,
                                          String FKschema,
                                          String FKtable)
                        throws SQLException;


    private native void jniSQLSpecialColumns(int hdbc, int hstmt,
                                             int identifierType,
                                             String catalogName,
                                             String schema,
                                             String table,
                                             int scope,
                                             boolean nullable)
                        throws SQLException;


    private native void jniGetTypeInfo(int hdbc, int hstmt)
                        throws SQLException;


    private native void jniStatistics(int hdbc, int hstmt,
                                      String catalogName,
                                      String schema,
                                      String table,
                                      boolean unique,
                                      boolean approximate)
                        throws SQLException;



}
