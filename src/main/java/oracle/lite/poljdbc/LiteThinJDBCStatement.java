/*
 * Carries out statement work for a thin-client driver by sending numbered function requests to a
 * server and reading back a status plus any returned values. Each request method first checks the
 * server statement handle, then packs its arguments into a Vector whose element order the request
 * object writes out by position. While holding the connection's shared request object it prepares
 * and sends the request, and while also holding the shared result object it reads the reply. The
 * reply status selects the outcome: success-with-info adds server warnings to this object's chain
 * and then falls into plain success, an error status goes to the connection's error routine, and
 * other codes are reported through SQLException. Catalog calls record a fixed result column count,
 * preparing SQL refreshes that count from the server, and the handle obtained in the constructor
 * is cleared when a drop through freeStmt succeeds or on finalization.
 */
package oracle.lite.poljdbc;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Vector;

/**
 * A LiteThinJDBCStatement is a class based on the LiteJDBCStmt interface. It provides implementation for 
 * Thin Client JDBC drivers. It calls the communication layer for transmiting/receiving data.
 * This class is handled internally by the driver and is not exposed to the user.
 */

class LiteThinJDBCStatement implements LiteJDBCStmt,LiteThinFunctionIndex
{
  /* Result status codes read from the server:
     0 = success, 1 = success with info, -1 = error, -2 = invalid handle, 2 = still executing */

  /** This is the parent connection that created this statement */
  protected LiteThinJDBCConnection conn;
  
  /** This is the statement handle which is obtained from the server */
  protected int jhstmt;       

  /** This is the handle of the parent connection that created this statement. */
  protected int jhdbc;

  /** This is the object that handles the server side requests to the connection. */
  protected LiteThinRequest lt_req;

  /** This is the object that handles the server side result for the connection */
  protected LiteThinResult lt_res;
    
  /** The bind column list for the statement */
  protected Vector bindColList;
  /**The number of output columns in the statement*/    
  int numResultColumns;
  
  /**
   * Head of the warning chain built by appendWarning. It stays null until some reply carries
   * success-with-info, and getWarnings hands back this same object rather than a copy.
   */
  private SQLWarning warning;

  /** Holds current state (dropped/closed/unbind/open/param reset) of statements*/       
  private short stmtState;
  
  /**
   * Short value packed as the second element of the getTypeInfo request, right after the statement
   * handle.
   */
  private static final short SQL_ALL_TYPES=0;
  
  /* states for statement */
  protected static final int STMT_STATE_DROPPED = 0x0000;/* Statement is dropped */
  /**
   * Bit flags for stmtState, each a single distinct bit except the zero dropped value. The field
   * is a short, so a constant can be assigned to it without a cast only when its value fits in a
   * short: 0x1000 (4096) fits, 0x10000 (65536) does not. In this class only thinAllocStmt sets the
   * state.
   */
  protected static final int STMT_STATE_CLOSED = 0x0010;	/* Statement is closed */
  protected static final int STMT_STATE_UNBIND = 0x0100; /* Some SQLBindXXX are unbound	*/
  protected static final int STMT_STATE_OPEN = 0x1000;	/* Statement is opened  */
  protected static final int STMT_STATE_RESET_PARAMS = 0x10000; /* Reset parameters */

 
  /**
   * This is the constructor which is used by the Connection Class to create the statement.
   * The statement is allocated on the server and the handle is obtained by communication.
   *       				
   * @param	conn The LiteThinJDBCConnection which creates the statement
   */  
  LiteThinJDBCStatement(LiteThinJDBCConnection conn) throws SQLException
  {  
    // Every field is given a known value before the connection is checked, so a statement built
    // from a null connection holds no handles or shared objects when the error is raised.
    bindColList = null;
    this.conn = null;
    jhstmt = 0;
    jhdbc = 0;
    lt_req = null;
    lt_res = null;
    numResultColumns=0;
    warning = null;
    
    //allocate statement
    if(conn!= null) {
      this.conn = conn;              /* Connection on which statement is allocated */
      // The connection handle must be stored before thinAllocStmt runs, because that method
      // refuses a zero connection handle and sends this value as its only argument.
      this.jhdbc = conn.getConnectionHdl();    /* connection handle */
      // The request and result objects belong to the connection, so every statement made from one
      // connection shares them; the synchronized blocks on these two objects are what keep
      // round-trips from different statements apart.
      this.lt_req = conn.getRequestObject();
      this.lt_res = conn.getResultObject();
      // Allocation happens inside the constructor, so a constructed statement already owns a
      // server handle. thinAllocStmt returns 0 when the reply is not a success code, and the
      // zero-handle checks in the request methods then refuse those calls.
      jhstmt = thinAllocStmt();
    }
    else
    {
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"Invalid Connection Handle");
    }
  }
 // end constructor
  
  public void getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException
  {     
    // A zero handle means allocation did not succeed or the statement was dropped through
    // freeStmt; the request is refused before anything is sent.
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetProcedures: Invalid Statement Handle");
    
    short input,output;
    input=output=0;
    int rowcount = -1; 
    int rowindex = 0;
            
    // The server reads the arguments by position: handle, catalog, schema pattern, procedure name
    // pattern. The capacity of 4 only matches that count; a Vector grows past its initial
    // capacity, so it is not a limit.
    Vector vobj =new Vector(4);
    vobj.addElement(new Integer(jhstmt));
    // set the procedure qualifier value
    if (catalog != null) {
      vobj.addElement(catalog);
    }
    else {
      // A null argument is sent as an empty string, so the server receives the same value for null
      // and for an empty name.
      vobj.addElement("");
    }
    // set the procedure owner name value
    if (schemaPattern != null) {
      vobj.addElement(schemaPattern);
    }
    else {
      vobj.addElement("");
    }	  
    // set the procedure name value    
    if(procedureNamePattern != null) {
      vobj.addElement(procedureNamePattern);
    }
    else {
      vobj.addElement("");
    }	  
	  
    // The shared request object stays locked from prepare through the read of the reply, so no
    // other method of this class, on any statement of the same connection, can send its own
    // request in between.
    synchronized(lt_req)
    {    
      try
      {
        // A false return means the packed arguments were not accepted for this function index;
        // nothing has been sent at that point.
        if(!lt_req.prepareRequest(SQLPROCEDURES,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetProcedures: Prepare Request Failed");
        }
        // A send failure arrives as IOException and is turned into an internal-error SQLException
        // by the catch below.
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetProcedures: Request Communication Failed");
      }
      
      // Every method here takes the result lock inside the request lock, so the two monitors are
      // always acquired in the same order.
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
          // The status is the first item taken from the reply; any values the function returns
          // follow it and are read only after a success code.
          short stat = lt_res.getStatus();

          // On success the result column count is fixed by the function rather than asked of the
          // server: 8 for this procedure listing. Any other status leaves the earlier count in
          // place.
          if((stat == POLJDBCConst.SQL_SUCCESS)||(stat == POLJDBCConst.SQL_SUCCESS_WITH_INFO))
            numResultColumns = 8;
     
          switch(stat)
          {
            // Success with info first chains the server's warnings onto this statement, then falls
            // through into the plain success case, whose break leaves the switch.
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv, jhdbc, jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetProcedures: Invalid Handle");
            case POLJDBCConst.SQL_STILL_EXECUTING:
              SQLException sqlexception = new SQLException("GetProcedures: Still Executing");
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
            case POLJDBCConst.SQL_ERROR:
              // An error status is handed to the connection's error routine together with the
              // environment, connection and statement handles, so the diagnostics looked up belong
              // to this statement.
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          // If readResult fails no status is examined, so numResultColumns keeps whatever value it
          // had before this call.
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetProcedures: Result Communication Failed");
        }
      }     
    }  
  }
  
  /**
   * Same round-trip as getProcedures with a fifth argument, the column name pattern; a successful
   * reply sets the result column count to 13.
   */
  public void getProcedureColumns(String catalog,String schemaPattern,String procedureNamePattern,String columnNamePattern) throws SQLException
  {   
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"getProcedureColumns: Invalid Statement Handle");
    
    short input,output;
    input=output=0;
    int rowcount = -1; 
    int rowindex = 0;
            
    // Order sent: handle, catalog, schema pattern, procedure name pattern, column name pattern.
    // All four text arguments are strings, so swapping two of them would still be accepted and
    // only change what the server searches.
    Vector vobj =new Vector(5);
    vobj.addElement(new Integer(jhstmt));
    // set the procedure qualifier value
    if (catalog != null) {
      vobj.addElement(catalog);
    }
    else {
      vobj.addElement("");
    }
    // set the procedure owner name value
    if (schemaPattern != null) {
      vobj.addElement(schemaPattern);
    }
    else {
      vobj.addElement("");
    }
    // set the procedure name value    
    if (procedureNamePattern != null) {
      vobj.addElement(procedureNamePattern);
    }
    else {
      vobj.addElement("");
    }
    // set the column name value    
    if (columnNamePattern != null) {
      vobj.addElement(columnNamePattern);
    }
    else {
      vobj.addElement("");
    }	
	  
    synchronized(lt_req)
    {    
      try
      {
        if(!lt_req.prepareRequest(SQLPROCEDURECOLUMNS,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetProcedureColumns: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetProcedureColumns: Request Communication Failed");
      }
	 
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
          short stat = lt_res.getStatus();

          // Thirteen result columns for either success code; the count is set before the status
          // switch runs.
          if((stat == POLJDBCConst.SQL_SUCCESS)||(stat == POLJDBCConst.SQL_SUCCESS_WITH_INFO))
            numResultColumns = 13;
     
          switch(stat)
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv, jhdbc, jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetProcedureColumns: Invalid Handle");
            case POLJDBCConst.SQL_STILL_EXECUTING:
              // Still executing is raised as a plain SQLException built from a message only, so it
              // carries no SQL state and a vendor code of 0.
              throw new SQLException("GetProcedureColumns: Still Executing");
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetProcedureColumns: Result Communication Failed");
        }
      }
    }
  }

  /**
   * Lists tables through the SQLTABLES30 function. The types argument is passed as one string
   * without being split, and a successful reply sets the result column count to 5.
   */
  public void getTables(String catalog, String schemaPattern, String tableNamePattern, String types) throws SQLException
  {
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"getTables: Invalid Statement Handle");
    
    short input,output;
    input=output=0;
    int rowcount = -1; 
    int rowindex = 0;
            
    // Five elements: handle, catalog, schema pattern, table name pattern, then the types string.
    Vector vobj =new Vector(5);
    vobj.addElement(new Integer(jhstmt));
    // set the table qualifier value
    if (catalog != null) {
      vobj.addElement(catalog);
    }
    else {
      vobj.addElement("");
    }
    // set the table owner name value
    if (schemaPattern != null) {
      vobj.addElement(schemaPattern);
    }
    else {
      vobj.addElement("");
    }	  
    // set the table name value    
    if(tableNamePattern != null) {
      vobj.addElement(tableNamePattern);
    }
    else {
      vobj.addElement("");
    }
    // set the table types
    if(types != null) {
      vobj.addElement(types);
    }
    else {
      vobj.addElement("");
    }

    synchronized(lt_req)
    {    
      try
      {
        if(!lt_req.prepareRequest(SQLTABLES30,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetTables: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetTables: Request Communication Failed");
      }
	 
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
          short stat = lt_res.getStatus();

          // Five result columns for either success code.
          if((stat == POLJDBCConst.SQL_SUCCESS)||(stat == POLJDBCConst.SQL_SUCCESS_WITH_INFO))
            numResultColumns = 5;
     
          switch(stat)
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv, jhdbc, jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetTables: Invalid Handle");
            case POLJDBCConst.SQL_STILL_EXECUTING:
              throw new SQLException("GetTables: Still Executing");
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          // A read failure here leaves the status unread, so neither the column count nor the
          // warning chain changes.
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetTables: Result Communication Failed");
        }
      }
    }
  }

  /**
   * Column listing filtered by table and column name patterns; a successful reply sets the result
   * column count to 12.
   */
  public void getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException
  {
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"getColumns: Invalid Statement Handle");
    
    short input,output;
    input=output=0;
    int rowcount = -1; 
    int rowindex = 0;
            
    // Element order: handle, catalog, schema pattern, table pattern, column pattern, matching the
    // order of the method's parameters.
    Vector vobj =new Vector(5);
    vobj.addElement(new Integer(jhstmt));
    // set the table qualifier value
    if (catalog != null) {
      vobj.addElement(catalog);
    }
    else {
      vobj.addElement("");
    }
    // set the table owner name value
    if (schemaPattern != null) {
      vobj.addElement(schemaPattern);
    }
    else {
      vobj.addElement("");
    }	  
    // set the table name value    
    if(tableNamePattern != null) {
      vobj.addElement(tableNamePattern);
    }
    else {
      vobj.addElement("");
    }
    // set colname value
    if(columnNamePattern != null) {
      vobj.addElement(columnNamePattern);
    }
    else {
      vobj.addElement("");
    }

    synchronized(lt_req)
    { 
      try
      {
        if(!lt_req.prepareRequest(SQLCOLUMNS,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetColumns: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetColumns: Request Communication Failed");
      }
	 
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
          short stat = lt_res.getStatus();

          // Twelve result columns for either success code.
          if((stat == POLJDBCConst.SQL_SUCCESS)||(stat == POLJDBCConst.SQL_SUCCESS_WITH_INFO))
            numResultColumns = 12;
     
          switch(stat)
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv, jhdbc, jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetColumns: Invalid Handle");
            case POLJDBCConst.SQL_STILL_EXECUTING:
              throw new SQLException("GetColumns: Still Executing");
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetColumns: Result Communication Failed");
        }
      }
    }
  }

  /**
   * Schema and table are sent as given, exactly like the pattern arguments of the other calls; the
   * request uses SQLCOLUMNPRIVILEGES30 and a successful reply records 8 result columns.
   */
  public void getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException
  {
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"getColumnPrivileges: Invalid Statement Handle");
    
    short input,output;
    input=output=0;
    int rowcount = -1; 
    int rowindex = 0;
            
    // Handle, catalog, schema, table, column name pattern, five elements in all.
    Vector vobj =new Vector(5);
    vobj.addElement(new Integer(jhstmt));
    // set the table qualifier value
    if (catalog != null) {
      vobj.addElement(catalog);
    }
    else {
      vobj.addElement("");
    }
    // set the table owner name value
    if (schema != null) {
      vobj.addElement(schema);
    }
    else {
      vobj.addElement("");
    }	  
    // set the table name value    
    if(table != null) {
      vobj.addElement(table);
    }
    else {
      vobj.addElement("");
    }
    // set colname value
    if(columnNamePattern != null) {
      vobj.addElement(columnNamePattern);
    }
    else {
      vobj.addElement("");
    }

    synchronized(lt_req)
    {    
      try
      {
        if(!lt_req.prepareRequest(SQLCOLUMNPRIVILEGES30,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetColumnPrivileges: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetColumnPrivileges: Request Communication Failed");
      }

      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
          short stat = lt_res.getStatus();

          // Eight result columns for either success code, the same count getProcedures and
          // getSpecialColumns use.
          if((stat == POLJDBCConst.SQL_SUCCESS)||(stat == POLJDBCConst.SQL_SUCCESS_WITH_INFO))
            numResultColumns = 8;
     
          switch(stat)
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv, jhdbc, jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetColumnPrivileges: Invalid Handle");
            case POLJDBCConst.SQL_STILL_EXECUTING:
              throw new SQLException("GetColumnPrivileges: Still Executing");
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetColumnPrivileges: Result Communication Failed");
        }
      }
    }
  }

  /**
   * Three strings follow the handle in an SQLTABLEPRIVILEGES request; a successful reply sets the
   * result column count to 7.
   */
  public void getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException
  {
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"getTablePrivileges: Invalid Statement Handle");
    
    short input,output;
    input=output=0;
    int rowcount = -1; 
    int rowindex = 0;
            
    // Four elements: handle, catalog, schema pattern, table name pattern.
    Vector vobj =new Vector(4);
    vobj.addElement(new Integer(jhstmt));
    // set the table qualifier value
    if (catalog != null) {
      vobj.addElement(catalog);
    }
    else {
      vobj.addElement("");
    }
    // set the table owner name value
    if (schemaPattern != null) {
      vobj.addElement(schemaPattern);
    }
    else {
      vobj.addElement("");
    }	  
    // set the table name value    
    if(tableNamePattern != null) {
      vobj.addElement(tableNamePattern);
    }
    else {
      vobj.addElement("");
    }

    synchronized(lt_req)
    {    
      try
      {
        if(!lt_req.prepareRequest(SQLTABLEPRIVILEGES,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetTablePrivileges: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetTablePrivileges: Request Communication Failed");
      }
	 
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
          short stat = lt_res.getStatus();

          // Seven result columns for either success code.
          if((stat == POLJDBCConst.SQL_SUCCESS)||(stat == POLJDBCConst.SQL_SUCCESS_WITH_INFO))
            numResultColumns = 7;
     
          switch(stat)
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv, jhdbc, jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetTablePrivileges: Invalid Handle");
            case POLJDBCConst.SQL_STILL_EXECUTING:
              throw new SQLException("GetTablePrivileges: Still Executing");
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetTablePrivileges: Result Communication Failed");
        }
      }
    }
  }

  /**
   * Unlike the other catalog calls this request mixes numbers and strings: handle, identifier
   * type, catalog, schema, table, scope and nullable flag, seven elements in all.
   */
  public void getSpecialColumns(int identifierType, String catalog, String schema, String table, int scope, boolean nullable) throws SQLException
  {
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"getSpecialColumns: Invalid Statement Handle");
    
    short input,output;
    input=output=0;
    int rowcount = -1; 
    int rowindex = 0;
            
    // identifierType and scope are cast to short before packing, so only values in -32768..32767
    // arrive unchanged; 65537, for example, is sent as 1.
    Vector vobj =new Vector(7);
    vobj.addElement(new Integer(jhstmt));
    // set the identifier type
    vobj.addElement(new Short((short)identifierType));
    // set the table qualifier value
    if (catalog != null) {
      vobj.addElement(catalog);
    }
    else {
      vobj.addElement("");
    }
    // set the table owner name value
    if (schema != null) {
      vobj.addElement(schema);
    }
    else {
      vobj.addElement("");
    }	  
    // set the table name value    
    if(table != null) {
      vobj.addElement(table);
    }
    else {
      vobj.addElement("");
    }
    // set the scope
    vobj.addElement(new Short((short)scope));
    // set nullable
    int nullf = (nullable==true) ? 1:0;
    // nullable travels as a short, 1 for true and 0 for false.
    vobj.addElement(new Short((short)nullf));

    synchronized(lt_req)
    {    
      try
      {
        if(!lt_req.prepareRequest(SQLSPECIALCOLUMNS30,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetSpecialColumns: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetSpecialColumns: Request Communication Failed");
      }

      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
          short stat = lt_res.getStatus();

          // Eight result columns for either success code.
          if((stat == POLJDBCConst.SQL_SUCCESS)||(stat == POLJDBCConst.SQL_SUCCESS_WITH_INFO))
            numResultColumns = 8;
     
          switch(stat)
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv, jhdbc, jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetSpecialColumns: Invalid Handle");
            case POLJDBCConst.SQL_STILL_EXECUTING:
              throw new SQLException("GetSpecialColumns: Still Executing");
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetSpecialColumns: Result Communication Failed");
        }
      }
    }
  }

  /**
   * Primary key lookup for one table named by catalog, schema and table; a successful reply sets
   * the result column count to 6.
   */
  public void getPrimaryKeys(String catalog, String schema, String table) throws SQLException
  {
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"getPrimaryKeys: Invalid Statement Handle");
    
    short input,output;
    input=output=0;
    int rowcount = -1; 
    int rowindex = 0;
           
    // Handle plus the three table name parts, four elements.
    Vector vobj =new Vector(4);
    vobj.addElement(new Integer(jhstmt));
    // set the table qualifier value
    if (catalog != null) {
      vobj.addElement(catalog);
    }
    else {
      vobj.addElement("");
    }
    // set the table owner name value
    if (schema != null) {
      vobj.addElement(schema);
    }
    else {
      vobj.addElement("");
    }	  
    // set the table name value    
    if(table != null) {
      vobj.addElement(table);
    }
    else {
      vobj.addElement("");
    }

    synchronized(lt_req)
    {    
      try
      {
        if(!lt_req.prepareRequest(SQLPRIMARYKEYS30,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetPrimaryKeys: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetPrimaryKeys: Request Communication Failed");
      }
	 
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
          short stat = lt_res.getStatus();

          // Six result columns for either success code.
          if((stat == POLJDBCConst.SQL_SUCCESS)||(stat == POLJDBCConst.SQL_SUCCESS_WITH_INFO))
            numResultColumns = 6;
     
          switch(stat)
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv, jhdbc, jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetPrimaryKeys: Invalid Handle");
            case POLJDBCConst.SQL_STILL_EXECUTING:
              throw new SQLException("GetPrimaryKeys: Still Executing");
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetPrimaryKeys: Result Communication Failed");
        }
      }
    }
  }

  /**
   * Sends both a primary-key table and a foreign-key table, each named by catalog, schema and
   * table; a successful reply sets the result column count to 14.
   */
  public void getForeignKeys(String primaryCatalog, String primarySchema, String primaryTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException
  {
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"getForeignKeys: Invalid Statement Handle");
    
    short input,output;
    input=output=0;
    int rowcount = -1; 
    int rowindex = 0;
            
    // Seven elements in fixed order: handle, then primary catalog, schema and table, then foreign
    // catalog, schema and table. The server can tell the two triples apart only by position, so
    // this order must not change.
    Vector vobj =new Vector(7);
    vobj.addElement(new Integer(jhstmt));
    // set the primary key table qualifier value
    if (primaryCatalog != null) {
      vobj.addElement(primaryCatalog);
    }
    else {
      vobj.addElement("");
    }
    // set the primary key table owner name value
    if (primarySchema != null) {
      vobj.addElement(primarySchema);
    }
    else {
      vobj.addElement("");
    }	  
    // set the primary key table name value    
    if(primaryTable != null) {
      vobj.addElement(primaryTable);
    }
    else {
      // Passing null for every part of one side sends three empty strings for that side.
      vobj.addElement("");
    }
    // set the foreign key table qualifier value
    if (foreignCatalog != null) {
      vobj.addElement(foreignCatalog);
    }
    else {
      vobj.addElement("");
    }
    // set the foreign key table owner name value
    if (foreignSchema != null) {
      vobj.addElement(foreignSchema);
    }
    else {
      vobj.addElement("");
    }	  
    // set the foreign key table name value    
    if(foreignTable != null) {
      vobj.addElement(foreignTable);
    }
    else {
      vobj.addElement("");
    }

    synchronized(lt_req)
    {    
      try
      {
        if(!lt_req.prepareRequest(SQLFOREIGNKEYS30,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetForeignKeys: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetForeignKeys: Request Communication Failed");
      }
	 
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
          short stat = lt_res.getStatus();

          // Fourteen result columns for either success code, the largest count among these
          // listings after getTypeInfo.
          if((stat == POLJDBCConst.SQL_SUCCESS)||(stat == POLJDBCConst.SQL_SUCCESS_WITH_INFO))
            numResultColumns = 14;
     
          switch(stat)
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv, jhdbc, jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetForeignKeys: Invalid Handle");
            case POLJDBCConst.SQL_STILL_EXECUTING:
              throw new SQLException("GetForeignKeys: Still Executing");
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetForeignKeys: Result Communication Failed");
        }
      }
    }
  }

  /**
   * Asks for the data type listing with no caller-supplied filter: the only arguments are the
   * handle and SQL_ALL_TYPES, and a successful reply sets the result column count to 18.
   */
  public void getTypeInfo() throws SQLException
  {
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"getTypeInfo: Invalid Statement Handle");
    
    short input,output;
    input=output=0;
    int rowcount = -1; 
    int rowindex = 0;
            
    // Two elements: the handle as Integer and the type argument as Short.
    Vector vobj =new Vector(2);
    vobj.addElement(new Integer(jhstmt));
    vobj.addElement(new Short(SQL_ALL_TYPES));

    synchronized(lt_req)
    {    
      try
      {
        if(!lt_req.prepareRequest(SQLGETTYPEINFO30,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetTypeInfo: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetTypeInfo: Request Communication Failed");
      }
	 
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
          short stat = lt_res.getStatus();

          // Eighteen result columns for either success code.
          if((stat == POLJDBCConst.SQL_SUCCESS)||(stat == POLJDBCConst.SQL_SUCCESS_WITH_INFO))
            numResultColumns = 18;
     
          switch(stat)
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv, jhdbc, jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetTypeInfo: Invalid Handle");
            case POLJDBCConst.SQL_STILL_EXECUTING:
              throw new SQLException("GetTypeInfo: Still Executing");
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetTypeInfo: Result Communication Failed");
        }
      }
    }
  }

  /**
   * Index and statistics listing for one table; besides the three name parts it sends two boolean
   * flags as shorts, and a successful reply sets the result column count to 13.
   */
  public void getStatistics(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException
  {
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"getStatistics: Invalid Statement Handle");
    
    short input,output;
    input=output=0;
    int rowcount = -1; 
    int rowindex = 0;
    
    // unique flag
    int uflag = 0;
    // approximate flag
    int aflag = 0;
            
    // Six elements: handle, catalog, schema, table, unique flag, approximate flag.
    Vector vobj =new Vector(6);
    vobj.addElement(new Integer(jhstmt));
    // set the table qualifier value
    if (catalog != null) {
      vobj.addElement(catalog);
    }
    else {
      vobj.addElement("");
    }
    // set the table owner name value
    if (schema != null) {
      vobj.addElement(schema);
    }
    else {
      vobj.addElement("");
    }
    // set the table name value
    if(table != null) {
      vobj.addElement(table);
    }
    else {
      vobj.addElement("");
    }
    //set unique flag
    uflag = (unique==true)? 0:1;
    // unique is encoded the opposite way from the nullable flag in getSpecialColumns: true is sent
    // as 0 and false as 1.
    vobj.addElement(new Short((short)uflag));
    //set approximate flag
    aflag = (approximate==true)? 0:1;
    // approximate follows the same encoding: true gives 0, false gives 1. For unique=true,
    // approximate=false the request carries 0 then 1.
    vobj.addElement(new Short((short)aflag));
	
    synchronized(lt_req)
    {    
      try
      {
        if(!lt_req.prepareRequest(SQLSTATISTICS,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetStatistics: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetStatistics: Request Communication Failed");
      }
	 
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
          short stat = lt_res.getStatus();

          // Thirteen result columns for either success code, the same count as
          // getProcedureColumns.
          if((stat == POLJDBCConst.SQL_SUCCESS)||(stat == POLJDBCConst.SQL_SUCCESS_WITH_INFO))
            numResultColumns = 13;
     
          switch(stat)
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv, jhdbc, jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetStatistics: Invalid Handle");
            case POLJDBCConst.SQL_STILL_EXECUTING:
              throw new SQLException("GetStatistics: Still Executing");
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetStatistics: Result Communication Failed");
        }
      }
    }
  }

  
  /**
   * Routes an option by its number to the integer or the boolean sender after checking the value's
   * runtime type. Option numbers 0, 1, 3, 6 and 7 take an Integer, 2 takes a Boolean, and any
   * other number is reported as an internal error without contacting the server.
   */
  public void setOption(short option, Object value) throws SQLException
  {
    switch(option)
    {
      // integer valued options
      case 0:
      case 1:
      case 3:
      case 6:
      case 7:
       // A value of the wrong type, for example a Long for option 0, is reported as an invalid
       // argument and nothing is sent; null also fails instanceof and gets the same error.
       if(value instanceof Integer)
         thinSetStmtOptionInt(option,(Integer)value);
       else
         POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INVALID_ARGUMENT,"setOption:Invalid Option Object");
       break;
      // boolean valued option
      case 2:
       // The Boolean is converted to the integer 1 or 0 by thinSetStmtOptionBool before it is
       // sent.
       if(value instanceof Boolean)
         thinSetStmtOptionBool(option,(Boolean)value);
       else
         POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INVALID_ARGUMENT,"setOption:Invalid Option Object");
       break;
      
      default:
        // Unknown option numbers never reach the network; the helper is called before any request
        // is prepared.
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"SetStmtOption: Invalid Option");
    }//switch ends here
  }//method ends here
  /*****************************************************************************/
  public Object getOption(short option) throws SQLException
  {
    // Readable options are a superset of the integer ones that can be set: 14 and 15 can be read
    // here, while setOption refuses them. Option 2, the boolean one, is not listed here and so
    // cannot be read back through this method.
    switch(option)
    {
      case 0:
      case 1:
      case 3:
      case 6:
      case 7:
      case 14:
      case 15:
          // Each readable option comes back boxed as an Integer, including 0 when the server reply
          // was not a success code.
          return new Integer(thinGetStmtOptionInt(option));
      default:
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetStmtOption: Invalid Option");
    }//switch ends here
    // Required by the compiler, which does not treat the helper call in the default branch as
    // ending the method.
    return null;
  }//method ends here

  /*****************************************************************************/
  public void executeDirect(String data) throws SQLException
  {
    // The handle is checked here and again inside thinSqlPrepare, so a dropped statement is
    // refused before the SQL text is sent.
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"Execute Direct: Invalid Statement Handle");
   
    // prepare the statement before executing the statement.
    int innum_params = thinSqlPrepare(data);

    // Execution sends only the handle because the SQL text already went to the server in the
    // prepare step; with no parameter list passed, no output values are read after execution.
    Vector vobj = new Vector(1);
    vobj.addElement(new Integer(jhstmt));
            
    //call the Execute call        
    thinExecute(vobj,null);
  }//Method ends here

  /**
   * Returns the integer the server sends for SQLROWCOUNT on this statement; any status other than
   * the two success codes leaves the result at 0.
   */
  public int rowCount() throws SQLException
  {
    int status=0;
  
    // check if the statement handle is valid?
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinGetStmtOptionInt: Invalid Statement Handle");
  
    int ret = 0;
    int sock_handle=0,sock_port=0;
  
    // create the Vector which will be passed as parameters to Request Object Class
    // It will be stored in the ParameterList of the Request object
    Vector vobj = new Vector(1);
    // The statement handle is the only argument of this request.
    vobj.addElement(new Integer(jhstmt));
 
    synchronized(lt_req)
    {
      try
      {
        if(!lt_req.prepareRequest(SQLROWCOUNT,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinGetRowCount: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinGetRowCount: Request Communication Failed");
      }

      // read response from server:
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
          status = lt_res.getStatus();
    
          if((status == POLJDBCConst.SQL_SUCCESS) ||(status == POLJDBCConst.SQL_SUCCESS_WITH_INFO) )
          {
            // The count follows the status in the reply and is read only for the two success
            // codes.
            ret = lt_res.getInt();
          }
 
          switch(status) 
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv,jhdbc,jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinGetRowCount: Invalid Handle");
            case POLJDBCConst.SQL_STILL_EXECUTING:
              throw new SQLException("thinGetRowCount: Still Executing");
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinGetRowCount: Result Communication Failed");
        }
      }
    }
    return ret;
  }
/*****************************************************************************/
/* This function is to free the statement */
/*****************************************************************************/
  public void freeStmt(short driveroption) throws SQLException
  { 
    // check if the statement handle is valid?
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"FreeStatement: Invalid Statement Handle");
  
    // create the Vector which will be passed as parameters to Request Object Class.
    // It will be stored in the ParameterList of the Request object
    // This ParameterList will be written in 'database specific format' to the network.

    // Check if option is valid before the request is sent
    Vector vobj = new Vector(2);
    // Options 0 to 3 are accepted and sent unchanged after the handle; any other value is refused
    // before any request is prepared, so nothing reaches the server.
    switch(driveroption)
    {
      case 1:   /* drop */
      case 0:
      case 2:
      case 3:
        // Two elements: the handle as Integer and the option as Short.
        vobj.addElement(new Integer(jhstmt));
        vobj.addElement(new Short(driveroption));
           
        synchronized(lt_req)
        { 
          try
          {
            if(!lt_req.prepareRequest(SQLFREESTMT,vobj))
            {
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"FreeStatement: Prepare Request Failed");
            }
            lt_req.sendRequest();
          }
          catch(IOException ioe)
          {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"FreeStatement: Request Communication Failed");
          }
            
          synchronized(lt_res)
          {
            try
            {
              lt_res.readResult();
        
              // Only a successful drop, option 1, clears the handle; a failed drop or any other
              // option keeps it, so later calls still use the same server statement.
              switch(lt_res.getStatus())
              {
                case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
                  // For a drop no warnings are fetched, even on success-with-info; with any other
                  // option the warnings are chained as usual before falling into the success case.
                  if(driveroption != 1)
                    appendWarning(conn.thinSQLWarning(conn.jhenv,jhdbc,jhstmt));
                case POLJDBCConst.SQL_SUCCESS:
                  // a dropped statement no longer has a handle
                  if(driveroption == 1)
                    jhstmt = 0;
                  break;
                case POLJDBCConst.SQL_INVALID_HANDLE:
                  POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"FreeStatement: Invalid Handle");
                  conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
                  break;
                case POLJDBCConst.SQL_ERROR:
                  conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
                  break;
              }
            }
            catch(IOException ioe)
            {
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"FreeStatement: Result Communication Failed");
            }
          }
        }
        break;
      default: 
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"FreeStatement: Invalid Option");
    } //switch ends here
  }

/*****************************************************************************/
/**
 * Define a cursor name
 * @param	cursorname	Cursor name
 */
/*****************************************************************************/
  public void setCursorName(String cursorname) throws SQLException 
  {
    // check if the statement handle is valid?
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"SetCursorName: Invalid Statement Handle");

    // Handle followed by the cursor name; a null name is sent as an empty string.
    Vector vobj = new Vector(2);
	   
    // stmt_handle
    vobj.addElement(new Integer(jhstmt));

    // cursor name
    if(cursorname != null)
      vobj.addElement(cursorname);
    else
      vobj.addElement("");
 
    synchronized(lt_req)
    {
      try
      {
        if(!lt_req.prepareRequest(SQLSETCURSORNAME,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"SetCursorName: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"SetCursorName: Request Communication Failed");
      }
	
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
	   
          // The reply carries only a status; on success nothing else is read.
          switch(lt_res.getStatus())
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv,jhdbc,jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"SetCursorName: Invalid Handle");
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"SetCursorName: Result Communication Failed");
        }
      }
    }
  }
	
/*****************************************************************************/
/**
 * Get the cursor name for the statement
 * @return				    Cursor name
 */
/*****************************************************************************/
  public String getCursorName() throws SQLException
  {       
    // check if the statement handle is valid?
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetCursorName: Invalid Statement Handle");
  
    // cursorname starts as the empty string and is replaced only by a success reply, so callers
    // get an empty name back after other status codes.
    Vector vobj = new Vector(2);
    String cursorname = "";
    // Buffer size sent to the server as a short; the name itself comes back with its own length.
    int nbuflen     = 512;

    vobj.addElement(new Integer(jhstmt));
    // Two elements: the handle, then 512 narrowed to short, which fits unchanged.
    vobj.addElement(new Short((short)nbuflen));
  
    synchronized(lt_req)
    {
      try
      {
        if(!lt_req.prepareRequest(SQLGETCURSORNAME,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetCursorName: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetCursorName: Request Communication Failed");
      }
      
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
          short stat = lt_res.getStatus();
          
          if((stat == POLJDBCConst.SQL_SUCCESS)||(stat == POLJDBCConst.SQL_SUCCESS_WITH_INFO))
          {
            int    cnamlen  = 0;
            short  pcnamlen = -1;
              
            // get the length of the buffer
            cnamlen = lt_res.getInt();
            // The string is read using the int length the server sent just before it, narrowed to
            // short; a reply length of 10 is passed to getString as 10.
            cursorname = lt_res.getString((short)cnamlen);
            // now get the length of the buffer
            pcnamlen =lt_res.getShort();
          }
          
          switch(stat)
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv,jhdbc,jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetCursorName: Invalid Handle");
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"GetCursorName: Result Communication Failed");
        }
      }
    }
    
    // Returns the empty string when the reply was not a success code, since cursorname keeps its
    // initial value.
    return cursorname;
  } //method ends here

/*****************************************************************************/
  public boolean moreResults() throws SQLException  
  {
    // check if the statement handle is valid?
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"MoreResults: Invalid Statement Handle");
		
    // The handle is the only argument; the answer is carried entirely by the reply status.
    Vector vobj = new Vector(1);
    vobj.addElement(new Integer(jhstmt));
    synchronized(lt_req)
    {
      try
      {
        if(!lt_req.prepareRequest(SQLMORERESULTS,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"MoreResults: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"MoreResults: Request Communication Failed");
      }
	
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
		  
          switch(lt_res.getStatus())
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv,jhdbc,jhstmt));    
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"MoreResults: Invalid Handle");
            case POLJDBCConst.SQL_STILL_EXECUTING:
              throw new SQLException("MoreResults: Still Executing");
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
            // No data found is the only status that yields false; both success codes break out of
            // the switch and reach the final return.
            case POLJDBCConst.SQL_NO_DATA_FOUND:
              // no more results
              return false;  
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"MoreResults: Result Communication Failed");
        }
      }
    }
    // Reached after a success code, reporting that another result is available on this statement.
    return true;      
  }//method ends here

  /*
   Cancels an function currently running on a Statement.
  */
 /*****************************************************************************/
  public void cancel() throws SQLException 
  {
    // check if the statement handle is valid?
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"Cancel: Invalid Statement Handle");
	 
    // The cancel request goes through the same shared request lock as every other call here, so it
    // is sent only after any round-trip already holding that lock on this connection has finished.
    Vector vobj = new Vector(1);
    vobj.addElement(new Integer(jhstmt));
	   
    synchronized(lt_req)
    {  
      try
      {
        if(!lt_req.prepareRequest(SQLCANCEL,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"Cancel: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"Cancel: Request Communication Failed");
      }

      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
			   
          switch(lt_res.getStatus())
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv,jhdbc,jhstmt));    
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"Cancel: Invalid Handle");
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"Cancel: Result Communication Failed");
        }  
      } 
    }
  }
    
/*********************************************************************************************/
/**
 * Allocate a new statement on the parent connection and return the statement handle
 * @return				    Statement handle
 */
/*********************************************************************************************/
  private int thinAllocStmt() throws SQLException 
  {   
    // Called from the constructor after jhdbc has been stored; a zero connection handle is refused
    // before any request is built.
    if(jhdbc == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"AllocStatement: Invalid Connection Handle");
    
    int ret_hstmt=0;
    int allocstatus = -1;
    
    String stmt_handle="";
    
    Vector vobj = new Vector(1);
    // The connection handle is the only argument; the new statement handle comes back as an int
    // after the status.
    vobj.addElement(new Integer(jhdbc));
      
    synchronized(lt_req)
    {    
      try
      {
        if(!lt_req.prepareRequest(SQLALLOCSTMT,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"AllocStatement: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"AllocStatement: Request Communication Failed");
      }

      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
          short stat = lt_res.getStatus();

          if((stat == POLJDBCConst.SQL_SUCCESS)||(stat == POLJDBCConst.SQL_SUCCESS_WITH_INFO))
          {
            ret_hstmt = lt_res.getInt();  
            // stmtState is set only when the server returned a handle, so a failed allocation
            // leaves it at its default 0, the dropped value.
            stmtState = STMT_STATE_OPEN;
          } 

          switch(stat)
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              // When called from the constructor, jhstmt has not yet been assigned the returned
              // handle, so the warning lookup receives the value it holds at that moment, which is
              // 0.
              appendWarning(conn.thinSQLWarning(conn.jhenv,jhdbc,jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"AllocStatement: Invalid Handle");
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"AllocStatement: Result Communication Failed");
        }
      }
    }
    
    // 0 unless the status was one of the two success codes.
    return ret_hstmt;
  }

  /**
   * Returns the live head of the chain; once a head exists, warnings appended later are linked
   * onto it and show up through a reference obtained earlier.
   */
  public SQLWarning getWarnings() throws SQLException
  {
    return warning;
  }

  /**
   * Walks to the last warning and links the new one there, so the chain keeps arrival order; with
   * A then B already chained, appending C gives A, B, C. Synchronized on this statement so two
   * appends cannot attach to the same tail.
   */
  public synchronized void appendWarning(SQLWarning warn) throws SQLException
  {
    if(warning!=null)
    {
      SQLWarning temp = warning;
      // The tail is found by walking from the head on every call, so the cost grows with the
      // length of the chain.
      while(temp.getNextWarning()!=null)
        temp = temp.getNextWarning();
      temp.setNextWarning(warn);
    }
    else
      warning = warn;
  }

  /**
   * Drops the whole chain at once; the next appended warning becomes the new head.
   */
  public void clearWarnings() throws SQLException
  {
    warning = null;
  }
    
/*******************************************************************************/
/* NAME --> thinGetStmtOptionInt
   THIS FUNCTION GETS AN INTEGER OPTION VALUE FROM A DRIVER */
/******************************************************************************/
  private int thinGetStmtOptionInt(short driveroption) throws SQLException 
  {
    // check if the statement handle is valid?
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinGetStmtOptionInt: Invalid Statement Handle");
    
    // Stays 0 unless a success reply supplies the option value.
    int ret = 0;
    int sock_handle=0,sock_port=0;
    
    // create the Vector which will be passed as parameters to Request Object Class
    // It will be stored in the ParameterList of the Request object
    Vector vobj = new Vector(2);
    // Two elements: handle as Integer, option number as Short.
    vobj.addElement(new Integer(jhstmt));
    vobj.addElement(new Short(driveroption));
    
    String strresult="";
    
    synchronized(lt_req)
    {
      try
      {
        if(!lt_req.prepareRequest(SQLGETSTMTOPTION,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinGetStmtOptionInt: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinGetStmtOptionInt: Request Communication Failed");
      }
    
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
        
          short stat = lt_res.getStatus();
          if((stat == POLJDBCConst.SQL_SUCCESS)||(stat == POLJDBCConst.SQL_SUCCESS_WITH_INFO))
          {
            // The option value follows the status as an int and is read only for the two success
            // codes.
            ret = lt_res.getInt();
          }
        
          switch(stat)
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv,jhdbc,jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinGetStmtOptionInt: Invalid Handle");
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinGetStmtOptionInt: Result Communication Failed");
        }
      }
    }
    return ret;
  }

/*******************************************************************************/
/* NAME --> thinSetStmtOptionInt
   THIS FUNCTION SETS AN INTEGER OPTION VALUE ON A DRIVER */
/*******************************************************************************/
  private void thinSetStmtOptionInt(short driveroption,Integer ulval) throws SQLException
  {
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinSetStmtOptionInt: Invalid Statement Handle");
    
    int sock_handle=0,sock_port=0;
    
    // create the Vector which will be passed as parameters to Request Object Class
    // It will be stored in the ParameterList of the Request object
    Vector vobj = new Vector(3);
    // Three elements: handle, option number as short, and the caller's Integer passed through as
    // is.
    vobj.addElement(new Integer(jhstmt));
    vobj.addElement(new Short(driveroption));
    vobj.addElement(ulval);
    
    synchronized(lt_req)
    {
      try
      {
        if(!lt_req.prepareRequest(SQLSETSTMTOPTION,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinSetStmtOptionInt: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinSetStmtOptionInt: Request Communication Failed");
      }
    
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
        
          switch(lt_res.getStatus())
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv,jhdbc,jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinSetStmtOptionInt: Invalid Handle");
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinSetStmtOptionInt: Result Communication Failed");
        }
      }
    }
  }
    
/*******************************************************************************/
/* NAME --> thinSetStmtOptionBool
   THIS FUNCTION SETS A BOOLEAN OPTION VALUE ON A DRIVER */
/******************************************************************************/
  private void thinSetStmtOptionBool(short driveroption,Boolean ulval) throws SQLException
  {
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinSetStmtOptionBool: Invalid Statement Handle");
   
    int sock_handle=0,sock_port=0;
   
    // create the Vector which will be passed as parameters to Request Object Class
    // It will be stored in the ParameterList of the Request object
    Vector vobj = new Vector(3);
    vobj.addElement(new Integer(jhstmt));
    vobj.addElement(new Short(driveroption));
   
    // true becomes Integer 1 and false Integer 0, so boolean options travel through the same
    // SQLSETSTMTOPTION request as integer ones; a null Boolean does not reach here because
    // setOption's instanceof check refuses it.
    if(ulval.booleanValue()== true)
      vobj.addElement(new Integer(1));
    else
      vobj.addElement(new Integer(0));

    synchronized(lt_req)
    {
      try
      {
        if(!lt_req.prepareRequest(SQLSETSTMTOPTION,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinSetStmtOptionBool: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinSetStmtOptionBool: Request Communication Failed");
      }
   
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
       
          switch(lt_res.getStatus())
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv,jhdbc,jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinSetStmtOptionBool: Invalid Handle");
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinSetStmtOptionBool: Result Communication Failed");
        }
      }
    }
  }  

/**********************************************************************************************/
/* NAME --> thinExecute
   THIS FUNCTION EXECUTES A PREPARED STATEMENT ON A DRIVER */
/**********************************************************************************************/
  protected boolean thinExecute(Vector vobj,Vector inparams) throws SQLException 
  {
    int sock_handle=0,sock_port=0;
    Vector blobcolumn = null;
    String data = "";
      
    // Set to true in the need-data case; the two success codes leave it false, so callers can tell
    // that the server is waiting on this statement.
    boolean Status;
    Status = false;
    
    synchronized(lt_req)
    {
      try
      {
        // The caller supplies the complete argument Vector; executeDirect passes only the
        // statement handle, and the handle is not checked in this method.
        if(!lt_req.prepareRequest(SQLEXECUTE,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinExecute: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinExecute: Request Communication Failed");
      }
    
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
          short stat = lt_res.getStatus();
        
          if((stat == POLJDBCConst.SQL_SUCCESS)||(stat == POLJDBCConst.SQL_SUCCESS_WITH_INFO))
          {
            // Output parameter values are taken from this reply only on a success code and only
            // when a Binder list is given, before the status switch and so before any warning
            // lookup runs.
            if(inparams != null)
              readOutputParam(inparams);
          }
        
          /* Check what is the status returned by driver */     
          switch(stat)
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv,jhdbc,jhstmt));    
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinExecute: Invalid Handle");
              Status=true;
              break;
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
            // Need data is not an error: it returns true instead of raising an exception.
            case POLJDBCConst.SQL_NEED_DATA:
              Status=true;
              break;
            case POLJDBCConst.SQL_STILL_EXECUTING:
              SQLException sqlexception = new SQLException("thinExecute: Still Executing");
              throw sqlexception;
          }
        }//inner try ends here
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinExecute: Result Communication Failed");
        }
      }// inner synch ends here
    }// outer synch ends here
    return Status;
  }
          
/***********************************************************************************************/
/* NAME --> readOutputParam
   THIS FUNCTION READS THE OUPUT PARAMETERS AFTER SUCCESFULL EXECUTION OF STATEMENT */
/***********************************************************************************************/  
  private void readOutputParam(Vector inparams) throws SQLException
  {  
    if(inparams != null)
    {
      // Every element must be a Binder; any other type fails the cast with ClassCastException.
      int  num_params = inparams.size();
      Binder binder = null;
      
      for(int i=0;i<num_params;i++)
      {
        // Each binder takes the next value from the reply, so the list order decides which value
        // lands in which binder.
        binder = (Binder)inparams.elementAt(i);
        /* now, read the value into this binder from the output */
        try
        {
          // An IOException on any binder stops the loop with an internal error; binders earlier in
          // the list already hold their new values.
          binder.readDataIntoBinder(lt_res,(short)2);
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"readOutputParam: Unable to read output parameter value");
        }
      }
    }
  }
 
/*******************************************************************************************/
/* NAME --> thinSqlPrepare
   THIS FUNCTION PREPARES THE STATEMENT FOR EXECUTION ON A DRIVER AND
   RETURNS THE NUMBER OF PARAMETERS. */
/*******************************************************************************************/
  protected int thinSqlPrepare(String data) throws SQLException 
  {
    int innum_params=0;
    
    // check if the SQL text is valid?
    if(data == null)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INVALID_ARGUMENT);
   
    // The SQL text is checked for null before the handle, so a null text is reported as an invalid
    // argument even on a dropped statement.
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinSqlPrepare: Invalid Statement Handle");
    
    int sock_handle=0,sock_port=0,sql_varying=-3;
    Object obj = null;
   
    Vector vobj = new Vector(2);
    vobj.addElement(new Integer(jhstmt));
    // Two elements: handle, then the SQL text as given.
    vobj.addElement(data);
  
    synchronized(lt_req)
    {
      try
      {
        if(!lt_req.prepareRequest(SQLPREPARE,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinSqlPrepare: SQLPrepare: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinSqlPrepare: Prepare: Request Communication Failed");
      }
    
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
        
          switch(lt_res.getStatus())
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv,jhdbc,jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              break;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinSqlPrepare: Invalid Handle");
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
            case POLJDBCConst.SQL_STILL_EXECUTING:
              SQLException sqlexception = new SQLException("thinSqlPrepare: Still Executing");
              throw sqlexception;
          }//inner switch ends here
        }//inner try ends here
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinSqlPrepare: SQLPrepare: Result Communication Failed");
        }
      }//inner synch ends here
    }//outer synch ends here

    // After the prepare round-trip finishes and both locks are released, two more round-trips ask
    // for the parameter count and the result column count; each takes the locks again on its own.
    innum_params  =  thinNumParams();  /* Obtain the number of parameters */
    // This overwrites any count left by a catalog call; after getTables set 5, preparing a
    // statement the server reports as having 3 result columns sets 3.
    numResultColumns =  thinNumResultCols(); /* Obtain number of result columns */
  
    // The parameter count is returned to the caller, while the result column count is kept only in
    // the field.
    return innum_params;
  }

/**************************************************************************************************/
/* NAME --> thinNumParams
   THIS FUNCTION RETURNS THE NUMBER OF PARAMETERS ON A PREPARED STATEMENT ON A DRIVER */
/***************************************************************************************************/
  private short thinNumParams() throws SQLException
  {
    String data="";
    int  innum_params = 0,sock_handle=0,sock_port=0;
    // Stays 0 unless a success reply carries the count.
    short param_count = 0;
   
    Vector vobj = new Vector(1);
    vobj.addElement(new Integer(jhstmt));
   
    synchronized(lt_req)
    {
      try
      {
        if(!lt_req.prepareRequest(SQLNUMPARAMS,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinNumParams: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinNumParams: Request Communication Failed");
      }
   
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
       
          short stat = lt_res.getStatus();

          if((stat == POLJDBCConst.SQL_SUCCESS)||(stat == POLJDBCConst.SQL_SUCCESS_WITH_INFO))
          {
            // The count follows the status as a short and is read only for the two success codes.
            param_count = lt_res.getShort();
          }
         
          switch(stat)
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv,jhdbc,jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              // The success codes return from inside the switch while both locks are held; leaving
              // the synchronized blocks by return releases both monitors.
              return param_count;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinNumParams: Invalid Handle");
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              return (short)innum_params;
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
            case POLJDBCConst.SQL_STILL_EXECUTING:
              SQLException sqlexception = new SQLException("thinNumParams: Still Executing");
              throw sqlexception;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinSqlPrepare: SQLNumParams: Result Communication Failed");
        }
      }
    }
    // Reached after an error status with the count still 0.
    return param_count;
  }

/**************************************************************************************************/
/* NAME --> thinNumResultCols
   THIS FUNCTION RETURNS THE NUMBER OF RESULT COLUMNS OF A PREPARED STATEMENT ON A DRIVER */
/***************************************************************************************************/
  short thinNumResultCols() throws SQLException
  {
    String data="";
    int  innum_params = 0,sock_handle=0,sock_port=0;
    short param_count = 0;
  
    Vector vobj = new Vector(1);
    vobj.addElement(new Integer(jhstmt));
   
    synchronized(lt_req)
    {
      try
      {
        if(!lt_req.prepareRequest(SQLNUMRESULTCOLS,vobj))
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinNumResultCols: Prepare Request Failed");
        }
        lt_req.sendRequest();
      }
      catch(IOException ioe)
      {
        POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinNumResultCols: Request Communication Failed");
      }
   
      synchronized(lt_res)
      {
        try
        {
          lt_res.readResult();
       
          short stat = lt_res.getStatus();
       
          if((stat == POLJDBCConst.SQL_SUCCESS)||(stat == POLJDBCConst.SQL_SUCCESS_WITH_INFO))
          {
            // Read as a short, the same way as the parameter count; this method has package
            // access, unlike thinNumParams.
            param_count = lt_res.getShort();
          }
       
          switch(stat)
          {
            case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
              appendWarning(conn.thinSQLWarning(conn.jhenv,jhdbc,jhstmt));
            case POLJDBCConst.SQL_SUCCESS:
              return param_count;
            case POLJDBCConst.SQL_INVALID_HANDLE:
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinNumResultCols: Invalid Handle");
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              return param_count;
            case POLJDBCConst.SQL_ERROR:
              conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
              break;
            case POLJDBCConst.SQL_STILL_EXECUTING:
              SQLException sqlexception = new SQLException("thinNumResultCols: Still Executing");
              throw sqlexception;
          }
        }
        catch(IOException ioe)
        {
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinNumResultCols: Result Communication Failed");
        }
      }
    }
    // Reached after an error status with the count still 0.
    return param_count;
  }
   
/*******************************************************************************************/
/* NAME --> thinBindCols
   THIS FUNCTION BINDS THE COLUMNS ON A PREPARED STATEMENT ON A DRIVER */
/*******************************************************************************************/
  private void thinBindCols(Vector bindercol) throws SQLException
  {
    // check if the statement handle is valid?
    if(jhstmt == 0)
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinBindCol: Invalid Statement Handle");
    
    String data = "";
    int  sock_handle=0,sock_port = 0;
    Object obj =null;
    
    Binder  binder = null;
      
    // A null list binds nothing and sends nothing.
    if(bindercol !=null)
    {
      Vector vobj = null;
      
      int size = bindercol.size();
      // One Vector is reused for every column; its first element, the statement handle, is added
      // only once and kept by the setSize(1) call in the loop.
      vobj = new Vector(5);
      vobj.addElement(new Integer(jhstmt));
      
      for(int i=0; i<size;i++)
      {
        binder= (Binder)bindercol.elementAt(i);
        // keep only the statement handle, then add this column's binding
        vobj.setSize(1);
        // Per-column layout: handle, marker position, C type, maximum value length, then the value
        // object from getRgbValue(0). Three binders, for example, send three SQLBINDCOL requests
        // of five elements each.
        vobj.addElement(new Short(binder.getMarkerPostion(Binder.BINDER)));
        vobj.addElement(new Short(((binder.getCType()))));
        vobj.addElement(new Integer(((binder.getCbValueMax()))));
        
        vobj.addElement((binder.getRgbValue(0)));
          
        // Locks are taken per column, so another thread's request on the same connection can run
        // between two column bindings of this list.
        synchronized(lt_req)
        {
          try
          {
            if(!lt_req.prepareRequest(SQLBINDCOL,vobj))
            {
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinBindCol: Prepare Request Failed");
            }
            lt_req.sendRequest();
          }
          catch(IOException ioe)
          {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinBindCol: Request Communication Failed");
          }
    
          synchronized(lt_res)
          {
            try
            {
              lt_res.readResult();

              switch(lt_res.getStatus())
              {
                case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
                  appendWarning(conn.thinSQLWarning(conn.jhenv,jhdbc,jhstmt));    
                case POLJDBCConst.SQL_SUCCESS:
                  break;
                case POLJDBCConst.SQL_INVALID_HANDLE:
                  POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinBindCol: Invalid Handle");
                  conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
                  break;
                case POLJDBCConst.SQL_ERROR:
                  conn.thinSQLError(conn.jhenv,jhdbc,jhstmt);
                  break;
              }//switch ends here
            }//inner try ends here
            catch(IOException ioe)
            {
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,"thinBindCol: Result Communication Failed");
            }
          }//inner synch ends here
        }//outer synch ends here
      }//for ends here
    }//if ends here
  }
   
  /**
   * Server statement handle for other classes of the package; 0 once a drop through freeStmt has
   * succeeded.
   */
  int getStatementHdl()
  {
    return jhstmt;
  }
  
  int getConnectionHdl()
  {
    return jhdbc;
  }
  
  /**
   * Returns the list itself, so any change made through it, including finalize emptying it, is
   * seen by every holder.
   */
  Vector getBindColList()
  {
    return bindColList;
  }
    
  LiteThinJDBCConnection getConnection()
  {
    return conn;
  }
  
  /**
   * Only clears fields of this object and sends no request to the server.
   */
  protected void finalize() throws SQLException
  {
    conn  =null;
    lt_req=null;
    lt_res=null;
    jhstmt=0;
    jhdbc=0;
    // The list is emptied before the reference is dropped, so any other holder of the same Vector
    // sees it empty afterwards.
    if(bindColList != null)
      bindColList.removeAllElements();
    bindColList=null;
    numResultColumns=0;
    warning=null;
  }//Method ends here
}//class ends here
