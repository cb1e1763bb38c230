// Stands in for an obfuscated merged class that DelegatingAdapter builds with kind 10 and hands to
// the transport context factory (there it plays a clock).
package fonts

class FontTypefaceFactory(@JvmField val kind: Int)
