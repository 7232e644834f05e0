package app.hashtag.request;

/**
 * Body of POST hashtags: the name of the hashtag to create.
 */
public class HashtagRequest {
    private String hashTagName;

    public String getHashTagName() {
        return hashTagName;
    }

    public void setHashTagName(String hashTagName) {
        this.hashTagName = hashTagName;
    }
}
