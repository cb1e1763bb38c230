// Stand-in for Tencent MMKV's ParcelableMMKV (served, but its constructor is private and its native
// library does not load on the JVM): a store's id, its two file descriptors and its relative path,
// as ParcelCreator reads them from a parcel.
package com.tencent.mmkv;

/**
 * Unlike MMKV's class, it is not Parcelable and lacks toMMKV.
 */
public final class ParcelableMMKV {
    private final String mmapID;
    private final int contentFd;
    private final int metaFd;
    private final String relativePath;

    public ParcelableMMKV(String mmapID, int contentFd, int metaFd, String relativePath) {
        this.mmapID = mmapID;
        this.contentFd = contentFd;
        this.metaFd = metaFd;
        this.relativePath = relativePath;
    }
}
