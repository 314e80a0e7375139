/*
 * Holds one bound parameter or result column for a statement and moves its data over a LiteJdbc
 * stream. Setters fill in the descriptor fields and the value. prepareBindParameterRequest writes
 * the descriptor record, writeDataFromBinder writes the input values for each parameter set, and
 * readDataIntoBinder reads output values back after execution. java.sql Timestamp, Date and Time
 * values, alone or in arrays, are converted into the package's LiteJdbc date types as they are
 * set. The set count is kept per binder, while the column value count is a static shared by all
 * binders. pcbOffset tracks how many length indicators have been filled, so setPcbValue calls stay
 * within the set count until resetBinder clears it.
 */
package oracle.lite.poljdbc;

import java.io.IOException;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Vector;

/* This class implements the bind object for a JDBC statement. It deals either with the binding of parameters or of result columns,
   based on the catagory specified during construction. This is a Non-public class, used only internally within this package.
   rgbValue holds a single value, or an array (or Vector) of values with one element per parameter set;
   output values of several sets are read into a typed array.
   pcbValue holds the matching length indicators as an array of integers.
*/

class Binder 
{
   /**
    * Decides whether prepareBindParameterRequest writes anything; only PARAM does, and resetBinder
    * turns it to UNKNOWN.
    */
   private byte catagory = PARAM;
   /**
    * Marker position, -1 until setMarkerPosition is called; -1 likewise marks the unset type and
    * size fields below.
    */
   private short col = -1;
   /**
    * Picks the payload layout when output values are read and, for Integer values, the layout used
    * when writing.
    */
   private short fCType = -1;
   /**
    * Decides which direction moves data: writeDataFromBinder skips types 4 and 0, and
    * readDataIntoBinder reads only types 4 and 2.
    */
   private short fParamType = -1;
   private Object rgbValue = null;
   /**
    * Stays 0 until setCbValueMax receives a positive length.
    */
   private int cbValueMax = 0;
   /**
    * One length indicator per parameter set; the first one is sent in the descriptor record and
    * steers the Integer encoding in writeDataFromBinder.
    */
   private int[] pcbValue = null;
   /**
    * Next slot that setPcbValue(int) fills; readDataIntoBinder sets it to the set count and
    * resetBinder sets it back to 0.
    */
   private int pcbOffset = 0;
   private short fSqlType = -1;
   private int cbColDef = -1;
   private short scale = -1;
   /**
    * The number of parameter sets this binder writes and reads; setNumParamValues and resetBinder
    * change it for this binder alone.
    */
   private short numParamValues = 1;
   /**
    * Static, so a single count serves every binder; the constructor sizes a column binder's
    * indicators with whatever value it holds at that moment.
    */
   private static short numColValues = 1;

   public static final byte UNKNOWN = 0;
   public static final byte BINDER = 1;
   public static final byte PARAM = 2;
   /**
    * Returned by getPcbValue for an index at or past the end of the indicator array.
    */
   public static final int INVALID_PCBVALUE = -88;

   private static final String INVALID_INPUT_STREAM = "Binder: Invalid Input Stream";
   private static final String INVALID_OUTPUT_STREAM = "Binder: Invalid Output Stream";
   private static final String INVALID_BINDER_CATAGORY = "Binder: Invalid arguments to constructor";
   private static final String INVALID_C_TYPE = "Binder: Invalid C type found in Binder";
   private static final String INVALID_INDEX = "Binder:Invalid index passed or readDataIntoBinder";
   /**
    * Charset name used both for encoding strings that are written and for decoding strings that
    * are read.
    */
   private static final String NLS_ENCODING = "latin1";


   /**
    * Accepts only PARAM or BINDER; UNKNOWN or any other value throws. A parameter binder gets
    * indicators sized by numParamValues, which is still its initial 1 here. A column binder uses
    * the static numColValues as last raised by setNumBindColValues on any binder.
    */
   Binder( byte catagory ) throws IllegalArgumentException 
   {
      if ( isValidCatagory( catagory ) )
      {
         this.catagory = catagory;
         if ( catagory == PARAM ) 
         {
            this.rgbValue = null;
            this.pcbValue =  new  int[numParamValues];
         } 
         else if ( catagory == BINDER ) 
         {
            this.rgbValue = null;
            this.pcbValue =  new  int[numColValues];
         }
      } 
      else 
      {
         throw new IllegalArgumentException( INVALID_BINDER_CATAGORY );
      }
   }

// Write out the paramDataStream.

   boolean prepareBindParameterRequest(LiteJdbcDataOutputStream dataOutputStream )
   throws IOException
   {
      // Column binders and reset binders write nothing and return false. The order of the eight
      // writes fixes the record layout, and only the first length indicator is sent, however many
      // sets are bound.
      if(catagory == PARAM)
      {
         dataOutputStream.writeShort( col );
         dataOutputStream.writeShort( fParamType);
         dataOutputStream.writeShort( fCType);
         dataOutputStream.writeShort( fSqlType );
         dataOutputStream.writeInt( cbColDef );
         dataOutputStream.writeShort( scale );
         dataOutputStream.writeInt( cbValueMax );
         dataOutputStream.writeInt( pcbValue[0] );
         return true;
      }
      return false;
   }

   // Writes the bound parameter values, one per parameter set, to the stream.
   void writeDataFromBinder( LiteJdbcDataOutputStream dataOutputStream )
       throws IOException
   {
      Object rgbValueLocal = null;

      // A null stream is reported before the parameter type is checked, so the check applies even
      // to binders that would write nothing.
      if (dataOutputStream == null)
      {
         throw new IOException(INVALID_OUTPUT_STREAM);
      }
      if(fParamType == 4 || fParamType == 0) // output is written out only after a server execute.
         return;

      // Starts as the whole value, so a single non-array value stays in place and is written once
      // for every set; for example, an Integer with numParamValues 3 is written three times.
      rgbValueLocal = rgbValue;

      for (int i =0; i<numParamValues; i++)
      {
          // One -1 is written and the method ends even when several sets are bound, so no later
          // set is written.
          if (rgbValue == null) {
              // the client does not have any data to send
              dataOutputStream.writeInt(-1);
              return;
          }

          // A Vector must hold one byte array per set; an empty Vector is reported as an internal
          // error.
          if (rgbValue instanceof Vector)
          {
              if (((Vector)rgbValue).size() > 0)
                  rgbValueLocal = (byte[])((Vector)rgbValue).elementAt(i);
              else
                  POLJDBCErrMsg.throwIOException(POLJDBCErrMsg.INTERNAL_ERROR, "Invalid data type in vector");
          }
          else if (rgbValue instanceof Boolean[])
          {
              rgbValueLocal = ((Boolean[])rgbValue)[i];
          }
          else if (rgbValue instanceof byte[][])
          {
              rgbValueLocal = ((byte[][])rgbValue)[i];
          }
          else if (rgbValue instanceof String[])
          {
              rgbValueLocal = ((String[])rgbValue)[i];
          }
          else if (rgbValue instanceof Short[])
          {
              rgbValueLocal = ((Short[])rgbValue)[i];
          }
          else if (rgbValue instanceof Integer[])
          {
              rgbValueLocal = ((Integer[])rgbValue)[i];
          }
          else if (rgbValue instanceof Long[])
          {
              rgbValueLocal = ((Long[])rgbValue)[i];
          }
          else if (rgbValue instanceof Float[])
          {
              rgbValueLocal = ((Float[])rgbValue)[i];
          }
          else if (rgbValue instanceof Double[])
          {
              rgbValueLocal = ((Double[])rgbValue)[i];
          }
          else if (rgbValue instanceof Byte[])
          {
              rgbValueLocal = ((Byte[])rgbValue)[i];
          }
          else if (rgbValue instanceof LiteJdbcTimeStamp[])
          {
              rgbValueLocal = ((LiteJdbcTimeStamp[])rgbValue)[i];
          }
          else if (rgbValue instanceof LiteJdbcDate[])
          {
              rgbValueLocal = ((LiteJdbcDate[])rgbValue)[i];
          }
          else if (rgbValue instanceof LiteJdbcTime[])
          {
              rgbValueLocal = ((LiteJdbcTime[])rgbValue)[i];
          }

          // Each value goes out as a leading count and its payload. Byte arrays and strings write
          // their length twice before the bytes, so three bytes go out as 3, 3 and then the bytes.
          if (rgbValueLocal instanceof byte[])
          {
              byte[] locRgbValue = (byte[]) rgbValueLocal;
              int locRgbValueLength = locRgbValue.length;
              dataOutputStream.writeInt(locRgbValueLength);
              dataOutputStream.writeInt(locRgbValueLength);
              dataOutputStream.write(locRgbValue);
          }
          else if (rgbValueLocal instanceof Boolean)
          {
              boolean tmpBool = ((Boolean) rgbValueLocal).booleanValue();
              // A Boolean goes out as the count 1 and a single byte, 1 for true and 0 for false.
              dataOutputStream.writeInt(1);
              if (tmpBool)
                  dataOutputStream.write(1);
              else
                  dataOutputStream.write(0);
          }
          else if (rgbValueLocal instanceof String)
          {
              String tmpStr = (String) rgbValueLocal;
              // The count is the encoded byte length, which in this single-byte charset equals the
              // number of characters.
              byte[] locRgbValue = tmpStr.getBytes(NLS_ENCODING);
              int locRgbValueLength = locRgbValue.length;
              dataOutputStream.writeInt(locRgbValueLength);
              dataOutputStream.writeInt(locRgbValueLength);
              dataOutputStream.write(locRgbValue);
          }
          else if (rgbValueLocal instanceof Short)
          {
              dataOutputStream.writeInt(2);
              dataOutputStream.writeShort(((Short)rgbValueLocal).shortValue());
          }
          else if (rgbValueLocal instanceof Integer)
          {
              // With C type 1 or -2 the layout depends only on the first set's indicator, not on
              // the indicator of set i. A non-negative indicator writes the count 4 twice before
              // the int.
              if ((fCType == 1) || (fCType == -2))
              {
                  if (pcbValue[0] < 0) {
                      // a negative length indicator marks an empty stream
                      dataOutputStream.writeInt(-2);
                      dataOutputStream.writeInt(((Integer)rgbValueLocal).intValue());
                  } else {
                      dataOutputStream.writeInt(4);
                      dataOutputStream.writeInt(4);
                      dataOutputStream.writeInt(((Integer)rgbValueLocal).intValue());
                  }
              }
              else
              {
                  // Every other C type gets the plain count 4 followed by the int.
                  dataOutputStream.writeInt(4);
                  dataOutputStream.writeInt(((Integer)rgbValueLocal).intValue());
              }
          }
          else if (rgbValueLocal instanceof Long)
          {
              dataOutputStream.writeInt(8);
              dataOutputStream.writeLong(((Long)rgbValueLocal).longValue());
          }
          else if (rgbValueLocal instanceof Float)
          {
              dataOutputStream.writeInt(4);
              dataOutputStream.writeFloat(((Float)rgbValueLocal).floatValue());
          }
          else if (rgbValueLocal instanceof Double)
          {
              dataOutputStream.writeInt(8);
              dataOutputStream.writeDouble(((Double)rgbValueLocal).doubleValue());
          }
          else if (rgbValueLocal instanceof Byte)
          {
              dataOutputStream.writeInt(1);
              dataOutputStream.write(((Byte)rgbValueLocal).byteValue());
          }
          else if (rgbValueLocal instanceof LiteJdbcTimeStamp)
          {
              // The count 16 matches six shorts and one int when shorts take two bytes and ints
              // four: 6×2+4=16. The date and time branches below use 3×2=6 in the same way.
              dataOutputStream.writeInt(16);
              LiteJdbcTimeStamp tm = (LiteJdbcTimeStamp)rgbValueLocal;
              dataOutputStream.writeShort(tm.getYear());
              dataOutputStream.writeShort(tm.getMonth());
              dataOutputStream.writeShort(tm.getDay());
              dataOutputStream.writeShort(tm.getHour());
              dataOutputStream.writeShort(tm.getMinute());
              dataOutputStream.writeShort(tm.getSecond());
              dataOutputStream.writeInt(tm.getFraction());
          }
          else if (rgbValueLocal instanceof LiteJdbcDate)
          {
              dataOutputStream.writeInt(6);
              LiteJdbcDate tm = (LiteJdbcDate)rgbValueLocal;
              dataOutputStream.writeShort(tm.getYear());
              dataOutputStream.writeShort(tm.getMonth());
              dataOutputStream.writeShort(tm.getDay());
          }
          else if (rgbValueLocal instanceof LiteJdbcTime)
          {
              dataOutputStream.writeInt(6);
              LiteJdbcTime tm = (LiteJdbcTime)rgbValueLocal;
              dataOutputStream.writeShort(tm.getHour());
              dataOutputStream.writeShort(tm.getMinute());
              dataOutputStream.writeShort(tm.getSecond());
          }
          else
          {
             // Reached by a null array element or by any type not handled above; it is reported as
             // an internal error through POLJDBCErrMsg.
             POLJDBCErrMsg.throwIOException(POLJDBCErrMsg.INTERNAL_ERROR, "Invalid data type in vector");
          }
      }
   }

   // read Data into this param by the way of a server execute done.
   void readDataIntoBinder(LiteThinResult dataInStream,
                             short objectType )
    throws IOException
   {
      int locInt;
      int colValCnt = 0;
      boolean isArr = false;

      Object thisRgbValue = null;

      if(dataInStream == null)
          throw new IOException(INVALID_INPUT_STREAM);

      // Only parameter reads with fParamType 4 or 2 do anything; for any other objectType or
      // parameter type the stream is left untouched.
      if(objectType == PARAM)
      {
         if( fParamType == 4 || fParamType == 2)
         {
             // With several sets the server sends a count first; a single set sends none, and
             // colValCnt stays 0.
             if (numParamValues > 1)  // get back the number of param values
             {
                 colValCnt = dataInStream.getInt();
                 isArr = true;
             }
             else
                 colValCnt = 0;

             // A count of 0 passes as well as an exact match; for example, 3 sets against a count
             // of 5 is an error.
             if ((colValCnt != 0) && (colValCnt != numParamValues))
                 POLJDBCErrMsg.throwIOException(POLJDBCErrMsg.INTERNAL_ERROR, "Param option doesn\'t match on client & server");

             // the outputs of several sets go to a typed array, not into a single or Vector input
             if (isArr && !(rgbValue instanceof Object[]))
                 rgbValue = null;

             // cnt always ends up as numParamValues, since objectType is already known to be PARAM
             // here.
             int cnt = 1;
             if (objectType == PARAM)
                 cnt = numParamValues;

             for (int i = 0; i < cnt ; i++)
             {
                 try {
                     thisRgbValue = null;
                     // Each set starts with an indicator stored in pcbValue[i]; -1 means a null
                     // value with no payload, and thisRgbValue stays null.
                     locInt = dataInStream.getInt();
                     pcbValue[i] = locInt;

                     // fCType, not the indicator, fixes the payload layout. Fixed-size types read
                     // their fields directly, while -2 and 1 read a second length and then that
                     // many bytes. C type 99 passes setCType but has no case here, so it falls to
                     // default.
                     switch(fCType)
                     {
                         case -7:
                         case -6:
                             if (locInt != -1)
                             {
                                 // With several sets the typed array is created at the first
                                 // non-null value and sized by the server's count. An existing
                                 // Object[] is kept instead, and its slots are overwritten.
                                 if ((rgbValue == null) && isArr)
                                     rgbValue = new Byte[colValCnt];

                                 thisRgbValue = new Byte(dataInStream.getByte());
                             }

                             break;
                         case -2:
                             if (locInt != -1)
                             {
                                 if ((rgbValue == null) && isArr)
                                     rgbValue = new byte[colValCnt][];

                                 locInt = dataInStream.getInt();
                                 // A negative second length is rejected before any buffer is
                                 // allocated.
                                 if (locInt < 0)
                                     throw new IOException("Binder: Invalid data length");
                                 byte[] locBArr = new byte[locInt];
                                 dataInStream.getBytes(locBArr);
                                 thisRgbValue = locBArr;
                             }
                             break;
                         case 1:
                             if (locInt != -1)
                             {
                                 if ((rgbValue == null) && isArr)
                                     rgbValue = new String[colValCnt];

                                 locInt = dataInStream.getInt();
                                 if (locInt < 0)
                                     throw new IOException("Binder: Invalid data length");
                                 byte[] locBArr = new byte[locInt];
                                 dataInStream.getBytes(locBArr);

                                 // the string ends at the first zero byte
                                 int strLen = 0;
                                 // The text is cut at the first zero byte. For example, the bytes
                                 // 'a','b',0,'c' with locInt 4 give "ab", decoded with NLS_ENCODING
                                 // as the strings are written.
                                 for (int j = 0; j < locInt && locBArr[j] != 0; j++)
                                     strLen++;
                                 byte[] strBArr = new byte[strLen];
                                 System.arraycopy(locBArr, 0, strBArr, 0, strLen);
                                 thisRgbValue = new String(strBArr, NLS_ENCODING);
                             }
                             break;
                         case 4:
                             if (locInt != -1)
                             {
                                 if ((rgbValue == null) && isArr)
                                     rgbValue = new Integer[colValCnt];

                                 thisRgbValue = new Integer(dataInStream.getInt());
                             }

                             break;
                         case 5:
                             if (locInt != -1)
                             {
                                 if ((rgbValue == null) && isArr)
                                     rgbValue = new Short[colValCnt];

                                 thisRgbValue = new Short(dataInStream.getShort());
                             }

                             break;
                         case 7:
                             if (locInt != -1)
                             {
                                 if ((rgbValue == null) && isArr)
                                     rgbValue = new Float[colValCnt];

                                 thisRgbValue = new Float(dataInStream.getFloat());
                             }

                             break;
                         case 8:
                             if (locInt != -1)
                             {
                                 if ((rgbValue == null) && isArr)
                                     rgbValue = new Double[colValCnt];

                                 thisRgbValue = new Double(dataInStream.getDouble());
                             }

                             break;
                         case 9:
                             if (locInt != -1)
                             {
                                 if ((rgbValue == null) && isArr)
                                     rgbValue = new LiteJdbcDate[colValCnt];

                                 // Year, month and day are read in the same order that
                                 // writeDataFromBinder writes them.
                                 short year = dataInStream.getShort();
                                 short month = dataInStream.getShort();
                                 short day = dataInStream.getShort();

                                 thisRgbValue = new LiteJdbcDate(year, month, day);
                             }

                             break;
                         case 10:
                             if (locInt != -1)
                             {
                                 if ((rgbValue == null) && isArr)
                                     rgbValue = new LiteJdbcTime[colValCnt];

                                 short hh = dataInStream.getShort();
                                 short mm = dataInStream.getShort();
                                 short ss = dataInStream.getShort();

                                 thisRgbValue = new LiteJdbcTime(hh, mm, ss);
                             }

                             break;
                         case 11:
                             if (locInt != -1)
                             {
                                 if ((rgbValue == null) && isArr)
                                     rgbValue = new LiteJdbcTimeStamp[colValCnt];

                                 // The six shorts and the trailing int follow the order of the
                                 // timestamp branch in writeDataFromBinder.
                                 short year = dataInStream.getShort();
                                 short month = dataInStream.getShort();
                                 short day = dataInStream.getShort();
                                 short hh = dataInStream.getShort();
                                 short mm = dataInStream.getShort();
                                 short ss = dataInStream.getShort();
                                 int fraction = dataInStream.getInt();

                                 thisRgbValue = new LiteJdbcTimeStamp(year, month, day, hh, mm, ss, fraction);
                             }

                             break;
                         default:
                             POLJDBCErrMsg.throwIOException(POLJDBCErrMsg.INTERNAL_ERROR, "Invalid SQL_C Type");
                             break;
                     }   // end of switch

                     if (isArr) {
                         // nulls before the first value need no array: its slots start null
                         if (rgbValue != null)
                             ((Object[])rgbValue)[i] = thisRgbValue;
                     }
                     else
                         rgbValue = thisRgbValue;
                 } catch (IOException e)
                 {
                     String err = e.getMessage();

                     // For fParamType 2, an IOException is swallowed and the loop moves on to the
                     // next set, unless its message contains "Internal" after its first character.
                     // For fParamType 4 every IOException propagates.
                     if (fParamType != 2 || (err != null && err.indexOf("Internal") > 0))
                         throw e;
                 }
             } // end for

             // Marks every indicator slot as filled, so a later setPcbValue(int) reports a corrupt
             // offset until resetBinder returns it to 0 or setNumParamValues raises the count.
             pcbOffset = cnt;
          }
      }
   }

   // Get and Sets for the Bind paramDataStream fields.
   public byte getCatagory() {
      return catagory;
   }

   /**
    * Anything but PARAM or BINDER leaves the category unchanged and returns false.
    */
   public boolean setCatagory( byte catagory ) {
      boolean retVal = isValidCatagory( catagory );
      if ( retVal == true ) {
         this.catagory = catagory;
      }
      return retVal;
   }

   /**
    * Checks the argument, not the held category: a valid one returns col, which is -1 until set,
    * and anything else returns 0.
    */
   public short getMarkerPostion( byte catagory ) {
      short markerPosition = 0;
      if ( isValidCatagory( catagory ) == true ) {
         markerPosition = col;
      }
      return markerPosition;
   }

   public void setMarkerPosition( short markerPosition ) {
      this.col = markerPosition;
   }

   public short getCType(  ) {
      return fCType;
   }

   /**
    * Types outside isValidCType leave fCType unchanged and return false.
    */
   public boolean setCType( short cType ) {
      boolean retVal = isValidCType( cType );
      if ( retVal == true ) {
         this.fCType = cType;
      }
      return retVal;
   }

   public short getParamType() {
      return fParamType;
   }

   /**
    * Types outside isValidParamType leave fParamType unchanged and return false.
    */
   public boolean setParamType( short paramType ) {
      boolean retVal = isValidParamType( paramType );
      if ( retVal == true ) {
         this.fParamType = paramType;
      }
      return retVal;
   }

   public Object getRgbValue(int index) {
      // Arrays return the element at index, or null when the index is out of range. A single value
      // or a Vector is returned whatever the index.
      if (rgbValue instanceof Object[]) {
          if ( (index < 0) || index >= (((Object[])rgbValue).length))
              return null;
          return ((Object[])rgbValue)[index];
      }
      else
          return rgbValue;
   }

   public int getPcbValue(int index) {
      // An index at or past the end of the indicator array yields INVALID_PCBVALUE rather than a
      // value.
      if (pcbValue.length <= index)
          return INVALID_PCBVALUE;
      return pcbValue[index];
   }

   /**
    * Dates, times and timestamps are converted to the package types. An array of them is converted
    * element by element into a new typed array, whose type is chosen by its first element.
    */
   public void setRgbValue( Object rgbValue ) {
       Object thisRgbValue = rgbValue;
       Object element = rgbValue;
       boolean isArr = false;
       int cnt = 1;
       if (rgbValue instanceof Object[]) {
           cnt = ((Object[])rgbValue).length;
           isArr = true;
       }

       // An empty array runs no iterations and leaves the held value unchanged.
       for (int i = 0; i < cnt; i++) {
           if (isArr == true)
               element = ((Object[])rgbValue)[i];

           if (element instanceof Timestamp) {
               // The converted array is created at the first element, replacing any value held.
               if ((i == 0) && (isArr == true))  {
                   this.rgbValue = new LiteJdbcTimeStamp[cnt];
               }
               thisRgbValue = toLiteJdbcTimeStamp((Timestamp)element);
           }
           else if (element instanceof Date) {
               if ((i == 0) && (isArr == true))  {
                   this.rgbValue = new LiteJdbcDate[cnt];
               }
               thisRgbValue = toLiteJdbcDate((Date)element);
           }
           else if (element instanceof Time) {
               if ((i == 0) && (isArr == true))  {
                   this.rgbValue = new LiteJdbcTime[cnt];
               }
               thisRgbValue = toLiteJdbcTime((Time)element);
           }
           else if (isArr == true) {
               // arrays of other types are stored as given
               this.rgbValue = rgbValue;
               // Meeting such an element at any position, including a null one, stores the
               // original array in place of any part already converted, and the loop stops.
               return;
           }

           if (isArr == true)
               ((Object[])this.rgbValue)[i] = thisRgbValue;
           else
               this.rgbValue = thisRgbValue;
       }
   }

   public void setPcbValue( int pcbValue ) throws IOException {
      // Fills indicator slots in order; once numParamValues slots are filled, further calls report
      // a corrupt offset instead.
      if (pcbOffset < numParamValues) {
          this.pcbValue[pcbOffset] = pcbValue;
          pcbOffset++;
      }
      else {
          POLJDBCErrMsg.throwIOException(POLJDBCErrMsg.INTERNAL_ERROR, "Binder:pcbOffset Corrupt");
      }
   }

   public boolean setSqlType( short sqlType ) {
      boolean retVal = isValidSqlType( sqlType );
      if ( retVal == true ) {
         this.fSqlType = sqlType;
      }
      return retVal;
   }

   public void setCbColDef( int colDef ) {
      this.cbColDef = colDef;
   }

   public void setScale( short scale ) {
      this.scale = scale;
   }

   public void setCbValueMax( int maxLength ) {
      // Zero or negative lengths are ignored, and the previous maximum is kept.
      if ( maxLength > 0 ) {
         this.cbValueMax = maxLength;
      }
   }

   public int getCbValueMax(){
       return this.cbValueMax;
   }

   public void setPcbValue( int[] pcbValue ) {
      // A null array is ignored; otherwise the given array replaces the indicators, and later
      // writes go into it.
      if ( pcbValue != null ) {
         this.pcbValue = pcbValue;
      }
   }

   /**
    * Accepts only 0, 1, 2 and 4.
    */
   private static final boolean isValidParamType( short paramType ) {
      if ( paramType == 0 ||
           paramType == 1 ||
           paramType == 4 ||
           paramType == 2 ) {
         return true;
      }
      return false;
   }

   private static final boolean isValidSqlType( short sqlType ) {

      // Accepts every value from 0 to 12, every value from -1 to -7, and -401 and -402.
      if (
          sqlType == 0 ||
          sqlType == 1 ||
          sqlType == 2 ||
          sqlType == 3 ||
          sqlType == 4 ||
          sqlType == 5 ||
          sqlType == 6 ||
          sqlType == 7 ||
          sqlType == 8 ||
          sqlType == 12 ||
          sqlType == 9 ||
          sqlType == 10 ||
          sqlType == 11 ||
          sqlType == -1 ||
          sqlType == -2 ||
          sqlType == -3 ||
          sqlType == -4 ||
          sqlType == -5 ||
          sqlType == -6 ||
          sqlType == -7 ||
          sqlType == -401 ||
          sqlType == -402
        ) {
         return true;
      }
      return false;
   }

   private static final boolean isValidCType( short cType ) {
      // Accepts 1, 4, 5, 7, 8, 9, 10, 11, 99, -2, -6 and -7.
      if ( cType == 1 ||
           cType == 4 ||
           cType == 5 ||
           cType == 7 ||
           cType == 8 ||
           cType == 99 ||
           cType == 9 ||
           cType == 10 ||
           cType == 11 ||
           cType == -2 ||
           cType == -7 ||
           cType == -6 ) {
         return true;
      }
      return false;
   }

   private static final boolean isValidCatagory( byte catagory ) {
      // UNKNOWN is not accepted, so it can be reached only through resetBinder.
      if (
          catagory == PARAM ||
          catagory == BINDER
         ) {
         return true;
      }
      return false;
   }

   public void setNumParamValues(short numParamValues)
   {
       // Only counts above 1 take effect. Existing indicators are copied into the new array as far
       // as it reaches.
       if (numParamValues > 1) {
           // The new count also bounds setPcbValue(int), the read loop and the number of values
           // writeDataFromBinder sends.
           this.numParamValues = numParamValues;
           int[] newArr = new int[numParamValues];
           System.arraycopy(pcbValue, 0, newArr, 0, Math.min(pcbValue.length, newArr.length));
           pcbValue = newArr;
       }
   }

   public void setNumBindColValues(short numColValues)
   {
       // Changes the static count shared by all binders, so column binders built later use it;
       // only this binder's indicator array is resized now.
       if (numColValues > 1) {
           Binder.numColValues = numColValues;
           int[] newArr = new int[Binder.numColValues];
           // Existing indicators survive up to the new length; for example, one indicator grown to
           // 4 keeps slot 0 and adds three zeros.
           System.arraycopy(pcbValue, 0, newArr, 0, Math.min(pcbValue.length, newArr.length));
           pcbValue = newArr;
       }
   }
   /**
    * Clears the binder for reuse. With category UNKNOWN, prepareBindParameterRequest writes
    * nothing until setCatagory is called, and the indicators shrink back to one slot with a set
    * count of 1. The shared numColValues is not reset.
    */
   public void resetBinder() {
      this.catagory = UNKNOWN;
      col = -1;
      fCType = -1;
      fParamType = -1;
      if (rgbValue != null) {
          rgbValue = null;
      }
      cbValueMax = 0;
      pcbValue = new int[1];
      pcbOffset = 0;
      fSqlType = -1;
      cbColDef = -1;
      scale = -1;
      numParamValues = 1;
   }

   private LiteJdbcTimeStamp toLiteJdbcTimeStamp(Timestamp ts) throws NumberFormatException
   {
       // Timestamp.toString gives yyyy-mm-dd hh:mm:ss.f..., so fixed substrings pick out each
       // field: 0-4 year, 5-7 month, 8-10 day, 11-13 hour, 14-16 minute and 17-19 second.
       String tmStr = ts.toString();
       short year = 0;
       short month = 0;
       short day = 0;
       short hour = 0;
       short minute = 0;
       short second = 0;
       int fraction = 0;

       year = Short.parseShort(tmStr.substring(0, 4));
       month = Short.parseShort(tmStr.substring(5, 7));
       day = Short.parseShort(tmStr.substring(8, 10));
       hour = Short.parseShort(tmStr.substring(11, 13));
       minute = Short.parseShort(tmStr.substring(14, 16));
       second = Short.parseShort(tmStr.substring(17, 19));
       // The fraction is taken from getNanos rather than from the text, so it keeps the full
       // nanosecond value.
       fraction = ts.getNanos();

       return new LiteJdbcTimeStamp(year, month, day, hour, minute, second, fraction);
   }

   private LiteJdbcDate toLiteJdbcDate(Date dt) throws NumberFormatException
   {
       // Date.toString gives yyyy-mm-dd, so substrings 0-4, 5-7 and 8-10 hold the year, month and
       // day.
       String tmStr = dt.toString();
       short year = 0;
       short month = 0;
       short day = 0;

       year = Short.parseShort(tmStr.substring(0, 4));
       month = Short.parseShort(tmStr.substring(5, 7));
       day = Short.parseShort(tmStr.substring(8, 10));

       return new LiteJdbcDate(year, month, day);
   }

   private LiteJdbcTime toLiteJdbcTime(Time tm) throws NumberFormatException
   {
       // Time.toString gives hh:mm:ss, so substrings 0-2, 3-5 and 6-8 hold the hour, minute and
       // second.
       String tmStr = tm.toString();
       short hh = 0;
       short mm = 0;
       short ss = 0;

       hh = Short.parseShort(tmStr.substring(0, 2));
       mm = Short.parseShort(tmStr.substring(3, 5));
       ss = Short.parseShort(tmStr.substring(6, 8));

       return new LiteJdbcTime(hh, mm, ss);
   }
}
