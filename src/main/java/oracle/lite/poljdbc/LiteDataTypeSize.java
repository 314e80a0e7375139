package oracle.lite.poljdbc;

/**
 * Marks the statements that carry typed values over the wire.
 */
interface LiteDataTypeSize
{
}
