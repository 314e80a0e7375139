/*
 * Adds output-parameter binding and typed read-back by parameter index to the prepared-statement
 * contract.
 */
package oracle.lite.poljdbc;

import java.sql.SQLException;

public interface LiteJDBCCallableStmt extends LiteJDBCPrepStmt {
    public void bindOutParam(int index, int type, int param_type)
                throws SQLException;

    public Object getVal(int index, int val_type)
                throws SQLException;
}
