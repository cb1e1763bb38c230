// Stands in for an unidentified library class (under the obfuscated name WorkRunnable's type 5
// uses) with its static that flushes. It does nothing.
package reports

class ReportSender {
    companion object {
        fun flush(sender: ReportSender) {}
    }
}
