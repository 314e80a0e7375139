package oracle.lite.poljdbc;

import java.sql.SQLException;

/**
 * A <code>LiteJDBCConnection</code> object represents database connection.
 * Before execution any operation on or with database, one must establish
 * the database connection.
 * <p>
 * Connect method should used for first-time connection.
 *
 */
public interface LiteJDBCConnection
    extends LiteJDBCWarning
{

    /**
     *
     * Connects to the database specified by the dbName.
     *
     * @param dbName database name
     *
     * @throws SQLException
     *           throws an exception in the following cases:
     *           <ul><li> invalid database name. </ul>
     */
    void connect(String dbName) throws SQLException;


    /* gets connection handle */
    int getConnectionHdl() throws SQLException;

    /**
     * Returns the URL of this connection.
     */
    public String getURL() throws SQLException;

    /**
     * Sets value of an option.
     *
     * @param option option code
     * @param optVal value of option
     *
     * @throws SQLException throws an exception if the method fails to
     *                      set the option value
     */
    void setOption(short option, Object optVal)
                             throws SQLException;

    /**
     * Gets a value of an option.
     *
     * @param option option code
     *
     * @throws SQLException throws an exception if the method fails to get
     *                      the option value
     */
    Object getOption(short option)
                             throws SQLException;


    /**
     * Gets information about the driver and the database.
     *
     * @param infoType type of info
     *
     * @throws SQLException throws an exception if the method fails to
     *                      get the information
     */
    Object getDBInfo(short infoType)
         throws SQLException;


    /**
     * Commits or rolls back a transaction.
     *
     * @param txnCode COMMIT or ROLLBACK
     *
     * @throws SQLException throws an exception if the method fails to
     *                      end the transaction
     */
    void endTxn(short txnCode)
                             throws SQLException;


    /**
     * Gets the SQL statement as it is processed by the driver.
     *
     * @param sql SQL statement
     *
     * @throws SQLException throws an exception if the method fails to get
     *                      the native SQL statement
     */
    String nativeSql(String sql)
                    throws SQLException;


    /**
     * Closes the connection to the database.
     *
     * @throws SQLException
     *            throws exception if the connection cannot be closed.
     */
    void close() throws SQLException;


    /**
     * Frees the resources used by the connection.
     *
     * @throws SQLException
     *            throws exception if the resources cannot be freed.
     */
    void free() throws SQLException;

}
