/*
 * Read-only holder for one showcase video's title, author, cover, video and ratio strings. No
 * constructor or setter assigns them, so they stay null until a reflective JSON parser fills them.
 */
package com.dorratec.mandramahy.bean;

/**
 * A showcase video of the home grid; ratio reads "w:h".
 */
public class ExcellentVideoBean {
    private String title;
    private String author;
    private String cover;
    private String video;
    private String ratio;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getVideo() {
        return video;
    }

    public String getRatio() {
        return ratio;
    }
}
