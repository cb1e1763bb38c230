// Stands in for an obfuscated open-helper factory interface and its product (SQLite open-helper
// style) that ReportingHelper implements and returns.
package s0

import H2.n_2

interface b_2

interface a_2 {
    fun g(fetch: n_2): b_2
}
