package oracle.lite.poljdbc;

import java.io.InputStream;
import java.sql.SQLException;

/**
 * A <code>LiteJDBCFactory</code> interface specifies oracle lite
 * specific implementation of JDBC infrastructure.
 *
 */
public interface LiteJDBCFactory
{

    /**
     * Initializes the implementation.
     * It should be invoked before any other access to the database.
     *
     * @throws SQLException
     *            throws exception if initialization fails.
     */
    void init()
        throws SQLException;


    /**
     * Creates <code>LiteJDBCConnection</code> object for specific
     * poljdbc implementation.
     *
     * @param dbName database name specific for underlying
     *               backend implementation of poljdbc.
     *
     * @throws SQLException
     *            throws exception if the connection cannot be created.
     */
    LiteJDBCConnection createConnection(String dbName) throws SQLException;


    /**
     * Creates <code>LiteJDBCStmt</code> object for specific
     * poljdbc implementation.
     *
     *
     * @param conn the connection object used to for creating statement
     *             object
     *
     * @throws SQLException
     *            throws exception if the statement cannot be created.
     */
    LiteJDBCStmt createStatement(LiteJDBCConnection conn) throws SQLException;


    /**
     * Creates <code>LiteJDBCPrepStmt</code> object for specific
     * poljdbc implementation.
     *
     *
     * @param conn the connection object used to for creating statement
     *             object
     * @param sql SQL statement
     *
     * @throws SQLException
     *            throws exception if the statement cannot be created.
     */
    LiteJDBCPrepStmt createPreparedStatement(LiteJDBCConnection conn, String sql) throws SQLException;


    /**
     * Creates <code>LiteJDBCCallableStmt</code> object for specific
     * poljdbc implementation.
     *
     *
     * @param conn the connection object used to for creating statement
     *             object
     * @param sql SQL statement
     *
     * @throws SQLException
     *            throws exception if the statement cannot be created.
     */
    LiteJDBCCallableStmt createCallableStatement(LiteJDBCConnection conn, String sql) throws SQLException;


    /**
     * Creates <code>LiteJDBCResultSet</code> object for specific
     * poljdbc implementation.
     *
     *
     * @param stmt the statement object used to for creating result set
     *             object
     *
     * @throws SQLException
     *            throws exception if the result set cannot be created.
     */
    LiteJDBCResultSet createResultSet(LiteJDBCStmt stmt) throws SQLException;


    /**
     * Creates BLOB <code>LiteJDBCLob</code> object for specific
     * poljdbc implementation.
     *
     *
     * @param conn the connection object used to for creating lob
     *             object
     *
     * @throws SQLException
     *            throws exception if the lob cannot be created.
     */
    LiteJDBCLob createBlob(LiteJDBCConnection conn) throws SQLException;


    /**
     * Creates CLOB <code>LiteJDBCLob</code> object for specific
     * poljdbc implementation.
     *
     *
     * @param conn the connection object used to for creating lob
     *             object
     *
     * @throws SQLException
     *            throws exception if the lob cannot be created.
     */
    LiteJDBCLob createClob(LiteJDBCConnection conn) throws SQLException;


    /**
     * Creates an <code>InputStream</code> reading a column of a result set
     * in parts.
     *
     * @param rset the result set to read from
     * @param index column index
     * @param mode stream mode
     *
     * @throws SQLException
     *            throws exception if the stream cannot be created.
     */
    InputStream createPartialInputStream(LiteJDBCResultSet rset, int index, short mode)
        throws SQLException;


    /**
     * Method freed all resources used by LiteJDBCFactory instance.
     *
     *
     * @throws SQLException
     *            throws exception if cleanup fails.
     */
    void cleanup() throws SQLException;

}
