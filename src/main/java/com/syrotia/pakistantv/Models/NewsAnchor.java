package com.syrotia.pakistantv.Models;

/**
 * One news article: its author, title, page URL and image URL (null when it has no image).
 */
public class NewsAnchor {
    private final String author, title, url, urlToImage;

    public NewsAnchor(String author, String title, String url, String urlToImage) {
        this.author = author;
        this.title = title;
        this.url = url;
        this.urlToImage = urlToImage;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlToImage() {
        return urlToImage;
    }
}
