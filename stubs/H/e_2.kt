// Stands in for emoji2's internal wrapped char sequence under the obfuscated name ReportingHelper
// checks for.
package H

open class e_2(text: CharSequence) : CharSequence by text
