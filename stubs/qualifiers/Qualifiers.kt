// Stands in for Firebase's executor qualifiers (not served by Maven Central) under the names
// ExecutorProvider uses.
package qualifiers

annotation class UiQualifier

annotation class BlockingQualifier

annotation class LightweightQualifier

annotation class BackgroundQualifier
