package oracle.lite.poljdbc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Encodes one ODBC call for the server and sends it on the channel.
 * <br>
 * A request goes out as a 4-byte length and that many bytes: the call group
 * (LiteThinFunctionIndex.ODBC_CALL), the function code and the argument count as shorts, then
 * each argument as a tag byte and its value, all little-endian through LiteJdbcDataOutputStream:
 * 'I' an int, 'S' a short, 'T' a string (LiteJdbcDataOutputStream.writeBytes), 'B' a byte array
 * (an int length and the bytes), 'P' a parameter binding (Binder.prepareBindParameterRequest,
 * request 5) and 'D' a parameter value (its marker position as a short, then
 * Binder.writeDataFromBinder, request 20).
 */
class LiteThinRequest
{
    private OutputStream os;
    private ByteArrayOutputStream frame = new ByteArrayOutputStream();
    private LiteJdbcDataOutputStream data;

    LiteThinRequest(OutputStream os) throws IOException
    {
        this.os = os;
        data = new LiteJdbcDataOutputStream(frame);
    }

    /**
     * Encodes the call; answers false, with nothing to send, for an argument of a type the
     * protocol does not carry.
     */
    boolean prepareRequest(short function, Vector args) throws IOException
    {
        // Clears any frame left by an earlier prepare that was never sent, so it cannot go out
        // ahead of this call.
        reset();
        // A null argument list goes out as a count of 0 with no arguments after it.
        int count = (args == null) ? 0 : args.size();
        data.writeShort(LiteThinFunctionIndex.ODBC_CALL);
        data.writeShort(function);
        data.writeShort(count);
        for (int i = 0; i < count; i++)
        {
            Object arg = args.elementAt(i);
            if (arg instanceof Integer)
            {
                data.writeByte('I');
                data.writeInt(((Integer)arg).intValue());
            }
            else if (arg instanceof Short)
            {
                data.writeByte('S');
                data.writeShort(((Short)arg).shortValue());
            }
            else if (arg instanceof String || arg == null)
            {
                // A null argument goes out as empty text, so the server receives the same bytes
                // for null as for "".
                data.writeByte('T');
                data.writeBytes(arg == null ? "" : (String)arg);
            }
            else if (arg instanceof byte[])
            {
                data.writeByte('B');
                data.writeInt(((byte[])arg).length);
                data.write((byte[])arg);
            }
            else if (arg instanceof Binder && function == LiteThinFunctionIndex.SQLBINDPARAMETER)
            {
                // A Binder is sent as a binding 'P' only when the call is SQLBINDPARAMETER; for
                // any other call the same Binder sends its value as 'D'.
                data.writeByte('P');
                if (!((Binder)arg).prepareBindParameterRequest(data))
                {
                    // Drops the half-written frame so a later sendRequest cannot send it.
                    reset();
                    return false;
                }
            }
            else if (arg instanceof Binder)
            {
                data.writeByte('D');
                data.writeShort(((Binder)arg).getMarkerPostion(Binder.PARAM));
                ((Binder)arg).writeDataFromBinder(data);
            }
            else
            {
                reset();
                return false;
            }
        }
        return true;
    }

    /** Sends the prepared call as one frame. */
    void sendRequest() throws IOException
    {
        // The length counts the frame only, not these 4 bytes. For example, a call with no
        // arguments is three shorts, so the length is 6.
        os.write(LiteJdbcDataOutputStream.getBytesFromInt(frame.size()));
        frame.writeTo(os);
        os.flush();
        // Leaves the frame empty so the next call starts from nothing.
        reset();
    }

    /** Drops a call prepared and not sent. */
    void reset()
    {
        frame.reset();
    }
}
