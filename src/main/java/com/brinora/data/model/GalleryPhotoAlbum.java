package com.brinora.data.model;

/** One album of the device's pictures as the album screen lists it: its name, cover image Uri, picture count and newest date. */
public class GalleryPhotoAlbum {
    public String bucketName;
    public String data;
    public int totalCount;
    public String dateTaken;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }
}
