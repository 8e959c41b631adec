/*
 * Runs an interactive driver for the directory bean. main starts an embedded EJB container and has
 * it inject the Directory into a fresh instance. It then reads standard input line by line and
 * hands each split line to run, which calls one directory method and prints its result.
 */
package dino.directory;

import dino.api.BadAddressException;
import dino.api.Notebook;
import dino.api.NotebookAlreadyExistsException;
import dino.api.NotebookNotFoundException;

import edu.evritix.comp655.util.Is;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.ejb.EJB;
import javax.ejb.embeddable.EJBContainer;

/**
 * Starts the bean in the embedded container and runs one command a line from standard input:
 * create TITLE URL, get ID, list, delete ID, reset.
 */
public class DirectoryExample {

    @EJB
    private dino.api.Directory directory;

    public static void main(String[] args) throws Exception {
        EJBContainer container = EJBContainer.createEJBContainer();
        try {
            DirectoryExample example = new DirectoryExample();
            // Binding the instance under the name inject has the container fill its @EJB field,
            // and run depends on this happening first.
            container.getContext().bind("inject", example);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                try {
                    example.run(line.split(" ", 3));
                } catch (BadAddressException | NotebookAlreadyExistsException | NotebookNotFoundException e) {
                    // Only the three directory exceptions are reported and the loop goes on; any
                    // other exception leaves main, and the finally still closes the container.
                    System.out.println(e.getClass().getSimpleName() + ": " + e.getMessage());
                }
            }
        } finally {
            container.close();
        }
    }

    private void run(String[] words) throws Exception {
        // An empty line splits to a single empty word and falls to the default case.
        switch (words[0]) {
            case "create":
                System.out.println(directory.createNotebook(word(words, 1), word(words, 2)));
                break;
            case "get":
                Notebook nb = directory.getNotebook(word(words, 1));
                System.out.println(Is.missing(nb) ? "null" : line(nb));
                break;
            case "list":
                for (Notebook each : directory.getAllNotebooks()) {
                    System.out.println(line(each));
                }
                break;
            case "delete":
                directory.deleteNotebook(word(words, 1));
                System.out.println("deleted " + word(words, 1));
                break;
            case "reset":
                directory.reset();
                System.out.println("reset");
                break;
            default:
                System.out.println("unknown command: " + words[0]);
        }
    }

    private static String word(String[] words, int i) {
        // Absent words become null, so get with no ID passes null to the directory.
        return i < words.length ? words[i] : null;
    }

    private static String line(Notebook nb) {
        return nb.getId() + " " + nb.getTitle() + " " + nb.getPrimaryNotebookUrl();
    }
}
