package com.dorratec.mandramahy.bean;

/**
 * Answer of a drama creation: the new drama's id and its first episode's id.
 */
public class DramaCreateResultBean {
    private long id;
    private long episodeId;

    public long getId() {
        return id;
    }

    public long getEpisodeId() {
        return episodeId;
    }
}
