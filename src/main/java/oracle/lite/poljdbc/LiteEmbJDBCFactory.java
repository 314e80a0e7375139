/*
 * Supplies the embedded implementations. init loads the native library, and each create method
 * builds the matching LiteEmb object, casting the connection, statement or result set it is given
 * to its embedded class. Objects from another transport fail that cast with ClassCastException.
 * init must succeed before any native method of these classes is called.
 */
package oracle.lite.poljdbc;

import java.io.InputStream;
import java.sql.SQLException;

/**
 * Creates the in-process (embedded) driver objects over the native library. Each create method
 * casts its argument to the embedded class.
 */
class LiteEmbJDBCFactory implements LiteJDBCFactory
{
    /**
     * Loads the native library, named from the driver's version as POLJDBCDriver.connect(int)
     * names it.
     */
    public void init() throws SQLException
    {
        try
        {
            System.loadLibrary("oljdbc" + POLJDBCDriver.version);
        }
        catch (UnsatisfiedLinkError e)
        {
            // A missing or unloadable library becomes a SQLException that carries the linker's
            // message.
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, e.getMessage());
        }
    }

    public LiteJDBCConnection createConnection(String connectString) throws SQLException
    {
        LiteJDBCConnection conn = new LiteEmbJDBCConnection();
        // The connection is returned already connected; a failed connect propagates and nothing is
        // returned.
        conn.connect(connectString);
        return conn;
    }

    public LiteJDBCStmt createStatement(LiteJDBCConnection conn) throws SQLException
    {
        return new LiteEmbStatement((LiteEmbJDBCConnection)conn);
    }

    public LiteJDBCPrepStmt createPreparedStatement(LiteJDBCConnection conn, String sql)
        throws SQLException
    {
        return new LiteEmbPreparedStmt((LiteEmbJDBCConnection)conn, sql);
    }

    public LiteJDBCCallableStmt createCallableStatement(LiteJDBCConnection conn, String sql)
        throws SQLException
    {
        return new LiteEmbCallableStmt((LiteEmbJDBCConnection)conn, sql);
    }

    public LiteJDBCResultSet createResultSet(LiteJDBCStmt statement) throws SQLException
    {
        return new LiteEmbResultSet((LiteEmbStatement)statement);
    }

    public LiteJDBCLob createBlob(LiteJDBCConnection conn) throws SQLException
    {
        // Each call makes a new empty LOB on the engine, which needs a live connection handle.
        return LiteEmbLob.create((LiteEmbJDBCConnection)conn, LiteJDBCLob.BLOB);
    }

    public LiteJDBCLob createClob(LiteJDBCConnection conn) throws SQLException
    {
        return LiteEmbLob.create((LiteEmbJDBCConnection)conn, LiteJDBCLob.CLOB);
    }

    public InputStream createPartialInputStream(LiteJDBCResultSet resultSet, int columnIndex,
                                                short mode) throws SQLException
    {
        return new LiteEmbPartialInputStream((LiteEmbResultSet)resultSet, columnIndex, mode);
    }

    /**
     * Nothing is released here, and the loaded library stays loaded.
     */
    public void cleanup() throws SQLException
    {
    }
}
