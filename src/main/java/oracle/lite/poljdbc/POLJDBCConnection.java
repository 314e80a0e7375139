package oracle.lite.poljdbc;

import java.lang.reflect.Constructor;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Map;
import java.util.Vector;

/**
 * This is the Java side object for a JDBC/ODBC Connection. 
 * <br>
 * Some implementation notes :-
 * <ul>
 * <li> The connection holds a Vector object called unclosedStmts - this is
 * used by the POLJDBCConnection.close method to close all Statements
 * that have been opened but not yet closed. This is because JDBC will
 * close all open Statement when you call Connection.close.
 * <li> POLJDBCConnection.checkConnectOpen is called by the methods that
 * create statements so that we can quickly check whether the Connection
 * has been closed.
 * <li> POLJDBCConnection.close dereferences impFactory and sets 'self'
 * to null. These are the best ways to quickly discover whether the 
 * connection has been closed.
 * </ul>
 */
public class POLJDBCConnection implements Connection
{
  /**
   * Points to this object while open and is null once closed. checkConnectOpen tests it to detect
   * a closed connection.
   */
  POLJDBCConnection self;
  private OracleDatabaseMetaData metaData;
  private boolean inJsp = false;
  /**
   * Holds every statement registered through addUnclosedStmt, so close can close them all.
   */
  Vector unclosedStmts              = new Vector();
  // handle to underlying connection
  LiteJDBCConnection      impConn   = null;
  LiteJDBCFactory         impFactory= null;

  private static final String jspMessage = "Can not end a transaction inside a Java stored procedure" ;


  /**
   * Also accepts null, because callers pass `self`, which close clears.
   */
  public static void checkConnectOpen(POLJDBCConnection con) throws SQLException
  {
    if ((con==null) || (con.self == null) || (con.impFactory == null))
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);
  }

  /**
   *  This method is called by the Statement object when it is constructed.
   */
  void addUnclosedStmt(POLJDBCStatement stmt)
  {
    unclosedStmts.addElement((Object)stmt);
  }

  void closeUnclosedStmts()
  {
    // Locks the Vector so that registrations cannot interleave with the sweep and the final clear.
    synchronized (unclosedStmts)
    {
      POLJDBCStatement stmt;

      // In the embedded (inJsp) mode the loop closes nothing, but the list is still cleared.
      for(int i=0; i < unclosedStmts.size() && !inJsp; i++)
      {
        try
        {
          stmt = (POLJDBCStatement)unclosedStmts.elementAt(i);

          stmt.close();
        }
        catch (SQLException x)
        {
          // ignore
        }
      }

      unclosedStmts.removeAllElements();
    } // synchronized
  }

  /******************** JDBC Methods *******************/

  /**
   *  Uses by some method to construct the Connection object
   */
  POLJDBCConnection(LiteJDBCFactory factory, String connectString) throws SQLException
  {
    impFactory = factory;
    // self is set only after createConnection succeeds, so a failed open leaves no usable object.
    impConn = impFactory.createConnection(connectString);
    self = this;
    // Built last because it is handed a reference to this connection.
    metaData = new OracleDatabaseMetaData((OracleConnection)this);
  }

  /**
   *  Uses by some method to construct the Connection object
   */
  POLJDBCConnection(int handle) throws SQLException 
  {
    Object impFactoryObj = null;
    Constructor constructor;
    Object[]    arguments;
    Class[]     classes;

    try
    {
      // Both classes are loaded by name at run time, and any failure, including a missing class or
      // a failing constructor, becomes error 3.
      impFactoryObj = Class.forName("oracle.lite.poljdbc.LiteEmbJDBCFactory").newInstance();
      impFactory = (LiteJDBCFactory)impFactoryObj;

      classes = new Class[] { Integer.TYPE };
      constructor = Class.forName("oracle.lite.poljdbc.LiteEmbJDBCConnection")
      .getDeclaredConstructor(classes);

      arguments = new Object[] { new Integer(handle) };
      impConn = (LiteJDBCConnection)constructor.newInstance(arguments);
    }
    catch (Exception e)
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
    }

    // Marks a connection over an existing handle. close then leaves impConn open and skips closing
    // statements.
    inJsp = true;
    self = this;
    metaData = new OracleDatabaseMetaData((OracleConnection)this);
  }

  int getConnectionHdl() throws SQLException
  {
    return impConn.getConnectionHdl();
  }
  // ****************** Java API methods for a Statement object ********************

  public Statement createStatement() throws SQLException
  {
    // Passes self, not this, so the open check fails after close.
    checkConnectOpen(self);
    return new OracleStatement((OracleConnection)self);
  }

  public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException
  {
    checkConnectOpen(self);
    return new OracleStatement((OracleConnection)self, resultSetType,resultSetConcurrency);
  }

  public void setAutoCommit(boolean autoCommit) throws SQLException
  {
    // Option code 102 carries a Boolean here, and getAutoCommit reads the same code back as a
    // Boolean. Setter and getter must keep the same code and value type.
    impConn.setOption((short)102, new Boolean(autoCommit));
  }

  public void setReadOnly(boolean readOnly) throws SQLException
  {
    impConn.setOption((short)101, new Boolean(readOnly));
  }

  public void setCatalog(String str) throws SQLException
  {
    impConn.setOption((short)109, str);
  }

  public void setTransactionIsolation(int isolation) throws SQLException
  {
    impConn.setOption((short)108, new Integer(isolation));
  }

  public boolean getAutoCommit() throws SQLException
  {
    return ((Boolean)impConn.getOption((short)102)).booleanValue();
  }

  public boolean isReadOnly()  throws SQLException
  {
    return ((Boolean)impConn.getOption((short)101)).booleanValue();
  }

  public int getTransactionIsolation()  throws SQLException
  {
    return ((Integer)impConn.getOption((short)108)).intValue();
  }

  public String getCatalog() throws SQLException
  {
    return (String)impConn.getOption((short)109);
  }

  /**
   * endTxn code 0 commits and code 1 rolls back. A connection over the handle of a Java stored
   * procedure's caller may not end the caller's transaction.
   */
  public void commit() throws SQLException
  {
    if (inJsp)
      throw new SQLException(jspMessage);
    impConn.endTxn((short)0);
  }

  public void rollback() throws SQLException
  {
    if (inJsp)
      throw new SQLException(jspMessage);
    impConn.endTxn((short)1);
  }

  public String nativeSQL(String arg) throws SQLException
  {
    return impConn.nativeSql(arg);
  }

  public CallableStatement prepareCall(String sql) throws SQLException
  {
    checkConnectOpen(self);
    return new OracleCallableStatement((OracleConnection)self, sql);
  }

  public CallableStatement prepareCall(String sql, int resultSetType,
                                       int resultSetConcurrency) throws SQLException
  {
    checkConnectOpen(self);
    return new OracleCallableStatement((OracleConnection)self, sql, resultSetType, resultSetConcurrency);
  }

  public PreparedStatement prepareStatement(String sql) throws SQLException
  {
    checkConnectOpen(self);
    return new OraclePreparedStatement((OracleConnection)self, sql);
  }

  public PreparedStatement prepareStatement(String sql, int resultSetType,
                                            int resultSetConcurrency) throws SQLException
  {
    checkConnectOpen(self);
    return new OraclePreparedStatement((OracleConnection)self, sql,
                                       resultSetType, resultSetConcurrency);
  }


  /**
   * Probes the connection by opening and closing a statement. Any SQLException counts as closed.
   */
  public boolean isClosed()  throws SQLException
  {
    if (self == null)
      return true;
    try
    {
      createStatement().close();
      return false;
    }
    catch (SQLException ex)
    {
    }
    return true;
  }

  /**
   * Return the warnings just for this Connection object. There may be 
   * other warnings chains on the Statement or ResultSet objects created
   * from this Connection; they are not combined here.
   */
  public SQLWarning getWarnings() throws SQLException
  {
    return impConn.getWarnings();
  }


  public synchronized void clearWarnings() throws SQLException
  {
    impConn.clearWarnings();
  }

  /**
   * Returning DatabaseMetaData object for this connection
   *
   */
  public synchronized DatabaseMetaData   getMetaData () throws SQLException
  {
    // The same object is returned on every call. After close, its polconn is null.
    return metaData;
  }

  /**
   * A repeated call skips closing statements and impConn, but still clears the fields below.
   */
  public synchronized void close() throws SQLException
  {
    // check it is not already closed
    if (self != null)
    {
      // if any of the statements are still open, close them
      closeUnclosedStmts();
      if (inJsp == false)
      {
        impConn.close();
      }
    }
    self = null;
    // Detaches the metadata object so it no longer reaches this connection; a failed open has none.
    if (metaData != null)
      metaData.polconn = null;
    impFactory = null;
  }

  protected void finalize() throws Throwable
  {
    // Runs close on collection so that an unreferenced open connection still releases impConn.
    close();
  }

  /**
   * Raises error 10 for every JDBC method this class does not support. Callers return a dummy
   * value after it only to satisfy the compiler.
   */
  static void unimp() throws SQLException
  {
    POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.NOT_YET_IMPLEMENTED);
  }

  // ****************** Java API methods for a TypeMap object ********************
  public Map getTypeMap()         throws SQLException { unimp(); return null; }
  public void setTypeMap(Map map) throws SQLException { unimp(); }

  // ****************** Java API methods for a holdabilty object ********************
  public void setHoldability(int holdability)     throws SQLException { unimp(); }
  public int  getHoldability()                    throws SQLException { unimp(); return 0;       }  

  // ****************** Java API methods for a new statements w/ params ********************
  public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
  {
    unimp();
    return null;
  }
  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
  {
    unimp();
    return null;
  }
  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)    throws SQLException
  {    
    unimp();
    return null;
  }
  public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)                                                throws SQLException
  {    
    unimp();
    return null;
  }
  public PreparedStatement prepareStatement(String sql, int [] columnIndexes)                                                 throws SQLException
  {    
    unimp();
    return null;
  }
  public PreparedStatement prepareStatement(String sql, String [] columnNames)                                                throws SQLException
  {    
    unimp();
    return null;
  }

  /** The one way a caller gets a LOB that setBlob and setClob accept. */
  public java.sql.Blob createBlob() throws SQLException
  {
    checkConnectOpen(self);
    return new BLOB(impFactory.createBlob(impConn));
  }

  public java.sql.Clob createClob() throws SQLException
  {
    checkConnectOpen(self);
    return new CLOB(impFactory.createClob(impConn));
  }

  // ****************** JDBC 4 methods not supported ********************
  public <T> T unwrap(Class<T> p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public String getClientInfo(String p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public String getSchema() throws SQLException { POLJDBCConnection.unimp(); return null; }
  public boolean isValid(int p0) throws SQLException { POLJDBCConnection.unimp(); return false; }
  public boolean isWrapperFor(Class<?> p0) throws SQLException { POLJDBCConnection.unimp(); return false; }
  public int getNetworkTimeout() throws SQLException { POLJDBCConnection.unimp(); return 0; }
  public java.sql.Array createArrayOf(String p0, Object[] p1) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.NClob createNClob() throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.SQLXML createSQLXML() throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.Savepoint setSavepoint() throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.Savepoint setSavepoint(String p0) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.sql.Struct createStruct(String p0, Object[] p1) throws SQLException { POLJDBCConnection.unimp(); return null; }
  public java.util.Properties getClientInfo() throws SQLException { POLJDBCConnection.unimp(); return null; }
  public void abort(java.util.concurrent.Executor p0) throws SQLException { POLJDBCConnection.unimp(); }
  public void releaseSavepoint(java.sql.Savepoint p0) throws SQLException { POLJDBCConnection.unimp(); }
  public void rollback(java.sql.Savepoint p0) throws SQLException { POLJDBCConnection.unimp(); }
  public void setClientInfo(String p0, String p1) throws java.sql.SQLClientInfoException { throw new java.sql.SQLClientInfoException(POLJDBCErrMsg.msg[10], null); }
  public void setClientInfo(java.util.Properties p0) throws java.sql.SQLClientInfoException { throw new java.sql.SQLClientInfoException(POLJDBCErrMsg.msg[10], null); }
  public void setNetworkTimeout(java.util.concurrent.Executor p0, int p1) throws SQLException { POLJDBCConnection.unimp(); }
  public void setSchema(String p0) throws SQLException { POLJDBCConnection.unimp(); }
}
