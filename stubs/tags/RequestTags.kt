// Stands in for Drake Net's internal request-tag check under the name AppUtils.computeRequestHash
// calls; any tag, null included, is accepted.
package tags

object RequestTags {
    fun verify(tag: Any?) {}
}
