package app.device

object SdkVersion {
    // Read through reflection so this also works where android.os.Build is missing; non-positive values count as unknown
    val sdkInt: Int? = run {
        val sdk = try {
            // as? Int yields null instead of throwing when SDK_INT holds a different type.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }
        if (sdk != null && sdk > 0) sdk else null
    }
}
