// Drake Net's error handler under the obfuscated name ReportingHelper implements: kind 9 is the
// app's NetConfig.errorHandler.
package n0

typealias c_2 = com.drake.net.interfaces.NetErrorHandler
