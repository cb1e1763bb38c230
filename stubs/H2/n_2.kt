// Stands in for an obfuscated configuration holder that ReportingHelper.g reads: a flag, the
// context, a name and a callback.
package H2

class n_2 {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
}
