// Stands in for an obfuscated holder of two values (primary, secondary) under the name
// DelegatingAdapter uses, e.g. for an edit text or a web message port.
package common

class Holder {
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null

    constructor(primary: Any?) {
        this.primary = primary
    }

    constructor(kind: Int, flag: Boolean)
}
