/*
 * A LitePal-stored note with a title and content; id is the row id, read-only here, while title
 * and content have setters for filling before a save.
 */
package tai.mengzhu.circle.entity;

import org.litepal.LitePalSupport;

/**
 * One note of the notes book.
 */
public class Bwlmodel extends LitePalSupport {
    private long id;
    private String title;
    private String content;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
