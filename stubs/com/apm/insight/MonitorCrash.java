// Stand-in for the APM crash SDK's monitor handle (only held in a field by the project).
package com.apm.insight;

public final class MonitorCrash {
}
