// Stands in for datastore's internal migration step (not served by Maven Central) under the name
// AppUtils.runAllSuspending uses: the update that runs the migrations and collects their clean-ups.
// No migration runs here: the data is kept as it is and nothing is collected.
package data.update

fun collectStep(migrations: List<Any?>, cleanUps: MutableList<suspend () -> Unit>): suspend (Any?) -> Any? =
    { data -> data }
