package dino.api;

import java.util.List;

/**
 * Business interface of the notebook directory.
 */
public interface Directory {

    /**
     * Registers a new notebook.
     * @param title the notebook's title, unique in the directory.
     * @param primaryUrl the notebook's primary URL.
     * @return the new notebook's ID, or null if the title is missing.
     */
    String createNotebook(String title, String primaryUrl) throws NotebookAlreadyExistsException, BadAddressException;

    /**
     * Removes a notebook.
     * @param id the ID of the notebook to remove.
     */
    void deleteNotebook(String id) throws NotebookNotFoundException;

    /**
     * @return copies of all notebooks, in the order they were registered.
     */
    List<Notebook> getAllNotebooks();

    /**
     * @param id the ID of the notebook to find.
     * @return a copy of the notebook, or null if there is none with that ID.
     */
    Notebook getNotebook(String id);

    /**
     * Drops all notebooks.
     */
    void reset();
}
