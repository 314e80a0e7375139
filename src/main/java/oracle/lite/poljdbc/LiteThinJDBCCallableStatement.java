/*
 * Adds output-parameter handling to the prepared statement. bindOutParam puts a Binder in
 * sqlParamsVector for a 1-based index, maps the JDBC type to an ODBC SQL type, and picks a C type
 * and buffer size. If that slot already holds a binder from an input bind, the binder is upgraded
 * to input/output instead. getVal later reads the length and value stored in that binder and
 * converts the value to the Java type for the requested SQL type. Parameter-type codes follow the
 * inline comments: 1 input, 2 input/output, 4 output.
 */
package oracle.lite.poljdbc;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;

class LiteThinJDBCCallableStatement extends LiteThinJDBCPreparedStatement
implements LiteJDBCCallableStmt, LiteDataTypeSize {
    
    LiteThinJDBCCallableStatement(LiteThinJDBCConnection connection, 
                                                String theSql) 
                                                    throws SQLException {
        super(connection, theSql);
    }

    /**
     * bindOutParam() for IN_OUT and OUT parameter
     * @param index parameter index
     * @param sqlType SQL type
     * @param scale scale
     */
    public void bindOutParam(int index, int sqlType, int scale) 
                                                        throws SQLException {
        // Index 1 maps to vector slot 0, so anything below 1 is rejected.
        if(index < 1) {
            POLJDBCErrMsg.throwSQLException(
                POLJDBCErrMsg.INTERNAL_ERROR, "bindOutParam: Invalid parameter index" );
        }
        int cType = 0;
        int cbValueMax = 0;
        // Holds one length entry per option slot; only entry 0 is set, and it is set only for a
        // new output binder.
        int pcbValues[] = new int[paramOption];
        Binder binder = null;
        int index_ = index - 1;//-1 for internal computations
        boolean input_output = false;
    
        // A non-null slot means the parameter was already bound as input, so this call turns it
        // into IN_OUT rather than replacing it.
        binder = (Binder)(sqlParamsVector.elementAt(index_));
        
        if (binder == null) {
            binder = new Binder(Binder.PARAM);
        }
        else {
            input_output = true;
        }
        int mSqlType = POLJDBCSqlmacros.jSQLType2ODBCSQLType(sqlType);
        // mSqlType and cType are ODBC type codes
        switch(mSqlType) {
        case Types.DECIMAL : 
        case Types.NUMERIC : { 
            // NUMERIC and DECIMAL, like BIGINT below, are fetched as character data (C type 1) in
            // a 38-byte buffer, which is why getVal parses a String for them.
            cType = 1;
            cbValueMax = 38;
            break;
        }    
        case Types.BIT :
            cType = -7;
            cbValueMax = 1;
            break;
        case Types.TINYINT :
            cType = -6;    
            cbValueMax = 1;
            break;
        case Types.SMALLINT :
            cType = 5;    
            cbValueMax = 2;
            break;
        case Types.INTEGER :
            cType = 4;    
            cbValueMax = 4;
            break;
        case Types.BIGINT :
            cType = 1;    
            cbValueMax = 38;
            break;
        case Types.REAL :
            cType = 7;    
            cbValueMax = 4;
            break;
        case Types.FLOAT :
        case Types.DOUBLE :
            cType = 8;    
            cbValueMax = 8;
            break;
        case 10 : // ODBC time
            cType = 10;    
            cbValueMax = 6;
            break;
        case 9 : // ODBC date
            cType = 9;    
            cbValueMax = 6;
            break;
        case 11 : // ODBC timestamp
            cType = 11;    
            cbValueMax = 16;
            break;
        case Types.BINARY : 
        case Types.VARBINARY :
        case Types.LONGVARBINARY :
            cType = -2;
            // Binary and character types get a 4096-byte buffer.
            cbValueMax = 4096;
            break; 
        case Types.CHAR :
        case Types.VARCHAR :
        case Types.LONGVARCHAR :{
            cType = 1;
            cbValueMax = 4096;
            break;
        }      
        // Any JDBC type with no mapping throws before the binder is touched or stored.
        default :
            POLJDBCErrMsg.throwSQLException(
                POLJDBCErrMsg.INTERNAL_ERROR, "bindOutParam: Invalid sql_type" );
        }//switch

        //marker position is the 1-based parameter index
        binder.setMarkerPosition((short)(index));
        
        // A new output binder gets its full description: type 4, the mapped SQL and C types, a
        // column size of 0, the scale, and the buffer size.
        if (!input_output) {//if not IN_OUT
            binder.setParamType((short)4);//output parameter
            binder.setSqlType((short)(mSqlType));
            binder.setCType((short)(cType));
            binder.setCbColDef((int)0);
            binder.setScale((short)scale);
            binder.setCbValueMax(cbValueMax);
            pcbValues[0] = 0;
            binder.setPcbValue (pcbValues);
        } else {
            //already has a binding
            //mark as input/output if only marked as input
            if(binder.getParamType() == 1) {
                binder.setParamType((short)2);
            }
            
            // The existing buffer only grows. A size above 4 that is larger replaces it, for
            // example 0 or 4 becomes 4096 for VARCHAR. Otherwise a zero buffer becomes 4, as for
            // INTEGER on a binder that had 0.
            if( cbValueMax > 4 && 
                 binder.getCbValueMax() < cbValueMax ){
                binder.setCbValueMax(cbValueMax);
            } else if ( binder.getCbValueMax() == 0 && cbValueMax > 0 ) {
                binder.setCbValueMax(4);
            }
        }
        // Storing the binder back is what makes a new binder visible at this index.
        sqlParamsVector.setElementAt(binder, index_);
    }
    
    /**
     * get value from the resultset vector, given a parameter index.
     * @param index parameter index
     * @param _sqlType sql type to be retrieved as
     * @return Object
     */
    public Object getVal(int index, int _sqlType) throws SQLException {
        // index_ is computed before the check below but is used only after it.
        int index_ = index -1;//index is checked to be greater than 0 below.
        Object obj = null;
        byte ret[] = null;
        Binder binder = null;
        int curOffset = 0;
        int paramType = 0;
        if(index < 1) {
                POLJDBCErrMsg.throwSQLException(
                    POLJDBCErrMsg.INTERNAL_ERROR, "getVal: Invalid parameter index" );
        }
        binder = (Binder)(sqlParamsVector.elementAt(index_));
        if(binder == null) {
                POLJDBCErrMsg.throwSQLException(
                    POLJDBCErrMsg.INTERNAL_ERROR, "getVal: Invalid Binder at this index" );
        }
        // Only output (4) and input/output (2) parameters can be read back.
        paramType = binder.getParamType();
        if ((paramType != 4 ) && 
                (paramType != 2)) {
            POLJDBCErrMsg.throwSQLException(
                POLJDBCErrMsg.INTERNAL_ERROR, "getVal: Parameter at this index is *NOT* " + 
                "output or input_output parameter");
        }
        //index starts from 1. Decrement index before you use.
        obj = null;
        int cType = 0;
        int len = 0;            
        //index starts from 0 within.
        len = binder.getPcbValue(0);
        // Length -88 marks a length slot out of range, per the error text.
        if(len == -88) {
            POLJDBCErrMsg.throwSQLException(
                POLJDBCErrMsg.INTERNAL_ERROR, "getVal: pcbIndex out of bound" );
        }
        // Length -1 means SQL NULL; it is reported by exception so callers can tell it apart from
        // a value.
        if(len == -1) {
            //signal a null value
            throw new POLJDBCNullException();
        }
        obj = binder.getRgbValue(0);
        // Conversion follows the type the caller asks for, not the type that was bound; a stored
        // object of the wrong class throws INTERNAL_ERROR.
        int sqlType = POLJDBCSqlmacros.jSQLType2ODBCSQLType(_sqlType);
        if(sqlType == Types.BIGINT) {
            //convert back to long
            if(!(obj instanceof String)) {
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
            } else {
                // The character form from the 38-byte buffer is parsed, so "123" becomes 123L.
                obj = new Long((String)obj);
            }
        } else if(sqlType == Types.BIT) {
            if(!(obj instanceof Byte)) {
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
            } else {
                // A byte of 0 gives false, and any other byte gives true.
                obj = (((Byte)obj).byteValue() == 0)?(new Boolean(false)):(new Boolean(true));
            }
        } else if(sqlType == 9) {// ODBC date
            if(!(obj instanceof LiteJdbcDate)) {
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
            } else {
                obj = ((LiteJdbcDate)obj).toJdbcDate();
            }
        }else if(sqlType == 10) {// ODBC time
            if(!(obj instanceof LiteJdbcTime)) {
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
            } else {
                obj = ((LiteJdbcTime)obj).toJdbcTime();
            }
        }else if(sqlType == 11) {// ODBC timestamp
            if(!(obj instanceof LiteJdbcTimeStamp)) {
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
            } else { 
                obj = ((LiteJdbcTimeStamp)obj).toJdbcTimestamp();
            }
        } else if(sqlType == Types.DECIMAL || sqlType == Types.NUMERIC) {
            if(!(obj instanceof String)) {
                POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR);
            } else {
                obj = new BigDecimal((String)obj);
            }
        }
        // Types not listed above are returned exactly as the binder stored them.
        return obj;
    }
}
