package dino.directory;

import dino.api.BadAddressException;
import dino.api.Notebook;
import dino.api.NotebookAlreadyExistsException;
import dino.api.NotebookNotFoundException;

import edu.evritix.comp655.util.Is;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;

/**
 * @see dino.api.Directory
 */
@Stateless
public class Directory implements dino.api.Directory, Serializable {

    /**
     * Only this version number is ever written, so any change to the serialized fields will still
     * be read against the same value.
     */
    private static final long serialVersionUID = 1L;    // make the compiler happy

    /** collection of all notebooks that we know about. */
    private static List<Notebook> notebooks = new ArrayList<Notebook>();
    /** sequence number to generate notebook IDs. */
    private static int nextIdSeq = 1;
    /** prefix for notebook IDs. */
    private static final String idPrefix = "nb-";

    /**
     * @see dino.api.Directory#createNotebook(java.lang.String, java.lang.String)
     */
    public String createNotebook(String title, String primaryUrl) throws NotebookAlreadyExistsException, BadAddressException {

        // A null or empty title creates nothing and returns null rather than throwing, so callers
        // must check the result.
        if (Is.missing(title)) {
            return null;
        }

        synchronized (notebooks) {
            // ensure that there isn't a notebook with the given title already.
            for (Notebook existing : notebooks) {
                // Titles are compared exactly, case included, so "Work" and "work" can both exist.
                if (title.equals(existing.getTitle())) {
                    throw new NotebookAlreadyExistsException("notebook/" + existing.getId() + " already has title '" + title + '\'');
                }
            }

            // The title check runs first, so a duplicate title with a bad URL reports the duplicate.
            if (Is.missing(primaryUrl)) {
                throw new BadAddressException("no primary URL");
            }

            try {
                // The URL is built only to validate its syntax and is then dropped; the original
                // string is stored unchanged.
                new URL(primaryUrl);
            } catch (MalformedURLException malformed) {
                throw new BadAddressException(malformed);
            }

            // Looks good; create new notebook.
            Notebook nb = new Notebook();
            nb.setTitle(title);
            nb.setPrimaryNotebookUrl(primaryUrl);

            // The post-increment hands out the current value, so the first notebook gets "nb-1".
            // Numbers are never reused after delete or reset.
            nb.setId(idPrefix + nextIdSeq++);
            notebooks.add(nb);

            return nb.getId();
        }
    }

    /**
     * @see dino.api.Directory#deleteNotebook(java.lang.String)
     */
    public void deleteNotebook(String id) throws NotebookNotFoundException {

        if (Is.missing(id)) {
            return;
        }

        synchronized (notebooks) {
            Notebook nb = find(id);
            // The Object overload of missing runs here, so only null counts as not found.
            if (Is.missing(nb)) {
                throw new NotebookNotFoundException("notebook/" + id);
            } else {
                // The stored entry is removed; any clone handed out earlier is unaffected.
                notebooks.remove(nb);
            }
        }
    }

    /**
     * @see dino.api.Directory#getAllNotebooks()
     */
    public List<Notebook> getAllNotebooks() {
        List<Notebook> result = new ArrayList<Notebook>();
        synchronized (notebooks) {
            for (Notebook nb : notebooks) {
                // Each entry is copied, so edits to returned objects never change the stored
                // notebooks.
                result.add(clone(nb));
            }
        }
        return result;
    }

    /**
     * @see dino.api.Directory#getNotebook(java.lang.String)
     */
    public Notebook getNotebook(String id) {
        synchronized (notebooks) {
            // A missing or unknown id yields null, because clone passes null through.
            return clone(find(id));
        }
    }

    /**
     * Locates a notebook having a given ID.
     * @param id the ID of the notebook to find.
     * @return the found notebook's metadata, or null if no notebook is found.
     */
    private Notebook find(String id) {

        // A null or empty id never matches, even if a stored notebook somehow had an empty id.
        if (Is.present(id)) {
            for (Notebook next : notebooks) {
                if (id.equals(next.getId())) {
                    return next;
                }
            }
        }
        return null;
    }

    /**
     * Creates a new Notebook object that contains a snapshot of
     * the metadata attributes of a given other Notebook object.
     * @param nb the object to clone
     * @return a new Notebook containing clones of all of the metadata attributes of nb.
     */
    private Notebook clone(Notebook nb) {

        if (Is.missing(nb)) {
            return null;
        }

        Notebook cl = new Notebook();
        cl.setId(nb.getId());
        cl.setTitle(nb.getTitle());
        cl.setPrimaryNotebookUrl(nb.getPrimaryNotebookUrl());
        return cl;
    }

    /**
     * Drops all notebook metadata.
     */
    public void reset() {
        // Only the list is cleared; nextIdSeq keeps counting, so IDs stay unique across resets.
        synchronized (notebooks) {
            notebooks.clear();
        }
    }
}
