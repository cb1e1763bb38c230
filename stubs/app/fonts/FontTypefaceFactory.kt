// Stands in for an obfuscated merged class that DelegatingAdapter builds with kind 10 and hands to
// the transport context factory (there it plays a clock).
// (Kept in app.fonts: a root package named "fonts" would hide the system fonts Robolectric loads.)
package app.fonts

class FontTypefaceFactory(@JvmField val kind: Int)
