/*
 * Registers one instance of itself with DriverManager when the class loads, and turns jdbc:polite
 * and jdbc:polite4 URLs into a semicolon-separated connect string for OracleConnection. acceptsURL
 * walks the URL block by block between colons, records whether a user/password block is present in
 * the shared has_uid_pwd flag, and connect reads that flag under the class lock right after
 * calling it. connect then creates a factory by reflection: thin or type 2 for '@' URLs, embedded
 * otherwise. It calls init on that factory and appends host, port, DSN, UID, PWD and property
 * entries before opening the connection.
 */
package oracle.lite.poljdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

public class POLJDBCDriver implements Driver
{
  /**
   * The registered instance; it stays null if registration throws, and getDriver returns it
   * whatever engine is passed.
   */
  static POLJDBCDriver self = null;
  /**
   * Appended to "oljdbc" to form the native library name that connect(int) loads, here oljdbc40.
   */
  static String        version = "40";
  /**
   * Set by acceptsURL under the class lock; connect takes its own copy under the same lock, so
   * another thread's URL cannot change it between the check and the parse.
   */
  static boolean       has_uid_pwd = false;

  /**
   * Loading the class builds and registers the driver; a registration failure leaves self null
   * instead of failing class initialization.
   */
  static
  {
    try
    {
      self = new POLJDBCDriver();
    }
    catch (SQLException sqle)
    {
      self = null;
    }
  }

  public POLJDBCDriver() throws SQLException
  {
    // Every construction registers, so each new instance becomes another DriverManager entry.
    DriverManager.registerDriver(this);
  }

  static POLJDBCDriver getDriver(int engine) throws SQLException
  {
    return self;
  }
  Connection connect(int engine) throws SQLException
  {
    System.loadLibrary("oljdbc" + version);
    return new OracleConnection(engine);
  }

  /**
   * Returns null for a URL that acceptsURL rejects, so DriverManager can try other drivers.
   */
  public Connection connect(String url, Properties prop) throws SQLException
  {
    LiteJDBCFactory factory = null;
    int n1, n2, n3, len;
    boolean has_uid_pwd;

    synchronized (POLJDBCDriver.class)
    {
      if (!acceptsURL(url))
         return null;
      has_uid_pwd = POLJDBCDriver.has_uid_pwd;
    }
    
    String connectString = "";
        
    // an '@' in the url means remote access
    if (url.indexOf('@')>0)
    {
       Class klass = null;
       // Characters 5 to 11: "polite4" for jdbc:polite4@..., but "polite@" or "polite:" for
       // jdbc:polite..., so only polite4 selects the thin factory.
       String db = url.substring(5, 12);
       {
            try 
            {             
                if (db.equalsIgnoreCase("polite4"))
                {
                     klass = Class.forName("oracle.lite.poljdbc.LiteThinJDBCFactory");
                     factory = (LiteJDBCFactory)klass.newInstance();
                }
                else                       
                {
                     klass = Class.forName("oracle.lite.poljdbc.LiteType2JDBCFactory");
                     factory = (LiteJDBCFactory)klass.newInstance();
                }
            }
            catch(Exception e)
            {  
                // A missing class, a failed instantiation or a wrong type all surface as an
                // Internal Error SQLException.
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
                System.exit(-1);
            }

            // The factory must be initialized before OracleConnection receives it.
            factory.init();

            // the part after '@' is host:port:dsn
            int i = url.indexOf('@')+1;
            // Example: for jdbc:polite4@myhost:1521:mydsn this yields
            // SERVERHOSTNAME=myhost;SERVERPORTNUMBER=1521;DSN=mydsn; and an empty host or port
            // block (j == i) drops that entry.
            int j = url.indexOf(':', i);
            if (j!=i)
                connectString = "SERVERHOSTNAME=" + url.substring(i, j) + ";";
	    i = j+1;
            j = url.indexOf(':', i);
            if (j!=i)
                connectString += "SERVERPORTNUMBER=" + url.substring(i, j) + ";";
	    i = j+1;
            // Everything after the port goes into DSN, including any ";name=value" entries, which
            // the loop further down then rewrites.
            connectString += "DSN=" + url.substring(i) + ";";
       }
    }
    else
    {
	   try{
	   factory = (LiteJDBCFactory)Class.forName("oracle.lite.poljdbc.LiteEmbJDBCFactory").newInstance();
           }catch(Exception e1)
           {
               POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
           }
           factory.init();
           // Local URLs start the data source name right after "jdbc:polite:" (or "jdbc:polite4:").
           if (!has_uid_pwd)
              connectString = "DSN=" + url.substring(url.indexOf(':', 5) + 1) + ";";
    }

    // The URL carries the user and password, which are cut out by position: for
    // jdbc:polite:scott/tiger:mydsn the uid is chars 12 to 16 ("scott"), the pwd runs from 18 up
    // to the next ':' ("tiger"), and DSN=mydsn follows.
    if (has_uid_pwd)
    {
        String uid, pwd;
        int uidstart = 12;
        int pwdstart = url.indexOf("/");
        int pwdend = url.indexOf("@");
        if (pwdend>0 && url.indexOf("polite4")==5)
        {
            // "jdbc:polite4:" is one character longer than "jdbc:polite:", so the user starts at
            // 13; in the '@' forms the password ends at the '@'.
            uidstart = 13;
            uid = url.substring(uidstart,pwdstart);
            pwd = url.substring(pwdstart+1,pwdend);
        }
        else if (pwdend>0)
        {
            uidstart = 12;
            uid = url.substring(uidstart,pwdstart);
            pwd = url.substring(pwdstart+1,pwdend);
        }
        else
        {
            // Local form uid/pwd:dsn has no '@', so the DSN is whatever follows the colon that
            // ends the password.
            uidstart = url.indexOf(':', 5) + 1;
            uid = url.substring(uidstart,pwdstart);
            pwdend = url.indexOf(":",pwdstart);
            pwd = url.substring(pwdstart+1,pwdend);
            connectString += "DSN=" + url.substring(pwdend+1) + ";";
        }
        connectString += "UID=" + uid + ";PWD=" + pwd + ";";
    }

    Enumeration enumt = prop.keys();
    String name = null;
    String value = null;

    // Runs only when no properties are given: it copies every entry after the first ';' into
    // connectString and renames user= and password= to UID= and PWD= unless the URL already held
    // them.
    if (!enumt.hasMoreElements())
    {
      // rewrite user/password entries already in the connect string
      int start;
      // The connect string is split at its first ';': the first entry is kept verbatim and the
      // rest is rebuilt entry by entry from the unchanged copy in uidpwdBuffer.
      StringBuffer connectStringBuffer = new StringBuffer(connectString);
      StringBuffer uidpwdBuffer = new StringBuffer(connectString);
      StringBuffer entryBuffer = null;
      start = connectStringBuffer.toString().indexOf(';', 0);
      connectString = uidpwdBuffer.toString().substring(0, start + 1);
      connectStringBuffer = new StringBuffer(connectStringBuffer.toString().substring(start + 1));
      len = connectStringBuffer.length();

      // Trace for DSN=d;user=u;: the kept part is "DSN=d;" with start=5; n1=6 gives n2=12, the
      // entry is "user=u;", and it becomes "UID=u;" because the value keeps its ';'; then start=12
      // leaves nothing and the loop ends.
      while (len != 0)
      {
        n1 = connectStringBuffer.toString().indexOf(';', 0);
        // n2 is the absolute index, in uidpwdBuffer, of the ';' that closes the current entry.
        n2 = start + n1 + 1;
        entryBuffer = new StringBuffer(uidpwdBuffer.toString().substring(start + 1, n2 + 1));

        n3 = entryBuffer.toString().indexOf('=', 0);
        String name1 = entryBuffer.toString().substring(0, n3);

        if (name1.equals("user"))
        {
          if (!has_uid_pwd)
          {
            name1 = "UID";
            value = entryBuffer.toString().substring(n3 + 1);
            entryBuffer = new StringBuffer(name1 + "=" + value);
          }
        }
        else if (name1.equals("password"))
        {
          if (!has_uid_pwd)
          {
            name1 = "PWD";
            value = entryBuffer.toString().substring(n3 + 1);
            entryBuffer = new StringBuffer(name1 + "=" + value);
          }
        }
        connectString = connectString + entryBuffer.toString();
        start = n2;
        connectStringBuffer = new StringBuffer(uidpwdBuffer.toString().substring(start + 1));
        len = connectStringBuffer.length();
      }
    }

    // Caller properties are applied only when the URL has no user/password block; otherwise they
    // are ignored.
    if (!has_uid_pwd)
    {
        while (enumt.hasMoreElements())
        {
          name = (String) enumt.nextElement();
          value = prop.getProperty(name);
          if (name.equals("user"))
          {
            name = "UID";
            value = prop.getProperty("user");
          }
          if (name.equals("password"))
          {
            name = "PWD";
            value = prop.getProperty("password");
          }
          // getProperty yields null for a non-String value, so a missing password becomes empty
          // and a missing user becomes SYSTEM.
          if (name.equals("PWD") && value == null)
              value = "";
          if (name.equals("UID") && value == null)
              value = "SYSTEM";
          connectString = connectString + name + "=" + value + ";";
        }
    }

    return new OracleConnection(factory, connectString);
  }

  /**
   * A fixed-position check on the URL prefix; '@' forms also need a second ':' after position 12,
   * followed by at least one character.
   */
  public boolean old_acceptsURL(String url) throws SQLException
  {
    if
      (
          (url != null) &&
          (url.substring(0, 4).equalsIgnoreCase("jdbc")) &&
          (url.charAt(4) == ':') &&
          (
            (
              (url.substring(5, 11).equalsIgnoreCase("polite")) &&
              ((url.charAt(11) == ':') || (url.charAt(11) == '@'))
            ) ||
            (
              (url.substring(5, 12).equalsIgnoreCase("polite4")) &&
              ((url.charAt(12) == '@'))
            )
          )
      )
    {
       if ((url.charAt(11) != '@') && (url.charAt(12) != '@'))
           return true;

       // the part after @ is host:port:dsn
       int host_start = 12;
       int host_end = url.indexOf(';', host_start);
       if (host_end < 0)
           host_end = url.length() - 1;
       else
           host_end--;
       // The second ':' counted from position 12, i.e. the end of the port in host:port:dsn.
       int port_end = url.indexOf(':', url.indexOf(':', host_start)+1);
       if (port_end < 0)
           // port must be specified
           return false;
       if ((port_end + 1) > host_end)
           return false;
       return true;
    }
    else
      return false;
  }

// Accepts jdbc:polite or jdbc:polite4 urls, local or remote ('@'),
// optionally carrying user/password before the data source name.
public boolean acceptsURL(String url) throws SQLException
{
   if (url==null)
       return false;

   // Both are -1 when absent; their positions steer how the blocks are split below.
   int        at      = url.indexOf("@");
   int length  = url.length();
   int stmtdelim = url.indexOf(";");

   int cstartu = 0,               // current block start in url string
       cendu   = url.indexOf(":"); // current block end in url string

   // Counts processed blocks (0 jdbc, 1 driver name, 2 host or user/password). Traces:
   // jdbc:polite:mydsn ends at 2; jdbc:polite:scott/tiger:mydsn ends at 4 with is_remote set;
   // jdbc:polite@host:1521:dsn ends at 4; jdbc:polite:scott/tiger@host:1521:dsn ends at 5.
   int state = 0;
   boolean is_remote = false;

   while ( (cstartu < length) && (cendu > 0) )
   {
     switch (state)
     {
       case 0:
          // first comes jdbc keyword
          if ( !url.substring(cstartu, cendu).equalsIgnoreCase("jdbc") )
             return false;
          break;
       case 1:
       {
          // An '@' before this block's ':' ends the driver name there; an '@' after it means a
          // user/password block precedes the '@', so is_remote is set.
          if (at>0)
          {
             if (at<cendu)
             {
               // '@' ends the driver name block
               cendu = at;
             }
             else
               is_remote = true;

          }
          else
          {
             // a user/password block precedes the next ':'
             int next = url.indexOf(":", cendu + 1);
             // With a ';' present, only a ':' before it counts, so colons inside trailing entries
             // do not open a user/password block.
             if (stmtdelim>0)
             {
                if (next > 0 && next < stmtdelim)
                {
                   if (url.substring(cendu + 1, next).indexOf("/")>0)
                      is_remote = true;
                   else
                      return false;
                }
             }
             else if (next>0)
             {
                if (url.substring(cendu + 1, next).indexOf("/")>0)
                   is_remote = true;
                else
                   return false;
             }

          }
           String db = url.substring(cstartu, cendu);
           if (!db.equalsIgnoreCase("polite") && !db.equalsIgnoreCase("polite4"))
               return false;
           break;
       }

       case 2:
          {
          if (is_remote)
          {
             String host = url.substring(cstartu, cendu);

             int pstart = host.indexOf("/");
             if (pstart<0)
                 return false;

             // Splits "scott/tiger" or "scott/tiger@host" at the '/', so the next pass starts at
             // the password.
             cendu = cstartu + pstart;

          }
          }
          break;

       default:
          break;

         }     // end of switch

         state++;
         // Each block begins just past the previous block's end, which may be a ':' or an '@'.
         cstartu = cendu + 1;
         cendu = url.indexOf(":", cstartu);

     }   // end of while

  if (cstartu>length)
     return false;

  // minimum number of blocks depends on '@' and user/password presence
  if ( (at>0 && is_remote && state<5)
    || (at>0 && !is_remote && state<4)
    || (at<0 && is_remote && state<3)
    || (at<0 && !is_remote && state<2))

       return false;

    // Has a side effect: connect relies on this flag, so acceptsURL must run before the URL is
    // parsed, under the class lock that connect holds.
    synchronized (POLJDBCDriver.class)
    {
      has_uid_pwd = is_remote;
    }
    return true;
}

/**
 * Reports 1.0, which is independent of the version field used for the native library name.
 */
public int getMajorVersion()
{
  return 1;
}

public int getMinorVersion()
{
  return 0;
}

public boolean jdbcCompliant()
{
  return true;
}

/**
 * Offers user and password as required entries with no current value and does not read prop.
 */
public DriverPropertyInfo[] getPropertyInfo(String url, Properties prop)
 throws SQLException
{
  if (!acceptsURL(url))
    return null;
  DriverPropertyInfo[] retval = new DriverPropertyInfo[2];
  retval[0] = new DriverPropertyInfo("user", null);
  retval[0].required = true;
  retval[1] = new DriverPropertyInfo("password", null);
  retval[1].required = true;
  return retval;
}

  // ****************** JDBC 4 methods not supported ********************
  public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException { throw new java.sql.SQLFeatureNotSupportedException(POLJDBCErrMsg.msg[10]); }
}
