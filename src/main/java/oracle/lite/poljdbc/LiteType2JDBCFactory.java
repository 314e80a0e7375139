package oracle.lite.poljdbc;

/**
 * The factory of jdbc:polite@HOST:PORT:DSN URLs: the embedded factory, whose connect string
 * carries SERVERHOSTNAME and SERVERPORTNUMBER for the native library.
 */
class LiteType2JDBCFactory extends LiteEmbJDBCFactory
{
}
