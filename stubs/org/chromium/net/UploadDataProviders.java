// Stands in for Cronet's UploadDataProviders (cronet-api is not on the class path, and its
// FileChannelProvider is private there): only the nested provider interface DelegatingAdapter
// implements.
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public final class UploadDataProviders {
    private UploadDataProviders() {
    }

    public interface FileChannelProvider {
        FileChannel getChannel() throws IOException;
    }
}
