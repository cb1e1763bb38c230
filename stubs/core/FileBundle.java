// Stands in for Crashlytics NDK's native-core pair of a session: its minidump file and its crash record.
package core;

public final class FileBundle {
    public Object file;
    public Object record;
}
