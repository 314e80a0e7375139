/*
 * Implements LiteJDBCFactory by building the thin-driver classes. createConnection constructs and
 * connects in one step. Every other method casts its generic connection, statement or result-set
 * argument to the matching thin class, so a non-thin argument fails with ClassCastException. init
 * and cleanup do nothing.
 */
package oracle.lite.poljdbc;

import java.io.InputStream;
import java.sql.SQLException;

class LiteThinJDBCFactory implements LiteJDBCFactory {
    
    public void init() throws SQLException {
    }
    
    public LiteJDBCConnection createConnection(String connectString) 
                                                        throws SQLException {
        LiteJDBCConnection conn = null;
        conn = new LiteThinJDBCConnection(connectString);
        // The connection is connected before it is returned, so callers never receive an
        // unconnected object; connect failures propagate as SQLException.
        conn.connect(null);
        return conn;
    }

    public LiteJDBCStmt createStatement(LiteJDBCConnection conn
      ) throws SQLException {
        return new LiteThinJDBCStatement((LiteThinJDBCConnection)conn);
    }

    public LiteJDBCPrepStmt createPreparedStatement(LiteJDBCConnection conn, 
                                String sql) throws SQLException {
        return new LiteThinJDBCPreparedStatement((LiteThinJDBCConnection)conn, sql);
    }

    public LiteJDBCCallableStmt createCallableStatement(LiteJDBCConnection conn,
                                                String sql) throws SQLException {
        return new LiteThinJDBCCallableStatement((LiteThinJDBCConnection)conn, sql);
    }

    public LiteJDBCResultSet createResultSet(LiteJDBCStmt statement
      ) throws SQLException {
	return new LiteThinJDBCResultSet((LiteThinJDBCStatement)statement);
    }

    public LiteJDBCLob createBlob(LiteJDBCConnection conn
      ) throws SQLException {
	// Blob and clob both produce the same LiteThinJDBCLob type; nothing here tells them apart.
	return new LiteThinJDBCLob((LiteThinJDBCConnection)conn);
    }

    public LiteJDBCLob createClob(LiteJDBCConnection conn
      ) throws SQLException {
	return new LiteThinJDBCLob((LiteThinJDBCConnection)conn);
    }

    public InputStream createPartialInputStream(LiteJDBCResultSet resultSet,
      int columnIndex, short sqlType) throws SQLException {
	// The partial stream reads one column of the given result set and is told the column's SQL
	// type.
	return new LiteThinJDBCPartialInputStream(
                              (LiteThinJDBCResultSet) resultSet,
                              (int)columnIndex, (short)sqlType);
    }

    public void cleanup() throws SQLException {
    }
}
