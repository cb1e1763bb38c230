// Stands in for cardview's internal CardViewDelegate under the obfuscated name ReportingHelper
// uses: the card (b), its background drawable (c) and its content padding (f).
package d4

class b_2 {
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null

    fun f(left: Int, top: Int, right: Int, bottom: Int) {}
}
