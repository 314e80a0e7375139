package oracle.lite.poljdbc;

import java.sql.SQLException;

/**
 * An specific implementation of LobLocator
 *
 */
public interface LiteJDBCLob
{


    /**
     * Gets data found in LOB.
     *
     * @param offset the number of char/bytes from the begening of a LOB
     *               where the read starts
     *
     * @param len the number of bytes from the subvalue data in a LOB to
     *            received
     *
     * @param bytes a byte array which will cary the sub-value data which
     *              stored in a LOB
     *
     * @throws SQLException throws an exception if the method
     *                      fails to perform a retrieving sub-value data.
     */
    int getLobVal(long offset, int len, byte[] bytes)
                        throws SQLException;

    /**
     * Sets data for LOB.
     *
     * @param offset the number of char/bytes from the begening of a LOB
     *               where the write starts
     *
     * @param len the number of bytes from the subvalue data in a LOB to
     *            be stored
     *
     * @param bytes a byte array which will cary the sub-value data which
     *              stored in a LOB
     *
     * @throws SQLException throws an exception if the method
     *                      fails to perform a binding sub-value data.
     */
    int setLobVal(long offset, int len, byte[] bytes)
                        throws SQLException;

    /**
     * Gets the size LOB.
     *
     * @throws SQLException throws an exception if the method
     *                      fails to perform a retrieving size operation
     */
    int getLobSize()
                        throws SQLException;

    /**
     * Sets the size LOB.
     *
     * @param len size which one wants to associte with an LOB
     *
     * @throws SQLException throws an exception if the method
     *                      fails to perform a set size operation
     */
    void setLobSize(long len)
                        throws SQLException;

    /**
     * Gets locator from this object.
     *
     *
     * @throws SQLException throws an exception if the method
     *                      fails to get the locator
     */
    int getLocator()
                        throws SQLException;

    /**
     * Sets locator to this object.
     *
     * @param locator locator to be set
     *
     * @throws SQLException throws an exception if the method
     *                      fails to perform a setting locator operation
     */
    void setLocator(int locator)
                        throws SQLException;

    /**
     * Kind codes for a LOB: 0 for binary, 1 for character data.
     */
    public static final int BLOB = 0;
    public static final int CLOB = 1;
}
