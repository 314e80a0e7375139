/*
 * Defines the cursor operations of a result set: fetching rows, reading typed column values and
 * column attributes, closing, and exposing the owning connection and statement handles.
 */
package oracle.lite.poljdbc;

import java.sql.SQLException;

interface LiteJDBCResultSet
    extends LiteJDBCWarning
{
    boolean fetch() throws SQLException;
    boolean extendedFetch(int fetchTyp, int offset) throws SQLException;
    Object getVal(int colIdx, int type) throws SQLException;
    Object getColAttribute(short infoType, int colIdx) throws SQLException;
    void close() throws SQLException;
    int getColumnCount() throws SQLException;
    int getConnectionHdl();
    int getStatementHdl();
}
