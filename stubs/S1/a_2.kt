// Stands in for an obfuscated interface that ReportingHelper implements; the class overrides none
// of its members.
package S1

interface a_2
