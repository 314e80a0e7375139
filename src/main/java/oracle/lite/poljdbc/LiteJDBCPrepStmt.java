package oracle.lite.poljdbc;

import java.sql.SQLException;

/**
 * A <code>LiteJDBCPrepStmt</code> interface represents abstracted
 * precompiled statement of JDBC with parameters bound on it.
 *
 */
public interface LiteJDBCPrepStmt
    extends LiteJDBCStmt
{


    /**
     * Sets a NULL value on a parameter.
     *
     * @param colNo number to indentify the parameter
     * @param sqlType the expected id of a NULL type
     *
     * @throws SQLException if bind operation fails.
     */
    void setNull(int colNo,
                 short sqlType)
                        throws SQLException;


    /**
     * Binds a value to a parameter.
     *
     * @throws SQLException throws an exception in the following cases:
     *                 <ul><li> unable to bind the value. </ul>
     */
    void setVal(int bufSize,
                int tVal,
                int colNo,
                int mode,
                Object obj)
                        throws SQLException;


    /**
     * Requests the parameter whose data is needed.
     *
     * @param bval array element for data retrieved
     *
     * @return the value of a parameter
     *
     * @throws SQLException throws an exception if an error occurred
     */
    int paramData(boolean bval[])
          throws SQLException;


    /**
     * This method prepaires a statements to be executed.
     *
     * @return description of statement parameters
     * @throws SQLException throws an exception in the following cases:
     *                      <ul><li> An error occured during prepare. </ul>
     */
    int [] prepare()
          throws SQLException;


    /**
     * Resets the statement.
     *
     * @param wasRun indicate whether query statement is reseted (true) or not (false)
     */
    void reset(boolean wasRun)
                        throws SQLException;


    /**
     * This method executes a statement.
     *
     * @throws SQLException if the execution fails
     */
    boolean execute()
                        throws SQLException;


    /**
     * Binds a stream to a parameter.
     *
     * @param colNo the parameter number
     * @param type data type of the stream: ASCIISTREAM, UNICODESTREAM, BINARYSTREAM
     * @param direction direction of the stream
     * @param len the length of the stream (bytes).
     *
     * @throws SQLException if the stream cannot be bound
     */
    void bindStreamParam(int colNo,
                         short type,
                         short direction,
                         int len)
                        throws SQLException;


    /**
     * Puts stream data for a parameter at run time.
     *
     * @param type data type of the stream: ASCIISTREAM, UNICODESTREAM, BINARYSTREAM
     * @param chars data of the stream
     * @param len the length of the data (bytes).
     *
     * @throws SQLException if the data cannot be put
     */
    void setRTStreamVal(short type,
                        byte [] chars,
                        int len)
                        throws SQLException;

    /**
     * Puts run-time stream data given as a string instead of a byte array.
     */
    void setRTStreamVal(String rtwval)
        throws SQLException;


    /**
     * Stream type codes passed as the type argument of bindStreamParam and setRTStreamVal.
     */
    static final byte ASCIISTREAM = 0;
    static final byte UNICODESTREAM = 1;
    static final byte BINARYSTREAM = 2;
}
