/*
 * Implements a prepared statement over the thin client: each ODBC-style call (prepare, describe
 * parameter, bind parameter, param data, put data) is encoded on lt_req and its reply decoded from
 * lt_res. prepare() gives sqlParamsVector one empty slot per parameter marker, setVal, setNull and
 * bindStreamParam fill those slots with Binder descriptions, and execute() binds every slot with
 * the server before handing the input values to thinExecute. Parameters bound for data at
 * execution are then fed by calling paramData to learn which one is pending and setRTStreamVal to
 * push its bytes. Every server round trip locks lt_req and then lt_res, in that order.
 */
package oracle.lite.poljdbc;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Vector;

class LiteThinJDBCPreparedStatement extends LiteThinJDBCStatement implements LiteJDBCPrepStmt
{
	/**
	 * SQL text held until prepare() sends it; the constructor does not contact the server.
	 */
	protected String sql;
	/**
	 * Marker count reported by thinSqlPrepare; stays 0 until prepare() runs.
	 */
	protected int numSqlParams = 0;
	/**
	 * One Binder per parameter marker, where slot i belongs to marker i + 1; a slot stays null
	 * until one of the set methods fills it.
	 */
	protected Vector sqlParamsVector;
	/**
	 * Length of the length/indicator array each Binder receives; only element 0 is ever written
	 * here, and finalize restores it to 1.
	 */
	protected int paramOption = 1;

	/**
	 * Caps the exponent text of a BigDecimal at this value plus 5, that is 43 characters.
	 */
	private  static final int SDT_NUMERIC_PRECISION = 38;

	LiteThinJDBCPreparedStatement(LiteThinJDBCConnection connection, String sql)
													throws SQLException
	{
		super(connection);
		this.sql = sql;
	}

	/**
	 * Returns the server's SQL data type for each marker, with index 0 for marker 1, or null when
	 * the statement has no markers. The data types come from one describe round trip per marker.
	 */
	public int[] prepare() throws SQLException
	{
		int i;
		int[] types = null;

		numSqlParams = thinSqlPrepare(sql);
		if (numSqlParams > 0)
		{
			types = new int[numSqlParams];
			sqlParamsVector = new Vector(numSqlParams);
			// setSize fills the vector with nulls, so elementAt(index - 1) in the set methods
			// finds an empty slot instead of failing, as long as index does not exceed the marker
			// count.
			sqlParamsVector.setSize(numSqlParams);
			for (i = 0; i < numSqlParams; i++)
				types[i] = thinDescribeParam(i + 1);
		}
		return types;
	}

	/**
	 * Builds or updates the Binder for marker index from a Java value whose kind is given by
	 * java_type. odbc_type is stored as the SQL type and scale as the scale. A null value is
	 * handed to setNull. Each case records the ODBC C type, the byte length in the indicator and a
	 * buffer size of at least that length, and stores the value after checking its class.
	 */
	public void setVal(int index, int java_type, int odbc_type, int scale, Object val)
																throws SQLException
	{
		if (val == null)
		{
			setNull(index, (short) odbc_type);
			return;
		}

		// Locks the request object so that a binder is not changed while another thread's request
		// is being built from it.
		synchronized(lt_req)
		{
			Binder binder;
			String str = null;
			int total_length;
			int i, j, length = 0, locator;
			int cbValueMax;
			int[] lenIndPtr = new int[paramOption];
			boolean was_query = false;

			if (index < 1)
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
											"setVal: Invalid parameter index");

			i = index - 1;

			// A non-null slot means this marker was set or described before, so its earlier
			// parameter direction is taken into account.
			binder = (Binder) sqlParamsVector.elementAt(i);
			if (binder == null)
				binder = new Binder(Binder.PARAM);
			else
				was_query = true;
			binder.setCatagory(Binder.PARAM);

			cbValueMax = binder.getCbValueMax();
			j = binder.getParamType();
			// an already described output parameter stays input/output
			if (was_query &&
				(j == 4 || j == 2))
				binder.setParamType((short) 2);
			else
				binder.setParamType((short) 1);

			// C types follow ODBC codes: 1 character, -7 bit, -6 tinyint, 5 short, 4 long, 7
			// float, 8 double, -2 binary, 9 date, 10 time, 11 timestamp.
			switch (java_type)
			{
				case 36865:	// String
					// The length counted here is in chars, and that count becomes the length
					// indicator and the minimum buffer size.
					str = val + "";
					length = str.length();

					binder.setMarkerPosition((short) index);
					binder.setCType((short) 1);
					binder.setSqlType((short) odbc_type);
					binder.setCbColDef(0);
					binder.setScale((short) scale);
					// an empty string is sent as NULL data
					if (length == 0)
						lenIndPtr[0] = -1;
					else
						lenIndPtr[0] = length;
					binder.setPcbValue(lenIndPtr);
					// cbValueMax only grows: a slot that once held 10 characters keeps 10 when it
					// is later set to a 3-character string.
					if (cbValueMax < length)
						binder.setCbValueMax(length);
					if (val instanceof String)
						binder.setRgbValue(str);
					else
						POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
										"setVal: val *NOT* an instance of String");
					break;

				case 36866:	// Boolean
					lenIndPtr[0] = 1;
					binder.setMarkerPosition((short) index);
					// This case sets the direction to input whatever the check above decided.
					binder.setParamType((short) 1);
					binder.setCType((short) -7);
					binder.setSqlType((short) odbc_type);
					binder.setCbColDef(0);
					binder.setScale((short) scale);
					binder.setPcbValue(lenIndPtr);
					if (cbValueMax < 1)
						binder.setCbValueMax(1);
					if (val instanceof Boolean)
						binder.setRgbValue((Boolean) val);
					else
						POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
										"setVal: val *NOT* an instance of Boolean");
					break;

				case 36867:	// Byte
					lenIndPtr[0] = 1;
					binder.setMarkerPosition((short) index);
					binder.setCType((short) -6);
					binder.setSqlType((short) odbc_type);
					binder.setCbColDef(0);
					binder.setScale((short) scale);
					binder.setPcbValue(lenIndPtr);
					if (cbValueMax < 1)
						binder.setCbValueMax(1);
					if (val instanceof Byte)
						binder.setRgbValue((Byte) val);
					else
						POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
										"setVal: val *NOT* an instance of Byte");
					break;

				case 36868:	// Short
					lenIndPtr[0] = 2;
					binder.setMarkerPosition((short) index);
					binder.setCType((short) 5);
					binder.setSqlType((short) odbc_type);
					binder.setCbColDef(0);
					binder.setScale((short) scale);
					binder.setPcbValue(lenIndPtr);
					if (cbValueMax < 2)
						binder.setCbValueMax(2);
					if (val instanceof Short)
						binder.setRgbValue((Short) val);
					else
						POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
										"setVal: val *NOT* an instance of Short");
					break;

				case 36869:	// Integer
					lenIndPtr[0] = 4;
					binder.setMarkerPosition((short) index);
					binder.setCType((short) 4);
					binder.setSqlType((short) odbc_type);
					binder.setCbColDef(0);
					binder.setScale((short) scale);
					binder.setPcbValue(lenIndPtr);
					if (cbValueMax < 4)
						binder.setCbValueMax(4);
					if (val instanceof Integer)
						binder.setRgbValue((Integer) val);
					else
						POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
									"setVal: val *NOT* an instance of Integer");
					break;

				case 36870:	// Long, sent as character data
					// The Long goes out in decimal text with C type char; for example 12345L
					// becomes "12345", whose length of 5 is the indicator value.
					str = val + "";

					length = str.length();
					lenIndPtr[0] = length;
					binder.setMarkerPosition((short) index);
					binder.setCType((short) 1);
					binder.setSqlType((short) odbc_type);
					binder.setCbColDef(0);
					binder.setScale((short) scale);
					binder.setPcbValue(lenIndPtr);
					if (cbValueMax < length)
						binder.setCbValueMax(length);
					if (val instanceof Long)
						binder.setRgbValue(str);
					else
						POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
											"setVal: val *NOT* an instance of Long");
					break;

				case 36871:	// Float
					lenIndPtr[0] = 4;
					binder.setMarkerPosition((short) index);
					binder.setCType((short) 7);
					binder.setSqlType((short) odbc_type);
					binder.setCbColDef(0);
					binder.setScale((short) scale);
					binder.setPcbValue(lenIndPtr);
					if (cbValueMax < 4)
						binder.setCbValueMax(4);
					if (val instanceof Float)
						binder.setRgbValue((Float) val);
					else
						POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
												"setVal: val *NOT* an instance of Float");
					break;

				case 36872:	// Double
					lenIndPtr[0] = 8;
					binder.setMarkerPosition((short) index);
					binder.setCType((short) 8);
					binder.setSqlType((short) odbc_type);
					binder.setCbColDef(0);
					binder.setScale((short) scale);
					binder.setPcbValue(lenIndPtr);
					if (cbValueMax < 8)
						binder.setCbValueMax(8);
					if (val instanceof Double)
						binder.setRgbValue((Double) val);
					else
						POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
												"setVal: val *NOT* an instance of Double");
					break;

				case 36873:	// BigDecimal, sent as character data in exponent form
					str = "";
					if (val instanceof BigDecimal)
						str += POLJDBC.bigDecimalToExp((BigDecimal) val);
					else
						POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
											"setVal: val *NOT* an instance of BigDecimal");

					// Example: an exponent string of 50 characters gives total_length min(50, 43)
					// = 43, and only its first 43 characters are sent.
					total_length = Math.min(str.length(), SDT_NUMERIC_PRECISION + 5);
					lenIndPtr[0] = total_length;
					binder.setMarkerPosition((short) index);
					binder.setCType((short) 1);
					binder.setSqlType((short) odbc_type);
					binder.setCbColDef(0);
					binder.setScale((short) scale);
					binder.setPcbValue(lenIndPtr);
					if (cbValueMax < total_length)
						binder.setCbValueMax(total_length);
					binder.setRgbValue(str.substring(0, total_length));
					break;

				case 36874:	// byte[]
					if (val instanceof byte[])
						length = ((byte[]) val).length;
					else
						POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
									"setVal: val *NOT* an instance of byte array");
					lenIndPtr[0] = length;
					binder.setMarkerPosition((short) index);
					binder.setCType((short) -2);
					binder.setSqlType((short) odbc_type);
					binder.setScale((short) scale);
					// Unlike the fixed-size cases, binary data reports its byte count as the
					// column size as well as in the indicator.
					binder.setCbColDef(length);
					binder.setPcbValue(lenIndPtr);
					if (cbValueMax < length)
						binder.setCbValueMax(length);
					binder.setRgbValue((byte[]) val);
					break;

				case 36875:	// java.sql.Date
					// 6 bytes is the size of an ODBC date structure (three 2-byte fields); time
					// below uses the same size.
					lenIndPtr[0] = 6;
					binder.setMarkerPosition((short) index);
					binder.setCType((short) 9);
					binder.setSqlType((short) odbc_type);
					binder.setCbColDef(0);
					binder.setScale((short) scale);
					binder.setPcbValue(lenIndPtr);
					if (cbValueMax < 6)
						binder.setCbValueMax(6);
					if (val instanceof Date)
						binder.setRgbValue(val);
					else
						POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
										"setVal: val *NOT* an instance of Date");
					break;

				case 36876:	// java.sql.Time
					lenIndPtr[0] = 6;
					binder.setMarkerPosition((short) index);
					binder.setCType((short) 10);
					binder.setSqlType((short) odbc_type);
					binder.setCbColDef(0);
					binder.setScale((short) scale);
					binder.setPcbValue(lenIndPtr);
					if (cbValueMax < 6)
						binder.setCbValueMax(6);
					if (val instanceof Time)
						binder.setRgbValue(val);
					else
						POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
											"setVal: val *NOT* an instance of Time");
					break;

				case 36877:	// java.sql.Timestamp
					// 16 bytes is the size of an ODBC timestamp structure.
					lenIndPtr[0] = 16;
					binder.setMarkerPosition((short) index);
					binder.setCType((short) 11);
					binder.setSqlType((short) odbc_type);
					binder.setCbColDef(0);
					binder.setScale((short) scale);
					binder.setPcbValue(lenIndPtr);
					if (cbValueMax < 16)
						binder.setCbValueMax(16);
					if (val instanceof Timestamp)
						binder.setRgbValue(val);
					else
						POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
									"setVal: val *NOT* an instance of Timestamp");
					break;

				case 36878:	// BLOB, bound by its locator
					// A large object is not sent by content: its 4-byte integer locator is bound
					// as binary data, with scale forced to 0.
					locator = ((BLOB) val).getLocator();
					length = 4;
					lenIndPtr[0] = length;
					binder.setMarkerPosition((short) index);
					binder.setCType((short) -2);
					binder.setSqlType((short) odbc_type);
					binder.setCbColDef(length);
					binder.setScale((short) 0);
					binder.setPcbValue(lenIndPtr);
					if (cbValueMax < length)
						binder.setCbValueMax(length);
					if (val instanceof BLOB)
						binder.setRgbValue(new Integer(locator));
					else
						POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
												"setVal: val *NOT* an instance of BLOB");
					break;

				case 36879:	// CLOB, bound by its locator
					locator = ((CLOB) val).getLocator();
					length = 4;
					lenIndPtr[0] = length;
					binder.setMarkerPosition((short) index);
					binder.setCType((short) -2);
					binder.setSqlType((short) odbc_type);
					binder.setCbColDef(length);
					binder.setScale((short) 0);
					binder.setPcbValue(lenIndPtr);
					if (cbValueMax < length)
						binder.setCbValueMax(length);
					if (val instanceof CLOB)
						binder.setRgbValue(new Integer(locator));
					else
						POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
												"setVal: val *NOT* an instance of CLOB");
					break;

				// Any java_type code not listed above is rejected.
				default:
					POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
															"setVal: Invalid java_type");
					break;
			}
			// The slot is written back even when it already held this binder, so a newly created
			// Binder takes its place in the vector.
			sqlParamsVector.setElementAt(binder, i);
		}
	}

	/**
	 * Marks marker index as NULL data: indicator -1, no buffer and a null value, with the
	 * direction kept the same way as in setVal.
	 */
	public void setNull(int index, short odbc_type) throws SQLException
	{
		synchronized(lt_req)
		{
			int i, paramType;
			Binder binder;
			boolean was_query = false;
			int[] lenIndPtr = new int[paramOption];
			short c_type;

			if (index < 1)
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
											"setNull: Invalid parameter index");

			// The JDBC type is translated to an ODBC SQL type only to pick a C type, while the
			// untranslated odbc_type is stored as the SQL type. A type that getCTypeFromSqlType
			// does not list is rejected here.
			c_type = getCTypeFromSqlType(
						(short) POLJDBCSqlmacros.jSQLType2ODBCSQLType(odbc_type));
			i = index - 1;

			binder = (Binder) sqlParamsVector.elementAt(i);
			if (binder == null)
				binder = new Binder(Binder.PARAM);
			else
				was_query = true;
			binder.setCatagory(Binder.PARAM);

			binder.setMarkerPosition((short) index);
			paramType = binder.getParamType();
			if (was_query == true &&
				(paramType == 4 || paramType == 2))
				binder.setParamType((short) 2);
			else
				binder.setParamType((short) 1);
			binder.setCType(c_type);
			binder.setSqlType(odbc_type);
			binder.setCbColDef(0);
			binder.setScale((short) 0);
			binder.setCbValueMax(0);
			lenIndPtr[0] = -1;
			binder.setPcbValue(lenIndPtr);
			binder.setRgbValue(null);
			sqlParamsVector.setElementAt(binder, i);
		}
	}

	/**
	 * Asks the server whether a data-at-execution parameter still needs data. It returns that
	 * parameter's 0-based index and sets isStreamParam[0] to true, or returns 0 with the flag
	 * false on success. Because 0 is also a valid index, callers must read the flag rather than
	 * the return value.
	 */
	public int paramData(boolean[] isStreamParam) throws SQLException
	{
		short status;
		int index = 0;
		Vector paramVector = new Vector(1);

		paramVector.addElement(new Integer(jhstmt));

		synchronized(lt_req)
		{
			try
			{
				if (lt_req.prepareRequest(LiteThinFunctionIndex.SQLPARAMDATA, paramVector) == false)
					POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
											"paramData: Prepare Request Failed");
				lt_req.sendRequest();
			}
			catch(IOException ioe)
			{
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
											"paramData: Request Communication Failed");
			}

			synchronized(lt_res)
			{
				try
				{
					/* NOTE: there is a double synchronization here */
					lt_res.readResult();
					status = lt_res.getStatus();
					// The flag is cleared before the switch so that both success codes report no
					// pending stream.
					if (status == POLJDBCConst.SQL_SUCCESS_WITH_INFO || status == POLJDBCConst.SQL_SUCCESS)
						isStreamParam[0] = false;
					switch(status)
					{
						case POLJDBCConst.SQL_STILL_EXECUTING:
							throw new SQLException("paramData: Still Executing");

						// Falls through to the plain success case after the warning is recorded.
						case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
							appendWarning(conn.thinSQLWarning(conn.jhenv, jhdbc, jhstmt));
						case POLJDBCConst.SQL_SUCCESS:
							break;

						case POLJDBCConst.SQL_INVALID_HANDLE:
							POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
											"paramData: Invalid Handle");
							break;

						case POLJDBCConst.SQL_ERROR:
							conn.thinSQLError(conn.jhenv, jhdbc, jhstmt);
							break;

						case POLJDBCConst.SQL_NEED_DATA:
							// The server gives a 1-based marker; for example 3 becomes index 2,
							// which is the slot in sqlParamsVector.
							index = lt_res.getInt() - 1;
							isStreamParam[0] = true;
							break;
					}
				}
				catch (IOException ioe)
				{
					POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
											"paramData: Result Communication Failed");
				}
			}
		}
		return(index);
	}

	/**
	 * Locks this object rather than lt_req.
	 */
	public synchronized void reset(boolean removeAll) throws SQLException
	{
		if (sqlParamsVector != null)
		{
			// With removeAll false, each filled Binder is reset and the slots stay, ready for new
			// values. With removeAll true, the vector is emptied to size 0, so set methods need a
			// new prepare() before they can find a slot.
			if (removeAll == false)
			{
				int i, count;
				Binder binder = null;

				count = sqlParamsVector.size();
				for (i = 0; i < count; i++)
				{
					binder = (Binder) sqlParamsVector.elementAt(i);
					if (binder != null)
						binder.resetBinder();
				}
			}
			else
				sqlParamsVector.removeAllElements();
		}
	}

	/**
	 * Binds every slot with the server, then sends the statement handle followed by the input and
	 * input/output binders to thinExecute, returning its result.
	 */
	public boolean execute() throws SQLException
	{
		if (jhstmt == 0)
			POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
										"execute: Invalid Statement Handle");

		Binder binder = null;
		int i;
		int total_elem = 1, count = 0;
		Vector paramVector;

		if (sqlParamsVector != null)
			count = sqlParamsVector.size();

		// Capacity is one more than the slot count, because the statement handle goes first.
		paramVector = new Vector(count + total_elem);

		paramVector.addElement(new Integer(jhstmt));

		for (i = 0; i < count; i++)
		{
			binder = (Binder) sqlParamsVector.elementAt(i);
			// Every slot is bound, including output-only ones, so each marker must have been set
			// beforehand; an empty slot reaches thinBindParameter as null and is rejected there.
			thinBindParameter(binder);
			short paramType = binder.getParamType();
			// only input and input/output parameters are sent
			if ((paramType == 1)
					|| (paramType == 2))
			{
				paramVector.addElement(binder);
			}
		}
		boolean result = thinExecute(paramVector, sqlParamsVector);
		// The request vector is emptied after use; the binders in sqlParamsVector are left as they
		// were.
		paramVector.removeAllElements();

		return(result);
	}

	/**
	 * Binds marker index for data at execution: no buffer, total length tot_len as the column
	 * size, and an indicator from SQL_LEN_DATA_AT_EXEC(0). Its bytes are supplied later through
	 * paramData and setRTStreamVal.
	 */
	public void bindStreamParam(int index, short c_type, short odbc_type,
												int tot_len) throws SQLException
	{
		synchronized(lt_req)
		{
			int i;
			Binder binder = null;
			int[] lenIndPtr = null;

			if (index < 1)
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
										"bindStreamParam: Invalid parameter index");

			i = index - 1;

			binder = (Binder) sqlParamsVector.elementAt(i);
			if (binder == null)
				binder = new Binder(Binder.PARAM);
			binder.setCatagory(Binder.PARAM);

			lenIndPtr= new int[paramOption];
			binder.setMarkerPosition((short) index);
			// Always input, unlike setVal, which can keep a described input/output direction.
			binder.setParamType((short) 1);
			binder.setCType(c_type);
			binder.setSqlType(odbc_type);
			binder.setCbColDef(tot_len);
			binder.setScale((short) 0);
			binder.setCbValueMax(0);
			lenIndPtr[0] = POLJDBCSqlmacros.SQL_LEN_DATA_AT_EXEC(0);
			binder.setPcbValue(lenIndPtr);
			// The 1-based marker number is stored as the value; paramData subtracts one from the
			// integer the server reports for a pending parameter, which matches this numbering.
			binder.setRgbValue(new Integer(index));

			sqlParamsVector.setElementAt(binder, i);
		}
	}

	/**
	 * Sends one chunk of a pending ASCII or binary stream parameter; any other kind is rejected.
	 */
	public void setRTStreamVal(short kind, byte[] buffer, int length)
													throws SQLException
	{
		switch(kind)
		{
			case ASCIISTREAM:
			case BINARYSTREAM:
			{
				thinPutPartialData(buffer, length);
				break;
			}

			default:
			{
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
									"setRTStreamVal: Invalid Stream Kind");
			}
		}
	}

	/**
	 * Sends a string as one chunk of a pending stream parameter.
	 */
	public void setRTStreamVal(String s) throws SQLException
	{
		byte[] buffer = null;
		int length = 0;

		try
		{
			// Latin-1 gives one byte per char, so "abc" becomes 3 bytes; characters outside
			// Latin-1 are replaced by the charset's replacement byte.
			buffer = s.getBytes("latin1");
		}
		catch (UnsupportedEncodingException ue)
		{
			POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
										"setRTStreamVal: Attempted Unsupported Encoding");
		}

		length = buffer.length;
		thinPutPartialData(buffer, length);
	}

	/**
	 * Asks the server about one 1-based marker and returns only its SQL data type, or -1 when the
	 * reply status is neither success code.
	 */
	private int thinDescribeParam(int index) throws SQLException
	{
		short status;
		short data_type = -1;
		int column_size = 0, decimal_digits = 0, nullable = 0;
		Vector paramVector = null;

		if (jhstmt == 0)
			POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
								"thinDescribeParam: Invalid Statement Handle");

		paramVector = new Vector(2);

		paramVector.addElement(new Integer(jhstmt));
		// The marker index is sent as a short, so markers above 32767 would not fit.
		paramVector.addElement(new Short((short) index));

		synchronized(lt_req)
		{
			try
			{
				if (lt_req.prepareRequest(LiteThinFunctionIndex.SQLDESCRIBEPARAM, paramVector) == false)
					POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
									"thinDescribeParam: Prepare Request Failed");
				lt_req.sendRequest();
			}
			catch(IOException ioe)
			{
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
									"thinDescribeParam: Request Communication Failed");
			}

			synchronized(lt_res)
			{
				try
				{
					lt_res.readResult();
					status = lt_res.getStatus();
					if (status == POLJDBCConst.SQL_SUCCESS_WITH_INFO || status == POLJDBCConst.SQL_SUCCESS)
					{
						// The reply fields must be read in this order to consume the message, even
						// though only data_type is used.
						data_type = lt_res.getShort();
						column_size = lt_res.getInt();
						decimal_digits = lt_res.getShort();
						nullable = lt_res.getShort();
					}
					switch(status)
					{
						case POLJDBCConst.SQL_STILL_EXECUTING:
							throw new SQLException("thinDescribeParam: Still Executing");

						case POLJDBCConst.SQL_SUCCESS_WITH_INFO:
							appendWarning(conn.thinSQLWarning(conn.jhenv, jhdbc, jhstmt));
						case POLJDBCConst.SQL_SUCCESS:
							break;

						case POLJDBCConst.SQL_INVALID_HANDLE:
							POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
												"thinDescribeParam: Invalid Handle");
							break;

						case POLJDBCConst.SQL_ERROR:
							conn.thinSQLError(conn.jhenv, jhdbc, jhstmt);
					}
				}
				catch (IOException ioe)
				{
					POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
									"thinDescribeParam: Result Communication Failed");
				}
			}
		}
		return(data_type);
	}

	/**
	 * Maps an ODBC SQL type to the C type used to bind it, for setNull. The choices match setVal:
	 * BIGINT, NUMERIC and DECIMAL map to character, just as Long and BigDecimal values are sent as
	 * text.
	 */
	private short getCTypeFromSqlType(short odbc_sql_type) throws SQLException
	{
		int c_type = 0;

		switch (odbc_sql_type)
		{
			case -7:	// BIT
				c_type = -7;
				break;

			case -6:	// TINYINT
				c_type = -6;
				break;

			case -5:	// BIGINT
				c_type = 1;
				break;

			// Large objects are bound through their locator as binary, as in the BLOB and CLOB
			// cases of setVal.
			case -402:	// BLOB
			case -401:	// CLOB
			case -4:	// LONGVARBINARY
			case -3:	// VARBINARY
			case -2:	// BINARY
				c_type = -2;
				break;

			case -1:	// LONGVARCHAR
			case 1:		// CHAR
			case 2:		// NUMERIC
			case 3:		// DECIMAL
				c_type = 1;
				break;

			case 4:		// INTEGER
				c_type = 4;
				break;

			case 5:		// SMALLINT
				c_type = 5;
				break;

			// FLOAT is bound with the double C type, because ODBC FLOAT has double precision.
			case 6:		// FLOAT
			case 8:		// DOUBLE
				c_type = 8;
				break;

			case 7:		// REAL
				c_type = 7;
				break;

			case 9:		// DATE
				c_type = 9;
				break;

			case 10:	// TIME
				c_type = 10;
				break;

			case 11:	// TIMESTAMP
				c_type = 11;
				break;

			case 12:	// VARCHAR
				c_type = 1;
				break;

			// Any SQL type not listed, such as a national character type, is rejected.
			default:
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
											"getCTypeFromSqlType: Invalid SQL Type");
		}
		return((short) c_type);
	}

	/**
	 * Registers one Binder with the server for the current statement handle. Any status other than
	 * the two success codes is passed to conn.thinSQLError, and success with info adds a warning
	 * to this statement.
	 */
	protected void thinBindParameter(Binder paramBinder) throws SQLException
	{
		if (jhstmt == 0)
			POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
								"thinBindParameter: Invalid Statement Handle");

		if (paramBinder == null)
			POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
									"thinBindParameter: Invalid Argument");

		short status;
		Vector paramVector = null;

		paramVector = new Vector(2);
		paramVector.addElement(new Integer(jhstmt));
		paramVector.addElement(paramBinder);

		synchronized(lt_req)
		{
			try
			{
				if (lt_req.prepareRequest(LiteThinFunctionIndex.SQLBINDPARAMETER, paramVector) == false)
					POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
									"thinBindParameter: Prepare Request Failed");
				lt_req.sendRequest();
			}
			catch(IOException ioe)
			{
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
									"thinBindParameter: Request Communication Failed");
			}

			synchronized(lt_res)
			{
				try
				{
					lt_res.readResult();
					status = lt_res.getStatus();
					if (status != POLJDBCConst.SQL_SUCCESS_WITH_INFO && status != POLJDBCConst.SQL_SUCCESS)
						conn.thinSQLError(conn.jhenv, jhdbc, jhstmt);
					if (status == POLJDBCConst.SQL_SUCCESS_WITH_INFO)
						appendWarning(conn.thinSQLWarning(conn.jhenv,
												jhdbc, jhstmt));
				}
				catch (IOException ioe)
				{
					POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
									"thinBindParameter: Result Communication Failed");
				}
			}
		}
	}

	/**
	 * Sends one chunk of stream data for the pending parameter. A null buffer or a negative length
	 * is rejected, while a length of 0 is accepted.
	 */
	private void thinPutPartialData(byte[] bytes, int length) throws SQLException
	{
		if (jhstmt == 0)
			POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
								"thinPutPartialData: Invalid Statement Handle");

		if (bytes == null || length < 0)
			POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
									"thinBindParameter: Invalid Argument");

		short status;
		Vector paramVector = null;

		// The request carries the handle, then the length in three slots, then the buffer, making
		// five elements.
		paramVector = new Vector(1 + 4);
		paramVector.addElement(new Integer(jhstmt));
		paramVector.addElement(new Integer(length));
		paramVector.addElement(new Integer(length));
		paramVector.addElement(new Integer(length));
		paramVector.addElement(bytes);

		synchronized(lt_req)
		{
			try
			{
				if (lt_req.prepareRequest(LiteThinFunctionIndex.SQLPUTDATA, paramVector) == false)
					POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
									"thinPutPartialData: Prepare Request Failed");
				lt_req.sendRequest();
			}
			catch(IOException ioe)
			{
				POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
									"thinPutPartialData: Request Communication Failed");
			}

			synchronized(lt_res)
			{
				try
				{
					lt_res.readResult();
					status = lt_res.getStatus();
					if (status != POLJDBCConst.SQL_SUCCESS_WITH_INFO && status != POLJDBCConst.SQL_SUCCESS)
						conn.thinSQLError(conn.jhenv, jhdbc, jhstmt);
					if (status == POLJDBCConst.SQL_SUCCESS_WITH_INFO)
						appendWarning(conn.thinSQLWarning(conn.jhenv,
												jhdbc, jhstmt));
				}
				catch (IOException ioe)
				{
					POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
									"thinPutPartialData: Result Communication Failed");
				}
			}
		}
	}

	/**
	 * Returns false and writes nothing to tags.
	 */
	boolean prepareSqlSetPosRequest(LiteJdbcDataOutputStream tags)
	{
		return(false);
	}

	/**
	 * Runs the superclass cleanup first, then drops the SQL text and the bound parameters and
	 * restores the field defaults.
	 */
	protected void finalize() throws SQLException
	{
		super.finalize();

		sql = null;
		numSqlParams = 0;
		if (sqlParamsVector != null)
			sqlParamsVector.removeAllElements();
		sqlParamsVector = null;
		paramOption = 1;
	}
}
