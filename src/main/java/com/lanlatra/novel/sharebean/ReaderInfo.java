package com.lanlatra.novel.sharebean;

/**
 * What the reader keeps of a book's reading.
 */
public class ReaderInfo {

    private long readingTime;

    public long getReadingTime() {
        return readingTime;
    }

    public void setReadingTime(long readingTime) {
        this.readingTime = readingTime;
    }
}
