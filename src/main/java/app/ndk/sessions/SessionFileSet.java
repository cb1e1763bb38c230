/*
 * Holds one session's files and a bundle. Either an existing file or a record in the bundle marks
 * a captured crash.
 */
package app.ndk.sessions;

import core.FileBundle;

import java.io.File;

public final class SessionFileSet {
    public FileBundle bundle;
    public File metadataFile;
    public File reportFile;
    public File binaryImagesFile;
    public File minidumpFile;
    public File userFile;
    public File sessionFile;
    public File appFile;
    public File deviceFile;
    public File osFile;
}
