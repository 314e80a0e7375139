/*
 * Wraps one server-side large binary object, named by a connection handle and a locator, and
 * carries out reads, writes, size queries and size changes on it as requests over the connection's
 * shared request and result objects. Reads and writes longer than Short.MAX_VALUE bytes are split
 * into chunks of that size, and the position sent with each chunk moves by the count the server
 * reports for the previous one. Each exchange prepares and sends a request, then reads a result
 * whose status chooses between decoding the payload and passing control to the connection's
 * thinSQLError. An IOException on either side resets both shared objects before an SQLException is
 * thrown.
 */
package oracle.lite.poljdbc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Vector;

class LiteThinJDBCLob implements LiteJDBCLob
{

  /**
   * Largest byte count sent in one request: the chunk length travels as a Short, so 32767 is the
   * most one chunk can carry.
   */
  private final int JNILIMIT = Short.MAX_VALUE;
  private int jhdbc;     /* Connection Handle */
  private int jhlob;     /* Lob Locator       */
  /**
   * Request and result objects come from the connection and are shared with it; every remote call
   * here resets both after a communication failure.
   */
  private LiteThinJDBCConnection conn;
  private LiteThinRequest  lt_req;
  private LiteThinResult   lt_res;


  /**
   * Builds a wrapper around a new object: the handles are taken from the connection first, because
   * thinCreateBlob sends its request through jhdbc, lt_req and lt_res and needs them set. A zero
   * connection handle, a zero locator or a missing request or result object ends in an
   * SQLException.
   */
  LiteThinJDBCLob(LiteThinJDBCConnection c)
    throws SQLException
  {

     if(c == null)
       POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, 
                                   "LiteThinJDBCLob: Invalid Connection");
     conn = c;
     jhdbc = conn.getConnectionHdl();
     lt_req = conn.getRequestObject();
     lt_res = conn.getResultObject();
     jhlob = thinCreateBlob();
     
     if(jhdbc == 0 || lt_req == null || lt_res == null || jhlob == 0)
       POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, 
                "LiteThinJDBCLob: One or More Invalid Handle(s)");


  }

  /**
   * Wraps the existing locator h instead of creating one. The same handle checks apply, so an h of
   * 0 is refused.
   */
  LiteThinJDBCLob(LiteThinJDBCConnection c, int h)
    throws SQLException
  {

     if(c == null)
       POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, 
                                   "LiteThinJDBCLob: Invalid Connection");
     conn = c;
     jhdbc = conn.getConnectionHdl();
     lt_req = conn.getRequestObject();
     lt_res = conn.getResultObject();
     jhlob= h;

     if(jhdbc == 0 || lt_req == null || lt_res == null || jhlob == 0)
       POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, 
                "LiteThinJDBCLob: One or More Invalid Handle(s)");


  }

  /**
   * Reads up to min(b.length, ls) bytes, starting at position lp, into b and returns the count
   * copied. The request holds jhdbc, jhlob, the position as an Integer and the length as a Short;
   * only slot 2, the position, changes between chunks.
   */
  public int getLobVal(long lp, int ls, byte b[])
    throws SQLException
  {
  
     int brd = 0;
     int blobl = 0;
     Vector req_args = new Vector(4);

     // The position is sent as an Integer, so it must lie in the int range.
     if(lp < 0 || lp > Integer.MAX_VALUE )
       POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "getLobVal: Invalid Lob Position");
     if(ls < 0 || ls > Integer.MAX_VALUE )
       POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "getLobVal: Invalid Lob Length");
     if(b == null)
       POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "getLobVal: Invalid Lob Buffer");
  
     // A 100-byte buffer with ls of 40 reads 40 bytes; a 10-byte buffer with ls of 40 reads 10.
     blobl = b.length;
     if(blobl > ls)
       blobl = ls;

     req_args.addElement(new Integer(jhdbc));
     req_args.addElement(new Integer(jhlob));

     // One request with the exact length suffices here, and its result is returned as it stands.
     if(blobl <= JNILIMIT)
      {
        req_args.addElement(new Integer((int)lp));
        req_args.addElement(new Short((short)blobl));
        return(getLobVal2(b, req_args)); 
      }
     else
      {
        int offset = 0;
        int cumbrd = 0;
        // One chunk fits in tmp, because getLobVal2 writes from index 0 and refuses any payload
        // longer than the buffer it is given.
        byte tmp[] = new byte[JNILIMIT];
        req_args.addElement(new Integer((int)lp));
        req_args.addElement(new Short((short)JNILIMIT));
          
        do
         {
           brd = getLobVal2(tmp, req_args);
           // A count of -1 or 0 (the object has ended) ends the read early and returns only what
           // has been copied so far.
           if(brd <= 0)
            {
              return(cumbrd);
            } 
           // Only the brd bytes read are copied, and offset moves by as many.
           System.arraycopy(tmp, 0, b, offset, brd);
           lp = lp + brd;
           offset+= brd;
            
           cumbrd+= brd;
           blobl-= brd;
            
           // Slot 2 holds the position, so the next request starts right after the bytes just
           // received.
           req_args.set(2, new Integer((int)lp));
         }while(blobl > JNILIMIT);
        
        // The tail request still asks for a full chunk length, but at most the remaining blobl
        // bytes are copied and counted, fewer if the object ends first. For example, 70000 bytes
        // gives two loop rounds of 32767 and a tail of 4466.
        if(blobl > 0)
         {
           brd = getLobVal2(tmp, req_args);
           // Caps the copy so that no more than min(b.length, ls) bytes in total land in b.
           if(brd > blobl)
             brd = blobl;
           if(brd > 0)
            {
              System.arraycopy(tmp, 0, b, offset, brd);
              cumbrd+= brd;
            }
         }
     
        return(cumbrd);
      }

    }

  
  /**
   * Runs one SQLGETBLOBVAL exchange with the arguments already built. On a status other than the
   * error status it reads two ints and then the payload bytes into b from index 0, and it returns
   * the first int. On the error status it calls conn.thinSQLError, and len stays 0.
   */
  private int getLobVal2(byte b[], Vector req_args)
    throws SQLException
  {
   int len = 0; 
   short status = -1;

       try
        {
          if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLGETBLOBVAL, req_args) == true)
              lt_req.sendRequest();
          else
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                                   "getLobVal: Prepare Request Failed");

        }
        catch(IOException i)
        {
          // Both shared objects are reset so that a half-finished exchange is not left behind for
          // the next request on this connection.
          lt_req.reset();
          lt_res.reset();
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                                              "getLobVal: Request Communication Failed");
        }

     try
        { 
          lt_res.readResult();
          status = lt_res.getStatus();

          if(status != POLJDBCConst.SQL_ERROR)
          {
            // The first int becomes the count returned to the caller; the second is the number of
            // payload bytes that follow in the result.
            len = lt_res.getInt();
            int blobl = lt_res.getInt();

            // A payload longer than b raises an SQLException instead of being copied past the end
            // of the buffer.
            if(blobl > b.length)
            {
              POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                                                     "getLobVal: "+"Lob of Len: "+blobl+"Truncated to length: "+b.length);
            }  
            for(int k = 0; k < blobl; k++)
              b[k] = lt_res.getByte();
          }
          else
          {
            conn.thinSQLError(conn.jhenv, jhdbc, 0);  //hstmt should be zero
          }
      
        }
      catch(IOException i)
        {
           lt_req.reset();
           lt_res.reset();
           POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                                           "getLobVal: Result Communication Failed");
        }
     
      return(len);

     
  }

  /*
   *  @param lp     : Lob Position (int)
   *  @param ls     : Lob Length   (int)
   *  @param b      : Byte buffer
   *  @return       : Number of bytes written
   */

  public int setLobVal(long lp, int ls, byte b[])
         throws SQLException
  {
     int blobl = 0;
     int brd  = 0;
     // Writes min(b.length, ls) bytes of b at position lp and returns the total the server reports
     // as written. The six request slots are jhdbc, jhlob, position, length as a Short, length as
     // an Integer and the bytes themselves.
     Vector req_args = new Vector(6);
     int flags = 0;
     
     if(lp < 0 || lp > Integer.MAX_VALUE )
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "setLobVal: Invalid Lob Set Position");
     if(ls < 0 || ls > Integer.MAX_VALUE)
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "setLobVal: Invalid Lob Size");
     if(b == null)
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "setLobVal: Invalid Lob Set Buffer");

     blobl = b.length;
     if(blobl > ls)
      blobl = ls;

      req_args.addElement(new Integer(jhdbc));
      req_args.addElement(new Integer(jhlob));
 
     if(blobl <= JNILIMIT)
     {
       req_args.addElement(new Integer((int)lp));
       req_args.addElement(new Short((short)blobl));
       // The length is sent twice, in slots 3 and 4, and the tail request below updates both
       // together.
       req_args.addElement(new Integer(blobl));
       req_args.addElement(b);
       
       return(setLobVal2(req_args));
     }
     else
     {
       ByteArrayOutputStream bo = new ByteArrayOutputStream();
       int offset = 0;
       int cumbrd = 0;
     
       req_args.addElement(new Integer((int)lp));
       req_args.addElement(new Short((short)JNILIMIT));
       req_args.addElement(new Integer(JNILIMIT));
       // Slot 5 starts as an empty array so that set(5, …) in the loop has an element to replace.
       req_args.addElement(bo.toByteArray());            //dummy trailer

       do
        {
          // Copies the next JNILIMIT bytes of b from offset; bo.reset at the end of each round
          // empties it for the next chunk.
          bo.write(b, offset, JNILIMIT);
          req_args.set(5, bo.toByteArray()); 
          
          brd = setLobVal2(req_args);
          // Offset and position move by the count the server reports, not by JNILIMIT, so the next
          // chunk starts right after the last byte reported as written.
          offset+= brd;
          lp+= brd;
          cumbrd+= brd;
          blobl-= brd;
          req_args.set(2, new Integer((int)lp));
          bo.reset(); 
        }while(blobl > JNILIMIT);

       // With 70000 bytes and full chunks written each round, two rounds of 32767 leave 4466, so
       // slots 3 and 4 become 4466 and only those bytes are sent.
       if(blobl > 0)
        {
          bo.write(b, offset, blobl);
          req_args.set(3, new Short((short)blobl)); 
          req_args.set(4, new Integer(blobl));
          req_args.set(5, bo.toByteArray());
          cumbrd+= setLobVal2(req_args);
        }
       
       return(cumbrd);
 
     }

  }

  /**
   * Runs one SQLSETBLOBVAL exchange and returns the int read from a result whose status is not the
   * error status; on the error status it calls conn.thinSQLError and returns 0.
   */
  private int setLobVal2(Vector req_args)
    throws SQLException
  {
   int lob_len = 0; 
   short status = -1;

      try
       {
         if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLSETBLOBVAL, req_args) == true)
            lt_req.sendRequest();
         else
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "setLobVal: Prepare Request Failed");
       }
      catch(IOException i)
       {
         lt_req.reset();
         lt_res.reset();
         POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                  "setLobVal: Request Communication Failed");
       }
      try
        {
          lt_res.readResult();
          status = lt_res.getStatus();

          if(status != POLJDBCConst.SQL_ERROR)
            lob_len = lt_res.getInt();   //bytes written
          else
             conn.thinSQLError(conn.jhenv, jhdbc, 0);
      
         }
       catch(IOException i)
        {
           lt_req.reset();
           lt_res.reset();
           POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                            "setLobVal: Result Communication Failed");
        }
     
       return(lob_len);  
     
     }


  /**
   * Sends jhdbc and jhlob as an SQLGETBLOBSIZE request and returns the int read from the result;
   * on the error status thinSQLError is called and 0 is returned.
   */
  public int getLobSize()
    throws SQLException
  {

      int sfl = -1;
      int lloc = 0;
      Object ret_args[] = null;
      Vector req_args = new Vector(2);
     
      req_args.addElement(new Integer(jhdbc));
      req_args.addElement(new Integer(jhlob));
      
      try
       {
         if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLGETBLOBSIZE, req_args) == true)
          {
            lt_req.sendRequest();
          }
         else
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                                       "getLobSize: Prepare Request Failed");
       }
      catch(IOException i)
        {
         lt_req.reset();
         lt_res.reset();
         POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                     "getLobSize: Request Communication Failed");
        }
     try
        {
          lt_res.readResult();
          sfl = lt_res.getStatus();

          if(sfl != POLJDBCConst.SQL_ERROR)
            lloc = lt_res.getInt();
          else  
            conn.thinSQLError(conn.jhenv, jhdbc, 0); //hstmt
      
         } 
     
       catch(IOException i)
        {
           lt_req.reset();
           lt_res.reset();
           POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                     "getLobSize: Result Communication Failed"); 
        }
      req_args.removeAllElements();
      return(lloc);

  }

  /**
   * Sends the new size as an Integer made by a cast from the long argument. Only the status of the
   * result is checked, and no payload is read from it.
   */
  public void setLobSize(long ls)
    throws SQLException
  {

      int sfl = -1;
      Vector req_args = new Vector(3);
     
      req_args.addElement(new Integer(jhdbc));
      req_args.addElement(new Integer(jhlob));
      req_args.addElement(new Integer((int) ls));
      
      try
       {
         if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLSETBLOBSIZE, req_args) == true)
          {
            lt_req.sendRequest();
          }
         else
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                                       "setLobSize: Prepare Request Failed");
       }
      catch(IOException i)
        {
          lt_req.reset();
          lt_res.reset();
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, 
                               "setLobSize: Request Communication Failed");

        }
     try
        {
          lt_res.readResult();
          sfl = lt_res.getStatus();

          if(sfl == POLJDBCConst.SQL_ERROR)
              conn.thinSQLError(conn.jhenv, jhdbc, 0);

         } 
     
       catch(IOException i)
        {
           lt_req.reset();
           lt_res.reset();
           POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                           "setLobSize: Result Communication Failed");

        }
      req_args.removeAllElements();
      

  }



  public int getLocator()
    throws SQLException
  {
      return(jhlob);
  }

  /**
   * Only positive locators are accepted; zero or a negative value raises an SQLException and the
   * current locator stays in place.
   */
  public void setLocator(int v)
    throws SQLException
  {
     if(v > 0)
      jhlob = v;
     else
      POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, "setLocator: Attempt To Set Invalid Locator");
  }

  /**
   * Asks the server, with an SQLCREATEBLOB request carrying only jhdbc, for a new object and
   * returns its locator. On the error status it calls thinSQLError and returns 0, which the
   * constructor then refuses.
   */
  private int thinCreateBlob()
    throws SQLException
  {
     Object ret_args[] = null;
     int lloc = 0;
     Vector req_args;
     short sfl = -1;

      req_args = new Vector(1);

      req_args.addElement(new Integer(jhdbc));
      try
        {
          if(lt_req.prepareRequest(LiteThinFunctionIndex.SQLCREATEBLOB, req_args) == true)
           {
             lt_req.sendRequest();

           }
          else
            POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR,
                                        "thinCreateBlob: Prepare Request Failed");
        }    
      catch(IOException i)    
        {
           lt_req.reset();
           lt_res.reset();
           POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, 
                        "thinCreateBlob: Request Communication Failed");
        }
      try
        {
          lt_res.readResult();
          sfl = lt_res.getStatus();

          if(sfl != POLJDBCConst.SQL_ERROR)
            lloc = lt_res.getInt();   //locator
          else
            conn.thinSQLError(conn.jhenv, jhdbc, 0); //hstmt
     
        } 
      catch(IOException i)
        {
          lt_req.reset();
          lt_res.reset();
          POLJDBCErrMsg.throwSQLException(POLJDBCErrMsg.INTERNAL_ERROR, 
                          "thinCreateBlob: Result Communication Failed");
        }
      req_args.removeAllElements();
      return(lloc);
    }
  
  }
