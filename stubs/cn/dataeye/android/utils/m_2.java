// Stand-in for a class of the DataEye SDK's build (cn.dataeye.android.utils.m_2, not served by
// Maven Central): the exception ReportingHelper.postRequest throws when the service answers with
// a code other than 200.
package cn.dataeye.android.utils;

public class m_2 extends Exception {
    public m_2(String message) {
        super(message);
    }
}
