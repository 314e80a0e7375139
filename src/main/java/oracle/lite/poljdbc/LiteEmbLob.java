/*
 * Forwards LOB reads, writes and size changes to native methods, passing the connection's current
 * handle and this object's locator each time. The handle is fetched from the connection on every
 * call, so a LOB used after its connection closes throws CONNECTION_CLOSED instead of reaching the
 * engine.
 */
package oracle.lite.poljdbc;

import java.sql.SQLException;

/**
 * A LOB locator of the native library; offsets are 0-based.
 */
class LiteEmbLob implements LiteJDBCLob
{
    private LiteEmbJDBCConnection conn;
    private int locator;

    LiteEmbLob(LiteEmbJDBCConnection conn, int locator)
    {
        this.conn = conn;
        this.locator = locator;
    }

    /** A new, empty LOB of kind BLOB or CLOB. */
    static LiteEmbLob create(LiteEmbJDBCConnection conn, int kind) throws SQLException
    {
        // The static native call creates the LOB and returns its locator, which the new object
        // keeps.
        return new LiteEmbLob(conn, jniCreateLob(hdbc(conn), kind));
    }

    private static int hdbc(LiteEmbJDBCConnection conn) throws SQLException
    {
        int jhdbc = conn.getConnectionHdl();
        if (jhdbc == 0)
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.CONNECTION_CLOSED);
        return jhdbc;
    }

    public int getLobVal(long offset, int len, byte[] bytes) throws SQLException
    {
        // Returns the native method's result, which BLOB and CLOB treat as the number of bytes
        // read.
        return jniGetLobVal(hdbc(conn), locator, offset, len, bytes);
    }

    public int setLobVal(long offset, int len, byte[] bytes) throws SQLException
    {
        return jniSetLobVal(hdbc(conn), locator, offset, len, bytes);
    }

    public int getLobSize() throws SQLException
    {
        return jniGetLobSize(hdbc(conn), locator);
    }

    public void setLobSize(long len) throws SQLException
    {
        jniSetLobSize(hdbc(conn), locator, len);
    }

    public int getLocator() throws SQLException
    {
        return locator;
    }

    public void setLocator(int locator) throws SQLException
    {
        // Repoints this object at another LOB; every later call uses the new locator.
        this.locator = locator;
    }

    /*    The Native Methods    */
    private static native int jniCreateLob(int hdbc, int kind) throws SQLException;
    private native int jniGetLobVal(int hdbc, int locator, long offset, int len, byte[] bytes) throws SQLException;
    private native int jniSetLobVal(int hdbc, int locator, long offset, int len, byte[] bytes) throws SQLException;
    private native int jniGetLobSize(int hdbc, int locator) throws SQLException;
    private native void jniSetLobSize(int hdbc, int locator, long len) throws SQLException;
}
