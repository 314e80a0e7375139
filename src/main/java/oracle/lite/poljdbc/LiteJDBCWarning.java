/*
 * Declares a warning chain: warnings are appended in order, read from the head and cleared all at
 * once.
 */
package oracle.lite.poljdbc;

import java.sql.SQLException;
import java.sql.SQLWarning;

public interface LiteJDBCWarning
{
    public void appendWarning(SQLWarning warn) throws SQLException;
    public SQLWarning getWarnings() throws SQLException;
    public void clearWarnings() throws SQLException;
}
