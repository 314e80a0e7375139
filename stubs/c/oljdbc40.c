/*
 * STAND-IN for the driver's native library oljdbc40, which can't be had. Each native method of
 * the driver's LiteEmb classes forwards through JNI to the static method of the same name of
 * the engine stand-in, stubs.Engine; an exception thrown there stays pending and so reaches the
 * driver as it is.
 */
#include <jni.h>

static jclass engine;

/* Finds the engine's method once; false leaves the JVM's exception pending. */
static int find(JNIEnv *env, jmethodID *m, const char *name, const char *sig)
{
    if (engine == NULL)
    {
        jclass c = (*env)->FindClass(env, "stubs/Engine");
        if (c == NULL)
            return 0;
        engine = (*env)->NewGlobalRef(env, c);
    }
    if (*m == NULL)
        *m = (*env)->GetStaticMethodID(env, engine, name, sig);
    return *m != NULL;
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbCallableStmt_jniBindOutParam(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3, jint a4, jint a5)
{
    static jmethodID m;
    if (find(env, &m, "jniBindOutParam", "(IIIIII)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5);
}

JNIEXPORT jobject JNICALL Java_oracle_lite_poljdbc_LiteEmbCallableStmt_jniGetOutParam(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3)
{
    static jmethodID m;
    return find(env, &m, "jniGetOutParam", "(IIII)Ljava/lang/Object;") ? (jobject)(*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbJDBCConnection_jniConnect(JNIEnv *env, jobject self, jstring a0)
{
    static jmethodID m;
    return find(env, &m, "jniConnect", "(Ljava/lang/String;)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0) : 0;
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbJDBCConnection_jniDisconnect(JNIEnv *env, jobject self, jint a0)
{
    static jmethodID m;
    if (find(env, &m, "jniDisconnect", "(I)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbJDBCConnection_jniSetConnectOptionBool(JNIEnv *env, jobject self, jint a0, jshort a1, jboolean a2)
{
    static jmethodID m;
    if (find(env, &m, "jniSetConnectOptionBool", "(ISZ)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbJDBCConnection_jniSetConnectOptionInt(JNIEnv *env, jobject self, jint a0, jshort a1, jint a2)
{
    static jmethodID m;
    if (find(env, &m, "jniSetConnectOptionInt", "(ISI)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbJDBCConnection_jniSetConnectOptionStr(JNIEnv *env, jobject self, jint a0, jshort a1, jstring a2)
{
    static jmethodID m;
    if (find(env, &m, "jniSetConnectOptionStr", "(ISLjava/lang/String;)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT jboolean JNICALL Java_oracle_lite_poljdbc_LiteEmbJDBCConnection_jniGetConnectOptionBool(JNIEnv *env, jobject self, jint a0, jshort a1)
{
    static jmethodID m;
    return find(env, &m, "jniGetConnectOptionBool", "(IS)Z") ? (*env)->CallStaticBooleanMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbJDBCConnection_jniGetConnectOptionInt(JNIEnv *env, jobject self, jint a0, jshort a1)
{
    static jmethodID m;
    return find(env, &m, "jniGetConnectOptionInt", "(IS)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jstring JNICALL Java_oracle_lite_poljdbc_LiteEmbJDBCConnection_jniGetConnectOptionStr(JNIEnv *env, jobject self, jint a0, jshort a1)
{
    static jmethodID m;
    return find(env, &m, "jniGetConnectOptionStr", "(IS)Ljava/lang/String;") ? (jstring)(*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jstring JNICALL Java_oracle_lite_poljdbc_LiteEmbJDBCConnection_jniGetInfoStr(JNIEnv *env, jobject self, jint a0, jshort a1)
{
    static jmethodID m;
    return find(env, &m, "jniGetInfoStr", "(IS)Ljava/lang/String;") ? (jstring)(*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbJDBCConnection_jniGetInfoInt(JNIEnv *env, jobject self, jint a0, jshort a1)
{
    static jmethodID m;
    return find(env, &m, "jniGetInfoInt", "(IS)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbJDBCConnection_jniTransact(JNIEnv *env, jobject self, jint a0, jshort a1)
{
    static jmethodID m;
    if (find(env, &m, "jniTransact", "(IS)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT jstring JNICALL Java_oracle_lite_poljdbc_LiteEmbJDBCConnection_jniNativeSql(JNIEnv *env, jobject self, jint a0, jstring a1)
{
    static jmethodID m;
    return find(env, &m, "jniNativeSql", "(ILjava/lang/String;)Ljava/lang/String;") ? (jstring)(*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbLob_jniCreateLob(JNIEnv *env, jobject self, jint a0, jint a1)
{
    static jmethodID m;
    return find(env, &m, "jniCreateLob", "(II)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbLob_jniGetLobVal(JNIEnv *env, jobject self, jint a0, jint a1, jlong a2, jint a3, jbyteArray a4)
{
    static jmethodID m;
    return find(env, &m, "jniGetLobVal", "(IIJI[B)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3, a4) : 0;
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbLob_jniSetLobVal(JNIEnv *env, jobject self, jint a0, jint a1, jlong a2, jint a3, jbyteArray a4)
{
    static jmethodID m;
    return find(env, &m, "jniSetLobVal", "(IIJI[B)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3, a4) : 0;
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbLob_jniGetLobSize(JNIEnv *env, jobject self, jint a0, jint a1)
{
    static jmethodID m;
    return find(env, &m, "jniGetLobSize", "(II)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbLob_jniSetLobSize(JNIEnv *env, jobject self, jint a0, jint a1, jlong a2)
{
    static jmethodID m;
    if (find(env, &m, "jniSetLobSize", "(IIJ)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniAllocParamBuffer(JNIEnv *env, jobject self, jint a0)
{
    static jmethodID m;
    return find(env, &m, "jniAllocParamBuffer", "(I)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0) : 0;
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniFreeParamBuffer(JNIEnv *env, jobject self, jint a0)
{
    static jmethodID m;
    if (find(env, &m, "jniFreeParamBuffer", "(I)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniResetParamBuffer(JNIEnv *env, jobject self, jint a0)
{
    static jmethodID m;
    if (find(env, &m, "jniResetParamBuffer", "(I)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0);
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniPrepare(JNIEnv *env, jobject self, jint a0, jint a1, jstring a2)
{
    static jmethodID m;
    return find(env, &m, "jniPrepare", "(IILjava/lang/String;)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniBindNull(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3, jshort a4)
{
    static jmethodID m;
    if (find(env, &m, "jniBindNull", "(IIIIS)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniBindDataBool(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3, jboolean a4, jint a5, jint a6)
{
    static jmethodID m;
    if (find(env, &m, "jniBindDataBool", "(IIIIZII)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniBindDataByte(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3, jbyte a4, jint a5, jint a6)
{
    static jmethodID m;
    if (find(env, &m, "jniBindDataByte", "(IIIIBII)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniBindDataShort(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3, jshort a4, jint a5, jint a6)
{
    static jmethodID m;
    if (find(env, &m, "jniBindDataShort", "(IIIISII)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniBindDataInt(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3, jint a4, jint a5, jint a6)
{
    static jmethodID m;
    if (find(env, &m, "jniBindDataInt", "(IIIIIII)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniBindDataLong(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3, jstring a4, jint a5, jint a6)
{
    static jmethodID m;
    if (find(env, &m, "jniBindDataLong", "(IIIILjava/lang/String;II)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniBindDataFloat(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3, jfloat a4, jint a5, jint a6)
{
    static jmethodID m;
    if (find(env, &m, "jniBindDataFloat", "(IIIIFII)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniBindDataDouble(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3, jdouble a4, jint a5, jint a6)
{
    static jmethodID m;
    if (find(env, &m, "jniBindDataDouble", "(IIIIDII)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniBindDataNumeric(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3, jstring a4, jint a5, jint a6)
{
    static jmethodID m;
    if (find(env, &m, "jniBindDataNumeric", "(IIIILjava/lang/String;II)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniBindDataStr(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3, jstring a4, jint a5, jint a6)
{
    static jmethodID m;
    if (find(env, &m, "jniBindDataStr", "(IIIILjava/lang/String;II)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniBindDataBinary(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3, jbyteArray a4, jint a5, jint a6)
{
    static jmethodID m;
    if (find(env, &m, "jniBindDataBinary", "(IIII[BII)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniBindDataTimestamp(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3, jint a4, jint a5, jint a6, jint a7, jint a8, jint a9, jint a10, jint a11, jint a12)
{
    static jmethodID m;
    if (find(env, &m, "jniBindDataTimestamp", "(IIIIIIIIIIIII)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniPutPartialBinary(JNIEnv *env, jobject self, jint a0, jint a1, jbyteArray a2, jint a3)
{
    static jmethodID m;
    if (find(env, &m, "jniPutPartialBinary", "(II[BI)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniPutPartialUnicode(JNIEnv *env, jobject self, jint a0, jint a1, jstring a2)
{
    static jmethodID m;
    if (find(env, &m, "jniPutPartialUnicode", "(IILjava/lang/String;)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniPutPartialAscii(JNIEnv *env, jobject self, jint a0, jint a1, jbyteArray a2, jint a3)
{
    static jmethodID m;
    if (find(env, &m, "jniPutPartialAscii", "(II[BI)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3);
}

JNIEXPORT jshort JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniParamData(JNIEnv *env, jobject self, jint a0, jint a1, jbooleanArray a2)
{
    static jmethodID m;
    return find(env, &m, "jniParamData", "(II[Z)S") ? (*env)->CallStaticShortMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniDescribeParam(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3)
{
    static jmethodID m;
    return find(env, &m, "jniDescribeParam", "(IIII)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniBindp(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3, jshort a4, jshort a5, jint a6, jint a7, jint a8, jint a9, jlong a10)
{
    static jmethodID m;
    if (find(env, &m, "jniBindp", "(IIIISSIIIIJ)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
}

JNIEXPORT jboolean JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniExecute(JNIEnv *env, jobject self, jint a0, jint a1)
{
    static jmethodID m;
    return find(env, &m, "jniExecute", "(II)Z") ? (*env)->CallStaticBooleanMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniBindDataBlob(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3, jint a4, jshort a5)
{
    static jmethodID m;
    if (find(env, &m, "jniBindDataBlob", "(IIIIIS)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbPreparedStmt_jniBindDataClob(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3, jint a4, jshort a5)
{
    static jmethodID m;
    if (find(env, &m, "jniBindDataClob", "(IIIIIS)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5);
}

JNIEXPORT jboolean JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetDataBool(JNIEnv *env, jobject self, jint a0, jint a1, jint a2)
{
    static jmethodID m;
    return find(env, &m, "jniGetDataBool", "(III)Z") ? (*env)->CallStaticBooleanMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jbyte JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetDataByte(JNIEnv *env, jobject self, jint a0, jint a1, jint a2)
{
    static jmethodID m;
    return find(env, &m, "jniGetDataByte", "(III)B") ? (*env)->CallStaticByteMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jshort JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetDataShort(JNIEnv *env, jobject self, jint a0, jint a1, jint a2)
{
    static jmethodID m;
    return find(env, &m, "jniGetDataShort", "(III)S") ? (*env)->CallStaticShortMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetDataInt(JNIEnv *env, jobject self, jint a0, jint a1, jint a2)
{
    static jmethodID m;
    return find(env, &m, "jniGetDataInt", "(III)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jstring JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetDataLong(JNIEnv *env, jobject self, jint a0, jint a1, jint a2)
{
    static jmethodID m;
    return find(env, &m, "jniGetDataLong", "(III)Ljava/lang/String;") ? (jstring)(*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jfloat JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetDataFloat(JNIEnv *env, jobject self, jint a0, jint a1, jint a2)
{
    static jmethodID m;
    return find(env, &m, "jniGetDataFloat", "(III)F") ? (*env)->CallStaticFloatMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jdouble JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetDataDouble(JNIEnv *env, jobject self, jint a0, jint a1, jint a2)
{
    static jmethodID m;
    return find(env, &m, "jniGetDataDouble", "(III)D") ? (*env)->CallStaticDoubleMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jstring JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetDataNumeric(JNIEnv *env, jobject self, jint a0, jint a1, jint a2)
{
    static jmethodID m;
    return find(env, &m, "jniGetDataNumeric", "(III)Ljava/lang/String;") ? (jstring)(*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetDataBinary(JNIEnv *env, jobject self, jint a0, jint a1, jint a2)
{
    static jmethodID m;
    return find(env, &m, "jniGetDataBinary", "(III)[B") ? (jbyteArray)(*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jstring JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetDataString(JNIEnv *env, jobject self, jint a0, jint a1, jint a2)
{
    static jmethodID m;
    return find(env, &m, "jniGetDataString", "(III)Ljava/lang/String;") ? (jstring)(*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jobject JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetDataDate(JNIEnv *env, jobject self, jint a0, jint a1, jint a2)
{
    static jmethodID m;
    return find(env, &m, "jniGetDataDate", "(III)Ljava/sql/Date;") ? (jobject)(*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jobject JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetDataTime(JNIEnv *env, jobject self, jint a0, jint a1, jint a2)
{
    static jmethodID m;
    return find(env, &m, "jniGetDataTime", "(III)Ljava/sql/Time;") ? (jobject)(*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jobject JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetDataTimestamp(JNIEnv *env, jobject self, jint a0, jint a1, jint a2)
{
    static jmethodID m;
    return find(env, &m, "jniGetDataTimestamp", "(III)Ljava/sql/Timestamp;") ? (jobject)(*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jboolean JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniFetch(JNIEnv *env, jobject self, jint a0, jint a1)
{
    static jmethodID m;
    return find(env, &m, "jniFetch", "(II)Z") ? (*env)->CallStaticBooleanMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jboolean JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniExtendedFetch(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3)
{
    static jmethodID m;
    return find(env, &m, "jniExtendedFetch", "(IIII)Z") ? (*env)->CallStaticBooleanMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniColAttributesInt(JNIEnv *env, jobject self, jint a0, jint a1, jshort a2, jint a3)
{
    static jmethodID m;
    return find(env, &m, "jniColAttributesInt", "(IISI)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jstring JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniColAttributesStr(JNIEnv *env, jobject self, jint a0, jint a1, jshort a2, jint a3)
{
    static jmethodID m;
    return find(env, &m, "jniColAttributesStr", "(IISI)Ljava/lang/String;") ? (jstring)(*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniNumResultCols(JNIEnv *env, jobject self, jint a0, jint a1)
{
    static jmethodID m;
    return find(env, &m, "jniNumResultCols", "(II)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetStreamLength(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jboolean a3)
{
    static jmethodID m;
    return find(env, &m, "jniGetStreamLength", "(IIIZ)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jstring JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetPartialUnicode(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3)
{
    static jmethodID m;
    return find(env, &m, "jniGetPartialUnicode", "(IIII)Ljava/lang/String;") ? (jstring)(*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetPartialAscii(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3)
{
    static jmethodID m;
    return find(env, &m, "jniGetPartialAscii", "(IIII)[B") ? (jbyteArray)(*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetPartialBinary(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jint a3)
{
    static jmethodID m;
    return find(env, &m, "jniGetPartialBinary", "(IIII)[B") ? (jbyteArray)(*env)->CallStaticObjectMethod(env, engine, m, a0, a1, a2, a3) : 0;
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetDataBlob(JNIEnv *env, jobject self, jint a0, jint a1, jint a2)
{
    static jmethodID m;
    return find(env, &m, "jniGetDataBlob", "(III)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbResultSet_jniGetDataClob(JNIEnv *env, jobject self, jint a0, jint a1, jint a2)
{
    static jmethodID m;
    return find(env, &m, "jniGetDataClob", "(III)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniAllocStmt(JNIEnv *env, jobject self, jint a0)
{
    static jmethodID m;
    return find(env, &m, "jniAllocStmt", "(I)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0) : 0;
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniFreeStmt(JNIEnv *env, jobject self, jint a0, jint a1, jshort a2)
{
    static jmethodID m;
    if (find(env, &m, "jniFreeStmt", "(IIS)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniSetStmtOptionBool(JNIEnv *env, jobject self, jint a0, jint a1, jshort a2, jboolean a3)
{
    static jmethodID m;
    if (find(env, &m, "jniSetStmtOptionBool", "(IISZ)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniSetStmtOptionInt(JNIEnv *env, jobject self, jint a0, jint a1, jshort a2, jint a3)
{
    static jmethodID m;
    if (find(env, &m, "jniSetStmtOptionInt", "(IISI)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3);
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniGetStmtOptionInt(JNIEnv *env, jobject self, jint a0, jint a1, jshort a2)
{
    static jmethodID m;
    return find(env, &m, "jniGetStmtOptionInt", "(IIS)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1, a2) : 0;
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniExecDirect(JNIEnv *env, jobject self, jint a0, jint a1, jstring a2)
{
    static jmethodID m;
    if (find(env, &m, "jniExecDirect", "(IILjava/lang/String;)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniCancel(JNIEnv *env, jobject self, jint a0, jint a1)
{
    static jmethodID m;
    if (find(env, &m, "jniCancel", "(II)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT jint JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniRowCount(JNIEnv *env, jobject self, jint a0, jint a1)
{
    static jmethodID m;
    return find(env, &m, "jniRowCount", "(II)I") ? (*env)->CallStaticIntMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT jboolean JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniMoreResults(JNIEnv *env, jobject self, jint a0, jint a1)
{
    static jmethodID m;
    return find(env, &m, "jniMoreResults", "(II)Z") ? (*env)->CallStaticBooleanMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniSetCursorName(JNIEnv *env, jobject self, jint a0, jint a1, jstring a2)
{
    static jmethodID m;
    if (find(env, &m, "jniSetCursorName", "(IILjava/lang/String;)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2);
}

JNIEXPORT jstring JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniGetCursorName(JNIEnv *env, jobject self, jint a0, jint a1)
{
    static jmethodID m;
    return find(env, &m, "jniGetCursorName", "(II)Ljava/lang/String;") ? (jstring)(*env)->CallStaticObjectMethod(env, engine, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniSQLProcedures(JNIEnv *env, jobject self, jint a0, jint a1, jstring a2, jstring a3, jstring a4)
{
    static jmethodID m;
    if (find(env, &m, "jniSQLProcedures", "(IILjava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniSQLProcedureColumns(JNIEnv *env, jobject self, jint a0, jint a1, jstring a2, jstring a3, jstring a4, jstring a5)
{
    static jmethodID m;
    if (find(env, &m, "jniSQLProcedureColumns", "(IILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniSQLTables(JNIEnv *env, jobject self, jint a0, jint a1, jstring a2, jstring a3, jstring a4, jstring a5)
{
    static jmethodID m;
    if (find(env, &m, "jniSQLTables", "(IILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniSQLColumns(JNIEnv *env, jobject self, jint a0, jint a1, jstring a2, jstring a3, jstring a4, jstring a5)
{
    static jmethodID m;
    if (find(env, &m, "jniSQLColumns", "(IILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniSQLColumnPrivileges(JNIEnv *env, jobject self, jint a0, jint a1, jstring a2, jstring a3, jstring a4, jstring a5)
{
    static jmethodID m;
    if (find(env, &m, "jniSQLColumnPrivileges", "(IILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniSQLTablePrivileges(JNIEnv *env, jobject self, jint a0, jint a1, jstring a2, jstring a3, jstring a4)
{
    static jmethodID m;
    if (find(env, &m, "jniSQLTablePrivileges", "(IILjava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniSQLPrimaryKeys(JNIEnv *env, jobject self, jint a0, jint a1, jstring a2, jstring a3, jstring a4)
{
    static jmethodID m;
    if (find(env, &m, "jniSQLPrimaryKeys", "(IILjava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniSQLForeignKeys(JNIEnv *env, jobject self, jint a0, jint a1, jstring a2, jstring a3, jstring a4, jstring a5, jstring a6, jstring a7)
{
    static jmethodID m;
    if (find(env, &m, "jniSQLForeignKeys", "(IILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6, a7);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniSQLSpecialColumns(JNIEnv *env, jobject self, jint a0, jint a1, jint a2, jstring a3, jstring a4, jstring a5, jint a6, jboolean a7)
{
    static jmethodID m;
    if (find(env, &m, "jniSQLSpecialColumns", "(IIILjava/lang/String;Ljava/lang/String;Ljava/lang/String;IZ)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6, a7);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniGetTypeInfo(JNIEnv *env, jobject self, jint a0, jint a1)
{
    static jmethodID m;
    if (find(env, &m, "jniGetTypeInfo", "(II)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1);
}

JNIEXPORT void JNICALL Java_oracle_lite_poljdbc_LiteEmbStatement_jniStatistics(JNIEnv *env, jobject self, jint a0, jint a1, jstring a2, jstring a3, jstring a4, jboolean a5, jboolean a6)
{
    static jmethodID m;
    if (find(env, &m, "jniStatistics", "(IILjava/lang/String;Ljava/lang/String;Ljava/lang/String;ZZ)V"))
        (*env)->CallStaticVoidMethod(env, engine, m, a0, a1, a2, a3, a4, a5, a6);
}
