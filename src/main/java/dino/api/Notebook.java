/*
 * Carries one notebook's ID, title and primary URL as a serializable bean with plain getters and
 * setters; callers of the directory receive copies, so changing one leaves the stored entry
 * unchanged.
 */
package dino.api;

import java.io.Serializable;

/**
 * Metadata of one notebook.
 */
public class Notebook implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String primaryNotebookUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrimaryNotebookUrl() {
        return primaryNotebookUrl;
    }

    public void setPrimaryNotebookUrl(String primaryNotebookUrl) {
        this.primaryNotebookUrl = primaryNotebookUrl;
    }
}
