// Stand-in for a class of the DataEye SDK's build (cn.dataeye.android.m_2, not served by Maven
// Central) that AdUtils.parseManifest uses as the parsed <application> entry: built with a kind
// (the project passes 3), and b holds requestLegacyExternalStorage.
package cn.dataeye.android;

public class m_2 {
    public boolean b;

    public m_2(int kind) {
    }
}
