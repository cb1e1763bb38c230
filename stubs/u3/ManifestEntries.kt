// Stands in for XXPermissions' manifest entries (not served by Maven Central) under the obfuscated
// names AdUtils.parseManifest fills.
package u3

/** An <activity>: a is supportsPictureInPicture. */
class a_2 {
    @JvmField var a: Boolean = false
}

/** A <uses-permission>: name, maxSdkVersion, usesPermissionFlags. */
class b_2 {
    @JvmField var a: String? = null
    @JvmField var b: Int = 0
    @JvmField var c: Int = 0
}

/** A <service>: name and permission. */
class c_2 {
    @JvmField var a: String? = null
    @JvmField var b: String? = null
}
