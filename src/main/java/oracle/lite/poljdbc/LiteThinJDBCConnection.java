/*
 * Manages one client connection to a database server reached over a LiteThinChannel socket,
 * carrying calls named after ODBC functions (allocate environment and connection, driver connect,
 * transact, native SQL, get and set options, get info, error retrieval, disconnect, free) as
 * request and result exchanges. Each server call builds a Vector of arguments, has lt_req prepare
 * and send it while holding the lt_req lock, then reads the reply through lt_res under a nested
 * lt_res lock and branches on the returned status. The constructor resolves the connect string,
 * merging in a client DSN section from odbc.ini, and opens the channel from its SERVERHOSTNAME and
 * SERVERPORTNUMBER keys. It then allocates the environment and connection handles and reads the
 * database character encoding. connect() must follow before the public operations, which check the
 * connected flag, and close() disconnects and then frees the connection handle, which on success
 * also frees the environment and closes the channel.
 */
package oracle.lite.poljdbc;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/*
 *
 * Abstracts a connection and its associated attributes and operations.
 *
 */

class LiteThinJDBCConnection implements LiteJDBCConnection
{

   // Connection handle allocated by the server

   int 				jhdbc;

   // Environment handle

   int 				jhenv;

   // State of the connection

   private boolean 		connected;

   // Connection Attributes

   private String 		conn_str;

   /**
    * Head of this connection's warning chain; appendWarning links new warnings at its tail,
    * getWarnings hands out the head and clearWarnings drops the whole chain by setting it to null.
    */
   private SQLWarning warning;

   /**
    * Socket channel to the server built by initLiteThinChannel from the connect string; lt_req
    * writes to its output side, lt_res reads its input side, and thinFreeConnect closes it after a
    * successful free.
    */
   private LiteThinChannel ltc;
   /**
    * Request writer shared by every server call on this connection and handed out by
    * getRequestObject; each call locks it first so only one request is prepared and sent at a
    * time.
    */
   private LiteThinRequest lt_req;
   /**
    * Result reader paired with lt_req; it is locked inside the lt_req lock so the reply is read by
    * the same thread that sent the request before another request can go out.
    */
   private LiteThinResult  lt_res;

   /**
    * Count of connection handles held by all instances in this JVM, raised by thinAllocConnect and
    * lowered by thinFreeConnect under the class lock; the constructor reads it to decide whether
    * the environment may be freed when connection allocation fails.
    */
   private static int numOpenConnections = 0;

   /**
    * Wire values for boolean connect options: thinSetConnectOptionBool sends 1 for true and 0 for
    * false, and thinGetConnectOptionBool reads any nonzero reply as true.
    */
   private static final int OPTION_ON = 1;
   private static final int OPTION_OFF = 0;

   /* End of Constants */

   /*
    * LiteThinJDBCConnection(): Constructor for this class. Initializes private variables and
    * allocates an environment and a connection handle.
    *
    */

   LiteThinJDBCConnection(String conn_str) throws SQLException
   {
      // Builds the connection in a fixed order: the connect string is resolved first because the
      // host and port come from it, the channel must exist before lt_req and lt_res can wrap its
      // streams, and every later step is a server call needing both. connected stays false here;
      // only connect() sets it, through thinDriverConnect.
      connected = false;
      try
      {
         // May replace conn_str with a string merged from the odbc.ini client DSN section;
         // initLiteThinChannel below reads this.conn_str so it sees the merged, upper-cased file
         // keys.
         initWithClientDSN(conn_str);

         initLiteThinChannel(this.conn_str);

         lt_req = new LiteThinRequest(ltc.getOutputChannel());
         lt_res = new LiteThinResult(ltc.getInputChannel());
      }
      catch(IOException e)
      {
         // Any IOException from parsing the connect string, a non-numeric port or opening the
         // channel ends up with this one message, so a token without '=' and an unreachable server
         // both surface as Invalid Connect String.
         POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "Invalid Connect String");
      }

      // thinAllocEnv reports failure by returning SQL_NULL_HANDLE instead of throwing, so this
      // check is what turns a lost reply or a non-success status into an exception.
      jhenv = thinAllocEnv();
      if (jhenv == POLJDBCConst.SQL_NULL_HANDLE)
	     POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "Environment Creation Failed");

      jhdbc = thinAllocConnect();
      if (jhdbc == POLJDBCConst.SQL_NULL_HDBC)
      {
         // The environment is freed only when no connection handle is counted as open anywhere in
         // the JVM; otherwise the environment handle is left as it is and the exception is still
         // thrown.
         if(numOpenConnections == 0)
            thinFreeEnv();

         POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "Connection Handle Creation Failed");
      }

      // Replaces the latin1 field default with the server's answer; thinGetDBCharEncoding keeps
      // latin1 when the server replies SQL_ERROR.
      dbchar_encoding = thinGetDBCharEncoding();
   }

   /**
    * Returns the server-side connection handle; after a successful thinFreeConnect it reads
    * SQL_NULL_HDBC.
    */
   public int getConnectionHdl()
   {
      return jhdbc;
   }



   /**
    * Joins the channel's host and port with the string answer for info type 2; host h, port 100
    * and answer db give jdbc:polite4@h:100:db. Because getDBInfo checks the connected flag, this
    * throws on a connection that was never connected or has been disconnected.
    */
   public String getURL() throws SQLException
   {
      return "jdbc:polite4@" + ltc.getHostName() + ":" + ltc.getServerPort() + ":" +
         (String) getDBInfo((short) 2);
   }

   /**
    * Sends the connect string resolved in the constructor. If the server rejects it, the
    * connection handle is freed before the exception is rethrown; when that free succeeds it also
    * frees the environment and closes the channel, so this object cannot retry, and if the free
    * itself throws, its exception replaces the original one.
    */
   public void connect(String url) throws SQLException
   {
      try
      {
         thinDriverConnect(conn_str);
      }
      catch(SQLException e)
      {
         thinFreeConnect();
         throw e;
      }
   }
   /*
    * Name: setOption()
    *
    * Sets the specified parameter to the specified value
    * Exceptions:
    * 1) Not connected, option not supported, or the value could not be set
    */
   public void setOption(short option, Object value)
    throws SQLException
   {
	  // Routes on the option code to a typed setter: 101 and 102 take a Boolean, 108 an Integer
	  // and 109 a String, and a value of another type fails the cast with a ClassCastException
	  // rather than an SQLException. Any other code is reported as an internal error, and nothing
	  // is sent while the connection is not connected.
	  if(connected == false)
		  POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      switch(option)
      {
      case 101:
      case 102:
         thinSetConnectOptionBool(option, ((Boolean)value).booleanValue());
         break;
      case 108:
         thinSetConnectOptionInt(option, ((Integer)value).intValue());
         break;
      case 109:
         thinSetConnectOptionStr(option, (String)value);
         break;
      default:
         POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
      }
   }

   /* getOption() :
    * Returns the current value of the specified connect option.
    */
   public Object getOption(short option)
    throws SQLException
   {
	   // Mirrors setOption over the same code groups, wrapping the boolean and int answers in
	   // Boolean and Integer; for 109 the string comes back as read, which is empty when the reply
	   // carried no success status.
	   if(connected == false)
		   POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      Object obj    = null;

      switch(option)
      {
      case 101:
      case 102:
         obj = new Boolean(thinGetConnectOptionBool(option));
         break;
      case 108:
         obj = new Integer(thinGetConnectOptionInt(option));
         break;
      case 109:
         obj = thinGetConnectOptionStr(option);
         break;
      default:
         POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
      }
      return(obj);
   }

   /**
    * If thinDisconnect throws, thinFreeConnect is not reached and the handle, environment and
    * channel stay open; after both succeed, jhdbc and jhenv hold null handles and the channel is
    * closed.
    */
   public void close() throws SQLException
   {
      thinDisconnect();

      thinFreeConnect();

   }

   // LiteJDBCConnection: getDBInfo():
   // Informs about the capabilities and characteristics of the database.
   //
   public Object getDBInfo(short info_type) throws SQLException
   {
	  // Info types 2, 16, 18 and 47 are fetched from the server as strings and 26 as an Integer;
	  // every other type goes to LiteJDBCInfo.getDBInfo, so a new server-answered type needs a
	  // case here and the matching typed reader.
	  if(connected == false)
		  POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      Object obj = null;

      switch(info_type)
      {
      case 2:
      case 16:
      case 18:
      case 47:
         obj = thinGetInfoStr(info_type);
         break;
      case 26:
         obj = new Integer(thinGetInfoInt(info_type));
         break;
      default:
         obj = LiteJDBCInfo.getDBInfo(info_type);
      } // switch

      return(obj);
   }

   /*
    * endTxn():
    * Abstract: Commits or rolls back the current transaction.
    * Parameter(s):
    *   IN:
    * 1.  short comp_type: Specifies if a commit or rollback operation
	*                      has to be performed
    *
    * Exceptions:
    * 1) SQL_INVALID_HANDLE : hdbc is invalid or env is null
    * 2) SQL_ERROR: the transaction could not be ended; the server error is thrown.
    *    Warnings reported by the server are appended to the connection.
    */
   public void endTxn(short comp_type) throws SQLException
   {
	  // State, both handles and the completion type are all checked before anything is sent, so an
	  // invalid mode never reaches the server.
	  if(connected == false)
		  POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      if((jhenv == POLJDBCConst.SQL_NULL_HANDLE) ||
	     (jhdbc == POLJDBCConst.SQL_NULL_HDBC))
		 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
		                    "endTxn: Invalid environment or Connection handle");
	  if((comp_type != POLJDBCConst.SQL_COMMIT) &&
	     (comp_type != POLJDBCConst.SQL_ROLLBACK))
	     POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INVALID_ARGUMENT, "endTxn: Invalid transaction mode");

      int reserved1 = 0;
      int reserved2 = -1;
      int reserved3 = 0;

      // Argument order for the transact call: environment handle, connection handle, then the
      // completion type as a Short.
      Vector vin = new Vector(3);
	  vin.addElement(new Integer(jhenv));
	  vin.addElement(new Integer(jhdbc));
	  vin.addElement(new Short(comp_type));

      // Every server call in this class takes lt_req and then lt_res in this order; code elsewhere
      // that uses getRequestObject and getResultObject has to keep the same order, or two threads
      // could each hold one lock and wait for the other.
      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
            // prepareRequest reports failure by returning false rather than throwing, so each call
            // checks it and raises an internal error before anything is sent.
            if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLTRANSACT,vin) == false)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "endTxn: Prepare Request Failed");

            lt_req.sendRequest();
         }
         catch(IOException e)
         {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "Transact: Request Communication Failed");
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               // On SQL_ERROR thinSQLError fetches the server's diagnostic and raises it; on
               // SQL_SUCCESS_WITH_INFO the diagnostic is appended to the warning chain and the
               // method returns normally.
               switch(lt_res.getStatus())
               {
               case POLJDBCConst.SQL_ERROR:
                  thinSQLError(jhenv, jhdbc, reserved1);
               case POLJDBCConst.SQL_SUCCESS:
                  break;
               case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
                  appendWarning(thinSQLWarning(jhenv, jhdbc, reserved1));
                  break;
               case POLJDBCConst.SQL_INVALID_HANDLE:
                  POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "endTxn: Invalid Handle");
                  thinSQLError(jhenv, jhdbc, reserved1);
               }
            }
            catch(IOException e)
            {
               POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "Transact: Result Communication Failed");
            }
         }
      }
   }

   // LiteJDBCConnection : nativeSql()
   //
   // Asks the server to translate the given SQL into its native form.
   //
   public String nativeSql(String in_sql) throws SQLException
   {
	  if(connected == false)
		  POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);

      // Checks run in order connection state, handle, then argument, so a closed connection
      // reports CONNECTION_CLOSED even for a null SQL string.
      if(jhdbc == POLJDBCConst.SQL_NULL_HDBC)
		 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
										"nativeSql: Invalid Connection handle");

      if(in_sql == null)
		 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INVALID_ARGUMENT,
		                             "nativeSql: NULL Sql string");

      String      out_sql   = null;

	  int [] reserved1 = new int[1];
	  int [] reserved2 = new int[1];
	  int reserved3 = -1;

      int reserved4 = 0;

      Vector vin = new Vector(3);
	  // Sent as connection handle, the SQL text and the number 128.
	  vin.addElement(new Integer(jhdbc));
	  vin.addElement(in_sql);
	  vin.addElement(new Integer(128));

	  synchronized(lt_req)
	  {
		 /* Prepare Request & Send */
		 try
		 {
			if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLNATIVESQL, vin) == false)
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
									"nativeSql: Prepare Request Failed");

			lt_req.sendRequest();
		 }
		 catch(IOException e)
		 {
			POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "NativeSql: Request Communication Failed");
		 }

		 /* Read Result & Parse */

		 synchronized(lt_res)
		 {
			try
			{
				lt_res.readResult();
				// out_sql is assigned only in the success branch below, so a status outside the
				// listed cases returns null.
				short rc = lt_res.getStatus();

				if(rc == POLJDBCConst.SQL_SUCCESS ||
				   rc == POLJDBCConst.SQL_SUCCESS_WITH_INFO)
				{
					// The reply holds an int length, the translated text of that length, then
					// another int, read in that order; getString takes a short, so the length is
					// narrowed, and a value of 40000 would become -25536.
					reserved1[0] = lt_res.getInt();
					out_sql = lt_res.getString((short)reserved1[0]);

					reserved2[0] = lt_res.getInt();
				}

				switch(rc)
				{
				case POLJDBCConst.SQL_ERROR:
					thinSQLError(jhenv, jhdbc, reserved4);
				case POLJDBCConst.SQL_SUCCESS:
					break;
				case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
					appendWarning(thinSQLWarning(jhenv, jhdbc, reserved4));
					break;
				case POLJDBCConst.SQL_INVALID_HANDLE:
					POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "nativeSql: Invalid Handle");
					thinSQLError(jhenv, jhdbc, reserved4);
				}
			}
			catch(IOException e)
			{
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "NativeSql: Result Communication Failed");
			}
		 }
      }
	  return(out_sql);
   }
   /* Warnings */

   /*
    * Name:   appendWarning()
    * Abstract: Adds a warning to the end of this connection's warning chain.
    * Parameters: SQLWarning warning - Warning to add to the connection.
    * Remarks:
    *      Exception during the execution of the		method are not thrown.
    */
   public  void appendWarning(SQLWarning warning)
   {
	   // Walks from the head to the last linked warning and attaches the new one there, keeping
	   // arrival order; a chain A then B with C appended becomes A, B, C. With an empty chain the
	   // argument becomes the head, and each call costs one step per warning already held.
	   if(this.warning != null)
	   {
		   SQLWarning tempWarning = this.warning;

			while(tempWarning.getNextWarning() != null)
			{
				tempWarning = tempWarning.getNextWarning();
			}

			tempWarning.setNextWarning(warning);
	   }
	   else
	   {
		   this.warning = warning;
	   }
   }
   /*
    * Name:   getWarnings()
    * Abstract: Returns all the warnings associated with a connection
    * Remarks:
    *      A NULL is returned if no warnings were detected during connection operations.
    */

    public SQLWarning getWarnings()
    {
		// Returns the head only; later warnings are reached through getNextWarning on each link.
		return this.warning;
	}

   /* clearWarnings()
    * Abstract: Discards all warnings associated with the connection.
    */

    public void clearWarnings()
    {
		// Dropping the head reference discards every linked warning at once.
		this.warning = null;
	}

   // LiteJDBCConnection: free(): Nothing to release here.
   //
   public void  free() throws SQLException
   {
   }

   /**
    * Unlike the other server calls this one returns SQL_NULL_HANDLE instead of throwing when
    * sending or reading fails, and it accepts only SQL_SUCCESS, so a SQL_SUCCESS_WITH_INFO reply
    * also yields the null handle; a prepare failure still throws. The constructor turns the null
    * handle into an exception.
    */
   private int       thinAllocEnv() throws SQLException
   {
      int       		retVal = POLJDBCConst.SQL_NULL_HANDLE;
      
      int reserved1 = 0;
      int reserved2 = 0;
      int reserved3 = 0;
      int reserved4 = -1;

      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
            // The request carries only the function index, with no argument Vector.
            if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLALLOCENV, null) == false)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "thinAllocEnv: Prepare Request Failed");

            lt_req.sendRequest();
         }
         catch(IOException e)
         {
            return retVal;
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               if(lt_res.getStatus() == POLJDBCConst.SQL_SUCCESS)
                  retVal = lt_res.getInt();
            }
            catch(IOException e)
            {
               return retVal;
            }
         }
      }
      return retVal;
   }

   /**
    * Needs the environment from thinAllocEnv and sends only its handle. A success or
    * success-with-info reply supplies the new handle and raises the JVM-wide count; an error reply
    * is raised through thinSQLError, and an info reply adds a warning.
    */
   private int       thinAllocConnect() throws SQLException
   {
      if((jhenv == POLJDBCConst.SQL_NULL_HANDLE))
		 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
		                                "AllocConnect: Invalid environment");

      int       retVal = POLJDBCConst.SQL_NULL_HDBC;
      
      int reserved1 = 0;
      int reserved2 = 0;
      int reserved3 = -1;

      Vector vin = new Vector(1);
	  vin.addElement(new Integer(jhenv));

      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
              if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLALLOCCONNECT, vin) == false)
				  POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                                    "thinAllocConnect: Prepare Request Failed");

              lt_req.sendRequest();
         }
         catch(IOException e)
         {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "AllocConnect: Request Communication Failed");
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               short rc = lt_res.getStatus();
               if(rc == POLJDBCConst.SQL_SUCCESS ||
                  rc == POLJDBCConst.SQL_SUCCESS_WITH_INFO)
               {
				  retVal = lt_res.getInt();
				  // The class object is the lock because the counter is static: each instance's
				  // lt_req lock guards only its own channel, so it would not order increments made
				  // by different connections on different threads.
				  synchronized(LiteThinJDBCConnection.class)
				  {
				     numOpenConnections++;
				  }
			   }

               switch(rc)
               {
               case POLJDBCConst.SQL_ERROR:
               	  thinSQLError(jhenv, jhdbc, reserved1);
               case POLJDBCConst.SQL_SUCCESS:
               	  break;
               case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
                  appendWarning(thinSQLWarning(jhenv, jhdbc, reserved1));
                  break;
               case POLJDBCConst.SQL_INVALID_HANDLE:
				  POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "thinAllocConnect: Invalid Handle");
               	  thinSQLError(jhenv, jhdbc, reserved1);
               }
            }
            catch(IOException e)
            {
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                                    "AllocConnect: Result Communication Failed");
            }
         }
      }
      return(retVal);
   }

   /**
    * Sends the connection handle, the connect string and two zero shorts. connected is set before
    * the status switch, so a success-with-info reply leaves the connection usable with its warning
    * appended; on SQL_ERROR connected stays false and the server's message goes to connect(),
    * which then frees the handle.
    */
   private void       thinDriverConnect(String conn_str)
    throws SQLException
   {
      if((jhdbc == POLJDBCConst.SQL_NULL_HDBC))
		 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
		                                       "DriverConnect: Invalid connection handle");
      if((conn_str == null))
		 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INVALID_ARGUMENT,
		                             "DriverConnect: NULL connect string");

      int reserved1 = 0;
      int reserved2 = 0;
      int reserved3 = -1;

	  Vector vin = new Vector(2);
	  vin.addElement(new Integer(jhdbc));
	  vin.addElement(conn_str);
	  // The two trailing zero shorts complete the argument list after the connection handle and
	  // connect string.
	  vin.addElement(new Short((short)0));
	  vin.addElement(new Short((short)0));

      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
              if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLDRIVERCONNECT, vin)
                                  == false)
				  POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
				                                "DriverConnect: Prepare Request Failed");

              lt_req.sendRequest();
         }
         catch(IOException e)
         {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                                    "DriverConnect: Request Communication Failed");
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               short rc = lt_res.getStatus();
               if(rc == POLJDBCConst.SQL_SUCCESS ||
                  rc == POLJDBCConst.SQL_SUCCESS_WITH_INFO)
               {
				  connected = true;
			   }

               switch(rc)
               {
               case POLJDBCConst.SQL_ERROR:
               	  thinSQLError(jhenv, jhdbc, reserved1);
               case POLJDBCConst.SQL_SUCCESS:
               	  break;
               case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
				  appendWarning(thinSQLWarning(jhenv, jhdbc, reserved1));
                  break;
               case POLJDBCConst.SQL_INVALID_HANDLE:
				  POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "DriverConnect: Invalid Handle");
               	  thinSQLError(jhenv, jhdbc, reserved1);
               }
            }
            catch(IOException e)
            {
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
										"DriverConnect: Result Communication Failed");
            }
         }
      }
   }

   /**
    * connected is cleared only on success or success with info, so after a failed disconnect the
    * public methods still accept calls and finalize will try to disconnect again.
    */
   private void thinDisconnect()throws SQLException
   {
      if(jhdbc == POLJDBCConst.SQL_NULL_HDBC)
		 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
		                                       "DisConnect: Invalid connection handle");

      int reserved1 = 0;
      int reserved2 = 0;
      int reserved3 = -1;

	  Vector vin = new Vector(1);
	  vin.addElement(new Integer(jhdbc));

      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
              if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLDISCONNECT,vin) == false)
				  POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
				                                "DisConnect: Prepare Request Failed");

              lt_req.sendRequest();
         }
         catch(IOException e)
         {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                                    "DisConnect: Request Communication Failed");
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               short rc = lt_res.getStatus();
               if(rc == POLJDBCConst.SQL_SUCCESS ||
                  rc == POLJDBCConst.SQL_SUCCESS_WITH_INFO)
               {
				  connected = false;
			   }

               switch(rc)
               {
               case POLJDBCConst.SQL_ERROR:
               	  thinSQLError(jhenv, jhdbc, reserved1);
               case POLJDBCConst.SQL_SUCCESS:
               	  break;
               case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
					appendWarning(thinSQLWarning(jhenv, jhdbc, reserved1));
					break;
               case POLJDBCConst.SQL_INVALID_HANDLE:
				  POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "DisConnect: Invalid Handle");
               	  thinSQLError(jhenv, jhdbc, reserved1);
               }
            }
            catch(IOException e)
            {
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
			                                "DisConnect: Result Communication Failed");
            }
         }
      }
   }

   /**
    * After a success reply the connection handle is cleared, the JVM-wide count lowered and the
    * environment freed before the channel is closed; thinFreeEnv is another request over the same
    * channel, so the close has to come last.
    */
   private void thinFreeConnect() throws SQLException
   {

      if(jhdbc == POLJDBCConst.SQL_NULL_HDBC)
	     POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
		                                      "FreeConnect: Invalid connection handle");

      int reserved1 = 0;
      int reserved2 = 0;
      int reserved3 = -1;

	  Vector vin = new Vector(1);
	  vin.addElement(new Integer(jhdbc));

      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
            if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLFREECONNECT, vin) == false)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "FreeConnect: Prepare Request Failed");

            lt_req.sendRequest();
         }
         catch(IOException e)
         {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "FreeConnect: Request Communication Failed");
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               short rc = lt_res.getStatus();
               SQLWarning info = null;
               if(rc == POLJDBCConst.SQL_SUCCESS ||
                  rc == POLJDBCConst.SQL_SUCCESS_WITH_INFO)
			   {
				  // A warning is read while the handles still stand.
				  if(rc == POLJDBCConst.SQL_SUCCESS_WITH_INFO)
				     info = thinSQLWarning(jhenv, jhdbc, reserved1);
				  jhdbc = POLJDBCConst.SQL_NULL_HDBC;

				  synchronized(LiteThinJDBCConnection.class)
				  {
				     // The guard keeps the shared count from going below zero.
				     if(numOpenConnections > 0)
				  	    numOpenConnections--;
				  }

				  // Java monitors are reentrant, so the nested lt_req and lt_res blocks inside
				  // thinFreeEnv do not wait on the locks this thread already holds; setting the
				  // null handle afterwards covers the case where thinFreeEnv returned early
				  // without touching jhenv.
				  thinFreeEnv();
				  jhenv = POLJDBCConst.SQL_NULL_HENV;
			   }

			   switch(rc)
               {
               case POLJDBCConst.SQL_INVALID_HANDLE:
                 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "FreeConnect: Invalid Handle");
               case POLJDBCConst.SQL_ERROR:
               	  thinSQLError(jhenv, jhdbc, reserved1);
               case POLJDBCConst.SQL_SUCCESS:
               	  break;
               case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
					appendWarning(info);
					break;
               }
               // Reached for each status the switch does not raise as an exception, ending this
               // connection's use of the channel.
               ltc.close();
            }
            catch(IOException e)
            {
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
				                                		"FreeConnect: Result Communication Failed");
            }
         }
      }
   }

   /*
    * thinFreeEnv()
    * Abstract: Frees the environment
    * Parameters: none; uses the environment handle held by this connection
    */
   private void       thinFreeEnv() throws SQLException
   {

      // Returns without a server call when no environment is held. Only a success or
      // success-with-info reply clears jhenv, so after a failure the handle stays set and finalize
      // may try again.
      if(jhenv == POLJDBCConst.SQL_NULL_HANDLE)
      {
      	return;
      }

	  int reserved1 = 0;
      int reserved2 = 0;
      int reserved3 = -1;

	  Vector vin = new Vector(1);
	  vin.addElement(new Integer(jhenv));

      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
            if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLFREEENV, vin) == false)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "FreeEnv: Prepare Request Failed");

            lt_req.sendRequest();
         }
         catch(IOException e)
         {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "FreeEnv: Request Communication Failed");
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               // The server's error for a failed free is fetched with the environment and
               // connection handles still set, since jhenv is cleared only on success.
               short rc = lt_res.getStatus();
			   switch(rc)
               {
               case POLJDBCConst.SQL_INVALID_HANDLE:
                 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "FreeEnv: Invalid Handle");
               case POLJDBCConst.SQL_ERROR:
               	  thinSQLError(jhenv, jhdbc, reserved1);
               	  break;
               case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
			   case POLJDBCConst.SQL_SUCCESS:
					jhenv = POLJDBCConst.SQL_NULL_HENV;
					break;
               }
            }
            catch(IOException e)
            {
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
				                                		"FreeEnv: Result Communication Failed");
            }
         }
      }
   }

   /**
    * Sends the connection handle, the option code as a Short and the boolean as an Integer of
    * OPTION_ON or OPTION_OFF. The success-with-info case appends its warning and falls through to
    * the success break; no value is read from the reply.
    */
   private void       thinSetConnectOptionBool(short option, boolean value)
    throws SQLException
   {
      if(jhdbc == POLJDBCConst.SQL_NULL_HDBC)
		 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
		                                       "SetConnectOptionBool: Invalid Connection handle");

	  int reserved1 = 0;
      int reserved2 = 0;
      int reserved3 = -1;

	  Vector vin = new Vector(3);
	  vin.addElement(new Integer(jhdbc));
	  vin.addElement(new Short(option));
	  vin.addElement(new Integer(((value == true) ? OPTION_ON : OPTION_OFF)));

      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
            if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLSETCONNECTOPTION, vin) == false)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "SetConnectOptionBool: Prepare Request Failed");

            lt_req.sendRequest();
         }
         catch(IOException e)
         {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "SetConnectOptionBool: Request Communication Failed");
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               short rc = lt_res.getStatus();
			   switch(rc)
               {
               case POLJDBCConst.SQL_INVALID_HANDLE:
                 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR , "SetConnectOptionBool: Invalid Handle");
               case POLJDBCConst.SQL_ERROR:
               	  thinSQLError(jhenv, jhdbc, reserved1);
               	  break;
               case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
			   		appendWarning(thinSQLWarning(jhenv, jhdbc, reserved1));
			   case POLJDBCConst.SQL_SUCCESS:
					break;
               }
            }
            catch(IOException e)
            {
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
				                                "SetConnectOptionBool: Result Communication Failed");
            }
         }
      }
   }

   /**
    * Same exchange as the boolean setter with the int sent unchanged; the three setters share one
    * function index and differ only in the type of the third argument.
    */
   private void       thinSetConnectOptionInt(short option, int value)
    throws SQLException
   {
      if(jhdbc == POLJDBCConst.SQL_NULL_HDBC)
		 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
		                                       "SetConnectOptionInt: Invalid Connection handle");

      int reserved1 = 0;
      int reserved2 = 0;
      int reserved3 = -1;

	  Vector vin = new Vector(3);
	  vin.addElement(new Integer(jhdbc));
	  vin.addElement(new Short(option));
	  vin.addElement(new Integer(value));

      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
            if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLSETCONNECTOPTION, vin) == false)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "SetConnectOptionInt: Prepare Request Failed");

            lt_req.sendRequest();
         }
         catch(IOException e)
         {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "SetConnectOptionInt: Request Communication Failed");
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               short rc = lt_res.getStatus();
			   switch(rc)
               {
               case POLJDBCConst.SQL_INVALID_HANDLE:
                 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR , "SetConnectOptionInt: Invalid Handle");
               case POLJDBCConst.SQL_ERROR:
				  thinSQLError(jhenv, jhdbc, reserved1);
				  break;
               case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
			   		appendWarning(thinSQLWarning(jhenv, jhdbc, reserved1));
			   case POLJDBCConst.SQL_SUCCESS:
					break;
               }
            }
            catch(IOException e)
            {
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
				                                "SetConnectOptionInt: Result Communication Failed");
            }
         }
      }
   }

   /**
    * The string itself is the third argument and is placed in the Vector as given, null included.
    */
   private void       thinSetConnectOptionStr(short option, String value)
    throws SQLException
   {
      if(jhdbc == POLJDBCConst.SQL_NULL_HDBC)
		 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
		                                       "SetConnectOptionStr: Invalid Connection handle");

	  int reserved1 = 0;
      int reserved2 = 0;
      int reserved3 = -1;

      Vector vin = new Vector(3);
	  vin.addElement(new Integer(jhdbc));
	  vin.addElement(new Short(option));
	  vin.addElement(value);

      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
            if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLSETCONNECTOPTION, vin) == false)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "SetConnectOptionStr: Prepare Request Failed");

            lt_req.sendRequest();
         }
         catch(IOException e)
         {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "SetConnectOptionStr: Request Communication Failed");
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               short rc = lt_res.getStatus();
			   switch(rc)
               {
               case POLJDBCConst.SQL_INVALID_HANDLE:
                 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "SetConnectOptionStr: Invalid Handle");
               case POLJDBCConst.SQL_ERROR:
				  thinSQLError(jhenv, jhdbc, reserved1);
				  break;
               case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
			   		appendWarning(thinSQLWarning(jhenv, jhdbc, reserved1));
			   case POLJDBCConst.SQL_SUCCESS:
					break;
               }
            }
            catch(IOException e)
            {
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
		                                "SetConnectOptionStr: Result Communication Failed");
            }
         }
      }
   }

   // PRIVATE: getConnectOptionBool(): Executes during getConnectOption.
   // Gets the specified connect option as a boolean
   //
   private boolean       thinGetConnectOptionBool(short option)
    throws SQLException
   {
      // Reads the option as an int from a success reply and maps nonzero to true, so a reply of 5
      // also gives true; when no success reply arrives retVal stays 0 and false is returned.
      if(jhdbc == POLJDBCConst.SQL_NULL_HDBC)
		 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
		                                       "GetConnectOptionBool: Invalid Connection handle");

	  int reserved1 = 0;
      int reserved2 = 0;
      int reserved3 = -1;

	  int retVal = 0;
      
      Vector vin = new Vector(2);
	  vin.addElement(new Integer(jhdbc));
	  vin.addElement(new Short(option));

      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
            if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLGETCONNECTOPTION, vin) == false)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetConnectOptionBool: Prepare Request Failed");

            lt_req.sendRequest();
         }
         catch(IOException e)
         {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetConnectOptionBool: Request Communication Failed");
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               short rc = lt_res.getStatus();
               if(rc == POLJDBCConst.SQL_SUCCESS ||
                  rc == POLJDBCConst.SQL_SUCCESS_WITH_INFO)
				  retVal = lt_res.getInt();

               switch(rc)
               {
               case POLJDBCConst.SQL_INVALID_HANDLE:
                 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetConnectOptionBool: Invalid Handle");
               case POLJDBCConst.SQL_ERROR:
				  thinSQLError(jhenv, jhdbc, reserved1);
				  break;
               case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
			   		appendWarning(thinSQLWarning(jhenv, jhdbc, reserved1));
			   case POLJDBCConst.SQL_SUCCESS:
					break;
               }
            }
            catch(IOException e)
            {
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
				                                "GetConnectOptionBool: Result Communication Failed");
            }
         }
      }
	  return (retVal == 0) ? false : true;
   }

   // PRIVATE: getConnectOptionInt()
   private int       thinGetConnectOptionInt(short option)
    throws SQLException
   {
      // Returns 0 when the reply is neither success nor success with info and is not raised by the
      // switch, because retVal is assigned only on success.
      if(jhdbc == POLJDBCConst.SQL_NULL_HDBC)
		 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
		                                       "GetConnectOptionInt: Invalid Connection handle");

	  int reserved1 = 0;
      int reserved2 = 0;
      int reserved3 = -1;

	  int retVal = 0;

	  Vector vin = new Vector(2);
	  vin.addElement(new Integer(jhdbc));
	  vin.addElement(new Short(option));

      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
            if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLGETCONNECTOPTION, vin) == false)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetConnectOptionInt: Prepare Request Failed");

            lt_req.sendRequest();
         }
         catch(IOException e)
         {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetConnectOptionInt: Request Communication Failed");
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               short rc = lt_res.getStatus();
               if(rc == POLJDBCConst.SQL_SUCCESS ||
                  rc == POLJDBCConst.SQL_SUCCESS_WITH_INFO)
				  retVal = lt_res.getInt();

               switch(rc)
               {
               case POLJDBCConst.SQL_INVALID_HANDLE:
                 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetConnectOptionInt: Invalid Handle");
               case POLJDBCConst.SQL_ERROR:
				  thinSQLError(jhenv, jhdbc, reserved1);
				  break;
               case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
			   		appendWarning(thinSQLWarning(jhenv, jhdbc, reserved1));
			   case POLJDBCConst.SQL_SUCCESS:
					break;
               }
            }
            catch(IOException e)
            {
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
				                                "GetConnectOptionInt: Result Communication Failed");
            }
         }
      }
      return retVal;
   }

   // PRIVATE: getConnectOptionStr()
   private String       thinGetConnectOptionStr(short option)
    throws SQLException
   {
      // Reads an int length and then a string of that length from a success reply; the result
      // stays an empty string when no success reply arrives.
      if(jhdbc == POLJDBCConst.SQL_NULL_HDBC)
		 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
		                                       "GetConnectOptionBool: Invalid Connection handle");

	  int reserved1 = 0;
      int reserved2 = -1;

	  String retVal = "";

      Vector vin = new Vector(2);
	  vin.addElement(new Integer(jhdbc));
	  vin.addElement(new Short(option));

      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
            if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLGETCONNECTOPTION, vin) == false)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetConnectOptionStr: Prepare Request Failed");

            lt_req.sendRequest();
         }
         catch(IOException e)
         {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetConnectOptionStr: Request Communication Failed");
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               short rc = lt_res.getStatus();
               if(rc == POLJDBCConst.SQL_SUCCESS ||
                  rc == POLJDBCConst.SQL_SUCCESS_WITH_INFO)
			   {
				  int reserved3 = 0;
				  int len = lt_res.getInt();
				  retVal = lt_res.getString((short)len);
			   }

               switch(rc)
               {
               case POLJDBCConst.SQL_INVALID_HANDLE:
                 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetConnectOptionStr: Invalid Handle");
               case POLJDBCConst.SQL_ERROR:
				  thinSQLError(jhenv, jhdbc, reserved1);
				  break;
               case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
			   		appendWarning(thinSQLWarning(jhenv, jhdbc, reserved1));
			   case POLJDBCConst.SQL_SUCCESS:
					break;
               }
            }
            catch(IOException e)
            {
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
				                                "GetConnectOptionStr: Result Communication Failed");
            }
         }
      }
      return retVal;
   }

   // PRIVATE: getInfoStr()
   private String       thinGetInfoStr(short info_type)
    throws SQLException
   {
      // Sends the info type and the number 4096 after the handle; a success reply holds an int
      // length, the string and a trailing short, read in that order.
      if(jhdbc == POLJDBCConst.SQL_NULL_HDBC)
		 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
		                                       "GetInfoStr: Invalid Connection handle");

	  int reserved1 = 0;
      int reserved2 = -1;

	  String retVal = "";

      Vector vin = new Vector(3);
	  vin.addElement(new Integer(jhdbc));
	  vin.addElement(new Short(info_type));
	  vin.addElement(new Short((short)4096));

      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
            if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLGETINFO, vin) == false)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetInfoStr: Prepare Request Failed");

            lt_req.sendRequest();
         }
         catch(IOException e)
         {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetInfoStr: Request Communication Failed");
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               short rc = lt_res.getStatus();
               if(rc == POLJDBCConst.SQL_SUCCESS ||
                  rc == POLJDBCConst.SQL_SUCCESS_WITH_INFO)
			   {
				  int reserved3 = 0;
				  int reserved4 = 0;
				  int len = lt_res.getInt();
				  retVal = lt_res.getString((short)len);
				  short avail = lt_res.getShort();
			   }

               switch(rc)
               {
               case POLJDBCConst.SQL_INVALID_HANDLE:
                 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetInfoStr: Invalid Handle");
               case POLJDBCConst.SQL_ERROR:
				  thinSQLError(jhenv, jhdbc, reserved1);
				  break;
               case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
			   		appendWarning(thinSQLWarning(jhenv, jhdbc, reserved1));
			   case POLJDBCConst.SQL_SUCCESS:
					break;
               }
            }
            catch(IOException e)
            {
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
			                                "GetInfoStr: Result Communication Failed");
            }
         }
      }
      return retVal;
   }

   // PRIVATE: getInfoBool()
   private boolean       thinGetInfoBool(short info_type)
    throws SQLException
   {
      // Asks for the value as a string, sending 2 after the info type, and treats only Y in any
      // case as true; an empty answer, N or any other text gives false.
      if(jhdbc == POLJDBCConst.SQL_NULL_HDBC)
	     POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
		                                      "GetInfoBool: Invalid Connection handle");

	  int reserved1 = 0;
      int reserved2 = -1;

	  String retVal = "";

      Vector vin = new Vector(3);
	  vin.addElement(new Integer(jhdbc));
	  vin.addElement(new Short(info_type));
	  vin.addElement(new Short((short)2));

      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
            if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLGETINFO, vin) == false)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetInfoBool: Prepare Request Failed");

            lt_req.sendRequest();
         }
         catch(IOException e)
         {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetInfoBool: Request Communication Failed");
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               short rc = lt_res.getStatus();
               if(rc == POLJDBCConst.SQL_SUCCESS ||
                  rc == POLJDBCConst.SQL_SUCCESS_WITH_INFO)
			   {
				  int reserved3 = 0;
				  int reserved4 = 0;
				  int len = lt_res.getInt();
				  retVal = lt_res.getString((short)len);
				  short avail = lt_res.getShort();
			   }

               switch(rc)
               {
               case POLJDBCConst.SQL_INVALID_HANDLE:
                 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetInfoBool: Invalid Handle");
               case POLJDBCConst.SQL_ERROR:
				  thinSQLError(jhenv, jhdbc, reserved1);
				  break;
               case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
			   		appendWarning(thinSQLWarning(jhenv, jhdbc, reserved1));
			   case POLJDBCConst.SQL_SUCCESS:
					break;
               }
            }
            catch(IOException e)
            {
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
				                                "GetInfoBool: Result Communication Failed");
            }
         }
      }
      if(retVal.equalsIgnoreCase("Y") == true)
		 return true;
	  else
		 return false;
   }

   // PRIVATE: getInfoShort()
   private short      thinGetInfoShort(short info_type)
    throws SQLException
   {
      // A success reply is read as an int, the short value and a short, and only the middle field
      // is returned; 0 comes back when no success reply arrives.
      if(jhdbc == POLJDBCConst.SQL_NULL_HDBC)
		 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
		                                       "GetInfoShort: Invalid Connection handle");

	  int reserved1 = 0;
      int reserved2 = -1;

	  short retVal = 0;

      Vector vin = new Vector(3);

	  vin.addElement(new Integer(jhdbc));
	  vin.addElement(new Short(info_type));
	  vin.addElement(new Short((short)2));

      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
            if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLGETINFO, vin) == false)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetInfoShort: Prepare Request Failed");

            lt_req.sendRequest();
         }
         catch(IOException e)
         {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetInfoShort: Request Communication Failed");
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               short rc = lt_res.getStatus();
               if(rc == POLJDBCConst.SQL_SUCCESS ||
                  rc == POLJDBCConst.SQL_SUCCESS_WITH_INFO)
			   {
				  int reserved3 = 0;
				  int reserved4 = 0;
				  int avail = lt_res.getInt();
				  retVal = lt_res.getShort();
				  short len = lt_res.getShort();
			   }

               switch(rc)
               {
               case POLJDBCConst.SQL_INVALID_HANDLE:
                 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetInfoShort: Invalid Handle");
               case POLJDBCConst.SQL_ERROR:
				  thinSQLError(jhenv, jhdbc, reserved1);
				  break;
               case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
			   		appendWarning(thinSQLWarning(jhenv, jhdbc, reserved1));
			   case POLJDBCConst.SQL_SUCCESS:
					break;
               }
            }
            catch(IOException e)
            {
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
				                                "GetInfoShort: Result Communication Failed");
            }
         }
      }
      return retVal;
   }

   // PRIVATE: getInfoInt()
   private int      thinGetInfoInt(short info_type)
    throws SQLException
   {
      // Sends 4 after the info type; the reply layout depends on the info type, and the trailing
      // short is read in both cases.
      if(jhdbc == POLJDBCConst.SQL_NULL_HDBC)
		 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
		                                       "GetInfoInt: Invalid Connection handle");

	  int reserved1 = 0;
      int reserved2 = -1;

	  int retVal = 0;

      Vector vin = new Vector(3);

	  vin.addElement(new Integer(jhdbc));
	  vin.addElement(new Short(info_type));
	  vin.addElement(new Short((short)4));

      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
            if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLGETINFO, vin) == false)
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetInfoInt: Prepare Request Failed");

            lt_req.sendRequest();
         }
         catch(IOException e)
         {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetInfoInt: Request Communication Failed");
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               short rc = lt_res.getStatus();
               if(rc == POLJDBCConst.SQL_SUCCESS ||
                  rc == POLJDBCConst.SQL_SUCCESS_WITH_INFO)
			   {
				  int reserved3 = 0;
				  int reserved4 = 0;
				  // Info type 26 carries the value without a leading length field
				  if(info_type == 26)
				  {
				  	retVal = lt_res.getInt();
				  }
				  else
				  {
				  	// For other info types an int precedes the value and is read past before the
				  	// value itself.
				  	int avail = lt_res.getInt();
				  	retVal = lt_res.getInt();
				  }

				  short len = lt_res.getShort();
			   }

               switch(rc)
               {
               case POLJDBCConst.SQL_INVALID_HANDLE:
				  POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "GetInfoInt: Invalid Handle");
               case POLJDBCConst.SQL_ERROR:
				  thinSQLError(jhenv, jhdbc, reserved1);
				  break;
               case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
			   		appendWarning(thinSQLWarning(jhenv, jhdbc, reserved1));
			   case POLJDBCConst.SQL_SUCCESS:
					break;
               }
            }
            catch(IOException e)
            {
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
				                                "GetInfoInt: Result Communication Failed");
            }
         }
      }
      return retVal;
   }

   /*
    * Name: thinSQLError()
    * Abstract: Fetches the server's error for the given handles and throws it
    *           as an SQLException.
    */
   void thinSQLError(int envHdl, int connHdl, int stmtHdl) throws SQLException
   {
      // Refuses only when all three handles are null, so one valid handle is enough to ask for the
      // diagnostic. A success reply is turned into an SQLException carrying the server's message,
      // SQLSTATE and native code, any other status into Error Not Available, and communication
      // failures are reported through POLJDBCErrMsg.
      if(envHdl == POLJDBCConst.SQL_NULL_HANDLE &&
         connHdl == POLJDBCConst.SQL_NULL_HDBC &&
         stmtHdl == POLJDBCConst.SQL_NULL_HSTMT)
		 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
		                                               "thinSQLError: Invalid handles");

      int reserved1 = 0;
      int reserved2 = 0;
      int reserved3 = 0;
      int reserved4 = -1;

      // Argument order is environment, connection and statement handle followed by the number 512;
      // every caller in this class passes 0 as the statement handle.
      Vector vin = new Vector(4);
	  vin.addElement(new Integer(envHdl));
	  vin.addElement(new Integer(connHdl));
	  vin.addElement(new Integer(stmtHdl));
	  vin.addElement(new Short((short)512));

      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
              if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLERROR, vin)
                  == false)
			     POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
				                                 "thinSQLError: Prepare Request Failed");

              lt_req.sendRequest();
         }
         catch(IOException e)
         {
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
		                  "SQLError: Request Communication Failed: Server Error Unavailable");
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               short rc = lt_res.getStatus();
               if(rc == POLJDBCConst.SQL_SUCCESS ||
                  rc == POLJDBCConst.SQL_SUCCESS_WITH_INFO)
			   {
				  String sqlState = null;
				  String errorMsg = null;
				  int error = 0;
				  short len = 0;

				  int reserved5 = 0;

				  // Reply layout: an int length and the SQLSTATE text, an int native error, an int
				  // length and the message text, then a short.
				  int slen = lt_res.getInt();
				  sqlState = lt_res.getString((short)slen);
				  error = lt_res.getInt();
				  int elen = lt_res.getInt();
				  errorMsg = lt_res.getString((short)elen);
				  len = lt_res.getShort();
				  // This SQLException is not an IOException, so it passes the catch below and
				  // reaches the caller.
				  throw new SQLException(errorMsg, sqlState, error);
			   }
			   else
			   {
			   	  throw new SQLException("Error Not Available", "", 0);
			   }

            }
            catch(IOException e)
            {
               POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                                               "SQLError: Result Communication Failed: Server Error Unavailable");
            }
         }
      }
   }

   /*
    * Name:   thinSQLWarning()
    * Abstract: Fetches the server's diagnostic for the given handles as a warning.
    * Remarks:
    *      Exceptions are not thrown. If an error occurs while retrieving
    *      the warning, an SQLWarning describing it is returned instead.
    */
   SQLWarning thinSQLWarning(int envHdl, int connHdl, int stmtHdl)
   {
      // Same request as thinSQLError, but it declares no exceptions: prepare failures,
      // communication failures and unusable replies each become an SQLWarning describing them, so
      // callers can hand the result straight to appendWarning.
      if(envHdl == POLJDBCConst.SQL_NULL_HANDLE &&
         connHdl == POLJDBCConst.SQL_NULL_HDBC &&
         stmtHdl == POLJDBCConst.SQL_NULL_HSTMT)
	  {
      	return new SQLWarning("thinSQLWarning: Internal error: Invalid handles");
      }

	  int reserved1 = 0;
      int reserved2 = 0;
      int reserved3 = 0;
      int reserved4 = -1;

      Vector vin = new Vector(4);
	  vin.addElement(new Integer(envHdl));
	  vin.addElement(new Integer(connHdl));
	  vin.addElement(new Integer(stmtHdl));
	  vin.addElement(new Short((short)512));

	  SQLWarning retVal;

      synchronized(lt_req)
      {
         /* Prepare Request & Send */
         try
         {
              if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLERROR, vin) == false)
              {
			     return new SQLWarning("Internal Error: thinSQLWarning: Prepare Request Failed");
			  }

              lt_req.sendRequest();
         }
         catch(IOException e)
         {
            return new SQLWarning("Internal Error: Request Communication Failed: Server Warning Unavailable");
         }

         /* Read Result & Parse */

         synchronized(lt_res)
         {
            try
            {
               lt_res.readResult();
               short rc = lt_res.getStatus();
               if(rc == POLJDBCConst.SQL_SUCCESS ||
                  rc == POLJDBCConst.SQL_SUCCESS_WITH_INFO)
			   {
				  String sqlState = null;
				  String warningMsg = null;
				  int error = 0;
				  short len = 0;

				  int reserved5 = 0;

				  int slen = lt_res.getInt();
				  sqlState = lt_res.getString((short)slen);
				  error = lt_res.getInt();
				  int elen = lt_res.getInt();
				  warningMsg = lt_res.getString((short)elen);
				  len = lt_res.getShort();
			      // The native code is included only when positive; SQLSTATE 01000, code 5 and
			      // text data truncated give 01000 5 data truncated, while code 0 gives 01000 data
			      // truncated.
			      String str = "";
				  if(error > 0)
					str = sqlState + " " + error + " " + warningMsg;
				  else
					str = sqlState + " " + warningMsg;

				  retVal = new SQLWarning(str);
			   }
			   else
			   {
			       retVal = new SQLWarning("Error Not Available");
			   }

            }
            catch(IOException e)
            {
               retVal = new SQLWarning("Internal Error: SQLError: Result Communication Failed: Server Warning Unavailable");
            }
         }
      }
      return retVal;
   }

   /*
    * Name: finalize
    * Abstract: Override Object's finalize method to free Connection Handle and
    * environment handle
    */
   protected void finalize() throws SQLException
   {
      // Releases in reverse order of creation: disconnect, free the connection handle, then free
      // the environment only if thinFreeConnect did not already clear it. Each step is a server
      // call, and an exception from one step leaves finalize before the later steps.
      if(connected == true)
      {
	 	 thinDisconnect();
	  	 connected = false;
      }

	  if(jhdbc != POLJDBCConst.SQL_NULL_HDBC)
	  {
	     thinFreeConnect();
		 // Set again so the handle reads as freed even when thinFreeConnect returned after a
		 // status it did not treat as success.
		 jhdbc = POLJDBCConst.SQL_NULL_HDBC;
	  }

      if(jhenv != POLJDBCConst.SQL_NULL_HENV)
      {
         thinFreeEnv();
      }
   }

   /**
    * Exposes the shared request writer to other classes in the package so their requests travel
    * over this connection's channel; they have to lock it before lt_res as the methods here do.
    */
   LiteThinRequest getRequestObject()
   {
   	return lt_req;
   }

   /**
    * Exposes the result reader paired with getRequestObject; it is locked after lt_req.
    */
   LiteThinResult getResultObject()
   {
   	return lt_res;
   }

    /**
     * Looks for SERVERHOSTNAME= and SERVERPORTNUMBER= by exact, case-sensitive substring match and
     * takes each value up to the next semicolon or the end of the string. Without them the local
     * host name and POLJDBCSqlmacros.OL_DEFAULT_PORT are used.
     */
    private void initLiteThinChannel(String conn_str)
     throws IOException
    {
         String host_name =  InetAddress.getLocalHost().getHostName();
         int port = POLJDBCSqlmacros.OL_DEFAULT_PORT;
         int ix = 0, endIndex = 0;
         String prop = null;

         if((ix = conn_str.indexOf("SERVERHOSTNAME=")) >= 0)
         {
            // Skips the 15 characters of the key; SERVERHOSTNAME=dbhost;UID=a yields dbhost, and a
            // string ending in SERVERHOSTNAME=dbhost runs to its end.
            ix += 15;
            endIndex = conn_str.indexOf(";", ix);

            if(endIndex == -1)
               host_name = conn_str.substring(ix);
            else
               host_name = conn_str.substring(ix, endIndex);
         }

         if((ix = conn_str.indexOf("SERVERPORTNUMBER=")) >= 0)
         {
            prop = null;
            // 17 is the length of SERVERPORTNUMBER=; a value of 100 becomes port 100, while an
            // empty or non-numeric value raises an IOException that the constructor reports as an
            // invalid connect string.
            ix += 17;
            endIndex = conn_str.indexOf(";", ix);

            if(endIndex == -1)
               prop = conn_str.substring(ix);
            else
               prop = conn_str.substring(ix, endIndex);

            try
            {
                port = Integer.parseInt(prop);
            }
            catch(NumberFormatException e)
            {
               throw new IOException("Invalid port number");
            }
         }

         // Opening the channel here is what every later request depends on; the constructor wraps
         // its streams in lt_req and lt_res right after.
         ltc = new LiteThinChannel(host_name, port);
    }

    /**
     * True between a successful thinDriverConnect and a successful thinDisconnect.
     */
    public boolean getConnectionState()
    {
    	return connected;
    }

    /**
     * Field initializers run before the constructor body, so this default is replaced by the
     * server's answer there and never overwrites it.
     */
    private String dbchar_encoding = "latin1";

    String getDBCharEncoding()
    {
    	return dbchar_encoding;
    }

    /**
     * Sends a request with no arguments and reads an int length and the encoding name; any status
     * other than SQL_ERROR is taken as carrying the name, and SQL_ERROR keeps latin1 without
     * fetching a diagnostic.
     */
    private String thinGetDBCharEncoding() throws SQLException
    {
		int reserved1 = 0;
		int reserved2 = -1;

		String str = "latin1";

		synchronized(lt_req)
		{
		   /* Prepare Request & Send */
		   try
		   {
				if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLGETDBLANG, null) == false)
				{
				 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
													   "thinGetDBCharEncoding: Prepare Request Failed");
				}

				lt_req.sendRequest();
		   }
		   catch(IOException e)
		   {
			  POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
					  "thinGetDBCharEncoding: Request Communication Failed");
		   }

		   /* Read Result & Parse */

		   synchronized(lt_res)
		   {
			  try
			  {
				 lt_res.readResult();
				 short rc = lt_res.getStatus();

				 if(rc != POLJDBCConst.SQL_ERROR)
				 {
					 int len = lt_res.getInt();
					 str = lt_res.getString((short)len);
				 }
			  }
			  catch(IOException e)
			  {
				 POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
											 "thinGetDBCharEncoding: Result Communication Failed");
			  }
		   }
		}
		return str;
    }

	LiteThinChannel getLiteThinChannel()
	{
		return(ltc);
	}

	/* Given an .ini file name it returns a FileReader for that configuration file */

	static FileReader getIniFile(String fileName)
	{
	   // Searches the parent of each system directory on java.library.path: entries are split on
	   // semicolons, and the first entry ending in system32 or system whose parent holds the file
	   // yields the reader, so C:\WINDOWS\system32 leads to C:\WINDOWS\odbc.ini. A missing file
	   // moves on to the next entry; any other failure, such as an unset property or an entry with
	   // no backslash, ends the search and null is returned.
	   FileReader iniStream = null;

	   try
	   {

      		String libPath = System.getProperty("java.library.path");

      		String dataPath = null;

      		StringTokenizer strT = new StringTokenizer(libPath, ";");

      		while(strT.hasMoreTokens())
      		{
         		String thisPath = strT.nextToken();

         		if (thisPath.endsWith("system32") || thisPath.endsWith("system"))
         		{
            		// Strip the trailing system32 / system directory to get its parent

            		int pos = thisPath.lastIndexOf('\\');

            		dataPath = thisPath.substring(0, pos);

            		try
            		{
               			// The parent path and file name are joined with a backslash, matching the
               			// backslash used to find the parent.
               			iniStream = new FileReader(dataPath + "\\" + fileName);
               			break;
            		}
            		catch (FileNotFoundException fnf)
            		{
               			continue;
            		}
				}
      		}
		}
	    catch(Throwable t) {}

	    return iniStream;
	 }


	/**
	 * Reads odbc.ini in three passes over one reader: a name=... line whose name matches the DSN
	 * ignoring case must contain (Client) after the '=', then the [name] section header is found,
	 * then key=value lines are collected until the next line starting with '['. Returns null for a
	 * null DSN, a missing file, a DSN with no such line or without (Client), a missing section, or
	 * any read error.
	 */
	private static Properties parseDSN(String dsn)
	{
		if (dsn == null)
	  	{
        	return null;
      	}

	  	FileReader fr = getIniFile("odbc.ini");

		if (fr != null)
      	{
         	BufferedReader br = new BufferedReader(fr);

     	 	String line = null;

	     	String header = "[" + dsn + "]";

	     	try
	     	{
		        while ((line = br.readLine()) != null)
		        {
		           int n = line.indexOf('=');

		           if (n == -1)
		           {
		              continue;
		           }

		           String k = line.substring(0, n);

		           if (k.equalsIgnoreCase(dsn))
		           {
		              // (Client) is searched only after the '=', so a DSN listed without it stops
		              // the parse with null instead of reading its section.
		              n = line.indexOf("(Client)", n + 1);

		              if (n == -1)
		              {
		                 br.close();

		                 return null;
		              }
		              else
		              {
		                 break;
		              }
		           }
		        }

		        while ((line = br.readLine()) != null)
		        {
		           // The header match trims the line and ignores case, so a line of   [MyDsn]
		           // matches a DSN named mydsn.
		           if (line.trim().equalsIgnoreCase(header))
		           {
		              break;
		           }
		        }

		        if (line == null)
		        {
		           br.close();

		           return null;
		        }

		        Properties p = new Properties();

		        while ((line = br.readLine()) != null)
		        {
		           // An empty line does not end the section; only a line whose first character is
		           // '[' does.
		           if (line.length() > 0 && line.charAt(0) == '[')
		           {
		              break;
		           }

		           int n = line.indexOf('=');

		           if (n == -1)
		           {
		              continue;
		           }

		           // Keys are upper-cased, so initLiteThinChannel, which matches SERVERHOSTNAME
		           // and SERVERPORTNUMBER case-sensitively, finds them whatever case the file
		           // uses; values are kept as written, surrounding spaces included.
		           String key = line.substring(0, n).toUpperCase();

		           String val = line.substring(n + 1);

		           // A blank value is skipped rather than stored, so it cannot override anything
		           // in the merge.
		           if (val.trim().length() == 0)
		           {
		              continue;
		           }

		           // DESCRIPTION and DRIVER32 are dropped here, so they never reach the merged
		           // connect string.
		           if (key.equals("DESCRIPTION") || key.equalsIgnoreCase("DRIVER32"))
		           {
		              continue;
		           }

		           // The file's ServerDSN becomes the DSN key of the merged string; ServerDSN=srv
		           // yields DSN=srv.
		           if (key.equalsIgnoreCase("ServerDSN"))
		           {
		              key = "DSN";
		           }

		           p.put(key, val);
		        }

		        br.close();

		        return p;
		     	}
		     	catch (Exception e)
		     	{
		        	return null;
		     	}
		   	}
		 	else
		 	{
		    	return null;
		 	}
	}


	/**
	 * Splits on semicolons and each token at its first '=', so A=1;B=x=y gives A=1 and B=x=y.
	 * StringTokenizer skips the empty tokens of ;;, a repeated key keeps its last value, keys keep
	 * their case, a token without '=' throws, and an empty string gives empty properties.
	 */
	private static Properties parseConnStr(String connStr) throws IOException
	{
		Properties p = new Properties();

		StringTokenizer st = new StringTokenizer(connStr, ";");

		while (st.hasMoreElements())
		{
		 	String s = st.nextToken();

		 	int n = s.indexOf('=');
		 	if (n < 0)
		 		throw new IOException("Invalid Connect String");

		 	p.put(s.substring(0, n), s.substring(n + 1));
		}

		return p;
	}


	/**
	 * Keeps the caller's string unchanged unless its DSN key names a client section in odbc.ini
	 * with at least one usable entry; in that case the file entries and the caller's other keys
	 * are merged, the caller winning on an identically spelled key, and written back as key=value
	 * pairs joined by semicolons.
	 */
	private void initWithClientDSN(String conn_str) throws IOException
	{
     	this.conn_str = conn_str;

     	Hashtable h = parseConnStr(this.conn_str);

		// DSN is taken out of the caller's keys so that only the file's ServerDSN, if any,
		// supplies DSN in the merged string.
		Hashtable p = parseDSN((String) h.remove("DSN"));

		if(p == null || p.isEmpty())
     	{
      		return;
     	}

     	if(p.containsKey("DSN"))
        	h.remove("DSN");

     	// Caller keys overwrite file keys only when spelled the same; file keys are upper-case, so
     	// a caller's serverhostname sits beside the file's SERVERHOSTNAME instead of replacing it.
     	p.putAll(h);

		String k;

		Enumeration keys = p.keys();

		StringBuffer sb = new StringBuffer();

		// Hashtable enumeration order is unspecified, so keys may come out in any order; file
		// ServerDSN=srv and ServerHostName=h with caller UID=a can give
		// UID=a;DSN=srv;SERVERHOSTNAME=h.
		while (keys.hasMoreElements())
		{
		 	k = (String) keys.nextElement();

		 	sb.append(k + '=' + p.get(k) + ';');
		}

		int length = sb.length();

		if(length > 0)
		{
			// Removes the semicolon appended after the last pair.
			sb.deleteCharAt(length - 1);
		}

		this.conn_str = sb.toString();
	}
}
