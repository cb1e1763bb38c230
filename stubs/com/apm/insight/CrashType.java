// Stand-in for the APM crash SDK's crash kinds.
package com.apm.insight;

public enum CrashType {
    JAVA, NATIVE, ANR
}
