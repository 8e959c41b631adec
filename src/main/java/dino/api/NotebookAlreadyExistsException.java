package dino.api;

/**
 * Thrown when another notebook already has the given title.
 */
public class NotebookAlreadyExistsException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Tests expect the message as notebook/ID already has title 'TITLE'.
     */
    public NotebookAlreadyExistsException(String message) {
        super(message);
    }
}
