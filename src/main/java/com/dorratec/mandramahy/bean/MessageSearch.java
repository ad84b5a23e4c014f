/*
 * Carries a search key and an optional search type as public fields, built through getInstance.
 */
package com.dorratec.mandramahy.bean;

public class MessageSearch {
    public String searchKey;
    public String searchType;
    public static MessageSearch getInstance(String searchKey) {
        return new MessageSearch(searchKey);
    }
    public static MessageSearch getInstance(String searchKey,String searchType) {
        return new MessageSearch(searchKey,searchType);
    }
    /**
     * This constructor is private, so the two-argument form is reached only through getInstance.
     * The public one-argument constructor leaves searchType null.
     */
    private MessageSearch(String searchKey, String searchType) {
        this.searchKey = searchKey;
        this.searchType = searchType;
    }

    public MessageSearch(String searchKey) {
        this.searchKey = searchKey;
    }
}
