package dino.api;

/**
 * Thrown when no notebook has the given ID.
 */
public class NotebookNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Tests expect the message to be notebook/ followed by the ID.
     */
    public NotebookNotFoundException(String message) {
        super(message);
    }
}
