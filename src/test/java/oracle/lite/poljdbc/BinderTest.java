package oracle.lite.poljdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.sql.Timestamp;
import org.junit.jupiter.api.Test;

/** The remote binder with several parameter sets, as the server's replies and requests carry them. */
class BinderTest
{
  @Test
  void outputsOfSeveralSetsAreReadIntoAnArray() throws Exception
  {
    Binder b = new Binder(Binder.PARAM);
    b.setParamType((short)4);
    b.setCType((short)1);
    // Two parameter sets, so the values come back as an array indexed by set.
    b.setNumParamValues((short)2);
    // a reply: length, status, the count of sets, then a NULL and a three-byte string
    ByteBuffer reply = ByteBuffer.allocate(25).order(ByteOrder.LITTLE_ENDIAN);
    // Length 21 counts the bytes after itself: status 2 + four ints 16 + "abc" 3. With the length
    // itself the reply is 25 bytes.
    reply.putInt(21).putShort((short)0).putInt(2).putInt(-1).putInt(3).putInt(3).put("abc".getBytes("latin1"));
    LiteThinResult res = new LiteThinResult(new ByteArrayInputStream(reply.array()));
    res.readResult();
    b.readDataIntoBinder(res, Binder.PARAM);
    assertNull(b.getRgbValue(0));
    assertEquals("abc", b.getRgbValue(1));
  }

  @Test
  void eachBinderKeepsItsOwnSetCountAndValue() throws Exception
  {
    Binder b = new Binder(Binder.PARAM);
    b.setParamType((short)1);
    b.setNumParamValues((short)2);
    // The second setRgbValue replaces the string, so only the timestamps are written.
    b.setRgbValue("replaced");
    b.setRgbValue(new Timestamp[] { new Timestamp(0), new Timestamp(1000) });
    // Resetting another binder must leave b's set count and values untouched.
    new Binder(Binder.PARAM).resetBinder();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    b.writeDataFromBinder(new LiteJdbcDataOutputStream(out));
    // each set: the length 16, then six shorts and the fraction
    assertEquals(2 * (4 + 16), out.size());
  }
}
