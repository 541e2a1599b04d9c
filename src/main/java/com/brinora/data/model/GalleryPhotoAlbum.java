package com.brinora.data.model;

/** One album of the device's pictures as the album screen lists it: its name, cover image Uri, picture count and newest date. */
public class GalleryPhotoAlbum {
    public String bucketName;
    public String data;
    public int totalCount;
    public String dateTaken;
}
