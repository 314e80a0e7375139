/*
 * Wraps one native connection handle and forwards connection calls to native methods, passing the
 * handle each time. The private hdbc() check runs before the native calls and throws
 * CONNECTION_CLOSED when the handle is 0, which is its state before connect and after close. The
 * connect string is kept so getURL can rebuild a URL from its keys. Warnings gather in one chain
 * until they are cleared.
 */
package oracle.lite.poljdbc;

import java.sql.SQLException;
import java.sql.SQLWarning;

/**
 * A connection through the native library. The handle is 0 once the connection is closed, which
 * every statement, result set and LOB over it checks.
 */
class LiteEmbJDBCConnection implements LiteJDBCConnection
{
    private int jhdbc;
    /**
     * Starts empty so that value() finds no keys when the connection was built from a handle
     * rather than connected.
     */
    private String connectString = "";
    private SQLWarning warning;

    LiteEmbJDBCConnection()
    {
    }

    /**
     * A connection over a native connection handle that the database engine already holds, as
     * the engine hands it to its Java stored procedures.
     */
    LiteEmbJDBCConnection(int handle)
    {
        jhdbc = handle;
    }

    public void connect(String connectString) throws SQLException
    {
        this.connectString = connectString;
        // The native call supplies the handle; if it throws, jhdbc keeps its previous value.
        jhdbc = jniConnect(connectString);
    }

    public int getConnectionHdl()
    {
        return jhdbc;
    }

    private int hdbc() throws SQLException
    {
        if (jhdbc == 0)
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);
        return jhdbc;
    }

    /** jdbc:polite:DSN, or jdbc:polite@HOST:PORT:DSN when the connect string names a server. */
    public String getURL() throws SQLException
    {
        String host = value("SERVERHOSTNAME");
        // With SERVERHOSTNAME=h and SERVERPORTNUMBER=p in the connect string, the result is
        // jdbc:polite@h:p: followed by the engine's answer to info type 2. Without a host it is
        // jdbc:polite: followed by that answer.
        String where = (host == null) ? ":" : "@" + host + ":" + value("SERVERPORTNUMBER") + ":";
        return "jdbc:polite" + where + getDBInfo((short)2);
    }

    private String value(String key)
    {
        // The search is case-sensitive and takes the first occurrence. For "A=1;B=2" and key B, i
        // is 4 and no ';' follows, so the value is the text from index 6 to the end, "2".
        int i = connectString.indexOf(key + "=");
        if (i < 0)
            return null;
        int j = connectString.indexOf(';', i);
        return connectString.substring(i + key.length() + 1, j < 0 ? connectString.length() : j);
    }

    /** 101 read-only and 102 auto-commit take a Boolean, 108 isolation an Integer, 109 catalog a String. */
    public void setOption(short option, Object value) throws SQLException
    {
        switch (option)
        {
        case 101:
        case 102:
            // A value of the wrong class fails with ClassCastException before any native call is
            // made.
            jniSetConnectOptionBool(hdbc(), option, ((Boolean)value).booleanValue());
            break;
        case 108:
            jniSetConnectOptionInt(hdbc(), option, ((Integer)value).intValue());
            break;
        case 109:
            jniSetConnectOptionStr(hdbc(), option, (String)value);
            break;
        default:
            // Any other option code is rejected without reaching the engine.
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
        }
    }

    public Object getOption(short option) throws SQLException
    {
        switch (option)
        {
        case 101:
        case 102:
            return new Boolean(jniGetConnectOptionBool(hdbc(), option));
        case 108:
            return new Integer(jniGetConnectOptionInt(hdbc(), option));
        case 109:
            return jniGetConnectOptionStr(hdbc(), option);
        default:
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
        }
        return null;
    }

    /** The data source, database, version and user names and the default isolation come from the engine. */
    public Object getDBInfo(short infoType) throws SQLException
    {
        switch (infoType)
        {
        case 2:
        case 16:
        case 18:
        case 47:
            return jniGetInfoStr(hdbc(), infoType);
        case 26:
            return new Integer(jniGetInfoInt(hdbc(), infoType));
        default:
            // Called only for its closed-connection check; the answer itself comes from the
            // driver's own table.
            hdbc();
            return LiteJDBCInfo.getDBInfo(infoType);
        }
    }

    public void endTxn(short txnCode) throws SQLException
    {
        jniTransact(hdbc(), txnCode);
    }

    public String nativeSql(String sql) throws SQLException
    {
        return jniNativeSql(hdbc(), sql);
    }

    public void close() throws SQLException
    {
        // The handle is cleared only after the native disconnect returns, so a failed disconnect
        // leaves it set. A second close throws CONNECTION_CLOSED.
        jniDisconnect(hdbc());
        jhdbc = 0;
    }

    public void free() throws SQLException
    {
    }

    public void appendWarning(SQLWarning w) throws SQLException
    {
        // Later warnings are attached to the end of the first warning's chain through
        // setNextWarning.
        if (warning == null)
            warning = w;
        else
            warning.setNextWarning(w);
    }

    public SQLWarning getWarnings() throws SQLException
    {
        return warning;
    }

    public void clearWarnings() throws SQLException
    {
        warning = null;
    }

    /*    The Native Methods    */
    private native int jniConnect(String connectString) throws SQLException;
    private native void jniDisconnect(int hdbc) throws SQLException;
    private native void jniSetConnectOptionBool(int hdbc, short option, boolean value) throws SQLException;
    private native void jniSetConnectOptionInt(int hdbc, short option, int value) throws SQLException;
    private native void jniSetConnectOptionStr(int hdbc, short option, String value) throws SQLException;
    private native boolean jniGetConnectOptionBool(int hdbc, short option) throws SQLException;
    private native int jniGetConnectOptionInt(int hdbc, short option) throws SQLException;
    private native String jniGetConnectOptionStr(int hdbc, short option) throws SQLException;
    private native String jniGetInfoStr(int hdbc, short infoType) throws SQLException;
    private native int jniGetInfoInt(int hdbc, short infoType) throws SQLException;
    private native void jniTransact(int hdbc, short txnCode) throws SQLException;
    private native String jniNativeSql(int hdbc, String sql) throws SQLException;
}
