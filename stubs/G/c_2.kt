// Stands in for XXPermissions' parsed-manifest model (not served by Maven Central) under the
// obfuscated name AdUtils.parseManifest fills: package name, permissions, application, activities
// and services.
package G

import cn.dataeye.android.m_2
import u3.a_2
import u3.b_2

class c_2 {
    @JvmField var c: String? = null
    @JvmField val d: MutableList<b_2> = ArrayList()
    @JvmField var f: m_2? = null
    @JvmField val g: MutableList<a_2> = ArrayList()
    @JvmField val h: MutableList<u3.c_2> = ArrayList()
}
